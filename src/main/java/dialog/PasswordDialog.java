/*
 * Asks for the hidden groups' password. A click on confirm, or an editor action through
 * SearchEditorListener kind 2, leads to unlock. Unlock moves every group in the activity's mHides
 * whose pass equals the text into the group adapter, then closes the dialog.
 */
package dialog;

import androidx.appcompat.app.AlertDialog;

import app.handlers.SearchEditorListener;

import bean.Group;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zy.android.tv.R;
import com.zy.android.tv.ui.activity.LiveActivity;

import databinding.DialogInputBinding;

import java.util.Iterator;

/**
 * Asks for the password of the live source's hidden groups: the groups it opens join the list.
 */
public final class PasswordDialog {

    public final LiveActivity activity;
    public final DialogInputBinding binding;
    public final AlertDialog dialog;

    public PasswordDialog(LiveActivity activity) {
        this.activity = activity;
        binding = DialogInputBinding.inflate(activity.getLayoutInflater());
        binding.title.setText(R.string.live_password);
        binding.input.setOnEditorActionListener(new SearchEditorListener(this, 2));
        binding.confirm.setOnClickListener(view -> unlock(binding.input.getText().toString()));
        dialog = new MaterialAlertDialogBuilder(activity, 0).setView(binding.root).create();
    }

    public void show() {
        dialog.show();
    }

    private void unlock(String password) {
        // Removing through the iterator is what lets matching groups leave mHides while it is
        // being walked.
        for (Iterator<Group> it = activity.mHides.iterator(); it.hasNext(); ) {
            Group group = it.next();
            // The match is an exact equals on the untrimmed text. Several groups with the same
            // pass are all unlocked by one entry.
            if (!group.pass.equals(password)) continue;
            it.remove();
            activity.mGroupAdapter.add(group);
        }
        // The dialog closes even when no group matched, so a wrong password simply does nothing.
        dialog.dismiss();
    }
}
