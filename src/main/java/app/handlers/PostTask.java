package app.handlers;

import android.content.Context;

import app.support.Notifier;

import dialog.SimpleListDialog;

/**
 * Posted work on a view. Kind 2 shows the loading dialog on a screen; kind 12 scrolls the site list
 * to the home site.
 */
public final class PostTask implements Runnable {

    public final int kind;
    public final Object target;

    public PostTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                Notifier.showLoading((Context) target);
                return;
            }
            case 12: {
                SimpleListDialog dialog = (SimpleListDialog) target;
                dialog.binding.recycler.scrollToPosition(dialog.adapter.getSelected());
                return;
            }
        }
    }
}
