package app.handlers;

import com.zy.android.tv.ui.custom.CustomRecyclerView;

import dialog.SimpleListDialog;

/**
 * Posted work on a view. Kind 12 scrolls the site list to the home site.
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
            case 12: {
                SimpleListDialog dialog = (SimpleListDialog) target;
                ((CustomRecyclerView) dialog.binding.recycler).scrollToPosition(dialog.adapter.getSelected());
                return;
            }
        }
    }
}
