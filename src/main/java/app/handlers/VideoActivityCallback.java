/*
 * Callbacks for the video detail screen. The up/down handlers adjust text size, playback speed and
 * the opening or ending skip points. onResult consumes search results either as quick-search
 * candidates from other sites or as the detail record that fills the screen. The detail path also
 * loads or creates this video's play record and applies its saved speed, skip points, player and
 * flag.
 */
package app.handlers;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.zy.android.tv.App;
import com.zy.android.tv.R;
import com.zy.android.tv.db.AppDatabase;
import com.zy.android.tv.ui.activity.VideoActivity;
import com.zy.android.tv.ui.custom.CustomUpDownView;
import com.zy.android.tv.ui.custom.ProgressLayout;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import bean.Result;
import config.VodConfig;
import event.MessageEvent;
import listener.ResultCallback;
import model.PlayRecord;
import model.Vod;
import net.Http;
import org.greenrobot.eventbus.EventBus;
import settings.Setting;
import support.ImageLoader;
import app.support.Notifier;

/**
 * One class serves several roles; `mode` picks the branch taken in decrease and onResult, so each
 * instance is built with a fixed mode.
 */
public final class VideoActivityCallback implements CustomUpDownView.OnIncreaseListener, CustomUpDownView.OnDecreaseListener, ResultCallback {
    public final int mode;
    public final VideoActivity activity;

    public VideoActivityCallback(VideoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void increase() {
        // increase ignores mode and raises the text size by one, capped at 48: 47 becomes 48, and
        // 48 stays 48.
        int speed = Math.min(Setting.getTextSize() + 1, 48);
        activity.binding.control.textSize.setText(String.valueOf(speed));
        Setting.putTextSize(speed);
        activity.setTextSize(speed);
    }

    @Override
    public void decrease() {
        switch (mode) {
            case 0 -> {
                // Lowers speed by 0.1 with a floor of 0.2, so 1.0 becomes 0.9 and 0.25 becomes
                // 0.2. The history then reads the speed back from the presenter, so it records
                // what the presenter applied.
                float progress = Math.max(activity.presenter.getSpeed() - 0.1F, 0.2F);
                activity.binding.control.speed.setText(activity.presenter.setSpeed(progress));
                activity.history.setSpeed(activity.presenter.getSpeed());
            }
            case 1 -> {
                // Skip points are in milliseconds and step down by one second, clamped at zero:
                // 3000 becomes 2000 and 500 becomes 0.
                activity.setEnding(Math.max(0L, activity.history.getEnding() - 1000L));
            }
            default -> {
                // Every mode other than 0 and 1 steps the opening point the same way.
                activity.setOpening(Math.max(0L, activity.history.getOpening() - 1000L));
            }
        }
    }

    @Override
    public void onResult(Object object) {
        switch (mode) {
            default -> {
                final var result = (Result) object;
                List<Vod> items = result.getList();
                // Despite its name, siteKey holds the keyword view's tag, which is the search
                // text. A missing tag becomes an empty string.
                final var siteKey = Objects.toString(activity.binding.keyword.getTag(), "");
                // Filters the result list in place through its iterator. Items from the current
                // site or a skipped site are dropped. The rest must equal the keyword when
                // exactMatch is set, or merely contain it otherwise.
                for (Iterator<Vod> it = items.iterator(); it.hasNext(); ) {
                    Vod item = it.next();
                    boolean remove = activity.getSiteKey().equals(item.getSiteKey()) || activity.skipKeys.contains(item.getSiteKey());
                    if (!remove) {
                        remove = !(activity.exactMatch ? item.getVodName().equals(siteKey) : item.getVodName().contains(siteKey));
                    }
                    if (remove) {
                        it.remove();
                    }
                }
                // Survivors are appended after the existing quick entries, so results from
                // successive sites accumulate.
                activity.quickAdapter.addAll(activity.quickAdapter.size(), items);
                activity.binding.quick.setVisibility(View.VISIBLE);
                if (activity.autoMode) {
                    activity.nextSite();
                }
                // The hide task is cancelled only when this batch kept at least one match.
                if (!items.isEmpty()) {
                    App.cancelFromMain(activity.hideTask);
                }
            }
            case 4 -> {
                final var result = (Result) object;
                // An empty detail list shows the empty state, passing whether the result carried a
                // message.
                if (result.getList().isEmpty()) {
                    activity.setEmpty(result.getMsg().length() > 0);
                } else {
                    final Vod vod = result.getList().get(0);
                    activity.binding.progress.setState(ProgressLayout.CONTENT);
                    activity.binding.video.setTag(vod.getPic(Objects.toString(activity.getIntent().getStringExtra("pic"), "")));
                    activity.binding.name.setText(vod.getVodName(activity.getName()));
                    activity.setText(activity.binding.year, 0, vod.getVodYear());
                    activity.setText(activity.binding.area, R.string.detail_segment, vod.getVodArea());
                    activity.setText(activity.binding.type, R.string.detail_segment, vod.getTypeName());
                    activity.setText(activity.binding.site, R.string.detail_segment, activity.getSite().getName());
                    activity.setText(activity.binding.actor, R.string.detail_actor, Html.fromHtml(vod.getVodActor()).toString());
                    activity.setText(activity.binding.content, R.string.detail_content, Html.fromHtml(vod.getVodContent()).toString());
                    activity.setText(activity.binding.remark, 0, vod.getVodRemarks());
                    activity.flagAdapter.addAll(0, vod.getVodFlags());
                    // Content gets 2 lines, or 3 when the actor row is visible, plus 1 more when
                    // the remark row is visible. With both rows visible that is 4.
                    activity.binding.content.setMaxLines((activity.isVisible(activity.binding.actor) ? 3 : 2) + (activity.isVisible(activity.binding.remark) ? 1 : 0));
                    activity.binding.video.requestFocus();
                    ImageLoader.load(vod.getVodPic(), new PosterCallback(activity));
                    String vodTag = vod.getVodName();
                    // Sends the trimmed, URL-encoded name in an asynchronous HTTP request. Its
                    // reply goes to WordsCallback together with the untrimmed name.
                    Http.newCall("https://api.yesapi.cn/?service=App.Scws.GetWords&app_key=YOUR_APP_KEY&text=" + URLEncoder.encode(vodTag.trim())).enqueue(new WordsCallback(activity, vodTag));
                    App.cancelFromMain(activity.hideTask);
                    String historyKey = activity.getKey();
                    // Looks up the play record by the current config id and the activity's key.
                    // When none exists, a new record is seeded from the vod and the default play
                    // speed.
                    PlayRecord item = AppDatabase.get().getHistoryDao().find(VodConfig.getCid(), historyKey);
                    activity.history = item;
                    if (item == null) {
                        item = new PlayRecord();
                        item.setKey(activity.getKey());
                        item.setCid(VodConfig.getCid());
                        item.setVodPic(vod.getVodPic());
                        item.setVodName(vod.getVodName());
                        item.setFlags(vod.getVodFlags());
                        item.setSpeed(Setting.getPlaySpeed());
                    }
                    activity.history = item;
                    if (!TextUtils.isEmpty(activity.getMark())) {
                        activity.history.setMark(activity.getMark());
                    }
                    // In incognito mode, a record whose record key matches the current key is
                    // reset before its values are shown.
                    if (Setting.isIncognito() && activity.history.getRecordKey().equals(activity.getKey())) {
                        activity.history.reset();
                    }
                    // A zero opening or ending counts as unset, so the default label is shown
                    // instead of a formatted time.
                    activity.binding.control.opening.setText(activity.history.getOpening() == 0 ? activity.getString(R.string.play_op) : activity.presenter.formatTime(activity.history.getOpening()));
                    activity.binding.control.ending.setText(activity.history.getEnding() == 0 ? activity.getString(R.string.play_ed) : activity.presenter.formatTime(activity.history.getEnding()));
                    activity.binding.control.speed.setText(activity.presenter.setSpeed(activity.history.getSpeed()));
                    // Player choice falls through history, then site, then the global setting,
                    // with -1 meaning unset at each level. For example, history -1 and site 2 give
                    // player 2.
                    activity.presenter.setPlayer(activity.history != null && activity.history.getPlayer() != -1 ? activity.history.getPlayer() : activity.getSite().getPlayer() != -1 ? activity.getSite().getPlayer() : Setting.getPlayer());
                    activity.setMode(activity.getMode());
                    activity.updateControls();
                    activity.updateHistory();
                    // With no play flags, the flag row is hidden and an EMPTY message is posted.
                    // Otherwise the saved flag is selected and a reversed order is reapplied.
                    boolean empty = vod.getVodFlags().isEmpty();
                    activity.binding.flag.setVisibility(empty ? View.GONE : View.VISIBLE);
                    if (empty) {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EMPTY, 0));
                    } else {
                        activity.selectFlag(activity.history.getFlag());
                        if (activity.history.isReverse()) {
                            activity.setReverse(true);
                        }
                    }
                    activity.onDetailLoaded();
                }
                // The result message is shown whether or not the list was empty.
                Notifier.showToast(result.getMsg());
            }
        }
    }
}
