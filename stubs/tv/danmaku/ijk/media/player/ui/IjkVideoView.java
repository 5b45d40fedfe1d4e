package tv.danmaku.ijk.media.player.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.FrameLayout;

import engine.EnginePlayer;

import java.util.Map;

/**
 * Stand-in for ijkplayer's video view: a view holding the state a player reports, decoding nothing.
 */
public class IjkVideoView extends FrameLayout {

    public final EnginePlayer engine = new EnginePlayer();
    public Map<String, String> headers;
    public Drawable artwork;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes an address with its headers, and starts it. */
    public void setMediaSource(Pair<String, Map<String, String>> source) {
        engine.setUrl(source.first);
        headers = source.second;
        engine.prepare();
    }

    public void setDefaultArtwork(Drawable artwork) {
        this.artwork = artwork;
    }
}
