// Stand-in for Blankj utilcode 1.x (served only in versions without these members).
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {
    public static File getFileByPath(String path) {
        return path == null || path.trim().isEmpty() ? null : new File(path);
    }

    /** True when no file is left at the path. */
    public static boolean deleteFile(String path) {
        File file = getFileByPath(path);
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }
}
