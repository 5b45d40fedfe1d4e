/*
 * Accepts files by visibility, type and extension. Hidden files are rejected unless showHidden is
 * set, and non-directories are rejected when directoriesOnly is set. With extensions null
 * everything else passes. Directories always pass, and a file passes when the text after its last
 * dot matches an entry, ignoring case.
 */
package filter;

import java.io.File;
import java.io.FileFilter;

public final class FileExtensionFilter implements FileFilter {
    public String[] extensions;
    public boolean showHidden = false;
    public boolean directoriesOnly = false;
    @Override
    public boolean accept(
            File file
    ) {
        if (!showHidden && file.isHidden()) {
            return false;
        } else if (directoriesOnly && !file.isDirectory()) {
            return false;
        }

        if (null == extensions) {
            return true;
        }

        if (file.isDirectory()) {
            return true;
        }

        int extensionIndex = file.getName().lastIndexOf(".");

        // For example, "Movie.MKV" gives ".MKV", then "MKV", which matches "mkv"; "a.tar.gz" gives
        // "gz".
        String currentExtension = extensionIndex >= 0 ? file.getName().substring(extensionIndex) : "";
        if (currentExtension.length() != 0) {
            currentExtension = currentExtension.substring(1);
        }
        for (String extension : extensions) {
            if (currentExtension.equalsIgnoreCase(extension)) {
                return true;
            }
        }

        return false;
    }

    /**
     * With no arguments the array is empty, so only directories are accepted.
     */
    public FileExtensionFilter(
            String... exts
    ) {
        this.extensions = exts;
    }


}
