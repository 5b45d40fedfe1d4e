package config;

import callback.BaseCallback;

import com.zy.android.tv.App;
import com.zy.android.tv.R;

/**
 * Kind 0: no init config came and none is kept; the start reports it.
 */
public final class ConfigRunnable implements Runnable {

    public final BaseCallback callback;
    public final int kind;

    public ConfigRunnable(BaseCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) callback.onError(App.instance.getString(R.string.init_failed));
    }
}
