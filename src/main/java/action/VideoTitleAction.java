package action;

/**
 * The title link of a video whose id is an address (CardClickListener's default kind); owner is
 * the VideoActivityCallback of that screen.
 */
public final class VideoTitleAction {
    public final Object owner;

    public VideoTitleAction(Object owner) {
        this.owner = owner;
    }
}
