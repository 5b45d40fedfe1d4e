/*
 * Holds an MQTT client, an address and an optional listener as public mutable fields that other
 * code reads and assigns. client must be assigned before disconnect is called.
 */
package app.support;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;

public final class MqttProxyConnection {

    public MqttClient client;
    public String address;
    public ProxyListener listener;

    public MqttProxyConnection(String brokerIp, String address) {
        this.address = address;
    }

    /**
     * An MqttException thrown by disconnect is printed, not rethrown.
     */
    public void disconnect() {
        try {
            client.disconnect();
            System.out.println("已断开与MQTT代理的连接.");
        } catch (MqttException e) {
            System.out.println(new StringBuilder("无法断开与MQTT代理的连接: ").append(e.getMessage()).toString());
        }
    }

    /**
     * Declares no methods; MqttListener casts the instance to ValueListener to reach its target.
     */
    public interface ProxyListener {}
}
