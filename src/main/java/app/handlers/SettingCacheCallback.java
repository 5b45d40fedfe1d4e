package app.handlers;

import com.zy.android.tv.db.AppDatabase;
import com.zy.android.tv.ui.activity.SettingActivity;

public final class SettingCacheCallback extends com.bumptech.glide.f_2 {
    public final SettingActivity activity;

    public SettingCacheCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void v0() {
        // Shows the cache size reported by AppDatabase.
        activity.binding.cacheSize.setText(AppDatabase.getCacheSize());
    }
}
