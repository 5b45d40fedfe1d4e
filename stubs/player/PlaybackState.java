// Stand-in for media3's PlaybackInfo: the fields DispatchRunnable's case 1 reads.
package player;

import media.MediaTimeline;

import source.MediaItemSource;

/**
 * Holds only four of the fields of media3's PlaybackInfo, and has none of its copy-with methods.
 */
public final class PlaybackState {

    public final MediaTimeline timeline;
    public final MediaItemSource.PeriodKey periodId;
    public final long discontinuityStartUs;
    public final long positionUs;

    public PlaybackState(MediaTimeline timeline, MediaItemSource.PeriodKey periodId, long discontinuityStartUs, long positionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.discontinuityStartUs = discontinuityStartUs;
        this.positionUs = positionUs;
    }
}
