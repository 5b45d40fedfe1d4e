/*
 * Shows a list of apps in an alert dialog whose content is a frame layout holding one custom
 * recycler view, with an adapter that reports back to this object. A broadcast receiver removes
 * the row at selectedIndex when an intent carrying a data string arrives. When the dialog is
 * dismissed, that receiver is unregistered from the activity.
 */
package dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.zy.android.tv.R;
import com.zy.android.tv.ui.custom.CustomRecyclerView;

import java.util.List;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import adapters.AppListAdapter;
import databinding.HistoryBinding;
import model.AppInfo;

public final class AppListDialog implements AppListAdapter.AppListListener, DialogInterface.OnDismissListener {
    public final Activity activity;
    public final HistoryBinding binding;
    public final AppListAdapter adapter;
    public final androidx.appcompat.app.AlertDialog dialog;

    /**
     * -1 means no row is pending removal; the receiver acts only when this is set, then resets it
     * so a second broadcast removes nothing.
     */
    public int selectedIndex = -1;
    public BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(
                Context context, Intent intent
        ) {
            if (intent.getDataString() != null) {
                if (selectedIndex != -1) {
                    // The same index is used for the list removal and the notification, so the
                    // recycler view drops the matching row; for example, 3 removes the fourth
                    // item.
                    adapter.items.remove(selectedIndex);
                    adapter.notifyItemRemoved(selectedIndex);
                    selectedIndex = -1;
                    
                }
            }
        }
    };

    public AppListDialog(
            Activity activity, List<AppInfo> list
    ) {
        this.activity = activity;
        // No parent and no attachment, because the dialog takes the view through setView instead.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_app, null, false);
        CustomRecyclerView recycler = (CustomRecyclerView) ViewBindings.findChildViewById(view, R.id.recycler);
        // A layout without the recycler id fails at once with a NullPointerException naming that
        // resource.
        if (recycler == null) {
            String resourceName = view.getResources().getResourceName(R.id.recycler);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new HistoryBinding((FrameLayout) view, recycler);
        dialog = new MaterialAlertDialogBuilder(activity, 0).setView((FrameLayout) binding.root).create();
        adapter = new AppListAdapter(this, list);
        
    }



    @Override
    public void onDismiss(
            DialogInterface dialogInterface
    ) {
        if (packageReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so the receiver must be registered with this activity before the dialog
            // is dismissed.
            activity.unregisterReceiver(packageReceiver);
            

        }
    }


}
