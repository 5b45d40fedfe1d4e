// Stand-in for media3's ExoPlayerImplInternal: only its playback update, as DispatchRunnable's case 1 reads it.
package player;

public final class PlayerInternal {

    /** PlaybackInfoUpdate. */
    public static final class PlaybackUpdate {
        public final PlaybackState playbackState;
        public int operationAcks;
        public boolean positionDiscontinuity;
        public int discontinuityReason;
        public boolean hasPlayWhenReadyReason;
        public int playWhenReadyReason;

        public PlaybackUpdate(PlaybackState playbackState) {
            this.playbackState = playbackState;
        }
    }
}
