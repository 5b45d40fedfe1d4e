// Stand-in for media3's Timeline: only isEmpty(), which DispatchRunnable's case 1 asks.
package media;

public abstract class MediaTimeline {

    public abstract boolean isEmpty();
}
