/*
 * Checks for files and deletes them, clearing a directory's contents depth-first before the
 * directory itself.
 */
package util;

import java.io.File;

public class FileUtils {
    public static boolean isExist(File file) {
        return file != null && file.exists();
    }

    /**
     * Deletes the file, or the directory with everything in it.
     */
    public static boolean delete(File file) {
        if (!isExist(file)) {
            return false;
        }
        File[] children = file.listFiles();
        // listFiles gives null for a plain file or an unreadable directory, so the loop is skipped
        // and only the file itself is deleted.
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
