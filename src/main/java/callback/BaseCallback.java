package callback;

import com.zy.android.tv.App;

import java.io.IOException;
import java.util.Map;

import net.Http;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import settings.Setting;

/**
 * The app's result callback: onSuccess() is success without data, onSuccess(String) success with
 * the answer, onError an error. Subclasses override what they use. As the callback of an HTTP call it
 * hands a 2xx answer to onSuccess and anything else to onError, on the main thread. The statics are
 * the app's small helpers.
 */
public abstract class BaseCallback implements Callback {

    public void onSuccess() {
    }

    public void onSuccess(String result) {
    }

    public void onError(String msg) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        App.runOnMain(() -> {
            if (response.isSuccessful()) onSuccess(body);
            else onError(body);
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        App.runOnMain(() -> onError(e.getMessage()));
    }

    /** Posts the form to url with the headers and gives the answer's body; a failure throws. */
    public static String postForm(String url, Headers headers, Map<String, String> params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) form.add(param.getKey(), param.getValue());
        Response response = Http.newCall(new Request.Builder().url(url).headers(headers).post(form.build()).build()).execute();
        if (!response.isSuccessful()) throw new IOException(url + ": " + response.code());
        return response.body().string();
    }

    /** How many cards a row of search results holds, by the card size. */
    public static int getColumns() {
        return Math.max(3, 6 - Setting.getSize());
    }
}
