package dns;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

/**
 * The "doh" setting, a DNS-over-HTTPS server as JSON: {"url": "https://…/dns-query", "ips": ["…"]},
 * the ips being the server's own addresses. Empty, or malformed, it names none.
 */
public final class DohConfig {

    public String url = "";
    public List<String> ips = new ArrayList<>();

    public static DohConfig parse(String json) {
        try {
            DohConfig config = new Gson().fromJson(json, DohConfig.class);
            return config == null ? new DohConfig() : config;
        } catch (JsonParseException e) {
            return new DohConfig();
        }
    }
}
