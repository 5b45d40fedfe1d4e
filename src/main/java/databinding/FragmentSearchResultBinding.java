/*
 * Binds the search result fragment's layout, whose root is the grid itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zy.android.tv.R;
import com.zy.android.tv.ui.custom.CustomVerticalGridView;

/**
 * View binding of layout/fragment_search_result.
 */
public final class FragmentSearchResultBinding implements ViewBinding {

    public final CustomVerticalGridView recycler;

    public FragmentSearchResultBinding(CustomVerticalGridView recycler) {
        this.recycler = recycler;
    }

    /**
     * The container supplies layout params, but attachToRoot is false, so the fragment attaches
     * the returned view itself; the layout's root must be a CustomVerticalGridView.
     */
    public static FragmentSearchResultBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return new FragmentSearchResultBinding((CustomVerticalGridView) inflater.inflate(R.layout.fragment_search_result, container, false));
    }

    /**
     * Root and recycler are the same view.
     */
    @Override
    public View getRoot() {
        return recycler;
    }
}
