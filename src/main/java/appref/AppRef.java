package appref;

import android.app.Application;

/**
 * Keeps the running Application for code that has no context of its own.
 */
public final class AppRef {

    public static final class Holder {
        public static final AppRef instance = new AppRef();
    }

    public Application app;
}
