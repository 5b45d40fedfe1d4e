package download;

import java.io.File;

/**
 * A finished download: the file and who takes it (ActionClickListener kind 1 hands it on). Nothing
 * in this program downloads files, so nothing creates one.
 */
public final class FileDownloader {
    public Object listener;
    public File file;
}
