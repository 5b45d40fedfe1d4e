// Stand-in for media3's ProgressiveMediaPeriod: the state DispatchRunnable's case 9 sets from a seek map.
package source;

import extractor.SeekMapping;

public class ProgressivePeriod {

    public final Listener listener;
    public SeekMapping seekMapping;
    public Object icyHeaders;
    public long durationUs = -9223372036854775807L;
    public boolean lengthKnown;
    public boolean live;
    public int dataType = 1;
    public boolean prepared;

    public ProgressivePeriod(Listener listener) {
        this.listener = listener;
    }

    /**
     * Marks the period prepared at once, while media3's waits for a seek map and for each track's
     * format, then tells its callback.
     */
    public void maybeFinishPrepare() {
        prepared = true;
    }

    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean seekable, boolean live);
    }
}
