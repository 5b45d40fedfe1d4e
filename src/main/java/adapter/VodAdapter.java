/*
 * Text rows of names that reuse KeywordAdapter's Listener, so a click here reaches the same
 * callback as a saved keyword. items starts empty and the field is final; callers fill it in place
 * and notify.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zy.android.tv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggested names; a click searches one.
 */
public final class VodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final KeywordAdapter.Listener listener;
    public final List<String> items = new ArrayList<>();

    public VodAdapter(KeywordAdapter.Listener listener) {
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
        String name = items.get(position);
        ((TextView) holder.itemView).setText(name);
        // The name is captured when the row is bound.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(name));
    }
}
