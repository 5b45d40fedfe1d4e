/*
 * Holds the wallpaper Config in one shared Loader instance; config() replaces it, and it starts
 * null.
 */
package config;

import model.Config;

/**
 * The wallpaper config in use.
 */
public final class WallConfig {

    public static final class Loader {
        public static final WallConfig INSTANCE = new WallConfig();
    }

    public Config config;

    public void config(Config config) {
        this.config = config;
    }
}
