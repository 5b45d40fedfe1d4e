package plugin;

import android.content.Context;

/**
 * Holds the context of a loaded plug-in; App answers package lookups from it in plugin mode.
 */
public final class PluginManager {

    public static final class Holder {
        public static final PluginManager instance = new PluginManager();
    }

    public Context plugin;

    public Context getPlugin() {
        return plugin;
    }
}
