package action;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.ui.click.CardClickListener;

import com.zy.android.tv.R;

import model.FilterItem;

/**
 * The chips of one filter of a category: tag is the filter's key, key holds its FilterCallback. A
 * click selects the chip's value (CardClickListener kind 10); the selected chip shows activated.
 */
public final class FilterAction extends Presenter {
    public final Object key;
    public final String tag;

    public FilterAction(String tag, Object key) {
        this.tag = tag;
        this.key = key;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        TextView view = (TextView) holder.view;
        view.setText(((FilterItem) item).name);
        view.setActivated(((FilterItem) item).selected);
        view.setOnClickListener(new CardClickListener(this, item, 10));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
        holder.view.setOnClickListener(null);
    }
}
