// Stand-in for media3's DefaultDrmSessionManager: the state DispatchRunnable's case 5 reads; sessions are plain handles.
package drm;

import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import media.MediaFormat;

public class DrmManager {

    public int prepareCount;
    public Looper playbackLooper;
    public final Set<PreacquiredSession> preacquiredSessions = new HashSet<>();

    /**
     * Ignores all of its arguments and skips media3's check that the manager is prepared, and
     * returns a new plain object each call instead of a DRM session.
     */
    public Object acquireSession(Looper looper, DrmEventListener.EventDispatcher dispatcher, MediaFormat format, boolean placeholder) {
        return new Object();
    }

    /** PreacquiredSessionReference. */
    public static final class PreacquiredSession {
        public final DrmManager manager;
        public final DrmEventListener.EventDispatcher eventDispatcher;
        public boolean released;
        public Object session;

        public PreacquiredSession(DrmManager manager, DrmEventListener.EventDispatcher eventDispatcher) {
            this.manager = manager;
            this.eventDispatcher = eventDispatcher;
        }
    }
}
