/*
 * Leanback presenter for play-history cards: it reuses VodPresenter's card layout and binding,
 * fills the name and picture from a PlayRecord, and takes the subtitle from the record's remarks
 * or, in delete mode, the delete label.
 */
package presenter;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import app.handlers.LongPressListener;
import app.ui.click.CardClickListener;

import com.zy.android.tv.R;

import model.PlayRecord;

/**
 * A card of the home history row. While enabled (delete mode) each card shows the delete mark.
 */
public final class RecommendPresenter extends Presenter {

    /** The screen that holds the row. */
    public interface Listener {
    }

    public final Listener listener;
    /**
     * This is read only at bind time, so after it changes the row must be rebound for the cards to
     * swap labels.
     */
    public boolean enabled;

    public RecommendPresenter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return VodPresenter.card(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object object) {
        PlayRecord item = (PlayRecord) object;
        // In delete mode only the subtitle changes; the name and picture still come from the
        // record.
        VodPresenter.bind(holder.view, item.vodName, enabled ? holder.view.getContext().getString(R.string.home_delete) : item.vodRemarks, item.vodPic);
        holder.view.setOnClickListener(new CardClickListener(this, item, 13));
        // onUnbindViewHolder leaves both listeners in place; each bind replaces them with ones for
        // the new item.
        holder.view.setOnLongClickListener(new LongPressListener(this, 6));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
    }
}
