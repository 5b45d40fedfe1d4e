package tools;

import android.text.TextUtils;

import com.zy.android.tv.App;
import com.zy.android.tv.R;

import crypto.CryptoUtil;

import prefs.Prefs;

/**
 * The backend's addresses and what its requests carry.
 */
public final class Api {

    /** The app's id at the backend: its package name. */
    public static String appId() {
        return App.instance.getPackageName();
    }

    /** What a request signs: the digest of the text with the app's key. */
    public static String sign(String text) {
        return CryptoUtil.digest(text + App.instance.getString(R.string.app_key));
    }

    /**
     * The backend address joined with the path. The address is admin_url, which this build never
     * decodes, or else the "api_url" setting.
     */
    public static String buildUrl(String path) {
        String base = Prefs.get("admin_url", "");
        if (TextUtils.isEmpty(base)) base = Prefs.get("api_url", "");
        return (base.endsWith("/") ? base : base + "/") + (path.startsWith("/") ? path.substring(1) : path);
    }
}
