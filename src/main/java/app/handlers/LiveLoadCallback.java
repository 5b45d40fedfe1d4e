package app.handlers;

import callback.BaseCallback;

import com.zy.android.tv.ui.activity.LiveActivity;

import app.support.Notifier;

/**
 * The error text is shown as a toast; onSuccess() hands control to the activity's onComplete.
 */
public final class LiveLoadCallback extends BaseCallback {

    public final LiveActivity activity;

    public LiveLoadCallback(LiveActivity live) {
        this.activity = live;
    }

    @Override
    public final void onError(String error) {
        Notifier.showToast(error);
    }

    @Override
    public final void onSuccess() {
        activity.onComplete();
    }
}
