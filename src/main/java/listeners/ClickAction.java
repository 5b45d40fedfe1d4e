package listeners;

import android.view.View;

import dialog.InputDialog;
import dialog.X5WebViewDialog;

import payment.PaymentDialog;

import settings.Setting;

/**
 * A dialog's cancel. Kind 8 closes the payment dialog, 14 the push box; kind 21 keeps the system web view and closes the
 * X5 prompt.
 */
public final class ClickAction implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public ClickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 8 -> ((PaymentDialog) target).dialog.dismiss();
            case 14 -> ((InputDialog) target).dialog.dismiss();
            case 21 -> {
                X5WebViewDialog dialog = (X5WebViewDialog) target;
                Setting.putWebViewType(0);
                dialog.activity.binding.webViewText.setText(dialog.activity.webViewTypes[0]);
                dialog.dialog.dismiss();
            }
        }
    }
}
