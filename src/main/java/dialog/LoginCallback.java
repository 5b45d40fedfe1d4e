/*
 * Parses the login response into owner.user and treats code 1 as success. On success it closes the
 * dialog, disconnects MQTT, saves the session and passes the user's token to
 * owner.callback.onSuccess.
 */
package dialog;

import callback.BaseCallback;

import com.zy.android.tv.bean.UserBean;

import session.UserSession;

/**
 * Login callback without the publish step: it dismisses before disconnecting and hands failures,
 * including the raw response, to owner.callback.onError.
 */
public final class LoginCallback extends BaseCallback {
    public final LoginDialog owner;

    @Override
    public void onSuccess(String time) {
        owner.user = UserBean.objectFromData(time);
        // The null check covers a response that parses to no user.
        if (owner.user != null && owner.user.getCode() == 1) {
            owner.dialog.dismiss();
            owner.mqtt.disconnect();
            // The session is saved before the token is handed on, so code run in onSuccess can
            // already read it.
            UserSession.save(owner.user);
               

            owner.callback.onSuccess(owner.user.getData()
                .getUserinfo()
                .getToken());
                   
        }
        else {
              
            owner.callback.onError(time);
        }
    }


    @Override
    public void onError(String code) {
        owner.callback.onError(code);
    }

    public LoginCallback(LoginDialog dialog) {
        owner = dialog;
    }
}
