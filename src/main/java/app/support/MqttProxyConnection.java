package app.support;

import ad.h_2;
import ad.k_2;
import util.Texts;

public final class MqttProxyConnection {

    public h_2 client;
    public String address;
    public ProxyListener listener;

    public MqttProxyConnection(String brokerIp, String address) {
        this.address = address;
    }

    /**
     * A k_2 thrown by client.b() is printed, not rethrown.
     */
    public void disconnect() {
        try {
            client.b();
            System.out.println("已断开与MQTT代理的连接.");
        } catch (k_2 e) {
            System.out.println(Texts.builder("无法断开与MQTT代理的连接: ").append(e.getMessage()).toString());
        }
    }

    public interface ProxyListener {}
}
