package config;

import android.text.TextUtils;

import bean.Channel;
import bean.Group;
import bean.Live;

import callback.BaseCallback;

import com.zy.android.tv.App;
import com.zy.android.tv.db.AppDatabase;

import model.Config;

import net.Http;

/**
 * The live source in use: the playlist at the live config's address, in groups of channels. A
 * playlist is JSON (a Live), M3U (#EXTINF lines with group-title and tvg-logo) or text
 * ("group,#genre#" lines, then "name,url#url" lines). A group named "name_password" is hidden.
 */
public final class LiveConfig {

    public static final class Loader {
        public static final LiveConfig INSTANCE = new LiveConfig();
    }

    public Config config;
    public Live home;

    /** Forgets the loaded config and its playlist. */
    public void clear() {
        config = null;
        home = null;
    }

    /** Takes the stored live config, or a new empty one. */
    public void reset() {
        Config stored = AppDatabase.get().getConfigDao().findByType(1);
        config = stored == null ? Config.create(1) : stored;
    }

    public Live getHome() {
        return home == null ? new Live() : home;
    }

    /** Reads the playlist in the background, then reports on the main thread. */
    public void load(BaseCallback callback) {
        if (config == null) reset();
        App.runInBackground(() -> {
            try {
                home = parse(TextUtils.isEmpty(config.name) ? config.url : config.name, Http.newCall(config.url).execute().body().string());
                App.runOnMain(callback::onSuccess);
            } catch (Exception e) {
                App.runOnMain(() -> callback.onError(String.valueOf(e.getMessage())));
            }
        });
    }

    static Live parse(String name, String text) {
        Live live = text.trim().startsWith("{") ? App.instance.gson.fromJson(text, Live.class) : new Live();
        live.name = name;
        if (!live.groups.isEmpty()) return live;
        Group group = null;
        Channel extinf = null;
        for (String line : text.split("\r?\n")) {
            line = line.trim();
            if (line.startsWith("#EXTINF")) {
                extinf = new Channel(line.substring(line.lastIndexOf(',') + 1).trim());
                extinf.logo = attribute(line, "tvg-logo");
                group = group(live, attribute(line, "group-title"));
            } else if (extinf != null && !line.isEmpty() && !line.startsWith("#")) {
                extinf.urls.add(line);
                group.add(extinf);
                extinf = null;
            } else if (line.endsWith(",#genre#")) {
                group = group(live, line.substring(0, line.length() - 8));
            } else if (line.contains(",") && !line.startsWith("#")) {
                String[] parts = line.split(",", 2);
                Channel channel = new Channel(parts[0].trim());
                for (String url : parts[1].split("#")) channel.urls.add(url.trim());
                if (group == null) group = group(live, "");
                group.add(channel);
            }
        }
        return live;
    }

    private static Group group(Live live, String name) {
        for (Group group : live.groups) if (group.name.equals(name.split("_")[0])) return group;
        Group group = new Group(name.split("_")[0], name.contains("_"));
        if (group.hidden) group.pass = name.substring(name.indexOf('_') + 1);
        live.groups.add(group);
        return group;
    }

    private static String attribute(String line, String name) {
        int start = line.indexOf(name + "=\"");
        return start < 0 ? "" : line.substring(start + name.length() + 2, line.indexOf('"', start + name.length() + 2));
    }
}
