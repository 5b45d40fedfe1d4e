/*
 * Turns D-pad up and down presses on a text view into increase and decrease calls to listeners set
 * by the owner; other keys behave as usual.
 */
package com.zy.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

/**
 * A value that D-pad up raises and D-pad down lowers, through its listeners.
 */
public class CustomUpDownView extends TextView {

    public interface OnIncreaseListener {
        void increase();
    }

    public interface OnDecreaseListener {
        void decrease();
    }

    public OnIncreaseListener increaseListener;
    public OnDecreaseListener decreaseListener;

    public CustomUpDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListeners(OnIncreaseListener increase, OnDecreaseListener decrease) {
        increaseListener = increase;
        decreaseListener = decrease;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A press is consumed (true) only when the matching listener is set; with none set, up or
        // down falls through to the TextView handling, so focus can move on.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && increaseListener != null) increaseListener.increase();
        else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && decreaseListener != null) decreaseListener.decrease();
        else return super.onKeyDown(keyCode, event);
        return true;
    }
}
