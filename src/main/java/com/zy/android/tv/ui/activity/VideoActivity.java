/*
 * Drives a video's detail page and its player. onCreate builds the rows of lines, parts, parses
 * and keywords, the episode list and the other-sites results. It wires every control to an indexed
 * listener, then loads the detail from the site's api and refreshes the user. A PlayRecord in
 * history holds the chosen line, episode, order, opening, ending and position; play and onPause
 * update it and persist it through updateHistory. The other-sites search asks VodConfig's sites
 * one request at a time, tracked by siteIndex and autoMode. Playback is gated on isVip, which
 * updateUser sets.
 */
package com.zy.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import action.VideoTitleAction;

import adapter.EpisodeAdapter;

import app.handlers.LoginCallback2;
import app.handlers.UserInfoCallback;
import app.handlers.VideoActionClickListener;
import app.handlers.VideoActivityCallback;
import app.handlers.VideoActivityRefresh;
import app.handlers.VideoActivityTask;
import app.handlers.VideoControlClickListener;
import app.handlers.VideoKeyListener;
import app.handlers.VodClickSpan;
import app.support.Notifier;
import app.support.ScreenUtils;
import app.ui.click.CardClickListener;

import bean.Result;
import bean.Site;

import callback.BaseCallback;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zy.android.tv.App;
import com.zy.android.tv.R;
import com.zy.android.tv.bean.UserBean;
import com.zy.android.tv.db.AppDatabase;
import com.zy.android.tv.ui.custom.ProgressLayout;

import config.VodConfig;

import databinding.ActivityVideoBinding;

import dialog.LoginDialog;

import event.MessageEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.Episode;
import model.PlayRecord;
import model.VideoSource;
import model.Vod;

import net.Http;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import player.Presenter;

import presenter.TextPresenter;
import presenter.VodPresenter;

import screens.EpisodeLoader;

import session.UserSession;

import settings.Setting;

import util.AccountApi;

/**
 * A video's detail and its player: lines, episodes, the player's controls, the search of the other
 * sites for the same video, the keep and the watch record. Only a paid user's episodes play; a user
 * not logged in is offered the login.
 */
public class VideoActivity extends AppCompatActivity implements TextPresenter.OnClickListener, VodPresenter.ClickListener {

    /**
     * The number of episodes per part: a list longer than 20 gets part labels, and picking a part
     * scrolls to that part's first episode.
     */
    private static final int PART = 20;

    public ActivityVideoBinding binding;
    public final Presenter presenter = new Presenter();
    public PlayRecord history;
    public UserBean userBean;
    public UserBean.UserinfoBean userInfo = new UserBean.UserinfoBean();
    /**
     * busy is true only while play runs. initialized becomes true in onDetailLoaded and gates the
     * auto-play in updateUser. autoMode is true while the site walk is running, and exactMatch
     * holds the kind of the last search.
     */
    public boolean isVip, busy, layoutDirty, autoMode, exactMatch, initialized;
    /**
     * These are site keys that nextSite passes over.
     */
    public final List<String> skipKeys = new ArrayList<>();
    public TextPresenter flagPresenter, partPresenter, arrayPresenter, episodePresenter;
    public ArrayObjectAdapter flagAdapter, partAdapter, arrayAdapter, keywordAdapter, quickAdapter;
    public EpisodeAdapter episodeAdapter;
    /** Hides the other sites' results when none came. */
    public final Runnable hideTask = () -> binding.quick.setVisibility(View.GONE);
    /** Refreshes the overlay every second while it shows something. */
    public final Runnable updateTask = this::updateDisplay;
    /**
     * The position of the next site to try in VodConfig's site list; search resets it to 0 and
     * nextSite advances it.
     */
    private int siteIndex;

    public static void start(Activity activity, String key, String id, String name, String pic) {
        // The key, id, name and pic extras are what getSiteKey, getKey, getName and loadDetail
        // read back.
        activity.startActivity(new Intent(activity, VideoActivity.class).putExtra("key", key).putExtra("id", id).putExtra("name", name).putExtra("pic", pic));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.progress);
        // Registered here and unregistered in onDestroy, so onMessageEvent only receives events
        // while the activity exists.
        EventBus.getDefault().register(this);
        // The render setting, read through getPlayerConfig, is passed once when the player view is
        // attached.
        presenter.attach(getPlayerConfig(), binding.exo);
        flagAdapter = row(binding.flag, flagPresenter = new TextPresenter(this));
        partAdapter = row(binding.part, partPresenter = new TextPresenter(this));
        arrayAdapter = row(binding.array, arrayPresenter = new TextPresenter(this));
        keywordAdapter = row(binding.keyword, new TextPresenter(this));
        quickAdapter = new ArrayObjectAdapter(new VodPresenter(this));
        binding.quick.setAdapter(new ItemBridgeAdapter(quickAdapter));
        episodeAdapter = new EpisodeAdapter(episodePresenter = new TextPresenter(this));
        binding.episode.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.episode.setAdapter(episodeAdapter);
        // Only JSON-object parses that have a name become entries, so a position in arrayAdapter
        // need not match the same position in the parses list.
        for (JsonElement parse : VodConfig.Loader.INSTANCE.parses) if (parse.isJsonObject() && parse.getAsJsonObject().has("name")) arrayAdapter.add(parse.getAsJsonObject().get("name").getAsString());
        ActivityVideoBinding.Control control = binding.control;
        binding.content.setOnClickListener(new VideoActionClickListener(this, 0));
        control.danmu.setOnClickListener(new VideoActionClickListener(this, 1));
        control.next.setOnClickListener(new VideoActionClickListener(this, 2));
        control.reverse.setOnClickListener(new VideoActionClickListener(this, 3));
        control.speed.setOnClickListener(new VideoActionClickListener(this, 4));
        control.decode.setOnClickListener(new VideoActionClickListener(this, 5));
        control.ending.setOnClickListener(new VideoActionClickListener(this, 6));
        control.keep.setOnClickListener(new VideoActionClickListener(this, 7));
        control.change.setOnClickListener(new VideoActionClickListener(this, 8));
        binding.video.setOnClickListener(new VideoActionClickListener(this, 9));
        control.loop.setOnClickListener(new VideoControlClickListener(this, 0));
        control.setting.setOnClickListener(new VideoControlClickListener(this, 1));
        control.scale.setOnClickListener(new VideoControlClickListener(this, 2));
        control.reload.setOnClickListener(new VideoControlClickListener(this, 3));
        control.player.setOnClickListener(new VideoControlClickListener(this, 4));
        control.opening.setOnClickListener(new VideoControlClickListener(this, 5));
        control.action.setOnClickListener(new VideoControlClickListener(this, 6));
        binding.display.setOnClickListener(new VideoControlClickListener(this, 7));
        control.speed.setListeners(null, new VideoActivityCallback(this, 0));
        control.ending.setListeners(null, new VideoActivityCallback(this, 1));
        control.opening.setListeners(null, new VideoActivityCallback(this, 2));
        control.textSize.setListeners(new VideoActivityCallback(this, 3), null);
        binding.video.setOnKeyListener(new VideoKeyListener(this, 1));
        layoutDirty = true;
        // post defers VideoActivityRefresh until after onCreate returns, and layoutDirty is
        // already set when it runs.
        binding.progress.post(new VideoActivityRefresh(this, 0));
        updateUser();
        // Playing needs both the loaded detail, which sets initialized, and a paid user; whichever
        // of onDetailLoaded and updateUser comes last starts it.
        loadDetail();
        // The login dialog shows over the page while the detail is still loading.
        if (!UserSession.isLogin()) new LoginDialog(this, new LoginCallback2(this)).show();
    }

    private ArrayObjectAdapter row(androidx.leanback.widget.HorizontalGridView view, TextPresenter presenter) {
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(presenter);
        view.setAdapter(new ItemBridgeAdapter(adapter));
        return adapter;
    }

    /** Leaving the screen keeps where the episode was left. */
    @Override
    protected void onPause() {
        super.onPause();
        // There is nothing to save before a record exists or while no address has been started.
        if (history == null || presenter.engine().url == null) return;
        history.position = presenter.getPosition();
        updateHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes both pending runnables, so neither touches the views after the activity is
        // destroyed.
        App.cancelAllFromMain(hideTask, updateTask);
        presenter.stop();
    }

    @Override
    public void onBackPressed() {
        // While the detail is hidden, back runs task 0 instead of leaving the screen.
        if (isVisible(binding.detail)) super.onBackPressed();
        else binding.video.post(new VideoActivityTask(this, 0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.type == MessageEvent.EMPTY) Notifier.showToastResource(R.string.play_empty);
    }

    public String getSiteKey() {
        return getIntent().getStringExtra("key");
    }

    public String getKey() {
        // For example, site key a and id 5 give a + AppDatabase.SYMBOL + 5.
        return getSiteKey() + AppDatabase.SYMBOL + getIntent().getStringExtra("id");
    }

    public String getName() {
        return getIntent().getStringExtra("name");
    }

    public String getMark() {
        return getIntent().getStringExtra("mark");
    }

    public Site getSite() {
        // An unknown key gives a new Site with only its key set, so callers always receive an
        // object.
        for (Site site : VodConfig.Loader.INSTANCE.sites) if (site.key.equals(getSiteKey())) return site;
        Site site = new Site();
        site.key = getSiteKey();
        return site;
    }

    /** Asks the site for the video's detail; the answer fills the page (VideoActivityCallback 4). */
    public void loadDetail() {
        binding.progress.setState(ProgressLayout.PROGRESS);
        String api = getSite().api;
        VideoActivityCallback callback = new VideoActivityCallback(this, 4);
        // An api that OkHttp cannot parse as an http or https URL skips the request and hands an
        // empty Result straight to the same callback.
        if (HttpUrl.parse(api) == null) {
            callback.onResult(new Result());
            return;
        }
        Http.newCall(api + "?ac=detail&ids=" + getIntent().getStringExtra("id")).enqueue(new BaseCallback() {
            @Override
            public void onSuccess(String answer) {
                // Failed requests and unparsable answers both reach the callback as an empty
                // Result, so it handles every failure the same way.
                callback.onResult(parse(answer));
            }

            @Override
            public void onError(String msg) {
                callback.onResult(new Result());
            }
        });
    }

    private static Result parse(String answer) {
        // Gson returns null for empty input, which also becomes an empty Result.
        try {
            Result result = App.instance.gson.fromJson(answer, Result.class);
            return result == null ? new Result() : result;
        } catch (JsonParseException e) {
            return new Result();
        }
    }

    /** Nothing found: without a message from the site, the other sites are searched for the name. */
    public void setEmpty(boolean message) {
        binding.progress.setState(ProgressLayout.EMPTY);
        // Runs only when the site gave no message; the search is then an exact one on the video's
        // name.
        if (!message) search(getName(), true);
    }

    /** Searches the other sites, one by one, for the text: exactly its name, or containing it. */
    public void search(String text, boolean exact) {
        // The search text is stored in the keyword row's tag, and nextSite reads it back for each
        // request.
        binding.keyword.setTag(text);
        quickAdapter.clear();
        siteIndex = 0;
        autoMode = true;
        exactMatch = exact;
        App.replaceDelayed(hideTask, 10000);
        nextSite();
    }

    /** Asks the next searchable site that is neither this one nor skipped. */
    public void nextSite() {
        List<Site> sites = VodConfig.Loader.INSTANCE.sites;
        // siteIndex moves past every skipped site and past the one asked, so a later call resumes
        // at the next site. For example, with sites [A (this one), B (searchable 0), C], the first
        // call asks C and leaves siteIndex at 3.
        while (siteIndex < sites.size()) {
            Site site = sites.get(siteIndex++);
            if (site.searchable == 0 || site.key.equals(getSiteKey()) || skipKeys.contains(site.key) || HttpUrl.parse(site.api) == null) continue;
            Http.newCall(site.api + "?wd=" + Uri.encode(String.valueOf(binding.keyword.getTag()))).enqueue(new BaseCallback() {
                @Override
                public void onSuccess(String answer) {
                    Result result = parse(answer);
                    for (Vod vod : result.getList()) vod.siteKey = site.key;
                    new VideoActivityCallback(VideoActivity.this, 5).onResult(result);
                }

                @Override
                public void onError(String msg) {
                    // A failed site moves on only while the walk is still running; a success does
                    // not call nextSite here.
                    if (autoMode) nextSite();
                }
            });
            return;
        }
        // Reached when no sites remain, which ends the walk.
        autoMode = false;
    }

    public void setText(TextView view, int resId, String text) {
        view.setText(resId == 0 ? text : getString(resId, text));
        // The view hides whenever text is null or empty, whatever the resource string would have
        // shown.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * The page is filled: the actor row links to the actor's videos, the title of a video whose id
     * is an address links to that address, and a paid user's episode plays.
     */
    public void onDetailLoaded() {
        initialized = true;
        updateKeep();
        if (isVisible(binding.actor)) {
            Vod actor = new Vod();
            String text = binding.actor.getText().toString();
            // The actor name is the text after the detail_actor prefix formatted with an empty
            // argument; for example, with prefix "Actor: " and text "Actor: X" it gives X, used as
            // both id and name.
            actor.vodId = actor.vodName = text.substring(getString(R.string.detail_actor, "").length());
            SpannableString link = new SpannableString(text);
            link.setSpan(new VodClickSpan(this, actor), 0, link.length(), 0);
            binding.actor.setText(link);
            binding.actor.setMovementMethod(LinkMovementMethod.getInstance());
        }
        String id = getIntent().getStringExtra("id");
        // Only an id that starts with http gets a click listener on the title.
        if (id.startsWith("http")) binding.name.setOnClickListener(new CardClickListener(new VideoTitleAction(new VideoActivityCallback(this, 4)), id, 14));
        // isVip may still be false here; in that case updateUser starts playback later, once a
        // paid user is found.
        if (isVip) play(current());
    }

    /** Shows a line and its episodes, in the record's order; a name not found takes the first line. */
    public void selectFlag(String flag) {
        List<VideoSource> flags = flagAdapter.unmodifiableList();
        // The first line is the default and is replaced when a name matches; with duplicate names,
        // the last match wins.
        VideoSource source = flags.isEmpty() ? null : flags.get(0);
        for (VideoSource item : flags) if (item.flag.equals(flag)) source = item;
        if (source == null) return;
        for (VideoSource item : flags) item.activated = item == source;
        history.vodFlag = source.flag;
        // A copy, so reversing it never reorders the line's own episode list.
        List<Episode> episodes = new ArrayList<>(source.episodes);
        if (history.isReverse()) Collections.reverse(episodes);
        // Marks the episode whose url the record holds. After a line change that url may be
        // absent, leaving no episode active, and current then falls back to the first episode.
        for (Episode episode : episodes) episode.activated = episode.url.equals(history.episodeUrl);
        new EpisodeLoader(this).load(episodes);
        flagAdapter.notifyArrayItemRangeChanged(0, flagAdapter.size());
    }

    /** The episodes of a line, with their parts when there are many. */
    public static void showEpisodes(VideoActivity activity, List<Episode> episodes) {
        activity.episodeAdapter.items = episodes;
        activity.episodeAdapter.notifyDataSetChanged();
        List<String> parts = new ArrayList<>();
        // Parts exist only with more than PART episodes. For example, 45 episodes give 1-20, 21-40
        // and 41-45, and 20 or fewer give an empty list.
        for (int i = 0; episodes.size() > PART && i < episodes.size(); i += PART) parts.add((i + 1) + "-" + Math.min(i + PART, episodes.size()));
        activity.partAdapter.setItems(parts, null);
    }

    public void setReverse(boolean reverse) {
        history.revSort = reverse;
        selectFlag(history.vodFlag);
    }

    /** The episode in use, or the first. */
    public Episode current() {
        List<Episode> episodes = episodeAdapter.items;
        // The first active episode wins; an empty list returns null, which play ignores.
        for (Episode episode : episodes) if (episode.activated) return episode;
        return episodes.isEmpty() ? null : episodes.get(0);
    }

    public void play(Episode episode) {
        // Play mode 1 sends the address through the config's parse.
        play(episode, Setting.getPlayMode() == 1);
    }

    /**
     * Plays the episode for a paid user, from where the record left it (the episode playing from
     * where the player is), another episode from the opening; with parse through the config's parse.
     */
    public void play(Episode episode, boolean parse) {
        if (episode == null || history == null) return;
        if (!isVip) {
            Notifier.showToastResource(R.string.play_vip);
            return;
        }
        busy = true;
        boolean same = episode.url.equals(history.episodeUrl);
        // A different episode starts at the opening. The same episode resumes at the player's
        // position when an address is loaded, and at the saved position otherwise. For example,
        // with an opening of 90000, switching episodes starts at 90000.
        history.position = !same ? history.opening : presenter.engine().url != null ? presenter.getPosition() : history.position;
        history.episodeUrl = episode.url;
        for (Episode item : episodeAdapter.items) item.activated = item == episode;
        episodeAdapter.notifyDataSetChanged();
        // history.position is set above because start takes it as the start position.
        presenter.start(parsed(episode.url, parse), history.position);
        busy = false;
        updateControls();
        updateHistory();
    }

    private void step(int offset) {
        List<Episode> episodes = episodeAdapter.items;
        int index = episodes.indexOf(current()) + offset;
        if (index >= 0 && index < episodes.size()) play(episodes.get(index));
    }

    /** The next episode in a reversed list, which stands before this one. */
    public void handleReverse() {
        step(-1);
    }

    /** The next episode. */
    public void handleForward() {
        step(1);
    }

    /** Turns the episode order around. */
    public void handleEpisode() {
        setReverse(!history.isReverse());
    }

    /** Plays the same episode on the next (or previous) line. */
    public void handleChange(boolean next) {
        List<VideoSource> flags = flagAdapter.unmodifiableList();
        if (flags.size() < 2) return;
        // The current episode's index is taken before selectFlag replaces the list; -1 becomes 0
        // below.
        int position = episodeAdapter.items.indexOf(current());
        int index = 0;
        for (int i = 0; i < flags.size(); i++) if (flags.get(i).activated) index = i;
        selectFlag(flags.get((index + (next ? 1 : flags.size() - 1)) % flags.size()).flag);
        List<Episode> episodes = episodeAdapter.items;
        // The old position is clamped into the new line's range, so a line with fewer episodes
        // plays its last one.
        if (!episodes.isEmpty()) play(episodes.get(Math.min(Math.max(position, 0), episodes.size() - 1)));
    }

    public void handleSetting() {
        SettingPlayerActivity.start(this);
    }

    /** Pauses, or plays on. */
    public void handleAction() {
        // A playing video pauses; a stopped player with an address resumes; with no address, the
        // current episode starts.
        if (presenter.isPlaying()) presenter.pause();
        else if (presenter.engine().url != null) presenter.play();
        else play(current());
        updateControls();
    }

    /** Plays an address for a paid user, through the config's parse when asked. */
    public void loadUrl(String url, boolean parse) {
        // A user who has not paid only gets the toast; otherwise the address starts from position
        // 0.
        if (!isVip) Notifier.showToastResource(R.string.play_vip);
        else presenter.start(parsed(url, parse), 0);
    }

    /** The address, behind the config's parse when asked and there is one. */
    private static String parsed(String url, boolean parse) {
        // Puts the parse object's url field in front of the address; for example, parse url P and
        // address A give PA.
        return parse && VodConfig.Loader.INSTANCE.parse != null ? VodConfig.Loader.INSTANCE.parse.getAsJsonObject().get("url").getAsString() + url : url;
    }

    /** Plays the episode again; with parse through the config's parse. */
    public void reload(boolean parse) {
        play(current(), parse);
    }

    public void resetPlayer() {
        presenter.stop();
    }

    public int getPlayerConfig() {
        return Setting.getRender();
    }

    public int getScale() {
        // The record's scale wins when it is 0 or more; a negative scale falls back to the
        // setting.
        return history != null && history.scale >= 0 ? history.scale : Setting.getScale();
    }

    public void setScale(int scale) {
        presenter.scale = scale;
        // scale must be a valid index into select_scale.
        binding.control.scale.setText(ScreenUtils.getStringArray2(R.array.select_scale)[scale]);
    }

    public void setOpening(long opening) {
        history.opening = opening;
        // Zero shows the play_op label instead of a time.
        binding.control.opening.setText(opening == 0 ? getString(R.string.play_op) : presenter.formatTime(opening));
    }

    public void setEnding(long ending) {
        history.ending = ending;
        binding.control.ending.setText(ending == 0 ? getString(R.string.play_ed) : presenter.formatTime(ending));
    }

    public void setTextSize(int size) {
        binding.danmaku.textSize = size;
    }

    public void updateDecode() {
        binding.control.decode.setText(presenter.decode == 1 ? R.string.play_hard : R.string.play_soft);
    }

    public void updateControls() {
        ActivityVideoBinding.Control control = binding.control;
        if (history != null) setScale(getScale());
        updateDecode();
        control.player.setText(presenter.player == 1 ? R.string.play_ijk : R.string.play_exo);
        control.action.setText(presenter.isPlaying() ? R.string.play_pause : R.string.play_action);
        control.textSize.setText(String.valueOf(Setting.getTextSize()));
        control.danmu.setActivated(Setting.isDanmu());
        if (Setting.isDanmu()) binding.danmaku.show();
        else binding.danmaku.hide();
    }

    public void updateKeep() {
        binding.control.keep.setActivated(AppDatabase.get().getKeepDao().find(VodConfig.getCid(), getKey()) != null);
    }

    /** Keeps the record, unless incognito. */
    public void updateHistory() {
        // The record is written on a background thread, and the incognito setting skips the write
        // entirely.
        if (history != null && !Setting.isIncognito()) App.runInBackground(new VideoActivityTask(this, 2));
    }

    /** Shows who watches, and asks the backend about a user not asked about yet; a paid user's episode plays once the page is there. */
    public void updateUser() {
        // The backend is asked only while userBean is still null.
        if (UserSession.isLogin() && userBean == null) new AccountApi().getUserInfo(new UserInfoCallback(this));
        binding.user.setText(!UserSession.isLogin() ? R.string.user_none : userInfo.getVip() > 0 ? R.string.user_vip : R.string.user_free);
        // Plays only after the detail has loaded and while nothing is playing, so a late reply
        // does not restart playback.
        if (userInfo.getVip() > 0 && initialized && !presenter.isPlaying()) {
            isVip = true;
            play(current());
        }
    }

    public int getMode() {
        return Setting.getDisplay();
    }

    public void setMode(int mode) {
        binding.display.mode = mode;
        updateDisplay();
    }

    private void updateDisplay() {
        int mode = binding.display.mode;
        // Mode 0 clears the text, mode 1 shows the clock, and mode 2 adds position/duration.
        String time = DateFormat.format("HH:mm", System.currentTimeMillis()).toString();
        binding.display.setText(mode == 0 ? "" : mode == 1 ? time : time + " " + presenter.formatTime(presenter.getPosition()) + "/" + presenter.formatTime(presenter.getDuration()));
        // Reschedules itself each second while the mode is above 0; mode 0 ends the loop because
        // it is not rescheduled.
        if (mode > 0) App.replaceDelayed(updateTask, 1000);
    }

    public void toggleDetail(boolean show) {
        binding.detail.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Cell sizes of the lists, by slot: 0 parts, 1 and 2 episodes, 3 lines, 4 episodes in a grid, 5 parses. */
    public int getWidth(int slot) {
        // The screen width minus 32 dp, divided by the cell count for the slot; for example, a
        // 1920 px screen at density 1 gives (1920 - 32) / 8 = 236 for parts.
        return (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(32)) / new int[]{8, 10, 10, 6, 5, 6}[slot];
    }

    public int getHeight(int slot) {
        return ScreenUtils.dpToPx(slot == 4 ? 56 : 48);
    }

    public void notifyItemChanged(View view, ArrayObjectAdapter adapter) {
        // Skipped during a layout pass, where notifying a RecyclerView throws; the view must be a
        // RecyclerView for the cast to hold.
        if (!((RecyclerView) view).isComputingLayout()) adapter.notifyArrayItemRangeChanged(0, adapter.size());
    }

    public View getArrayView() {
        return binding.array;
    }

    public RecyclerView getRecyclerView() {
        return binding.episode;
    }

    /** The video area toggles the detail; the overlay shows the next of its modes. */
    public static void onViewClick(VideoActivity activity, View view) {
        if (view == activity.binding.video) activity.toggleDetail(!activity.isVisible(activity.binding.detail));
        if (view == activity.binding.display) {
            // The overlay mode cycles 0, 1, 2 and back to 0.
            activity.binding.display.mode = (activity.binding.display.mode + 1) % 3;
            new VideoActivityTask(activity, 1).run();
            activity.updateDisplay();
        }
    }

    /**
     * A part label scrolls the episode list to that part's first episode (the third part scrolls
     * to position 40); a keyword entry starts a search that only needs to contain the text.
     */
    @Override
    public void onItemClick(Object item) {
        // Lines and episodes take their clicks through ViewActionListener.
        if (partAdapter.indexOf(item) >= 0) binding.episode.scrollToPosition(partAdapter.indexOf(item) * PART);
        else if (keywordAdapter.indexOf(item) >= 0) search((String) item, false);
    }

    @Override
    public void onVodClick(Vod item) {
        start(this, item.getSiteKey(), item.getVodId(), item.getVodName(), item.getVodPic());
        // finish closes this page, so the opened video replaces it instead of stacking on top.
        finish();
    }

    @Override
    public boolean onItemLongClick(Vod item) {
        // Returning false leaves the long press unhandled.
        return false;
    }
}
