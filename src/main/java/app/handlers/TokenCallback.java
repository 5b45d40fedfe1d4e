/*
 * Validates a stored login token. A reply parsed into a user with code 1 and non-null data is
 * saved as the session. Any other parse result, or a request error, clears the session.
 */
package app.handlers;

import android.util.Log;

import callback.BaseCallback;

import com.zy.android.tv.bean.UserBean;

import session.UserSession;

public final class TokenCallback extends BaseCallback {
    @Override
    public void onSuccess(String res) {
        UserBean data = UserBean.objectFromData(res);
        if (data == null || data.getCode() != 1 || data.getData() == null) {
            UserSession.save(null);
        } else {
            UserSession.save(data);
        }
    }

    @Override
    public void onError(String msg) {
        UserSession.save(null);
        Log.d("TAG", "token有效: " + msg);
    }
}
