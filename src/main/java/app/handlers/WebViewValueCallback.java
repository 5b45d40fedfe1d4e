/*
 * Receives a page title from the owning web view client. It either caches the title as the blurb
 * for the activity's keyword and shows it as the home description, or falls back to a blurb
 * search.
 */
package app.handlers;

import com.tencent.smtt.sdk.ValueCallback;
import com.zy.android.tv.ui.activity.HomeActivity;

import store.BlurbStore;
import store.CustomConfig;

public final class WebViewValueCallback implements ValueCallback {
    public final HomePageWebViewClient owner;

    public WebViewValueCallback(HomePageWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveValue(Object result) {
        String title = ((String) result);
        if (title != null) title = title.replaceAll("\"", "");
        // After double quotes are stripped, a null or empty title, or one containing the fixed
        // marker text, triggers a search. That search uses the configured blurb source with a wd
        // query parameter appended.
        if (title == null || title.isEmpty() || title.contains("百度百科")) {
            title = CustomConfig.getString("vodblurb", "https://api.tiankongapi.com/api.php/provide/vod") + "/?wd=";
            HomeActivity.searchBlurb(owner.activity, title, owner.activity.keyword, true);
        } else {
            BlurbStore.put(owner.activity.keyword, title);
            owner.activity.getHomeFragment().setDescription(title);
        }
    }
}
