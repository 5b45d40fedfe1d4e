/*
 * Shows saved search keywords as text rows; the list is read once from the "keyword" setting as a
 * JSON string array, and a click passes the row's keyword to the Listener.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.zy.android.tv.App;
import com.zy.android.tv.R;

import java.util.ArrayList;
import java.util.List;

import settings.Setting;

/**
 * The keywords searched last, kept as JSON under "keyword"; a click searches one again.
 */
public final class KeywordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Listener {
        void onItemClick(String keyword);
    }

    public final Listener listener;
    public final List<String> items;

    public KeywordAdapter(Listener listener) {
        this.listener = listener;
        // An empty setting skips parsing, and JSON null also parses to null; both end as a new
        // empty list, while ["abc"] gives one row, abc.
        List<String> saved = Setting.getString("keyword").isEmpty() ? null : App.instance.gson.fromJson(Setting.getString("keyword"), new TypeToken<List<String>>() {}.getType());
        items = saved == null ? new ArrayList<>() : saved;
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
        String keyword = items.get(position);
        ((TextView) holder.itemView).setText(keyword);
        // The keyword is captured at bind time, so the listener gets exactly the text the row
        // shows.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(keyword));
    }
}
