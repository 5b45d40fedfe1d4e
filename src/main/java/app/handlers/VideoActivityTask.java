/*
 * Runnable whose mode picks one of four behaviours. Mode 0 opens the detail view. Mode 1 saves the
 * display mode and re-arms the update task after 500 ms. Mode 2 writes the current play record to
 * the database. Any other mode requests user info with a UserCheckCallback.
 */
package app.handlers;

import com.zy.android.tv.App;
import com.zy.android.tv.db.AppDatabase;
import com.zy.android.tv.ui.activity.VideoActivity;

import settings.Setting;
import util.AccountApi;

public final class VideoActivityTask implements Runnable {
    public final int mode;
    public final VideoActivity activity;

    public VideoActivityTask(VideoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> {
                activity.toggleDetail(true);
            }
            case 1 -> {
                Setting.putDisplay(activity.binding.display.mode);
                App.replaceDelayed(activity.updateTask, 500L);
            }
            case 2 -> {
                final var item = activity.history;
                item.setPosition(item.getPosition(), false);
                // The record is written whether it was found or newly created, since
                // insertOrUpdate covers both cases.
                AppDatabase.get().getHistoryDao().insertOrUpdate(item);
            }
            default -> {
                new AccountApi().getUserInfo(new UserCheckCallback(activity));
            }
        }
    }
}
