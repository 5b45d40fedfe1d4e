package com.zy.android.tv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zy.android.tv.ui.activity.HomeActivity;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import model.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import prefs.Prefs;

import replacement.ReplacementServer;

/**
 * Starts the replacement server, mosquitto and the app from its home screen under Robolectric, prints the
 * texts on screen and saves the screen to target/home.png (README: "Start"). Not one of the tests:
 * surefire runs it only when asked with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class Start {

    @Test
    public void start() throws Exception {
        ReplacementServer server = new ReplacementServer();
        Prefs.put("api_url", server.url());
        Prefs.put("hosts", server.hosts());
        // The login dialog's broker: mosquitto on a free port of this machine.
        int port;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Process broker = new ProcessBuilder("mosquitto", "-p", String.valueOf(port)).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        Prefs.put("mqtt_broker", "tcp://127.0.0.1:" + port);
        Prefs.put("county_code", "101010100");
        Prefs.put("county_name", "北京");
        Prefs.put("home_history", true);
        Config config = Config.create(0);
        config.url = server.url() + "/config.json";
        config.save();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The weather comes five seconds after the start.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        View root = activity.getWindow().getDecorView();
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/home.png");
        server.stop();
        broker.destroy();
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
