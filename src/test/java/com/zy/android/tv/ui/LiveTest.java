/*
 * Robolectric tests of the live screen, opened the way a user reaches it: start stores a live
 * config whose address is a playlist on the Fixture server, clicks the home screen's live button
 * and builds LiveActivity from the intent that launched. open also waits until the groups are
 * loaded and the user check is done, so tests that must see the login before any groups use start
 * instead. paid stores a user and token and marks that token paid on the server. The saved
 * position lives in the keep preference as source, group, channel and address joined by three at
 * signs.
 */
package com.zy.android.tv.ui;

import static com.zy.android.tv.Fixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.support.ScreenUtils;

import bean.Channel;
import bean.Group;

import com.zy.android.tv.Fixture;
import com.zy.android.tv.R;
import com.zy.android.tv.db.AppDatabase;
import com.zy.android.tv.ui.activity.HomeActivity;
import com.zy.android.tv.ui.activity.LiveActivity;

import config.LiveConfig;

import model.Config;
import model.Keep;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import prefs.Prefs;

import session.UserSession;

/**
 * Views are drawn and measured by native graphics code here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveTest {

    @After
    public void tearDown() throws Exception {
        Fixture.reset();
        // Also clears the live loader, so the next test loads its playlist again.
        LiveConfig.Loader.INSTANCE.clear();
    }

    /** Opens the live screen from the home screen's live button, on the given playlist, and waits for its lists and user. */
    private LiveActivity open(String playlist) throws Exception {
        LiveActivity activity = start(playlist);
        // checked is set once the user check has finished.
        until(() -> activity.mGroupAdapter.size() > 0 && activity.checked);
        return activity;
    }

    private LiveActivity start(String playlist) throws Exception {
        Fixture.configure();
        // Type 1 marks the stored config as a live one; its name, 测试源, becomes the first part of
        // the keep string.
        Config live = Config.create(1);
        live.url = Fixture.server().url() + "/" + playlist;
        live.name = "测试源";
        live.save();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.binding.live.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
    }

    private static void paid() throws Exception {
        Prefs.put("user", "{\"code\":1,\"data\":{\"userinfo\":{\"username\":\"paid\"}}}");
        Prefs.put("user_token", "token-paid");
        // The server treats this token as paid, which lets the live screen play.
        Fixture.server().makePaid("token-paid");
    }

    @Test
    public void loadBuildsTheGroupsAndRestoresThePosition() throws Exception {
        paid();
        Keep keep = new Keep();
        keep.key = "CCTV-1";
        keep.type = 1;
        // A kept channel puts a favourites group first, holding 2 channels here.
        AppDatabase.get().getKeepDao().insert(keep);
        LiveActivity activity = open("live.txt");
        // The hidden group 私密 is left out of the list and held in mHides.
        assertEquals("[收藏, 央视, 卫视, 一个名字非常非常长的分组用来试宽度]", activity.mGroupAdapter.unmodifiableList().toString());
        assertEquals("私密", activity.mHides.get(0).getName());
        assertEquals(2, ((Group) activity.mGroupAdapter.get(0)).getChannels().size());
        // No saved position: group 1, channel 0.
        assertEquals("CCTV-1", activity.mChannel.getName());
        assertEquals("http://media.test/live/cctv1.m3u8", activity.mPresenter.exo.url);
        assertTrue(activity.mChannel.selected);
        // The group list stays 200 dp wide even with the long group name.
        assertEquals(ScreenUtils.dpToPx(200), activity.mBinding.group.getLayoutParams().width);
        // With no saved position the first channel of group 1 plays, and its position is saved.
        assertEquals("测试源@@@央视@@@CCTV-1@@@http://media.test/live/cctv1.m3u8", Prefs.getString("keep", ""));

        // The menu key asks for the password; done with the right one opens the hidden group.
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.input);
        input.setText("1234");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("私密", ((Group) activity.mGroupAdapter.get(4)).getName());
        assertTrue(activity.mHides.isEmpty());
    }

    /** A row of a list, as its presenter builds it. */
    private static View row(androidx.leanback.widget.ArrayObjectAdapter adapter, Object item, android.view.ViewGroup parent) {
        // Builds one row the way the list's presenter does, so its click handler can be tried
        // without a laid-out list.
        androidx.leanback.widget.Presenter presenter = adapter.getPresenter(item);
        androidx.leanback.widget.Presenter.ViewHolder holder = presenter.onCreateViewHolder(parent);
        presenter.onBindViewHolder(holder, item);
        return holder.view;
    }

    @Test
    public void groupChannelAndLineClicksPlay() throws Exception {
        paid();
        LiveActivity activity = open("live.txt");
        // Group 2 is 卫视, and its first channel plays dragon.m3u8.
        row(activity.mGroupAdapter, activity.mGroupAdapter.get(2), activity.mBinding.group).performClick();
        assertEquals("卫视", activity.mGroup.getName());
        row(activity.mChannelAdapter, activity.mChannelAdapter.get(0), activity.mBinding.channel).performClick();
        assertEquals("http://media.test/live/dragon.m3u8", activity.mPresenter.exo.url);
        row(activity.mGroupAdapter, activity.mGroupAdapter.get(1), activity.mBinding.group).performClick();
        row(activity.mChannelAdapter, activity.mChannelAdapter.get(0), activity.mBinding.channel).performClick();
        assertEquals("http://media.test/live/cctv1.m3u8", activity.mPresenter.exo.url);

        // A long press on the player opens the menu of the channel's lines.
        assertTrue(activity.mBinding.exo.performLongClick());
        // Opening the line menu hides the info view.
        assertEquals(View.GONE, activity.mBinding.info.getVisibility());
        java.util.ArrayList<View> lines = new java.util.ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(lines, "线路 2", View.FIND_VIEWS_WITH_TEXT);
        // Picking the second line plays its address, cctv1b.
        lines.get(0).performClick();
        assertEquals("http://media.test/live/cctv1b.m3u8", activity.mPresenter.exo.url);
    }

    @Test
    public void savedPositionWithItsLine() throws Exception {
        paid();
        // A saved address that matches one of the channel's lines restores that line.
        Prefs.put("keep", "测试源@@@央视@@@CCTV-1@@@http://media.test/live/cctv1b.m3u8");
        LiveActivity activity = open("live.txt");
        assertEquals("http://media.test/live/cctv1b.m3u8", activity.mPresenter.exo.url);
        activity.finish();
        // With more than four parts the channel is found but its line stays.
        Prefs.put("keep", "测试源@@@卫视@@@CCTV-1@@@http://media.test/live/x@@@y");
        activity = open("live.txt");
        assertEquals("卫视", activity.mGroup.getName());
        // Group and channel are found from the five parts, but the saved address is not used, so
        // cctv1c plays.
        assertEquals("http://media.test/live/cctv1c.m3u8", activity.mPresenter.exo.url);
    }

    @Test
    public void playReportsMessagesAndIllegalAddresses() throws Exception {
        paid();
        LiveActivity activity = open("live.json");
        Group group = (Group) activity.mGroupAdapter.get(1);
        // The address is cleared first, to show that a channel under maintenance starts nothing.
        activity.mPresenter.exo.url = null;
        activity.playChannel(group.getChannels().get(0));
        assertEquals("频道维护中", ShadowToast.getTextOfLatestToast());
        assertNull(activity.mPresenter.exo.url);
        activity.playChannel(group.getChannels().get(1));
        assertEquals("http://media.test/live/b.m3u8", activity.mPresenter.exo.url);
        // The third channel's address is refused with a toast.
        activity.playChannel(group.getChannels().get(2));
        assertEquals("无法播放该地址", ShadowToast.getTextOfLatestToast());
        activity.mPresenter.setPlayer(1);
        // Player 1 plays through the ijk engine, and the selected flag moves from the last channel
        // to this one.
        activity.playChannel(group.getChannels().get(3));
        assertEquals("http://media.test/live/d.m3u8", activity.mPresenter.ijk.engine.url);
        assertTrue(group.getChannels().get(3).selected);
        assertFalse(group.getChannels().get(1).selected);
    }

    @Test
    public void unpaidUserGetsTheTipAndThePlans() throws Exception {
        Prefs.put("user", "{\"code\":1,\"data\":{\"userinfo\":{\"username\":\"demo\"}}}");
        Prefs.put("user_token", "token-demo");
        // A user whose token is not paid gets a tip dialog and is not vip, yet the first channel
        // still plays.
        LiveActivity activity = open("live.txt");
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.vip);
        assertFalse(activity.isFinishing());
        assertEquals("http://media.test/live/cctv1.m3u8", activity.mPresenter.exo.url);

        Prefs.put("api_url", "http://127.0.0.1:1");
        // With the backend unreachable the time update closes the screen.
        activity.updateTime();
        until(activity::isFinishing);
    }

    @Test
    public void loggedOutUserLogsInFirstAndABadTypedTokenCloses() throws Exception {
        Fixture.broker();
        Fixture.server().makePaid("token-paid");
        // start, not open, since no groups load before a login.
        LiveActivity activity = start("live.txt");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(0, activity.mGroupAdapter.size());
        // Logging in with the paid token loads the groups and plays the first channel.
        Fixture.login(dialog, "token-paid");
        until(() -> activity.vip && activity.mPresenter.exo.url != null);
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertEquals("http://media.test/live/cctv1.m3u8", activity.mPresenter.exo.url);

        // Clearing the session makes a new live screen on the same intent ask for a login again,
        // and a bad token closes it.
        UserSession.save(null);
        LiveActivity again = Robolectric.buildActivity(LiveActivity.class, activity.getIntent()).setup().get();
        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.input)).setText("token-bad");
        login.findViewById(R.id.confirm).performClick();
        until(again::isFinishing);
    }
}
