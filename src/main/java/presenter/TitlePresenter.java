/*
 * Leanback presenter for a row's title: each view holder holds a text view inflated from
 * item_title, binding casts the item to String and sets it as the text, and unbinding has nothing
 * to undo.
 */
package presenter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.zy.android.tv.R;

/**
 * A row title given as text.
 */
public final class TitlePresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Passing false for attach leaves adding the view to the parent to Leanback.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        ((TextView) holder.view).setText((String) item);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
    }
}
