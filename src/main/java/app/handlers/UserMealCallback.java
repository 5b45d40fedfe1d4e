package app.handlers;

import callback.BaseCallback;

import com.zy.android.tv.App;
import com.zy.android.tv.ui.activity.UserActivity;

import dialog.PlanDialog;
import app.support.Notifier;

public final class UserMealCallback extends BaseCallback {
    public final UserActivity activity;

    public UserMealCallback(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String str) {// 获取套餐列表 回调
        // The loading dialog is dismissed on every call, a null list included.
        App.runOnMain(Notifier::dismissLoading);
        if (str != null) {
            UserActivity userActivity = this.activity;
            PlanDialog msgDialog = new PlanDialog(userActivity, userActivity.userInfo.getMoney(), str); // 套餐对话弹窗
            // This is the same dialog as on the live screen, but with source 1.
            msgDialog.adapter.source = 1;
            msgDialog.show();
        } else {
            // An empty list only shows a message here, and the activity stays open.
            Notifier.showToast("获取套餐列表为空");
        }
    }

    @Override
    public final void onError(String str) {
        // The loading dialog is dismissed before the message, and the activity is left open.
        App.runOnMain(Notifier::dismissLoading);
        Notifier.showToast("获取套餐列表失败" + str);
    }
}
