package store;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.Prefs;

/**
 * The backend's custom config, kept as JSON under "custom_config"; a missing key, or a malformed
 * config, reads as the default.
 */
public final class CustomConfig {

    public static boolean getBoolean(String key) {
        return json().optBoolean(key);
    }

    public static int getInt(String key) {
        return json().optInt(key);
    }

    public static String getString(String key, String defaultValue) {
        return json().optString(key, defaultValue);
    }

    private static JSONObject json() {
        try {
            return new JSONObject(Prefs.get("custom_config", "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
