/*
 * Handles MQTT callbacks for a connection by treating each message payload as a token string. When
 * the connection has a listener, a token other than "1" goes three ways in order: it is posted to
 * the main thread with the listener's dialog, stored in prefs, and followed by an API request
 * whose callback also gets the dialog. Without a listener, only the payload size is printed. Lost
 * connections are only printed.
 */
package app.support;

import app.task.DispatchRunnable;

import com.zy.android.tv.App;

import dialog.LoginDialog;
import dialog.PublishLoginCallback;
import listeners.ValueListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import prefs.Prefs;

public final class MqttListener implements MqttCallback {

    public final MqttProxyConnection connection;

    public MqttListener(MqttProxyConnection connection) {
        this.connection = connection;
    }

    @Override
    public void messageArrived(String topic, final MqttMessage message) {
        MqttProxyConnection.ProxyListener proxyListener = connection.listener;

        if (proxyListener != null) {
            // The listener is expected to be a ValueListener whose target field holds a LoginDialog; any other
            // implementation fails this cast.
            LoginDialog loginDialog = (LoginDialog) ((ValueListener) proxyListener).target;
            // new String(byte[]) decodes with the platform default charset, so the token's bytes
            // must be valid in it.
            String token = new String(message.getPayload());
            // A payload of exactly "1" is skipped with no dialog update, pref write or request.
            if (!token.equals("1")) {
                App.runOnMain(new DispatchRunnable(loginDialog, token, 27));
                // Written after the main-thread post is queued but before the request is sent.
                Prefs.put("user_token", token);
                new ApiRequest().send(new PublishLoginCallback(loginDialog));
            }
        } else {
            System.out.println(new StringBuilder("消息已到达: ").append(message.getPayload().length).toString());
        }
    }

    @Override
    public void connectionLost(final Throwable cause) {
        System.out.println(new StringBuilder("连接丢失: ").append(cause.getMessage()).toString());
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
