/*
 * Builds and runs the home screen. It inflates the layout and checks each required child view,
 * then fills a vertical list of rows from one shared adapter: a menu row of categories, an
 * optional history title with a row of play records, and a recommend title. It also fills up to
 * four tiles from a config string stored in prefs, and sends clicks on menus, videos and tiles to
 * other activities. getBinding must run before setupView, since every later method reads the
 * stored binding. onResume compares saved snapshots of the home layout value and the category key,
 * and rebuilds the menu row at index 0 when either has changed; refresh keeps the history row in
 * step with the stored play records.
 */
package app.tv;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zy.android.tv.bean.Adm;
import com.zy.android.tv.db.AppDatabase;
import com.zy.android.tv.ui.activity.CollectActivity;
import com.zy.android.tv.ui.activity.HistoryActivity;
import com.zy.android.tv.ui.activity.HomeActivity;
import com.zy.android.tv.ui.activity.KeepActivity;
import com.zy.android.tv.ui.activity.LiveActivity;
import com.zy.android.tv.ui.activity.PushActivity;
import com.zy.android.tv.ui.activity.SearchActivity;
import com.zy.android.tv.ui.activity.SettingActivity;
import com.zy.android.tv.ui.activity.VideoActivity;
import com.zy.android.tv.ui.activity.VodActivity;
import com.zy.android.tv.ui.custom.ProgressLayout;

import base.BaseFragment;

import common.ActionClickListener;

import config.VodConfig;

import databinding.HomeBinding;

import entity.Category;
import entity.MenuItem;

import model.Config;
import model.PlayRecord;
import model.Vod;
import model.VodPage;

import prefs.Prefs;

import presenter.IntegerPresenter;
import presenter.MenuPresenter;
import presenter.RecommendPresenter;
import presenter.TitlePresenter;
import presenter.VodPresenter;

import selector.PresenterRegistry;
import selector.ViewTypeFactory;

import settings.Setting;

import support.ImageLoader;
import app.support.Notifier;
import app.support.ScreenUtils;
import util.Urls;

import java.util.List;

/**
 * Presenters call back into this fragment through the three listener interfaces it implements:
 * video clicks, menu item clicks and recommend items.
 */
public class HomeFragment extends BaseFragment implements VodPresenter.ClickListener, MenuPresenter.ItemListener, RecommendPresenter.Listener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Assigned by the return statement of getBinding, and read by every later method, so none of
     * them may run before the view is inflated.
     */
    public HomeBinding binding;
    /**
     * Row order in this adapter: the menu ListRow at index 0 when categories exist, then the
     * history title and its record row when enabled, then the recommend title; the titles are
     * boxed Integer resource ids, which the registry renders with IntegerPresenter.
     */
    public ArrayObjectAdapter rowAdapter;
    /**
     * A single adapter kept for the fragment's lifetime, so refreshHistory can swap its items
     * whether or not its ListRow is currently in rowAdapter.
     */
    public ArrayObjectAdapter historyRowAdapter;
    /**
     * The presenter behind historyRowAdapter; its enabled flag is toggled by setRecommendEnabled.
     */
    public RecommendPresenter recommendAdapter;
    /**
     * Home layout value as of the last menu row build; compared in onResume().
     */
    public int lastState;
    /**
     * Key for the current category as of the last menu row build; compared in onResume().
     */
    public String lastUserKey;
    /**
     * Becomes true only at the end of setupView, after the rows, tiles and listeners are in place.
     */
    public boolean loaded;

    /**
     * Looks up each required child in a fixed order, and before each lookup stores its id in id,
     * so that when a lookup fails the exception names the first missing view; for example, if only
     * the rating bar is absent, id holds ratingBar when the chain falls through to the throw.
     */
    @Override
    public final ViewBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false; the view is only returned inside the binding, and this
        // method does not attach it to the container.
        View view = inflater.inflate(com.zy.android.tv.R.layout.fragment_home, container, false);
        int id = com.zy.android.tv.R.id.name;
        TextView name = (TextView) ViewBindings.findChildViewById(view, com.zy.android.tv.R.id.name);
        if (name != null) {
            id = com.zy.android.tv.R.id.progressLayout;
            ProgressLayout progressLayout = (ProgressLayout) ViewBindings.findChildViewById(view,
                    com.zy.android.tv.R.id.progressLayout);
            if (progressLayout != null) {
                id = com.zy.android.tv.R.id.push;
                RelativeLayout push = (RelativeLayout) ViewBindings.findChildViewById(view, com.zy.android.tv.R.id.push);
                if (push != null) {
                    id = com.zy.android.tv.R.id.ratingBar;
                    RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(view, com.zy.android.tv.R.id.ratingBar);
                    if (ratingBar != null) {
                        id = com.zy.android.tv.R.id.recommend;
                        LinearLayout recommend = (LinearLayout) ViewBindings.findChildViewById(view,
                                com.zy.android.tv.R.id.recommend);
                        if (recommend != null) {
                            id = com.zy.android.tv.R.id.recycler;
                            VerticalGridView recycler = (VerticalGridView) ViewBindings.findChildViewById(view,
                                    com.zy.android.tv.R.id.recycler);
                            if (recycler != null) {
                                id = com.zy.android.tv.R.id.rl_vod_four;
                                RelativeLayout rlVodFour = (RelativeLayout) ViewBindings.findChildViewById(view,
                                        com.zy.android.tv.R.id.rl_vod_four);
                                if (rlVodFour != null) {
                                    id = com.zy.android.tv.R.id.rl_vod_one;
                                    RelativeLayout rlVodOne = (RelativeLayout) ViewBindings.findChildViewById(view,
                                            com.zy.android.tv.R.id.rl_vod_one);
                                    if (rlVodOne != null) {
                                        id = com.zy.android.tv.R.id.rl_vod_three;
                                        RelativeLayout rlVodThree = (RelativeLayout) ViewBindings.findChildViewById(view,
                                                com.zy.android.tv.R.id.rl_vod_three);
                                        if (rlVodThree != null) {
                                            id = com.zy.android.tv.R.id.rl_vod_two;
                                            RelativeLayout rlVodTwo = (RelativeLayout) ViewBindings.findChildViewById(view,
                                                    com.zy.android.tv.R.id.rl_vod_two);
                                            if (rlVodTwo != null) {
                                                id = com.zy.android.tv.R.id.score;
                                                TextView score = (TextView) ViewBindings.findChildViewById(view,
                                                        com.zy.android.tv.R.id.score);
                                                if (score != null) {
                                                    id = com.zy.android.tv.R.id.service;
                                                    RelativeLayout service = (RelativeLayout) ViewBindings.findChildViewById(view,
                                                            com.zy.android.tv.R.id.service);
                                                    if (service != null) {
                                                        id = com.zy.android.tv.R.id.text;
                                                        TextView text = (TextView) ViewBindings.findChildViewById(view,
                                                                com.zy.android.tv.R.id.text);
                                                        if (text != null) {
                                                            id = com.zy.android.tv.R.id.vod_four;
                                                            ShapeableImageView vodFour = (ShapeableImageView) ViewBindings.findChildViewById(view,
                                                                    com.zy.android.tv.R.id.vod_four);
                                                            if (vodFour != null) {
                                                                id = com.zy.android.tv.R.id.vod_four_tip;
                                                                TextView vodFourTip = (TextView) ViewBindings.findChildViewById(view,
                                                                        com.zy.android.tv.R.id.vod_four_tip);
                                                                if (vodFourTip != null) {
                                                                    id = com.zy.android.tv.R.id.vod_info;
                                                                    LinearLayout vodInfo = (LinearLayout) ViewBindings.findChildViewById(view,
                                                                            com.zy.android.tv.R.id.vod_info);
                                                                    if (vodInfo != null) {
                                                                        id = com.zy.android.tv.R.id.vod_one;
                                                                        ShapeableImageView vodOne = (ShapeableImageView) ViewBindings.findChildViewById(view,
                                                                                com.zy.android.tv.R.id.vod_one);
                                                                        if (vodOne != null) {
                                                                            id = com.zy.android.tv.R.id.vod_one_tip;
                                                                            TextView vodOneTip = (TextView) ViewBindings.findChildViewById(view,
                                                                                    com.zy.android.tv.R.id.vod_one_tip);
                                                                            if (vodOneTip != null) {
                                                                                id = com.zy.android.tv.R.id.vod_three;
                                                                                ShapeableImageView vodThree = (ShapeableImageView) ViewBindings.findChildViewById(view,
                                                                                        com.zy.android.tv.R.id.vod_three);
                                                                                if (vodThree != null) {
                                                                                    id = com.zy.android.tv.R.id.vod_three_tip;
                                                                                    TextView vodThreeTip = (TextView) ViewBindings.findChildViewById(view,
                                                                                            com.zy.android.tv.R.id.vod_three_tip);
                                                                                    if (vodThreeTip != null) {
                                                                                        id = com.zy.android.tv.R.id.vod_two;
                                                                                        ShapeableImageView vodTwo = (ShapeableImageView) ViewBindings.findChildViewById(view,
                                                                                                com.zy.android.tv.R.id.vod_two);
                                                                                        if (vodTwo != null) {
                                                                                            id = com.zy.android.tv.R.id.vod_two_tip;
                                                                                            TextView vodTwoTip = (TextView) ViewBindings.findChildViewById(view,
                                                                                                    com.zy.android.tv.R.id.vod_two_tip);
                                                                                            if (vodTwoTip != null) {
                                                                                                // The root is cast to RelativeLayout, and the result
                                                                                                // is both stored in the field and returned.
                                                                                                return binding = new HomeBinding((RelativeLayout) view, name,
                                                                                                        progressLayout, push, ratingBar, recommend, recycler,
                                                                                                        rlVodFour, rlVodOne, rlVodThree, rlVodTwo,
                                                                                                        score, service, text, vodFour, vodFourTip,
                                                                                                        vodInfo, vodOne, vodOneTip, vodThree, vodThreeTip,
                                                                                                        vodTwo, vodTwoTip);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and at that point id holds that view's id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Sets up the row list and its presenters, adds the fixed title rows, saves the snapshots for
     * onResume, fills the config tiles, wires the buttons, and finally applies the layout mode.
     */
    @Override
    public final void setupView() {
        binding.progressLayout.setState(ProgressLayout.PROGRESS);
        // Maps item classes to presenters: Integer items go to IntegerPresenter and String items
        // to TitlePresenter, and three row presenter classes get their own view type factories.
        PresenterRegistry presenterRegistry = new PresenterRegistry();
        presenterRegistry.addPresenter(Integer.class, new IntegerPresenter());
        presenterRegistry.addPresenter(String.class, new TitlePresenter());
        presenterRegistry.addRowPresenter(new ViewTypeFactory(16), VodPresenter.class);
        presenterRegistry.addRowPresenter(new ViewTypeFactory(22), MenuPresenter.class);
        presenterRegistry.addRowPresenter(new ViewTypeFactory(16), RecommendPresenter.class);
        rowAdapter = new ArrayObjectAdapter(presenterRegistry);
        // ItemBridgeAdapter lets the leanback ObjectAdapter drive the RecyclerView-based grid.
        binding.recycler.setAdapter(new ItemBridgeAdapter(rowAdapter));
        // The spacing is given as 16 dp and converted to pixels for the current screen.
        binding.recycler.setVerticalSpacing(ScreenUtils.dpToPx(16));
        // buildHomeRows returns null when there are no categories; the list then starts with the
        // history title or the recommend title.
        ListRow row = buildHomeRows();
        if (row != null) rowAdapter.add(row);
        // Only the history title is added here; the row of records that follows it is inserted
        // later by refreshHistory.
        if (Setting.isHomeHistory()) rowAdapter.add(com.zy.android.tv.R.string.home_history);
        rowAdapter.add(com.zy.android.tv.R.string.home_recommend);
        recommendAdapter = new RecommendPresenter(this);
        // Starts empty; refreshHistory fills it with setItems.
        historyRowAdapter = new ArrayObjectAdapter(recommendAdapter);
        // These snapshots let onResume() detect a changed home layout or key and rebuild the menu row.
        lastState = Setting.getHomeUi();
        lastUserKey = Setting.getKey(Category.getCurrent());

        // An empty default means no config, so list stays null and the tile loop is skipped.
        String adm = Prefs.getString("adm_config", "");
        // Parses the stored string and reads its home config list through
        // getData().getHomeConfig().
        List<Adm.DataBean.HomeConfigBean> list = adm.length() == 0 ? null : Adm.objectFromData(adm)
                .getData()
                .getHomeConfig();
        if (list != null && list.size() > 0) {
            // each entry fills the first tile whose title is still empty
            for (int i = 0; i < list.size(); i++) {
                // A tile counts as free while its title text is empty. Entries beyond the fourth
                // find no free tile and are skipped. An entry whose title is empty leaves its tile
                // free, so the next entry lands on the same tile.
                if (binding.firstTitle.getText().toString().isEmpty()) {
                    binding.firstTitle.setText(list.get(i).getTitle());
                    // The first and third tiles use HomeConfigClickListener and the second and
                    // fourth use HomeConfigItemListener; the last argument is 0 for the first two
                    // tiles and 1 for the last two.
                    binding.firstTile.setOnClickListener(new HomeConfigClickListener(this, list, i, 0));
                    // The cover path goes through Urls.resolve before loading, and the entry's
                    // title is passed as the first argument.
                    ImageLoader.load(list.get(i).getTitle(), Urls.resolve(list.get(i).getCoverimage()), binding.firstCover);
                } else if (binding.secondTitle.getText().toString().isEmpty()) {
                    binding.secondTitle.setText(list.get(i).getTitle());
                    binding.secondTile.setOnClickListener(new HomeConfigItemListener(this, list, i, 0));
                    ImageLoader.load(list.get(i).getTitle(), Urls.resolve(list.get(i).getCoverimage()), binding.secondCover);
                } else if (binding.thirdTitle.getText().toString().isEmpty()) {
                    binding.thirdTitle.setText(list.get(i).getTitle());
                    binding.thirdTile.setOnClickListener(new HomeConfigClickListener(this, list, i, 1));
                    ImageLoader.load(list.get(i).getTitle(), Urls.resolve(list.get(i).getCoverimage()), binding.thirdCover);
                } else if (binding.fourthTitle.getText().toString().isEmpty()) {
                    binding.fourthTitle.setText(list.get(i).getTitle());
                    binding.fourthTile.setOnClickListener(new HomeConfigItemListener(this, list, i, 1));
                    ImageLoader.load(list.get(i).getTitle(), Urls.resolve(list.get(i).getCoverimage()), binding.fourthCover);
                }
            }
        }
        // The description view and the action button share SearchClickListener and differ only by
        // the second argument, 0 or 1.
        binding.descriptionView.setOnClickListener(new SearchClickListener(this, 0));
        binding.extraButton.setOnClickListener(new ActionClickListener(this, 16));
        binding.actionButton.setOnClickListener(new SearchClickListener(this, 1));
        // HomeScrollListener receives each change of the selected row in the grid.
        binding.recycler.setOnChildViewHolderSelectedListener(new HomeScrollListener(this));
        // The panel visibility is set before loaded becomes true.
        updateLayoutMode();
        loaded = true;
    }

    /**
     * On the first resume while the fragment is visible, runs refresh once. On every resume it
     * reapplies the layout mode and rebuilds the menu row if the layout value or the category key
     * differs from the snapshots.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // initialized keeps the first refresh from repeating on later resumes.
        if (getUserVisibleHint() && !initialized) {
            refresh();
            initialized = true;
        }
        updateLayoutMode();
        // Example: with the layout value changed from 0 to 1 and key "k" unchanged, item 0 is
        // removed, the snapshots are updated, and a fresh menu row is inserted at index 0.
        if (lastState != Setting.getHomeUi() || !Setting.getKey(Category.getCurrent()).equals(lastUserKey)) {
            // Index 0 is removed only when the previous key was non-empty; otherwise the new row
            // is inserted in front of whatever is already there.
            if (!TextUtils.isEmpty(lastUserKey)) rowAdapter.removeItems(0, 1);
            lastState = Setting.getHomeUi();
            lastUserKey = Setting.getKey(Category.getCurrent());
            ListRow row = buildHomeRows();
            if (row != null) rowAdapter.add(0, row);
        }
    }

    /**
     * Only the history rows are reloaded; the menu and recommend rows stay as they are.
     */
    @Override
    public final void refresh() {
        refreshHistory();
    }

    /**
     * In collect mode the vod name alone is passed to CollectActivity; otherwise VideoActivity
     * opens with the home site's key and the item's id, name and picture.
     */
    @Override
    public final void onVodClick(Vod item) {
        if (VodConfig.Loader.INSTANCE.getHome().isCollectMode()) CollectActivity.start(getActivity(), item.getVodName(), false);
        else VideoActivity.start(getActivity(), VodConfig.Loader.INSTANCE.getHome().getKey(), item.getVodId(), item.getVodName(), item.getVodPic());
    }

    /**
     * A long press always opens CollectActivity by name, and returning true consumes the event.
     */
    @Override
    public final boolean onItemLongClick(Vod item) {
        CollectActivity.start(getActivity(), item.getVodName(), false);
        return true;
    }

    /**
     * Opens a tile's target. Example: for parameter "abc|3===xyz", parts is ["abc|3","xyz"] and
     * keyParts is ["abc","3"], so the source id is 3. If config 3 exists and is not the current
     * one, that config is loaded and PlayCallback gets key "abc" and vod id "xyz". If config 3 is
     * already current, VideoActivity opens directly. Any other case falls back to CollectActivity
     * by title.
     */
    public final void onHomeConfigClick(Adm.DataBean.HomeConfigBean bean) {
        String title = bean.getTitle();
        String parameter = bean.getParameter();
        // parameter holds "key|id===vodId"
        if (parameter.contains("===") && parameter.contains("|")) {
            String coverimage = bean.getCoverimage();
            String[] parts = parameter.split("===");
            String[] keyParts = parts[0].split("\\|");
            // The text after "|" must be an integer, or parseInt throws NumberFormatException.
            int sourceId = Integer.parseInt(keyParts[1]);
            Config source = AppDatabase.get().getConfigDao().find(sourceId);
            if (source != null) {
                // Compares the wanted source with the currently loaded config id; the video can
                // only start at once when they match.
                if (Integer.parseInt(keyParts[1]) != VodConfig.getCid()) {
                    // The loading indicator is shown while the other config loads; opening the
                    // video is left to PlayCallback.
                    Notifier.showLoading(getActivity());
                    String key = keyParts[0];
                    String vodId = parts[1];
                    // The return keeps the CollectActivity fallback from also running.
                    VodConfig.Loader.INSTANCE.load(source, new PlayCallback(this, key, vodId, title, coverimage));
                    return;
                }
                VideoActivity.start(getActivity(), keyParts[0], parts[1], title, coverimage);
                return;
            }
        }
        CollectActivity.start(getActivity(), title, false);
    }

    /**
     * Dispatches on the menu item's string resource id; an id not listed here does nothing.
     */
    public final void onMenuItemClick(MenuItem item) {
        switch (item.resId) {
            case com.zy.android.tv.R.string.home_live:
                LiveActivity.start(getActivity());
                break;
            case com.zy.android.tv.R.string.home_history_short:
                HistoryActivity.start(getActivity());
                break;
            case com.zy.android.tv.R.string.home_vod:
                // Clears the list of the host's own VodPage object and then passes that same
                // object on, so VodActivity receives it with an empty list.
                VodPage nav = (getHomeActivity()).vodPage;
                nav.getList().clear();
                VodActivity.start(getActivity(), VodConfig.Loader.INSTANCE.getHome().getKey(), nav);
                break;
            case com.zy.android.tv.R.string.home_search:
                SearchActivity.start(getActivity());
                break;
            case com.zy.android.tv.R.string.home_keep:
                KeepActivity.start(getActivity());
                break;
            case com.zy.android.tv.R.string.home_push:
                PushActivity.start(getActivity(), 2);
                break;
            case com.zy.android.tv.R.string.home_setting:
                SettingActivity.start(getActivity());
                break;
        }
    }

    /**
     * Throws ClassCastException if the host activity is not a HomeActivity.
     */
    public final HomeActivity getHomeActivity() {
        return (HomeActivity) getActivity();
    }

    /**
     * Makes one MenuItem per category and links the ends so focus can wrap. Example with three
     * items: item 0's previousId becomes item 2's id, and item 2's nextId becomes item 0's id. A
     * single item gets no links, and an empty category list returns null, which callers skip.
     */
    public final ListRow buildHomeRows() {
        List<Category> typeList = Category.getAll();
        if (typeList.isEmpty()) return null;
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(new MenuPresenter(this));
        for (Category type : typeList) adapter.add(new MenuItem(type.resId));
        // links the first and the last item to each other
        if (adapter.size() > 1) {
            ((MenuItem) adapter.get(0)).previousId = ((MenuItem) adapter.get(adapter.size() - 1)).id;
            ((MenuItem) adapter.get(adapter.size() - 1)).nextId = ((MenuItem) adapter.get(0)).id;
        }
        return new ListRow(adapter);
    }

    /**
     * Syncs the history title and record row with the setting and with the stored records. The two
     * finders return one past each title's index. Example: [menu, history title, recommend title]
     * gives history 2 and recommend 3; adding a record row gives history 2 and recommend 4.
     */
    public final void refreshHistory() {
        int history = findHistoryRow();
        int recommend = findRecommendRow();
        // With no history title and the setting on, the title goes at recommend - 1, which is the
        // recommend title's index, so it lands just above that title; if there is no recommend
        // title, -2 is clamped to 0. With the setting off there is nothing to remove, so the
        // method returns.
        if (history == -1) {
            if (Setting.isHomeHistory()) rowAdapter.add(recommend - 1 < 0 ? 0 : recommend - 1, com.zy.android.tv.R.string.home_history);
            else return;
        }
        // The removal count recommend - history covers the title plus any record row. Example:
        // [menu, title, records, recommend] gives removeItems(1, 2), and [menu, title, recommend]
        // gives removeItems(1, 1).
        if (!Setting.isHomeHistory()) {
            // history - 1 is the history title's own index, because findHistoryRow returns one
            // past it; the title goes with its row when there is one.
            rowAdapter.removeItems(history - 1, recommend - history);
        } else {
            // Searched again because the history title may have just been inserted, which shifts
            // both positions.
            history = findHistoryRow();
            recommend = findRecommendRow();
            List<PlayRecord> items = PlayRecord.getAll();
            // no row of records sits between the history title and the recommend title
            boolean empty = recommend - history == 2;
            // With no records and the row present, the row at index history, just after the title,
            // is removed.
            if (items.isEmpty() && empty) rowAdapter.removeItems(history, 1);
            // With records and no row present, the shared adapter is wrapped in a new ListRow and
            // placed just after the title.
            if (items.size() > 0 && !empty) rowAdapter.add(history, new ListRow(historyRowAdapter));
            // Replaces the shared adapter's contents with the full record list every time (no diff
            // callback is given), even when no record row is showing.
            historyRowAdapter.setItems(items, null);
        }
    }

    /**
     * Sets the presenter flag and then reports every item as changed, so the visible record cards
     * rebind under the new flag; with an empty adapter the range is empty.
     */
    public final void setRecommendEnabled(boolean enabled) {
        recommendAdapter.enabled = enabled;
        historyRowAdapter.notifyArrayItemRangeChanged(0, historyRowAdapter.size());
    }

    /**
     * Returns the index after the first history title, or -1 if there is none; later matches are
     * ignored because position is set only while it is still -1. Example: [menu, history title]
     * gives 2.
     */
    public final int findHistoryRow() {
        int position = -1;
        for (int i = 0; i < rowAdapter.size(); i++) {
            // The boxed resource id compares by value through equals, so only a row item that is
            // that Integer matches.
            if (position == -1 && rowAdapter.get(i).equals(com.zy.android.tv.R.string.home_history)) position = i + 1;
        }
        return position;
    }

    /**
     * Same scan for the recommend title: the index after the first match, or -1 if there is none.
     */
    public final int findRecommendRow() {
        int position = -1;
        for (int i = 0; i < rowAdapter.size(); i++) {
            if (position == -1 && rowAdapter.get(i).equals(com.zy.android.tv.R.string.home_recommend)) position = i + 1;
        }
        return position;
    }

    /**
     * Layout value 1 hides the host's top view, the progress layout and the default panel, and
     * shows the mode-one panel; any other value does the reverse. It runs at the end of setupView
     * and on every resume.
     */
    public final void updateLayoutMode() {
        if (Setting.getHomeUi() == 1) {
            getHomeActivity().binding.topView.setVisibility(View.GONE);
            binding.progressLayout.setVisibility(View.GONE);
            binding.modeOnePanel.setVisibility(View.VISIBLE);
            binding.defaultPanel.setVisibility(View.GONE);
        } else {
            binding.defaultPanel.setVisibility(View.VISIBLE);
            getHomeActivity().binding.topView.setVisibility(View.VISIBLE);
            binding.progressLayout.setVisibility(View.VISIBLE);
            binding.modeOnePanel.setVisibility(View.GONE);
        }

    }

    /**
     * Removes every literal "<p>" from the text before showing it; other tags, including "</p>",
     * stay in the text.
     */
    public final void setDescription(String text) {
        text = text.replaceAll("<p>", "");
        binding.descriptionView.setText(text);
    }
}
