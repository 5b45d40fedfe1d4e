// Stand-in for media3's RtspSessionTiming: the start of a Range header, as DispatchRunnable's case 8 parses it.
package streaming;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import media.MediaParseException;

public final class SessionTiming {

    public static final SessionTiming DEFAULT = new SessionTiming(0);
    private static final Pattern NPT = Pattern.compile("npt=([.\\d]+|now)-([.\\d]*)");

    public final long startTimeMs;

    public SessionTiming(long startTimeMs) {
        this.startTimeMs = startTimeMs;
    }

    public static SessionTiming parse(String range) throws MediaParseException {
        Matcher matcher = NPT.matcher(range);
        if (!matcher.matches()) throw MediaParseException.forMalformedData("Invalid Range header: " + range, null);
        String start = matcher.group(1);
        // The end time is matched but dropped in this stub, whereas media3's RtspSessionTiming
        // also keeps a stop time.
        return new SessionTiming(start.equals("now") ? 0 : (long) (Double.parseDouble(start) * 1000));
    }
}
