/*
 * Handles clicks on the user screen by mode: 0 runs the VIP flow, 1 opens the history screen, and
 * any other value runs AppListTask mode 0 in the background.
 */
package app.handlers;

import android.view.View;

import com.zy.android.tv.App;
import com.zy.android.tv.ui.activity.HistoryActivity;
import com.zy.android.tv.ui.activity.UserActivity;

import app.support.Notifier;
import session.UserSession;

public final class UserVipClickListener implements View.OnClickListener {

    public final int mMode;

    public final UserActivity activity;

    public UserVipClickListener(UserActivity ua, int mode) {
        this.mMode = mode;
        this.activity = ua;
    }

    @Override
    public final void onClick(View v) {
        switch (mMode) {
            case 0: // vip button click
                if (!UserSession.isLogin()) {
                    Notifier.showToast("请先登录");
                    activity.showLogin();
                } else if (activity.userInfo.getVipendtime() == 88888888) {
                    Notifier.showToast("您已是永久会员");
                } else {
                    // The loading indicator is shown first, then AppListTask mode 1 runs off the
                    // main thread; this is reached only when logged in and not permanent.
                    Notifier.showLoading(activity);
                    App.runInBackground(new AppListTask(activity, 1));
                }
                break;
            case 1: // history button click
                HistoryActivity.start(activity);
                break;
            default:
                App.runInBackground(new AppListTask(activity, 0));
                break;
        }
    }
}
