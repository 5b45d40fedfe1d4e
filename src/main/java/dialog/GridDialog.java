/*
 * Builds a site-picking dialog from one inflated recycler view and a SimpleAdapter that takes this
 * class as its listener. When the adapter calls the listener's dismiss, the alert closes.
 */
package dialog;

import androidx.appcompat.app.AlertDialog;

import adapters.SimpleAdapter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zy.android.tv.R;
import com.zy.android.tv.ui.activity.SettingCustomActivity;
import com.zy.android.tv.ui.custom.CustomRecyclerView;

import databinding.HistoryBinding;

/**
 * The config's sites in a grid, to pick the home site.
 */
public final class GridDialog implements SimpleAdapter.SimpleListener {

    public final HistoryBinding binding;
    public final AlertDialog dialog;
    public final SimpleAdapter adapter;

    public GridDialog(SettingCustomActivity activity) {
        // The layout is inflated with no parent, and the cast only holds if the layout's root is a
        // CustomRecyclerView.
        CustomRecyclerView recycler = (CustomRecyclerView) activity.getLayoutInflater().inflate(R.layout.dialog_history, null, false);
        // The same view is passed twice because it is both the binding's root and its list.
        binding = new HistoryBinding(recycler, recycler);
        dialog = new MaterialAlertDialogBuilder(activity, 0).setView(recycler).create();
        // The adapter is created here but is not attached to the recycler in this class.
        adapter = new SimpleAdapter(this);
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }
}
