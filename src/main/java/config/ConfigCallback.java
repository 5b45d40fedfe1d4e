package config;

import com.bumptech.glide.f_2;

/**
 * The init config is in: the start goes on.
 */
public final class ConfigCallback {

    public void onConfigLoaded(f_2 callback) {
        callback.v0();
    }
}
