package config;

import com.zy.android.tv.db.AppDatabase;

import model.Config;

/**
 * The live-source config in use.
 */
public final class LiveConfig {

    public static final class Loader {
        public static final LiveConfig INSTANCE = new LiveConfig();
    }

    public Config config;

    /** Forgets the loaded config. */
    public void clear() {
        config = null;
    }

    /** Takes the stored live config, or a new empty one. */
    public void reset() {
        Config stored = AppDatabase.get().getConfigDao().findByType(1);
        config = stored == null ? Config.create(1) : stored;
    }
}
