// Stand-in for media3's RtspMediaPeriod: only its session listener, as DispatchRunnable's case 8 calls it.
package androidx.media3.exoplayer.rtsp;

public final class RtspMediaPeriod {

    /** Told when the session timeline cannot be had. */
    public static class InternalListener {
        public void onSessionTimelineRequestFailed(String message, Throwable error) {
        }
    }
}
