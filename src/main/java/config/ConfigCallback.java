package config;

import callback.BaseCallback;

/**
 * The init config is in: the start goes on.
 */
public final class ConfigCallback {

    public void onConfigLoaded(BaseCallback callback) {
        callback.onSuccess();
    }
}
