/*
 * Shows an input dialog prefilled with the current video config's address. On confirm it trims the
 * text, stores it as a new type 0 config, has VodConfig switch to that config, and then shows a
 * toast with the outcome.
 */
package dialog;

import androidx.appcompat.app.AlertDialog;

import app.support.Notifier;

import callback.BaseCallback;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zy.android.tv.R;
import com.zy.android.tv.ui.activity.SettingPlayerActivity;

import config.VodConfig;

import databinding.DialogInputBinding;

import model.Config;

/**
 * Asks for a video-source config's address; the config is stored and loaded.
 */
public final class ConfigDialog {

    public final DialogInputBinding binding;
    public final AlertDialog dialog;

    public ConfigDialog(SettingPlayerActivity activity) {
        binding = DialogInputBinding.inflate(activity.getLayoutInflater());
        binding.title.setText(R.string.setting_config);
        binding.input.setText(VodConfig.Loader.INSTANCE.getConfig().url);
        binding.confirm.setOnClickListener(view -> load(binding.input.getText().toString().trim()));
        dialog = new MaterialAlertDialogBuilder(activity, 0).setView(binding.root).create();
    }

    public void show() {
        dialog.show();
    }

    /**
     * The dialog closes at once while loading goes on in the background, and the toasts appear
     * later on the main thread.
     */
    private void load(String url) {
        Config config = Config.create(0);
        config.url = url;
        VodConfig.Loader.INSTANCE.load(config.save(), new BaseCallback() {
            @Override
            public void onSuccess() {
                Notifier.showToastResource(R.string.config_loaded);
            }

            @Override
            public void onError(String msg) {
                // An empty message means the address was empty or the answer had no text, since a
                // new config has no cached text to fall back on; any other message is shown as is.
                if (msg.isEmpty()) Notifier.showToastResource(R.string.config_empty);
                else Notifier.showToast(msg);
            }
        });
        dialog.dismiss();
    }
}
