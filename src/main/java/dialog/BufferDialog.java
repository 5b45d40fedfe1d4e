package dialog;

import android.app.Activity;

/**
 * The slider of the player's buffer, 1 to 15.
 */
public final class BufferDialog extends SliderDialog {

    public BufferDialog(Activity activity) {
        super(activity, 1, 15, 1);
    }
}
