package settings;

import entity.Category;

import java.util.List;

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

    /** The home layout: 0 shows the rows, 1 the panel of the video in focus. */
    public static int getHomeUi() {
        return Prefs.get("home_ui", 0);
    }

    public static boolean isHomeHistory() {
        return Prefs.get("home_history", false);
    }

    /** Names the home buttons shown, "" when there are none. */
    public static String getKey(List<Category> buttons) {
        StringBuilder key = new StringBuilder();
        for (Category button : buttons) key.append(key.length() == 0 ? "" : ",").append(button.resId);
        return key.toString();
    }
}
