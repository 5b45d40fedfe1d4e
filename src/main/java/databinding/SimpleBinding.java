/*
 * Inflates a frame holding one list and finds the list by id; the root is inflated without a
 * parent, so the caller attaches it.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zy.android.tv.R;
import com.zy.android.tv.ui.custom.CustomRecyclerView;

/**
 * View binding of layout/simple.
 */
public final class SimpleBinding {

    public final FrameLayout root;
    public final CustomRecyclerView recycler;

    public SimpleBinding(FrameLayout root) {
        this.root = root;
        // Null if the layout has no view with the id recycler.
        this.recycler = root.findViewById(R.id.recycler);
    }

    public static SimpleBinding inflate(LayoutInflater inflater) {
        return new SimpleBinding((FrameLayout) inflater.inflate(R.layout.simple, null, false));
    }
}
