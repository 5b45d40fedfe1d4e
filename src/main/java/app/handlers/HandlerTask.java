package app.handlers;

import config.VodConfig;

import dialog.ListDialog;

/**
 * Delayed work. Kind 1 loads the config again after a failed load; kind 10 focuses the parse in
 * use of a list dialog.
 */
public final class HandlerTask implements Runnable {

    public final int kind;
    public final Object target;

    public HandlerTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                HomeStartCallback callback = (HomeStartCallback) target;
                VodConfig.Loader.INSTANCE.load(new HomeStartCallback(callback.activity, ""), true);
                return;
            }
            case 10: {
                ListDialog dialog = (ListDialog) target;
                dialog.binding.recycler.scrollToPosition(dialog.adapter.getSelected());
                return;
            }
        }
    }
}
