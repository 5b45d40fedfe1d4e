// Stand-in for media3's RtspDescribeResponse: the parts DispatchRunnable's case 8 builds it from.
package streaming;

import androidx.media3.exoplayer.rtsp.RtspHeaders;

public final class DescribeResponse {

    public final RtspHeaders headers;
    public final int status;
    public final String sessionDescription;

    public DescribeResponse(RtspHeaders headers, int status, String sessionDescription) {
        this.headers = headers;
        this.status = status;
        this.sessionDescription = sessionDescription;
    }
}
