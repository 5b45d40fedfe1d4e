package storage;

import java.io.File;

/**
 * The player's disk cache of what it plays, in a folder of its own.
 */
public final class PlayerCache {

    public final File folder;

    public PlayerCache(File folder) {
        this.folder = folder;
        folder.mkdirs();
    }

    /** Lets the cache go: its files are deleted. */
    public void release() {
        File[] files = folder.listFiles();
        if (files != null) for (File file : files) file.delete();
    }
}
