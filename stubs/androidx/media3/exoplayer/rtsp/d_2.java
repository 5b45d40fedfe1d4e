// Stand-in for media3's RtspClient (R8 name d_2): only the fields and members DispatchRunnable's case 8 uses.
package androidx.media3.exoplayer.rtsp;

import android.net.Uri;
import android.util.SparseArray;

import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

import streaming.DescribeResponse;
import streaming.PendingRequest;
import streaming.PlayResponse;

public class d_2 {

    /** The connection's message channel: sends one message, given as its lines. */
    public interface Channel {
        void g(List<String> message);
    }

    public f_2.b_2 a;
    public String c;
    public final SparseArray<PendingRequest> g = new SparseArray<>();
    public final c_2 h = new c_2(this);
    public Uri i;
    public Channel j;
    /** The user info of the address, or null. */
    public String k;
    public String l;
    public long m;
    public Object n;
    public h_2.AuthInfo o;
    public int p = -1;
    public boolean r;

    /** Goes on with the next track's SETUP. */
    public void j() {
    }

    /** Would log the message. */
    public static void g(d_2 client, List<String> message) {
    }

    /** Reports the error to the session listener. */
    public static void b(d_2 client, Throwable error) {
        client.a.c(error.getMessage(), error);
    }

    /** MessageListener: hands the parsed responses on. */
    public static class b_2 {
        public final d_2 this$0;

        public b_2(d_2 client) {
            this$0 = client;
        }

        public void a(DescribeResponse response) {
        }

        public void b() {
        }

        public void c(PlayResponse response) {
        }
    }

    /** MessageSender: numbers the requests (CSeq) and keeps each one pending until its response. */
    public static class c_2 {
        public final d_2 this$0;
        public int a;
        private PendingRequest last;

        public c_2(d_2 client) {
            this$0 = client;
        }

        public PendingRequest a(int method, String sessionId, Map<String, String> headers, Uri uri) {
            e_2.a_2 builder = new e_2.a_2(this$0.c, sessionId, a++);
            headers.forEach((name, value) -> builder.b(List.of(name + ": " + value)));
            return new PendingRequest(uri, method, new e_2(builder));
        }

        /** Sends the last request again, under a new CSeq. */
        public void b() {
            c(a(last.method, this$0.l, ImmutableMap.of(), last.uri));
        }

        public void c(PendingRequest request) {
            this$0.g.put(Integer.parseInt(request.headers.b("CSeq")), request);
            last = request;
        }
    }
}
