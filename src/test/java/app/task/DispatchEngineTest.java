/*
 * Exercises one dispatch runnable that is given a target object, a payload and an int type code,
 * and is then run on the test thread. Each test builds a target whose overridden callbacks append
 * to the shared list got, runs the dispatch with a type (1, 8, 9, 14 or 15 here), and then checks
 * got and the target's fields. The targets cover a player applying playback updates, an RTSP
 * client handling received message lines, a progressive period taking a seek mapping, a spherical
 * view taking a new surface texture, and a multi-instance invalidation client passing changed
 * tables to observers.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.Surface;

import androidx.media3.exoplayer.rtsp.RtspClient;
import androidx.media3.exoplayer.rtsp.RtspMediaPeriod;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;

import extractor.SeekMapping;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import player.MediaListTimeline;
import player.PlaybackState;
import player.PlayerImpl;
import player.PlayerInternal.PlaybackUpdate;

import room.InvalidationTracker;
import room.MultiInstanceInvalidationClient;

import source.MediaItemSource.PeriodKey;
import source.ProgressivePeriod;
import source.ProgressiveSource;

import spherical.SphericalSurfaceView;

import streaming.DescribeResponse;
import streaming.PlayResponse;

@RunWith(RobolectricTestRunner.class)
public class DispatchEngineTest {

    /**
     * Every callback and outgoing message is recorded here in arrival order, so assertions compare
     * whole sequences; JUnit creates a fresh instance per test method, so the list starts empty in
     * each test.
     */
    private final List<Object> got = new ArrayList<>();
    /**
     * Recording "setup" shows that a successful SETUP response made the client go on to its next
     * track step, which rtspMessages checks as the last entry.
     */
    private final RtspClient client = new RtspClient() {
        @Override
        public void continueSetupRtspTrack() {
            got.add("setup");
        }
    };

    /**
     * The runnable is run directly on the calling thread, so its effects are visible to the very
     * next assertion without any looper idling.
     */
    private static void run(Object target, Object payload, int type) {
        new DispatchRunnable(target, payload, type).run();
    }

    /**
     * Builds a state on an empty timeline with a fixed period key; the first long is the
     * discontinuity start and the second is the position, both in microseconds.
     */
    private static PlaybackState state(long discontinuityStartUs, long positionUs) {
        return new PlaybackState(new MediaListTimeline(), new PeriodKey("p", -1), discontinuityStartUs, positionUs);
    }

    /**
     * The override keeps the new state so later updates compare against it, and records positionUs
     * when the reported flag is set, or "none" otherwise, so got shows whether each applied update
     * reported a discontinuity.
     */
    private PlayerImpl player(PlaybackState state) {
        return new PlayerImpl(state) {
            @Override
            public void updatePlaybackState(PlaybackState s, int a, int b, boolean reported, int c, long positionUs, int d, boolean e) {
                playbackState = s;
                got.add(reported ? positionUs : "none");
            }
        };
    }

    /**
     * operationAcks is how many pending operations this update acknowledges, and
     * positionDiscontinuity marks it as a position jump.
     */
    private static PlaybackUpdate update(PlaybackState state, int acks, boolean discontinuity) {
        PlaybackUpdate update = new PlaybackUpdate(state);
        update.operationAcks = acks;
        update.positionDiscontinuity = discontinuity;
        return update;
    }

    @Test
    public void playbackUpdateWaitsForEveryAcknowledgement() {
        PlayerImpl player = player(state(0, 0));
        // With two pending acknowledgements, the first update carrying one ack only brings the
        // count to 1, so nothing is applied and got stays empty; the second brings it to 0, and
        // the update is applied without a report.
        player.pendingOperationAcks = 2;
        PlaybackState next = state(0, 5);
        run(player, update(next, 1, false), 1);
        assertTrue(got.isEmpty());
        run(player, update(next, 1, false), 1);
        assertEquals(List.of("none"), got);
    }

    @Test
    public void discontinuityIsReportedOnlyAwayFromTheCurrentPosition() {
        // The player sits at position 7: the first update's discontinuity starts at 7, the current
        // position, so it is applied unreported ("none"); the second starts at 3, so it is
        // reported with its position 3 (3L).
        PlayerImpl player = player(state(0, 7));
        run(player, update(state(7, 9), 0, true), 1);
        run(player, update(state(3, 3), 0, true), 1);
        assertEquals(List.of("none", 3L), got);
    }

    /**
     * Each call delivers one received message, given as its lines, with type 8; describe and play
     * responses are recorded, and any reply the client sends reaches got through messageChannel.
     */
    private void rtsp(String... lines) {
        run(new RtspClient.MessageListener(client) {
            @Override
            public void onDescribeResponseReceived(DescribeResponse response) {
                got.add(response);
            }

            @Override
            public void onPlayResponseReceived(PlayResponse response) {
                got.add(response);
            }
        }, List.of(lines), 8);
    }

    /**
     * Sends a request of the given method code, with at most one extra header, and returns the
     * CSeq line a matching response needs. Sending advances cSeq, so the sent value is cSeq - 1;
     * for example, with cSeq 8 the request goes out as 8 and "CSeq: 8" is returned.
     */
    private String send(int method, String... header) {
        client.messageSender.sendRequest(client.messageSender.getRequestWithCommonHeaders(method, client.sessionId, header.length == 0 ? Map.of() : Map.of(header[0], header[1]), client.uri));
        return "CSeq: " + (client.messageSender.cSeq - 1);
    }

    private Object last() {
        return got.get(got.size() - 1);
    }

    @Test
    public void rtspMessages() {
        // Session failures are recorded as the error when one is given and as the message
        // otherwise, so both kinds can be checked with last().
        client.sessionInfoListener = new RtspMediaPeriod.InternalListener() {
            @Override
            public void onSessionTimelineRequestFailed(String message, Throwable error) {
                got.add(error == null ? message : error);
            }
        };
        client.userAgent = "ua";
        client.uri = Uri.parse("rtsp://host/s");
        client.messageChannel = got::add;
        client.rtspState = 0;
        // cSeq starts at 3, below the server's CSeq 7 below, so the assertion after the first
        // exchange shows it was set from the received request.
        client.messageSender.cSeq = 3;
        // A request sent by the server is answered with 405, echoing its CSeq 7 and adding the
        // user agent; afterwards cSeq is 8, one past the received value.
        rtsp("OPTIONS rtsp://host/s RTSP/1.0", "CSeq: 7", "");
        assertEquals(List.of("RTSP/1.0 405 Method Not Allowed", "CSeq: 7", "User-Agent: ua", "", ""), last());
        assertEquals(8, client.messageSender.cSeq);

        // An OPTIONS (4) response whose Public header lists DESCRIBE makes the client send
        // DESCRIBE (2) next, which is pending under CSeq 9 because the OPTIONS request itself took
        // 8.
        rtsp("RTSP/1.0 200 OK", send(4), "Public: OPTIONS, DESCRIBE", "");
        assertEquals(2, client.pendingRequests.get(9).method);
        // If Public lacks DESCRIBE, nothing is sent and the failure reaches the session listener
        // as a message.
        rtsp("RTSP/1.0 200 OK", send(4), "Public: OPTIONS, PLAY", "");
        assertEquals("DESCRIBE not supported.", last());

        // Body lines after the blank line are joined with CRLF into the session description.
        rtsp("RTSP/1.0 200 OK", send(2), "", "v=0", "s=x");
        assertEquals("v=0\r\ns=x", ((DescribeResponse) last()).sessionDescription);
        rtsp("RTSP/1.0 200 OK", send(6), "Range: npt=0-", "");
        assertEquals(200, ((PlayResponse) last()).status);
        // A SETUP (10) response stores the session id, converts its timeout of 30 seconds to
        // 30_000 ms, moves rtspState to 1 and continues the setup.
        rtsp("RTSP/1.0 200 OK", send(10), "Session: abc;timeout=30", "Transport: RTP/AVP/TCP", "");
        assertEquals(List.of("setup", 1, "abc", 30_000L), List.of(last(), client.rtspState, client.sessionId, client.sessionTimeoutMs));

        client.userInfo = "u:p";
        // With credentials set, a 401 carrying both Basic and Digest challenges selects mechanism
        // 2, marks that authorization was requested, and resends DESCRIBE under the next CSeq,
        // read back as cSeq - 1.
        rtsp("RTSP/1.0 401 Unauthorized", send(2), "WWW-Authenticate: Basic realm=\"r\"",
                "WWW-Authenticate: Digest realm=\"r\", nonce=\"n\"", "");
        int retry = client.messageSender.cSeq - 1;
        assertEquals(List.of(2, true, 2), List.of(client.authenticationInfo.authenticationMechanism, client.receivedAuthorizationRequest, client.pendingRequests.get(retry).method));
        // A second 401 for the resent request ends in a playback exception instead of another
        // retry.
        rtsp("RTSP/1.0 401 Unauthorized", "CSeq: " + retry, "WWW-Authenticate: Basic realm=\"r\"", "");
        assertEquals("DESCRIBE 401", ((RtspMediaSource.RtspPlaybackException) last()).getMessage());

        // A 301 moves the client to the Location without its user info, takes "v:w" as the new
        // credentials, and resends the request to the new uri.
        rtsp("RTSP/1.0 301 Moved", send(2), "Location: rtsp://v:w@other/s2", "");
        assertEquals(Uri.parse("rtsp://other/s2"), client.uri);
        assertEquals("v:w", client.userInfo);
        assertEquals(client.uri, client.pendingRequests.get(client.messageSender.cSeq - 1).uri);

        // A 461 answer to a SETUP that asked for the UDP profile produces the UDP-specific
        // transport exception.
        rtsp("RTSP/1.0 461 Unsupported Transport", send(10, "Transport", "RTP/AVP;unicast"), "");
        assertEquals("SETUP 461", ((RtspMediaSource.RtspUdpUnsupportedTransportException) last()).getMessage());
        // A 404 on DESCRIBE produces the general playback exception and not the UDP one, so only
        // SETUP with 461 leads to the latter.
        rtsp("RTSP/1.0 404 Not Found", send(2), "");
        assertFalse(last() instanceof RtspMediaSource.RtspUdpUnsupportedTransportException);
        assertEquals("DESCRIBE 404", ((RtspMediaSource.RtspPlaybackException) last()).getMessage());
    }

    @Test
    public void streamWithoutLengthOrDurationIsLive() {
        ProgressiveSource source = new ProgressiveSource();
        ProgressivePeriod period = new ProgressivePeriod(source);
        // A seek mapping with a duration of 5_000_000 leaves the source not live and sets data
        // type 1.
        run(period, new SeekMapping.Unseekable(5_000_000), 9);
        assertFalse(source.live);
        assertEquals(1, period.dataType);
        // With this duration value, the period and its source both become live, the period becomes
        // prepared, and the data type becomes 7.
        run(period, new SeekMapping.Unseekable(-9223372036854775807L), 9);
        assertTrue(period.live && source.live && period.prepared);
        assertEquals(7, period.dataType);
    }

    @Test
    public void newSurfaceReplacesAndReleasesTheOldOne() {
        SphericalSurfaceView view = new SphericalSurfaceView();
        // An existing texture and surface are installed first, so that the dispatch has an old
        // surface to replace.
        view.surfaceTexture = new SurfaceTexture(0);
        Surface old = view.surface = new Surface(view.surfaceTexture);
        view.surfaceListeners.add(got::add);
        SurfaceTexture texture = new SurfaceTexture(1);
        // Type 14 with a new texture makes the view keep that texture, create a new surface and
        // pass it to each listener, and release the old surface, which then reports invalid.
        run(view, texture, 14);
        assertEquals(texture, view.surfaceTexture);
        assertEquals(List.of(view.surface), got);
        assertFalse(old.isValid());
    }

    @Test
    public void localObserversGetACopyOfTheTables() {
        InvalidationTracker tracker = new InvalidationTracker();
        InvalidationTracker.Observer local = new InvalidationTracker.Observer() {
            @Override
            public void onInvalidated(String[] tables) {
                got.add(tables);
            }
        };
        InvalidationTracker.Observer remote = new MultiInstanceInvalidationClient.RemoteObserver() {
            @Override
            public void onInvalidated(String[] tables) {
                got.add("remote");
            }
        };
        // One plain observer and one remote observer are registered, so the test can check which
        // of them the client notifies.
        tracker.observerMap.putIfAbsent(local, new InvalidationTracker.ObserverWrapper(local));
        tracker.observerMap.putIfAbsent(remote, new InvalidationTracker.ObserverWrapper(remote));
        String[] tables = {"history", "keep"};
        // Only the local observer is called (got holds one entry). It receives an array with the
        // same table names that is a different object from the one passed in, so changes on either
        // side don't reach the other.
        run(new MultiInstanceInvalidationClient(tracker), tables, 15);
        assertEquals(1, got.size());
        assertEquals(List.of(tables), List.of((String[]) got.get(0)));
        assertNotSame(tables, got.get(0));
    }
}
