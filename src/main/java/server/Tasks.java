package server;

import com.zy.android.tv.App;

import java.io.File;

/**
 * Work confirmed in a dialog that runs away from the main thread.
 */
public final class Tasks {

    /** Empties the app's cache folder. */
    public static final Runnable job = () -> delete(App.instance.getCacheDir(), false);

    private static void delete(File file, boolean self) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child, true);
        if (self) file.delete();
    }
}
