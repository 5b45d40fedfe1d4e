package com.zy.android.tv.ui.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Where the exo engine's picture goes; without a picture (a radio stream) it shows the artwork.
 */
public class PlayerView extends FrameLayout {

    public Drawable artwork;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultArtwork(Drawable artwork) {
        this.artwork = artwork;
    }

    public void showArtwork(boolean show) {
        setBackground(show ? artwork : null);
    }
}
