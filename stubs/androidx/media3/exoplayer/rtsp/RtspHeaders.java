// Stand-in for media3's RtspHeaders: parses header lines as DispatchRunnable's case 8 reads them.
package androidx.media3.exoplayer.rtsp;

import com.google.common.collect.ImmutableListMultimap;

import java.util.List;

public final class RtspHeaders {

    private static final List<String> NAMES = List.of("CSeq", "Location", "Public", "Range", "RTP-Info", "Session",
            "Transport", "User-Agent", "WWW-Authenticate");

    public final ImmutableListMultimap<String, String> namesAndValues;

    public RtspHeaders(Builder builder) {
        namesAndValues = builder.values.build();
    }

    /** The standard spelling of a known header name, else the name as given. */
    public static String convertToStandardHeaderName(String name) {
        for (String known : NAMES) {
            if (known.equalsIgnoreCase(name)) return known;
        }
        return name;
    }

    /** The last value of the header, or null. */
    public String get(String name) {
        List<String> values = namesAndValues.get(convertToStandardHeaderName(name));
        return values.isEmpty() ? null : values.get(values.size() - 1);
    }

    public static final class Builder {
        final ImmutableListMultimap.Builder<String, String> values = ImmutableListMultimap.builder();

        public Builder() {
        }

        public Builder(String userAgent, String sessionId, int cSeq) {
            values.put("CSeq", String.valueOf(cSeq));
            if (userAgent != null) values.put("User-Agent", userAgent);
            if (sessionId != null) values.put("Session", sessionId);
        }

        /** Adds "Name: value" lines. */
        public Builder addAll(List<String> lines) {
            for (String line : lines) {
                int colon = line.indexOf(':');
                values.put(convertToStandardHeaderName(line.substring(0, colon).trim()), line.substring(colon + 1).trim());
            }
            return this;
        }
    }
}
