/*
 * A Runnable that asks the cast activity's presenter to seek to a position fixed at construction,
 * so the seek can be posted and run later.
 */
package app.handlers;

import com.zy.android.tv.ui.activity.CastActivity;

public final class CastPositionTask implements Runnable {
    public final long position;

    public final CastActivity activity;

    public CastPositionTask(CastActivity cas, long position) {
        this.activity = cas;
        this.position = position;
    }

    @Override
    public final void run() {
        activity.mPresenter.seekTo(position);
    }
}
