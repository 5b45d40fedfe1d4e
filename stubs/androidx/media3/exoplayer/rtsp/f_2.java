// Stand-in for media3's RtspMediaPeriod (R8 name f_2): only its session listener, as DispatchRunnable's case 8 calls it.
package androidx.media3.exoplayer.rtsp;

public final class f_2 {

    /** InternalListener: told when the session timeline cannot be had. */
    public static class b_2 {
        public void c(String message, Throwable error) {
        }
    }
}
