package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.Site;

import com.zy.android.tv.R;

import config.VodConfig;
import dialog.SimpleListDialog;
import event.RefreshEvent;

import java.util.List;

/**
 * The list of a SimpleListDialog. Type 0 lists the config's sites: a click makes one the home site.
 */
public final class SimpleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The dialog that holds the list. */
    public interface SimpleListener {
    }

    public final SimpleListener listener;
    public int type;

    public SimpleAdapter(SimpleListener listener) {
        this.listener = listener;
    }

    private List<Site> sites() {
        return VodConfig.Loader.INSTANCE.sites;
    }

    @Override
    public int getItemCount() {
        return type == 0 ? sites().size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Site site = sites().get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(site.getName());
        view.setActivated(site == VodConfig.Loader.INSTANCE.home);
        view.setOnClickListener(v -> {
            VodConfig.Loader.INSTANCE.setHome(site);
            RefreshEvent.video();
            ((SimpleListDialog) listener).dialog.dismiss();
        });
    }
}
