/*
 * Handles a token-check reply for UserActivity. A parsed reply with code 1 and non-null data is
 * saved to UserSession, and updateUser runs after every success, saved or not. An error is only
 * logged, so the session and the screen stay unchanged.
 */
package app.handlers;

import android.util.Log;

import callback.BaseCallback;

import com.zy.android.tv.bean.UserBean;
import com.zy.android.tv.ui.activity.UserActivity;

import session.UserSession;

public final class UserTokenCallback extends BaseCallback {
    public final UserActivity activity;

    public UserTokenCallback(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(String str) {
        Log.d("TAG", "token有效: " + str);
    }

    @Override
    public final void onSuccess(String str) {
        UserBean bean = UserBean.objectFromData(str);
        if (bean != null && bean.getCode() == 1 && bean.getData() != null) {
            UserSession.save(bean);
        }
        UserActivity.updateUser(this.activity);
    }
}
