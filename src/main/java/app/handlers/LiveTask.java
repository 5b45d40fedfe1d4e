/*
 * Runs one of three live activity actions by mode: 0 marks the current channel as selected across
 * the channel list and redraws it, 1 refreshes the widget content and schedules the refresh task
 * again after 500 ms, and any other value updates the time.
 */
package app.handlers;

import com.zy.android.tv.App;
import com.zy.android.tv.ui.activity.LiveActivity;

import bean.Channel;
import settings.Setting;

public final class LiveTask implements Runnable {
    public final int mMode;

    public final LiveActivity activity;

    public LiveTask(LiveActivity live, int mode) {
        this.mMode = mode;
        this.activity = live;
    }

    @Override
    public final void run() {
        switch (mMode) {
            case 0: // mark the current channel as selected
                for (int i = 0; i < activity.mChannelAdapter.size(); i++) {
                    final Channel channel = (Channel) activity.mChannelAdapter.get(i);
                    // Every item is rewritten, so only channels equal to mChannel end up selected
                    // and any earlier selection is cleared.
                    channel.selected = activity.mChannel.equals(channel);
                }
                activity.updateList(activity.mBinding.channel, activity.mChannelAdapter);
                activity.refreshPosition();
                break;
            case 1:
                Setting.refresh(activity.mBinding.widget.content);
                App.replaceDelayed(activity.mRefreshTask, 500L);
                break;
            default:
                activity.updateTime();
                break;
        }
    }
}
