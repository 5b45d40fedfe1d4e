/*
 * Click listener for the custom-settings screen. The action number fixed at construction picks
 * what a click does: open a grid or list picker dialog, cycle a multi-choice preference to its
 * next value, or flip a boolean preference. Each change is saved to preferences before its label
 * is refreshed. Only the size change posts a refresh event.
 */
package app.handlers;

import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zy.android.tv.ui.activity.SettingCustomActivity;

import java.util.Objects;

import decoration.SpacingDecoration;
import dialog.GridDialog;
import dialog.ListDialog;
import event.RefreshEvent;
import org.greenrobot.eventbus.EventBus;
import prefs.Prefs;
import settings.Setting;
import app.support.ScreenUtils;

public final class SettingCustomClickListener implements View.OnClickListener {
    public final int action;
    public final SettingCustomActivity activity;

    public SettingCustomClickListener(SettingCustomActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0 -> {
                GridDialog dialog = new GridDialog(activity);
                dialog.binding.recycler.setAdapter(dialog.adapter);
                dialog.binding.recycler.setHasFixedSize(true);
                dialog.binding.recycler.setItemAnimator(null);
                dialog.binding.recycler.addItemDecoration(new SpacingDecoration(3, 16));
                dialog.binding.recycler.setLayoutManager(new GridLayoutManager(dialog.dialog.getContext(), 3));
                // The posted action runs later on the UI thread, after this method has already
                // sized and shown the dialog.
                dialog.binding.recycler.post(new DelayedAction(dialog, 14));
                WindowManager.LayoutParams params = dialog.dialog.getWindow().getAttributes();
                // The width is 0.8 of the screen, because 2 × 0.2 + 0.4 = 0.8, so a
                // 1920-pixel-wide screen gives 1536 pixels. A dim amount of 0 leaves the screen
                // behind undimmed.
                params.width = (int) ((2 * 0.2F + 0.4F) * ScreenUtils.getScreenWidth());
                dialog.dialog.getWindow().setAttributes(params);
                dialog.dialog.getWindow().setDimAmount(0);
                dialog.dialog.show();
            }
            case 3 -> {
                int value = Setting.getSize();
                // Cycles through sizeNames and wraps after the last entry. With three names, a
                // stored 1 becomes 2 and a stored 2 becomes 0.
                int index = value == activity.sizeNames.length - 1 ? 0 : value + 1;
                Prefs.put("size", index);
                activity.binding.size.setText(activity.sizeNames[index]);
                EventBus.getDefault().post(new RefreshEvent(7));
            }
            case 1 -> {
                int value = Setting.getHomeUi();
                // Same wrap-around as the size case, over homeUiNames, but no refresh event is
                // posted.
                int index = Objects.equals(value, activity.homeUiNames.length - 1) ? 0 : value + 1;
                Prefs.put("home_ui", index);
                activity.binding.homeUi.setText(activity.homeUiNames[index]);
            }
            default -> {
                // Any action outside 0 to 5 lands here and cycles the small-window back-key
                // choice.
                int value = Setting.getSmallWindowBackKey();
                int index = Objects.equals(value, activity.backKeyNames.length - 1) ? 0 : value + 1;
                Prefs.put("small_window_back_key", index);
                activity.binding.smallWindowBackKey.setText(activity.backKeyNames[index]);
            }
            case 4 -> {
                ListDialog dialog = new ListDialog(activity);
                dialog.binding.recycler.setAdapter(dialog.adapter);
                dialog.binding.recycler.setHasFixedSize(true);
                dialog.binding.recycler.setItemAnimator(null);
                dialog.binding.recycler.addItemDecoration(new SpacingDecoration(1, 16));
                dialog.binding.recycler.setLayoutManager(new GridLayoutManager(dialog.dialog.getContext(), 1));
                dialog.binding.recycler.post(new DelayedAction(dialog, 11));
                // The list dialog is sized and shown only when its adapter already holds items.
                // Otherwise it is built but never displayed. Its width is 0.4 of the screen, 768
                // pixels at 1920.
                if (dialog.adapter.getItemCount() != 0) {
                    WindowManager.LayoutParams params = dialog.dialog.getWindow().getAttributes();
                    params.width = (int) (ScreenUtils.getScreenWidth() * 0.4F);
                    dialog.dialog.getWindow().setAttributes(params);
                    dialog.dialog.getWindow().setDimAmount(0);
                    dialog.dialog.show();
                }
            }
            case 2 -> {
                // Stores the negation of the current value, then reads the setting again for the
                // label, so the label shows what was saved.
                Prefs.put("home_history", !Setting.isHomeHistory());
                activity.binding.homeHistory.setText(activity.getSwitch(Setting.isHomeHistory()));
            }
            case 5 -> {
                Prefs.put("home_site_lock", !Setting.isHomeSiteLock());
                activity.binding.homeSiteLock.setText(activity.getSwitch(Setting.isHomeSiteLock()));
            }
        }
    }
}
