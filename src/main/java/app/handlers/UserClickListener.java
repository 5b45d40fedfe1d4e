/*
 * Routes clicks on the user screen by mode: 0 opens login unless the user is already logged in, 1
 * opens the keep list, and any other value opens the settings navigation screen.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.zy.android.tv.ui.activity.KeepActivity;
import com.zy.android.tv.ui.activity.SettingNavActivity;
import com.zy.android.tv.ui.activity.UserActivity;

import app.support.Notifier;
import session.UserSession;

public final class UserClickListener implements View.OnClickListener {

    public final int mMode;

    public final UserActivity activity;

    public UserClickListener(UserActivity ua, int mode) {
        this.mMode = mode;
        this.activity = ua;
    }

    @Override
    public final void onClick(View v) {
        switch (mMode) {
            case 0: // login click
                // A logged-in user gets a toast saying they are already logged in and that a long
                // press logs out.
                if (!UserSession.isLogin())
                    activity.showLogin();
                else
                    Notifier.showToast("您已登录,长按可退出登录");
                break;
            case 1: // keep click
                KeepActivity.start(activity);
                break;
            default: // settings click
                activity.startActivity(new Intent(activity, SettingNavActivity.class));
                break;
        }
    }
}
