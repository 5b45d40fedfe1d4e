// Stand-in for media3's DrmSessionEventListener: the call DispatchRunnable's case 6 makes.
package drm;

import source.MediaItemSource;

/**
 * The dispatcher here holds no listeners, unlike media3's, so it has nothing to tell of an event.
 */
public interface DrmEventListener {

    void onDrmSessionEvent(int windowIndex, MediaItemSource.PeriodKey mediaPeriodId);

    /** EventDispatcher. */
    final class EventDispatcher {
        public final int windowIndex;
        public final MediaItemSource.PeriodKey mediaPeriodId;

        public EventDispatcher(int windowIndex, MediaItemSource.PeriodKey mediaPeriodId) {
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }
    }
}
