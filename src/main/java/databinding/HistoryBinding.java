package databinding;

import android.view.View;

import com.zy.android.tv.ui.custom.CustomRecyclerView;

/**
 * View binding of a dialog that is one list.
 */
public final class HistoryBinding {

    public final View root;
    public final CustomRecyclerView recycler;

    public HistoryBinding(View root, CustomRecyclerView recycler) {
        this.root = root;
        this.recycler = recycler;
    }

    public View root() {
        return root;
    }
}
