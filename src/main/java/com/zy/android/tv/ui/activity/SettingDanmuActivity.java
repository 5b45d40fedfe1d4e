/*
 * Shows the danmu settings as rows. Load and speed get their text once, in onCreate. Size, alpha
 * and line get their text from refresh, which can be called again to rewrite those three rows. The
 * speed text is an index into the setting_danmu_speed labels.
 */
package com.zy.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.handlers.SettingDanmuClickListener;
import app.handlers.SliderDialogClickListener;
import app.support.ScreenUtils;

import base.BaseActivity;

import com.zy.android.tv.R;

import settings.Setting;

/**
 * The danmu settings, each row showing its value.
 */
public class SettingDanmuActivity extends BaseActivity {

    public static final class Binding {
        public TextView danmuLoadText, danmuSpeedText, danmuSizeText, danmuAlphaText, danmuLineText;
    }

    public final Binding binding = new Binding();
    public String[] speeds;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingDanmuActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The array is loaded before the rows; the speed text indexes it with the stored speed,
        // which must be in range.
        speeds = ScreenUtils.getStringArray2(R.array.setting_danmu_speed);
        setRows();
        binding.danmuSizeText = row(R.string.setting_danmu_size, new SettingDanmuClickListener(this, 0));
        binding.danmuLoadText = row(R.string.setting_danmu_load, new SettingDanmuClickListener(this, 1));
        binding.danmuSpeedText = row(R.string.setting_danmu_speed, new SettingDanmuClickListener(this, 2));
        binding.danmuAlphaText = row(R.string.setting_danmu_alpha, new SliderDialogClickListener(this, 0));
        binding.danmuLineText = row(R.string.setting_danmu_line, new SliderDialogClickListener(this, 1));
        binding.danmuLoadText.setText(getSwitch(Setting.isDanmuLoad()));
        binding.danmuSpeedText.setText(speeds[Setting.getDanmuSpeed()]);
        // Runs after the rows are created, because it writes into the size, alpha and line rows.
        refresh();
    }

    /** Shows the slider values. */
    public void refresh() {
        binding.danmuSizeText.setText(String.valueOf(Setting.getDanmuSize()));
        binding.danmuAlphaText.setText(String.valueOf(Setting.getDanmuAlpha()));
        binding.danmuLineText.setText(String.valueOf(Setting.getDanmuLine()));
    }
}
