package storage;

import com.zy.android.tv.App;

import java.io.File;

/**
 * Files the app keeps in its own files folder.
 */
public final class AppFiles {

    public static File getFile(String name) {
        return new File(App.instance.getFilesDir(), name);
    }
}
