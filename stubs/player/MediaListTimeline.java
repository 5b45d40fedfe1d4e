// Stand-in for media3's PlaylistTimeline: the child timelines DispatchRunnable's case 1 reads.
package player;

import media.MediaTimeline;

public class MediaListTimeline extends MediaTimeline {

    public final MediaTimeline[] childTimelines;

    public MediaListTimeline(MediaTimeline... childTimelines) {
        this.childTimelines = childTimelines;
    }

    @Override
    public boolean isEmpty() {
        return childTimelines.length == 0;
    }
}
