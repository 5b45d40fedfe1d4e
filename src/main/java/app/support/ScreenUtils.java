/*
 * Static helpers that read strings, animations and display metrics through App.instance, so each
 * call needs that application instance to be set. dpToPx feeds QrCodes, and getString feeds
 * Notifier.
 */
package app.support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.AnimRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.StringRes;

import com.zy.android.tv.App;

/**
 * 屏幕工具类
 */
public final class ScreenUtils {

    public static Animation loadAnimation(@AnimRes int resId) {
        return AnimationUtils.loadAnimation(App.instance, resId);
    }

    public static DisplayMetrics getDisplayMetrics2() {
        return App.instance.getResources().getDisplayMetrics();
    }

    /**
     * Adds the navigation bar height to the width whenever the real display is wider than the
     * usable size.
     */
    public static int getFullWidth() {
        // widthPixels from the resources' metrics is the usable width.
        final DisplayMetrics outDisplayMetrics = getDisplayMetrics2();
        final Context context = App.instance;
        final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        final Point realSize = new Point();
        final Point outSize = new Point();

        display.getSize(outSize);
        display.getRealSize(realSize);

        // Only the x sizes are compared, so a navigation bar that shortens just the height adds
        // nothing.
        final boolean haveNavigationBar = realSize.x != outSize.x;
        int navigationBarHeight = 0;
        // 存在导航栏时加上系统导航栏的尺寸
        if (haveNavigationBar) {
            final Resources resources = context.getResources();
            // The system dimension is looked up by name; if the device lacks it, getIdentifier
            // returns 0 and getDimensionPixelSize throws Resources.NotFoundException. Example:
            // usable width 1794, real width 1920, bar size 126 gives 1794 + 126 = 1920.
            navigationBarHeight = resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height", "dimen", "android"));
        }
        return outDisplayMetrics.widthPixels + navigationBarHeight;
    }

    public static String getString(@StringRes int resId) {
        return App.instance.getString(resId);
    }

    public static String getFormattedString(@StringRes int resId, Object... arguments) {
        // Arguments fill the string's format placeholders, as in String.format.
        return App.instance.getString(resId, arguments);
    }

    public static String[] getStringArray2(@ArrayRes int resId) {
        return App.instance.getResources().getStringArray(resId);
    }

    public static int getScreenWidth() {
        final DisplayMetrics dm = getDisplayMetrics2();
        return dm.widthPixels;
    }

    public static int getScreenHeight() {
        final DisplayMetrics dm = getDisplayMetrics2();
        return dm.heightPixels;
    }

    public static int dpToPx(int dpValue) {
        // The float result is truncated toward zero: 10 dp at density 1.5 gives 15, while 3 dp
        // gives 4.5 and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getDisplayMetrics2());
    }
}
