// Stand-in for media3's ProgressiveMediaSource: keeps the source info DispatchRunnable's case 9 refreshes.
package source;

public class ProgressiveSource implements ProgressivePeriod.Listener {

    public long durationUs;
    public boolean seekable;
    public boolean live;

    @Override
    public void onSourceInfoRefreshed(long durationUs, boolean seekable, boolean live) {
        this.durationUs = durationUs;
        this.seekable = seekable;
        this.live = live;
    }
}
