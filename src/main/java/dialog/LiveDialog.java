/*
 * Shows LiveAdapter's items in a dialog whose layout root is a custom recycler view. The activity
 * must implement AreaHost, or the cast throws ClassCastException. show wires up the recycler,
 * posts a ScrollAction and opens the dialog at 40% of the screen width with no dimming, but only
 * when the adapter has items.
 */
package dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.zy.android.tv.R;
import com.zy.android.tv.ui.custom.CustomRecyclerView;

import java.util.Objects;

import adapters.LiveAdapter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import databinding.HistoryBinding;
import decoration.SpacingDecoration;
import hosts.AreaHost;
import app.support.ScreenUtils;
import widget.ScrollAction;

public final class LiveDialog implements LiveAdapter.LiveListener {
    public final AreaHost host;
    public final HistoryBinding binding;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final LiveAdapter adapter;

    public LiveDialog(
            Activity activity
    ) {
        adapter = new LiveAdapter(this);
        host = (AreaHost) activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_live, null, false);
        Objects.requireNonNull(view, "rootView");
        CustomRecyclerView recycler = (CustomRecyclerView) view;
        binding = new HistoryBinding(recycler, recycler);
        dialog = new MaterialAlertDialogBuilder(activity, 0).setView((CustomRecyclerView) binding.root).create();
        
    }



    public void show() {
        binding.recycler.setAdapter(adapter);
        binding.recycler.setHasFixedSize(true);
        // With no item animator, changed rows are redrawn without animation.
        binding.recycler.setItemAnimator(null);
        binding.recycler.addItemDecoration(
                new SpacingDecoration(1, 16));

        // Posted so it runs after show returns, once the adapter is attached.
        binding.recycler.post(
                new ScrollAction(this, 5));
        // With no items the dialog stays closed, but the adapter, decoration and scroll are
        // already in place.
        if (adapter.getItemCount() != 0) {
            android.view.WindowManager.LayoutParams attributes = dialog.getWindow()
                    .getAttributes();
            // For example, a 1920 px wide screen gives a 768 px dialog.
            attributes.width = (int) (ScreenUtils.getScreenWidth() * 0.4f);
            dialog.getWindow()
                    .setAttributes(attributes);
            dialog.getWindow()
                    .setDimAmount(0f);
            dialog.show();
            
        }

    }

}
