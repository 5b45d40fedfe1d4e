// Stand-in for media3's VideoRendererEventListener: the calls DispatchRunnable's cases 11-13 make.
package video;

import media.VideoDimensions;

import player.DecoderStats;

public interface VideoListener {

    void onVideoError(Exception error);

    void onVideoDecoderStats(DecoderStats stats);

    void onVideoSizeChanged(VideoDimensions size);

    /** EventDispatcher. */
    final class EventDispatcher {
        public final VideoListener listener;

        /**
         * Unlike media3's, this takes no Handler and posts no calls.
         */
        public EventDispatcher(VideoListener listener) {
            this.listener = listener;
        }
    }
}
