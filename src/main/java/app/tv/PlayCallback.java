/*
 * Carries one video's id, name, picture and play URL so that a completed request can open
 * VideoActivity for it. An error shows the message as a toast instead.
 */
package app.tv;

import callback.BaseCallback;

import com.zy.android.tv.ui.activity.VideoActivity;

import app.support.Notifier;

import manager.PlayManager;

public final class PlayCallback extends BaseCallback {
    public final HomeFragment owner;

    public final String vodId;

    public final String vodName;

    public final String vodPic;

    public final String playUrl;

    /**
     * The owner must still be attached when onSuccess runs, because its activity is fetched only
     * then to launch playback.
     */
    public PlayCallback(HomeFragment owner, String vodId, String vodName, String vodPic, String playUrl) {
        this.owner=owner;this.vodId=vodId;this.vodName=vodName;this.vodPic=vodPic;this.playUrl=playUrl;
    }

    @Override
    public final void onError(String msg) {
        Notifier.showToast(msg);
        Notifier.dismissLoading();
    }

    @Override
    public final void onSuccess() {
        // Playback is started before PlayManager is reset and stopped; both this path and onError
        // dismiss the loading indicator.
        VideoActivity.start(owner.getActivity(), vodId, vodName, vodPic, playUrl);
		PlayManager.reset();
		PlayManager.stop();
		Notifier.dismissLoading();
    }
}
