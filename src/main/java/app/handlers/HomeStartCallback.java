/*
 * Handles the outcome of a home-screen start-up step for HomeActivity. On success it handles the
 * activity's current intent, broadcasts a refresh and shows the optional message. On failure it
 * takes one of three recovery branches. After the branch, it always schedules HandlerTask 1,
 * resets the current vod to an empty Vod and shows the error text.
 */
package app.handlers;

import android.content.Intent;
import android.text.TextUtils;

import callback.BaseCallback;

import com.permissionx.guolindev.PermissionX;
import com.zy.android.tv.App;
import com.zy.android.tv.db.AppDatabase;
import com.zy.android.tv.ui.activity.HomeActivity;
import com.zy.android.tv.ui.custom.ProgressLayout;

import app.support.Notifier;
import callbacks.ActivityCallback;
import event.RefreshEvent;
import model.Vod;
import runnables.DelayedTask;

public final class HomeStartCallback extends BaseCallback {

    public final HomeActivity activity;
    public final String message;

    public HomeStartCallback(HomeActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void onSuccess() {
        Intent intent = activity.getIntent();
        activity.handleIntent(intent);
        RefreshEvent.broadcast();

        // TextUtils.isEmpty covers both null and "", so neither one shows a toast.
        if (!TextUtils.isEmpty(message)) {
            Notifier.showToast(message);
        }
    }

    @Override
    public final void onError(String error) {
        // The storage permission request happens only when the error text is empty and the backup
        // file exists; its result goes to ActivityCallback with code 11.
        if (TextUtils.isEmpty(error) && AppDatabase.getBackupFile().exists()) {
            // A database backup is present: ask for storage access
            PermissionX.init(activity).permissions("android.permission.WRITE_EXTERNAL_STORAGE").request(new ActivityCallback(activity, 11));
        } else if (activity.getHomeFragment().loaded) {
            activity.getHomeFragment().binding.progressLayout.setState(ProgressLayout.CONTENT);
        } else {
            App.replaceDelayed(new DelayedTask(this, 28), 1000L);
        }
        // These last three steps run in every branch above. The HandlerTask is scheduled 5000 ms
        // after the error.
        App.replaceDelayed(new HandlerTask(this, 1), 5000L);
        activity.currentVod = new Vod();
        Notifier.showToast(error);
    }
}
