/*
 * Receives the plan-list reply for a LiveActivity. On success it queues dismissLoading, then shows
 * a PlanDialog built from the user's money and the reply text, with the adapter source set to 0. A
 * null reply or an error shows a toast and finishes the activity, so the live screen closes when
 * no plan list is available.
 */
package app.handlers;

import callback.BaseCallback;

import com.zy.android.tv.App;
import com.zy.android.tv.ui.activity.LiveActivity;

import dialog.PlanDialog;
import app.support.Notifier;

public final class LiveMealCallback extends BaseCallback {
    public final LiveActivity activity;

    public LiveMealCallback(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String str) {// 获取套餐列表 回调
        App.runOnMain(Notifier::dismissLoading);
        if (str != null) {
            LiveActivity liveActivity = this.activity;
            PlanDialog msgDialog = new PlanDialog(liveActivity, liveActivity.userInfo.getMoney(), str); // 套餐对话弹窗
            msgDialog.adapter.source = 0;
            msgDialog.show();
        } else {
            Notifier.showToast("获取套餐列表为空" + str);
            this.activity.finish();
        }
    }

    @Override
    public final void onError(String str) {
        Notifier.showToast("获取套餐列表失败" + str);
        this.activity.finish();
    }
}
