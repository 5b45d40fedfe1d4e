/*
 * Handles the result of a login attempt from the live activity. An error is logged, shown as a
 * toast and closes the activity; success logs the data, shows a success toast, then calls
 * initUser() before loadLive().
 */
package app.handlers;

import android.util.Log;

import callback.BaseCallback;

import com.zy.android.tv.ui.activity.LiveActivity;

import app.support.Notifier;

public final class LoginCallback extends BaseCallback {

    public final LiveActivity activity;

    public LoginCallback(LiveActivity live) {
        this.activity = live;
    }

    @Override
    public final void onError(String error) {
        Log.d("TAG", "error: " + error);
        Notifier.showToast(error);
        activity.finish();
    }

    @Override
    public final void onSuccess(String data) {
        Log.d("TAG", "success: " + data);
        Notifier.showToast("登录成功");
        activity.initUser();
        activity.loadLive();
    }
}
