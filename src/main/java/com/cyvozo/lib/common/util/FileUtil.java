/*
 * Picks the app's storage folder, measures folders by walking them recursively, and deletes folder
 * trees bottom-up. getFolderSize and the private delete both recurse through listFiles, which
 * returns null for plain files and unreadable folders, so those are treated as leaves. formatSize
 * turns a byte count into a two-decimal string with a unit.
 */
package com.cyvozo.lib.common.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * App folders and their sizes.
 */
public class FileUtil {

    /**
     * External files dir when the storage is mounted, else the internal files dir.
     */
    public static File getRootDir(Context context) {
        // Falls back to internal storage also when getExternalFilesDir returns null even though
        // storage reports as mounted.
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? context.getExternalFilesDir(null) : null;
        return dir != null ? dir : context.getFilesDir();
    }

    public static File getStorageDirectory(Context context) {
        return getRootDir(context);
    }

    public static File getCacheDirectory(Context context) {
        return context.getCacheDir();
    }

    public static boolean makeDirs(String path) {
        File dir = new File(path);
        // Returns true when the folder already exists; returns false when the path is an existing
        // plain file.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static long getFolderSize(File file) {
        // A null or missing path counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * e.g. 0B, 512.00KB, 3.20MB, 1.05GB.
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        // Divides until the value is below 1024 or the unit is TB. For example, 1536 becomes 1.5
        // at unit 0 and prints as 1.50KB; a petabyte stays in TB and prints as 1024.00TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.CHINA, "%.2f%s", value, units[unit]);
    }

    /**
     * Deletes the folder and everything in it.
     */
    public static void deleteFolder(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        // Children are deleted first because File.delete removes only empty folders; any failed
        // delete is ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Empties the app's internal cache folder.
     */
    public static void cleanInternalCache(Context context) {
        // Only the contents are removed; the cache folder itself stays in place.
        File[] children = context.getCacheDir().listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
    }
}
