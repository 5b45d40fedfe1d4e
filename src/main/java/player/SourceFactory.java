package player;

import java.util.List;
import java.util.Map;

import media.SourceEntry;

/**
 * Makes the media sources the exo engine plays.
 */
public final class SourceFactory {

    /** A source for the address with its headers; format names its kind when the address does not. */
    public static SourceEntry create(Map<String, String> headers, String url, String subtitle, List<?> subtitles, Object drm, String format, int decode) {
        return new SourceEntry(url, headers, format);
    }
}
