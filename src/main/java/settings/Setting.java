package settings;

import prefs.Prefs;

/**
 * The user's settings, typed, over the app's store.
 */
public final class Setting {

    public static void put(String key, Object value) {
        Prefs.put(key, value);
    }

    public static String getString(String key) {
        return Prefs.get(key, "");
    }
}
