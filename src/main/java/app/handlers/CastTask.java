/*
 * Runs one of three cast activity actions chosen by mode, so each can be posted as a Runnable: 0
 * finishes the activity, 1 calls refresh(true), and any other value calls checkTime().
 */
package app.handlers;

import com.zy.android.tv.ui.activity.CastActivity;

public final class CastTask implements Runnable {
    public final int mMode;

    public final CastActivity activity;

    public CastTask(CastActivity cas, int mode) {
        this.mMode = mode;
        this.activity = cas;
    }

    @Override
    public final void run() {
        switch (mMode) {
            case 0: // finish
                activity.finish();
                break;
            case 1:
                activity.refresh(true);
                break;
            default:
                activity.checkTime();
                break;
        }
    }
}
