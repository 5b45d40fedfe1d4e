/*
 * Holds one lazily built OkHttpClient shared through Holder.instance, plus the proxy and DNS it
 * uses. setProxy only swaps the proxy field, which the static selector reads on every connection,
 * so the client is kept; setDoh swaps the resolver and drops the client so the next client() call
 * builds a new one. Every request passes toHost, which may send it to another host before it goes
 * out.
 */
package network;

import android.net.Uri;
import android.text.TextUtils;

import dns.DohConfig;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.dnsoverhttps.DnsOverHttps;

import prefs.Prefs;

/**
 * The app's HTTP client, with the proxy and DNS-over-HTTPS of the settings. The "hosts" setting
 * (lines "name=http://host:port") sends the requests for a named host to another address.
 */
public final class HttpManager {

    /**
     * The holder class defers creating the instance until first use, and class loading makes that
     * creation happen once.
     */
    public static final class Holder {
        public static final HttpManager instance = new HttpManager();
    }

    /** Every connection goes through the proxy of the "proxy" setting, or direct while it is unset. */
    public static final ProxySelector proxySelector = new ProxySelector() {
        @Override
        public List<Proxy> select(URI uri) {
            // Reading the field on each call is what lets setProxy take effect on a client that is
            // already built.
            return List.of(Holder.instance.proxy);
        }

        // Nothing is recorded on a failed connection here; the selector keeps returning the same
        // proxy.
        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    };

    public Proxy proxy = Proxy.NO_PROXY;
    public Dns dns = Dns.SYSTEM;
    public OkHttpClient client;

    /** "http://host:port" or "socks5://host:port"; anything without a host and port means direct. */
    public void setProxy(String url) {
        Uri uri = Uri.parse(url);
        Proxy.Type type = url.startsWith("socks") ? Proxy.Type.SOCKS : Proxy.Type.HTTP;
        proxy = uri.getHost() == null || uri.getPort() < 0 ? Proxy.NO_PROXY : new Proxy(type, InetSocketAddress.createUnresolved(uri.getHost(), uri.getPort()));
    }

    public void setDoh(DohConfig doh) {
        // An empty or null DoH url falls back to the system resolver.
        if (TextUtils.isEmpty(doh.url)) {
            dns = Dns.SYSTEM;
        } else {
            // DoH queries run on their own new OkHttpClient, not this manager's, so they bypass
            // its proxy selector and host rewriting.
            DnsOverHttps.Builder builder = new DnsOverHttps.Builder().client(new OkHttpClient()).url(HttpUrl.get(doh.url));
            List<InetAddress> hosts = new ArrayList<>();
            // Bootstrap addresses let the DoH server's own name resolve without system DNS; an
            // entry getByName rejects is skipped, and with none left the builder gets no bootstrap
            // list.
            for (String ip : doh.ips) {
                try {
                    hosts.add(InetAddress.getByName(ip));
                } catch (UnknownHostException ignored) {
                }
            }
            dns = (hosts.isEmpty() ? builder : builder.bootstrapDnsHosts(hosts)).build();
        }
        // The resolver is built into the client, so dropping the client makes client() rebuild it
        // with the new dns.
        client = null;
    }

    public OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().proxySelector(proxySelector).dns(dns).addInterceptor(HttpManager::toHost).build();
        }
        return client;
    }

    private static Response toHost(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The setting is read on every request, so edits apply without rebuilding the client;
        // lines without "=" or with a target HttpUrl cannot parse are skipped.
        for (String line : Prefs.get("hosts", "").split("\n")) {
            String[] host = line.trim().split("=", 2);
            HttpUrl to = host.length == 2 ? HttpUrl.parse(host[1]) : null;
            if (to != null && host[0].equals(request.url().host())) {
                request = request.newBuilder().url(request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build()).build();
                break;
            }
        }
        return chain.proceed(request);
    }
}
