package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.Site;

import com.google.gson.JsonElement;
import com.zy.android.tv.R;

import config.VodConfig;
import event.RefreshEvent;

import java.util.List;

/**
 * The list of a list dialog. Type 0 lists the config's sites: a click makes one the home site.
 * Type 1 lists its parses: a click makes one the parse in use.
 */
public final class SimpleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The dialog that holds the list. */
    public interface SimpleListener {
        void dismiss();
    }

    public final SimpleListener listener;
    public int type;

    public SimpleAdapter(SimpleListener listener) {
        this.listener = listener;
    }

    private List<?> items() {
        return type == 0 ? VodConfig.Loader.INSTANCE.sites : VodConfig.Loader.INSTANCE.parses;
    }

    /** Where the site or parse in use stands. */
    public int getSelected() {
        VodConfig config = VodConfig.Loader.INSTANCE;
        return Math.max(0, items().indexOf(type == 0 ? config.home : config.parse));
    }

    @Override
    public int getItemCount() {
        return items().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items().get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(item instanceof Site ? ((Site) item).getName() : ((JsonElement) item).getAsJsonObject().get("name").getAsString());
        view.setActivated(position == getSelected());
        view.setOnClickListener(v -> {
            if (item instanceof Site) {
                VodConfig.Loader.INSTANCE.setHome((Site) item);
                RefreshEvent.video();
            } else {
                VodConfig.Loader.INSTANCE.parse = (JsonElement) item;
            }
            listener.dismiss();
        });
    }
}
