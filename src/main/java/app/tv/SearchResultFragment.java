package app.tv;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.leanback.widget.a_2;
import androidx.leanback.widget.q_2;
import androidx.lifecycle.ViewModelProvider;

import app.support.ScreenUtils;

import base.BaseFragment;

import bean.Result;
import bean.SiteResult;
import bean.Style;
import bean.Vod;
import bean.VodItem;

import com.zy.android.tv.R;
import com.zy.android.tv.ui.activity.VideoActivity;
import com.zy.android.tv.ui.activity.VodActivity;
import com.zy.android.tv.ui.custom.CustomVerticalGridView;

import databinding.FragmentSearchResultBinding;

import e1.s_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import presenter.VodPresenter;

import util.ListUtil;

import viewmodel.LoadMoreTask;
import viewmodel.SearchViewModel;

import widget.HorizontalPresenter;
import widget.RowSelector;
import widget.ScrollListener;

import z1.z_2;

/**
 * Shows search results from one site as rows of cards, with more loaded on scroll. setupGrid must
 * run before addRows or onLoadMore, since both use the adapters, view model and listener it
 * creates.
 */
public class SearchResultFragment extends BaseFragment implements ScrollListener.Callback, VodPresenter.OnClickListener {
    public static final int NO_FLAGS = 0;

    public SearchViewModel viewModel;

    public a_2 rootAdapter;

    public a_2 pageAdapter;

    public FragmentSearchResultBinding binding;

    public SiteResult detail;

    public String keyword;

    public ScrollListener gridListener;

    @Override
    public final void onLoadMore(String newQuery) {
        // No more pages are asked for without a detail, or when its site key is "all".
        if (this.detail == null || "all".equals(this.detail.getSite().getKey())) return;
        // The keyword is read from g_2 under "keyword" only once, then reused.
        if (this.keyword == null) this.keyword = g_2.getString("keyword");
        viewModel.execute(viewModel.result, new LoadMoreTask(viewModel, this.detail.getSite(), this.keyword, newQuery));
        gridListener.loading = true;
    }

    @Override
    public final void onItemClick(VodItem vod) {
        // RESULT_OK is set before navigating, so the caller gets it for folders and videos alike.
        f().setResult(Activity.RESULT_OK);
        // A folder opens VodActivity with a one-item list holding a copy marked as a folder,
        // titled by the item's key.
        if (vod.isFolder()) {
            s_2 activity = f();
            String title = vod.getKey();
            Result playList = new Result();
            Vod item = new Vod();
            item.markFolder();
            item.setVodId(vod.getVodId());
            item.setVodName(vod.getVodName());
            playList.setList(Arrays.asList(item));
            VodActivity.start(activity, title, playList);
        } else {
            VideoActivity.start(f(), vod.getKey(), vod.getVodId(), vod.getVodName(), vod.getVodPic(), null, false, false, true);
        }
    }

    @Override
    public final boolean canSelect(VodItem vod) {
        // Items here are never selectable.
        return false;
    }


    @Override
    public final void setupGrid() {
        RowSelector presenterSelector = new RowSelector();
        presenterSelector.addPresenter(new HorizontalPresenter(16), VodPresenter.class);
        ((CustomVerticalGridView) binding.recycler).setAdapter(new q_2(rootAdapter = new a_2(presenterSelector)));
        ((CustomVerticalGridView) binding.recycler).setHeader(f().findViewById(R.id.result), f().findViewById(R.id.recycler));
        ((CustomVerticalGridView) binding.recycler).j(gridListener = new ScrollListener(this));
        ((CustomVerticalGridView) binding.recycler).setVerticalSpacing(ScreenUtils.dpToPx(16));
        // Created here, after the grid, so the observer only fires once the adapters exist.
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        viewModel.result.d(this, new z_2(this, 15));
    }

    @Override
    public final void showResults() {
        if (this.detail != null) {
            List<VodItem> vodList = this.detail.list;
            // A null list counts as empty.
            if (vodList == null) vodList = new ArrayList<>();
            addRows(vodList);
        }
    }

    public final void addRows(List<VodItem> vodList) {
        boolean isAppend = true;
        int i;
        // Fill the last row up to the row size first, then continue with the rest
        if (pageAdapter == null || vodList.size() == 0 || (i = com.bumptech.glide.f_2.K() - pageAdapter.e()) == 0) isAppend = false;
        else {
            int count = Math.min(i, vodList.size());
            pageAdapter.h(pageAdapter.e(), new ArrayList<>(vodList.subList(0, count)));
            addRows(new ArrayList<>(vodList.subList(count, vodList.size())));
        }
        // New rows are not added once the activity is gone or finishing.
        if (!isAppend && f() != null && !f().isFinishing()) {
            ArrayList<Object> result = new ArrayList<>();
            for (List part : ListUtil.partition(vodList, com.bumptech.glide.f_2.K())) {
                // pageAdapter ends up as the last row made, which is the one the next call tops
                // up.
                pageAdapter = new a_2(new VodPresenter(this, Style.getDefault()));
                pageAdapter.m(part);
                result.add(new androidx.leanback.widget.s_2(pageAdapter));
            }
            rootAdapter.h(rootAdapter.e(), result);
        }
    }

    @Override
    public final void s0(boolean visible) {
        super.s0(visible);
        // binding is null until onCreateView has run.
        if (binding != null && !visible) ((CustomVerticalGridView) binding.recycler).D0();
    }

    @Override
    public final u4.a_2 onCreateView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentSearchResultBinding.inflate(inflater, container);
        return binding;
    }
}
