package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base for bottom sheets; subclasses supply the binding whose root becomes the fragment view.
 */
public abstract class BaseBottomSheetFragment extends com.google.android.material.bottomsheet.b_2 {
    public static final int defaultSheetState;

    public abstract u4.a_2 createBinding(
            LayoutInflater inflater, ViewGroup container
    );

    public void onFinishView() {

    }

    @Override
    public Dialog x0(
            Bundle savedInstanceState
    ) {
        com.google.android.material.bottomsheet.a_2 bottomSheetDialog = new com.google.android.material.bottomsheet.a_2(j(), k0);
        bottomSheetDialog.getWindow()
            .setSoftInputMode(16);
        bottomSheetDialog.setOnShowListener(new BottomSheetShowListener(this, bottomSheetDialog));
        return bottomSheetDialog;
    }

    @Override
    public final View L(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        u4.a_2 viewBinding = createBinding(inflater, container);
        return viewBinding.getRoot();
    }

    @Override
    public final void W() {
        // onPrepareView always runs before onFinishView; both default to no-ops.
        onPrepareView();
        onFinishView();

    }

    public void onPrepareView() {

    }

    static {
        defaultSheetState = 0;
    }
}
