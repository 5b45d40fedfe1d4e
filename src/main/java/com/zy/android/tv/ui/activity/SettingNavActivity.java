/*
 * A menu of four rows, each labelled with its own string, that open the general, player,
 * customisation and danmu settings screens. No values are shown and no state is kept.
 */
package com.zy.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;

import com.zy.android.tv.R;

/**
 * The settings menu: the settings screens.
 */
public class SettingNavActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingNavActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRows();
        row(R.string.home_setting, view -> SettingActivity.start(this)).setText(R.string.home_setting);
        row(R.string.setting_player, view -> SettingPlayerActivity.start(this)).setText(R.string.setting_player);
        row(R.string.setting_custom, view -> SettingCustomActivity.start(this)).setText(R.string.setting_custom);
        row(R.string.setting_danmu, view -> SettingDanmuActivity.start(this)).setText(R.string.setting_danmu);
    }
}
