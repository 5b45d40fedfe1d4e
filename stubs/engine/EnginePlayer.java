package engine;

import java.util.List;

import media.SourceEntry;

/**
 * Stand-in for the media3 player engine: it keeps the state a player reports (source, playing,
 * position, duration, speed) and decodes nothing. A source's duration stays unknown (0) until the
 * engine is told one.
 */
public class EnginePlayer {

    public final Thread thread = Thread.currentThread();
    public String url;
    public boolean playing;
    public long position;
    public long duration;
    public float speed = 1;

    public void setUrl(String url) {
        this.url = url;
        position = 0;
        duration = 0;
    }

    /** The engine is used from the thread that made it, as media3's is. */
    public void verifyThread() {
        if (Thread.currentThread() != thread) throw new IllegalStateException("Player is accessed on the wrong thread");
    }

    /** Takes the source at index (or the first, for -1) and starts there when position is known. */
    public void setSources(List<SourceEntry> sources, int index, long position, boolean reset) {
        setUrl(sources.get(Math.max(index, 0)).url);
        if (position > 0) this.position = position;
    }

    public void prepare() {
        playing = url != null;
    }

    public void play() {
        playing = url != null;
    }

    public void pause() {
        playing = false;
    }

    public void seekTo(long position) {
        this.position = Math.max(0, position);
    }

    public long getCurrentPosition() {
        return position;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaybackSpeed(float speed) {
        this.speed = speed;
    }

    public void release() {
        url = null;
        playing = false;
    }
}
