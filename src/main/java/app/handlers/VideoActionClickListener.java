/*
 * Dispatches the VideoActivity's action buttons by kind: a text dialog for the content, the
 * danmaku toggle, episode order, the episode handler, speed, the decoder, the ending mark, the
 * keep toggle and handleChange. Any other kind passes the clicked view to
 * VideoActivity.onViewClick. Several branches share the activity's presenter and its history
 * record, so changes to speed and scale land on the same record.
 */
package app.handlers;

import android.view.View;

import com.zy.android.tv.R;
import com.zy.android.tv.db.AppDatabase;
import com.zy.android.tv.ui.activity.VideoActivity;

import java.util.Objects;

import config.VodConfig;
import dialog.TextDialog;
import event.RefreshEvent;
import master.flame.danmaku.ui.widget.DanmakuView;
import model.Keep;
import org.greenrobot.eventbus.EventBus;
import prefs.Prefs;
import settings.Setting;
import app.support.Notifier;

public final class VideoActionClickListener implements View.OnClickListener {
    public final int kind;
    public final VideoActivity activity;

    public VideoActionClickListener(VideoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CharSequence text = activity.binding.content.getText();
                // The first three characters of the content text are skipped, so text of length 3
                // or less opens no dialog. For example, a 10-character text shows characters 3
                // through 9.
                if (text.length() > 3) {
                    TextDialog.show(activity, text.subSequence(3, text.length()));
                    return;
                }
                return;
            }
            case 1: {
                Objects.requireNonNull(activity);
                // The flag is flipped in Prefs first and then read back through Setting.isDanmu,
                // so the button state and the show or hide call both follow the stored value.
                Prefs.put("danmu", !Setting.isDanmu());
                activity.binding.control.danmu.setActivated(Setting.isDanmu());
                boolean danmu = Setting.isDanmu();
                DanmakuView danmakuView = activity.binding.danmaku;
                if (danmu) {
                    danmakuView.show();
                } else {
                    danmakuView.hide();
                }
                return;
            }
            case 2: {
                if (activity.history.isReverse()) {
                    activity.handleReverse();
                } else {
                    activity.handleForward();
                }
                return;
            }
            case 3: {
                activity.handleEpisode();
                return;
            }
            case 4: {
                activity.binding.control.speed.setText(activity.presenter.addSpeed());
                // addSpeed returns the label shown on the button, and the resulting speed is
                // copied into the history record.
                activity.history.setSpeed(activity.presenter.getSpeed());
                return;
            }
            case 5: {
                // After the decoder is toggled, updateDecode, resetPlayer and reload(false) run in
                // that order to restart playback.
                activity.presenter.toggleDecode();
                activity.updateDecode();
                activity.resetPlayer();
                activity.reload(false);
                return;
            }
            case 6: {
                long position = activity.presenter.getPosition();
                long duration = activity.presenter.getDuration();
                // The ending mark is set only in the second half. With a duration of 100000 and a
                // position of 70000, 70000 >= 50000, so setEnding gets 30000, the time left; a
                // position of 40000 sets nothing.
                if (position >= 0 && position >= duration / 2) {
                    activity.setEnding(duration - position);
                    return;
                }
                return;
            }
            case 7: {
                String uri = activity.getKey();
                int type = VodConfig.getCid();
                // The keep entry is looked up by the current cid and key. An existing entry is
                // deleted; otherwise a new one is filled from the screen and inserted, so each
                // click toggles it. The toast is chosen from the lookup, before the change is
                // made.
                Keep collect = AppDatabase.get().getKeepDao().find(type, uri);
                Notifier.showToastResource((collect != null ? R.string.keep_del : R.string.keep_add));
                if (collect != null) {
                    collect.delete();
                } else {
                    collect = new Keep();
                    collect.setKey(activity.getKey());
                    collect.setCid(VodConfig.getCid());
                    collect.setSiteName(activity.getSite().getName());
                    // The video view's tag is read as the picture string, so this branch needs
                    // that tag to be set, or toString throws.
                    collect.setVodPic(activity.binding.video.getTag().toString());
                    collect.setVodName(activity.binding.name.getText().toString());
                    collect.setCreateTime(System.currentTimeMillis());
                    AppDatabase.get().getKeepDao().insert(collect);
                }
                // After either change, RefreshEvent 6 is posted on the default EventBus, and then
                // updateKeep refreshes this screen.
                EventBus.getDefault().post(new RefreshEvent(6)); // 更新了数据库
                activity.updateKeep();
                return;
            }
            case 8: {
                activity.handleChange(true);
                return;
            }
            default: {
                VideoActivity.onViewClick(this.activity, view);
            }
        }
    }
}
