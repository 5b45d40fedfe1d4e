package config;

import android.text.TextUtils;

import bean.Site;

import callback.BaseCallback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zy.android.tv.App;
import com.zy.android.tv.R;

import java.util.ArrayList;
import java.util.List;

import loader.JarLoader;
import model.Config;
import net.Http;
import okhttp3.Response;
import python.PyLoader;
import script.JsLoader;

/**
 * The video-source config in use: its sites and the home site among them, parses, flags, rules,
 * ads, wallpaper and notice, read from the JSON at the config's address.
 */
public final class VodConfig {

    public static final class Loader {
        public static final VodConfig INSTANCE = new VodConfig();
    }

    public Config config = Config.create(0);
    public List<Site> sites = new ArrayList<>();
    public List<JsonElement> parses = new ArrayList<>();
    public List<String> flags = new ArrayList<>();
    public List<JsonElement> rules = new ArrayList<>();
    public List<String> ads = new ArrayList<>();
    /** The live sources the config names ("lives": name and url). */
    public List<Config> lives = new ArrayList<>();
    public JsonElement parse;
    public Site home;
    public String wall;
    public String notice;
    public JarLoader jarLoader;
    public PyLoader pyLoader;
    public JsLoader jsLoader;
    public boolean loadLive;

    public static int getCid() {
        return Loader.INSTANCE.config.id;
    }

    public Config getConfig() {
        return config;
    }

    /** The home site, or an empty one while none is loaded. */
    public Site getHome() {
        return home == null ? new Site() : home;
    }

    public void setHome(Site site) {
        home = site;
        config.home = site.key;
        config.save();
    }

    /** Switches to another stored config and loads it. */
    public void load(Config config, BaseCallback callback) {
        this.config = config;
        sites = new ArrayList<>();
        home = null;
        load(callback, true);
    }

    /**
     * Reads the config's address in the background, then reports on the main thread. With cache,
     * a failed request falls back to the text of the last load. An error answer fails with its
     * status; an empty address fails with an empty message (the home start then offers to restore
     * a backup, and the settings say the address is missing).
     */
    public void load(BaseCallback callback, boolean cache) {
        App.runInBackground(() -> {
            String error = "";
            String json = "";
            try {
                if (!TextUtils.isEmpty(config.url)) try (Response response = Http.newCall(config.url).execute()) {
                    if (response.isSuccessful()) json = response.body().string();
                    else error = App.instance.getString(R.string.config_status, response.code());
                }
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
            }
            if (TextUtils.isEmpty(json) && cache) json = config.json;
            if (TextUtils.isEmpty(json)) {
                String message = error;
                App.runOnMain(() -> callback.onError(message));
                return;
            }
            try {
                parse(JsonParser.parseString(json).getAsJsonObject());
                config.json = json;
                config.save();
                App.runOnMain(callback::onSuccess);
            } catch (RuntimeException e) {
                App.runOnMain(() -> callback.onError("配置解析失败"));
            }
        });
    }

    private void parse(JsonObject object) {
        Gson gson = App.instance.gson;
        sites = list(gson, object, "sites", new TypeToken<List<Site>>() {});
        parses = list(gson, object, "parses", new TypeToken<List<JsonElement>>() {});
        flags = list(gson, object, "flags", new TypeToken<List<String>>() {});
        rules = list(gson, object, "rules", new TypeToken<List<JsonElement>>() {});
        ads = list(gson, object, "ads", new TypeToken<List<String>>() {});
        wall = object.has("wallpaper") ? object.get("wallpaper").getAsString() : "";
        notice = object.has("notice") ? object.get("notice").getAsString() : "";
        lives = new ArrayList<>();
        for (JsonElement item : list(gson, object, "lives", new TypeToken<List<JsonElement>>() {})) {
            Config live = Config.create(1);
            live.name = item.getAsJsonObject().get("name").getAsString();
            live.url = item.getAsJsonObject().get("url").getAsString();
            lives.add(live);
        }
        parse = parses.isEmpty() ? null : parses.get(0);
        home = sites.isEmpty() ? null : sites.get(0);
        for (Site site : sites) if (site.key.equals(config.home)) home = site;
    }

    private static <T> List<T> list(Gson gson, JsonObject object, String name, TypeToken<List<T>> type) {
        List<T> list = object.has(name) ? gson.fromJson(object.get(name), type.getType()) : null;
        return list == null ? new ArrayList<>() : list;
    }
}
