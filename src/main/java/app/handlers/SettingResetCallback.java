/*
 * On success, blanks and saves the JSON of the current video config. Unlike SettingInfoCallback,
 * the screen refresh comes after the save and no reload follows.
 */
package app.handlers;

import callback.BaseCallback;

import com.zy.android.tv.ui.activity.SettingActivity;

import config.VodConfig;

public final class SettingResetCallback extends BaseCallback {
    public final SettingActivity activity;

    public SettingResetCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        final var source = VodConfig.Loader.INSTANCE.getConfig();
        source.setJson("");
        source.save();
        activity.refreshConfig();
    }
}
