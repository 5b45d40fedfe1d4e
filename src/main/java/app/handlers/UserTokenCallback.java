package app.handlers;

import android.util.Log;

import com.zy.android.tv.bean.UserBean;
import com.zy.android.tv.ui.activity.UserActivity;

import session.UserSession;

public final class UserTokenCallback extends com.bumptech.glide.f_2 {
    public final UserActivity activity;

    public UserTokenCallback(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void B(String str) {
        Log.d("TAG", "token有效: " + str);
    }

    @Override
    public final void w0(String str) {
        UserBean bean = UserBean.objectFromData(str);
        // The session is saved only for code 1 with data; otherwise it is left as it was.
        // updateUser runs in both cases.
        if (bean != null && bean.getCode() == 1 && bean.getData() != null) {
            UserSession.save(bean);
        }
        UserActivity.updateUser(this.activity);
    }
}
