/*
 * Runs a payment step chosen by kind; any kind other than 15 makes run do nothing.
 */
package pay;

import android.app.Activity;

import app.task.DispatchRunnable;

import payment.PaymentDialog;

/**
 * Kind 15 opens the payment dialog for the manager's plan (DispatchRunnable 19).
 */
public final class PayRunnable implements Runnable {

    public final PayManager manager;
    public final Activity activity;
    public final int kind;

    public PayRunnable(PayManager manager, Activity activity, int kind) {
        this.manager = manager;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Each run builds a new PaymentDialog, so a second run shows a second dialog rather than
        // reusing the first.
        if (kind == 15) new DispatchRunnable(new PaymentDialog(), activity, 19).run();
    }
}
