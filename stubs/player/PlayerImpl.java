// Stand-in for media3's ExoPlayerImpl: the state DispatchRunnable's case 1 updates; nothing is played.
package player;

import java.util.ArrayList;
import java.util.List;

import media.MediaTimeline;

import source.MediaItemSource;

public class PlayerImpl {

    public PlaybackState playbackState;
    public int pendingOperationAcks;
    public int pendingDiscontinuityReason;
    public boolean pendingDiscontinuity;
    public int pendingPlayWhenReadyReason;
    public int maskingWindowIndex;
    public long maskingWindowPositionMs;
    public final List<SourceHolder> sourceHolders = new ArrayList<>();

    public PlayerImpl(PlaybackState playbackState) {
        this.playbackState = playbackState;
    }

    /** Each period here starts at the start of its window. */
    public long periodPositionToWindowPosition(MediaTimeline timeline, MediaItemSource.PeriodKey periodId, long positionUs) {
        return positionUs;
    }

    /**
     * Only stores the new state and ignores every other argument, while media3's compares the old
     * state with the new one and tells its listeners what changed.
     */
    public void updatePlaybackState(PlaybackState state, int timelineChangeReason, int playWhenReadyReason, boolean positionDiscontinuity,
            int discontinuityReason, long discontinuityPositionUs, int oldMaskingWindowIndex, boolean repeatCurrentItem) {
        playbackState = state;
    }

    /** MediaSourceHolderSnapshot. */
    public static final class SourceHolder {
        public MediaTimeline timeline;
    }
}
