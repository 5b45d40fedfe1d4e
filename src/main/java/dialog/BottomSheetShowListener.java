/*
 * Runs when the bottom-sheet dialog appears and opens the sheet fully expanded.
 */
package dialog;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zy.android.tv.R;

import java.util.Objects;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BaseBottomSheetFragment host;
    public final BottomSheetDialog dialog;

    @Override
    public void onShow(
            DialogInterface dialogInterface
    ) {
        // host is only null-checked here, so a listener built with a null fragment fails on first
        // show.
        Objects.requireNonNull(host);
        // design_bottom_sheet is the material library's sheet container; BottomSheetBehavior.from
        // throws IllegalArgumentException if that view has no bottom-sheet behavior.
        FrameLayout sheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // With skipCollapsed, a dragged-down sheet hides instead of stopping at its collapsed
        // height.
        behavior.setSkipCollapsed(true);
        
    }

    public BottomSheetShowListener(BaseBottomSheetFragment fragment, BottomSheetDialog sheet) {

        host = fragment;
        dialog = sheet;
    }
}
