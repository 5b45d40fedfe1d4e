// Stand-in for media3's RtspRequest: only what DispatchRunnable's case 8 reads, and the address it goes to.
package streaming;

import android.net.Uri;

import androidx.media3.exoplayer.rtsp.RtspHeaders;

public final class PendingRequest {

    public final Uri uri;
    public final int method;
    public final RtspHeaders headers;

    public PendingRequest(Uri uri, int method, RtspHeaders headers) {
        this.uri = uri;
        this.method = method;
        this.headers = headers;
    }
}
