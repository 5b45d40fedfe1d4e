/*
 * Builds a dialog from SimpleBinding's inflated view, with a SimpleAdapter that reports back to
 * this object. The listener's dismiss closes the dialog.
 */
package dialog;

import android.app.Activity;
import android.view.LayoutInflater;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import adapters.SimpleAdapter;
import databinding.SimpleBinding;

public final class SimpleListDialog implements SimpleAdapter.SimpleListener {
    public final Activity activity;
    public final SimpleBinding binding;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final SimpleAdapter adapter;

    public SimpleListDialog(
            Activity activity
    ) {
        this.activity = activity;
        binding = SimpleBinding.inflate(LayoutInflater.from(activity));
        dialog = new MaterialAlertDialogBuilder(activity, 0).setView(binding.root).create();
        adapter = new SimpleAdapter(this);
        
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }



}
