package model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.zy.android.tv.db.AppDatabase;

/**
 * A config the user entered: its address and, once loaded, its text. Type 0 is a video-source
 * config, 1 a live one, 2 a wallpaper one; the newest of a type is the one in use.
 */
@Entity
public class Config {

    @PrimaryKey(autoGenerate = true)
    public int id;
    public int type;
    public long time;
    public String url = "";
    public String name = "";
    public String json = "";
    /** Key of the chosen home site (type 0). */
    public String home = "";

    public static Config create(int type) {
        Config config = new Config();
        config.type = type;
        return config;
    }

    /** The video-source config in use, or a new empty one. */
    public static Config vod() {
        Config config = AppDatabase.get().getConfigDao().findByType(0);
        return config == null ? create(0) : config;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public boolean isEmpty() {
        return url == null || url.isEmpty();
    }

    public void delete() {
        AppDatabase.get().getConfigDao().delete(this);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Config && ((Config) other).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return name.isEmpty() ? url : name;
    }

    /** Stores the config as the newest of its type. */
    public Config save() {
        time = System.currentTimeMillis();
        if (id == 0) id = (int) AppDatabase.get().getConfigDao().insert(this);
        else AppDatabase.get().getConfigDao().update(this);
        return this;
    }
}
