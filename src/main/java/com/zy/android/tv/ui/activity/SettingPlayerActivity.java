/*
 * Lists the player settings as rows. Most values are labels from string arrays indexed by the
 * stored value in Setting; the theme is read from Prefs, and the proxy is shown as its stored
 * text. Clicks go to SettingClickListener or SettingOptionClickListener with an index for each
 * row. switchTheme and showProxy change a value and rewrite the clicked row themselves.
 * refreshRender enables the render row only while the decode setting is 0, and it runs once the
 * rows exist.
 */
package com.zy.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.handlers.SettingClickListener;
import app.handlers.SettingOptionClickListener;
import app.support.ScreenUtils;

import base.BaseActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zy.android.tv.R;

import databinding.DialogInputBinding;

import dns.DohConfig;

import network.HttpManager;

import prefs.Prefs;

import settings.Setting;

/**
 * The player's settings, each row showing its value.
 */
public class SettingPlayerActivity extends BaseActivity {

    public static final class Binding {
        public TextView http, scale, decode, render, caption, flag, theme, proxy;
    }

    public final Binding mBinding = new Binding();
    /**
     * These are labels indexed by stored settings; each stored value must lie within its array.
     */
    public String[] mHttps, mScales, mDecodes, mRenders, mCaptions, mFlags;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingPlayerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHttps = ScreenUtils.getStringArray2(R.array.setting_http);
        mScales = ScreenUtils.getStringArray2(R.array.select_scale);
        mDecodes = ScreenUtils.getStringArray2(R.array.setting_decode);
        mRenders = ScreenUtils.getStringArray2(R.array.setting_render);
        mCaptions = ScreenUtils.getStringArray2(R.array.setting_caption);
        mFlags = ScreenUtils.getStringArray2(R.array.setting_flag);
        setRows();
        row(R.string.setting_config, new SettingClickListener(this, 0)).setText(R.string.setting_config);
        mBinding.http = row(R.string.setting_http, new SettingClickListener(this, 1));
        mBinding.scale = row(R.string.setting_scale, new SettingClickListener(this, 2));
        mBinding.decode = row(R.string.setting_decode, new SettingClickListener(this, 3));
        mBinding.render = row(R.string.setting_render, new SettingOptionClickListener(this, 3));
        mBinding.theme = row(R.string.setting_theme, new SettingClickListener(this, 4));
        mBinding.caption = row(R.string.setting_caption, new SettingClickListener(this, 5));
        mBinding.flag = row(R.string.setting_flag, new SettingOptionClickListener(this, 1));
        row(R.string.setting_buffer, new SettingOptionClickListener(this, 2)).setText(R.string.setting_buffer);
        row(R.string.setting_input, new SettingOptionClickListener(this, 0)).setText(R.string.setting_input);
        mBinding.proxy = row(R.string.setting_proxy, new SettingOptionClickListener(this, 4));
        // The value texts are written only after every row has been created and stored in
        // mBinding.
        mBinding.http.setText(mHttps[Setting.getHttp()]);
        mBinding.scale.setText(mScales[Setting.getScale()]);
        mBinding.decode.setText(mDecodes[Setting.getDecode()]);
        mBinding.render.setText(mRenders[Setting.getRender()]);
        // Caption is a boolean, so on maps to entry 1 and off to entry 0.
        mBinding.caption.setText(mCaptions[Setting.isCaption() ? 1 : 0]);
        mBinding.flag.setText(mFlags[Setting.getFlag()]);
        // The theme pref holds 0 or 1, and only 1 is shown as on.
        mBinding.theme.setText(getSwitch(Prefs.get("theme", 0) == 1));
        mBinding.proxy.setText(Setting.getString("proxy"));
        // Runs after the rows are created, because it enables or disables the render row.
        refreshRender();
    }

    /** The render surface matters for hardware decoding only. */
    public void refreshRender() {
        mBinding.render.setEnabled(Setting.getDecode() == 0);
    }

    /** Turns the dark theme of the player's controls on or off. */
    public void switchTheme(View view) {
        // Subtracting from 1 flips 0 and 1; a stored 2 would become -1, which reads as off.
        Prefs.put("theme", 1 - Prefs.get("theme", 0));
        ((TextView) view).setText(getSwitch(Prefs.get("theme", 0) == 1));
    }

    /** Asks for the proxy address and applies it to the app's HTTP client. */
    public void showProxy(View view) {
        DialogInputBinding binding = DialogInputBinding.inflate(getLayoutInflater());
        binding.title.setText(R.string.setting_proxy);
        binding.input.setText(Setting.getString("proxy"));
        // The dialog is kept so that the confirm button can dismiss it.
        androidx.appcompat.app.AlertDialog dialog = new MaterialAlertDialogBuilder(this, 0).setView(binding.root).show();
        binding.confirm.setOnClickListener(v -> {
            String proxy = binding.input.getText().toString().trim();
            // The trimmed text is stored even when it is empty, and then handed to the HTTP
            // client.
            Setting.put("proxy", proxy);
            HttpManager.Holder.instance.setProxy(proxy);
            // The DoH setting is applied again from its stored string right after the proxy
            // changes.
            HttpManager.Holder.instance.setDoh(DohConfig.parse(Setting.getString("doh")));
            ((TextView) view).setText(proxy);
            dialog.dismiss();
        });
    }
}
