/*
 * Receives an asynchronously loaded Drawable for the live activity and sets it as the default
 * artwork on both the player view and the video view, then calls updateArtwork(). A failed load
 * does the same with the error drawable, and a cleared load does nothing.
 */
package app.handlers;

import android.graphics.drawable.Drawable;

import com.zy.android.tv.ui.activity.LiveActivity;

import image.ImageTarget;

public final class LiveArtworkTarget extends ImageTarget<Drawable> {

    public final LiveActivity activity;

    public LiveArtworkTarget(LiveActivity live) {
        this.activity = live;
    }

    @Override
    public final void onResourceReady(Drawable resource) {
        activity.getPlayerView().setDefaultArtwork(resource);
        activity.getVideoView().setDefaultArtwork(resource);
        activity.updateArtwork();
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        activity.getPlayerView().setDefaultArtwork(errorDrawable);
        activity.getVideoView().setDefaultArtwork(errorDrawable);
        activity.updateArtwork();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
