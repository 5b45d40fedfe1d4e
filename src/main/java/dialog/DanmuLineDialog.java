package dialog;

import android.app.Activity;

/**
 * The slider of the rows of danmu.
 */
public final class DanmuLineDialog extends SliderDialog {

    public DanmuLineDialog(Activity activity) {
        super(activity, 1, 10, 1);
    }
}
