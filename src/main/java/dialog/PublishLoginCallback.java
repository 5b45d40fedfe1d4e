/*
 * Login callback that, when the response has code 1, publishes the message "1" over MQTT before
 * finishing the login. It then disconnects, saves the session, passes the token to owner.callback
 * and closes the dialog. Any other response, and any error, only removes "user_token" from Prefs;
 * owner.callback is not called on those paths.
 */
package dialog;

import callback.BaseCallback;

import com.zy.android.tv.bean.UserBean;

import java.util.Objects;

import session.UserSession;
import prefs.Prefs;
import app.support.MqttProxyConnection;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public final class PublishLoginCallback extends BaseCallback {
    public final LoginDialog owner;

    @Override
    public void onSuccess(String time) {
        owner.user = UserBean.objectFromData(time);
        if (owner.user != null && owner.user.getCode() == 1) {
            MqttProxyConnection mqtt = owner.mqtt;
            Objects.requireNonNull(mqtt);
            MqttMessage message = new MqttMessage("1".getBytes());
            // QoS 1 is MQTT's at-least-once delivery level.
            message.setQos(1);


            try {
                mqtt.client.publish(mqtt.address, message);

                System.out.println("发布消息: 1");

            }
            catch (MqttException e) {

                System.out.println("无法发布消息: " + e.getMessage());


            }
            // Disconnects whether or not the publish succeeded.
            owner.mqtt.disconnect();
            UserSession.save(owner.user);

            owner.callback.onSuccess(owner.user.getData()
                .getUserinfo()
                .getToken());
            // Here the dialog closes after the callback, while LoginCallback closes it first.
            owner.dialog.dismiss();
        }
        else
            Prefs.remove("user_token");
    }

    @Override
    public void onError(String code) {
        Prefs.remove("user_token");
    }

    public PublishLoginCallback(LoginDialog dialog) {
        owner = dialog;
    }
}
