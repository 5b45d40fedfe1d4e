/*
 * Receives the plan-list request result for VideoActivity. The loading indicator is dismissed
 * through App.runOnMain. A non-null result then opens a PlanDialog built from the user's money and
 * the result, with the adapter source set to 0. A null result or an error shows a toast and
 * finishes the activity.
 */
package app.handlers;

import callback.BaseCallback;

import com.zy.android.tv.App;
import com.zy.android.tv.ui.activity.VideoActivity;

import app.support.Notifier;
import dialog.PlanDialog;

public final class PackageListCallback extends BaseCallback {

    public final VideoActivity activity;

    public PackageListCallback(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String result) {
        App.runOnMain(Notifier::dismissLoading);
        if (result != null) {
            String money = activity.userInfo.getMoney();
            PlanDialog dialog = new PlanDialog(activity, money, result);
            dialog.adapter.source = 0;
            dialog.show();
        } else {
            Notifier.showToast("获取套餐列表为空" + result);
            activity.finish();
        }
    }

    @Override
    public final void onError(String error) {
        Notifier.showToast("获取套餐列表失败" + error);
        activity.finish();
    }
}
