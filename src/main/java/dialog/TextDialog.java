/*
 * Show puts the text into the fragment's arguments and shows the fragment through the activity's
 * fragment manager. createBinding reads the text back from the arguments, so it survives when the
 * system recreates the fragment.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.zy.android.tv.R;

/**
 * Shows a long text whole, in a bottom sheet that opens expanded.
 */
public final class TextDialog extends BaseBottomSheetFragment {

    public static void show(FragmentActivity activity, CharSequence text) {
        TextDialog dialog = new TextDialog();
        Bundle arguments = new Bundle();
        arguments.putCharSequence("text", text);
        dialog.setArguments(arguments);
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        TextView view = (TextView) inflater.inflate(R.layout.item_text, container, false);
        // requireArguments throws if the fragment was created without the arguments that show
        // sets.
        view.setText(requireArguments().getCharSequence("text"));
        // ViewBinding's only method is getRoot, so this lambda returns the inflated view.
        return () -> view;
    }
}
