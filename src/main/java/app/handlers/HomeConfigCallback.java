/*
 * Receives the custom-config text response for the home screen. Success stores the body in
 * preferences, shows the live entry when the config's live flag is true, and queues a background
 * DelayedAction. Failure only logs the body.
 */
package app.handlers;

import android.util.Log;
import android.view.View;

import com.zy.android.tv.App;
import com.zy.android.tv.ui.activity.HomeActivity;

import http.TextCallback;
import prefs.Prefs;
import response.HttpResult;
import store.CustomConfig;

public final class HomeConfigCallback extends TextCallback {
    public final HomeActivity activity;

    public HomeConfigCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpResult<String> response) {
        Log.d("EventBus", "onSuccess: " + response.body);
    }

    @Override
    public void onSuccess(HttpResult<String> response) {
        Prefs.put("custom_config", response.body);
        if (CustomConfig.getBoolean("live")) activity.binding.live.setVisibility(View.VISIBLE);
        App.runInBackground(new DelayedAction(this, 0));
    }
}
