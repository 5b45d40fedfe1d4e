package tools;

import com.zy.android.tv.App;

/**
 * What the backend's requests carry.
 */
public final class Api {

    /** The app's id at the backend: its package name. */
    public static String appId() {
        return App.instance.getPackageName();
    }
}
