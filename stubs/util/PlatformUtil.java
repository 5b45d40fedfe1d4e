// Stand-in for media3's Util: the two members DispatchRunnable's cases 2-4, 8 and 11-13 use.
package util;

import android.os.Build;

import java.util.Locale;

public final class PlatformUtil {

    public static final int sdkInt = Build.VERSION.SDK_INT;

    public static String formatInvariant(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
