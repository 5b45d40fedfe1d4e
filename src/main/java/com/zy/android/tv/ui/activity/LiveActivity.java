/*
 * Runs the live screen through a chain of callbacks. onCreate sets up the player, the group and
 * channel lists and the clock task. It then opens a login dialog, or for a logged-in user fetches
 * the user info and loads the live config at once. The playlist path ends in onComplete, and the
 * user check ends in onUserChecked. These can finish in either order: setPosition plays only once
 * checked is true, and onUserChecked plays only once a channel is set, so the channel starts
 * whichever side finishes last.
 */
package com.zy.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;

import app.handlers.LiveArtworkTarget;
import app.handlers.LiveDataCallback;
import app.handlers.LiveLoadCallback;
import app.handlers.LiveMealCallback;
import app.handlers.LiveTask;
import app.handlers.LiveUserCallback;
import app.handlers.LoginCallback;
import app.handlers.LongPressListener;
import app.support.Notifier;

import bean.Channel;
import bean.Group;
import bean.Live;

import com.zy.android.tv.App;
import com.zy.android.tv.R;
import com.zy.android.tv.bean.UserBean;
import com.zy.android.tv.ui.custom.CustomLiveListView;
import com.zy.android.tv.ui.custom.PlayerView;

import config.LiveConfig;

import databinding.ActivityLiveBinding;

import dialog.LoginDialog;
import dialog.PasswordDialog;

import event.ErrorEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import player.Presenter;

import prefs.Prefs;

import presenter.TextPresenter;

import session.UserSession;

import settings.Setting;

import support.ImageLoader;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

import util.AccountApi;
import util.PlanListRequest;

/**
 * Live TV: the live source's groups and channels beside the playing channel, and the clock. The
 * channel played last is kept ("keep": source, group, channel, line) and played again next time.
 * A user not logged in logs in first.
 */
public class LiveActivity extends AppCompatActivity implements TextPresenter.OnClickListener {

    public ActivityLiveBinding mBinding;
    public final Presenter mPresenter = new Presenter();
    public ArrayObjectAdapter mGroupAdapter, mChannelAdapter;
    /**
     * Hidden groups; while the list is non-empty, the menu key opens the password dialog.
     */
    public final List<Group> mHides = new ArrayList<>();
    /**
     * Runs once in onCreate and is cancelled in onDestroy.
     */
    public final Runnable mRefreshTask = new LiveTask(this, 1);
    public Group mGroup;
    public Channel mChannel;
    /**
     * Left null here; userInfo starts as an empty object, so it is never null.
     */
    public UserBean userBean;
    public UserBean.UserinfoBean userInfo = new UserBean.UserinfoBean();
    /**
     * vip stops updateTime from asking for plans; checked is set by onUserChecked and lets
     * setPosition play.
     */
    public boolean vip, checked;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LiveActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityLiveBinding.inflate(getLayoutInflater());
        setContentView(mBinding.root);
        mPresenter.ijk = mBinding.ijk;
        mPresenter.view = mBinding.exo;
        // Both views are handed over first, so setPlayer can choose between them; the ijk view
        // shows only when that player is chosen.
        mPresenter.setPlayer(Setting.getPlayer());
        mBinding.ijk.setVisibility(mPresenter.isIjk() ? View.VISIBLE : View.GONE);
        // Both player views get the same long-press listener, index 1.
        mBinding.exo.setOnLongClickListener(new LongPressListener(this, 1));
        mBinding.ijk.setOnLongClickListener(new LongPressListener(this, 1));
        mGroupAdapter = new ArrayObjectAdapter(new TextPresenter(this));
        mBinding.group.setAdapter(new ItemBridgeAdapter(mGroupAdapter));
        mChannelAdapter = new ArrayObjectAdapter(new TextPresenter(this));
        mBinding.channel.setAdapter(new ItemBridgeAdapter(mChannelAdapter));
        EventBus.getDefault().register(this);
        // The clock task starts even before a login.
        mRefreshTask.run();
        if (!UserSession.isLogin()) {
            new LoginDialog(this, new LoginCallback(this)).show();
            // The return skips initUser and loadLive; what follows a login is left to
            // LoginCallback.
            return;
        }
        initUser();
        loadLive();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        App.cancelFromMain(mRefreshTask);
        mPresenter.stop();
    }

    public Live getHome() {
        return LiveConfig.Loader.INSTANCE.getHome();
    }

    public void initUser() {
        new AccountApi().getUserInfo(new LiveUserCallback(this));
    }

    public void loadLive() {
        LiveConfig.Loader.INSTANCE.load(new LiveLoadCallback(this));
    }

    /** The playlist is loaded: LiveDataCallback 1 builds the lists and finds the position. */
    public void onComplete() {
        new LiveDataCallback(this, 1).onResult(getHome());
    }

    /** The user is known: the channel in place plays. */
    public void onUserChecked() {
        checked = true;
        // mChannel is still null when the playlist has not been placed yet; setPosition then plays
        // it later.
        if (mChannel != null) playChannel(mChannel);
    }

    /** An unpaid user is offered the plans (LiveTask runs this away from the main thread). */
    public void updateTime() {
        // A vip user sends no request.
        if (!vip) new PlanListRequest().send(new LiveMealCallback(this));
    }

    public void hideInfo() {
        mBinding.info.setVisibility(View.GONE);
    }

    /** Goes to {group, channel}, and plays it once the user is checked. */
    public void setPosition(int[] position) {
        // A group index past the list returns with nothing changed. For example, with 3 groups,
        // index 3 returns.
        if (position[0] >= mGroupAdapter.size()) return;
        selectGroup((Group) mGroupAdapter.get(position[0]));
        // A channel index past the new group's list keeps the previous mChannel.
        if (position[1] < mChannelAdapter.size()) mChannel = (Channel) mChannelAdapter.get(position[1]);
        if (checked && mChannel != null) playChannel(mChannel);
        // Runs even when nothing plays, so the selection follows the position.
        refreshPosition();
    }

    public void selectGroup(Group group) {
        mGroup = group;
        // Replaces the channel list whenever a group is chosen.
        mChannelAdapter.setItems(group.getChannels(), null);
    }

    public void playChannel(Channel channel) {
        mChannel = channel;
        // mGroup must be set before any channel plays. The saved value joins source, group,
        // channel and URL with "@@@", for example "Home@@@News@@@CH1@@@url".
        Prefs.put("keep", getHome().getName() + "@@@" + mGroup.getName() + "@@@" + channel.getName() + "@@@" + channel.getUrl());
        mBinding.info.setText(channel.getName());
        mBinding.info.setVisibility(View.VISIBLE);
        // The artwork is loaded only for a non-empty logo; channel.logo must not be null here.
        if (!channel.logo.isEmpty()) ImageLoader.load(channel.logo, new LiveArtworkTarget(this));
        // The channel goes to LiveDataCallback 0, and then LiveTask 0 runs inline on this thread.
        new LiveDataCallback(this, 0).onResult(channel);
        new LiveTask(this, 0).run();
    }

    /** Plays the channel on another of its lines. */
    public void playStream(int line) {
        // Sets the line before replaying, so the saved keep holds the URL of the new line.
        mChannel.setLine(line);
        playChannel(mChannel);
    }

    /** The menu covers the channel's name. */
    public void onMenuShown() {
        hideInfo();
    }

    public void updateList(CustomLiveListView view, ArrayObjectAdapter adapter) {
        // Marks every item as changed, so each row is bound again.
        adapter.notifyArrayItemRangeChanged(0, adapter.size());
    }

    public void refreshPosition() {
        // indexOf gives -1 for an item that is absent or null, and Math.max turns that into the
        // first row.
        mBinding.group.setSelectedPosition(Math.max(0, mGroupAdapter.indexOf(mGroup)));
        mBinding.channel.setSelectedPosition(Math.max(0, mChannelAdapter.indexOf(mChannel)));
    }

    public PlayerView getPlayerView() {
        return mBinding.exo;
    }

    public IjkVideoView getVideoView() {
        return mBinding.ijk;
    }

    /** The exo view shows the channel's artwork. */
    public void updateArtwork() {
        // The artwork is shown only while the exo player is the one in use.
        getPlayerView().showArtwork(mPresenter.isExo());
    }

    /** The menu key asks for the password of the hidden groups. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys, or the menu key with no hidden groups, get the default handling; returning
        // true consumes the key.
        if (keyCode != KeyEvent.KEYCODE_MENU || mHides.isEmpty()) return super.onKeyDown(keyCode, event);
        new PasswordDialog(this).show();
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(ErrorEvent event) {
        // URL and TIMEOUT errors map to fixed messages, and any other type shows the event's own
        // message.
        if (event.type == ErrorEvent.URL) Notifier.showToastResource(R.string.error_url);
        else if (event.type == ErrorEvent.TIMEOUT) Notifier.showToastResource(R.string.error_timeout);
        else Notifier.showToast(event.msg);
    }

    @Override
    public void onItemClick(Object item) {
        // Groups and channels take their clicks through ViewActionListener and CardClickListener.
    }
}
