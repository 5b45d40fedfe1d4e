package event;

import org.greenrobot.eventbus.EventBus;

/**
 * A player error: a message, or a type (0 an address the player cannot take, 1 a timeout).
 */
public final class ErrorEvent {

    public static final int URL = 0;
    public static final int TIMEOUT = 1;

    public final int type;
    public final String msg;

    public ErrorEvent(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public static void msg(String msg) {
        EventBus.getDefault().post(new ErrorEvent(-1, msg));
    }

    public static void type(int type) {
        EventBus.getDefault().post(new ErrorEvent(type, ""));
    }
}
