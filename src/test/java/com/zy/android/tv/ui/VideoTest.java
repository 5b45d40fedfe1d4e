/*
 * Robolectric tests that reach VideoActivity the way a user does, then check its detail page, play
 * record, controls and login paths. open() configures Fixture once per test, builds HomeActivity,
 * waits for the recommend row and clicks a Vod on the HomeFragment. It then starts VideoActivity
 * from the intent that click produced and waits for loading to end. The fields carry state within
 * one test: the Config reused by later open() calls, the controller of the newest VideoActivity,
 * and the RefreshEvents caught while the test is registered on EventBus. Fixture.reset() runs
 * after every test.
 */
package com.zy.android.tv.ui;

import static com.zy.android.tv.Fixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;

import app.tv.HomeFragment;

import com.zy.android.tv.Fixture;
import com.zy.android.tv.R;
import com.zy.android.tv.db.AppDatabase;
import com.zy.android.tv.ui.activity.HomeActivity;
import com.zy.android.tv.ui.activity.VideoActivity;
import com.zy.android.tv.ui.activity.VodActivity;
import com.zy.android.tv.ui.custom.ProgressLayout;

import event.RefreshEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import model.Config;
import model.Episode;
import model.PlayRecord;
import model.VideoSource;
import model.Vod;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import prefs.Prefs;

/**
 * The qualifier gives every test a 960x540 dp landscape screen, so the rows and episode grid are
 * really laid out and measured.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land")
public class VideoTest {

    /**
     * Set by the first open() or earlier by a test itself, so a stored record's cid can match
     * config.id; later open() calls in the same test reuse it.
     */
    private Config config;
    /**
     * Holds the controller of the latest VideoActivity open() built, so a test can drive that
     * activity through pause, stop and destroy.
     */
    private ActivityController<VideoActivity> controller;
    /**
     * Filled by onRefresh only after a test calls EventBus.getDefault().register(this); only
     * keepTogglesWithItsMessage does so.
     */
    private final List<RefreshEvent> events = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        Fixture.reset();
    }

    /**
     * EventBus's default thread mode is POSTING, so each event is recorded on the posting thread
     * before post() returns.
     */
    @Subscribe
    public void onRefresh(RefreshEvent event) {
        events.add(event);
    }

    /** Opens the video as a click on its card on the home screen does. */
    private VideoActivity open(String id, String name, boolean paid) throws Exception {
        // Configures only once per test, so a test that set config first keeps the same Config.
        if (config == null) config = Fixture.configure();
        // A paid open stores a logged-in user and marks that token paid on the Fixture server
        // before any screen is built, so the video page sees a member from the start.
        if (paid) {
            login("token-paid");
            Fixture.server().makePaid("token-paid");
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment fragment = home.getHomeFragment();
        // Waits until the adapter has more rows than the recommend row's index; for example, with
        // findRecommendRow() at 2 it needs at least 3 rows.
        until(() -> fragment.rowAdapter.size() > fragment.findRecommendRow());
        // Only id and name are set; the Vod has no site key, unlike the other-site Vod built in
        // lineEpisodeAndOtherSiteClicks.
        Vod vod = new Vod();
        vod.vodId = id;
        vod.vodName = name;
        fragment.onVodClick(vod);
        // getNextStartedActivity() takes the intent off the shadow's queue, so the VideoActivity
        // is built from exactly what the click started.
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The assignment inside keeps the controller in the field for later lifecycle calls;
        // setup() runs create, start and resume.
        VideoActivity activity = (controller = Robolectric.buildActivity(VideoActivity.class, intent).setup()).get();
        // Every test treats the progress layout's first child going GONE as the end of loading;
        // emptyDetailSearchesTheOtherSites then expects the second child shown.
        until(() -> activity.binding.progress.getChildAt(0).getVisibility() == View.GONE);
        return activity;
    }

    /**
     * Stores a user JSON with the username demo together with the given token, which open() and
     * the tests use as the logged-in state.
     */
    private static void login(String token) {
        Prefs.put("user", "{\"code\":1,\"data\":{\"userinfo\":{\"username\":\"demo\"}}}");
        Prefs.put("user_token", token);
    }

    /**
     * Sends only an ACTION_DOWN straight to the view's onKeyDown, with no ACTION_UP and no
     * dispatch through the window, so only that view's handler runs.
     */
    private static void key(View view, int keyCode) {
        view.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void detailFillsThePageAndSeedsTheRecord() throws Exception {
        // The stored speed is expected to seed the new record and to show with two decimals, 1.5
        // as "1.50".
        Prefs.put("play_speed", 1.5f);
        VideoActivity activity = open("101", "山海行", false);
        assertEquals("山海行", activity.binding.name.getText().toString());
        assertEquals("2024", activity.binding.year.getText().toString());
        assertEquals("示例站", activity.binding.site.getText().toString());
        assertEquals("演员：林一,陈二", activity.binding.actor.getText().toString());
        assertTrue(activity.binding.content.getText().toString().startsWith("简介："));
        // Two lines (VideoSource items) are expected in the flag row for video 101.
        assertEquals(2, activity.flagAdapter.size());
        assertEquals("数据列表", ShadowToast.getTextOfLatestToast());
        // No login is done here, yet the record key is still "demo@@@101", the same key the
        // stored-record and keep tests use.
        assertEquals("demo@@@101", activity.history.key);
        assertEquals(1.5f, activity.history.getSpeed(), 0);
        assertEquals("1.50", activity.binding.control.speed.getText().toString());
        assertEquals("片头", activity.binding.control.opening.getText().toString());
        assertEquals("片尾", activity.binding.control.ending.getText().toString());
        // An unpaid user's episode does not play.
        assertFalse(activity.presenter.isPlaying());
        assertEquals("未登录", activity.binding.user.getText().toString());
    }

    /** A row of a list, as its presenter builds it. */
    private static View row(androidx.leanback.widget.Presenter presenter, Object item, android.view.ViewGroup parent) {
        // Creates and binds a holder as leanback would, so performClick on the returned view runs
        // the same click path as a user.
        androidx.leanback.widget.Presenter.ViewHolder holder = presenter.onCreateViewHolder(parent);
        presenter.onBindViewHolder(holder, item);
        return holder.view;
    }

    @Test
    public void lineEpisodeAndOtherSiteClicks() throws Exception {
        VideoActivity activity = open("101", "山海行", true);
        // Clicking the line at index 1 is expected to switch the record's line to the second one.
        row(activity.flagPresenter, activity.flagAdapter.get(1), activity.binding.flag).performClick();
        assertEquals("线路二", activity.history.vodFlag);
        // After the switch, the episode adapter holds the second line's episodes, and its first
        // one is clicked.
        Episode second = activity.episodeAdapter.items.get(0);
        row(activity.episodePresenter, second, activity.binding.episode).performClick();
        assertEquals(second.url, activity.presenter.engine().url);

        // A result from another site: this one has a site key and a different id, unlike the Vod
        // open() clicks.
        Vod other = new Vod();
        other.siteKey = "other";
        other.vodId = "102";
        row(activity.quickAdapter.getPresenter(other), other, activity.binding.quick).performClick();
        // Clicking it is expected to leave this page uninitialized, start a new page for id 102
        // and finish this one.
        assertFalse(activity.initialized);
        assertEquals("102", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedRecordIsFoundAndIncognitoResetsIt() throws Exception {
        // Configured before open() so that record.cid equals config.id; open() then reuses this
        // Config.
        config = Fixture.configure();
        PlayRecord record = new PlayRecord();
        record.key = "demo@@@101";
        record.cid = config.id;
        record.vodFlag = "线路二";
        record.episodeUrl = "http://media.test/101/2.m3u8";
        // Times are in milliseconds: the opening of 65000 ms shows as "01:05", 65 s being 1 min 5
        // s.
        record.position = 5000;
        record.opening = 65000;
        AppDatabase.get().getHistoryDao().insertOrUpdate(record);
        VideoActivity activity = open("101", "山海行", false);
        assertEquals(5000, activity.history.position);
        assertEquals("01:05", activity.binding.control.opening.getText().toString());
        // The stored line "线路二" is expected to mark the second item in the flag row as activated.
        assertTrue(((VideoSource) activity.flagAdapter.get(1)).activated);
        activity.finish();

        // With incognito on, reopening ignores the stored record: position 0 and an empty episode
        // URL.
        Prefs.put("incognito", true);
        activity = open("101", "山海行", false);
        assertEquals(0, activity.history.position);
        assertEquals("", activity.history.episodeUrl);
    }

    @Test
    public void playbackControls() throws Exception {
        VideoActivity activity = open("201", "小城故事", true);
        until(() -> activity.presenter.isPlaying());
        // The episodes are laid out on the screen, below the lines.
        until(() -> activity.binding.episode.getChildCount() > 0 && activity.binding.episode.getChildAt(0).getGlobalVisibleRect(new Rect()));
        assertEquals("http://media.test/201/1.m3u8", activity.presenter.engine().url);
        var control = activity.binding.control;

        // Speed steps down from 0.25 to 0.20, and a second DOWN keeps it at 0.2; a click from 0.20
        // is then expected to give 0.45.
        activity.presenter.setSpeed(0.25f);
        key(control.speed, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("0.20", control.speed.getText().toString());
        key(control.speed, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(0.2f, activity.history.getSpeed(), 0.001);
        control.speed.performClick();
        assertEquals(0.45f, activity.presenter.getSpeed(), 0.001);

        // With a duration of 600000 ms and a position of 400000, clicking the opening is expected
        // to give 0. Clicking the ending is expected to give 200000, the 600000 − 400000 ms left,
        // and one DOWN lowers that by 1000 to 199000.
        activity.presenter.engine().duration = 600000;
        activity.presenter.seekTo(400000);
        control.opening.performClick();
        assertEquals(0, activity.history.getOpening());
        control.ending.performClick();
        assertEquals(200000, activity.history.getEnding());
        key(control.ending, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(199000, activity.history.getEnding());
        // Near the start, a click on the opening and one DOWN step are expected to bring it back
        // to 0 and to the default label.
        activity.presenter.seekTo(500);
        control.opening.performClick();
        key(control.opening, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(0, activity.history.getOpening());
        assertEquals("片头", control.opening.getText().toString());

        // Each click moves the scale one step through this fixed order, ending on the default.
        for (String scale : new String[]{"16:9", "4:3", "填充", "默认"}) {
            control.scale.performClick();
            assertEquals(scale, control.scale.getText().toString());
        }
        control.decode.performClick();
        assertEquals("软解", control.decode.getText().toString());
        // Switching the player is expected to load the same episode URL into the IJK engine.
        control.player.performClick();
        assertEquals("IJK", control.player.getText().toString());
        assertEquals("http://media.test/201/1.m3u8", activity.presenter.ijk.engine.url);
        control.loop.performClick();
        assertTrue(control.loop.isActivated());

        // With the size stored as 48, an UP key is expected to leave the label at 48.
        Prefs.put("text_size", 48);
        key(control.textSize, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("48", control.textSize.getText().toString());
        control.danmu.performClick();
        assertTrue(Prefs.get("danmu", false));
        assertTrue(activity.binding.danmaku.isShown());
        control.danmu.performClick();
        assertFalse(activity.binding.danmaku.isShown());

        // next plays episode 2. After reverse, the list starts at 第12集, yet next still goes on to
        // episode 3, so play order is unaffected. change keeps that episode's URL.
        control.next.performClick();
        assertEquals("http://media.test/201/2.m3u8", activity.presenter.engine().url);
        control.reverse.performClick();
        assertEquals("第12集", activity.episodeAdapter.items.get(0).name);
        control.next.performClick();
        assertEquals("http://media.test/201/3.m3u8", activity.presenter.engine().url);
        control.change.performClick();
        assertEquals("http://media.test/201/3.m3u8", activity.presenter.engine().url);
    }

    @Test
    public void keepTogglesWithItsMessage() throws Exception {
        VideoActivity activity = open("101", "山海行", false);
        // Registered only after open(), so events posted while the page loads are not counted and
        // the first recorded event comes from the first click.
        EventBus.getDefault().register(this);
        activity.binding.control.keep.performClick();
        assertEquals("已加入收藏", ShadowToast.getTextOfLatestToast());
        // The kept entry is found by config id and the record key.
        assertNotNull(AppDatabase.get().getKeepDao().find(config.id, "demo@@@101"));
        assertTrue(activity.binding.control.keep.isActivated());
        assertEquals(RefreshEvent.KEEP, events.get(0).type);
        activity.binding.control.keep.performClick();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertNull(AppDatabase.get().getKeepDao().find(config.id, "demo@@@101"));
        assertEquals(2, events.size());
    }

    @Test
    public void emptyDetailSearchesTheOtherSites() throws Exception {
        VideoActivity activity = open("999", "山海行", false);
        // An unknown id gives an empty detail, and the progress layout's second child is expected
        // to be shown.
        assertTrue(activity.binding.progress.getChildAt(1).isShown());
        // Only the other site's exact name is kept.
        until(() -> activity.quickAdapter.size() == 1);
        assertEquals("other", ((Vod) activity.quickAdapter.get(0)).getSiteKey());
        assertTrue(activity.binding.quick.getVisibility() == View.VISIBLE);
        // A search for the partial name is expected to find two results.
        activity.search("山海", false);
        until(() -> activity.quickAdapter.size() == 2);
        // With the other site skipped, the search ends with nothing. Idling the looper for 10 s
        // lets queued work finish, because a size of 0 could already hold before the search ran.
        activity.skipKeys.add("other");
        activity.search("山海", false);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(0, activity.quickAdapter.size());
        assertFalse(activity.binding.quick.getVisibility() == View.VISIBLE);
    }

    @Test
    public void positionKeptOnLeavingDisplayAndDetail() throws Exception {
        VideoActivity first = open("201", "小城故事", true);
        until(() -> first.presenter.isPlaying());
        first.presenter.seekTo(42000);
        // Tearing the page down must save the position. until() waits for the stored record to
        // reach 42000 ms.
        controller.pause().stop().destroy();
        until(() -> AppDatabase.get().getHistoryDao().find(config.id, "demo@@@201").position == 42000);
        // Reopened, the episode plays on from there.
        VideoActivity activity = open("201", "小城故事", true);
        until(() -> activity.presenter.isPlaying());
        assertEquals(42000, activity.presenter.getPosition());

        // The display button is expected to store 1 under "display".
        activity.binding.display.performClick();
        assertEquals(1, Prefs.get("display", 0).intValue());
        // Clicking the video is expected to hide the detail, and Back is expected to bring it back
        // once the main looper has run.
        activity.binding.video.performClick();
        assertFalse(activity.binding.detail.isShown());
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.binding.detail.isShown());
    }

    @Test
    public void unpaidUserIsOfferedThePlans() throws Exception {
        // This token is logged in but never made paid, so a dialog is expected and nothing plays.
        login("token-demo");
        VideoActivity activity = open("101", "山海行", false);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("非会员", activity.binding.user.getText().toString());
        assertFalse(activity.isVip);
        assertFalse(activity.presenter.isPlaying());

        Prefs.put("api_url", "http://127.0.0.1:1");
        // An empty JSON object given to onSuccess is expected to end in the activity finishing;
        // until() waits because that may happen later.
        new app.handlers.UserCheckCallback(activity).onSuccess("{}");
        until(activity::isFinishing);
    }

    @Test
    public void loggedOutUserLogsInOverMqttAndTheEpisodePlays() throws Exception {
        // The broker is started and the token made paid before the page opens, so the login
        // dialog's flow can complete.
        Fixture.broker();
        Fixture.server().makePaid("token-paid");
        VideoActivity activity = open("201", "小城故事", false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Logging in through the shown dialog is expected to start playback, show the success
        // toast and change the user label.
        Fixture.login(dialog, "token-paid");
        until(() -> activity.presenter.isPlaying());
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertEquals("会员", activity.binding.user.getText().toString());
    }

    @Test
    public void actorLinkListsTheActorsVideosOfTheSite() throws Exception {
        VideoActivity activity = open("203", "长河", false);
        Spanned actor = (Spanned) activity.binding.actor.getText();
        // The actor text is a Spanned, and clicking its first ClickableSpan is expected to start a
        // list page for site key "demo".
        actor.getSpans(0, actor.length(), ClickableSpan.class)[0].onClick(activity.binding.actor);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("demo", intent.getStringExtra("key"));
        VodActivity list = Robolectric.buildActivity(VodActivity.class, intent).setup().get();
        // The list page built from that intent is expected to hold two videos of the actor.
        until(() -> list.vodAdapter.size() == 2);
        assertEquals("晴天", ((Vod) list.vodAdapter.get(0)).getVodName());
    }

    @Test
    public void titleOfAnAddressPlaysItForAPaidUser() throws Exception {
        VideoActivity activity = open("http://media.test/direct.m3u8", "直链", true);
        // When the id is itself an address, the title gets a click listener once the user is a
        // member; waiting for both avoids clicking too early.
        until(() -> activity.isVip && activity.binding.name.hasOnClickListeners());
        activity.binding.name.performClick();
        assertEquals("http://media.test/direct.m3u8", activity.presenter.engine().url);
        // Once the member flag is cleared, loadUrl is expected to show the play_vip message and
        // keep the previous URL playing.
        activity.isVip = false;
        activity.loadUrl("http://media.test/other.m3u8", false);
        assertEquals(activity.getString(R.string.play_vip), ShadowToast.getTextOfLatestToast());
        assertEquals("http://media.test/direct.m3u8", activity.presenter.engine().url);
    }
}
