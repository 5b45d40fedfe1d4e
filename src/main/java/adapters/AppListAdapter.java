/*
 * Lists apps as text rows with their icon on the left; a click passes this adapter, the app and
 * kind 1 to ViewActionListener, and a long press records the row in the dialog and opens the
 * system uninstall request for the app's package. The listener must be an AppListDialog, since
 * binding casts it.
 */
package adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.ViewActionListener;

import com.zy.android.tv.R;

import dialog.AppListDialog;

import java.util.List;

import model.AppInfo;

/**
 * Installed apps: a click opens one, a long press asks to uninstall it. position is the row in focus.
 */
public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The dialog that holds the list. */
    public interface AppListListener {
    }

    public final AppListListener listener;
    public final List<AppInfo> items;
    /**
     * Stored for the caller; binding does not read it.
     */
    public int position;

    public AppListAdapter(AppListListener listener, List<AppInfo> items) {
        this.listener = listener;
        this.items = items;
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
        AppInfo app = items.get(position);
        AppListDialog dialog = (AppListDialog) listener;
        ((TextView) holder.itemView).setText(app.label);
        ((TextView) holder.itemView).setCompoundDrawablesWithIntrinsicBounds(app.icon, null, null, null);
        holder.itemView.setOnClickListener(new ViewActionListener(this, app, 1));
        holder.itemView.setOnLongClickListener(v -> {
            // The row index from bind time is kept in the dialog before the uninstall screen
            // opens.
            dialog.selectedIndex = position;
            // ACTION_DELETE with a URI of "package:" plus the package name asks the system to
            // uninstall that package.
            dialog.activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + app.packageName)));
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }
}
