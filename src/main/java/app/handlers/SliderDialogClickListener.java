/*
 * Opens one of two danmu slider dialogs for SettingDanmuActivity: action 0 opens DanmuAlphaDialog,
 * and any other code opens DanmuLineDialog. Each dialog gets a transparent window background and
 * is shown. Its slider is then set from the stored Setting value, and a SliderChangeListener and a
 * KeyDismissListener are attached that share one code: 2 for alpha, 1 for line.
 */
package app.handlers;

import android.view.View;

import com.zy.android.tv.ui.activity.SettingDanmuActivity;

import dialog.DanmuAlphaDialog;
import dialog.DanmuLineDialog;
import dialog.KeyDismissListener;
import dialog.SliderChangeListener;
import settings.Setting;

public final class SliderDialogClickListener implements View.OnClickListener {
    public final SettingDanmuActivity activity;
    public final int action;

    public SliderDialogClickListener(SettingDanmuActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                DanmuAlphaDialog alphaDialog = new DanmuAlphaDialog(activity);
                alphaDialog.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                alphaDialog.dialog.show();
                // Seeding the slider before adding the change listener means the stored value is
                // not reported back as a user change.
                alphaDialog.binding.slider.setValue(Setting.getDanmuAlpha());
                alphaDialog.binding.slider.addOnChangeListener(new SliderChangeListener(alphaDialog, 2));
                alphaDialog.binding.slider.setOnKeyListener(new KeyDismissListener(alphaDialog, 2));
                break;
            }
            default: {
                DanmuLineDialog lineDialog = new DanmuLineDialog(activity);
                lineDialog.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                lineDialog.dialog.show();
                // The same order applies here, so setting the stored line value does not trigger
                // the listener with code 1.
                lineDialog.binding.slider.setValue(Setting.getDanmuLine());
                lineDialog.binding.slider.addOnChangeListener(new SliderChangeListener(lineDialog, 1));
                lineDialog.binding.slider.setOnKeyListener(new KeyDismissListener(lineDialog, 1));
                break;
            }
        }
    }
}
