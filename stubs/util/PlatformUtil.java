// Stand-in for media3's Util: the member DispatchRunnable's case 8 uses.
package util;

import java.util.Locale;

public final class PlatformUtil {

    public static String formatInvariant(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
