/*
 * Switches a frame between its own content, an empty notice and a centred progress bar, starting
 * on the bar; setState picks which children are visible.
 */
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
 * Shows its content (state 1), the empty notice (state 0), or else a progress bar.
 */
public class ProgressLayout extends FrameLayout {

    public static final int EMPTY = 0;
    public static final int CONTENT = 1;
    public static final int PROGRESS = 2;

    private final ProgressBar progress;
    private final TextView empty;

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        empty = new TextView(context);
        empty.setText(R.string.empty);
        empty.setTextColor(getResources().getColor(R.color.text, null));
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(empty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setState(PROGRESS);
    }

    public void setState(int state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Any state other than 0 or 1 shows the bar: setState(2) hides the notice and content
            // and shows progress, while setState(1) shows only the content children.
            boolean shown = child == empty ? state == EMPTY : child == progress ? state != EMPTY && state != CONTENT : state == CONTENT;
            child.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Children added after the constructor, such as inflated content, start hidden while the
        // bar or notice shows, so content does not appear over the spinner before
        // setState(CONTENT).
        if (child != progress && child != empty) child.setVisibility(progress.getVisibility() == VISIBLE || empty.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }
}
