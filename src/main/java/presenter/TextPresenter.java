/*
 * Leanback presenter that draws any item as a TextView of its toString, so a VideoSource shows its
 * flag and an Episode its name. Binding sizes the cell from the presenter-wide width and height,
 * marks it activated from the item's own flag, and picks a click handler by the item's type.
 */
package presenter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.ui.click.CardClickListener;
import app.ui.click.ViewActionListener;

import com.zy.android.tv.R;

import bean.Channel;
import bean.Group;

import model.Episode;
import model.VideoSource;

/**
 * An item shown by its text, in cells of the width and height set (0 wraps it). A click goes to
 * the listener; a line, an episode or a channel in use shows activated.
 */
public final class TextPresenter extends Presenter {

    public interface OnClickListener {
        void onItemClick(Object item);
    }

    public final OnClickListener listener;
    /**
     * Set these before rows bind: a value set later reaches only views bound after the change.
     */
    public int width;
    public int height;

    public TextPresenter(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        TextView view = (TextView) holder.view;
        view.setText(item.toString());
        // A zero or negative size skips the call, leaving whatever size the view already has.
        if (width > 0) view.setWidth(width);
        if (height > 0) view.setHeight(height);
        // Types with no flag, such as Group, evaluate to false, so a recycled view never keeps an
        // old activated state.
        view.setActivated(item instanceof VideoSource && ((VideoSource) item).activated || item instanceof Episode && ((Episode) item).activated || item instanceof Channel && ((Channel) item).selected);
        // Episodes, lines and groups go to ViewActionListener kinds 6, 8 and 5 and channels to
        // CardClickListener kind 12, so only other item types reach listener.onItemClick directly.
        if (item instanceof Episode) view.setOnClickListener(new ViewActionListener(this, item, 6));
        else if (item instanceof VideoSource) view.setOnClickListener(new ViewActionListener(this, item, 8));
        else if (item instanceof Group) view.setOnClickListener(new ViewActionListener(this, item, 5));
        else if (item instanceof Channel) view.setOnClickListener(new CardClickListener(this, item, 12));
        else view.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
        // Dropping the handler keeps a recycled cell from acting on its previous item.
        holder.view.setOnClickListener(null);
    }
}
