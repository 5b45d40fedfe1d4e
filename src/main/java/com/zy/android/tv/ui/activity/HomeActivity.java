/*
 * Starts the app's services and drives the home screen. onCreate mounts HomeFragment, wires the
 * toolbar, registers with EventBus, starts the local server, fetches the custom home config when
 * its URL parses, and loads the main config in the background. EventBus events then show the
 * config, load the home videos or refresh the history. The home videos fill the fragment's
 * recommend rows and the grid; the panel's blurb comes from BlurbStore or a hidden WebView. Flags
 * lock keys and focus after a resume, and two back presses are needed to exit.
 */
package com.zy.android.tv.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;

import app.handlers.HomeActionClickListener;
import app.handlers.HomeCastCallback;
import app.handlers.HomeConfigCallback;
import app.handlers.HomeDelayRunnable;
import app.handlers.HomeNavClickListener;
import app.handlers.HomePageWebViewClient;
import app.handlers.HomeStartupCallback;
import app.handlers.LongPressListener;
import app.handlers.HomeViewRunnable;
import app.handlers.VodBlurbCallback;
import app.support.Notifier;
import app.task.DispatchRunnable;
import app.tv.HomeFragment;

import bean.Result;

import callback.BaseCallback;

import com.google.gson.JsonParseException;
import com.tencent.smtt.sdk.WebView;
import com.zy.android.tv.App;
import com.zy.android.tv.R;
import com.zy.android.tv.ui.custom.ProgressLayout;

import config.InitConfigService;
import config.VodConfig;

import databinding.ActivityHomeBinding;

import dialog.AreaPickerDialog;

import event.CastEvent;
import event.RefreshEvent;

import java.util.List;

import model.Vod;
import model.VodPage;

import net.Http;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import prefs.Prefs;

import presenter.VodPresenter;

import server.Server;

import settings.Setting;

import store.BlurbStore;

import tools.Api;

/**
 * The home screen and the app's start: the toolbar, the home rows of HomeFragment and, in home
 * layout 1, the panel of the video in focus over the grid of the home site's videos.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Queried with the saved county code as its location parameter.
     */
    public static final String WEATHER = "https://devapi.qweather.com/v7/weather/3d";
    /**
     * The encoded video name is appended to this to form the page that the WebView loads.
     */
    public static final String BLURB = "https://baike.baidu.com/item/";
    /**
     * Videos per recommend row and columns of the grid. For example, 12 videos make rows of 5, 5
     * and 2.
     */
    private static final int ROW_SIZE = 5;

    public ActivityHomeBinding binding;
    public HomeFragment fragment;
    public final VodPage vodPage = new VodPage();
    /**
     * Loads the weather without force, so it fetches only while no forecast is shown; onDestroy
     * cancels it.
     */
    public final Runnable refreshTask = () -> loadWeather(WEATHER, false);
    public ArrayObjectAdapter vodAdapter;
    /**
     * Starts as an empty Vod, so it is never null before the first showVod.
     */
    public Vod currentVod = new Vod();
    public WebView webView;
    /**
     * The name of the video in the panel; searchBlurb hands it to VodBlurbCallback.
     */
    public String keyword = "";
    public View lastFocus;
    /**
     * While keyLocked is true, dispatchKeyEvent swallows every key; exitPending marks a first back
     * press, and weatherLoaded stops unforced weather reloads.
     */
    public boolean loaded, vodPending, exitPending, keyLocked, focusLocked, weatherLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        fragment = new HomeFragment();
        // commitNow attaches the fragment before the listeners and presenters below are built with
        // it.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        // The nav buttons take indices 0 to 2; both search buttons share action 0.
        binding.user.setOnClickListener(new HomeNavClickListener(this, 0));
        binding.live.setOnClickListener(new HomeNavClickListener(this, 1));
        binding.menu.setOnClickListener(new HomeNavClickListener(this, 2));
        binding.search.setOnClickListener(new HomeActionClickListener(this, 0));
        binding.miniSearch.setOnClickListener(new HomeActionClickListener(this, 0));
        binding.list.setOnClickListener(new HomeActionClickListener(this, 1));
        binding.vodTab.setOnClickListener(new HomeActionClickListener(this, 2));
        binding.weather.setOnClickListener(view -> showArea());
        binding.weather.setOnLongClickListener(new LongPressListener(this, 0));
        vodAdapter = new ArrayObjectAdapter(new VodPresenter(fragment));
        binding.recycler.setNumColumns(ROW_SIZE);
        binding.recycler.setAdapter(new ItemBridgeAdapter(vodAdapter));
        // Must stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // PushActivity later reads its address from this server.
        Server.Holder.INSTANCE.start();
        String custom = Api.buildUrl("api/main/custom");
        // HttpUrl.parse returns null for a malformed URL or one that is not http or https, so no
        // request is sent then.
        if (HttpUrl.parse(custom) != null) Http.newCall(custom).enqueue(new HomeConfigCallback(this));
        // Config loading runs off the main thread, and its result goes to HomeStartupCallback.
        App.runInBackground(new DispatchRunnable(new InitConfigService(), new HomeStartupCallback(this), 20));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keys and focus settle for a moment after the screen comes back.
        keyLocked = true;
        focusLocked = true;
        // The menu button cannot take focus until the delayed runnables run.
        binding.menu.setFocusable(false);
        // Two separate delayed runnables, indices 1 and 2, are posted 300 ms out; a new instance
        // of each is built on every resume.
        App.replaceDelayed(new HomeDelayRunnable(this, 1), 300);
        App.replaceDelayed(new HomeDelayRunnable(this, 2), 300);
        // Checked on every resume, so a home layout changed in settings shows on return.
        binding.recycler.setVisibility(Setting.getHomeUi() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Remembers the view in focus when the screen leaves.
        lastFocus = getCurrentFocus();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        App.cancelFromMain(refreshTask);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true while keyLocked consumes the key, so it never reaches the views.
        return keyLocked || super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Only a press made while exitPending is still true closes the screen.
        if (exitPending) {
            finish();
            return;
        }
        exitPending = true;
        Notifier.showToastResource(R.string.home_exit);
        // A HomeDelayRunnable with index 0 is posted two seconds after the first press.
        App.replaceDelayed(new HomeDelayRunnable(this, 0), 2000);
    }

    public HomeFragment getHomeFragment() {
        return fragment;
    }

    /** An address the app is opened with is cast like a pushed one. */
    public void handleIntent(Intent intent) {
        // Only intents that carry a data address are cast; the address is wrapped with the config
        // in use.
        if (intent.getDataString() != null) onCastEvent(new CastEvent(VodConfig.Loader.INSTANCE.getConfig(), intent.getDataString()));
    }

    /** Casts the address with its config, which is loaded first when it is not the one in use. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCastEvent(CastEvent event) {
        // A config that is not the current one is loaded first, and HomeCastCallback receives the
        // event to cast afterwards.
        if (event.config.id != VodConfig.getCid()) VodConfig.Loader.INSTANCE.load(event.config, new HomeCastCallback(this, event));
        else CastActivity.start(this, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        // Event types other than these three are ignored.
        switch (event.type) {
            case RefreshEvent.CONFIG -> showConfig();
            case RefreshEvent.VIDEO -> loadHome();
            case RefreshEvent.HISTORY -> fragment.refreshHistory();
        }
    }

    public void onMoreClick() {
        SettingActivity.start(this);
    }

    public void showMiniToolbar() {
        binding.toolbar.setVisibility(View.GONE);
        binding.miniToolbar.setVisibility(View.VISIBLE);
    }

    /** The rows show once a config is loaded, with its notice for a while. */
    private void showConfig() {
        // Content is shown even when there is no notice.
        fragment.binding.progressLayout.setState(ProgressLayout.CONTENT);
        String notice = VodConfig.Loader.INSTANCE.notice;
        // TextUtils.isEmpty treats null as empty, so a config without a notice stops here.
        if (TextUtils.isEmpty(notice)) return;
        ((TextView) binding.hint).setText(notice);
        binding.hint.setVisibility(View.VISIBLE);
        // The notice hint stays for five seconds before HomeViewRunnable 0 runs.
        App.replaceDelayed(new HomeViewRunnable(this, 0), 5000);
    }

    /** Lists the home site's videos. */
    public void loadHome() {
        String api = VodConfig.Loader.INSTANCE.getHome().api;
        // No request is sent when the home site's api is not a valid URL, for example an empty
        // one.
        if (HttpUrl.parse(api) == null) return;
        Http.newCall(api + "?ac=list").enqueue(new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    setVods(App.instance.gson.fromJson(result, Result.class).getList());
                } catch (JsonParseException | NullPointerException e) {
                    Notifier.showToastResource(R.string.home_error);
                }
            }
        });
    }

    /** The videos go in rows under the recommend title, and into the grid of home layout 1. */
    public void setVods(List<Vod> vods) {
        ArrayObjectAdapter rows = fragment.rowAdapter;
        int start = fragment.findRecommendRow();
        // Removes every row from the recommend index to the end and keeps the rows above it. For
        // example, with 8 rows and start 3, it removes 5.
        rows.removeItems(start, rows.size() - start);
        for (int i = 0; i < vods.size(); i += ROW_SIZE) {
            ArrayObjectAdapter row = new ArrayObjectAdapter(new VodPresenter(fragment));
            // Math.min caps the last chunk. For example, 12 videos give the slices 0 to 5, 5 to 10
            // and 10 to 12.
            row.addAll(0, vods.subList(i, Math.min(i + ROW_SIZE, vods.size())));
            rows.add(new ListRow(row));
        }
        // The grid gets the whole list, not the rows.
        vodAdapter.setItems(vods, null);
        // An empty list leaves the panel on the video it showed before.
        if (!vods.isEmpty()) showVod(vods.get(0));
    }

    /** Fills the panel of home layout 1: the blurb comes from the cache, else from the web. */
    public void showVod(Vod vod) {
        currentVod = vod;
        keyword = vod.getVodName();
        fragment.binding.name.setText(keyword);
        // A cached blurb skips the web load entirely.
        String blurb = BlurbStore.get(keyword);
        if (blurb != null) {
            fragment.setDescription(blurb);
            return;
        }
        // The WebView is created once and reused; its client takes over when the page loads.
        if (webView == null) {
            webView = new WebView(this);
            webView.setWebViewClient(new HomePageWebViewClient(this));
        }
        webView.loadUrl(BLURB + Uri.encode(keyword));
    }

    /** Asks the blurb API for value, appended to url; the answer goes to the panel. */
    public static void searchBlurb(HomeActivity activity, String url, String value, boolean exactMatch) {
        // The keyword at the time of the call goes to the callback with exactMatch, and the
        // encoded value is appended to url.
        Http.newCall(url + Uri.encode(value)).enqueue(new VodBlurbCallback(activity, exactMatch, activity.keyword));
    }

    /** Shows the forecast of the county picked; without force only when none is shown yet. */
    public void loadWeather(String url, boolean force) {
        String code = Prefs.getString("county_code", "");
        // && binds tighter than ||, so this returns when there is no code, or when a forecast is
        // shown and force is false. For example, with code 101 and weatherLoaded true, only force
        // true fetches.
        if (code.isEmpty() || weatherLoaded && !force) return;
        Http.newCall(url + "?location=" + code).enqueue(new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Uses the first entry of daily; a missing array or field throws
                    // JSONException, whose message is shown as a toast.
                    JSONObject day = new JSONObject(result).getJSONArray("daily").getJSONObject(0);
                    binding.weather.setText(getString(R.string.home_weather, Prefs.getString("county_name", ""), day.getString("textDay"), day.getString("tempMin"), day.getString("tempMax")));
                    // Set only on success, so after a failure a later unforced call tries again.
                    weatherLoaded = true;
                } catch (JSONException e) {
                    Notifier.showToast(e.getMessage());
                }
            }
        });
    }

    /** The area picker: a county picked reloads the weather. */
    public void showArea() {
        AreaPickerDialog area = new AreaPickerDialog(this, new BaseCallback() {
            @Override
            public void onSuccess() {
                // Force is true, so a new county replaces a forecast already shown.
                loadWeather(WEATHER, true);
            }
        });
        // The three adapters are attached before refresh fills the province level.
        area.binding.provinceList.setAdapter(area.provinceAdapter);
        area.binding.cityList.setAdapter(area.cityAdapter);
        area.binding.countyList.setAdapter(area.countyAdapter);
        area.refresh("province");
        area.dialog.show();
    }
}
