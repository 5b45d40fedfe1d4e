/*
 * Covers the history and keep screens, opened through the home screen's menu with records written
 * straight into the database. A history record or keep belongs to a config through cid, and the
 * tests mix the current config's id with other ids to check which rows are shown, cleared or
 * opened. Cards are laid out on demand so they can be clicked. A click opens a video or a search,
 * a long click enters edit mode, and in edit mode each click deletes a card, until the list is
 * empty and edit mode ends. Back presses and a dialog listener running work on another thread are
 * covered too.
 */
package com.zy.android.tv.ui;

import static com.zy.android.tv.Fixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.leanback.widget.ListRow;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.DialogClickListener;
import app.tv.HomeFragment;

import com.zy.android.tv.Fixture;
import com.zy.android.tv.db.AppDatabase;
import com.zy.android.tv.ui.activity.HistoryActivity;
import com.zy.android.tv.ui.activity.HomeActivity;
import com.zy.android.tv.ui.activity.KeepActivity;

import config.VodConfig;

import entity.MenuItem;

import java.io.File;

import model.Config;
import model.Keep;
import model.PlayRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @After
    public void tearDown() throws Exception {
        Fixture.reset();
    }

    /** Opens a screen from the home menu item at index. */
    private static <T extends Activity> T fromHome(int index, Class<T> type) throws Exception {
        // until idles the main looper until the row adapter has more rows than the recommend row's
        // index, which shows the rows are loaded. The first row's adapter holds the menu items;
        // index 1 opens history and index 4 opens keep. The intent the home screen started is then
        // built into the target activity.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment fragment = home.getHomeFragment();
        until(() -> fragment.rowAdapter.size() > fragment.findRecommendRow());
        fragment.onMenuItemClick((MenuItem) ((ListRow) fragment.rowAdapter.get(0)).getAdapter().get(index));
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The key joins a site part and the id with "@@@", and createTime sets the order: a larger
     * time appears nearer the top.
     */
    private static void record(String id, int cid, long time) {
        PlayRecord record = new PlayRecord();
        record.key = "demo@@@" + id;
        record.cid = cid;
        record.vodName = id;
        record.createTime = time;
        AppDatabase.get().getHistoryDao().insertOrUpdate(record);
    }

    @Test
    public void clearingHistoryKeepsOtherConfigs() throws Exception {
        Config config = Fixture.configure();
        // Two records belong to the current config and one to the next id, so the screen shows
        // only two, the newest (102) first.
        record("101", config.id, 1);
        record("102", config.id, 2);
        record("103", config.id + 1, 3);
        HistoryActivity activity = fromHome(1, HistoryActivity.class);
        assertEquals("102", activity.adapter.items.get(0).vodName);
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.binding.delete.getVisibility());
        activity.adapter.setEditMode(true);

        // 取消 only closes the question; 确定 clears.
        activity.binding.delete.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only closes the dialog: the list and the database both keep their
        // two records.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals(2, AppDatabase.get().getHistoryDao().find(config.id).size());
        activity.binding.delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, activity.adapter.getItemCount());
        assertFalse(activity.adapter.editMode);
        assertEquals(View.GONE, activity.binding.delete.getVisibility());
        assertTrue(AppDatabase.get().getHistoryDao().find(config.id).isEmpty());
        assertEquals(1, AppDatabase.get().getHistoryDao().find(config.id + 1).size());
    }

    /** The card at position, laid out anew. */
    private static View card(RecyclerView list, int position) {
        // Idling first applies any pending adapter changes; measuring and laying out at 1280 by
        // 720 then creates view holders so the position can be found.
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 720);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String opened(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Gives the started screen's simple class name and its id extra, or its keyword extra if
        // there is no id, e.g. "VideoActivity:103". Reading the intent removes it from the
        // shadow's queue.
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + ":" + (intent.hasExtra("id") ? intent.getStringExtra("id") : intent.getStringExtra("keyword"));
    }

    @Test
    public void historyCardsOpenTheirVideoOrInEditModeDeleteThemselves() throws Exception {
        Config config = Fixture.configure();
        // With times 1 to 3, position 0 holds 103, then 102, then 101.
        for (int i = 1; i <= 3; i++) record("10" + i, config.id, i);
        HistoryActivity activity = fromHome(1, HistoryActivity.class);
        RecyclerView list = activity.binding.recycler;
        card(list, 0).performClick();
        assertEquals("VideoActivity:103", opened(activity));
        // A long click returns true and turns on edit mode, where a click deletes the card.
        assertTrue(card(list, 0).performLongClick());
        assertTrue(activity.adapter.editMode);

        // The last card goes and the focus moves to the card before it.
        card(list, 2).performClick();
        assertTrue(card(list, 1).hasFocus());
        card(list, 0).performClick();
        assertEquals("102", activity.adapter.items.get(0).vodName);
        card(list, 0).performClick();
        assertFalse(activity.adapter.editMode);
        assertTrue(AppDatabase.get().getHistoryDao().find(config.id).isEmpty());
    }

    @Test
    public void keepCardsOpenTheirVideoThroughTheirConfig() throws Exception {
        Config config = Fixture.configure();
        // A second config with the same URL gives a keep whose cid is saved but is not the current
        // one; config is saved again afterwards, which the assertions below treat as the current
        // config.
        Config other = Config.create(0);
        other.url = config.url;
        other.save();
        config.save();
        // cid 99 matches no saved config. createTime 9, 8, 7 puts keeps 100, 101 and 102 in that
        // order.
        int[] cids = {config.id, other.id, 99};
        for (int i = 0; i < 3; i++) {
            Keep keep = new Keep();
            keep.key = "demo@@@10" + i;
            keep.cid = cids[i];
            keep.vodName = "keep" + i;
            keep.createTime = 9 - i;
            AppDatabase.get().getKeepDao().insert(keep);
        }
        KeepActivity activity = fromHome(4, KeepActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(com.zy.android.tv.R.id.recycler);
        // A keep under the current config opens its video directly.
        card(list, 0).performClick();
        assertEquals("VideoActivity:100", opened(activity));
        // A keep whose config doesn't exist opens a search by its name instead.
        card(list, 2).performClick();
        assertEquals("CollectActivity:keep2", opened(activity));
        // A keep under another config first switches the current config to it, which finishes
        // later, so until waits for the start; then its video opens.
        card(list, 1).performClick();
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(other.id, VodConfig.getCid());
        assertEquals("VideoActivity:101", opened(activity));

        // In edit mode, three clicks at position 0 delete all three keeps, which ends edit mode
        // and empties the table.
        assertTrue(card(list, 0).performLongClick());
        card(list, 0).performClick();
        card(list, 0).performClick();
        card(list, 0).performClick();
        assertFalse(activity.adapter.editMode);
        assertTrue(AppDatabase.get().getKeepDao().getAll().isEmpty());
    }

    @Test
    public void keepsListAndEditMode() throws Exception {
        Fixture.configure();
        for (int i = 0; i < 2; i++) {
            Keep keep = new Keep();
            keep.key = "demo@@@10" + i;
            // cids 7 and 8 match no config, yet both keeps are listed, newest (keep1) first.
            keep.cid = i + 7;
            keep.vodName = "keep" + i;
            keep.createTime = i;
            AppDatabase.get().getKeepDao().insert(keep);
        }
        KeepActivity activity = fromHome(4, KeepActivity.class);
        assertEquals("keep1", activity.adapter.items.get(0).vodName);
        assertEquals(2, activity.adapter.getItemCount());
        activity.adapter.setEditMode(true);
        // In edit mode, the first back press only ends edit mode; the second finishes the
        // activity.
        activity.onBackPressed();
        assertFalse(activity.adapter.editMode);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherKindRunsTheJobOnAThread() throws Exception {
        Fixture.configure();
        HistoryActivity activity = fromHome(1, HistoryActivity.class);
        // A file in a nested folder of the cache gives the job something to delete.
        File cached = new File(activity.getCacheDir(), "a/b.tmp");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        // Kind 1's click handler runs off the main thread, so until polls, idling the looper,
        // until the nested folder is gone.
        new DialogClickListener(activity, 1).onClick(null, 0);
        until(() -> !cached.getParentFile().exists());
    }
}
