package app.handlers;

import callback.BaseCallback;

import com.zy.android.tv.ui.activity.VideoActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The words of the video's name: the name and its words list the related searches.
 */
public final class WordsCallback extends BaseCallback {

    public final VideoActivity activity;
    public final String name;

    public WordsCallback(VideoActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onSuccess(String result) {
        activity.keywordAdapter.clear();
        activity.keywordAdapter.add(name);
        try {
            JSONArray words = new JSONObject(result).getJSONObject("data").getJSONArray("words");
            for (int i = 0; i < words.length(); i++) activity.keywordAdapter.add(words.getJSONObject(i).getString("word"));
        } catch (JSONException ignored) {
            // Without words only the name is listed.
        }
    }
}
