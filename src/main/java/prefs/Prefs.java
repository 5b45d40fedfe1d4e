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

    public static void remove(String key) {
        backend.delete(key);
    }
}
