package app.handlers;

import com.zy.android.tv.App;
import com.zy.android.tv.ui.activity.VideoActivity;

import app.support.Notifier;
import dialog.PackageDialog;
import loading.LoadingTasks;

/**
 * Handles the package list result for VideoActivity; the loading indicator is dismissed first, and
 * a null result or an error closes the activity.
 */
public final class PackageListCallback extends com.bumptech.glide.f_2 {

    public final VideoActivity activity;

    public PackageListCallback(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void w0(String result) {
        App.post(LoadingTasks.dismiss);
        if (result != null) {
            String money = activity.videoInfo.getMoney();
            PackageDialog dialog = new PackageDialog(activity, money, result);
            // The dialog starts at its first entry.
            dialog.config.index = 0;
            dialog.show();
        } else {
            Notifier.showToast("获取套餐列表为空" + result);
            activity.finish();
        }
    }

    @Override
    public final void B(String error) {
        Notifier.showToast("获取套餐列表失败" + error);
        activity.finish();
    }
}
