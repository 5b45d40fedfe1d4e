// Stand-in for media3's SessionDescriptionParser: DispatchRunnable's case 8 only passes its result on, so the SDP text is kept as it is.
package streaming;

public final class SessionDescriptionParser {

    public static String parse(String sdp) {
        return sdp;
    }
}
