/*
 * Serves as the long-press handler for seven targets, with the target's type fixed by kind:
 * HomeActivity (0), LiveActivity (1), SettingActivity (2), SettingCustomActivity (3),
 * HistoryAdapter (4), KeepAdapter (5), and for any other kind a RecommendPresenter whose listener
 * is a HomeFragment. The target is held as an Object and cast inside each branch, so a kind paired
 * with the wrong target type throws ClassCastException when pressed. Every branch returns true,
 * which marks the long press as consumed.
 */
package app.handlers;

import android.view.View;

import com.zy.android.tv.R;
import com.zy.android.tv.ui.activity.HistoryActivity;
import com.zy.android.tv.ui.activity.HomeActivity;
import com.zy.android.tv.ui.activity.KeepActivity;
import com.zy.android.tv.ui.activity.LiveActivity;
import com.zy.android.tv.ui.activity.SettingActivity;
import com.zy.android.tv.ui.activity.SettingCustomActivity;

import java.util.Objects;

import adapter.HistoryAdapter;
import adapter.KeepAdapter;
import app.ui.click.ActionClickListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import dialog.LiveMenuDialog;
import app.tv.HomeFragment;
import prefs.Prefs;
import presenter.RecommendPresenter;
import update.Updater;
import app.support.Notifier;

public final class LongPressListener implements View.OnLongClickListener {
    public final int kind;
    public final Object target;

    public LongPressListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0: {
                HomeActivity activity = (HomeActivity) target;
                Objects.requireNonNull(activity);
                Notifier.showToast("正在更新天气");
                activity.loadWeather("https://devapi.qweather.com/v7/weather/3d", true);
                return true;
            }
            case 1: {
                LiveActivity activity = (LiveActivity) target;
                Objects.requireNonNull(activity);
                new LiveMenuDialog(activity).show();
                activity.onMenuShown();
                return true;
            }
            case 2: {
                SettingActivity activity = (SettingActivity) target;
                Objects.requireNonNull(activity);
                Updater versionHelper = Updater.Loader.INSTANCE;
                // The update pref is set to true before the Updater starts, just as
                // SettingClickListener2 kind 4 does.
                Notifier.showToastResource(R.string.update_check);
                Prefs.put("update", Boolean.TRUE);
                versionHelper.start(activity);
                return true;
            }
            case 3: {
                SettingCustomActivity activity = (SettingCustomActivity) target;
                Objects.requireNonNull(activity);
                // Resets play_speed to 1.0 and then refreshes the speed text from getSpeedText.
                Prefs.put("play_speed", 1.0F);
                activity.binding.speedText.setText(activity.getSpeedText());
                return true;
            }
            case 4: {
                // Kinds 4 and 5 reach the activity through the adapter and switch that activity's
                // adapter into edit mode.
                HistoryActivity activity = ((HistoryAdapter) target).activity;
                activity.adapter.setEditMode(true);
                return true;
            }
            case 5: {
                KeepActivity activity = ((KeepAdapter) target).activity;
                activity.adapter.setEditMode(true);
                return true;
            }
            default: {
                // 设置多选删除和恢复 长按
                HomeFragment homeFragment = (HomeFragment) ((RecommendPresenter) target).listener;
                // While recommendAdapter is enabled, a long press asks for confirmation, and the
                // positive button runs ActionClickListener kind 2 on the fragment. Otherwise the
                // press only enables the adapter, so the first long press turns it on and a later
                // one asks before deleting.
                if (homeFragment.recommendAdapter.enabled) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(homeFragment.getActivity(), 0);
                    builder.setTitle(R.string.dialog_delete_record);
                    builder.setMessage(R.string.dialog_delete_history);
                    builder.setNegativeButton(R.string.dialog_negative, null).setPositiveButton(R.string.dialog_positive, new ActionClickListener(homeFragment, 2)).show();
                } else {
                    homeFragment.setRecommendEnabled(true);
                }
                return true;
            }
        }
    }
}
