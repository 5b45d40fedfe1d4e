/*
 * Parses the user-info reply for a LiveActivity and stores it on the activity and in UserSession,
 * then decides how playback continues. For a VIP user (vip above 0), vip is set to true, and
 * onUserChecked runs only if the presenter is not already playing. Every other outcome, including
 * a reply that fails to parse or a code other than 1, calls onUserChecked, shows a tip and starts
 * LiveTask kind 4 in the background. An error finishes the activity.
 */
package app.handlers;

import callback.BaseCallback;

import com.zy.android.tv.App;
import com.zy.android.tv.bean.UserBean;
import com.zy.android.tv.ui.activity.LiveActivity;

import session.UserSession;
import app.support.Notifier;

public final class LiveUserCallback extends BaseCallback {
    public final LiveActivity activity;

    public LiveUserCallback(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String str) {
        this.activity.userBean = UserBean.objectFromData(str);
        UserBean userBean = this.activity.userBean;
        if (userBean != null && userBean.getCode() == 1 && this.activity.userBean.getData() != null && this.activity.userBean.getData().getUserinfo() != null) {
            LiveActivity liveActivity = this.activity;
            liveActivity.userInfo = liveActivity.userBean.getData().getUserinfo();
            LiveActivity liveActivity2 = this.activity;
            // A non-VIP user is still saved to the session and then falls through to the shared
            // tail below.
            if (liveActivity2.userInfo != null) {
                UserSession.save(liveActivity2.userBean);
                if (this.activity.userInfo.getVip() > 0) {
                    if (!this.activity.mPresenter.isPlaying()) {
                        this.activity.onUserChecked();
                    }
                    this.activity.vip = true;
                    return;
                }
            }
        } else {
            // An incomplete reply stores null in UserSession.
            UserSession.save(null);
        }
        LiveActivity liveActivity3 = this.activity;
        liveActivity3.onUserChecked();
        Notifier.showTip(liveActivity3);
        App.runInBackground(new LiveTask(liveActivity3, 4));
    }

    @Override
    public final void onError(String str) {
        this.activity.finish();
    }
}
