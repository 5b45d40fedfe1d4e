package player;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import bean.Result;

import com.zy.android.tv.App;

import config.VodConfig;

import engine.EnginePlayer;

import event.ErrorEvent;

import java.util.Locale;
import java.util.Map;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

/**
 * The app's player: one engine of two (0 exo, 1 ijk), with hard or soft decoding, a speed and a
 * scale, shown in the view it is attached to.
 */
public final class Presenter {

    public final EnginePlayer exo = new EnginePlayer();
    public IjkVideoView ijk;
    public int player;
    /** 1 decodes in hardware, 0 in software. */
    public int decode = 1;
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

    public boolean isIjk() {
        return player == 1;
    }

    public boolean isExo() {
        return player == 0;
    }

    /** An address no engine can take: none, or of an unknown scheme. */
    public boolean isIllegal(String url) {
        String scheme = Uri.parse(url == null ? "" : url).getScheme();
        return scheme == null || !scheme.matches("https?|rtmp|rtsp|rtp|udp|file|content");
    }

    /** Reports a timeout when the address has not started playing by then. */
    public void setTimeout(Map<String, String> headers, String url, int timeout) {
        App.replaceDelayed(timeoutTask, timeout);
    }

    private final Runnable timeoutTask = () -> {
        if (!isPlaying()) ErrorEvent.type(ErrorEvent.TIMEOUT);
    };

    /** Plays a play result's first address; with parse through the config's parse. */
    public void start(Result result, boolean parse) {
        String url = result.url.values.isEmpty() ? "" : result.url.values.get(0);
        if (parse && VodConfig.Loader.INSTANCE.parse != null) url = VodConfig.Loader.INSTANCE.parse.getAsJsonObject().get("url").getAsString() + url;
        start(url, 0);
    }

    public void togglePlayer() {
        stop();
        player = player == 1 ? 0 : 1;
    }

    public void toggleDecode() {
        decode = 1 - decode;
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
