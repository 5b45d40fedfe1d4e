package handler;

import java.io.File;

/**
 * Takes a downloaded file.
 */
public interface FileCallback {
    void onFile(File file);
}
