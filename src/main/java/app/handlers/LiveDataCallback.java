/*
 * Receives results for the live activity in two modes. Mode 0 takes a Channel and starts playback:
 * a channel message is reported as an error, type 1 channels go to presenter.start as a Result,
 * illegal URLs raise an error, and otherwise the URL goes to whichever ijk or exo engine is
 * active, followed by a timeout. Any other mode takes a Live, builds the group list with a leading
 * keep group filled from stored keeps, restores a saved group, channel and line from prefs, and
 * sizes the group column to the widest group name.
 */
package app.handlers;

import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.zy.android.tv.R;
import com.zy.android.tv.db.AppDatabase;
import com.zy.android.tv.ui.activity.LiveActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.support.ScreenUtils;
import bean.Channel;
import bean.Group;
import bean.Live;
import bean.Result;
import bean.Url;
import com.orhanobut.logger.Logger;
import config.LiveConfig;
import engine.EnginePlayer;
import event.ErrorEvent;
import listener.ResultCallback;
import media.SourceEntry;
import model.Keep;
import player.Presenter;
import player.SourceFactory;
import prefs.Prefs;
import store.Converter;
import tv.danmaku.ijk.media.player.ui.IjkVideoView;

public final class LiveDataCallback implements ResultCallback {

    public final int mMode;
    public final LiveActivity activity;

    public LiveDataCallback(LiveActivity live, int mode) {
        this.mMode = mode;
        this.activity = live;
    }

    @Override
    public final void onResult(Object object) {
        switch (mMode) {
            case 0: { // play channel
                Channel channel = (Channel) object;
                Presenter presenter = activity.mPresenter;
                // 播放视频
                final int timeout = activity.getHome().getName().isEmpty() ? 15000 : activity.getHome().getTimeout().intValue();
                // A null message becomes empty, so the length check below is the only test, and a
                // non-empty message is reported instead of playing.
                String msg = TextUtils.isEmpty(channel.msg) ? "" : channel.msg;
                if (msg.length() > 0) {
                    ErrorEvent.msg(msg);
                } else if (channel.getType().intValue() == 1) {
                    Result result = new Result();
                    result.setKey(channel.getKey());
                    Url url = new Url();
                    url.add(channel.getUrl());
                    result.setUrl(url);
                    result.setHeader(Converter.convert(channel.getHeaders()));
                    presenter.start(result, false);
                } else if (presenter.isIllegal(channel.getUrl())) {
                    // A rejected URL raises error type 0, and nothing is played.
                    ErrorEvent.type(0);
                } else {
                    Logger.t("f").d(presenter.decode + "," + channel.getUrl());
                    // The ijk and exo checks are independent, so each active engine gets the
                    // source, and a null engine is skipped.
                    if (presenter.isIjk()) {
                        IjkVideoView ijk = presenter.ijk;
                        if (ijk != null) {
                            ijk.setMediaSource(Pair.create(channel.getUrl(), channel.getHeaders()));
                        }
                    }
                    if (presenter.isExo()) {
                        EnginePlayer exo = presenter.exo;
                        if (exo != null) {
                            // Builds a single source from the headers, URL, format and the
                            // presenter's decode setting, with the remaining arguments null or
                            // empty.
                            SourceEntry source = SourceFactory.create(channel.getHeaders(), channel.getUrl(), null, Collections.emptyList(), null, channel.getFormat(), presenter.decode);
                            exo.verifyThread();
                            List sources = Collections.singletonList(source);
                            exo.verifyThread();
                            exo.verifyThread();
                            exo.setSources(sources, -1, -9223372036854775807L, true);
                        }
                    }
                    // The exo engine is prepared only after its sources have been set, in a second
                    // isExo() check.
                    if (presenter.isExo()) {
                        EnginePlayer exo = presenter.exo;
                        if (exo != null) {
                            exo.prepare();
                        }
                    }
                    // The timeout starts with the same headers and URL after the engine has been
                    // given the source.
                    presenter.setTimeout(channel.getHeaders(), channel.getUrl(), timeout);
                }
                break;
            }
            default: {
                Live live = (Live) object;
                activity.hideInfo();

                List<Group> keep = new ArrayList<>();
                // Index 0 is the keep group, so the first visible group, if there is one, sits at
                // index 1.
                keep.add(new Group(ScreenUtils.getString(R.string.keep), false));
                // Hidden groups are moved into the activity's mHides list and never reach the
                // group adapter.
                for (Group g : live.getGroups())
                    (g.isHidden() ? activity.mHides : keep).add(g);

                activity.mGroupAdapter.setItems(keep, null);
                LiveConfig config = LiveConfig.Loader.INSTANCE;

                // 显示收藏并定位快照
                List<String> channelIds = new ArrayList<>();
                // Stored live keep keys are compared with channel names below, so a channel joins
                // the keep group when its name equals a keep key.
                for (Keep item : AppDatabase.get().getKeepDao().getLiveKeeps())
                    channelIds.add(item.getKey());
                for (Group g : keep) {
                    if (g.isKeep())
                        continue;
                    for (Channel c : g.getChannels())
                        if (channelIds.contains(c.getName())) keep.get(0).add(c);
                }

                int[] snapshot = null;
                // 定位到保存的位置
                String[] data = Prefs.getString("keep", "").split("@@@");
                // Restores only when there are at least four parts and the saved home name equals
                // the current LiveConfig home name; otherwise the default position applies.
                if (data.length >= 4 && config.getHome().getName().equals(data[0])) {
                    for (int i = 0; i < keep.size(); i++) {
                        Group group = keep.get(i);
                        if (!group.getName().equals(data[1]))
                            continue;
                        String channelName = data[2];
                        // Looks up the channel by equality with a Channel built from the saved
                        // name, and -1 means no such channel is in this group.
                        int idx = group.getChannels().lastIndexOf(new Channel(channelName));
                        // The line is restored only when exactly four parts were saved, so with
                        // extra parts the channel is still located but its line is left unchanged.
                        if (idx != -1 && data.length == 4) {
                            // 定位播放的线路
                            Channel savedChannel = group.getChannels().get(idx);
                            String urlName = data[3];
                            // indexOf returns -1 when the saved URL name is no longer listed, and
                            // that -1 is passed straight to setLine.
                            savedChannel.setLine(savedChannel.getUrls().indexOf(urlName));
                        }
                        // The first group with the saved name that contains the channel wins; a
                        // same-named group without it is passed over and the search continues.
                        if (idx != -1) {
                            snapshot = new int[]{i, idx};
                            break;
                        }
                    }
                }

                // Without a usable snapshot the position falls back to group 1, channel 0, which
                // is the first group after the keep group.
                if (snapshot == null)
                    snapshot = new int[]{1, 0};
                activity.setPosition(snapshot);

                // 50 dp of padding is added to the measured text width.
                int mWith = ScreenUtils.dpToPx(50);
                for (Group g : live.getGroups()) {
                    int width = live.width;
                    String name = g.getName();
                    Paint paint = new Paint();
                    // Names are measured at 16sp, and live.width keeps the largest width seen,
                    // starting from its current value; hidden groups are measured too, because the
                    // loop covers every group.
                    paint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, ScreenUtils.getDisplayMetrics2()));
                    live.width = Math.max(width, (int) paint.measureText(name));
                }

                ViewGroup.LayoutParams params = activity.mBinding.group.getLayoutParams();
                int width = live.width;
                // A width of 0 collapses the column; otherwise the width is the text width plus 50
                // dp, capped at 200 dp, so at density 1 a 120 px name gives 170 px and a 180 px
                // name gives 200.
                params.width = width == 0 ? 0 : Math.min(width + mWith, ScreenUtils.dpToPx(200));
                activity.mBinding.divider.setVisibility(live.width == 0 ? View.GONE : View.VISIBLE);
                break;
            }
        }
    }
}
