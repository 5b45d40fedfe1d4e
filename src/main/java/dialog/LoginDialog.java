package dialog;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.handlers.SearchEditorListener;
import app.support.ApiRequest;
import app.support.MqttListener;
import app.support.MqttProxyConnection;
import app.support.QrCodes;

import callback.BaseCallback;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zy.android.tv.App;
import com.zy.android.tv.R;
import com.zy.android.tv.bean.UserBean;

import databinding.DialogInputBinding;

import java.util.UUID;

import listeners.ValueListener;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import prefs.Prefs;

import tools.Api;

/**
 * The login of a screen that needs a user. A phone scans the QR code of the backend's login page
 * for this device; the backend then publishes the user's token on the device's MQTT topic (broker:
 * the "mqtt_broker" setting). A token typed in the box logs in too. The callback gets the token.
 */
public final class LoginDialog {

    public final Activity activity;
    public final BaseCallback callback;
    public final DialogInputBinding binding;
    public final AlertDialog dialog;
    public final MqttProxyConnection mqtt;
    public UserBean user;

    public LoginDialog(Activity activity, BaseCallback callback) {
        this.activity = activity;
        this.callback = callback;
        binding = DialogInputBinding.inflate(activity.getLayoutInflater());
        binding.title.setText(R.string.login_title);
        binding.input.setOnEditorActionListener(new SearchEditorListener(this, 1));
        binding.confirm.setOnClickListener(view -> {
            Prefs.put("user_token", binding.input.getText().toString().trim());
            new ApiRequest().send(new LoginCallback(this));
        });
        dialog = new MaterialAlertDialogBuilder(activity, 0).setView(binding.root).create();
        String device = Prefs.get("device_id", "");
        if (device.isEmpty()) Prefs.put("device_id", device = UUID.randomUUID().toString());
        String broker = Prefs.get("mqtt_broker", "tcp://localhost:1883");
        mqtt = new MqttProxyConnection(broker, "tv/login/" + device);
        mqtt.listener = new ValueListener(this, 27);
        try {
            mqtt.client = new MqttClient(broker, MqttClient.generateClientId(), new MemoryPersistence());
        } catch (MqttException e) {
            throw new IllegalStateException(e);
        }
        mqtt.client.setCallback(new MqttListener(mqtt));
        dialog.setOnDismissListener(d -> mqtt.disconnect());
        binding.qr.setImageBitmap(QrCodes.createQrCode(Api.buildUrl("login?device=" + device), 200, 1));
        binding.qr.setVisibility(View.VISIBLE);
    }

    /** Shows the dialog and listens on the device's topic. */
    public void show() {
        dialog.show();
        App.runInBackground(() -> {
            try {
                mqtt.client.connect();
                mqtt.client.subscribe(mqtt.address, 1);
            } catch (MqttException e) {
                System.out.println("无法连接MQTT代理: " + e.getMessage());
            }
        });
    }
}
