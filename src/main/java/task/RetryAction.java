/*
 * Runnable that dispatches on kind: kind 27 calls onSuccess on its HomeStartupCallback target
 * again, and any other kind does nothing.
 */
package task;

import app.handlers.HomeStartupCallback;

/**
 * Retried work. Kind 27 starts the home screen's start-up again.
 */
public final class RetryAction implements Runnable {

    public final int kind;
    public final Object target;

    public RetryAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 27: {
                ((HomeStartupCallback) target).onSuccess();
                return;
            }
        }
    }
}
