/*
 * addRows lays out cards into ListRows of at most BaseCallback.getColumns() items, starting from
 * the detail list in showResults. The last row's adapter is kept so that a later batch first tops
 * up that row before new rows are appended to rootAdapter. The ScrollListener calls back into
 * onLoadMore, which queues a LoadMoreTask for the same site and keyword.
 */
package app.tv;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.support.ScreenUtils;

import base.BaseFragment;

import bean.Result;
import bean.Style;

import callback.BaseCallback;

import com.google.common.collect.Lists;
import com.zy.android.tv.R;
import com.zy.android.tv.ui.activity.VideoActivity;
import com.zy.android.tv.ui.activity.VodActivity;

import databinding.FragmentSearchResultBinding;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listeners.ValueListener;

import model.Vod;

import presenter.VodPresenter;

import selector.PresenterRegistry;
import selector.ViewTypeFactory;

import viewmodel.LoadMoreTask;
import viewmodel.SearchViewModel;

import widget.ScrollListener;

/**
 * Shows search results from one site as rows of cards, with more loaded on scroll. setupView must
 * run before addRows or onLoadMore, since both use the adapters, view model and listener it
 * creates.
 */
public class SearchResultFragment extends BaseFragment implements ScrollListener.Callback, VodPresenter.ClickListener {
    public static final int NO_FLAGS = 0;

    public SearchViewModel viewModel;

    public ArrayObjectAdapter rootAdapter;

    /**
     * Adapter of the most recently created row, topped up to the column count by the next addRows;
     * it is null until the first rows exist.
     */
    public ArrayObjectAdapter pageAdapter;

    public FragmentSearchResultBinding binding;

    /**
     * Its site is where more pages come from, and its list seeds the first rows; onLoadMore and
     * showResults do nothing while it is null.
     */
    public Result detail;

    public String keyword;

    public ScrollListener gridListener;

    @Override
    public final void onLoadMore(String newQuery) {
        // The combined "all" site gets no further pages.
        if (this.detail == null || "all".equals(this.detail.getSite().getKey())) return;
        // The keyword is read from the arguments under "keyword" only once, then reused.
        if (this.keyword == null) this.keyword = getArguments().getString("keyword");
        viewModel.execute(viewModel.result, new LoadMoreTask(viewModel, this.detail.getSite(), this.keyword, newQuery));
        gridListener.loading = true;
    }

    @Override
    public final void onVodClick(Vod vod) {
        // The activity result is set to OK before either screen is launched.
        getActivity().setResult(Activity.RESULT_OK);
        if (vod.isFolder()) {
            FragmentActivity activity = getActivity();
            String title = vod.getSiteKey();
            Result playList = new Result();
            // A folder opens VodActivity titled with the site key and holding a one-item list: a
            // new folder Vod carrying only the clicked item's id and name.
            Vod item = new Vod();
            item.markFolder();
            item.setVodId(vod.getVodId());
            item.setVodName(vod.getVodName());
            playList.setList(Arrays.asList(item));
            VodActivity.start(activity, title, playList);
        } else {
            VideoActivity.start(getActivity(), vod.getSiteKey(), vod.getVodId(), vod.getVodName(), vod.getVodPic());
        }
    }

    @Override
    public final boolean onItemLongClick(Vod vod) {
        // A long press does nothing here.
        return false;
    }


    @Override
    public final void setupView() {
        PresenterRegistry presenterSelector = new PresenterRegistry();
        presenterSelector.addRowPresenter(new ViewTypeFactory(16), VodPresenter.class);
        binding.recycler.setAdapter(new ItemBridgeAdapter(rootAdapter = new ArrayObjectAdapter(presenterSelector)));
        binding.recycler.setHeader(getActivity().findViewById(R.id.result), getActivity().findViewById(R.id.recycler));
        binding.recycler.addOnScrollListener(gridListener = new ScrollListener(this));
        binding.recycler.setVerticalSpacing(ScreenUtils.dpToPx(16));
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        viewModel.result.observe(this, new ValueListener(this, 15));
    }

    @Override
    public final void showResults() {
        if (this.detail != null) {
            List<Vod> vodList = this.detail.list;
            // A missing list is treated as empty, so addRows then adds no rows.
            if (vodList == null) vodList = new ArrayList<>();
            addRows(vodList);
        }
    }

    public final void addRows(List<Vod> vodList) {
        boolean isAppend = true;
        int i;
        // Fill the last row up to the row size first, then continue with the rest
        if (pageAdapter == null || vodList.size() == 0 || (i = BaseCallback.getColumns() - pageAdapter.size()) == 0) isAppend = false;
        else {
            int count = Math.min(i, vodList.size());
            pageAdapter.addAll(pageAdapter.size(), new ArrayList<>(vodList.subList(0, count)));
            addRows(new ArrayList<>(vodList.subList(count, vodList.size())));
        }
        // No rows are added once the activity is gone or finishing; an empty list partitions into
        // no rows.
        if (!isAppend && getActivity() != null && !getActivity().isFinishing()) {
            ArrayList<Object> result = new ArrayList<>();
            for (List part : Lists.partition(vodList, BaseCallback.getColumns())) {
                // Each part gets its own adapter, and pageAdapter ends on the last one for the
                // next top-up.
                pageAdapter = new ArrayObjectAdapter(new VodPresenter(this, Style.getDefault()));
                pageAdapter.setItems(part, null);
                result.add(new ListRow(pageAdapter));
            }
            rootAdapter.addAll(rootAdapter.size(), result);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // binding is null until getBinding runs; when the page is hidden, any scroll in progress
        // is stopped.
        if (binding != null && !visible) binding.recycler.stopScroll();
    }

    @Override
    public final ViewBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentSearchResultBinding.inflate(inflater, container);
        return binding;
    }
}
