// Stand-in for media3's AudioRendererEventListener: the calls DispatchRunnable's cases 2-4 make.
package audio;

import android.os.Handler;

import player.DecoderStats;

/**
 * The dispatcher here only holds its handler and listener and posts nothing, while media3's posts
 * each event to its listener.
 */
public interface AudioListener {

    void onAudioDecoderStats(DecoderStats stats);

    void onAudioError(Exception error);

    /** EventDispatcher. */
    final class EventDispatcher {
        public final Handler handler;
        public final AudioListener listener;

        public EventDispatcher(Handler handler, AudioListener listener) {
            this.handler = handler;
            this.listener = listener;
        }
    }
}
