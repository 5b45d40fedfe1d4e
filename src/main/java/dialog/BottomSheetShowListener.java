package dialog;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zy.android.tv.R;

import java.util.Objects;

/**
 * Configures the sheet's behavior once the dialog is shown.
 */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BaseBottomSheetFragment host;
    public final com.google.android.material.bottomsheet.a_2 dialog;

    @Override
    public void onShow(
            DialogInterface dialogInterface
    ) {
        BaseBottomSheetFragment fragment = host;
        h.r_2 bottomSheetDialog = dialog;
        int sheetState = BaseBottomSheetFragment.defaultSheetState;
        Objects.requireNonNull(fragment);
        // The design_bottom_sheet container is looked up at show time; BottomSheetBehavior.from
        // throws if that view has no BottomSheetBehavior in its layout params.
        FrameLayout sheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
        behavior.K(3);
        behavior.T = true;
        
    }

    public BottomSheetShowListener(BaseBottomSheetFragment fragment, com.google.android.material.bottomsheet.a_2 sheet) {

        host = fragment;
        dialog = sheet;
    }
}
