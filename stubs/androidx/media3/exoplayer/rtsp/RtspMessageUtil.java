// Stand-in for media3's RtspMessageUtil: the start-line, method and header parsing DispatchRunnable's case 8 calls.
package androidx.media3.exoplayer.rtsp;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import media.MediaParseException;

/**
 * Parses RTSP start lines, method names and Session, Public and WWW-Authenticate headers into the
 * codes and small values the client reads.
 */
public final class RtspMessageUtil {

    /** Request line: method, then URI. */
    public static final Pattern REQUEST_LINE_PATTERN = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    /** Status line: status code, then reason. */
    public static final Pattern STATUS_LINE_PATTERN = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    public static final String CRLF = "\r\n";

    private static final List<String> METHODS = List.of("ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE",
            "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN");
    private static final Pattern SESSION = Pattern.compile("([\\w$\\-.+]+)(?:;\\s?timeout=(\\d+))?");

    /** The method's code, 1 (ANNOUNCE) to 12 (TEARDOWN). */
    public static int parseMethodString(String method) {
        int index = METHODS.indexOf(method);
        if (index < 0) throw new IllegalArgumentException("Unknown RTSP method: " + method);
        return index + 1;
    }

    public static String toMethodString(int method) {
        return METHODS.get(method - 1);
    }

    /** The methods of a Public header; none for a missing one. */
    public static List<Integer> parsePublicHeader(String header) {
        return header == null ? ImmutableList.of()
                : Arrays.stream(header.split(",\\s?")).map(RtspMessageUtil::parseMethodString).collect(ImmutableList.toImmutableList());
    }

    /** A Session header: id, then timeout (60 s unless given, in seconds). */
    public static RtspSessionHeader parseSessionHeader(String header) throws MediaParseException {
        Matcher matcher = SESSION.matcher(header);
        if (!matcher.matches()) throw MediaParseException.forMalformedData("Invalid Session header: " + header, null);
        String timeout = matcher.group(2);
        return new RtspSessionHeader(matcher.group(1), timeout == null ? 60_000 : Long.parseLong(timeout) * 1000);
    }

    public static String parseUserInfo(Uri uri) {
        // Returns the raw user-info string, whereas media3 returns a parsed username-and-password
        // object.
        return uri.getUserInfo();
    }

    /** A WWW-Authenticate challenge: Basic gives mechanism 1, Digest 2. */
    public static RtspAuthenticationInfo parseWwwAuthenticateHeader(String header) throws MediaParseException {
        // Only the scheme is read; media3 also takes the realm, nonce and opaque values from the
        // challenge.
        String scheme = header.split(" ", 2)[0];
        if (scheme.equalsIgnoreCase("Basic")) return new RtspAuthenticationInfo(1);
        if (scheme.equalsIgnoreCase("Digest")) return new RtspAuthenticationInfo(2);
        throw MediaParseException.forMalformedData("Invalid WWW-Authenticate header: " + header, null);
    }

    public static Uri removeUserInfo(Uri uri) {
        if (uri.getUserInfo() == null) return uri;
        String authority = uri.getEncodedAuthority();
        return uri.buildUpon().encodedAuthority(authority.substring(authority.indexOf('@') + 1)).build();
    }

    public static final class RtspSessionHeader {
        public final String sessionId;
        public final long timeoutMs;

        public RtspSessionHeader(String sessionId, long timeoutMs) {
            this.sessionId = sessionId;
            this.timeoutMs = timeoutMs;
        }
    }

    public static final class RtspAuthenticationInfo {
        public final int authenticationMechanism;

        public RtspAuthenticationInfo(int authenticationMechanism) {
            this.authenticationMechanism = authenticationMechanism;
        }
    }
}
