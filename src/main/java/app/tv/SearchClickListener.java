/*
 * Chooses an action by kind. Kind 0 opens a text dialog with the owner's current description text,
 * and any other value starts PushActivity with argument 2.
 */
package app.tv;

import android.view.View;

import com.zy.android.tv.ui.activity.PushActivity;

import dialog.TextDialog;

public final class SearchClickListener implements View.OnClickListener {
    public final int kind;

    public final HomeFragment owner;

    public SearchClickListener(HomeFragment owner, int kind) {
        this.kind=kind;this.owner=owner;
    }

    @Override
    public final void onClick(View v) {
		switch (kind) {
			case 0:
				TextDialog.show(owner.getActivity(), owner.binding.descriptionView.getText());
				return;
			default:
				PushActivity.start(owner.getActivity(), 2);
		}
    }
}
