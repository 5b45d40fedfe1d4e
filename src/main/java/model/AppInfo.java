/*
 * Holds a launchable app's shown label, package name and icon, all fixed by the constructor and
 * never changed.
 */
package model;

import android.graphics.drawable.Drawable;

/**
 * An installed app that can be launched.
 */
public final class AppInfo {

    public final String label;
    public final String packageName;
    public final Drawable icon;

    public AppInfo(String label, String packageName, Drawable icon) {
        this.label = label;
        this.packageName = packageName;
        this.icon = icon;
    }
}
