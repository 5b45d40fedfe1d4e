/*
 * Leanback presenter for the home menu: each MenuItem becomes a text button that carries its own
 * view id and its left and right focus neighbours, and holds the ItemListener it was given at
 * construction.
 */
package presenter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.ui.click.CardClickListener;

import com.zy.android.tv.R;

import entity.MenuItem;

/**
 * A button of the home menu row; a click goes to the listener.
 */
public final class MenuPresenter extends Presenter {

    public interface ItemListener {
        void onMenuItemClick(MenuItem item);
    }

    public final ItemListener listener;

    public MenuPresenter(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object object) {
        MenuItem item = (MenuItem) object;
        TextView view = (TextView) holder.view;
        view.setText(item.resId);
        // Giving the view the item's id is what lets neighbouring buttons' nextFocus ids find it;
        // previousId and nextId must name ids bound the same way, or D-pad left and right use the
        // default focus search.
        view.setId(item.id);
        view.setNextFocusLeftId(item.previousId);
        view.setNextFocusRightId(item.nextId);
        // A new CardClickListener of kind 11 is made on every bind, carrying this presenter and
        // the item bound now.
        view.setOnClickListener(new CardClickListener(this, item, 11));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
        // Clearing it stops a recycled view from firing a click for the item it showed before.
        holder.view.setOnClickListener(null);
    }
}
