package payment;

import androidx.appcompat.app.AlertDialog;

import databinding.TextPanelBinding;

/**
 * The way to pay for a plan: DispatchRunnable 19 builds and shows it.
 */
public final class PaymentDialog {

    public TextPanelBinding binding;
    public AlertDialog dialog;
}
