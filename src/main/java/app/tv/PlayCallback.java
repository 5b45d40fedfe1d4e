package app.tv;

import com.zy.android.tv.ui.activity.VideoActivity;

import app.support.Notifier;

import manager.PlayManager;

public final class PlayCallback extends com.bumptech.glide.f_2 {
    public final HomeFragment owner;

    public final String vodId;

    public final String vodName;

    public final String vodPic;

    public final String playUrl;

    public PlayCallback(HomeFragment owner, String vodId, String vodName, String vodPic, String playUrl) {
        this.owner=owner;this.vodId=vodId;this.vodName=vodName;this.vodPic=vodPic;this.playUrl=playUrl;
    }

    @Override
    public final void B(String msg) {
        // The message is shown first, then the loading indicator is dismissed.
        Notifier.showToast(msg);
        Notifier.dismissLoading();
    }

    @Override
    public final void v0() {
        // Playback is started before PlayManager is reset and stopped; both this path and B
        // dismiss the loading indicator.
        VideoActivity.start(owner.getActivity(), vodId, vodName, vodPic, playUrl);
		PlayManager.reset();
		PlayManager.stop();
		Notifier.dismissLoading();
    }
}
