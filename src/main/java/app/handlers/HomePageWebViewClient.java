/*
 * After each page load, runs a script in the activity's WebView that reads the content attribute
 * of the page's description meta tag and passes the result to a WebViewValueCallback wrapped in a
 * ValueCallbackAdapter.
 */
package app.handlers;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zy.android.tv.ui.activity.HomeActivity;

import web.ValueCallbackAdapter;

public final class HomePageWebViewClient extends WebViewClient {
    public final HomeActivity activity;

    public HomePageWebViewClient(HomeActivity activity) { this.activity = activity; }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The script runs in the activity's WebView, not in the view handed to this method, and
        // nothing runs while that field is null.
        final WebView webView = activity.webView;
        WebViewValueCallback callback = new WebViewValueCallback(this);
        if (webView != null) {
            // 注入 JavaScript 代码
            String script = "document.querySelector('meta[name=\"description\"]').getAttribute('content')";
            // 在 WebView 中运行脚本
            webView.evaluateJavascript(script, new ValueCallbackAdapter(callback));
        }
    }
}
