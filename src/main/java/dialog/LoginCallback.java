package dialog;

import com.zy.android.tv.bean.UserBean;

import session.UserSession;

/**
 * Login callback without the publish step: it dismisses before disconnecting and hands failures,
 * including the raw response, to owner.callback.B.
 */
public final class LoginCallback extends com.bumptech.glide.f_2 {
    public final LoginDialog owner;

    @Override
    public void w0(String time) {
        owner.user = UserBean.objectFromData(time);
        if (owner.user != null && owner.user.getCode() == 1) {
            owner.dialog.dismiss();
            owner.mqtt.disconnect();
            UserSession.save(owner.user);
               

            owner.callback.w0(owner.user.getData()
                .getUserinfo()
                .getToken());
                   
        }
        else {
              
            owner.callback.B(time);
        }
    }


    @Override
    public void B(String code) {
        owner.callback.B(code);
    }

    public LoginCallback(LoginDialog dialog) {
        owner = dialog;
    }
}
