package action;

/**
 * A link in a video's title (CardClickListener's default kind); owner is the VideoActivityCallback
 * of that screen. The video screen of this program shows no such link, so nothing creates one.
 */
public final class VideoTitleAction {
    public Object owner;
}
