package com.zy.android.tv;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.Prefs;

/**
 * Starts the app under Robolectric and prints what it set up (README: "Start"). Not one of the
 * tests: surefire runs it only when asked with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        App app = (App) RuntimeEnvironment.getApplication();
        for (String key : new String[]{"size", "home_buttons", "home_site_lock", "home_history", "home_ui", "app_s", "admin_url"}) {
            System.out.println(key + " = " + Prefs.get(key, null));
        }
        System.out.println("error screen = " + CustomActivityOnCrash.getConfig().getErrorActivityClass().getName());
        System.out.println("activity in front = " + app.currentActivity);
    }
}
