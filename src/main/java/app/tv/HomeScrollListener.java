/*
 * Keeps the home toolbar in step with row focus. Selecting a row at adapter position 0 to 3 shows
 * the full toolbar and hides the mini one, while position 4 or later shows the mini toolbar.
 */
package app.tv;

import android.view.View;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.zy.android.tv.ui.activity.HomeActivity;

public final class HomeScrollListener extends OnChildViewHolderSelectedListener {
    public final HomeFragment owner;

    public HomeScrollListener(HomeFragment owner) {
        this.owner=owner;
    }

    @Override
    public final void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder view, int adapterPosition, int subposition) {
        if (adapterPosition < 4){HomeActivity activity = owner.getHomeActivity();activity.binding.toolbar.setVisibility(View.VISIBLE);activity.binding.miniToolbar.setVisibility(View.GONE);}else{owner.getHomeActivity().showMiniToolbar();}
        // Any selection also turns off a recommendation adapter that is currently enabled.
        if (owner.recommendAdapter != null && owner.recommendAdapter.enabled) owner.setRecommendEnabled(false);
    }
}
