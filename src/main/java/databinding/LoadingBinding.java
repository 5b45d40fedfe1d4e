/*
 * Inflates the loading layout, whose root is the progress bar itself, without a parent; the
 * layout's root must be a ProgressBar for the cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.ProgressBar;

import com.zy.android.tv.R;

/**
 * View binding of layout/loading.
 */
public final class LoadingBinding {

    public final ProgressBar root;

    public LoadingBinding(ProgressBar root) {
        this.root = root;
    }

    public static LoadingBinding inflate(LayoutInflater inflater) {
        return new LoadingBinding((ProgressBar) inflater.inflate(R.layout.loading, null, false));
    }
}
