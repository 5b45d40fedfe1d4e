package event;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the screens that something they show has changed.
 */
public final class RefreshEvent {

    public static final int CONFIG = 0;
    public static final int VIDEO = 1;
    public static final int HISTORY = 2;
    public static final int QUALITY = 3;
    public static final int KEEP = 6;
    public static final int SIZE = 7;

    public final int type;

    public RefreshEvent(int type) {
        this.type = type;
    }

    public static void config() {
        EventBus.getDefault().post(new RefreshEvent(CONFIG));
    }

    public static void video() {
        EventBus.getDefault().post(new RefreshEvent(VIDEO));
    }

    public static void history() {
        EventBus.getDefault().post(new RefreshEvent(HISTORY));
    }

    /** A new config is loaded: everything it feeds is refreshed. */
    public static void broadcast() {
        config();
        video();
        history();
    }
}
