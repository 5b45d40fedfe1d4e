package store;

import java.util.HashMap;
import java.util.Map;

/**
 * The video blurbs found while the app runs, by video name.
 */
public final class BlurbStore {

    private static final Map<String, String> blurbs = new HashMap<>();

    public static void put(String name, String blurb) {
        blurbs.put(name, blurb);
    }

    public static String get(String name) {
        return blurbs.get(name);
    }
}
