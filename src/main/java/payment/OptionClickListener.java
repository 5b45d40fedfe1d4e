/*
 * A click on a payment option closes the payment dialog and asks the shared PayManager to pay,
 * passing kind straight through as the backend's way parameter.
 */
package payment;

import android.view.View;

import pay.PayManager;

/**
 * A way to pay: kind 0 Alipay, 1 WeChat.
 */
public final class OptionClickListener implements View.OnClickListener {

    public final PaymentDialog dialog;
    public final int kind;

    public OptionClickListener(PaymentDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dialog.dismiss();
        PayManager.Holder.INSTANCE.pay(kind);
    }
}
