// Stand-in for media3's RtspHeaders (R8 name e_2): parses header lines as DispatchRunnable's case 8 reads them.
package androidx.media3.exoplayer.rtsp;

import com.google.common.collect.ImmutableListMultimap;

import java.util.List;

public final class e_2 {

    private static final List<String> NAMES = List.of("CSeq", "Location", "Public", "Range", "RTP-Info", "Session",
            "Transport", "User-Agent", "WWW-Authenticate");

    public final ImmutableListMultimap<String, String> a;

    public e_2(a_2 builder) {
        a = builder.values.build();
    }

    /** The standard spelling of a known header name, else the name as given. */
    public static String a(String name) {
        for (String known : NAMES) {
            if (known.equalsIgnoreCase(name)) return known;
        }
        return name;
    }

    /** The last value of the header, or null. */
    public String b(String name) {
        List<String> values = a.get(a(name));
        return values.isEmpty() ? null : values.get(values.size() - 1);
    }

    /** Builder. */
    public static final class a_2 {
        final ImmutableListMultimap.Builder<String, String> values = ImmutableListMultimap.builder();

        public a_2() {
        }

        public a_2(String userAgent, String sessionId, int cSeq) {
            values.put("CSeq", String.valueOf(cSeq));
            if (userAgent != null) values.put("User-Agent", userAgent);
            if (sessionId != null) values.put("Session", sessionId);
        }

        /** Adds "Name: value" lines. */
        public a_2 b(List<String> lines) {
            for (String line : lines) {
                int colon = line.indexOf(':');
                values.put(a(line.substring(0, colon).trim()), line.substring(colon + 1).trim());
            }
            return this;
        }
    }
}
