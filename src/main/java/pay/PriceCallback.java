/*
 * Ties a plan to its payment request: PayManager.pay reads bean.id from the callback it holds and
 * enqueues that same object, so the backend's answer comes back here, where the plan dialog can be
 * closed.
 */
package pay;

import app.support.Notifier;

import callback.BaseCallback;

import com.zy.android.tv.bean.UserBean;
import com.zy.android.tv.bean.UserGroup;

import dialog.PlanDialog;

/**
 * The answer to a payment: the backend's message is shown; code 1 means paid and closes the plans.
 */
public final class PriceCallback extends BaseCallback {

    public final PlanDialog dialog;
    public final UserGroup.DataBean bean;
    public final int kind;

    public PriceCallback(PlanDialog dialog, UserGroup.DataBean bean, int kind) {
        this.dialog = dialog;
        this.bean = bean;
        this.kind = kind;
    }

    @Override
    public void onSuccess(String result) {
        // An answer UserBean cannot parse is shown as raw text, and any code other than 1 leaves
        // the plans open.
        UserBean answer = UserBean.objectFromData(result);
        Notifier.showToast(answer == null ? result : answer.msg);
        if (answer != null && answer.getCode() == 1) dialog.dialog.dismiss();
    }

    @Override
    public void onError(String msg) {
        // A failed request only shows its message; the plans stay open so another way can be
        // tried.
        Notifier.showToast(msg);
    }
}
