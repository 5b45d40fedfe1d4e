package dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.zy.android.tv.R;
import com.zy.android.tv.ui.custom.CustomRecyclerView;

import java.util.Objects;

import adapters.LiveAdapter;
import hosts.AreaHost;
import app.support.ScreenUtils;
import widget.ScrollAction;
import widget.SpacingDecoration;

/**
 * Live list dialog; the activity must implement AreaHost, else the cast throws ClassCastException.
 */
public final class LiveDialog implements LiveAdapter.LiveListener {
    public final AreaHost host;
    public final androidx.appcompat.widget.m_2 binding;
    public final androidx.appcompat.app.b_2 dialog;
    public final LiveAdapter adapter;

    public LiveDialog(
            Activity activity
    ) {
        adapter = new LiveAdapter(this);
        host = (AreaHost) activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_live, null, false);
        Objects.requireNonNull(view, "rootView");
        // The inflated root is the recycler itself.
        CustomRecyclerView recycler = (CustomRecyclerView) view;
        binding = new androidx.appcompat.widget.m_2(recycler, recycler, 11);
        dialog = new e7.b_2(activity, 0).setView((CustomRecyclerView) binding.b).create();
        
    }



    public void show() {
        ((CustomRecyclerView) binding.c).setAdapter(adapter);
        ((CustomRecyclerView) binding.c).setHasFixedSize(true);
        ((CustomRecyclerView) binding.c).setItemAnimator(null);
        ((CustomRecyclerView) binding.c).i(
                new SpacingDecoration(1, 16));

        ((CustomRecyclerView) binding.c).post(
                new ScrollAction(this, 5));
        // The dialog shows only when b() is nonzero, at 40% of screen width with no dim; the list
        // setup and the posted ScrollAction happen either way.
        if (adapter.b() != 0) {
            android.view.WindowManager.LayoutParams attributes = dialog.getWindow()
                    .getAttributes();
            attributes.width = (int) (ScreenUtils.getScreenWidth() * 0.4f);
            dialog.getWindow()
                    .setAttributes(attributes);
            dialog.getWindow()
                    .setDimAmount(0f);
            dialog.show();
            
        }

    }

}
