/*
 * Robolectric tests drive the home screen at a landscape TV size and wait with Fixture.until for
 * loads served by the Fixture server. start builds HomeActivity and returns its fragment without
 * waiting, while startLoaded also waits until the recommend list row exists, so row assertions see
 * a finished load. started takes the next launched intent off the activity's shadow and checks its
 * target class, so each click that opens a screen is followed by one started call, in click order.
 * Tests share state through Prefs, AppDatabase and the VodConfig.Loader singleton, and tearDown
 * calls Fixture.reset after each one.
 */
package com.zy.android.tv.ui;

import static com.zy.android.tv.Fixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.ListRow;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.WebViewValueCallback;
import app.handlers.HomePageWebViewClient;
import app.tv.HomeFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zy.android.tv.R;
import com.zy.android.tv.Fixture;
import com.zy.android.tv.db.AppDatabase;
import com.zy.android.tv.ui.activity.CollectActivity;
import com.zy.android.tv.ui.activity.HistoryActivity;
import com.zy.android.tv.ui.activity.HomeActivity;
import com.zy.android.tv.ui.activity.KeepActivity;
import com.zy.android.tv.ui.activity.LiveActivity;
import com.zy.android.tv.ui.activity.PushActivity;
import com.zy.android.tv.ui.activity.SearchActivity;
import com.zy.android.tv.ui.activity.ServiceActivity;
import com.zy.android.tv.ui.activity.SettingActivity;
import com.zy.android.tv.ui.activity.UserActivity;
import com.zy.android.tv.ui.activity.VideoActivity;
import com.zy.android.tv.ui.activity.VodActivity;

import config.VodConfig;

import dialog.AreaPickerDialog;
import dialog.TextDialog;

import entity.MenuItem;

import java.util.concurrent.TimeUnit;

import model.PlayRecord;
import model.Vod;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import prefs.Prefs;

import session.UserSession;

/**
 * The qualifiers give a 960 by 540 dp landscape screen for every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class HomeTest {

    /**
     * Set by start and read by started, so started needs a start call first; a second start in one
     * test replaces it.
     */
    private HomeActivity activity;

    @After
    public void tearDown() throws Exception {
        Fixture.reset();
    }

    /**
     * setup runs the activity through create, start and resume, so the fragment exists but its
     * config may still be loading.
     */
    private HomeFragment start() throws Exception {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return activity.getHomeFragment();
    }

    private HomeFragment startLoaded() throws Exception {
        HomeFragment fragment = start();
        // findRecommendRow gives the recommend title's index, and the list row follows it, so a
        // size above that index means the list is in place; with the title at 3 the wait ends once
        // size reaches 5.
        until(() -> fragment.rowAdapter.size() > fragment.findRecommendRow());
        return fragment;
    }

    private Intent started(Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so repeated calls walk the
        // launches in order; with nothing launched the call that follows fails on the null intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void click(RecyclerView list, int position) {
        // Idling lets the list lay out first, since findViewHolderForAdapterPosition gives no
        // holder for a position that has no view yet.
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aConfigAddressAnsweringAnErrorSaysSo() throws Exception {
        model.Config config = Fixture.configure();
        // The fixture server answers this path with 404, and the toast is expected to carry that
        // status.
        config.url = Fixture.server().url() + "/missing.json";
        config.save();
        start();
        until(() -> ShadowToast.showedToast("配置加载失败（404）"));
    }

    @Test
    public void startLoadsTheConfigAndShowsTheRows() throws Exception {
        model.Config config = Fixture.configure();
        Prefs.put("home_history", true);
        PlayRecord record = new PlayRecord();
        // A history key joins the site key and the vod id with AppDatabase.SYMBOL.
        record.key = "demo" + AppDatabase.SYMBOL + "101";
        record.cid = config.id;
        record.vodName = "山海行";
        AppDatabase.get().getHistoryDao().insertOrUpdate(record);
        HomeFragment fragment = startLoaded();

        assertEquals("demo", VodConfig.Loader.INSTANCE.getHome().getKey());
        ListRow menu = (ListRow) fragment.rowAdapter.get(0);
        // The menu row holds 7 items whose focus wraps: the first item's previous is the last one
        // and the last item's next is the first.
        assertEquals(7, menu.getAdapter().size());
        MenuItem first = (MenuItem) menu.getAdapter().get(0);
        MenuItem last = (MenuItem) menu.getAdapter().get(6);
        assertEquals(last.id, first.previousId);
        assertEquals(first.id, last.nextId);
        // Title rows are stored as string resource ids, so the layout read here is 0 menu, 1
        // history title, 2 history list, 3 recommend title, 4 recommend list.
        assertEquals(R.string.home_history, fragment.rowAdapter.get(1));
        assertEquals(record.key, ((PlayRecord) ((ListRow) fragment.rowAdapter.get(2)).getAdapter().get(0)).key);
        assertEquals(R.string.home_recommend, fragment.rowAdapter.get(3));
        assertEquals("山海行", ((Vod) ((ListRow) fragment.rowAdapter.get(4)).getAdapter().get(0)).getVodName());
    }

    @Test
    public void historyRowFollowsTheSettingAndTheRecords() throws Exception {
        model.Config config = Fixture.configure();
        Prefs.put("home_history", true);
        HomeFragment fragment = startLoaded();
        // With the setting on and no records yet, findHistoryRow answers 2 and the recommend title
        // sits at 3.
        assertEquals(2, fragment.findHistoryRow());
        assertEquals(3, fragment.findRecommendRow());
        PlayRecord record = new PlayRecord();
        record.key = "demo" + AppDatabase.SYMBOL + "102";
        record.cid = config.id;
        AppDatabase.get().getHistoryDao().insertOrUpdate(record);
        // After a record and a refresh a ListRow fills index 2 and the recommend title moves down
        // one, to 4.
        fragment.refreshHistory();
        assertTrue(fragment.rowAdapter.get(2) instanceof ListRow);
        assertEquals(4, fragment.findRecommendRow());
        // With the setting off the history rows go: findHistoryRow answers -1 and the recommend
        // title moves up to index 1, right after the menu.
        Prefs.put("home_history", false);
        fragment.refreshHistory();
        assertEquals(-1, fragment.findHistoryRow());
        assertEquals(R.string.home_recommend, fragment.rowAdapter.get(1));
        // Turned on again with no records, only the title comes back; turned off, only it goes.
        AppDatabase.get().clearAllTables();
        // Clearing the tables leaves no records for the next refresh to show.
        Prefs.put("home_history", true);
        fragment.refreshHistory();
        assertEquals(2, fragment.findHistoryRow());
        assertEquals(3, fragment.findRecommendRow());
        Prefs.put("home_history", false);
        fragment.refreshHistory();
        assertEquals(R.string.home_recommend, fragment.rowAdapter.get(1));
    }

    @Test
    public void failedLoadShowsTheErrorAndRetries() throws Exception {
        model.Config config = Fixture.configure();
        String url = config.url;
        // Only the file name changes, so the first load reaches the fixture server and fails
        // there.
        config.url = url.replace("config.json", "missing.json");
        config.save();
        HomeFragment fragment = start();
        // The error stops the progress and shows the rows there are.
        until(() -> fragment.binding.recycler.isShown());
        // The next load, five seconds on, finds the config again.
        VodConfig.Loader.INSTANCE.config.url = url;
        // Moves the main looper clock on five seconds so the scheduled retry runs.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        until(() -> fragment.rowAdapter.size() > fragment.findRecommendRow());

        // Port 1 on the loopback address refuses the connection, and the resulting toast is
        // expected to name the address.
        config.url = "http://127.0.0.1:1/config.json";
        // Calls the loader directly with a start callback, without going through the fragment.
        VodConfig.Loader.INSTANCE.load(config, new app.handlers.HomeStartCallback(activity, ""));
        until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
    }

    @Test
    public void startStoresTheInitConfigOrFallsBack() throws Exception {
        Fixture.configure();
        startLoaded();
        // The init config from the backend is stored under adm_config, and its text carries the
        // first tile's title.
        until(() -> Prefs.getString("adm_config", "").contains("推荐"));
        // Without the backend the stored one serves at once; with none the start reports it and
        // goes on five seconds later.
        Prefs.put("api_url", "http://127.0.0.1:1");
        // With the backend unreachable the stored init config fills the first tile straight away.
        assertEquals("推荐", startLoaded().binding.firstTitle.getText().toString());
        Prefs.remove("adm_config");
        // With no stored init config and no backend the start shows init_failed, then after five
        // seconds loads the rows anyway.
        HomeFragment fragment = start();
        until(() -> activity.getString(R.string.init_failed).equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        until(() -> fragment.rowAdapter.size() > fragment.findRecommendRow());
    }

    @Test
    public void startChecksTheToken() throws Exception {
        Fixture.configure();
        // The stored user carries the name old; the token check at start replaces it with the name
        // the server gives, demo.
        Prefs.put("user", "{\"code\":1,\"data\":{\"userinfo\":{\"username\":\"old\"}}}");
        Prefs.put("user_token", "token-demo");
        start();
        until(() -> "demo".equals(UserSession.current().getData().getUserinfo().username));
        Prefs.put("user_token", "expired");
        // The startup callback is run by hand with loaded set, and the expired token ends the
        // session.
        activity.loaded = true;
        new app.handlers.HomeStartupCallback(activity).onSuccess();
        until(() -> !UserSession.isLogin());
    }

    @Test
    public void tilesFillInOrderAndOpenTheirVideo() throws Exception {
        model.Config config = Fixture.configure();
        // A second stored config with the same address, which a tile reaches through its id.
        model.Config other = model.Config.create(0);
        other.url = config.url;
        other.save();
        config.save();
        // Each home_config parameter reads site key, a bar, config id, three equals signs and vod
        // id. The entry with an empty title takes no tile, so one to four fill the four tiles in
        // order and five is left out. Three has no such form and four names an unknown config id
        // 999, so both open a search on their title.
        Prefs.put("adm_config", "{\"data\":{\"home_config\":["
                + "{\"title\":\"一\",\"parameter\":\"demo|" + config.id + "===101\",\"coverimage\":\"/a.png\"},"
                + "{\"title\":\"\",\"parameter\":\"x\",\"coverimage\":\"\"},"
                + "{\"title\":\"二\",\"parameter\":\"other|" + other.id + "===202\",\"coverimage\":\"\"},"
                + "{\"title\":\"三\",\"parameter\":\"没有视频\",\"coverimage\":\"\"},"
                + "{\"title\":\"四\",\"parameter\":\"demo|999===1\",\"coverimage\":\"\"},"
                + "{\"title\":\"五\",\"parameter\":\"\",\"coverimage\":\"\"}]}}");
        // Without the backend the stored init config serves.
        Prefs.put("api_url", "http://127.0.0.1:1");
        HomeFragment fragment = startLoaded();
        assertEquals("一", fragment.binding.firstTitle.getText().toString());
        assertEquals("二", fragment.binding.secondTitle.getText().toString());
        assertEquals("三", fragment.binding.thirdTitle.getText().toString());
        assertEquals("四", fragment.binding.fourthTitle.getText().toString());

        fragment.binding.firstTile.performClick();
        Intent video = started(VideoActivity.class);
        assertEquals("demo", video.getStringExtra("key"));
        assertEquals("101", video.getStringExtra("id"));
        fragment.binding.thirdTile.performClick();
        assertEquals("三", started(CollectActivity.class).getStringExtra("keyword"));
        fragment.binding.fourthTile.performClick();
        assertEquals("四", started(CollectActivity.class).getStringExtra("keyword"));

        // A tile of another stored config switches to it before the video opens.
        fragment.binding.secondTile.performClick();
        // The switch to another config happens before the launch, so the test waits for the
        // intent; peek leaves it in the queue for started.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The current config id now belongs to the second config.
        assertEquals(other.id, VodConfig.getCid());
        assertEquals("202", started(VideoActivity.class).getStringExtra("id"));
    }

    /** A card of the history row, as its presenter builds it. */
    private static View historyCard(HomeFragment fragment, int index) {
        // Builds a fresh view from the history presenter on each call, so delete mode has to live
        // in the adapter's enabled flag, not in a view.
        androidx.leanback.widget.Presenter.ViewHolder holder = fragment.recommendAdapter.onCreateViewHolder(fragment.binding.recycler);
        fragment.recommendAdapter.onBindViewHolder(holder, fragment.historyRowAdapter.get(index));
        return holder.view;
    }

    @Test
    public void historyRowOpensOrInDeleteModeDeletes() throws Exception {
        model.Config config = Fixture.configure();
        Prefs.put("home_history", true);
        for (String id : new String[]{"101", "102", "103"}) {
            PlayRecord record = new PlayRecord();
            record.key = "demo" + AppDatabase.SYMBOL + id;
            record.cid = config.id;
            AppDatabase.get().getHistoryDao().insertOrUpdate(record);
        }
        HomeFragment fragment = startLoaded();
        // A recommended card opens its video.
        androidx.leanback.widget.ObjectAdapter recommend = ((ListRow) fragment.rowAdapter.get(fragment.findRecommendRow())).getAdapter();
        // The recommend card is built and bound through its row's presenter, as the list would do.
        androidx.leanback.widget.Presenter.ViewHolder card = recommend.getPresenter(recommend.get(0)).onCreateViewHolder(fragment.binding.recycler);
        recommend.getPresenter(recommend.get(0)).onBindViewHolder(card, recommend.get(0));
        card.view.performClick();
        assertEquals("101", started(VideoActivity.class).getStringExtra("id"));
        int row = fragment.findHistoryRow();
        // Outside delete mode a history card opens its video under the record's site key.
        historyCard(fragment, 0).performClick();
        assertEquals("demo", started(VideoActivity.class).getStringExtra("key"));
        // A long press turns delete mode on and reports the press as handled.
        assertTrue(historyCard(fragment, 0).performLongClick());
        assertTrue(fragment.recommendAdapter.enabled);
        // In delete mode a click deletes that record, so the database and the row both go from 3
        // to 2.
        historyCard(fragment, 0).performClick();
        assertEquals(2, AppDatabase.get().getHistoryDao().find(config.id).size());
        assertEquals(2, fragment.historyRowAdapter.size());

        // In delete mode a long press asks, and yes clears the config's history and its row.
        historyCard(fragment, 0).performLongClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the dialog's yes button run before the checks.
        ShadowLooper.idleMainLooper();
        assertTrue(AppDatabase.get().getHistoryDao().find(config.id).isEmpty());
        // Clearing ends delete mode, and the recommend title takes the history list's old index.
        assertFalse(fragment.recommendAdapter.enabled);
        assertEquals(R.string.home_recommend, fragment.rowAdapter.get(row));
    }

    @Test
    public void menuItemsAndButtonsOpenTheirScreens() throws Exception {
        Fixture.configure();
        HomeFragment fragment = startLoaded();
        ListRow menu = (ListRow) fragment.rowAdapter.get(0);
        // The screens are listed in the menu items' order, so item i must open screens[i].
        Class<?>[] screens = {LiveActivity.class, HistoryActivity.class, VodActivity.class, SearchActivity.class, KeepActivity.class, PushActivity.class, SettingActivity.class};
        // A Vod added to the page list is expected to be gone after the menu clicks, and
        // VodActivity.page is expected to be the same page object.
        activity.vodPage.getList().add(new Vod());
        for (int i = 0; i < screens.length; i++) {
            // Menu item views are found in the activity by the item's id.
            activity.findViewById(((MenuItem) menu.getAdapter().get(i)).id).performClick();
            started(screens[i]);
        }
        assertTrue(activity.vodPage.getList().isEmpty());
        assertSame(activity.vodPage, VodActivity.page);

        activity.binding.user.performClick();
        started(UserActivity.class);
        activity.binding.live.performClick();
        started(LiveActivity.class);
        activity.binding.menu.performClick();
        started(SettingActivity.class);
        activity.binding.search.performClick();
        started(SearchActivity.class);
        activity.binding.vodTab.performClick();
        started(VodActivity.class);
        // With the tab's text set to 客服 the same tab opens the service screen.
        activity.binding.vodTab.setText("客服");
        activity.binding.vodTab.performClick();
        started(ServiceActivity.class);
        fragment.binding.extraButton.performClick();
        started(ServiceActivity.class);
        fragment.binding.actionButton.performClick();
        // The action button sends type 2 in its intent.
        assertEquals(2, started(PushActivity.class).getIntExtra("type", 0));

        // The site list shows the config's sites; a pick makes the home site.
        activity.binding.list.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        click(list, 1);
        assertEquals("other", VodConfig.Loader.INSTANCE.getHome().getKey());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With no sites the list button shows no dialog, so the latest dialog is still the closed
        // one.
        VodConfig.Loader.INSTANCE.sites.clear();
        activity.binding.list.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void layoutModeToolbarsAndFlags() throws Exception {
        // Layout mode 1 shows its own panel and hides the progress view and the top view; this
        // test stores no config.
        Prefs.put("home_ui", 1);
        HomeFragment fragment = start();
        assertTrue(fragment.binding.modeOnePanel.isShown());
        assertFalse(fragment.binding.defaultPanel.isShown());
        assertFalse(fragment.binding.progressLayout.isShown());
        assertFalse(activity.binding.topView.isShown());
        Prefs.put("home_ui", 0);
        // updateLayoutMode reads the setting again, so mode 0 brings back the default panel and
        // the top view.
        fragment.updateLayoutMode();
        assertTrue(fragment.binding.defaultPanel.isShown());
        assertTrue(activity.binding.topView.isShown());
        assertFalse(fragment.binding.modeOnePanel.isShown());

        // Selecting row 4 swaps in the mini toolbar, and row 3 brings the full toolbar back.
        new app.tv.HomeScrollListener(fragment).onChildViewHolderSelected(null, null, 4, 0);
        assertTrue(activity.binding.miniToolbar.isShown());
        assertFalse(activity.binding.toolbar.isShown());
        new app.tv.HomeScrollListener(fragment).onChildViewHolderSelected(null, null, 3, 0);
        assertTrue(activity.binding.toolbar.isShown());

        // Keys and focus are locked right after start and are released after 300 ms; the menu
        // button stays unfocusable until 500 ms more have passed.
        assertTrue(activity.keyLocked && activity.focusLocked);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(activity.keyLocked || activity.focusLocked);
        assertFalse(activity.binding.menu.isFocusable());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(activity.binding.menu.isFocusable());

        // The first back press only marks an exit as pending for two seconds; two presses within
        // that time finish the activity.
        activity.onBackPressed();
        assertTrue(activity.exitPending);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(activity.exitPending);
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void customConfigAndBlurb() throws Exception {
        Fixture.configure();
        Prefs.put("home_ui", 1);
        HomeFragment fragment = startLoaded();
        until(() -> activity.binding.live.getVisibility() == View.VISIBLE);
        // The stored custom config names the vodblurb address, and the activity's keyword is the
        // first title.
        assertTrue(Prefs.getString("custom_config", "").contains("vodblurb"));
        assertEquals("山海行", activity.keyword);

        // Wraps the page client so a test can hand it the values a script on the page would
        // return.
        WebViewValueCallback page = new WebViewValueCallback(new HomePageWebViewClient(activity));
        // The value comes as a quoted string with markup; the description shows the text without
        // the quotes or the tag.
        page.onReceiveValue("\"<p>山海行的简介\"");
        assertEquals("山海行的简介", fragment.binding.descriptionView.getText().toString());
        // The whole text opens in a bottom sheet, expanded.
        fragment.binding.descriptionView.performClick();
        ShadowLooper.idleMainLooper();
        // The sheet is the last fragment the manager holds.
        TextDialog sheet = (TextDialog) activity.getSupportFragmentManager().getFragments().get(activity.getSupportFragmentManager().getFragments().size() - 1);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, ((BottomSheetDialog) sheet.getDialog()).getBehavior().getState());
        assertEquals("山海行的简介", ((TextView) sheet.requireView()).getText().toString());
        // A missing page asks the blurb API by name, then by id.
        page.onReceiveValue("百度百科");
        until(() -> fragment.binding.descriptionView.getText().toString().equals("一支考察队沿着古道穿越山海。"));
        // The fetched blurb is also stored under the film's name.
        assertEquals("一支考察队沿着古道穿越山海。", store.BlurbStore.get("山海行"));
        // Pointing vodblurb at a path with no blurb makes the next lookup end in the failure text.
        Prefs.put("custom_config", "{\"vodblurb\":\"" + Fixture.server().url() + "/none\"}");
        page.onReceiveValue(null);
        until(() -> fragment.binding.descriptionView.getText().toString().startsWith("获取影片详情失败"));
    }

    @Test
    public void weatherAndAreaPicker() throws Exception {
        Fixture.configure();
        // A stored county code and name let the weather load at start without a pick.
        Prefs.put("county_code", "101010100");
        Prefs.put("county_name", "北京");
        start();
        // A long press asks for the weather anew.
        assertTrue(activity.binding.weather.performLongClick());
        assertEquals("正在更新天气", ShadowToast.getTextOfLatestToast());
        // The weather line reads county name, weather, then low and high temperatures in degrees
        // Celsius.
        until(() -> activity.binding.weather.getText().toString().equals("北京 晴 -6~3℃"));

        activity.binding.weather.performClick();
        // A picker built by hand checks its adapters; the fixture data has 3 provinces, and
        // province 2 has 2 cities, the first with 3 counties.
        AreaPickerDialog area = new AreaPickerDialog(activity, null);
        assertEquals(3, area.provinceAdapter.getItemCount());
        area.onPick("province", 2);
        assertEquals(2, area.cityAdapter.getItemCount());
        assertEquals(3, area.countyAdapter.getItemCount());
        // The province picked again keeps its second city, and the counties are that city's.
        area.onPick("city", 1);
        area.onPick("province", 2);
        assertEquals(1, area.countyAdapter.getItemCount());
        // Stored indexes past the data's end, province 3 of 3 and city 5, fall back to 0.
        Prefs.put("province", 3);
        Prefs.put("city", 5);
        assertEquals(0, area.getProvinceIndex());
        assertEquals(0, area.getCityIndex());

        activity.binding.weather.performClick();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        click(picker.findViewById(R.id.province), 1);
        // Province 1 and its first county store code 101020100, close the picker and load that
        // county's weather.
        click(picker.findViewById(R.id.county), 0);
        assertEquals("101020100", Prefs.getString("county_code", ""));
        assertFalse(picker.isShowing());
        until(() -> activity.binding.weather.getText().toString().equals("上海 小雨 4~9℃"));
    }
}
