/*
 * Of stores the filter list as JSON in the arguments. onCreateView decodes that list and adds one
 * horizontal row of chips per filter. Each row gets its own FilterCallback, which points back to
 * this fragment and to the row's chip adapter, and a FilterAction presenter keyed by the filter's
 * key. The filters map holds the chosen values for the fragment as a whole. Refresh asks the
 * hosting VodActivity to load page "1" again.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;

import action.FilterAction;

import bean.Result;

import com.zy.android.tv.App;
import com.zy.android.tv.ui.activity.VodActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.FilterCallback;

/**
 * The filters of a category, a row of chips each, above VodActivity's list: the value chosen for
 * each filter, and a refresh that loads the list again with them.
 */
public class FilterFragment extends Fragment {
    /**
     * This is a plain field, so unlike the filter list it is not kept in the arguments and is lost
     * if the fragment is recreated.
     */
    public final Map<String, String> filters = new HashMap<>();

    public static FilterFragment of(List<Result.Filter> list) {
        FilterFragment fragment = new FilterFragment();
        Bundle arguments = new Bundle();
        // Storing the list as a JSON string lets onCreateView rebuild the rows from the arguments
        // each time the view is created.
        arguments.putString("filters", App.instance.gson.toJson(list));
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Each view creation decodes the list again and builds new callbacks and adapters, and the
        // old ones are dropped.
        for (Result.Filter filter : App.instance.gson.fromJson(requireArguments().getString("filters"), Result.Filter[].class)) {
            FilterCallback callback = new FilterCallback();
            callback.fragment = this;
            // The presenter gets the callback before callback.adapter is set. Both of the
            // callback's fields are filled before the row is attached.
            ArrayObjectAdapter adapter = new ArrayObjectAdapter(new FilterAction(filter.key, callback));
            // This inserts the filter's values at index 0 of the empty adapter.
            adapter.addAll(0, filter.value);
            callback.adapter = adapter;
            HorizontalGridView row = new HorizontalGridView(inflater.getContext());
            row.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            row.setAdapter(new ItemBridgeAdapter(adapter));
            layout.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The filters appear top to bottom in list order, one row per filter.
        return layout;
    }

    /** Loads the category's first page again, with the values chosen. */
    public void refresh() {
        ((VodActivity) requireActivity()).onLoadMore("1");
    }
}
