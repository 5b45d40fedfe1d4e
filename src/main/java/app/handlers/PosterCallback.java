package app.handlers;

import android.graphics.drawable.Drawable;

import com.zy.android.tv.ui.activity.VideoActivity;

import image.ImageTarget;

/**
 * Shows the video's poster in the player area until it plays.
 */
public final class PosterCallback extends ImageTarget<Drawable> {

    public final VideoActivity activity;

    public PosterCallback(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Drawable resource) {
        activity.binding.video.setBackground(resource);
    }
}
