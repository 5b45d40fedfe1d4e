/*
 * Clears a HomeActivity lock flag, chosen by kind: kind 0 clears exitPending, kind 1 clears
 * keyLocked, and any other kind clears focusLocked and then sorts out the focus.
 */
package app.handlers;

import com.zy.android.tv.App;
import com.zy.android.tv.ui.activity.HomeActivity;

import settings.Setting;

public final class HomeDelayRunnable implements Runnable {
    public final int kind;
    public final HomeActivity activity;

    public HomeDelayRunnable(HomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                this.activity.exitPending = false;
                return;
            }
            case 1: {
                this.activity.keyLocked = false;
                return;
            }
            default: {
                activity.focusLocked = false;
                if (!activity.binding.menu.isFocusable()) {
                    // If the menu cannot take focus yet, HomeViewRunnable kind 1 makes it
                    // focusable after 500 ms.
                    App.replaceDelayed(new HomeViewRunnable(activity, 1), 500);
                }
                // Unless the menu held focus last, focus goes to the home fragment's recycler when
                // the home UI setting is 0, and to the activity's own recycler otherwise.
                if (activity.lastFocus != activity.binding.menu) {
                    (Setting.getHomeUi() == 0 ? activity.getHomeFragment().binding.recycler : activity.binding.recycler).requestFocus();
                }
            }
        }
    }
}
