/*
 * Handles the result of a cast request for the home screen. On success it signals config and video
 * refreshes, then passes the stored cast event to the activity. On failure it shows the message as
 * a toast.
 */
package app.handlers;

import callback.BaseCallback;

import com.zy.android.tv.ui.activity.HomeActivity;

import event.CastEvent;
import event.RefreshEvent;
import app.support.Notifier;

public final class HomeCastCallback extends BaseCallback {
    public final HomeActivity activity;
    public final CastEvent event;

    public HomeCastCallback(HomeActivity activity, CastEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onSuccess() {
        RefreshEvent.config();
        RefreshEvent.video();
        activity.onCastEvent(event);
    }

    @Override
    public void onError(String msg) {
        Notifier.showToast(msg);
    }
}
