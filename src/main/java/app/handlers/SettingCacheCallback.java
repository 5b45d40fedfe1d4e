/*
 * After a cache operation succeeds, reads the current cache size from the database helper and
 * writes it into the settings screen's cache-size label.
 */
package app.handlers;

import callback.BaseCallback;

import com.zy.android.tv.db.AppDatabase;
import com.zy.android.tv.ui.activity.SettingActivity;

public final class SettingCacheCallback extends BaseCallback {
    public final SettingActivity activity;

    public SettingCacheCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.binding.cacheSize.setText(AppDatabase.getCacheSize());
    }
}
