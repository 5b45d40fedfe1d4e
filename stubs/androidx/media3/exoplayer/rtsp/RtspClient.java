// Stand-in for media3's RtspClient: only the fields and members DispatchRunnable's case 8 uses.
package androidx.media3.exoplayer.rtsp;

import android.net.Uri;
import android.util.SparseArray;

import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

import streaming.DescribeResponse;
import streaming.PendingRequest;
import streaming.PlayResponse;

public class RtspClient {

    /** The connection's message channel: sends one message, given as its lines. */
    public interface Channel {
        void send(List<String> message);
    }

    public RtspMediaPeriod.InternalListener sessionInfoListener;
    public String userAgent;
    public final SparseArray<PendingRequest> pendingRequests = new SparseArray<>();
    public final MessageSender messageSender = new MessageSender(this);
    public Uri uri;
    public Channel messageChannel;
    /** The user info of the address, or null. */
    public String userInfo;
    public String sessionId;
    public long sessionTimeoutMs;
    public Object keepAliveMonitor;
    public RtspMessageUtil.RtspAuthenticationInfo authenticationInfo;
    public int rtspState = -1;
    public boolean receivedAuthorizationRequest;

    /** Goes on with the next track's SETUP. */
    public void continueSetupRtspTrack() {
    }

    /** Would log the message. */
    public static void maybeLogMessage(RtspClient client, List<String> message) {
    }

    /** Reports the error to the session listener. */
    public static void dispatchRtspError(RtspClient client, Throwable error) {
        client.sessionInfoListener.onSessionTimelineRequestFailed(error.getMessage(), error);
    }

    /** Hands the parsed responses on. */
    public static class MessageListener {
        public final RtspClient client;

        public MessageListener(RtspClient client) {
            this.client = client;
        }

        public void onDescribeResponseReceived(DescribeResponse response) {
        }

        public void onPauseResponseReceived() {
        }

        public void onPlayResponseReceived(PlayResponse response) {
        }
    }

    /** Numbers the requests (CSeq) and keeps each one pending until its response. */
    public static class MessageSender {
        public final RtspClient client;
        public int cSeq;
        private PendingRequest lastRequest;

        public MessageSender(RtspClient client) {
            this.client = client;
        }

        public PendingRequest getRequestWithCommonHeaders(int method, String sessionId, Map<String, String> headers, Uri uri) {
            RtspHeaders.Builder builder = new RtspHeaders.Builder(client.userAgent, sessionId, cSeq++);
            headers.forEach((name, value) -> builder.addAll(List.of(name + ": " + value)));
            return new PendingRequest(uri, method, new RtspHeaders(builder));
        }

        /** Sends the last request again, under a new CSeq. */
        public void retryLastRequest() {
            sendRequest(getRequestWithCommonHeaders(lastRequest.method, client.sessionId, ImmutableMap.of(), lastRequest.uri));
        }

        public void sendRequest(PendingRequest request) {
            client.pendingRequests.put(Integer.parseInt(request.headers.get("CSeq")), request);
            lastRequest = request;
        }
    }
}
