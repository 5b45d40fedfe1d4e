// Stand-in for media3's RtspTrackTiming: the track addresses of an RTP-Info header, as DispatchRunnable's case 8 parses it.
package streaming;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import media.MediaParseException;

public final class TrackTiming {

    private static final Pattern URL = Pattern.compile("url=([^;]+)");

    public final Uri uri;

    public TrackTiming(Uri uri) {
        this.uri = uri;
    }

    /** One timing per entry; a relative url is taken under the session's address. */
    public static ImmutableList<TrackTiming> parseList(String rtpInfo, Uri sessionUri) throws MediaParseException {
        ImmutableList.Builder<TrackTiming> timings = ImmutableList.builder();
        for (String entry : rtpInfo.split(",")) {
            Matcher matcher = URL.matcher(entry);
            if (!matcher.find()) throw MediaParseException.forMalformedData("Invalid RTP-Info entry: " + entry, null);
            String url = matcher.group(1).trim();
            timings.add(new TrackTiming(url.contains("://") ? Uri.parse(url) : Uri.withAppendedPath(sessionUri, url)));
        }
        return timings.build();
    }
}
