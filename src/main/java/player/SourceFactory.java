package player;

import com.zy.android.tv.App;

import java.io.File;
import java.util.List;
import java.util.Map;

import media.SourceEntry;

import network.HttpManager;

import settings.Setting;

import storage.PlayerCache;

/**
 * Makes the media sources the exo engine plays. The factories behind them are made once, for the
 * HTTP stack of the exo_http setting and over the player's cache; a change of that setting drops
 * them.
 */
public final class SourceFactory {

    public static PlayerCache cache;
    public static Object httpFactory, dataFactory, cacheFactory, mediaFactory;

    /** A source for the address with its headers; format names its kind when the address does not. */
    public static SourceEntry create(Map<String, String> headers, String url, String subtitle, List<?> subtitles, Object drm, String format, int decode) {
        if (mediaFactory == null) {
            cache = new PlayerCache(new File(App.instance.getCacheDir(), "player"));
            httpFactory = Setting.getHttp() == 0 ? HttpManager.Holder.instance.client() : "system";
            dataFactory = httpFactory;
            cacheFactory = cache;
            mediaFactory = cacheFactory;
        }
        return new SourceEntry(url, headers, format);
    }
}
