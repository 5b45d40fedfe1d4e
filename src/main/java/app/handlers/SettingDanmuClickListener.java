/*
 * Handles clicks on the danmu settings screen according to the action code. Code 0 opens a slider
 * dialog for danmu size, code 1 toggles danmu loading, and any other code cycles the danmu speed
 * index.
 */
package app.handlers;

import android.view.View;

import com.zy.android.tv.R;
import com.zy.android.tv.ui.activity.SettingDanmuActivity;

import dialog.DanmuSizeDialog;
import dialog.KeyDismissListener;
import dialog.SliderChangeListener;
import prefs.Prefs;
import settings.Setting;

public final class SettingDanmuClickListener implements View.OnClickListener {
    public final SettingDanmuActivity activity;
    public final int action;

    public SettingDanmuClickListener(SettingDanmuActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                DanmuSizeDialog sizeDialog = new DanmuSizeDialog(activity);
                sizeDialog.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                sizeDialog.dialog.show();
                // The slider is seeded from Setting before the change listener is attached, so
                // setting the stored value does not fire that listener. The change and key
                // listeners both get code 3.
                sizeDialog.binding.slider.setValue(Setting.getDanmuSize());
                sizeDialog.binding.slider.addOnChangeListener(new SliderChangeListener(sizeDialog, 3));
                sizeDialog.binding.slider.setOnKeyListener(new KeyDismissListener(sizeDialog, 3));
                break;
            }
            case 1: {
                Prefs.put("danmu_load", !Setting.isDanmuLoad());
                // The on or off string is chosen from the value read back after the toggle is
                // saved.
                activity.binding.danmuLoadText.setText(activity.getString(Setting.isDanmuLoad() ? R.string.setting_on : R.string.setting_off));
                break;
            }
            default: {
                int speed = Setting.getDanmuSpeed();
                // The speed wraps from the last index back to 0. With four speeds, 3 becomes 0 and
                // 1 becomes 2.
                if (speed == activity.speeds.length - 1) {
                    speed = 0;
                } else {
                    speed++;
                }
                Prefs.put("danmu_speed", speed);
                activity.binding.danmuSpeedText.setText(activity.speeds[speed]);
                break;
            }
        }
    }
}
