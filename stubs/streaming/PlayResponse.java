// Stand-in for media3's RtspPlayResponse: the parts DispatchRunnable's case 8 builds it from.
package streaming;

import java.util.List;

public final class PlayResponse {

    public final int status;
    public final SessionTiming timing;
    public final List<TrackTiming> trackTimings;

    public PlayResponse(int status, SessionTiming timing, List<TrackTiming> trackTimings) {
        this.status = status;
        this.timing = timing;
        this.trackTimings = trackTimings;
    }
}
