/*
 * Tests the user screen. user() loads the fixture config, starts an MQTT broker with
 * Fixture.broker, and opens UserActivity from the home screen; the tests then log in over an MQTT
 * topic or with a typed token, check stored tokens, open the VIP plan and payment dialogs, list
 * other apps and follow the shortcut rows. login() writes a token and a saved user straight into
 * Prefs and UserSession without the dialog, and again() rebuilds the screen with the same intent
 * so it reads that state afresh. The static UserActivity.state is read as the login flag.
 */
package com.zy.android.tv.ui;

import static com.zy.android.tv.Fixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zy.android.tv.App;
import com.zy.android.tv.Fixture;
import com.zy.android.tv.R;
import com.zy.android.tv.db.AppDatabase;
import com.zy.android.tv.ui.activity.HistoryActivity;
import com.zy.android.tv.ui.activity.HomeActivity;
import com.zy.android.tv.ui.activity.KeepActivity;
import com.zy.android.tv.ui.activity.SettingNavActivity;
import com.zy.android.tv.ui.activity.UserActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import model.Keep;
import model.PlayRecord;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import prefs.Prefs;
import session.UserSession;

/** The user screen as the home screen opens it, against the replacement server and mosquitto. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

    /**
     * Broker URI from user(); the tests connect their own MQTT clients and proxies to it.
     */
    private static String address;

    @After
    public void tearDown() throws Exception {
        Fixture.reset();
    }

    private UserActivity user() throws Exception {
        Fixture.configure();
        address = Fixture.broker();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The user button is clicked only once the home screen reports it has loaded.
        until(() -> home.loaded);
        home.binding.user.performClick();
        return Robolectric.buildActivity(UserActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static UserActivity again(UserActivity activity) {
        return Robolectric.buildActivity(UserActivity.class, activity.getIntent()).setup().get();
    }

    private static void login(String token) {
        login(token, "5.00");
    }

    private static void login(String token, String money) {
        // The token "forever" gets vipendtime 88888888, any other token gets 0; money defaults to
        // "5.00".
        Prefs.put("user_token", token);
        UserSession.save(com.zy.android.tv.bean.UserBean.objectFromData("{\"code\":1,\"data\":{\"userinfo\":{\"username\":\"old\",\"money\":\"" + money + "\",\"vipendtime\":" + (token.equals("forever") ? 88888888 : 0) + "}}}"));
    }

    /** The value view of the row with this label. */
    private static View row(UserActivity activity, int label) {
        // Scans every row and compares its label text with the string resource; returns the row's
        // value view, or null when no label matches.
        ViewGroup rows = activity.findViewById(R.id.list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.label);
            if (text != null && text.getText().toString().equals(activity.getString(label))) return rows.getChildAt(i).findViewById(R.id.value);
        }
        return null;
    }

    private static boolean loaded() {
        // A dialog has been shown and is closed again, which the tests take as a loading dialog
        // having finished.
        return ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing();
    }

    /**
     * Depth-first search from view, returning the first view of the given type or null if there is
     * none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aTokenPublishedOnTheDeviceTopicLogsIn() throws Exception {
        UserActivity activity = user();
        activity.binding.name.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(R.id.title);
        // The login topic is built from the stored device id; the phone client subscribes to it to
        // see what the TV sends back.
        String topic = "tv/login/" + Prefs.get("device_id", "");
        MqttClient phone = new MqttClient(address, "phone", new MemoryPersistence());
        phone.connect();
        List<String> seen = new CopyOnWriteArrayList<>();
        phone.subscribe(topic, 1, (name, message) -> seen.add(new String(message.getPayload())));
        // Kept by the broker until the dialog listens: a bad token shows and is cleared.
        phone.publish(topic, "token-bad".getBytes(), 1, true);
        until(() -> "token-bad".equals(title.getText().toString()));
        // The dialog shows the bad token first, then the failed check removes it from Prefs and
        // state stays 0.
        until(() -> !Prefs.contains("user_token"));
        assertEquals(0, UserActivity.state);
        Fixture.login(dialog, "token-demo");
        until(() -> UserActivity.state == 1);
        assertEquals("demo", activity.binding.name.getText().toString());
        assertEquals("token-demo", Prefs.get("user_token", ""));
        // After a good token the TV answers "1" on the same topic.
        until(() -> seen.contains("1"));
        phone.disconnect();

        activity.binding.name.performClick();
        // A click while logged in only shows a toast; the long press logs out and resets the name.
        assertEquals("您已登录,长按可退出登录", ShadowToast.getTextOfLatestToast());
        activity.binding.name.performLongClick();
        until(() -> UserActivity.state == 0);
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertEquals(App.instance.getString(R.string.user_none), activity.binding.name.getText().toString());
    }

    @Test
    public void aTypedTokenLogsInAndTheAcknowledgementIsNoToken() throws Exception {
        UserActivity activity = user();
        // Without a broker a typed token still logs in.
        Prefs.put("mqtt_broker", "tcp://127.0.0.1:1");
        activity.binding.vip.performClick();
        // The VIP button while logged out shows a toast and opens the login dialog.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText("token-demo");
        dialog.findViewById(R.id.confirm).performClick();
        until(() -> UserActivity.state == 1 && !dialog.isShowing());

        // The acknowledgement "1" on the topic is no token.
        app.support.MqttProxyConnection connection = new app.support.MqttProxyConnection(address, "t");
        connection.listener = new listeners.ValueListener(null, 27);
        // A message of "1" reaching the listener leaves the stored token as it was.
        new app.support.MqttListener(connection).messageArrived("t", new org.eclipse.paho.client.mqttv3.MqttMessage("1".getBytes()));
        assertEquals("token-demo", Prefs.get("user_token", ""));
    }

    @Test
    public void theCheckedTokenRefreshesTheUserOrLeavesIt() throws Exception {
        UserActivity first = user();
        login("token-demo");
        UserActivity valid = again(first);
        until(() -> "demo".equals(valid.binding.name.getText().toString()));
        login("token-gone");
        UserActivity invalid = again(first);
        // Idling the looper, waiting and idling again gives the background token check time to
        // finish before the test asserts that nothing changed.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // A "token-gone" check keeps the saved user "old" and the session logged in.
        assertEquals("old", invalid.binding.name.getText().toString());
        assertTrue(UserSession.isLogin());
    }

    @Test
    public void theVipButtonOpensThePlansOrSaysWhyNot() throws Exception {
        UserActivity activity = user();
        login("forever");
        // updateUser makes the screen reread the session written by login().
        UserActivity.updateUser(activity);
        activity.binding.vip.performClick();
        assertEquals("您已是永久会员", ShadowToast.getTextOfLatestToast());

        login("token-demo");
        UserActivity.updateUser(activity);
        activity.binding.vip.performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class) != null);
        adapter.GroupAdapter plans = (adapter.GroupAdapter) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class).getAdapter();
        assertEquals(1, plans.source);
        // A logged-in user who is not a lifetime member gets the plan list: group source 1 with 2
        // plans.
        assertEquals(2, plans.getItemCount());

        // An unreachable API makes the plan request fail: the loading dialog closes, a failure
        // toast shows and the screen stays open.
        Prefs.put("api_url", "http://127.0.0.1:1");
        ShadowDialog.reset();
        activity.binding.vip.performClick();
        until(() -> loaded() && ShadowToast.getTextOfLatestToast().startsWith("获取套餐列表失败"));
        assertFalse(activity.isFinishing());
    }

    private static RecyclerView plans(UserActivity activity) throws Exception {
        activity.binding.vip.performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class) != null);
        RecyclerView plans = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        // Lets the list lay out, so callers can reach its view holders.
        ShadowLooper.idleMainLooper();
        return plans;
    }

    private static void press(Dialog dialog, String text) {
        java.util.ArrayList<View> keys = new java.util.ArrayList<>();
        // findViewsWithText matches views whose text contains the given text, ignoring case; the
        // first match is clicked, and no match throws.
        dialog.getWindow().getDecorView().findViewsWithText(keys, text, View.FIND_VIEWS_WITH_TEXT);
        keys.get(0).performClick();
    }

    @Test
    public void aPlanIsPaidByCardByPaymentOrFromTheBalanceAndRefused() throws Exception {
        UserActivity activity = user();
        login("token-demo");
        UserActivity.updateUser(activity);
        // Group 1 takes a card: the keypad types the number and confirm sends it.
        plans(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        // The card dialog's custom area holds an image first and the typed number second.
        ViewGroup keypad = (ViewGroup) ((ViewGroup) card.findViewById(R.id.custom)).getChildAt(0);
        assertTrue(((android.widget.ImageView) keypad.getChildAt(0)).getDrawable() != null);
        // Trace: "1", "9", "0" give "190", delete removes the "0", "8" makes "198".
        for (String key : new String[]{"1", "9", "0", "删除", "8"}) press(card, key);
        assertEquals("198", ((TextView) keypad.getChildAt(1)).getText().toString());
        press(card, "确定");
        until(() -> "暂不支持购买".equals(ShadowToast.getTextOfLatestToast()));

        // A price above the balance is paid, in one of two ways.
        ShadowToast.reset();
        plans(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // Plan 1 costs more than the balance of 5.00, so a payment dialog opens instead.
        Dialog payment = ShadowDialog.getLatestDialog();
        payment.findViewById(R.id.alipay).performClick();
        until(() -> "暂不支持购买".equals(ShadowToast.getTextOfLatestToast()));

        // A price the balance covers is bought with it.
        login("token-demo", "198.00");
        UserActivity.updateUser(activity);
        ShadowToast.reset();
        plans(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        until(() -> "暂不支持购买".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class) != null);
        assertEquals(1, UserActivity.state);
    }

    @Test
    public void theAppsButtonListsOtherLaunchableApps() throws Exception {
        UserActivity activity = user();
        PackageInfo player = new PackageInfo();
        player.packageName = "org.example.player";
        player.applicationInfo = new android.content.pm.ApplicationInfo();
        player.applicationInfo.packageName = player.packageName;
        player.applicationInfo.nonLocalizedLabel = "Player";
        shadowOf(activity.getPackageManager()).installPackage(player);
        ComponentName main = new ComponentName(player.packageName, player.packageName + ".Main");
        // The package gets an activity with a MAIN/LAUNCHER filter, so it counts as launchable.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);
        View row = row(activity, R.string.user_apps);
        row.performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = find(dialog.getWindow().getDecorView(), RecyclerView.class);
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A click launches the app; a long click asks to uninstall it; the removal broadcast then
        // drops it from the list.
        assertEquals(player.packageName, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertEquals(Intent.ACTION_DELETE, shadowOf(activity).getNextStartedActivity().getAction());
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + player.packageName)));
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getItemCount());
        dialog.dismiss();

        // With no other app the list does not show.
        shadowOf(activity.getPackageManager()).deletePackage(player.packageName);
        row.performClick();
        // With no other app the dialog must be a new one that has already closed, so the list
        // never shows.
        until(() -> ShadowDialog.getLatestDialog() != dialog && loaded());
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theKeepHistoryAndSettingButtonsOpenTheirScreens() throws Exception {
        UserActivity activity = user();
        row(activity, R.string.keep).performClick();
        assertEquals(KeepActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        row(activity, R.string.home_history_short).performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        row(activity, R.string.home_setting).performClick();
        assertEquals(SettingNavActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouritesAndRecordsOfTheConfigOpenTheirVideos() throws Exception {
        UserActivity first = user();
        Keep keep = new Keep();
        keep.key = "demo@@@102";
        // The favourite and the record below carry the current config's cid; the second favourite
        // gets the next cid and must not be listed.
        keep.cid = config.VodConfig.getCid();
        AppDatabase.get().getKeepDao().insert(keep);
        PlayRecord record = new PlayRecord();
        record.key = "demo@@@101";
        record.cid = keep.cid;
        AppDatabase.get().getHistoryDao().insertOrUpdate(record);
        keep.cid++;
        keep.key = "demo@@@103";
        AppDatabase.get().getKeepDao().insert(keep);
        UserActivity activity = again(first);
        ViewGroup rows = activity.findViewById(R.id.list);
        // Rows 4 and 6 hold the favourites and the records; each should show its single item for
        // the current config.
        ViewGroup favorites = (ViewGroup) rows.getChildAt(4), records = (ViewGroup) rows.getChildAt(6);
        until(() -> favorites.getChildCount() == 1 && records.getChildCount() == 1);
        favorites.getChildAt(0).performClick();
        assertEquals("102", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
        records.getChildAt(0).performClick();
        assertEquals("101", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
    }
}
