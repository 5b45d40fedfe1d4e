package dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import adapters.SimpleAdapter;
import databinding.SimpleBinding;

/**
 * Builds its view, dialog and adapter in the constructor; nothing here attaches the adapter to a
 * list or shows the dialog.
 */
public final class SimpleListDialog implements SimpleAdapter.SimpleListener {
    public final Activity activity;
    public final SimpleBinding binding;
    public final androidx.appcompat.app.b_2 dialog;
    public final SimpleAdapter adapter;

    public SimpleListDialog(
            Activity activity
    ) {
        this.activity = activity;
        binding = SimpleBinding.inflate(LayoutInflater.from(activity));
        dialog = new e7.b_2(activity, 0).setView((FrameLayout) binding.root).create();
        adapter = new SimpleAdapter(this);
        
    }



}
