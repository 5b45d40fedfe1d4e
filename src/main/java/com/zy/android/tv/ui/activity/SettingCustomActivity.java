/*
 * Lists the customisation settings as rows and writes each current value from Setting into its
 * row. The label arrays are loaded first, because the value texts index into them with the stored
 * setting, as in homeUiNames[Setting.getHomeUi()]. On/off settings are shown through getSwitch,
 * and the play speed through getSpeedText. Clicks go to SettingCustomClickListener or
 * SettingCustomClickListener2 with an index for each row, and the speed row also has a long-press
 * listener.
 */
package com.zy.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.handlers.LongPressListener;
import app.handlers.SettingCustomClickListener;
import app.handlers.SettingCustomClickListener2;
import app.support.ScreenUtils;

import base.BaseActivity;

import com.zy.android.tv.R;

import java.util.Locale;

import settings.Setting;

/**
 * The look and the habits of the app, each row showing its value.
 */
public class SettingCustomActivity extends BaseActivity {

    public static final class Binding {
        public TextView size, homeUi, smallWindowBackKey, homeHistory, homeSiteLock, qualityText, aggregatedSearchText, webViewText, episodeText, speedText, fullscreenMenuKeyText, incognitoText;
    }

    public final Binding binding = new Binding();
    /**
     * These are option labels indexed by the stored setting value; each stored index must be
     * within its array's length, or the text lookup throws ArrayIndexOutOfBoundsException.
     */
    public String[] sizeNames, homeUiNames, backKeyNames, qualities, webViewTypes, episodes, fullscreenMenuKeys;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingCustomActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arrays are loaded before the rows so that the value texts set below can index into
        // them.
        sizeNames = ScreenUtils.getStringArray2(R.array.setting_size);
        homeUiNames = ScreenUtils.getStringArray2(R.array.setting_home_ui);
        backKeyNames = ScreenUtils.getStringArray2(R.array.setting_back_key);
        qualities = ScreenUtils.getStringArray2(R.array.setting_quality);
        webViewTypes = ScreenUtils.getStringArray2(R.array.setting_webview);
        episodes = ScreenUtils.getStringArray2(R.array.setting_episode);
        fullscreenMenuKeys = ScreenUtils.getStringArray2(R.array.setting_menu_key);
        setRows();
        // The site and parse rows show only their label; the other rows are kept in binding and
        // get their value text at the end of onCreate.
        row(R.string.setting_site, new SettingCustomClickListener(this, 0)).setText(R.string.setting_site);
        binding.homeUi = row(R.string.setting_home_ui, new SettingCustomClickListener(this, 1));
        binding.homeHistory = row(R.string.setting_home_history, new SettingCustomClickListener(this, 2));
        binding.size = row(R.string.setting_size, new SettingCustomClickListener(this, 3));
        row(R.string.setting_parse, new SettingCustomClickListener(this, 4)).setText(R.string.setting_parse);
        binding.homeSiteLock = row(R.string.setting_site_lock, new SettingCustomClickListener(this, 5));
        binding.smallWindowBackKey = row(R.string.setting_back_key, new SettingCustomClickListener(this, 6));
        // The second listener is given indices 0, 1 and 3 to 7 on this screen; index 2 does not
        // occur here.
        binding.qualityText = row(R.string.setting_quality, new SettingCustomClickListener2(this, 0));
        binding.aggregatedSearchText = row(R.string.setting_aggregated, new SettingCustomClickListener2(this, 1));
        binding.webViewText = row(R.string.setting_webview, new SettingCustomClickListener2(this, 3));
        binding.episodeText = row(R.string.setting_episode, new SettingCustomClickListener2(this, 4));
        binding.speedText = row(R.string.setting_speed, new SettingCustomClickListener2(this, 5));
        binding.speedText.setOnLongClickListener(new LongPressListener(this, 3));
        binding.fullscreenMenuKeyText = row(R.string.setting_menu_key, new SettingCustomClickListener2(this, 6));
        binding.incognitoText = row(R.string.setting_incognito, new SettingCustomClickListener2(this, 7));
        // Every value text is set after all the rows exist, because each write needs its binding
        // field.
        binding.homeUi.setText(homeUiNames[Setting.getHomeUi()]);
        binding.homeHistory.setText(getSwitch(Setting.isHomeHistory()));
        binding.size.setText(sizeNames[Setting.getSize()]);
        binding.homeSiteLock.setText(getSwitch(Setting.isHomeSiteLock()));
        binding.smallWindowBackKey.setText(backKeyNames[Setting.getSmallWindowBackKey()]);
        binding.qualityText.setText(qualities[Setting.getQuality()]);
        binding.aggregatedSearchText.setText(getSwitch(Setting.isAggregatedSearch()));
        binding.webViewText.setText(webViewTypes[Setting.getWebViewType()]);
        binding.episodeText.setText(episodes[Setting.getEpisode()]);
        binding.speedText.setText(getSpeedText());
        binding.fullscreenMenuKeyText.setText(fullscreenMenuKeys[Setting.getFullscreenMenuKey()]);
        binding.incognitoText.setText(getSwitch(Setting.isIncognito()));
    }

    public String getSpeedText() {
        // Formats with one decimal under Locale.US, so the separator is always a dot; a speed of 2
        // shows as 2.0, and 0.75 rounds half-up to 0.8.
        return String.format(Locale.US, "%.1f", Setting.getPlaySpeed());
    }
}
