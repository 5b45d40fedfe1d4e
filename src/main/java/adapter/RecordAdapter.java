/*
 * Base for video-card lists: subclasses fill items and map each item to name, subtitle and picture
 * through describe, and binding builds the card with VodPresenter and attaches click and
 * long-press handlers.
 */
package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.LongPressListener;
import app.ui.click.CardClickListener;

import com.zy.android.tv.R;

import java.util.ArrayList;
import java.util.List;

import presenter.VodPresenter;

/**
 * Video cards of a list screen. In edit mode each shows the delete mark.
 */
public abstract class RecordAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<T> items = new ArrayList<>();
    public boolean editMode;

    /**
     * Must return at least three entries, {name, subtitle, picture}; binding reads indexes 0 to 2.
     */
    protected abstract String[] describe(T item);

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinds every row so each subtitle switches between the item's text and the delete
        // label.
        notifyItemRangeChanged(0, items.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(VodPresenter.card(parent).view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String[] card = describe(items.get(position));
        VodPresenter.bind(holder.itemView, card[0], editMode ? holder.itemView.getContext().getString(R.string.home_delete) : card[1], card[2]);
        // A history list clicks with kind 2 and long-presses with kind 4; any other subclass uses
        // 4 and 5.
        boolean history = this instanceof HistoryAdapter;
        holder.itemView.setOnClickListener(new CardClickListener(this, items.get(position), history ? 2 : 4));
        holder.itemView.setOnLongClickListener(new LongPressListener(this, history ? 4 : 5));
    }
}
