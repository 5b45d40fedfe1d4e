package app.handlers;

import settings.Setting;
import store.CustomConfig;

/**
 * Background work after a callback. Kind 0 keeps the home layout the new custom config names.
 */
public final class DelayedAction implements Runnable {

    public final int kind;
    public final Object target;

    public DelayedAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Setting.put("home_ui", CustomConfig.getInt("ui"));
                return;
            }
        }
    }
}
