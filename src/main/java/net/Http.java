/*
 * Makes OkHttp calls on HttpManager's shared client; the string form first builds a plain GET
 * request for the address.
 */
package net;

import network.HttpManager;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Requests through the app's HTTP client.
 */
public final class Http {

    public static Call newCall(String url) {
        return newCall(new Request.Builder().url(url).build());
    }

    public static Call newCall(Request request) {
        return HttpManager.Holder.instance.client().newCall(request);
    }
}
