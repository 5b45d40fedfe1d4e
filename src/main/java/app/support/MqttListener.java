package app.support;

import com.zy.android.tv.App;

import ad.f_2;
import ad.l_2;
import dialog.LoginDialog;
import dialog.PublishLoginCallback;
import prefs.Prefs;
import util.Texts;

/**
 * Receives broker messages for the connection given at construction and reads its listener on
 * every call.
 */
public final class MqttListener implements f_2 {

    public final MqttProxyConnection connection;

    public MqttListener(MqttProxyConnection connection) {
        this.connection = connection;
    }

    @Override
    public void d(final l_2 message) {
        MqttProxyConnection.ProxyListener proxyListener = connection.listener;

        if (proxyListener != null) {
            // The listener is expected to be a z1.z_2 whose b field holds a LoginDialog; any other
            // implementation fails this cast.
            LoginDialog loginDialog = (LoginDialog) ((z1.z_2) proxyListener).b;
            // Bytes are decoded with the platform default charset.
            String token = new String(message.a);
            // A payload of exactly "1" is ignored; every other payload is treated as a token.
            if (!token.equals("1")) {
                App.post(new f0.g(loginDialog, token, 27));
                Prefs.put("user_token", token);
                new ApiRequest().send(new PublishLoginCallback(loginDialog));
            }
        } else {
            // With no listener set, only the payload length is printed.
            System.out.println(Texts.builder("消息已到达: ").append(message.a.length).toString());
        }
    }

    @Override
    public void b(final Throwable cause) {
        System.out.println(Texts.builder("连接丢失: ").append(cause.getMessage()).toString());
    }

    @Override
    public void c() {
    }
}
