package settings;

import android.text.format.DateFormat;
import android.widget.TextView;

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

    /** The card size, an index of the size names: bigger cards, fewer in a row. */
    public static int getSize() {
        return Prefs.get("size", 0);
    }

    /** The home layout: 0 shows the rows, 1 the panel of the video in focus. */
    public static int getHomeUi() {
        return Prefs.get("home_ui", 0);
    }

    public static boolean isHomeHistory() {
        return Prefs.get("home_history", false);
    }

    /** Shows the time on the clock widget. */
    public static void refresh(TextView clock) {
        clock.setText(DateFormat.format("HH:mm:ss", System.currentTimeMillis()));
    }

    public static boolean isDanmu() {
        return Prefs.get("danmu", false);
    }

    public static boolean isIncognito() {
        return Prefs.get("incognito", false);
    }

    public static float getPlaySpeed() {
        return Prefs.get("play_speed", 1.0f);
    }

    /** The player engine: 0 exo, 1 ijk. */
    public static int getPlayer() {
        return Prefs.get("player", 0);
    }

    /** 0 plays the address as the site gives it, 1 through the config's parse. */
    public static int getPlayMode() {
        return Prefs.get("play_mode", 0);
    }

    /** The player's render surface for the decoder in use: 0 a surface view, 1 a texture view. */
    public static int getRender() {
        return getRender(getDecode());
    }

    public static int getRender(int decode) {
        return Prefs.get("render_" + decode, 0);
    }

    public static void putRender(int decode, int render) {
        Prefs.put("render_" + decode, render);
    }

    /** 0 hardware, 1 software decoding. */
    public static int getDecode() {
        return Prefs.get("decode", 0);
    }

    public static void putDecode(int decode) {
        Prefs.put("decode", decode);
    }

    /** The player's HTTP stack: 0 the app's client, 1 the system's. */
    public static int getHttp() {
        return Prefs.get("exo_http", 0);
    }

    public static boolean isCaption() {
        return Prefs.get("caption", false);
    }

    public static int getFlag() {
        return Prefs.get("flag", 0);
    }

    public static String getInputText() {
        return Prefs.get("input_text", "");
    }

    public static int getSmallWindowBackKey() {
        return Prefs.get("small_window_back_key", 0);
    }

    public static boolean isHomeSiteLock() {
        return Prefs.get("home_site_lock", false);
    }

    public static int getQuality() {
        return Prefs.get("quality", 0);
    }

    public static boolean isAggregatedSearch() {
        return Prefs.get("aggregated_search", false);
    }

    /** 0 the system's web view, 1 X5. */
    public static int getWebViewType() {
        return Prefs.get("webview_type", 0);
    }

    public static void putWebViewType(int type) {
        Prefs.put("webview_type", type);
    }

    public static int getEpisode() {
        return Prefs.get("episode", 0);
    }

    public static int getFullscreenMenuKey() {
        return Prefs.get("fullscreen_menu_key", 0);
    }

    public static boolean isDanmuLoad() {
        return Prefs.get("danmu_load", false);
    }

    public static int getDanmuSpeed() {
        return Prefs.get("danmu_speed", 0);
    }

    public static float getDanmuSize() {
        return Prefs.get("danmu_size", 1.0f);
    }

    public static float getDanmuAlpha() {
        return Prefs.get("danmu_alpha", 1.0f);
    }

    public static float getDanmuLine() {
        return Prefs.get("danmu_line", 3.0f);
    }

    /** The player's scale, an index of select_scale. */
    public static int getScale() {
        return Prefs.get("scale", 0);
    }

    /** The episode list layout: 0 a row, else a grid. */
    public static int getLayout() {
        return Prefs.get("layout", 0);
    }

    /** The size of the danmu and subtitle text, 14 to 48. */
    public static int getTextSize() {
        return Prefs.get("text_size", 16);
    }

    public static void putTextSize(int size) {
        Prefs.put("text_size", size);
    }

    /** What the player's overlay shows: 0 nothing, 1 the time, 2 the time and the progress. */
    public static int getDisplay() {
        return Prefs.get("display", 0);
    }

    public static void putDisplay(int display) {
        Prefs.put("display", display);
    }

    /** Names the home buttons shown, "" when there are none. */
    public static String getKey(List<Category> buttons) {
        StringBuilder key = new StringBuilder();
        for (Category button : buttons) key.append(key.length() == 0 ? "" : ",").append(button.resId);
        return key.toString();
    }
}
