/*
 * Handles clicks on player setting rows chosen by mode. Modes 1 to 3 cycle a stored index through
 * one of the activity's label arrays and show the new label; mode 0 opens the config dialog, mode
 * 4 switches the theme, and any other mode toggles captions.
 */
package app.handlers;

import android.view.View;

import com.zy.android.tv.ui.activity.SettingPlayerActivity;

import dialog.ConfigDialog;
import player.SourceFactory;
import settings.Setting;
import storage.PlayerCache;
import prefs.Prefs;

public final class SettingClickListener implements View.OnClickListener {

    public final int mMode;

    public final SettingPlayerActivity activity;

    public SettingClickListener(SettingPlayerActivity spa, int mode) {
        this.mMode = mode;
        this.activity = spa;
    }

    @Override
    public final void onClick(View v) {
        int next = 0;
        switch (mMode) {
            case 0:
                new ConfigDialog(activity).show();
                break;
            case 1: { // switching exo_http
                int http = Setting.getHttp();
                // Cycles with wraparound: next starts at 0, so the last index goes back to 0, and
                // with three labels the order is 0, 1, 2, 0.
                if (http != activity.mHttps.length - 1) {
                    next = http + 1;
                }
                Prefs.put("exo_http", next);
                activity.mBinding.http.setText(activity.mHttps[next]);
                // After the new http choice is stored, any shared cache is released and every
                // factory and cache held in SourceFactory's static fields is cleared, so none
                // built under the old choice is kept.
                PlayerCache cache = SourceFactory.cache;
                if (cache != null) {
                    cache.release();
                }
                SourceFactory.httpFactory = null;
                SourceFactory.dataFactory = null;
                SourceFactory.cacheFactory = null;
                SourceFactory.mediaFactory = null;
                SourceFactory.cache = null;
                break;
            }
            case 2: { // switching scale
                int scale = Setting.getScale();
                if (scale != activity.mScales.length - 1) {
                    next = scale + 1;
                }
                Prefs.put("scale", next);
                activity.mBinding.scale.setText(activity.mScales[next]);
                break;
            }
            case 3: { // switching decoder
                int decode = Setting.getDecode();
                if (decode != activity.mDecodes.length - 1) {
                    next = decode + 1;
                }
                Setting.putDecode(next);
                activity.mBinding.decode.setText(activity.mDecodes[next]);
                // Changing the decoder also updates the render label, because the render index is
                // stored per decoder and is read here for the new one.
                activity.mBinding.render.setText(activity.mRenders[Setting.getRender(next)]);
                activity.refreshRender();
                break;
            }
            case 4: // theme click
                activity.switchTheme(v);
                break;
            default: // caption click
                // Writes the negated value and then reads it back for the label, so label index 1
                // is shown when captions are now on.
                Prefs.put("caption", !Setting.isCaption());
                activity.mBinding.caption.setText(activity.mCaptions[Setting.isCaption() ? 1 : 0]);
                break;
        }
    }
}
