package http;

import com.zy.android.tv.App;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import response.HttpResult;

/**
 * Callback of a request for text, called on the main thread: onSuccess with a 2xx answer, onError
 * with any other answer, or with the failure's message when none came.
 */
public abstract class TextCallback implements Callback {

    public abstract void onSuccess(HttpResult<String> response);

    public abstract void onError(HttpResult<String> response);

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        HttpResult<String> result = new HttpResult<>(response.body().string());
        App.runOnMain(() -> {
            if (response.isSuccessful()) onSuccess(result);
            else onError(result);
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        HttpResult<String> result = new HttpResult<>(e.getMessage());
        App.runOnMain(() -> onError(result));
    }
}
