package app.handlers;

import dialog.AppListDialog;
import dialog.GridDialog;
import dialog.ListDialog;

import settings.Setting;
import store.CustomConfig;

/**
 * Work after a callback or on a dialog's list. Kind 0 (in the background) keeps the home layout the
 * new custom config names; kinds 9, 11 and 14 scroll a list dialog to the app, parse or site in use.
 */
public final class DelayedAction implements Runnable {

    public final int kind;
    public final Object target;

    public DelayedAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Setting.put("home_ui", CustomConfig.getInt("ui"));
                return;
            }
            case 9: {
                AppListDialog dialog = (AppListDialog) target;
                dialog.binding.recycler.scrollToPosition(dialog.adapter.position);
                return;
            }
            case 11: {
                ListDialog dialog = (ListDialog) target;
                dialog.binding.recycler.scrollToPosition(dialog.adapter.getSelected());
                return;
            }
            case 14: {
                GridDialog dialog = (GridDialog) target;
                dialog.binding.recycler.scrollToPosition(dialog.adapter.getSelected());
                return;
            }
        }
    }
}
