/*
 * Runs one deferred action, chosen by an integer type code, and casts the stored target and
 * payload to the classes that action expects. Most codes hand a payload to a listener or callback:
 * fonts, decoder stats, errors, video size, config, search results and titles. A few codes carry
 * real logic: merging a playback update into player state, handling an incoming RTSP message,
 * installing a seek mapping on a progressive period, swapping a spherical view's surface, and
 * notifying table-invalidation observers. Other codes delegate to private helpers that load the
 * startup config or build dialogs. A type paired with the wrong target or payload class only fails
 * inside run, with a ClassCastException.
 */
package app.task;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.KeywordAdapter;
import adapter.VodAdapter;


import androidx.collection.ArrayMap;
import androidx.core.content.res.ResourcesCompat;
import androidx.media3.exoplayer.rtsp.RtspClient;
import androidx.media3.exoplayer.rtsp.RtspHeaders;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMessageUtil;
import androidx.viewbinding.ViewBindings;

import audio.AudioEventRunnable;
import audio.AudioListener;
import audio.AudioOutput;
import audio.CodecAudioRenderer;


import callback.BaseCallback;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.whl.quickjs.wrapper.JSFunction;
import com.zy.android.tv.App;
import com.zy.android.tv.R;
import com.zy.android.tv.ui.activity.SearchActivity;
import com.zy.android.tv.ui.activity.UserActivity;
import com.zy.android.tv.ui.activity.VideoActivity;

import common.Strings;

import config.ConfigCallback;
import config.ConfigRunnable;
import config.InitConfigService;

import databinding.TextPanelBinding;

import decoration.SpacingDecoration;

import dialog.AppListDialog;
import dialog.LoginDialog;

import drm.DrmEventListener;
import drm.DrmManager;

import extractor.SeekMapping;

import flow.ValueSink;

import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import js.JsSource;

import jsutil.JsConverter;

import kotlin.jvm.internal.Intrinsics;

import listeners.ClickAction;

import media.MediaFormat;
import media.MediaParseException;
import media.MediaTimeline;
import media.VideoDimensions;

import monitor.StateMonitor;

import okhttp3.Headers;

import payment.OptionClickListener;
import payment.PaymentDialog;

import player.DecoderStats;
import player.MediaListTimeline;
import player.PlaybackState;
import player.PlayerImpl;
import player.PlayerInternal;

import playlist.PlaylistTracker;

import presenter.Presenter;

import app.handlers.DelayedAction;
import app.handlers.SearchResultCallback;

import room.InvalidationTracker;
import room.MultiInstanceInvalidationClient;

import screens.EpisodeLoader;

import session.TokenStore;
import session.UserSession;

import settings.Setting;

import source.DurationSeekMapping;
import source.ProgressivePeriod;
import source.ProgressiveSource;

import spherical.SphericalSurfaceView;

import prefs.Prefs;

import streaming.DescribeResponse;
import streaming.PendingRequest;
import streaming.PlayResponse;
import streaming.SessionDescriptionParser;
import streaming.SessionTiming;
import streaming.TrackTiming;

import tools.Api;
import app.support.ScreenUtils;

import util.PlatformUtil;

import video.VideoListener;

/**
 * Runnable that performs one of several deferred actions, chosen by {@code type}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run. Type 18, and any value outside 0 to 28, falls to the default
     * branch, which calls callJsFunction.
     */
    public final int type;
    /**
     * The object the action works on. Its required class depends on type: for example a PlayerImpl
     * for type 1, or an RtspClient.MessageListener for type 8.
     */
    public final Object target;
    /**
     * The argument of the action, cast per type. For type 1 it is a playback update; for type 8 it
     * is the list of message lines.
     */
    public final Object payload;

    /**
     * The parameters come in the order target, payload, type, which differs from the field order.
     * Nothing is checked here, so a mismatched pairing only fails inside run.
     */
    public DispatchRunnable(Object target, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Scratch value reused by several branches. It serves as the loop index over
        // WWW-Authenticate challenges, as a yes/no for DESCRIBE support and for the setup state
        // check, and as the live flag of a progressive period.
        int counter = 0;
        // Also scratch. In type 1 a nonzero value means a position discontinuity is reported. In
        // type 9 it becomes the period's dataType: 1 normally, 7 when live.
        int status = 1;
        // Position passed to updatePlaybackState when no discontinuity is reported. It equals
        // Long.MIN_VALUE + 1, the same marker the type 9 branch compares durations against.
        long discontinuityPositionUs = -9223372036854775807L;
        switch (this.type) {
            case 0:
                // The retrieved typeface goes straight to the font callback. Nothing here picks a
                // thread, so the callback runs wherever this runnable was posted.
                ResourcesCompat.FontCallback fontCallback = (ResourcesCompat.FontCallback) this.target;
                Typeface typeface = (Typeface) this.payload;
                fontCallback.onFontRetrieved(typeface);
                return;
            case 1:
                PlayerImpl player = (PlayerImpl) this.target;
                PlayerInternal.PlaybackUpdate update = (PlayerInternal.PlaybackUpdate) this.payload;
                // Each update acknowledges some pending operations, and the update is applied only
                // when the count reaches zero. A player with 3 pending acks that receives an
                // update carrying 2 keeps a count of 1 and returns without changing state, though
                // the flags below are still latched.
                player.pendingOperationAcks -= update.operationAcks;
                // The discontinuity flag and reason are latched on the player instead of applied.
                // A discontinuity from an early update therefore survives until the update that
                // brings the acks to zero.
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }
                if (update.hasPlayWhenReadyReason) {
                    player.pendingPlayWhenReadyReason = update.playWhenReadyReason;
                }
                // Everything below runs only once every acknowledged operation is settled.
                // Otherwise only the counter and the latched fields have changed.
                if (player.pendingOperationAcks == 0) {
                    MediaTimeline timeline = update.playbackState.timeline;
                    // When the timeline goes from non-empty to empty, the masking window resets to
                    // index -1 at position 0.
                    if (!player.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingWindowPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        // The timeline is cast to MediaListTimeline, whose child timelines must
                        // match sourceHolders one to one. checkState throws IllegalStateException
                        // if the counts differ; otherwise each holder gets the child at its own
                        // index.
                        List childTimelines = Arrays.asList(((MediaListTimeline) timeline).childTimelines);
                        Preconditions.checkState(childTimelines.size() == player.sourceHolders.size());
                        for (int holderIndex = 0; holderIndex < childTimelines.size(); holderIndex++) {
                            player.sourceHolders.get(holderIndex).timeline = (MediaTimeline) childTimelines.get(holderIndex);
                        }
                    }
                    if (player.pendingDiscontinuity) {
                        // A latched discontinuity is dropped (status 0) when the new state is in
                        // the same period and its discontinuity start equals the current position.
                        // For example, period P with both values at 5000000 us reports nothing.
                        if (update.playbackState.periodId.equals(player.playbackState.periodId) && update.playbackState.discontinuityStartUs == player.playbackState.positionUs) {
                            status = 0;
                        }
                        if (status != 0) {
                            // The window position is derived through the timeline. When the
                            // timeline is empty or the new period is an ad, the raw
                            // discontinuityStartUs is used instead.
                            if (!timeline.isEmpty() && !update.playbackState.periodId.isAd()) {
                                PlaybackState newState = update.playbackState;
                                discontinuityPositionUs = player.periodPositionToWindowPosition(timeline, newState.periodId, newState.discontinuityStartUs);
                            } else {
                                discontinuityPositionUs = update.playbackState.discontinuityStartUs;
                            }
                        }
                    } else {
                        status = 0;
                    }
                    // The flag is cleared before the update is applied, so the next batch starts
                    // with nothing latched. updatePlaybackState receives the latched reasons,
                    // whether a discontinuity is reported (status != 0), and its window position.
                    player.pendingDiscontinuity = false;
                    player.updatePlaybackState(update.playbackState, 1, player.pendingPlayWhenReadyReason, status != 0, player.pendingDiscontinuityReason, discontinuityPositionUs, -1, false);
                    return;
                }
                return;
            case 2:
                // Types 2 and 3 call the dispatcher's audio listener directly on the current
                // thread, passing decoder stats or an error.
                AudioListener.EventDispatcher audioDispatcher = (AudioListener.EventDispatcher) this.target;
                DecoderStats audioStats = (DecoderStats) this.payload;
                AudioListener audioListener = audioDispatcher.listener;
                audioListener.onAudioDecoderStats(audioStats);
                return;
            case 3:
                AudioListener.EventDispatcher audioErrorDispatcher = (AudioListener.EventDispatcher) this.target;
                Exception audioError = (Exception) this.payload;
                AudioListener audioErrorListener = audioErrorDispatcher.listener;
                audioErrorListener.onAudioError(audioError);
                return;
            case 4:
                AudioOutput.Listener outputListener = (AudioOutput.Listener) this.target;
                AudioOutput.TrackConfig trackConfig = (AudioOutput.TrackConfig) this.payload;
                AudioListener.EventDispatcher rendererDispatcher = ((CodecAudioRenderer.OutputListener) outputListener).renderer.eventDispatcher;
                // The track config is posted onto the renderer dispatcher's handler, wrapped in an
                // AudioEventRunnable of kind 1. With no handler the event is dropped.
                Handler handler = rendererDispatcher.handler;
                if (handler != null) {
                    handler.post(new AudioEventRunnable(rendererDispatcher, trackConfig, 1));
                    return;
                }
                return;
            case 5:
                DrmManager.PreacquiredSession preacquiredSession = (DrmManager.PreacquiredSession) this.target;
                MediaFormat format = (MediaFormat) this.payload;
                DrmManager drmManager = preacquiredSession.manager;
                // A DRM session is acquired only while the manager is prepared (prepareCount not
                // zero) and this preacquisition has not been released; otherwise nothing happens.
                // requireNonNull makes a missing playback looper fail with NullPointerException.
                if (drmManager.prepareCount != 0 && !preacquiredSession.released) {
                    Looper looper = drmManager.playbackLooper;
                    Objects.requireNonNull(looper);
                    preacquiredSession.session = drmManager.acquireSession(looper, preacquiredSession.eventDispatcher, format, false);
                    // The acquired session is stored on the preacquisition before the
                    // preacquisition is added to the manager's preacquiredSessions.
                    preacquiredSession.manager.preacquiredSessions.add(preacquiredSession);
                    return;
                }
                return;
            case 6:
                // In this branch the payload is the listener. It receives the dispatcher's window
                // index and media period id.
                DrmEventListener.EventDispatcher drmDispatcher = (DrmEventListener.EventDispatcher) this.target;
                ((DrmEventListener) this.payload).onDrmSessionEvent(drmDispatcher.windowIndex, drmDispatcher.mediaPeriodId);
                return;
            case 7:
                PlaylistTracker.PlaylistBundle playlistBundle = (PlaylistTracker.PlaylistBundle) this.target;
                Uri playlistUri = (Uri) this.payload;
                // loadPending is cleared before loadPlaylist runs, so it is already false while
                // the load runs.
                playlistBundle.loadPending = false;
                playlistBundle.loadPlaylist(playlistUri);
                return;
            case 8:
                // Incoming RTSP message: either a response to a pending request or a request from the server.
                RtspClient.MessageListener messageListener = (RtspClient.MessageListener) this.target;
                List message = (List) this.payload;
                // The message is logged before any parsing, so malformed messages are logged too.
                RtspClient.maybeLogMessage(messageListener.client, message);
                Pattern statusLinePattern = RtspMessageUtil.STATUS_LINE_PATTERN;
                // The first line decides the direction. A status line marks a response. Anything
                // else is parsed as a server request further below, where a line that does not
                // match the request pattern throws IllegalArgumentException from checkArgument.
                if (statusLinePattern.matcher((CharSequence) message.get(0)).matches()) {
                    Matcher matcher = statusLinePattern.matcher((CharSequence) message.get(0));
                    Preconditions.checkArgument(matcher.matches());
                    String statusCodeText = matcher.group(1);
                    Objects.requireNonNull(statusCodeText);
                    int statusCode = Integer.parseInt(statusCodeText);
                    int headerEnd = message.indexOf("");
                    Preconditions.checkArgument(headerEnd > 0);
                    List headerLines = message.subList(1, headerEnd);
                    RtspHeaders.Builder headersBuilder = new RtspHeaders.Builder();
                    headersBuilder.addAll(headerLines);
                    RtspHeaders headers = new RtspHeaders(headersBuilder);
                    String lineSeparator = RtspMessageUtil.CRLF;
                    String body = Joiner.on(lineSeparator).join(message.subList(headerEnd + 1, message.size()));
                    String cSeqText = headers.get("CSeq");
                    Objects.requireNonNull(cSeqText);
                    // CSeq ties the response to the request sent with that number. A missing CSeq
                    // header fails requireNonNull, and a response with no pending request under
                    // that number is ignored.
                    int cSeq = Integer.parseInt(cSeqText);
                    PendingRequest request = messageListener.client.pendingRequests.get(cSeq);
                    if (request != null) {
                        // The entry is removed before the response is handled, so a repeated
                        // response with the same CSeq finds nothing and is ignored.
                        messageListener.client.pendingRequests.remove(cSeq);
                        int method = request.method;
                        // Inside this try, IllegalArgumentException (which includes
                        // NumberFormatException) and MediaParseException are dispatched to the
                        // client as an RtspPlaybackException rather than propagated.
                        try {
                            if (statusCode != 200) {
                                if (statusCode != 401) {
                                    // A 461 on method 10 whose Transport header lacks "TCP"
                                    // becomes RtspUdpUnsupportedTransportException. Any other 461,
                                    // such as one over a TCP transport, becomes a plain
                                    // RtspPlaybackException whose message is the method name
                                    // followed by 461.
                                    if (statusCode == 461) {
                                        String errorMessage = RtspMessageUtil.toMethodString(method) + " " + statusCode;
                                        String transport = request.headers.get("Transport");
                                        Objects.requireNonNull(transport);
                                        RtspClient.dispatchRtspError(messageListener.client,
                                                method == 10 && !transport.contains("TCP") ? new RtspMediaSource.RtspUdpUnsupportedTransportException(errorMessage)
                                                : new RtspMediaSource.RtspPlaybackException(errorMessage));
                                        return;
                                    }
                                    // Any status other than 200, 401, 461, 301 or 302 ends as an
                                    // error named by method and code.
                                    if (statusCode != 301 && statusCode != 302) {
                                        RtspClient.dispatchRtspError(messageListener.client, new RtspMediaSource.RtspPlaybackException(RtspMessageUtil.toMethodString(method) + " " + statusCode));
                                        return;
                                    }
                                    RtspClient redirectClient = messageListener.client;
                                    // Left alone while rtspState is -1. Any other value is reset to 0
                                    // before the redirected request goes out.
                                    if (redirectClient.rtspState != -1) {
                                        redirectClient.rtspState = 0;
                                    }
                                    String location = headers.get("Location");
                                    // A redirect without a Location header is reported through
                                    // sessionInfoListener as a failed timeline request, not as an
                                    // RTSP error.
                                    if (location == null) {
                                        messageListener.client.sessionInfoListener.onSessionTimelineRequestFailed("Redirection without new location.", null);
                                        return;
                                    }
                                    Uri redirectUri = Uri.parse(location);
                                    // User info is split off the new URI and stored on its own.
                                    // Then a request of method 2 goes to the bare URI with the
                                    // current sessionId and no extra headers.
                                    messageListener.client.uri = RtspMessageUtil.removeUserInfo(redirectUri);
                                    messageListener.client.userInfo = RtspMessageUtil.parseUserInfo(redirectUri);
                                    RtspClient redirectedClient = messageListener.client;
                                    RtspClient.MessageSender redirectSender = redirectedClient.messageSender;
                                    Uri redirectedUri = redirectedClient.uri;
                                    redirectSender.sendRequest(redirectSender.getRequestWithCommonHeaders(2, redirectedClient.sessionId, ImmutableMap.of(), redirectedUri));
                                    return;
                                }
                                RtspClient authClient = messageListener.client;
                                // Only one authentication retry: receivedAuthorizationRequest is set after the first
                                // resend, and a second 401 becomes an error. With userInfo null no retry is
                                // tried.
                                if (authClient.userInfo == null || authClient.receivedAuthorizationRequest) {
                                    RtspClient.dispatchRtspError(authClient, new RtspMediaSource.RtspPlaybackException(RtspMessageUtil.toMethodString(method) + " " + statusCode));
                                    return;
                                }
                                // The header name is normalized with convertToStandardHeaderName
                                // before lookup. An empty result throws MediaParseException, which
                                // the catch below turns into a playback error.
                                ImmutableList<String> authenticateHeaders = headers.namesAndValues.get(RtspHeaders.convertToStandardHeaderName("WWW-Authenticate"));
                                if (authenticateHeaders.isEmpty()) {
                                    throw MediaParseException.forMalformedData("Missing WWW-Authenticate header in a 401 response.", null);
                                }
                                // Uses the first challenge whose parsed authenticationMechanism is 2. If
                                // none matches, authenticationInfo keeps the last one parsed.
                                while (counter < authenticateHeaders.size()) {
                                    // With challenges [A, B, C] where B parses to mechanism 2, B
                                    // is kept. If none of them matches, C is kept.
                                    messageListener.client.authenticationInfo = RtspMessageUtil.parseWwwAuthenticateHeader(authenticateHeaders.get(counter));
                                    if (messageListener.client.authenticationInfo.authenticationMechanism == 2) {
                                        break;
                                    } else {
                                        counter++;
                                    }
                                }
                                // The resend runs before receivedAuthorizationRequest is set, so the flag only affects the
                                // next 401.
                                messageListener.client.messageSender.retryLastRequest();
                                messageListener.client.receivedAuthorizationRequest = true;
                                return;
                            } else {
                                // For a 200, methods 1, 3, 7, 8, 9, 11 and 12 need no follow-up.
                                // Methods 2, 4, 5, 6 and 10 pass parsed results on. Any other
                                // method throws IllegalStateException, which this catch does not
                                // handle.
                                switch (method) {
                                    case 1:
                                    case 3:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 11:
                                    case 12:
                                        return;
                                    case 2:
                                        // The body is parsed as a session description and
                                        // delivered together with the headers and status code.
                                        messageListener.onDescribeResponseReceived(new DescribeResponse(headers, statusCode, SessionDescriptionParser.parse(body)));
                                        return;
                                    case 4:
                                        // The Public header is parsed into method codes, which are
                                        // checked below.
                                        ImmutableList publicMethods = ImmutableList.copyOf(RtspMessageUtil.parsePublicHeader(headers.get("Public")));
                                        // Ignored once keepAliveMonitor is set.
                                        if (messageListener.client.keepAliveMonitor != null) {
                                            return;
                                        }
                                        // An empty Public list counts as support for everything.
                                        // Both [] and a list containing 2 lead to a request of
                                        // method 2, while a list such as [5, 6] reports that
                                        // DESCRIBE is not supported.
                                        if (publicMethods.isEmpty() || publicMethods.contains(Integer.valueOf(2))) {
                                            counter = 1;
                                        }
                                        if (counter != 0) {
                                            RtspClient optionsClient = messageListener.client;
                                            RtspClient.MessageSender optionsSender = optionsClient.messageSender;
                                            Uri optionsUri = optionsClient.uri;
                                            optionsSender.sendRequest(optionsSender.getRequestWithCommonHeaders(2, optionsClient.sessionId, ImmutableMap.of(), optionsUri));
                                            return;
                                        }
                                        messageListener.client.sessionInfoListener.onSessionTimelineRequestFailed("DESCRIBE not supported.", null);
                                        return;
                                    case 5:
                                        messageListener.onPauseResponseReceived();
                                        return;
                                    case 6:
                                        String range = headers.get("Range");
                                        // A missing Range header falls back to
                                        // SessionTiming.DEFAULT. A missing or unparsable RTP-Info
                                        // header gives an empty track list instead of failing the
                                        // whole response.
                                        SessionTiming timing = range == null ? SessionTiming.DEFAULT : SessionTiming.parse(range);
                                        ImmutableList trackTimings;
                                        try {
                                            String rtpInfo = headers.get("RTP-Info");
                                            if (rtpInfo == null) {
                                                trackTimings = ImmutableList.of();
                                            } else {
                                                trackTimings = TrackTiming.parseList(rtpInfo, messageListener.client.uri);
                                            }
                                        } catch (MediaParseException parseError) {
                                            trackTimings = ImmutableList.of();
                                        }
                                        messageListener.onPlayResponseReceived(new PlayResponse(statusCode, timing, trackTimings));
                                        return;
                                    case 10:
                                        String session = headers.get("Session");
                                        String transportHeader = headers.get("Transport");
                                        // Session and Transport are both required. If either is
                                        // missing, MediaParseException is thrown, and the catch
                                        // turns it into a playback error.
                                        if (session != null && transportHeader != null) {
                                            RtspMessageUtil.RtspSessionHeader sessionHeader = RtspMessageUtil.parseSessionHeader(session);
                                            RtspClient setupClient = messageListener.client;
                                            if (setupClient.rtspState != -1) {
                                                counter = 1;
                                            }
                                            // Requires rtspState to differ from -1. The resulting
                                            // IllegalStateException is not among the caught types
                                            // and propagates.
                                            Preconditions.checkState(counter != 0);
                                            // After a successful setup the state becomes 1, and
                                            // the session id and timeout are taken from the
                                            // Session header. Then continueSetupRtspTrack moves on
                                            // to the next track.
                                            messageListener.client.rtspState = 1;
                                            messageListener.client.sessionId = sessionHeader.sessionId;
                                            messageListener.client.sessionTimeoutMs = sessionHeader.timeoutMs;
                                            messageListener.client.continueSetupRtspTrack();
                                            return;
                                        }
                                        throw MediaParseException.forMalformedData("Missing mandatory session or transport header", null);
                                    default:
                                        throw new IllegalStateException();
                                }
                            }
                        } catch (IllegalArgumentException | MediaParseException e) {
                            RtspClient.dispatchRtspError(messageListener.client, new RtspMediaSource.RtspPlaybackException(e));
                            return;
                        }
                    }
                    return;
                }
                // Requests from the server are answered with 405 Method Not Allowed.
                RtspClient.MessageSender sender = messageListener.client.messageSender;
                Matcher requestMatcher = RtspMessageUtil.REQUEST_LINE_PATTERN.matcher((CharSequence) message.get(0));
                Preconditions.checkArgument(requestMatcher.matches());
                String methodText = requestMatcher.group(1);
                Objects.requireNonNull(methodText);
                RtspMessageUtil.parseMethodString(methodText);
                String uriText = requestMatcher.group(2);
                Objects.requireNonNull(uriText);
                Uri.parse(uriText);
                int requestHeaderEnd = message.indexOf("");
                Preconditions.checkArgument(requestHeaderEnd > 0);
                List requestHeaderLines = message.subList(1, requestHeaderEnd);
                RtspHeaders.Builder requestHeadersBuilder = new RtspHeaders.Builder();
                requestHeadersBuilder.addAll(requestHeaderLines);
                RtspHeaders requestHeaders = new RtspHeaders(requestHeadersBuilder);
                String requestLineSeparator = RtspMessageUtil.CRLF;
                Joiner.on(requestLineSeparator).join(message.subList(requestHeaderEnd + 1, message.size()));
                String requestCSeqText = requestHeaders.get("CSeq");
                Objects.requireNonNull(requestCSeqText);
                // The server's CSeq is echoed in the 405 reply and also pushes the client's own
                // counter forward at the end of this branch.
                int requestCSeq = Integer.parseInt(requestCSeqText);
                RtspClient senderClient = sender.client;
                // The response carries only the headers built from userAgent, sessionId and the request's CSeq,
                // which checkArgument then requires to be present.
                RtspHeaders.Builder responseHeadersBuilder = new RtspHeaders.Builder(senderClient.userAgent, senderClient.sessionId, requestCSeq);
                RtspHeaders responseHeaders = new RtspHeaders(responseHeadersBuilder);
                Preconditions.checkArgument(responseHeaders.get("CSeq") != null);
                ImmutableList.Builder responseLines = new ImmutableList.Builder<>();
                // The reply is built line by line: the status line, one "name: value" line per
                // header value, then two empty entries that end the message.
                responseLines.add(PlatformUtil.formatInvariant("%s %s %s", "RTSP/1.0", 405, "Method Not Allowed"));
                ImmutableListMultimap<String, String> headerMap = responseHeaders.namesAndValues;
                Iterator iterator = headerMap.keySet().iterator();
                // Each value of a repeated header gets its own line, in the multimap's key order.
                while (iterator.hasNext()) {
                    String headerName = (String) iterator.next();
                    ImmutableList headerValues = headerMap.get(headerName);
                    for (int valueIndex = 0; valueIndex < headerValues.size(); valueIndex++) {
                        responseLines.add(PlatformUtil.formatInvariant("%s: %s", headerName, headerValues.get(valueIndex)));
                    }
                }
                responseLines.add("");
                responseLines.add("");
                ImmutableList response = responseLines.build();
                // The reply is logged and then sent as a list of lines over the client's message
                // channel.
                RtspClient.maybeLogMessage(sender.client, response);
                sender.client.messageChannel.send(response);
                // The counter never decreases and becomes at least one past the server's CSeq: cSeq=3
                // with CSeq 7 gives 8, and cSeq=10 stays 10.
                sender.cSeq = Math.max(sender.cSeq, requestCSeq + 1);
                return;
            case 9:
                ProgressivePeriod period = (ProgressivePeriod) this.target;
                SeekMapping seekMapping = (SeekMapping) this.payload;
                // When icyHeaders is set, the supplied mapping is replaced by an unseekable one
                // with the marker duration; otherwise the mapping is used as given.
                period.seekMapping = period.icyHeaders == null ? seekMapping : new SeekMapping.Unseekable(-9223372036854775807L);
                // If the supplied mapping has no known duration but the period already has one,
                // the installed mapping is wrapped in a DurationSeekMapping. The period's duration
                // is then read back from whichever mapping was installed.
                if (seekMapping.getDurationUs() == -9223372036854775807L && period.durationUs != -9223372036854775807L) {
                    period.seekMapping = new DurationSeekMapping(period, period.seekMapping);
                }
                period.durationUs = period.seekMapping.getDurationUs();
                // The period is live only when its length is unknown and the supplied duration is
                // the marker. That case gives live true and dataType 7; every other combination
                // gives live false and dataType 1.
                if (!period.lengthKnown && seekMapping.getDurationUs() == -9223372036854775807L) {
                    counter = 1;
                }
                period.live = counter != 0;
                if (counter != 0) {
                    status = 7;
                }
                period.dataType = status;
                ProgressivePeriod.Listener periodListener = period.listener;
                ((ProgressiveSource) periodListener).onSourceInfoRefreshed(period.durationUs, seekMapping.isSeekable(), period.live);
                // Preparation is finished only while the period is not yet prepared. After that,
                // each call just refreshes the source info above.
                if (!period.prepared) {
                    period.maybeFinishPrepare();
                    return;
                }
                return;
            case 10:
                Strings.accept(this.target);
                throw null;
            case 11:
                // Types 11, 12 and 13 call the dispatcher's video listener directly on the current
                // thread, passing an error, decoder stats or the new size.
                VideoListener.EventDispatcher videoErrorDispatcher = (VideoListener.EventDispatcher) this.target;
                Exception videoError = (Exception) this.payload;
                VideoListener videoErrorListener = videoErrorDispatcher.listener;
                videoErrorListener.onVideoError(videoError);
                return;
            case 12:
                VideoListener.EventDispatcher videoStatsDispatcher = (VideoListener.EventDispatcher) this.target;
                DecoderStats videoStats = (DecoderStats) this.payload;
                VideoListener videoStatsListener = videoStatsDispatcher.listener;
                videoStatsListener.onVideoDecoderStats(videoStats);
                return;
            case 13:
                VideoListener.EventDispatcher videoSizeDispatcher = (VideoListener.EventDispatcher) this.target;
                VideoDimensions videoSize = (VideoDimensions) this.payload;
                VideoListener videoSizeListener = videoSizeDispatcher.listener;
                videoSizeListener.onVideoSizeChanged(videoSize);
                return;
            case 14:
                SphericalSurfaceView sphericalView = (SphericalSurfaceView) this.target;
                SurfaceTexture newTexture = (SurfaceTexture) this.payload;
                SurfaceTexture oldTexture = sphericalView.surfaceTexture;
                Surface oldSurface = sphericalView.surface;
                // The new Surface wraps the payload texture. It is stored and given to every
                // listener before the old texture and surface are released, so listeners get the
                // new surface before the old one goes away.
                Surface newSurface = new Surface(newTexture);
                sphericalView.surfaceTexture = newTexture;
                sphericalView.surface = newSurface;
                Iterator<SphericalSurfaceView.SurfaceListener> listenerIterator = sphericalView.surfaceListeners.iterator();
                while (listenerIterator.hasNext()) {
                    listenerIterator.next().onSurfaceChanged(newSurface);
                }
                // Either old value can be null on the first change, so each is released only if
                // present.
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            case 15:
                MultiInstanceInvalidationClient roomTarget = (MultiInstanceInvalidationClient) this.target;
                String[] tables = (String[]) this.payload;
                // Intrinsics checks throw NullPointerException if the target or the payload is
                // null.
                Intrinsics.checkNotNullParameter(roomTarget, "this$0");
                Intrinsics.checkNotNullParameter(tables, "$tables");
                InvalidationTracker tracker = roomTarget.invalidationTracker;
                // The table names are copied, so the observers are notified from a separate array.
                String[] tablesCopy = Arrays.copyOf(tables, tables.length);
                Objects.requireNonNull(tracker);
                Intrinsics.checkNotNullParameter(tablesCopy, "tables");
                // Observers are walked while holding the lock on tracker.observerMap. Observers that are
                // RemoteObserver instances are skipped.
                synchronized (tracker.observerMap) {
                    Iterator<Map.Entry<InvalidationTracker.Observer, InvalidationTracker.ObserverWrapper>> observerIterator = tracker.observerMap.iterator();
                    while (true) {
                        if (!observerIterator.hasNext()) {
                            break;
                        }
                        Map.Entry entry = (Map.Entry) observerIterator.next();
                        Intrinsics.checkNotNullExpressionValue(entry, "(observer, wrapper)");
                        InvalidationTracker.Observer observer = (InvalidationTracker.Observer) entry.getKey();
                        InvalidationTracker.ObserverWrapper wrapper = (InvalidationTracker.ObserverWrapper) entry.getValue();
                        Objects.requireNonNull(observer);
                        if (!(observer instanceof MultiInstanceInvalidationClient.RemoteObserver)) {
                            // Each observer that is not a RemoteObserver has its wrapper receive
                            // the copied table names.
                            wrapper.notifyByTableNames(tablesCopy);
                        }
                    }
                }
                return;
            case 16:
                Runnable command = (Runnable) this.target;
                Strings.accept(this.payload);
                Intrinsics.checkNotNullParameter(command, "$command");
                Intrinsics.checkNotNullParameter(null, "this$0");
                throw null;
            case 17:
                StateMonitor monitor = (StateMonitor) this.target;
                ImmutableCollection snapshot = (ImmutableCollection) this.payload;
                monitor.onSnapshot(snapshot);
                return;
            default:
                // This branch covers type 18 and any code outside 0 to 28.
                callJsFunction();
                return;
            case 19:
                showPaymentDialog();
                return;
            case 20:
                loadInitConfig();
                return;
            // The payload callback is handed to the target's onConfigLoaded.
            case 21:
                ((ConfigCallback) this.target).onConfigLoaded((BaseCallback) this.payload);
                return;
            case 22:
                Presenter presenter = (Presenter) this.target;
                ValueSink valueSink = (ValueSink) this.payload;
                // The presenter's value is read when the runnable runs, not when it was created.
                valueSink.emit(presenter.currentValue());
                return;
            case 23:
                SearchActivity searchActivity = (SearchActivity) this.target;
                String keyword = (String) this.payload;
                KeywordAdapter keywordAdapter = searchActivity.historyAdapter;
                // Moves the keyword to the front of the history. A new keyword is inserted at 0.
                // An existing one at index 3 is removed and reinserted at 0, and the whole list is
                // reported changed because positions 0 to 3 shifted.
                int keywordIndex = keywordAdapter.items.indexOf(keyword);
                if (keywordIndex == -1) {
                    keywordAdapter.items.add(0, keyword);
                    keywordAdapter.notifyItemRangeInserted(0, 1);
                } else {
                    keywordAdapter.items.remove(keywordIndex);
                    keywordAdapter.items.add(0, keyword);
                    keywordAdapter.notifyItemRangeChanged(0, keywordAdapter.items.size());
                }
                // Keep at most eight recent keywords.
                if (keywordAdapter.items.size() > 8) {
                    // At most one item is added per run, so removing index 8 trims a 9-item list
                    // back to 8 and drops the oldest entry.
                    keywordAdapter.items.remove(8);
                    keywordAdapter.notifyItemRemoved(8);
                }
                KeywordAdapter.Listener keywordListener = keywordAdapter.listener;
                keywordAdapter.getItemCount();
                // requireNonNull fails with NullPointerException when the adapter has no listener,
                // before the history is saved.
                Objects.requireNonNull(keywordListener);
                // After each change the full list is saved as JSON under "keyword".
                Setting.put("keyword", App.instance.gson.toJson(keywordAdapter.items));
                return;
            case 24:
                SearchResultCallback relatedLoader = (SearchResultCallback) this.target;
                List videos = (List) this.payload;
                VodAdapter vodAdapter = relatedLoader.activity.relatedAdapter;
                // Only the first 20 results are appended: 35 results add 20, and 7 results add all
                // 7. Items already in the adapter stay.
                vodAdapter.items.addAll(videos.subList(0, Math.min(videos.size(), 20)));
                vodAdapter.notifyDataSetChanged();
                return;
            case 25:
                showInstalledAppsDialog();
                return;
            case 26:
                EpisodeLoader episodeLoader = (EpisodeLoader) this.target;
                List episodes = (List) this.payload;
                VideoActivity.showEpisodes(episodeLoader.activity, episodes);
                return;
            case 27:
                updateTitleText();
                return;
            case 28:
                ((BaseCallback) this.target).onSuccess((String) this.payload);
                return;
        }
    }

    /**
     * Calls the payload JS function with one argument, converted from the JS source's context
     * handle.
     */
    private final void callJsFunction() {
        JsSource jsSource = (JsSource) this.target;
        ((JSFunction) this.payload).call(JsConverter.convert(jsSource.context.handle));
    }

    /**
     * Posts a signed form to the init endpoint and hands the response text to handleConfig. Any
     * Throwable in the try, including one thrown by handleConfig itself, leads to the
     * cached-config path.
     */
    private final void loadInitConfig() {
        InitConfigService configService = (InitConfigService) this.target;
        BaseCallback callback = (BaseCallback) this.payload;
        Objects.requireNonNull(configService);
        try {
            String url = Api.buildUrl("api/main/init");
            ArrayMap<String, String> params = new ArrayMap<>();
            // The timestamp is in whole seconds: 12345678 ms becomes 12345.
            params.put("time", String.valueOf(new Date().getTime() / 1000L));
            params.put("app_id", Api.appId());
            params.put("apk_mark", "YOUR_APK_MARK");
            Context context = App.instance.currentActivity;
            PackageManager packageManager = context.getPackageManager();
            String versionName;
            try {
                // A failed version lookup is logged, and an empty version is sent rather than
                // aborting the request.
                versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
                versionName = "";
            }
            params.put("version", versionName);
            // The signature covers the app id followed by the same mark sent as apk_mark. Time and
            // version are not part of it.
            params.put("sign", Api.sign(Api.appId() + "YOUR_APK_MARK"));
            // The token header comes from TokenStore, and the text returned by postForm goes
            // straight to handleConfig together with the callback.
            configService.handleConfig(BaseCallback.postForm(url, new Headers.Builder().add("token", TokenStore.getToken()).build(), params), callback);
        } catch (Throwable th) {
            // Fall back to the cached config when the request fails.
            if (!Prefs.contains("adm_config")) {
                // With no cached config, the callback is notified on the main thread through a
                // ConfigRunnable of kind 0.
                App.runOnMain(new ConfigRunnable(callback, 0));
            } else {
                // Cached text stored under adm_config is processed the same way as a fresh
                // response.
                configService.handleConfig(Prefs.getString("adm_config", ""), callback);
            }
            th.printStackTrace();
        }
    }

    /**
     * Builds the app list dialog from the payload list and listens for package removals. The
     * dialog is shown full screen only when the list is non-empty.
     */
    private final void showInstalledAppsDialog() {
        UserActivity userActivity = (UserActivity) this.target;
        List apps = (List) this.payload;
        Objects.requireNonNull(userActivity);
        AppListDialog appListDialog = new AppListDialog(userActivity, apps);
        // Selection starts at the first item.
        appListDialog.adapter.position = 0;
        // Package removal broadcasts carry a package: URI, so the filter needs the package data
        // scheme in order to match them.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_REMOVED");
        intentFilter.addDataScheme("package");
        appListDialog.activity.registerReceiver(appListDialog.packageReceiver, intentFilter);
        appListDialog.dialog.setOnDismissListener(appListDialog);
        appListDialog.binding.recycler.setAdapter(appListDialog.adapter);
        appListDialog.binding.recycler.setHasFixedSize(true);
        appListDialog.binding.recycler.addItemDecoration(new SpacingDecoration(1, 16));
        // DelayedAction of kind 9 is posted to the recycler's queue, so it runs after this method
        // returns.
        appListDialog.binding.recycler.post(new DelayedAction(appListDialog, 9));
        if (appListDialog.adapter.getItemCount() != 0) {
            Window window = appListDialog.dialog.getWindow();
            Objects.requireNonNull(window);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The window is sized to the full screen width and height with a light 0.2 dim behind
            // it.
            attributes.width = ScreenUtils.getScreenWidth();
            attributes.height = ScreenUtils.getScreenHeight();
            appListDialog.dialog.getWindow().setAttributes(attributes);
            appListDialog.dialog.getWindow().setDimAmount(0.2f);
            appListDialog.dialog.show();
        }
    }

    /**
     * Inflates the payment layout, binds its five text views, wires the two option listeners and
     * the close action, and shows the dialog.
     */
    private final void showPaymentDialog() {
        PaymentDialog paymentDialog = (PaymentDialog) this.target;
        Activity activity = (Activity) this.payload;
        Objects.requireNonNull(paymentDialog);
        String service_qq = UserSession.current().getData().getSiteConfig().getService_qq();
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_payment, null, false);
        // missingId always holds the id about to be looked up, so a failed lookup names that view
        // in the thrown message. If alipay is found but cancel is missing, the message names
        // R.id.cancel.
        int missingId = R.id.alipay;
        TextView alipayView = (TextView) ViewBindings.findChildViewById(root, R.id.alipay);
        if (alipayView != null) {
            missingId = R.id.cancel;
            TextView cancelView = (TextView) ViewBindings.findChildViewById(root, R.id.cancel);
            if (cancelView != null) {
                missingId = R.id.desc;
                TextView descView = (TextView) ViewBindings.findChildViewById(root, R.id.desc);
                if (descView != null) {
                    missingId = R.id.version;
                    TextView versionView = (TextView) ViewBindings.findChildViewById(root, R.id.version);
                    if (versionView != null) {
                        missingId = R.id.wechat;
                        TextView wechatView = (TextView) ViewBindings.findChildViewById(root, R.id.wechat);
                        if (wechatView != null) {
                            paymentDialog.binding = new TextPanelBinding((LinearLayout) root, alipayView, cancelView, descView, versionView, wechatView);
                            versionView.setText("请选择支付方式");
                            paymentDialog.binding.firstAction.setOnClickListener(new OptionClickListener(paymentDialog, 0));
                            paymentDialog.binding.closeAction.setOnClickListener(new ClickAction(paymentDialog, 8));
                            paymentDialog.binding.secondAction.setOnClickListener(new OptionClickListener(paymentDialog, 1));
                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0).setView(paymentDialog.binding.getRoot());
                            // setCancelable(false) keeps the back key from dismissing the dialog.
                            builder.setCancelable(false);
                            paymentDialog.dialog = builder.create();
                            paymentDialog.dialog.show();
                            // The service text is set after show, using the value read from the
                            // session's site config at the start.
                            paymentDialog.binding.infoText.setText(service_qq);
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    private final void updateTitleText() {
        LoginDialog loginDialog = (LoginDialog) this.target;
        String title = (String) this.payload;
        // Replaces the login dialog's title with the payload string.
        loginDialog.binding.title.setText(title);
    }
}
