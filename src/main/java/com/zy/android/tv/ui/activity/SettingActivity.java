/*
 * Builds a list of labelled rows with BaseActivity's setRows and row, each bound to a click
 * handler, and shows the video-source and live configs in use along with the cache size.
 * refreshConfig reads both config loaders into their rows. loadConfig loads a video-source config
 * asynchronously, refreshes the rows on success and shows the error message on failure. As a
 * HistoryHost, setConfig routes a picked config by its type: type 0 goes to loadConfig and any
 * other type goes to select, which clears the live loader and installs the config.
 */
package com.zy.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.handlers.LongPressListener;
import app.handlers.SettingCacheCallback;
import app.handlers.SettingClickListener2;
import app.handlers.SettingInfoCallback;
import app.handlers.SettingResetCallback;
import app.support.Notifier;

import base.BaseActivity;

import callback.BaseCallback;

import com.zy.android.tv.R;

import config.LiveConfig;
import config.VodConfig;

import hosts.AreaHost;
import hosts.HistoryHost;

import model.Config;

/**
 * The settings: the configs in use and their history, the live source, the cache, the backup,
 * the update check, and the other settings screens.
 */
public class SettingActivity extends BaseActivity implements HistoryHost, AreaHost {

    public static final class Binding {
        public TextView vod, live, cacheSize;
    }

    /**
     * The vod, live and cacheSize rows are kept so that later calls can rewrite their text;
     * refreshConfig writes vod and live.
     */
    public final Binding binding = new Binding();
    /** Which history the config history dialog shows: 0 video-source configs, 1 live ones. */
    public int dialogType;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRows();
        binding.vod = row(R.string.setting_vod, new SettingClickListener2(this, 0));
        binding.live = row(R.string.setting_live, new SettingClickListener2(this, 1));
        row(R.string.setting_live_source, new SettingClickListener2(this, 5)).setText(R.string.setting_live_source);
        // The refresh and reset rows call onSuccess at once on a new callback, with no request in
        // between.
        row(R.string.setting_refresh, view -> new SettingInfoCallback(this).onSuccess()).setText(R.string.setting_refresh);
        row(R.string.setting_reset, view -> new SettingResetCallback(this).onSuccess()).setText(R.string.setting_reset);
        binding.cacheSize = row(R.string.setting_cache, new SettingClickListener2(this, 3));
        row(R.string.setting_backup, new SettingClickListener2(this, 2)).setText(R.string.setting_backup);
        TextView update = row(R.string.setting_update, new SettingClickListener2(this, 4));
        update.setText(R.string.setting_update);
        // The update row also has a long-press action, separate from its click listener.
        update.setOnLongClickListener(new LongPressListener(this, 2));
        row(R.string.setting_player, view -> SettingPlayerActivity.start(this)).setText(R.string.setting_player);
        row(R.string.setting_custom, view -> SettingCustomActivity.start(this)).setText(R.string.setting_custom);
        row(R.string.setting_danmu, view -> SettingDanmuActivity.start(this)).setText(R.string.setting_danmu);
        // This must come after the row calls, because refreshConfig writes into binding.vod and
        // binding.live, which are null before them.
        refreshConfig();
        new SettingCacheCallback(this).onSuccess();
    }

    /** Shows the configs in use. */
    public void refreshConfig() {
        binding.vod.setText(VodConfig.Loader.INSTANCE.getConfig().toString());
        // config is read on the next line, so a null config triggers reset first.
        if (LiveConfig.Loader.INSTANCE.config == null) LiveConfig.Loader.INSTANCE.reset();
        binding.live.setText(LiveConfig.Loader.INSTANCE.config.toString());
    }

    /** Loads a video-source config and makes it the one in use. */
    public void loadConfig(Config config) {
        VodConfig.Loader.INSTANCE.load(config, new BaseCallback() {
            @Override
            public void onSuccess() {
                // The rows are refreshed only on success; an error leaves them showing the
                // previous config.
                Notifier.showToastResource(R.string.config_loaded);
                refreshConfig();
            }

            @Override
            public void onError(String msg) {
                Notifier.showToast(msg);
            }
        });
    }

    /** A config picked in the history: a video-source one loads, a live one is used next. */
    @Override
    public void setConfig(Config config) {
        if (config.type == 0) loadConfig(config);
        else select(config);
    }

    @Override
    public void select(Config live) {
        // The loader is cleared before it takes whatever save returns as its config.
        LiveConfig.Loader.INSTANCE.clear();
        LiveConfig.Loader.INSTANCE.config = live.save();
        refreshConfig();
    }
}
