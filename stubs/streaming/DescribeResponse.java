// Stand-in for media3's RtspDescribeResponse: the parts DispatchRunnable's case 8 builds it from.
package streaming;

import androidx.media3.exoplayer.rtsp.e_2;

public final class DescribeResponse {

    public final e_2 headers;
    public final int status;
    public final String sessionDescription;

    public DescribeResponse(e_2 headers, int status, String sessionDescription) {
        this.headers = headers;
        this.status = status;
        this.sessionDescription = sessionDescription;
    }
}
