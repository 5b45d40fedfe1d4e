/*
 * Handles six clicks on the SettingActivity, one per kind: 0 and 1 open a HistoryDialog, 2
 * requests storage write permission, 3 runs a SettingCallback through Worker, 4 starts an update
 * check, and any other kind opens a LiveDialog.
 */
package app.handlers;

import android.view.View;

import com.zy.android.tv.R;
import com.zy.android.tv.ui.activity.SettingActivity;

import java.util.Objects;

import callback.FileCallback;
import com.permissionx.guolindev.PermissionX;
import dialog.HistoryDialog;
import dialog.LiveDialog;
import prefs.Prefs;
import update.Updater;
import app.support.Notifier;
import util.Worker;

public final class SettingClickListener2 implements View.OnClickListener {
    public final int kind;
    public final SettingActivity activity;

    public SettingClickListener2(SettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SettingActivity settingActivity = this.activity;
                Objects.requireNonNull(settingActivity);
                HistoryDialog historyDialog = new HistoryDialog(settingActivity);
                // The same type value (0 here, 1 in the next branch) is set on both the activity's
                // dialogType and the dialog, so the two agree on which list is open.
                settingActivity.dialogType = 0;
                historyDialog.type = 0;
                historyDialog.show();
                return;
            }
            case 1: {
                Objects.requireNonNull(activity);
                HistoryDialog historyDialog = new HistoryDialog(activity);
                activity.dialogType = 1;
                historyDialog.type = 1;
                historyDialog.show();
                return;
            }
            case 2: {
                Objects.requireNonNull(activity);
                // The permission result goes to FileCallback kind 13, which is given the activity.
                PermissionX.init(activity).permissions("android.permission.WRITE_EXTERNAL_STORAGE").request(new FileCallback(activity, 13));
                return;
            }
            case 3: {
                Objects.requireNonNull(activity);
                Worker.run(new SettingCallback(activity));
                return;
            }
            case 4: {
                Objects.requireNonNull(activity);
                Updater versionHelper = Updater.Loader.INSTANCE;
                Notifier.showToastResource(R.string.update_check);
                // The update pref is set to true before the Updater starts, just as
                // LongPressListener kind 2 does.
                Prefs.put("update", Boolean.TRUE);
                versionHelper.start(activity);
                return;
            }
            default: {
                Objects.requireNonNull(activity);
                LiveDialog liveDialog = new LiveDialog(activity);
                // fromSetting is set on the LiveDialog's adapter before show.
                liveDialog.adapter.fromSetting = true;
                liveDialog.show();
            }
        }
    }
}
