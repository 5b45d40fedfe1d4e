package dialog;

import android.app.Activity;

/**
 * The slider of the danmu text's scale.
 */
public final class DanmuSizeDialog extends SliderDialog {

    public DanmuSizeDialog(Activity activity) {
        super(activity, 0.5f, 2.0f, 0.1f);
    }
}
