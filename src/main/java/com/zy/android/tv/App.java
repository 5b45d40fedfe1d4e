/*
 * Sets up the application-wide process state: a shared 10-thread background pool, an asynchronous
 * main-thread handler and one Gson instance, all reached through the static instance field set in
 * the constructor. onCreate then installs the Hawk-backed Prefs store and writes start-up
 * preferences and settings. It derives and stores an admin URL decrypted with a key taken from the
 * app's identity strings, and registers a default channel. It also configures logging, networking
 * and crash handling, and tracks the foreground activity through lifecycle callbacks.
 */
package com.zy.android.tv;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.os.HandlerCompat;

import app.support.ScreenUtils;

import appref.AppRef;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import channel.Channel;
import channel.ChannelManager;

import com.google.gson.Gson;
import com.orhanobut.hawk.DefaultHawkFacade;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.zy.android.tv.ui.activity.CrashActivity;

import crypto.CryptoUtil;

import ctx.ContextRef;

import dns.DohConfig;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import network.HttpManager;

import org.json.JSONException;
import org.json.JSONObject;

import plugin.PluginManager;

import prefs.Prefs;

import settings.Setting;

import tools.Api;

public class App extends Application {

    /**
     * When true, getPackageManager and getPackageName answer for the plugin returned by
     * PluginManager instead of this application's base context.
     */
    public boolean pluginMode;
    /**
     * Maintained by the lifecycle callbacks registered in onCreate; null once the tracked activity
     * pauses, stops or is destroyed.
     */
    public Activity currentActivity;
    /**
     * Assigned in the constructor, so every static helper below depends on the Application object
     * having been constructed first.
     */
    public static App instance;
    /**
     * Backs runInBackground with at most 10 concurrent tasks; extra tasks wait in the pool's
     * queue.
     */
    public final ExecutorService executor;
    public final android.os.Handler mainHandler;
    public final Gson gson;

    public App() {
        instance = this;
        executor = Executors.newFixedThreadPool(10);
        Looper looper = Looper.getMainLooper();
        Handler handler;
        // Async main-thread handler; before API 28 only the hidden constructor offers it
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            handler = HandlerCompat.createAsync(looper);
        } else {
            // The three-argument constructor is reached by reflection with async set to true; if
            // it cannot be accessed or found, an ordinary synchronous handler is used instead.
            try {
                handler = (Handler) Handler.class
                        .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                        .newInstance(looper, null, Boolean.TRUE);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                handler = new Handler(looper);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }
        mainHandler = handler;
        gson = new Gson();
    }

    public static void runInBackground(Runnable runnable) {
        instance.executor.execute(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        instance.mainHandler.post(runnable);
    }

    /**
     * Removes any pending post of the same runnable before rescheduling, so at most one copy stays
     * queued from this call; a negative delay only cancels, e.g. replaceDelayed(r, -1) leaves r
     * unscheduled.
     */
    public static void replaceDelayed(Runnable runnable, long delayed) {
        instance.mainHandler.removeCallbacks(runnable);
        if (delayed >= 0) instance.mainHandler.postDelayed(runnable, delayed);
    }

    public static void cancelFromMain(Runnable runnable) {
        instance.mainHandler.removeCallbacks(runnable);
    }

    /**
     * Cancels each given runnable in turn; calling it with no arguments does nothing.
     */
    public static void cancelAllFromMain(Runnable... runnables) {
        for (Runnable runnable : runnables) {
            instance.mainHandler.removeCallbacks(runnable);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        com.baidu.mobstat.StatService.init(this,getString(R.string.mtj_key),getString(R.string.mtj_canal));
        com.baidu.mobstat.StatService.setAuthorizedState(this,true);
        com.baidu.mobstat.StatService.setForTv (this, true);
        com.baidu.mobstat.StatService.start(this);
        // The backend is replaced before any Prefs.remove, put or get call below, because all of
        // them go through it.
        Prefs.backend = null;
        HawkBuilder provider = new HawkBuilder(this);
        Prefs.backend = new DefaultHawkFacade(provider);
        // Dropped first so a failed derivation below leaves no stale admin URL from an earlier
        // run.
        Prefs.remove("admin_url");
        // Builds a 66-character alphabet: a–z at indexes 0–25, A–Z at 26–51, digits at 52–61 and
        // "-:./" at 62–65, stored as app_s.
        StringBuilder chars = new StringBuilder();
        StringBuilder lowercase = new StringBuilder();
        for (char ch = 'a'; ch <= 'z'; ch++) {
            lowercase.append(ch);
        }
        chars.append(lowercase);
        StringBuilder uppercase = new StringBuilder();
        for (char ch = 'A'; ch <= 'Z'; ch++) {
            uppercase.append(ch);
        }
        chars.append(uppercase);
        StringBuilder numbers = new StringBuilder();
        for (int i = 0; i <= 9; i++) {
            numbers.append(i);
        }
        chars.append(numbers);
        chars.append("-:./");
        Prefs.put("app_s", chars.toString());
        Prefs.put("open_screen_switch", true);
        // Key and IV for the admin URL come from the digest of the app's identity mapped to alphabet indexes
        String domain = ScreenUtils.getString(R.string.app_adm);
        String appInfo = Api.appId() + ScreenUtils.getString(R.string.mtj_key) + ScreenUtils.getString(R.string.app_key) + ScreenUtils.getString(R.string.compile_time);
        StringBuilder index = new StringBuilder();
        int length = appInfo.length();
        int length2 = ((String) Prefs.get("app_s", "")).length();
        HashMap<Character, Integer> list = new HashMap<>();
        for (int i = 0; i < length2; i++) {
            list.put(((String) Prefs.get("app_s", "")).charAt(i), i);
        }
        // Each character of appInfo becomes its alphabet index written in decimal, and characters
        // outside the alphabet are skipped; for example "aB0" yields "0" + "27" + "52" = "02752".
        for (int i = 0; i < length; i++) {
            char cha = appInfo.charAt(i);
            Integer ind = list.get(cha);
            if (ind != null) index.append(ind);
        }
        String m = CryptoUtil.digest(index.toString());
        if (m != null) {
            // Key and IV are two 16-character slices of the digest (10–25 and 40–55), so the
            // digest must be at least 56 characters long for these substrings to succeed.
            Prefs.put("admin_url", CryptoUtil.decrypt(domain, m.substring(10, 26), m.substring(40, 56)));
        }
        // These settings are overwritten on every process start, discarding values saved earlier.
        Setting.put("size", 0);
        Setting.put("home_buttons", "");
        Setting.put("home_site_lock", true);
        Setting.put("home_history", false);
        // Only the "ui" field of the stored custom_config JSON is read; it defaults to 0 when
        // missing, and malformed JSON also leaves home_ui at 0.
        String ui = Prefs.get("custom_config", "{}");
        int yes = 0;
        try {
            JSONObject json = new JSONObject(ui);
            yes = json.optInt("ui", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Setting.put("home_ui", yes);
        // A channel with a fixed name is added on every start.
        ChannelManager manager = new ChannelManager(instance);
        Channel channel = new Channel();
        channel.name = "預設";
        manager.add(channel);
        AppRef.Holder.instance.app = this;
        // Log lines carry no call-stack lines, no thread info and an empty tag.
        PrettyFormatStrategy.Builder builder = PrettyFormatStrategy.newBuilder();
        builder.methodCount(0);
        builder.showThreadInfo(false);
        builder.tag("");
        PrettyFormatStrategy format = builder.build();
        AndroidLogAdapter adapter = new AndroidLogAdapter(format);
        Logger.addLogAdapter(adapter);
        // The HTTP client's proxy and DNS-over-HTTPS settings come from values already saved in
        // Setting.
        HttpManager.Holder.instance.setProxy(Setting.getString("proxy"));
        HttpManager.Holder.instance.setDoh(DohConfig.parse(Setting.getString("doh")));
        // Every field of the current crash-handler config is copied so that only the background
        // mode (set to 0) and the error screen (CrashActivity) change.
        CaocConfig current = CustomActivityOnCrash.getConfig();
        CaocConfig config = new CaocConfig();
        config.setEnabled(current.isEnabled());
        config.setShowErrorDetails(current.isShowErrorDetails());
        config.setShowRestartButton(current.isShowRestartButton());
        config.setLogErrorOnRestart(current.isLogErrorOnRestart());
        config.setTrackActivities(current.isTrackActivities());
        config.setMinTimeBetweenCrashesMs(current.getMinTimeBetweenCrashesMs());
        config.setErrorDrawable(current.getErrorDrawable());
        config.setEventListener(current.getEventListener());
        config.setRestartActivityClass(current.getRestartActivityClass());
        config.setBackgroundMode(0);
        config.setErrorActivityClass(CrashActivity.class);
        CustomActivityOnCrash.setConfig(config);
        // currentActivity follows the most recently created, started or resumed activity, and is
        // cleared only when that same activity pauses, stops or is destroyed, so events from other
        // activities leave it in place.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity != instance.currentActivity) {
                    currentActivity = activity;
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (activity != instance.currentActivity) {
                    currentActivity = activity;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (activity != instance.currentActivity) {
                    currentActivity = activity;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (activity == instance.currentActivity) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (activity == instance.currentActivity) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity == instance.currentActivity) {
                    currentActivity = null;
                }
            }
        });
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Stores the base context weakly in ContextRef as soon as it is attached, before onCreate
        // runs.
        ContextRef.Holder.instance.context = new WeakReference<>(base);
    }

    @Override
    public final PackageManager getPackageManager() {
        // Relies on PluginManager returning a non-null plugin whenever pluginMode is set.
        return pluginMode ? PluginManager.Holder.instance.getPlugin().getPackageManager() : getBaseContext().getPackageManager();
    }

    @Override
    public final String getPackageName() {
        return pluginMode ? PluginManager.Holder.instance.getPlugin().getPackageName() : getBaseContext().getPackageName();
    }
}
