/*
 * Gives each grid item half a gap on its inner sides and a full gap above every row but the first.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.support.ScreenUtils;

/**
 * Even gaps of the given dp between the items of a list of spanCount columns.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;
    public final int spacing;

    public SpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        // Converted to pixels once here, so the field holds pixels, not dp.
        this.spacing = ScreenUtils.dpToPx(spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With spanCount 3, position 0 gets left 0 and a right half-gap; 1 gets half on both
        // sides; 2 gets a left half-gap and right 0; positions 3 and up also get the full spacing
        // on top.
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position % spanCount == 0 ? 0 : spacing / 2;
        outRect.right = position % spanCount == spanCount - 1 ? 0 : spacing / 2;
        outRect.top = position < spanCount ? 0 : spacing;
    }
}
