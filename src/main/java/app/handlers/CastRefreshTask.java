/*
 * A two-mode Runnable for the cast activity: mode 0 updates the time once, and any other mode
 * refreshes the widget content and schedules the activity's refresh task again.
 */
package app.handlers;

import com.zy.android.tv.App;
import com.zy.android.tv.ui.activity.CastActivity;

import settings.Setting;

public final class CastRefreshTask implements Runnable {
    public final int mMode;

    public final CastActivity activity;

    public CastRefreshTask(CastActivity cas, int mode) {
        this.mMode = mode;
        this.activity = cas;
    }

    @Override
    public final void run() {
        switch (mMode) {
            case 0:
                activity.updateTime();
                break;
            default:
                Setting.refresh(activity.mBinding.widget.content);
                // Schedules activity.mRefreshTask after 500 ms, so when that field holds a task of
                // this mode the refresh repeats every half second.
                App.replaceDelayed(activity.mRefreshTask, 500L);
                break;
        }
    }
}
