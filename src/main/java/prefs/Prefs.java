package prefs;

import com.orhanobut.hawk.HawkFacade;

/**
 * The app's key-value store (settings, caches, the session), kept by Hawk. App.onCreate sets the
 * backend before anything reads it.
 */
public final class Prefs {

    public static HawkFacade backend;

    /** A null value removes the key. */
    public static void put(String key, Object value) {
        backend.put(key, value);
    }

    public static <T> T get(String key, T defaultValue) {
        return backend.get(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return get(key, defaultValue);
    }

    public static boolean contains(String key) {
        return backend.contains(key);
    }

    public static void remove(String key) {
        backend.delete(key);
    }
}
