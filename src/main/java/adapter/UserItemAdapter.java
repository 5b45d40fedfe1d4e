/*
 * Lists watch records as text rows by video name; a click passes this adapter, the record and kind
 * 3 to CardClickListener.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.CardClickListener;

import com.zy.android.tv.R;

import java.util.ArrayList;
import java.util.List;

import model.PlayRecord;

/**
 * The watch records on the user screen, activity being that UserActivity; a click opens the video
 * (CardClickListener kind 3).
 */
public final class UserItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Typed as Object; this adapter makes no calls on it.
     */
    public final Object activity;
    /**
     * Replaced or filled by the caller, who must call a notify method afterwards for rows to
     * change.
     */
    public List<PlayRecord> items = new ArrayList<>();

    public UserItemAdapter(Object activity) {
        this.activity = activity;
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
        ((TextView) holder.itemView).setText(items.get(position).getVodName());
        holder.itemView.setOnClickListener(new CardClickListener(this, items.get(position), 3));
    }
}
