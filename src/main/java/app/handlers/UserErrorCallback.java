/*
 * Handles a user-account request for UserActivity. On success it stores null in UserSession, shows
 * the server's message and refreshes the screen through updateUser. On error it only shows the
 * message and leaves the session unchanged.
 */
package app.handlers;

import callback.BaseCallback;

import com.zy.android.tv.ui.activity.UserActivity;

import session.UserSession;
import app.support.Notifier;

public final class UserErrorCallback extends BaseCallback {
    public final UserActivity activity;

    public UserErrorCallback(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(String str) {
        Notifier.showToast(str);
    }

    @Override
    public final void onSuccess(String str) {
        UserSession.save(null);
        Notifier.showToast(str);
        UserActivity.updateUser(this.activity);
    }
}
