/*
 * Makes a small view change on a HomeActivity, chosen by kind: kind 0 hides the hint view if it is
 * visible, and any other kind makes the menu focusable again. HomeDelayRunnable queues kind 1
 * after 500 ms through App.replaceDelayed.
 */
package app.handlers;

import android.view.View;

import com.zy.android.tv.ui.activity.HomeActivity;

public final class HomeViewRunnable implements Runnable {
    public final int kind;
    public final HomeActivity activity;

    public HomeViewRunnable(HomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                if (activity.binding.hint.getVisibility() == View.VISIBLE) {
                    activity.binding.hint.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                this.activity.binding.menu.setFocusable(true);
            }
        }
    }
}
