/*
 * Small HTTP server on a background daemon thread. start opens a ServerSocket once, and getUrl and
 * getAddress build the addresses a phone opens. serve answers each connection with a form page,
 * and first posts any url query parameter to the main thread as a CastEvent carrying the current
 * VodConfig. Connections are handled one at a time on that thread, and each is closed after its
 * reply.
 */
package server;

import android.net.Uri;

import com.zy.android.tv.App;

import config.VodConfig;

import event.CastEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's local HTTP server, for a phone on the same network: its page takes an address, which
 * "/action?url=…" pushes to the app to cast.
 */
public final class Server {

    public static final class Holder {
        public static final Server INSTANCE = new Server();
    }

    private ServerSocket socket;

    public synchronized void start() {
        // start is synchronized, and this check makes any call after a successful one return at
        // once.
        if (socket != null) return;
        try {
            // Port 0 lets the system pick a free port; getUrl reads it back through getLocalPort.
            socket = new ServerSocket(0);
        } catch (IOException e) {
            // socket stays null here, so a later start tries again.
            return;
        }
        Thread thread = new Thread(this::serve, "server");
        // A daemon thread does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    /** The server's address: local, or on the network. */
    public String getUrl(boolean local) {
        start();
        InetAddress address = InetAddress.getLoopbackAddress();
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Without local, the last non-loopback IPv4 address over all interfaces wins; with
                // local, the loopback address stays.
                for (InetAddress item : Collections.list(face.getInetAddresses())) if (!local && item instanceof Inet4Address && !item.isLoopbackAddress()) address = item;
            }
        } catch (IOException | NullPointerException ignored) {
            // Without a network only the local address is there.
        }
        return "http://" + address.getHostAddress() + ":" + socket.getLocalPort();
    }

    /** The page a phone opens to push to this screen. */
    public String getAddress(int type) {
        return getUrl(false) + "/?type=" + type;
    }

    private void serve() {
        while (true) {
            try (Socket client = socket.accept()) {
                String line = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8)).readLine();
                // A request line such as "GET /action?url=x HTTP/1.1" splits into the path with
                // its query as the second token; no line at all is read as "/".
                Uri uri = Uri.parse(line == null ? "/" : line.split(" ")[1]);
                String url = uri.getQueryParameter("url");
                // Every request gets the same form page, whether or not it carried a url.
                if (url != null) App.runOnMain(() -> EventBus.getDefault().post(new CastEvent(VodConfig.Loader.INSTANCE.getConfig(), url)));
                String page = "<form action=\"/action\"><input name=\"url\"><button>OK</button></form>";
                OutputStream out = client.getOutputStream();
                // Content-Length counts the page's UTF-8 bytes, and Connection: close matches the
                // socket that try-with-resources closes.
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/html; charset=utf-8\r\nContent-Length: " + page.getBytes(StandardCharsets.UTF_8).length + "\r\nConnection: close\r\n\r\n" + page).getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                // Once the server socket is closed the loop ends; any other IOException moves on
                // to the next client.
                if (socket.isClosed()) return;
            }
        }
    }
}
