package app.handlers;

import com.zy.android.tv.ui.activity.UserActivity;

import session.UserSession;
import app.support.Notifier;

public final class UserErrorCallback extends com.bumptech.glide.f_2 {
    public final UserActivity activity;

    public UserErrorCallback(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void B(String str) {
        // This path only shows the message, and the saved session is kept.
        Notifier.showToast(str);
    }

    @Override
    public final void w0(String str) {
        // The session is cleared before updateUser runs.
        UserSession.save(null);
        Notifier.showToast(str);
        UserActivity.updateUser(this.activity);
    }
}
