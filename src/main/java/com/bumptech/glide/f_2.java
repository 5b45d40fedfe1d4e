package com.bumptech.glide;

import android.util.Pair;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.zy.android.tv.App;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import net.Http;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import settings.Setting;

/**
 * The app's result callback (R8 merged it under this name): v0 is success without data, w0 success
 * with the answer, B an error. Subclasses override what they use. As the callback of an HTTP call it
 * hands a 2xx answer to w0 and anything else to B, on the main thread. The statics are the app's
 * small helpers.
 */
public abstract class f_2 implements Callback {

    public void v0() {
    }

    public void w0(String result) {
    }

    public void B(String msg) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        App.runOnMain(() -> {
            if (response.isSuccessful()) w0(body);
            else B(body);
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        App.runOnMain(() -> B(e.getMessage()));
    }

    /** What the ijk engine plays: the address with its headers. */
    public static Pair<String, Map<String, String>> R(Map<String, String> headers, String url) {
        return Pair.create(url, headers);
    }

    /** Posts the form to url with the headers and gives the answer's body; a failure throws. */
    public static String Q(String url, Headers headers, Map<String, String> params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) form.add(param.getKey(), param.getValue());
        Response response = Http.newCall(new Request.Builder().url(url).headers(headers).post(form.build()).build()).execute();
        if (!response.isSuccessful()) throw new IOException(url + ": " + response.code());
        return response.body().string();
    }

    /** How many cards a row of search results holds, by the card size. */
    public static int K() {
        return Math.max(3, 6 - Setting.getSize());
    }

    /** The view with this id under root, or null. */
    public static View D(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
