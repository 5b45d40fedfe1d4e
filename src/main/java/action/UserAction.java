/*
 * Presents favourites as text rows from item_text: binding shows the item's name and attaches a
 * ViewActionListener built from this presenter, the item and kind 10. Owner is the callback that
 * takes the chosen favourite.
 */
package action;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.ui.click.ViewActionListener;

import com.zy.android.tv.R;

import model.Favorite;
import model.Keep;

/**
 * The favourites on the user screen, each shown by its name; a click hands it to the owner
 * (ViewActionListener's default kind).
 */
public final class UserAction extends Presenter {
    public final Owner owner;

    public UserAction(Owner owner) {
        this.owner = owner;
    }

    public interface Owner {
        void onFavoriteClick(Favorite favorite);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        ((TextView) holder.view).setText(((Keep) item).getVodName());
        holder.view.setOnClickListener(new ViewActionListener(this, item, 10));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
        // Cleared so a recycled view does not keep the previous item's listener.
        holder.view.setOnClickListener(null);
    }
}
