package widget;

import config.LiveConfig;

import dialog.LiveDialog;

/**
 * Posted work on a dialog's list. Kind 5 scrolls the live sources to the one in use.
 */
public final class ScrollAction implements Runnable {

    public final Object target;
    public final int kind;

    public ScrollAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 5) return;
        LiveDialog dialog = (LiveDialog) target;
        int position = 0;
        for (int i = 0; i < dialog.adapter.items.size(); i++) if (dialog.adapter.items.get(i).url.equals(LiveConfig.Loader.INSTANCE.config.url)) position = i;
        dialog.binding.recycler.scrollToPosition(position);
    }
}
