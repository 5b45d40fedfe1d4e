/*
 * Base for bottom-sheet fragments. A subclass supplies its view through createBinding and may
 * override onPrepareView and onFinishView, which run in that order once the view exists.
 * onCreateView and onViewCreated are final, so these hooks are the only extension points. The
 * dialog resizes its window for the soft keyboard and is expanded by BottomSheetShowListener when
 * shown.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {
    public static final int defaultSheetState;

    public abstract ViewBinding createBinding(
            LayoutInflater inflater, ViewGroup container
    );

    public void onFinishView() {

    }

    @Override
    public Dialog onCreateDialog(
            Bundle savedInstanceState
    ) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), getTheme());
        bottomSheetDialog.getWindow()
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        bottomSheetDialog.setOnShowListener(new BottomSheetShowListener(this, bottomSheetDialog));
        return bottomSheetDialog;
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        // The binding's root becomes the fragment view; whether it attaches to container is up to
        // createBinding.
        ViewBinding viewBinding = createBinding(inflater, container);
        return viewBinding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        onPrepareView();
        onFinishView();

    }

    public void onPrepareView() {

    }

    static {
        // Set once in the static initializer and never changed afterwards.
        defaultSheetState = 0;
    }
}
