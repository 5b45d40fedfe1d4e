/*
 * Drives the search and browse screens end to end under Robolectric. Each test starts the home
 * activity, follows each activity it starts into the search, collect, vod and video screens, and
 * waits with Fixture.until for background loads before it checks adapters. The helpers chain in a
 * fixed order: home() loads the fixture config and waits for the home list, next() builds whatever
 * the previous activity started, and collect() runs a keyword through the search screen to the
 * collect screen. tearDown resets the fixture after every test.
 */
package com.zy.android.tv.ui;

import static com.zy.android.tv.Fixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.VerticalGridView;

import app.handlers.SearchEditorListener;
import app.tv.SearchResultFragment;

import bean.Result;

import com.zy.android.tv.Fixture;
import com.zy.android.tv.R;
import com.zy.android.tv.ui.activity.CollectActivity;
import com.zy.android.tv.ui.activity.HomeActivity;
import com.zy.android.tv.ui.activity.SearchActivity;
import com.zy.android.tv.ui.activity.VideoActivity;
import com.zy.android.tv.ui.activity.VodActivity;

import model.Vod;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Set by home() and by the test that runs without a config; next() reads the intents this
     * activity started.
     */
    private HomeActivity home;

    @After
    public void tearDown() throws Exception {
        // Reset after each test so the config, server and stored values of one test do not reach
        // the next.
        Fixture.reset();
    }

    private HomeActivity home() throws Exception {
        // The config must be in place before the activity is built, or the home screen loads
        // nothing and the wait below never ends.
        Fixture.configure();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A non-empty vod list shows that the background load has finished, so callers can click
        // at once.
        until(() -> !home.vodAdapter.unmodifiableList().isEmpty());
        return home;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // The shadow hands each started intent out once, so two calls in a row look at two
        // different starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The target is built with the intent itself, so the extras it was started with reach it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private CollectActivity collect(String keyword) throws Exception {
        home().binding.search.performClick();
        SearchActivity search = next(home, SearchActivity.class);
        search.binding.keyword.setText(keyword);
        SearchEditorListener listener = new SearchEditorListener(search, 0);
        // The search action is handled (it returns true) but opens nothing; only the done action
        // below starts the collect screen.
        assertTrue(listener.onEditorAction(search.binding.keyword, EditorInfo.IME_ACTION_SEARCH, null));
        assertNull(shadowOf(search).getNextStartedActivity());
        assertTrue(listener.onEditorAction(search.binding.keyword, EditorInfo.IME_ACTION_DONE, null));
        return next(search, CollectActivity.class);
    }

    @Test
    public void doneSearchesEverySiteAndTopsUpTheRows() throws Exception {
        CollectActivity activity = collect("海");
        // Three entries are the "全部" entry plus the two sites of the fixture config.
        until(() -> activity.siteAdapter.size() == 3);
        // Sites are listed as they answer.
        assertTrue(activity.siteAdapter.unmodifiableList().toString().matches("\\[全部, (示例站, 备用站|备用站, 示例站)]"));
        SearchResultFragment all = activity.fragment;
        // Six cards a row: two sites of two results fill one row of four.
        until(() -> all.rootAdapter.size() == 1 && all.pageAdapter.size() == 4);
        Vod extra = new Vod();
        // Trace: the open row holds 4 cards and gets 3 more, 7 in all; the row fills to 6 and the
        // 1 left over opens a second row, which becomes pageAdapter.
        all.addRows(java.util.Arrays.asList(extra, extra, extra));
        assertEquals(2, all.rootAdapter.size());
        assertEquals(6, ((ListRow) all.rootAdapter.get(0)).getAdapter().size());
        assertEquals(1, all.pageAdapter.size());
        // On the all-sites list, asking for page 2 leaves the view model without a result.
        all.onLoadMore("2");
        assertNull(all.viewModel.result.getValue());

        // A single site loads its next page.
        activity.onItemClick(activity.siteAdapter.get(1));
        SearchResultFragment site = activity.fragment;
        assertEquals(2, site.pageAdapter.size());
        site.onLoadMore("2");
        until(() -> site.pageAdapter.size() == 3);

        site.onVodClick((Vod) site.pageAdapter.get(0));
        // A plain result sets RESULT_OK on the collect screen and opens the player with the
        // result's id.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("101", next(activity, VideoActivity.class).getIntent().getStringExtra("id"));
        Vod folder = new Vod();
        folder.siteKey = "demo";
        folder.vodId = "1";
        // A result marked as a folder opens the vod screen instead, with that folder as its first
        // item.
        folder.markFolder();
        site.onVodClick(folder);
        VodActivity vod = next(activity, VodActivity.class);
        assertTrue(((Vod) vod.vodAdapter.get(0)).isFolder());
    }

    @Test
    public void keywordsKeepTheLastEightAndSuggestionsFollowTheText() throws Exception {
        home().binding.search.performClick();
        SearchActivity search = next(home, SearchActivity.class);
        // Ten searches with "词3" twice: the ninth, "词8", pushes "词0" out of the eight kept, and
        // the second "词3" moves the earlier entry to the front instead of adding a duplicate.
        for (String keyword : new String[]{"词0", "词1", "词2", "词3", "词4", "词5", "词6", "词7", "词8", "词3"}) {
            search.binding.keyword.setText(keyword);
            search.search();
        }
        assertEquals("[词3, 词8, 词7, 词6, 词5, 词4, 词2, 词1]", search.historyAdapter.items.toString());
        // A fresh search screen shows the same list, so the history outlives the activity.
        assertEquals(search.historyAdapter.items, Robolectric.buildActivity(SearchActivity.class).setup().get().historyAdapter.items);

        search.binding.keyword.setText("山");
        // Suggestions arrive in the background; a blank text empties them at once, with no wait.
        until(() -> search.relatedAdapter.items.contains("山海行"));
        search.binding.keyword.setText(" ");
        assertEquals(0, search.relatedAdapter.getItemCount());
        search.relatedAdapter.items.clear();
        // The callback is run directly with 35 names; the adapter keeps 20 of them.
        new app.task.DispatchRunnable(new app.handlers.SearchResultCallback(search), java.util.Collections.nCopies(35, "名"), 24).run();
        assertEquals(20, search.relatedAdapter.getItemCount());
    }

    @Test
    public void typingWithoutAConfigAsksNoSuggestions() throws Exception {
        // No Fixture.configure here, so there is no config: typing asks for no suggestions, yet a
        // search still opens the collect screen with its keyword.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.binding.search.performClick();
        SearchActivity search = next(home, SearchActivity.class);
        search.binding.keyword.setText("山");
        assertEquals(0, search.relatedAdapter.getItemCount());
        search.search();
        assertEquals("山", next(search, CollectActivity.class).getIntent().getStringExtra("keyword"));
    }

    @Test
    public void vodBrowsesTheCategoriesPageByPage() throws Exception {
        home().binding.vodTab.performClick();
        VodActivity activity = next(home, VodActivity.class);
        until(() -> activity.typeAdapter.size() == 2 && activity.vodAdapter.size() == 2);
        // The grid fills the space below the categories, and its cards show.
        VerticalGridView grid = activity.findViewById(R.id.recycler);
        // The grid must have been laid out with a height and show its first card, not merely hold
        // items.
        until(() -> grid.getHeight() > 0 && grid.getChildAt(0).getGlobalVisibleRect(new Rect()));
        // Picking a category replaces the list: category 1 leads with "小城故事", category 0 with
        // "山海行".
        activity.onItemClick(activity.typeAdapter.get(1));
        until(() -> "小城故事".equals(((Vod) activity.vodAdapter.get(0)).getVodName()));
        activity.onItemClick(activity.typeAdapter.get(0));
        until(() -> "山海行".equals(((Vod) activity.vodAdapter.get(0)).getVodName()));
        activity.onLoadMore("2");
        // With the second page shown, the grid's end is in sight: the scroll asks for the last page.
        until(() -> activity.vodAdapter.size() == 6 && activity.scroll.page == 3);
        activity.onVodClick((Vod) activity.vodAdapter.get(3));
        assertEquals("104", next(activity, VideoActivity.class).getIntent().getStringExtra("id"));
        // Opening a card starts the player and leaves the vod screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backFromAFolderReturnsToTheCategoryList() throws Exception {
        home().binding.vodTab.performClick();
        VodActivity activity = next(home, VodActivity.class);
        until(() -> activity.typeAdapter.size() == 2);
        activity.onItemClick(activity.typeAdapter.get(1));
        until(() -> "小城故事".equals(((Vod) activity.vodAdapter.get(0)).getVodName()));
        Vod folder = new Vod();
        folder.vodId = "1";
        folder.markFolder();
        // Clicking a folder loads its contents in place; the first back press returns to the
        // category list, only the second one finishes the screen.
        activity.onVodClick(folder);
        until(() -> "山海行".equals(((Vod) activity.vodAdapter.get(0)).getVodName()));
        activity.onBackPressed();
        until(() -> "小城故事".equals(((Vod) activity.vodAdapter.get(0)).getVodName()));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void filterChipsSelectOneValueAndRefreshTheList() throws Exception {
        home().binding.vodTab.performClick();
        VodActivity activity = next(home, VodActivity.class);
        until(() -> activity.typeAdapter.size() == 2);
        activity.onItemClick(activity.typeAdapter.get(0));
        // The filter fragment's first child is a row of chips for one filter key.
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.filter.requireView()).getChildAt(0);
        until(() -> row.getChildCount() == 2 && activity.vodAdapter.size() == 2);
        row.getChildAt(1).performClick();
        // Chip 1 narrows the list to the single video "星夜列车" and marks the chip activated.
        until(() -> activity.vodAdapter.size() == 1 && "星夜列车".equals(((Vod) activity.vodAdapter.get(0)).getVodName()));
        assertTrue(row.getChildAt(1).isActivated());
        // Another value of the same filter takes the place of the first.
        row.getChildAt(0).performClick();
        until(() -> "山海行".equals(((Vod) activity.vodAdapter.get(0)).getVodName()) && row.getChildAt(0).isActivated() && !row.getChildAt(1).isActivated());
        // The map holds one value per filter key, so chip 0 replaces the value chip 1 had set.
        assertEquals("{year=2024}", activity.filter.filters.toString());
        // A selected chip clicked again clears its filter.
        row.getChildAt(0).performClick();
        // (The whole list is back, and the scroll may ask for its next page.)
        until(() -> activity.filter.filters.isEmpty() && activity.vodAdapter.size() >= 2 && !row.getChildAt(0).isActivated());
        // Category 1 has no filters, so switching to it empties the filter view.
        activity.onItemClick(activity.typeAdapter.get(1));
        assertEquals(0, ((ViewGroup) activity.filter.requireView()).getChildCount());
    }
}
