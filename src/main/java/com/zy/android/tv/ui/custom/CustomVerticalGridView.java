package com.zy.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

/**
 * A grid that hides its header views once it scrolls away from its first row.
 */
public class CustomVerticalGridView extends VerticalGridView {

    private View[] header = new View[0];

    public CustomVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeader(View... header) {
        this.header = header;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        for (View view : header) if (view != null) view.setVisibility(getSelectedPosition() > 0 ? GONE : VISIBLE);
    }
}
