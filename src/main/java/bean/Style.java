package bean;

/**
 * The shape of a video card: its picture's height to width.
 */
public class Style {

    public final float ratio;

    public Style(float ratio) {
        this.ratio = ratio;
    }

    /** Portrait posters. */
    public static Style getDefault() {
        return new Style(4 / 3f);
    }
}
