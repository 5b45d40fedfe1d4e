/*
 * Reports the outcome of a login started from the video screen. Success logs, shows a confirmation
 * toast and refreshes the activity's user display. Failure logs the message and shows it as a
 * toast.
 */
package app.handlers;

import android.util.Log;

import callback.BaseCallback;

import com.zy.android.tv.ui.activity.VideoActivity;

import app.support.Notifier;

public final class LoginCallback2 extends BaseCallback {
    public final VideoActivity activity;

    public LoginCallback2(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String res) {
        Log.d("TAG", "success");
        Notifier.showToast("登录成功");
        activity.updateUser();
    }

    @Override
    public void onError(String msg) {
        Log.d("TAG", "error: " + msg);
        Notifier.showToast(msg);
    }
}
