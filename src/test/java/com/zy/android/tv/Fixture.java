package com.zy.android.tv;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.zy.android.tv.db.AppDatabase;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import model.Config;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowLooper;

import prefs.Prefs;

import replacement.ReplacementServer;

/**
 * What the tests share: one replacement server, the settings that point the app at it, a stored
 * config, mosquitto for the login dialogs, and waiting for the app's answers on the main thread.
 */
public final class Fixture {

    private static ReplacementServer server;
    private static String broker;

    public static ReplacementServer server() throws Exception {
        if (server == null) server = new ReplacementServer();
        return server;
    }

    /** Points the app at the server and stores its config as the one in use. */
    public static Config configure() throws Exception {
        Prefs.put("api_url", server().url());
        Prefs.put("hosts", server().hosts());
        Config config = Config.create(0);
        config.url = server().url() + "/config.json";
        return config.save();
    }

    /** mosquitto on a free port of this machine, started once, as the login dialogs' broker. */
    public static String broker() throws Exception {
        if (broker == null) {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            Process process = new ProcessBuilder("mosquitto", "-p", String.valueOf(port)).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            for (int i = 0; i < 50 && broker == null; i++) {
                try (Socket probe = new Socket("127.0.0.1", port)) {
                    broker = "tcp://127.0.0.1:" + port;
                } catch (IOException e) {
                    Thread.sleep(100);
                }
            }
        }
        Prefs.put("mqtt_broker", broker);
        return broker;
    }

    /** A phone logs in the shown login dialog: the token, kept by the broker until the dialog takes it. */
    public static void login(Dialog dialog, String token) throws Exception {
        MqttClient phone = new MqttClient(broker(), MqttClient.generateClientId(), new MemoryPersistence());
        phone.connect();
        String topic = "tv/login/" + Prefs.get("device_id", "");
        phone.publish(topic, token.getBytes(), 1, true);
        until(() -> !dialog.isShowing());
        phone.publish(topic, new byte[0], 1, true);
        phone.disconnect();
    }

    /** Runs the main thread's work, 10 ms at a time, until the condition holds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Robolectric keeps static state between tests: the database and the bus start anew. */
    public static void reset() throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) App.instance.executor;
        while (pool.getActiveCount() > 0) Thread.sleep(10);
        Field database = AppDatabase.class.getDeclaredField("instance");
        database.setAccessible(true);
        if (database.get(null) != null) ((AppDatabase) database.get(null)).close();
        database.set(null, null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }
}
