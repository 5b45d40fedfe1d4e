package media;

import java.util.Map;

/**
 * Stand-in for a media3 media source: what the player would load (address, headers, format), with
 * nothing loaded.
 */
public class SourceEntry {

    public final String url;
    public final Map<String, String> headers;
    public final String format;

    public SourceEntry(String url, Map<String, String> headers, String format) {
        this.url = url;
        this.headers = headers;
        this.format = format;
    }
}
