package com.zy.android.tv;

import static org.junit.Assert.assertTrue;

import com.zy.android.tv.db.AppDatabase;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import model.Config;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowLooper;

import prefs.Prefs;

import replacement.ReplacementServer;

/**
 * What the tests share: one replacement server, the settings that point the app at it, a stored
 * config, and waiting for the app's answers on the main thread.
 */
public final class Fixture {

    private static ReplacementServer server;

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
