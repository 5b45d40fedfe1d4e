package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.ViewActionListener;

import com.zy.android.tv.R;

import config.VodConfig;

import java.util.List;

import model.Config;

/**
 * The live sources the video-source config names; a click picks one. fromSetting tells that the
 * settings screen opened it.
 */
public final class LiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The dialog that holds the list; ViewActionListener kind 3 takes the clicks. */
    public interface LiveListener {
    }

    public final LiveListener listener;
    public final List<Config> items = VodConfig.Loader.INSTANCE.lives;
    public boolean fromSetting;

    public LiveAdapter(LiveListener listener) {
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
        Config live = items.get(position);
        ((TextView) holder.itemView).setText(live.toString());
        holder.itemView.setOnClickListener(new ViewActionListener(this, live, 3));
    }
}
