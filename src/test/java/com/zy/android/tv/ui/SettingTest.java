/*
 * Checks the settings screens: each test loads the fixture config, reaches SettingActivity through
 * the home menu and, from it, one of its sub-screens, then clicks rows and checks what is written
 * to Prefs, the text shown, the dialogs opened and the RefreshEvents posted. open() is the single
 * way in, and cycles() checks rows that step a stored index round through its values. tearDown
 * resets the fixture after every test.
 */
package com.zy.android.tv.ui;

import static com.zy.android.tv.Fixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.ListRow;
import androidx.recyclerview.widget.RecyclerView;

import app.tv.HomeFragment;

import com.google.android.material.slider.Slider;
import com.zy.android.tv.Fixture;
import com.zy.android.tv.R;
import com.zy.android.tv.ui.activity.HomeActivity;
import com.zy.android.tv.ui.activity.SettingActivity;
import com.zy.android.tv.ui.activity.SettingCustomActivity;
import com.zy.android.tv.ui.activity.SettingDanmuActivity;
import com.zy.android.tv.ui.activity.SettingPlayerActivity;

import config.VodConfig;

import entity.MenuItem;

import event.RefreshEvent;

import java.util.ArrayList;
import java.util.List;

import model.Config;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import player.SourceFactory;

import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Filled by onRefresh only after a test registers this object with the default EventBus, which
     * only the first test does.
     */
    private final List<Integer> events = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        Fixture.reset();
    }

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        // Keeps just the event type, so tests can check which refreshes were posted.
        events.add(event.type);
    }

    /** The settings screen as the home menu opens it, and a screen one of its rows opens. */
    private static <T extends Activity> T open(Class<T> type) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment fragment = home.getHomeFragment();
        // Waits until the row list reaches past the index of the recommend row, that is, until the
        // home rows have loaded.
        until(() -> fragment.rowAdapter.size() > fragment.findRecommendRow());
        // Item 6 of the first row's menu starts the settings screen.
        fragment.onMenuItemClick((MenuItem) ((ListRow) fragment.rowAdapter.get(0)).getAdapter().get(6));
        Activity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        if (type == SettingActivity.class) return type.cast(settings);
        LinearLayout rows = settings.findViewById(R.id.list);
        // Rows 8, 9 and 10 of the settings list open the player, custom and danmu screens; any
        // other type falls through to row 10.
        int index = type == SettingPlayerActivity.class ? 8 : type == SettingCustomActivity.class ? 9 : 10;
        rows.getChildAt(index).findViewById(R.id.value).performClick();
        return Robolectric.buildActivity(type, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    /** Clicks the row once per value and expects the stored index to go round to 0. */
    private static void cycles(TextView row, String key, int count) {
        for (int i = 1; i <= count; i++) {
            row.performClick();
            // Trace for count 3 from a stored 0: the clicks store 1, 2, 0. Each row must start at
            // 0 for the check to hold.
            assertEquals(i % count, Prefs.getInt(key, -1));
        }
    }

    @Test
    public void rowsCycleAndSwitchesFlip() throws Exception {
        Fixture.configure();
        SettingCustomActivity custom = open(SettingCustomActivity.class);
        // Registered after open(), so only events from the clicks below are recorded.
        EventBus.getDefault().register(this);
        cycles(custom.binding.size, "size", custom.sizeNames.length);
        cycles(custom.binding.homeUi, "home_ui", custom.homeUiNames.length);
        cycles(custom.binding.smallWindowBackKey, "small_window_back_key", 2);
        cycles(custom.binding.qualityText, "quality", 3);
        cycles(custom.binding.episodeText, "episode", 2);
        cycles(custom.binding.fullscreenMenuKeyText, "fullscreen_menu_key", 2);
        // The size and quality rows post their own refresh types.
        assertTrue(events.contains(RefreshEvent.SIZE) && events.contains(RefreshEvent.QUALITY));
        custom.binding.incognitoText.performClick();
        assertTrue(Prefs.get("incognito", false));
        assertEquals("开", custom.binding.incognitoText.getText().toString());
        custom.binding.homeHistory.performClick();
        custom.binding.aggregatedSearchText.performClick();
        assertTrue(Prefs.get("home_history", false) && Prefs.get("aggregated_search", false));
        Prefs.put("play_speed", 1.9f);
        // From a stored 1.9 the speed steps to 2.0, 3.0, 4.0 and 5.0, then wraps to 0.2 and 0.3.
        for (float speed : new float[]{2.0f, 3.0f, 4.0f, 5.0f, 0.2f, 0.3f}) {
            custom.binding.speedText.performClick();
            assertEquals(speed, Prefs.get("play_speed", 0f), 0.001);
        }
        assertEquals("0.3", custom.binding.speedText.getText().toString());

        SettingPlayerActivity player = open(SettingPlayerActivity.class);
        cycles(player.mBinding.http, "exo_http", 2);
        cycles(player.mBinding.scale, "scale", 4);
        cycles(player.mBinding.flag, "flag", 2);
        player.mBinding.render.performClick();
        // The stored key for the render row carries a _0 suffix.
        assertEquals(1, Prefs.getInt("render_0", 0));
        player.mBinding.decode.performClick();
        // The decode click changes what the render row reads: "Surface" after it.
        assertEquals("Surface", player.mBinding.render.getText().toString());
        player.mBinding.caption.performClick();
        assertTrue(Prefs.get("caption", false));

        SettingDanmuActivity danmu = open(SettingDanmuActivity.class);
        cycles(danmu.binding.danmuSpeedText, "danmu_speed", 3);
        danmu.binding.danmuLoadText.performClick();
        assertTrue(Prefs.get("danmu_load", false));
    }

    @Test
    public void httpChangeDropsTheFactoriesAndTheCache() throws Exception {
        Fixture.configure();
        SettingPlayerActivity player = open(SettingPlayerActivity.class);
        // Building a source sets up both mediaFactory and cache, so the cache folder exists for
        // the file below.
        SourceFactory.create(null, "http://media.test/a.m3u8", null, new ArrayList<>(), null, "", 0);
        java.io.File cached = new java.io.File(SourceFactory.cache.folder, "part");
        assertTrue(cached.createNewFile());
        // Changing the HTTP option drops both factories and deletes what the cache held.
        player.mBinding.http.performClick();
        assertNull(SourceFactory.mediaFactory);
        assertNull(SourceFactory.cache);
        assertFalse(cached.exists());
    }

    @Test
    public void slidersStoreTheirValueAndCloseOnAKey() throws Exception {
        Fixture.configure();
        Prefs.put("exo_buffer", 40);
        SettingPlayerActivity player = open(SettingPlayerActivity.class);
        ((LinearLayout) player.findViewById(R.id.list)).getChildAt(8).findViewById(R.id.value).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Slider slider = dialog.findViewById(R.id.slider);
        // The slider does not open at the stored 40 but at 15; a value set on the slider is stored
        // as given.
        assertEquals(15, slider.getValue(), 0);
        slider.setValue(3);
        assertEquals(3, Prefs.getInt("exo_buffer", 0));
        // A back key released on the slider closes the dialog.
        slider.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());

        SettingDanmuActivity danmu = open(SettingDanmuActivity.class);
        for (TextView row : new TextView[]{danmu.binding.danmuSizeText, danmu.binding.danmuAlphaText, danmu.binding.danmuLineText}) {
            row.performClick();
            slider = ShadowDialog.getLatestDialog().findViewById(R.id.slider);
            // Each danmu row opens a slider; setting its maximum makes the row show that value as
            // text.
            slider.setValue(slider.getValueTo());
            assertEquals(String.valueOf(slider.getValueTo()), row.getText().toString());
        }
    }

    @Test
    public void configsHistoryResetAndCache() throws Exception {
        Config config = Fixture.configure();
        SettingActivity settings = open(SettingActivity.class);
        assertEquals(config.url, settings.binding.vod.getText().toString());
        // The cache size is worked out in the background, so its text is empty at first.
        until(() -> !settings.binding.cacheSize.getText().toString().isEmpty());

        SettingPlayerActivity player = open(SettingPlayerActivity.class);
        ((LinearLayout) player.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.value).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A second address on the fixture server, so the config in use changes.
        String other = Fixture.server().url() + "/config.json?other";
        ((TextView) dialog.findViewById(R.id.input)).setText(other);
        dialog.findViewById(R.id.confirm).performClick();
        // The load is done only when the new URL is the active config and the toast has appeared.
        until(() -> other.equals(VodConfig.Loader.INSTANCE.getConfig().url) && "配置已加载".equals(ShadowToast.getTextOfLatestToast()));

        // The history leaves the config in use out; a long press removes one.
        settings.binding.vod.performClick();
        // Two configs are stored but the list shows one, since the one in use is left out.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        // Running the main looper lays out the list so its view holders exist.
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The long press deleted one config and closed the dialog, leaving one config of type 0.
        assertEquals(1, com.zy.android.tv.db.AppDatabase.get().getConfigDao().findAllByType(0).size());

        // The live sources the config names; one picked is the live config.
        ((LinearLayout) settings.findViewById(R.id.list)).getChildAt(2).findViewById(R.id.value).performClick();
        list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        ShadowLooper.idleMainLooper();
        // Entry 1 of the live list becomes the live config, and the live row shows its name.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("特殊直播", settings.binding.live.getText().toString());

        ((LinearLayout) settings.findViewById(R.id.list)).getChildAt(4).findViewById(R.id.value).performClick();
        // Row 4 clears the loaded config text; row 3 loads it again in the background.
        assertEquals("", VodConfig.Loader.INSTANCE.getConfig().json);
        ((LinearLayout) settings.findViewById(R.id.list)).getChildAt(3).findViewById(R.id.value).performClick();
        until(() -> !VodConfig.Loader.INSTANCE.getConfig().json.isEmpty());
    }

    @Test
    public void longPressesCheckForUpdatesAndResetTheSpeed() throws Exception {
        Fixture.configure();
        SettingActivity settings = open(SettingActivity.class);
        // The long click returns true, meaning it was handled; a toast shows, then an update
        // dialog opens once the check returns.
        assertTrue(((LinearLayout) settings.findViewById(R.id.list)).getChildAt(7).findViewById(R.id.value).performLongClick());
        assertEquals(settings.getString(R.string.update_check), ShadowToast.getTextOfLatestToast());
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Prefs.put("play_speed", 2.0f);
        SettingCustomActivity custom = open(SettingCustomActivity.class);
        assertTrue(custom.binding.speedText.performLongClick());
        // A long press resets a stored 2.0 to 1.0 and shows the same text that getSpeedText gives.
        assertEquals(1.0f, Prefs.get("play_speed", 0f), 0);
        assertEquals(custom.getSpeedText(), custom.binding.speedText.getText().toString());
    }

    @Test
    public void updatePushAndX5Prompt() throws Exception {
        Fixture.configure();
        SettingActivity settings = open(SettingActivity.class);
        ((LinearLayout) settings.findViewById(R.id.list)).getChildAt(7).findViewById(R.id.value).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The click on row 7 finds version 1.1 on the fixture server and shows it in the dialog.
        assertEquals("发现新版本 1.1", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The downloaded package is handed to the installer.
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download ends on the main looper; after it the installer intent has been started
        // with the APK MIME type.
        ShadowLooper.idleMainLooper();
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file written to the cache dir holds exactly the bytes the fixture server sent.
        assertEquals("版本 1.1 的安装包", new String(java.nio.file.Files.readAllBytes(new java.io.File(settings.getCacheDir(), "update.apk").toPath()), "UTF-8"));

        SettingPlayerActivity player = open(SettingPlayerActivity.class);
        ((LinearLayout) player.findViewById(R.id.list)).getChildAt(9).findViewById(R.id.value).performClick();
        Dialog push = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) push.findViewById(R.id.info)).getText().toString().contains("http://"));
        assertNotNull(((ImageView) push.findViewById(R.id.code)).getDrawable());

        SettingCustomActivity custom = open(SettingCustomActivity.class);
        custom.binding.webViewText.performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("安装X5内核", ((TextView) prompt.findViewById(R.id.title)).getText().toString());
        // Cancel in the X5 prompt leaves webview_type at 0 and closes the prompt.
        prompt.findViewById(R.id.cancel).performClick();
        assertEquals(0, Prefs.getInt("webview_type", -1));
        assertFalse(prompt.isShowing());
    }
}
