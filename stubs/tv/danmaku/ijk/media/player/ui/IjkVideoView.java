package tv.danmaku.ijk.media.player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import engine.EnginePlayer;

/**
 * Stand-in for ijkplayer's video view: a view holding the state a player reports, decoding nothing.
 */
public class IjkVideoView extends FrameLayout {

    public final EnginePlayer engine = new EnginePlayer();

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
