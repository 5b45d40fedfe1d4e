package dialog;

import android.app.Activity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Shows a long text whole.
 */
public final class TextDialog {

    public static void show(Activity activity, CharSequence text) {
        new MaterialAlertDialogBuilder(activity, 0).setMessage(text).show();
    }
}
