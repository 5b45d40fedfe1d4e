/*
 * Runnable that dispatches on kind. Kind 28 takes the HomeActivity from a HomeStartCallback target
 * and, once the home fragment reports loaded, switches its progress layout to CONTENT; until then
 * it schedules itself again. Any other kind does nothing.
 */
package runnables;

import app.handlers.HomeStartCallback;

import com.zy.android.tv.App;
import com.zy.android.tv.ui.activity.HomeActivity;
import com.zy.android.tv.ui.custom.ProgressLayout;

/**
 * Delayed work. Kind 28 stops the home screen's progress after a failed load once its rows exist.
 */
public final class DelayedTask implements Runnable {

    public final int kind;
    public final Object target;

    public DelayedTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 28: {
                HomeActivity activity = ((HomeStartCallback) target).activity;
                // While loaded is false, the same task goes back to App.replaceDelayed with 1000
                // ms, so the check repeats about once a second.
                if (activity.getHomeFragment().loaded) activity.getHomeFragment().binding.progressLayout.setState(ProgressLayout.CONTENT);
                else App.replaceDelayed(this, 1000L);
                return;
            }
        }
    }
}
