package player;

import android.view.View;
import android.view.ViewGroup;

import engine.EnginePlayer;

import java.util.Locale;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

/**
 * The app's player: one engine of two (0 exo, 1 ijk), with hard or soft decoding, a speed and a
 * scale, shown in the view it is attached to.
 */
public final class Presenter {

    public final EnginePlayer exo = new EnginePlayer();
    public IjkVideoView ijk;
    public int player;
    public boolean hardDecode = true;
    public int render;
    public int scale;
    public View view;
    private float speed = 1;

    /** Shows the engine in the view, with the render surface the settings name. */
    public void attach(int render, ViewGroup view) {
        this.render = render;
        this.view = view;
        if (ijk == null) ijk = new IjkVideoView(view.getContext(), null);
        view.removeAllViews();
        if (player == 1) view.addView(ijk);
    }

    public EnginePlayer engine() {
        return player == 1 ? ijk.engine : exo;
    }

    public void setPlayer(int player) {
        this.player = player;
    }

    public void togglePlayer() {
        stop();
        player = player == 1 ? 0 : 1;
    }

    public void toggleDecode() {
        hardDecode = !hardDecode;
    }

    public void start(String url, long position) {
        EnginePlayer engine = engine();
        engine.setUrl(url);
        engine.setPlaybackSpeed(speed);
        engine.prepare();
        engine.seekTo(position);
    }

    public void stop() {
        engine().release();
    }

    public boolean isPlaying() {
        return engine().isPlaying();
    }

    public void play() {
        engine().play();
    }

    public void pause() {
        engine().pause();
    }

    public long getPosition() {
        return engine().getCurrentPosition();
    }

    public long getDuration() {
        return engine().getDuration();
    }

    public void seekTo(long position) {
        engine().seekTo(position);
    }

    public float getSpeed() {
        return speed;
    }

    /** Applies the speed and gives its label. */
    public String setSpeed(float speed) {
        this.speed = speed;
        engine().setPlaybackSpeed(speed);
        return String.format(Locale.US, "%.2f", speed);
    }

    /** The next speed: 0.25 faster, wrapping from 5 to 0.25. */
    public String addSpeed() {
        return setSpeed(speed + 0.25f > 5 ? 0.25f : speed + 0.25f);
    }

    /** "mm:ss", or "h:mm:ss" from an hour on. */
    public String formatTime(long millis) {
        long seconds = millis / 1000;
        return seconds >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60) : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
