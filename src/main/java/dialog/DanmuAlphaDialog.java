package dialog;

import android.app.Activity;

/**
 * The slider of the danmu's opacity.
 */
public final class DanmuAlphaDialog extends SliderDialog {

    public DanmuAlphaDialog(Activity activity) {
        super(activity, 0.1f, 1.0f, 0.1f);
    }
}
