package dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import app.handlers.SearchEditorListener;

import com.bumptech.glide.f_2;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zy.android.tv.R;

import databinding.DialogInputBinding;

/**
 * The login of a screen that needs a user; the callback gets the token of the user logged in.
 */
public final class LoginDialog {

    public final Activity activity;
    public final f_2 callback;
    public final DialogInputBinding binding;
    public final AlertDialog dialog;

    public LoginDialog(Activity activity, f_2 callback) {
        this.activity = activity;
        this.callback = callback;
        binding = DialogInputBinding.inflate(activity.getLayoutInflater());
        binding.title.setText(R.string.login_title);
        binding.input.setOnEditorActionListener(new SearchEditorListener(this, 1));
        dialog = new MaterialAlertDialogBuilder(activity, 0).setView(binding.root).create();
    }

    public void show() {
        dialog.show();
    }
}
