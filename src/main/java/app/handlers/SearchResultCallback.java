/*
 * Turns a search-suggestion HTTP response into a list of strings for the SearchActivity. If the
 * keyword field is empty when the reply arrives, the response is closed and dropped. Otherwise the
 * body is parsed with SuggestParser, and DispatchRunnable kind 24 receives the list after 200 ms
 * through App.replaceDelayed.
 */
package app.handlers;

import callback.BaseCallback;

import com.zy.android.tv.App;
import com.zy.android.tv.ui.activity.SearchActivity;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import app.task.DispatchRunnable;
import model.SuggestParser;

public final class SearchResultCallback extends BaseCallback {
    public final SearchActivity activity;

    public SearchResultCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (this.activity.binding.keyword.getText().toString().trim().isEmpty()) {
            response.close();
            return;
        }
        List<String> list = SuggestParser.parse(response.body().string());
        App.replaceDelayed(new DispatchRunnable(this, list, 24), 200);
    }
}
