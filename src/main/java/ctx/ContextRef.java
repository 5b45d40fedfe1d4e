package ctx;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Keeps the app's base context, weakly.
 */
public final class ContextRef {

    public static final class Holder {
        public static final ContextRef instance = new ContextRef();
    }

    public WeakReference<Context> context;
}
