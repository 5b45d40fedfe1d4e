package config;

import com.bumptech.glide.f_2;
import com.zy.android.tv.App;
import com.zy.android.tv.R;

/**
 * Kind 0: no init config came and none is kept; the start reports it.
 */
public final class ConfigRunnable implements Runnable {

    public final f_2 callback;
    public final int kind;

    public ConfigRunnable(f_2 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) callback.B(App.instance.getString(R.string.init_failed));
    }
}
