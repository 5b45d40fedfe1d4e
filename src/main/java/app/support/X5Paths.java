/*
 * Resolves the X5 package file by name through AppFiles.
 */
package app.support;

import java.io.File;

import storage.AppFiles;

public final class X5Paths {
    public static File getTbsApkFile() {
        return AppFiles.getFile("x5.tbs.apk");
    }
}
