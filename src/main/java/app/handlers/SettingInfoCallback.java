/*
 * On success, refreshes the settings screen's config display, then blanks and saves the JSON of
 * the current video config. It reloads that config into the screen unless the config reports
 * itself empty.
 */
package app.handlers;

import callback.BaseCallback;

import com.zy.android.tv.ui.activity.SettingActivity;

import config.VodConfig;

public final class SettingInfoCallback extends BaseCallback {
    public final SettingActivity activity;

    public SettingInfoCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.refreshConfig();
        final var source = VodConfig.Loader.INSTANCE.getConfig();
        source.setJson("");
        source.save();
        if (!source.isEmpty()) {
            activity.loadConfig(source);
        }
    }
}
