package pay;

import app.support.Notifier;

import com.bumptech.glide.f_2;
import com.zy.android.tv.bean.UserBean;
import com.zy.android.tv.bean.UserGroup;

import dialog.PlanDialog;

/**
 * The answer to a payment: the backend's message is shown; code 1 means paid and closes the plans.
 */
public final class PriceCallback extends f_2 {

    public final PlanDialog dialog;
    public final UserGroup.DataBean bean;
    public final int kind;

    public PriceCallback(PlanDialog dialog, UserGroup.DataBean bean, int kind) {
        this.dialog = dialog;
        this.bean = bean;
        this.kind = kind;
    }

    @Override
    public void w0(String result) {
        UserBean answer = UserBean.objectFromData(result);
        Notifier.showToast(answer == null ? result : answer.msg);
        if (answer != null && answer.getCode() == 1) dialog.dialog.dismiss();
    }

    @Override
    public void B(String msg) {
        Notifier.showToast(msg);
    }
}
