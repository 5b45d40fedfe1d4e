package com.zy.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zy.android.tv.R;

/**
 * Shows its content, or in its place a progress bar while loading or a message when loading failed.
 */
public class ProgressLayout extends FrameLayout {

    public static final int LOADING = 0;
    public static final int ERROR = 1;
    public static final int CONTENT = 2;

    private final ProgressBar progress;
    private final TextView error;

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        error = new TextView(context);
        error.setText(R.string.home_error);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(error, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setState(LOADING);
    }

    public void setState(int state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean shown = child == progress ? state == LOADING : child == error ? state == ERROR : state == CONTENT;
            child.setVisibility(shown ? VISIBLE : GONE);
        }
    }
}
