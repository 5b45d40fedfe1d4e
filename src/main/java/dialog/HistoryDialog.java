/*
 * Shows stored configs of one type in a dialog and passes the clicked one to the host activity,
 * then closes. The activity must implement HistoryHost, or the constructor's cast throws
 * ClassCastException. show must follow setting type: it loads that type from the database, drops
 * the current config, attaches the adapter and opens the dialog only if items remain. removeItem
 * deletes an entry from storage and from the list, and closes the dialog once the list is empty.
 */
package dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zy.android.tv.R;
import com.zy.android.tv.db.AppDatabase;
import com.zy.android.tv.ui.custom.CustomRecyclerView;

import java.util.Objects;

import adapters.HistoryAdapter;
import databinding.HistoryBinding;

import config.LiveConfig;
import config.VodConfig;
import decoration.SpacingDecoration;
import hosts.HistoryHost;
import model.Config;
import app.support.ScreenUtils;

public final class HistoryDialog implements HistoryAdapter.HistoryListener {
    public int                     type;
    public final HistoryHost       host;
    public final HistoryBinding binding;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final HistoryAdapter    adapter;

    public HistoryDialog(
        Activity activity
    ) {
        host = (HistoryHost) activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_history, null, false);
        Objects.requireNonNull(view, "rootView");
        // The layout's root is the recycler itself, so it is passed as both root and list of the
        // binding.
        CustomRecyclerView recycler = (CustomRecyclerView) view;
        binding = new HistoryBinding(recycler, recycler);
        dialog = new MaterialAlertDialogBuilder(activity, 0)
                .setView(binding.root())
                .create();
        adapter = new HistoryAdapter(this);

    }

    public void onItemClick(Config config) {
        host.setConfig(config);
        dialog.dismiss();
    }

    public void removeItem(Config history) {
        HistoryAdapter adapter = this.adapter;
        Objects.requireNonNull(adapter);
        // The entry is deleted from storage before it leaves the in-memory list, so it does not
        // come back on the next show.
        history.delete();
        adapter.items.remove(history);
        adapter.notifyDataSetChanged();
        // Closes the dialog when the last entry is removed, so an empty list is never left on
        // screen.
        if (adapter.getItemCount() == 0) {
            dialog.dismiss();

        }

    }



    public void show() {

        binding.recycler.setHasFixedSize(true);
        RecyclerView recyclerView = binding.recycler;
        int type = this.type;
        Objects.requireNonNull(adapter);
        // the history list leaves out the item that is currently playing
        adapter.items = AppDatabase.get().getConfigDao().findAllByType(type);
        // Type 0 removes the VOD loader's config and any other type the live loader's; remove uses
        // equals and leaves the list unchanged if no entry matches.
        adapter.items.remove(type == 0 ? VodConfig.Loader.INSTANCE.getConfig() : LiveConfig.Loader.INSTANCE.config);
        recyclerView.setAdapter(adapter);

        binding.recycler.addItemDecoration(
                new SpacingDecoration(1, 16));

        if (adapter.getItemCount() != 0) {
            android.view.WindowManager.LayoutParams attributes = dialog.getWindow()
                    .getAttributes();
            // Width is 40% of the screen, for example 1920 px gives 768; dim 0 leaves the screen
            // behind undarkened.
            attributes.width = (int) (ScreenUtils.getScreenWidth() * 0.4f);
            dialog.getWindow()
                    .setAttributes(attributes);
            dialog.getWindow()
                    .setDimAmount(0f);
            dialog.show();
            
        }
        // Focus is requested even when the list is empty and the dialog was not shown.
        binding.recycler.requestFocus();
    }
}
