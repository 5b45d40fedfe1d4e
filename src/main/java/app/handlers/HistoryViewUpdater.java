/*
 * Updates the delete control of a HistoryActivity. Kind 0 shows it while the adapter holds at
 * least one item and sets it to GONE otherwise; any other kind only makes it focusable again. Both
 * branches leave it focusable, even after kind 0 has hidden it.
 */
package app.handlers;

import android.view.View;

import com.zy.android.tv.ui.activity.HistoryActivity;

public final class HistoryViewUpdater implements Runnable {
    public final int kind;
    public final HistoryActivity activity;

    public HistoryViewUpdater(HistoryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                activity.binding.delete.setVisibility(activity.adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
                this.activity.binding.delete.setFocusable(true);
                return;
            }
            default: {
                this.activity.binding.delete.setFocusable(true);
            }
        }
    }
}
