package app.handlers;

import android.util.Log;

import com.zy.android.tv.bean.UserBean;

import store.UserSession;

public final class TokenCallback extends com.bumptech.glide.f_2 {
    @Override
    public void w0(String res) {
        UserBean data = UserBean.objectFromData(res);
        // Null data, a code other than 1, or a missing payload clears the session. Failure clears
        // it too.
        if (data == null || data.getCode() != 1 || data.getData() == null) {
            UserSession.setUser(null);
        } else {
            UserSession.setUser(data);
        }
    }

    @Override
    public void B(String msg) {
        UserSession.setUser(null);
        Log.d("TAG", "token有效: " + msg);
    }
}
