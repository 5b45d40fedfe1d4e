package app.handlers;

import com.zy.android.tv.ui.activity.LiveActivity;

import app.support.Notifier;

/**
 * The error text is shown as a toast; v0 hands control to the activity's onComplete.
 */
public final class LiveLoadCallback extends com.bumptech.glide.f_2 {

    public final LiveActivity activity;

    public LiveLoadCallback(LiveActivity live) {
        this.activity = live;
    }

    @Override
    public final void B(String error) {
        Notifier.showToast(error);
    }

    @Override
    public final void v0() {
        activity.onComplete();
    }
}
