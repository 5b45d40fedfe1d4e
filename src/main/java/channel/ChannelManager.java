/*
 * Creates notification channels through the system NotificationManager, which is looked up once
 * from the given context.
 */
package channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Registers the app's notification channels; before API 26 there are none to register.
 */
public final class ChannelManager {

    public final NotificationManager manager;

    public ChannelManager(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void add(Channel channel) {
        // NotificationChannel and createNotificationChannel exist only from Android O (API 26), so
        // older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channel.id, channel.name, channel.importance));
        }
    }
}
