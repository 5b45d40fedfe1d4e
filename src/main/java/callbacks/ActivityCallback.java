/*
 * Acts on permission results by kind, and only kind 11 does anything. It needs every requested
 * permission granted, restores the database from its backup, then runs the home startup callback
 * again.
 */
package callbacks;

import app.handlers.HomeStartupCallback;
import app.support.Notifier;

import com.permissionx.guolindev.callback.RequestCallback;
import com.zy.android.tv.db.AppDatabase;
import com.zy.android.tv.ui.activity.HomeActivity;

import java.io.IOException;
import java.util.List;

/**
 * The answer to a permission request of a screen. Kind 11: with storage granted, the home screen
 * restores the database backup and starts again.
 */
public final class ActivityCallback implements RequestCallback {

    public final int kind;
    public final Object target;

    public ActivityCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        switch (kind) {
            case 11: {
                if (!allGranted) return;
                HomeActivity activity = (HomeActivity) target;
                try {
                    // A failed copy shows its message and returns, so the startup callback never
                    // runs.
                    AppDatabase.restore();
                } catch (IOException e) {
                    Notifier.showToast(e.getMessage());
                    return;
                }
                // Cleared first so that the home screen counts as not loaded when the startup
                // callback runs again.
                activity.loaded = false;
                new HomeStartupCallback(activity).onSuccess();
                return;
            }
        }
    }
}
