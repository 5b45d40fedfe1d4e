/*
 * On a D-pad down press in VideoActivity, moves focus to the recycler item one before the stored
 * position. For example, a listener built with position 5 focuses the item at position 4.
 */
package app.handlers;

import android.view.KeyEvent;
import android.view.View;

import com.zy.android.tv.ui.activity.VideoActivity;

public final class VideoKeyListener implements View.OnKeyListener {

    public final VideoActivity activity;
    public final int position;

    public VideoKeyListener(VideoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            // When the layout manager has no view for that position, nothing is focused.
            View child = activity.getRecyclerView().getLayoutManager().findViewByPosition(position - 1);
            if (child != null) {
                child.requestFocus();
            }
        }
        // The method returns false even after moving focus, so the key event is not marked as
        // consumed.
        return false;
    }
}
