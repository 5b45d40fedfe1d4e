/*
 * Base for place pickers: subclasses supply each item's name and a fixed key, rows show that name,
 * the row at selectedPosition shows activated, and a click reports the key and row index to the
 * Listener.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zy.android.tv.R;

import java.util.List;

/**
 * A list of place names with one picked; a click picks another through the listener, under key.
 */
public abstract class AreaAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Listener {
        void onPick(String key, int pos);
    }

    public final Listener listener;
    public final String key;
    public List<T> items;
    /**
     * Starts at 0, so the first row shows activated until the caller sets another; rows must be
     * rebound to show a change.
     */
    public int selectedPosition;

    public AreaAdapter(Listener listener, String key, List<T> items) {
        this.listener = listener;
        this.key = key;
        this.items = items;
    }

    protected abstract String getName(T item);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(getName(items.get(position)));
        view.setActivated(position == selectedPosition);
        // The index is the one from bind time; e.g. a click on the third city row calls
        // onPick("city", 2).
        view.setOnClickListener(v -> listener.onPick(key, position));
    }
}
