package input;

import android.view.KeyEvent;

public final class KeyHelper {

    /** The release of back, enter or the D-pad's center closes a dialog. */
    public static boolean isDismissKey(KeyEvent event) {
        int code = event.getKeyCode();
        return event.getAction() == KeyEvent.ACTION_UP && (code == KeyEvent.KEYCODE_BACK || code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_DPAD_CENTER);
    }
}
