package dialog;

import androidx.appcompat.app.AlertDialog;

import com.zy.android.tv.ui.activity.SettingCustomActivity;

import databinding.DialogPromptBinding;

/**
 * Offers to install the X5 kernel when X5 is chosen without one.
 */
public final class X5WebViewDialog {

    public final SettingCustomActivity activity;
    public DialogPromptBinding binding;
    public AlertDialog dialog;

    public X5WebViewDialog(SettingCustomActivity activity) {
        this.activity = activity;
    }
}
