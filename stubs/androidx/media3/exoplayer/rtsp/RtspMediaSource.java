// Stand-in for media3's RtspMediaSource: only the two playback exceptions DispatchRunnable's case 8 reports.
package androidx.media3.exoplayer.rtsp;

import java.io.IOException;

public final class RtspMediaSource {

    /** RtspPlaybackException. */
    public static class c_2 extends IOException {
        public c_2(String message) {
            super(message);
        }

        public c_2(Throwable cause) {
            super(cause);
        }
    }

    /** RtspUdpUnsupportedTransportException: a 461 to a SETUP that asked for UDP. */
    public static final class d_2 extends c_2 {
        public d_2(String message) {
            super(message);
        }
    }
}
