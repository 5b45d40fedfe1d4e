/*
 * Drives home-screen startup after its base request. Each success re-arms the activity's refresh
 * task five seconds out, resets and loads the wallpaper, live and video configs once, and checks
 * the login token when a user is signed in. A failure shows and logs the message, then schedules a
 * retry of this same callback after five seconds, so the cycle repeats until a success arrives.
 */
package app.handlers;

import android.util.Log;

import callback.BaseCallback;

import com.zy.android.tv.App;
import com.zy.android.tv.db.AppDatabase;
import com.zy.android.tv.ui.activity.HomeActivity;

import java.util.ArrayList;

import config.LiveConfig;
import config.VodConfig;
import config.WallConfig;
import loader.JarLoader;
import model.Config;
import python.PyLoader;
import script.JsLoader;
import session.UserSession;
import task.RetryAction;
import util.AccountApi;
import app.support.Notifier;

public final class HomeStartupCallback extends BaseCallback {
    public final HomeActivity activity;

    public HomeStartupCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        App.replaceDelayed(this.activity.refreshTask, 5000L);
        // loaded is set at the end of this block, so later successes skip the reset and only
        // re-arm the refresh task and check the token.
        if (!activity.loaded) {
            WallConfig wallConfig = WallConfig.Loader.INSTANCE;
            // Uses the stored config of type 2, or a newly created config of that type when the
            // database holds none.
            Config config = AppDatabase.get().getConfigDao().findByType(2);
            wallConfig.config(config == null ? Config.create(2) : config);
            LiveConfig liveConfig = LiveConfig.Loader.INSTANCE;
            liveConfig.clear();
            liveConfig.reset();
            VodConfig vodConfig = VodConfig.Loader.INSTANCE;
            // Each video config field shown here is cleared or given a fresh loader before load is
            // called, so the new load starts from empty lists rather than earlier entries.
            vodConfig.wall = null;
            vodConfig.parse = null;
            vodConfig.notice = null;
            vodConfig.home = null;
            vodConfig.config = Config.vod();
            vodConfig.sites = new ArrayList<>();
            vodConfig.parses = new ArrayList<>();
            vodConfig.flags = new ArrayList<>();
            vodConfig.rules = new ArrayList<>();
            vodConfig.ads = new ArrayList<>();
            vodConfig.jarLoader = new JarLoader(3);
            vodConfig.pyLoader = new PyLoader(2);
            vodConfig.jsLoader = new JsLoader();
            vodConfig.loadLive = false;
            vodConfig.load(new HomeStartCallback(activity, ""), true);
            activity.loaded = true;
        }
        if (UserSession.isLogin()) {
            new AccountApi().checkToken(new TokenCallback());
        }
    }

    @Override
    public void onError(String msg) {
        Notifier.showToast(msg);
        Log.d("TAG", "error: " + msg);
        App.replaceDelayed(new RetryAction(this, 27), 5000L);
    }
}
