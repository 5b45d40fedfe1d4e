/*
 * Lists stored configs as text rows using each config's toString; a click hands the config to
 * HistoryListener.onItemClick, and a long press runs ViewActionListener kind 2 on it.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.ViewActionListener;

import com.zy.android.tv.R;

import java.util.ArrayList;
import java.util.List;

import model.Config;

/**
 * Stored configs: a click uses one, a long press removes it.
 */
public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface HistoryListener {
        void onItemClick(Config config);

        void removeItem(Config config);
    }

    public final HistoryListener listener;
    /**
     * Set by the caller, who must call a notify method after replacing it.
     */
    public List<Config> items = new ArrayList<>();

    public HistoryAdapter(HistoryListener listener) {
        this.listener = listener;
    }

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
        Config config = items.get(position);
        ((TextView) holder.itemView).setText(config.toString());
        holder.itemView.setOnClickListener(v -> listener.onItemClick(config));
        holder.itemView.setOnLongClickListener(v -> {
            // Calls ViewActionListener directly with this adapter, the config, kind 2 and the
            // pressed view.
            new ViewActionListener(this, config, 2).onClick(v);
            // True consumes the long press, so the click listener does not fire as well.
            return true;
        });
    }
}
