package app.handlers;

import com.zy.android.tv.App;
import com.zy.android.tv.ui.activity.SettingActivity;

import server.Tasks;

/**
 * Clears the cache away from the main thread, then shows its size again.
 */
public final class SettingCallback implements Runnable {

    public final SettingActivity activity;

    public SettingCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Tasks.job.run();
        App.runOnMain(new SettingCacheCallback(activity)::onSuccess);
    }
}
