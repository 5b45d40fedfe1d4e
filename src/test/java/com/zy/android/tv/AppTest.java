/*
 * Checks what App does on start and afterwards. Its first start writes default settings, creates a
 * notification channel, configures the crash screen library and builds the shared HTTP client
 * without a proxy. Calling onCreate again reapplies the stored custom config, proxy and
 * DNS-over-HTTPS server. The file also checks which activity App records as current, and its
 * static helpers for background and main-thread work, including replacing and cancelling delayed
 * posts.
 */
package com.zy.android.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.zy.android.tv.ui.activity.CrashActivity;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import network.HttpManager;
import okhttp3.dnsoverhttps.DnsOverHttps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startWritesItsSettingsAndSetsUpTheApp() {
        // Robolectric creates the application and calls onCreate before the test runs, so these
        // checks read what that first start wrote.
        App app = (App) RuntimeEnvironment.getApplication();
        assertEquals(0, (int) Prefs.get("size", -1));
        assertEquals("", Prefs.get("home_buttons", "x"));
        assertTrue(Prefs.get("home_site_lock", false));
        assertFalse(Prefs.get("home_history", true));
        assertEquals(0, (int) Prefs.get("home_ui", -1));
        // Only the length of the stored value is checked, and it must be 66 characters.
        assertEquals(66, Prefs.get("app_s", "").length());
        assertNull(Prefs.get("admin_url", null));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("預設", notifications.getNotificationChannels().get(0).getName());
        assertSame(CrashActivity.class, CustomActivityOnCrash.getConfig().getErrorActivityClass());
        assertEquals(0, CustomActivityOnCrash.getConfig().getBackgroundMode());
        // With no proxy setting, the client's selector returns NO_PROXY for any URI.
        assertSame(Proxy.NO_PROXY, HttpManager.Holder.instance.client().proxySelector().select(URI.create("http://a.b")).get(0));

        // The next start reads the stored custom config, proxy and DoH server.
        Prefs.put("custom_config", "{\"ui\":1}");
        Prefs.put("proxy", "socks5://127.0.0.1:1080");
        Prefs.put("doh", "{\"url\":\"https://dns.test/dns-query\",\"ips\":[\"127.0.0.1\"]}");
        Prefs.put("admin_url", "http://old");
        // A second onCreate reads the stored values: ui 1 becomes home_ui 1, admin_url is removed
        // again, and the client is rebuilt with a SOCKS proxy on port 1080 and the stored
        // DNS-over-HTTPS host.
        app.onCreate();
        assertEquals(1, (int) Prefs.get("home_ui", -1));
        assertNull(Prefs.get("admin_url", null));
        Proxy proxy = HttpManager.Holder.instance.client().proxySelector().select(URI.create("http://a.b")).get(0);
        assertEquals(Proxy.Type.SOCKS, proxy.type());
        assertEquals(1080, ((InetSocketAddress) proxy.address()).getPort());
        assertEquals("dns.test", ((DnsOverHttps) HttpManager.Holder.instance.client().dns()).url().host());

        // When the custom config can't be parsed as JSON, home_ui goes back to 0 instead of
        // keeping the previous 1.
        Prefs.put("custom_config", "{ui");
        app.onCreate();
        assertEquals(0, (int) Prefs.get("home_ui", -1));
    }

    @Test
    public void tracksTheActivityInFront() {
        App app = (App) RuntimeEnvironment.getApplication();
        // An activity becomes current as soon as it is created.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create();
        assertSame(first.get(), app.currentActivity);
        first.start().resume();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create().start().resume();
        // The older activity's late callbacks leave the newer one in front.
        first.pause().stop().destroy();
        assertSame(second.get(), app.currentActivity);
        second.pause();
        assertNull(app.currentActivity);
    }

    @Test
    public void runsAndReplacesPosts() throws InterruptedException {
        CountDownLatch background = new CountDownLatch(1);
        // The latch is only counted down off the main thread, so the await proves that
        // runInBackground used another thread.
        App.runInBackground(() -> {
            if (Thread.currentThread() != RuntimeEnvironment.getApplication().getMainLooper().getThread()) background.countDown();
        });
        assertTrue(background.await(5, TimeUnit.SECONDS));

        AtomicInteger runs = new AtomicInteger();
        Runnable task = runs::incrementAndGet;
        App.runOnMain(task);
        // Posts to the main looper only run when Robolectric idles it.
        ShadowLooper.idleMainLooper();
        assertEquals(1, runs.get());

        // The second call replaces the first post, so at 200 ms nothing has run; by 400 ms only
        // the 300 ms post has run, which brings the count to 2.
        App.replaceDelayed(task, 100);
        App.replaceDelayed(task, 300);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(1, runs.get());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(2, runs.get());

        App.replaceDelayed(task, 100);
        App.replaceDelayed(task, -1);
        Runnable other = runs::incrementAndGet;
        App.replaceDelayed(other, 100);
        App.runOnMain(task);
        // Every post made above is cancelled before the looper runs, so a full second of idling
        // leaves the count at 2.
        App.cancelAllFromMain(task, other);
        App.runOnMain(other);
        App.cancelFromMain(other);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2, runs.get());
    }
}
