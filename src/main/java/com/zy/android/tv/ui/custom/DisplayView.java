package com.zy.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The player's overlay: what it shows is its mode (0 nothing, 1 the time, 2 the time and the
 * progress).
 */
public class DisplayView extends TextView {

    public int mode;

    public DisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
