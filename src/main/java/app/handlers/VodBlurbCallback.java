/*
 * Parses a vod-list JSON response to fill HomeActivity's home-fragment description. In exact-match
 * mode it finds the first item whose vod_name contains the keyword, then starts a second search by
 * that vod_id with false. Otherwise it takes the first item's vod_blurb, caches it in BlurbStore
 * under the keyword and shows it. A parse failure or an HTTP error shows the fixed fallback
 * message instead.
 */
package app.handlers;

import android.util.Log;

import com.zy.android.tv.ui.activity.HomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import http.TextCallback;
import response.HttpResult;
import store.BlurbStore;
import store.CustomConfig;

public final class VodBlurbCallback extends TextCallback {
    /**
     * This is the fallback description, used both by the catch block and by onError.
     */
    private static final String VOD_BLURB_MESSAGE = "\u83b7\u53d6\u5f71\u7247\u8be6\u60c5\u5931\u8d25,\u4f46\u8fd9\u5e76\u4e0d\u5f71\u54cd\u89c6\u9891\u64ad\u653e\u3002\u60a8\u53ef\u4ee5\u70b9\u51fb\u5f71\u7247\u8fdb\u5165\u89c6\u9891\u9875\u67e5\u770b\u6216\u53cd\u9988\u7ed9\u5ba2\u670d\u5904\u7406\u3002\u6211\u4eec\u5f88\u671f\u5f85\u6536\u5230\u60a8\u7684\u53cd\u9988\uff01\u611f\u8c22\u652f\u6301~~~";

    public final HomeActivity activity;
    public final boolean exactMatch;
    public final String keyword;

    public VodBlurbCallback(HomeActivity activity, boolean exactMatch, String keyword) {
        this.activity = activity;
        this.exactMatch = exactMatch;
        this.keyword = keyword;
    }

    @Override
    public void onSuccess(HttpResult<String> response) {
        String html = null;
        try {
            String jsonString = response.body;
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray listArray = jsonObject.getJSONArray("list");

            // If no vod_name contains the keyword, the loop ends with no follow-up search and the
            // description is left unchanged.
            if (exactMatch) {
                for (int i = 0; i < listArray.length(); i++) {
                    JSONObject item = listArray.getJSONObject(i);
                    if (item.getString("vod_name").contains(keyword)) {
                        int vod_id = item.getInt("vod_id");
                        // The follow-up URL is the vodblurb value from CustomConfig, with a
                        // built-in default, followed by a videolist query. The matched vod_id is
                        // passed separately, and only the first match is used.
                        HomeActivity.searchBlurb(activity, CustomConfig.getString("vodblurb", "https://api.tiankongapi.com/api.php/provide/vod") + "/?ac=videolist&ids=", String.valueOf(vod_id), false);
                        break;
                    }
                }
            } else {
                // An empty list makes getJSONObject(0) throw a JSONException, which goes to the
                // catch block and shows the fallback text.
                html = listArray.getJSONObject(0).getString("vod_blurb");
                BlurbStore.put(keyword, html);
                activity.getHomeFragment().setDescription(html);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("EventBus", "解析JSON时出错: " + e.getMessage());
            activity.getHomeFragment().setDescription(VOD_BLURB_MESSAGE);
        }
    }

    @Override
    public void onError(HttpResult<String> response) {
        // The error body is only logged; the user sees the fallback message.
        activity.getHomeFragment().setDescription(VOD_BLURB_MESSAGE);
        Log.d("EventBus", "错误: " + response.body);
    }
}
