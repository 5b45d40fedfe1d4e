package channel;

import android.app.NotificationManager;

/**
 * A notification channel of the app: the caller names it.
 */
public final class Channel {

    public String id = "default";
    public String name;
    public int importance = NotificationManager.IMPORTANCE_DEFAULT;
}
