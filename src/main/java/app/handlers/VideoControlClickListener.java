/*
 * Dispatches the VideoActivity's playback control clicks by kind: the loop toggle, settings, scale
 * cycling, reload, the player switch, the opening mark and a guarded action. Kind 7 and any other
 * kind pass the clicked view to VideoActivity.onViewClick.
 */
package app.handlers;

import android.view.View;

import com.zy.android.tv.R;
import com.zy.android.tv.ui.activity.VideoActivity;

import java.util.Objects;

import model.PlayRecord;
import settings.Setting;
import app.support.ScreenUtils;

public final class VideoControlClickListener implements View.OnClickListener {
    public final int kind;
    public final VideoActivity activity;

    public VideoControlClickListener(VideoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                View loop = this.activity.binding.control.loop;
                // Only the loop button's activated state changes here; nothing else is written.
                loop.setActivated(!loop.isActivated());
                return;
            }
            case 1: {
                activity.handleSetting();
                return;
            }
            case 2: {
                VideoActivity videoActivity = this.activity;
                int scale = videoActivity.getScale();
                String[] scales = ScreenUtils.getStringArray2(R.array.select_scale);
                PlayRecord record = videoActivity.history;
                // 循环切换画面比例
                int next = 0;
                // The scale index wraps around the select_scale array. With 4 entries, scale 3
                // goes back to 0 and scale 1 moves to 2. The new index is set on both the history
                // record and the activity.
                if (scale != scales.length - 1) {
                    next = scale + 1;
                }
                record.setScale(next);
                videoActivity.setScale(next);
                return;
            }
            case 3: {
                Objects.requireNonNull(activity);
                // The reload argument is true only when the play mode setting is 1.
                activity.reload(Setting.getPlayMode() == 1);
                return;
            }
            case 4: {
                // After togglePlayer, the presenter is attached again to the exo view with the
                // current player config, and only then are resetPlayer and reload(false) called.
                activity.presenter.togglePlayer();
                activity.presenter.attach(activity.getPlayerConfig(), activity.binding.exo);
                activity.resetPlayer();
                activity.reload(false);
                return;
            }
            case 5: {
                long position = activity.presenter.getPosition();
                long duration = activity.presenter.getDuration();
                // This mirrors the ending mark: the opening is set only in the first half. With a
                // duration of 100000, a position of 30000 gives setOpening(30000), while 60000
                // sets nothing.
                if (position >= 0 && position <= duration / 2) {
                    activity.setOpening(position);
                    return;
                }
                return;
            }
            case 6: {
                // handleAction is skipped while the activity's busy flag is set, so clicks during
                // that time do nothing.
                if (!activity.busy) {
                    activity.handleAction();
                    return;
                }
                return;
            }
            case 7: {
                VideoActivity.onViewClick(this.activity, view);
                return;
            }
            default: {
                VideoActivity.onViewClick(this.activity, view);
            }
        }
    }
}
