package app.handlers;

import com.zy.android.tv.ui.activity.HomeActivity;

import event.CastEvent;
import event.RefreshEvent;
import app.support.Notifier;

public final class HomeCastCallback extends com.bumptech.glide.f_2 {
    public final HomeActivity activity;
    public final CastEvent event;

    public HomeCastCallback(HomeActivity activity, CastEvent event) {
        this.activity = activity;
        this.event = event;
    }

    /**
     * Posts the config and video refreshes before passing the cast event to the activity.
     */
    @Override
    public void v0() {
        RefreshEvent.config();
        RefreshEvent.video();
        activity.onCastEvent(event);
    }

    /**
     * The error text is shown as a toast only.
     */
    @Override
    public void B(String msg) {
        Notifier.showToast(msg);
    }
}
