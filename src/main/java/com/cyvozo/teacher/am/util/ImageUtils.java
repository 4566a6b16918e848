/*
 * Forwards each picture call, arguments unchanged, to the common-module ImageUtils, named by its
 * full package. getBitmap goes through decodeBitmap, so the two return the same bitmap result for
 * a path.
 */
package com.cyvozo.teacher.am.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

/** Older name of the picture helpers in teacher.common.util.ImageUtils. */
public class ImageUtils {

    public static String compressImage(Context context, String imgPathFrom, int size, int reqWidth, int reqHeight) {
        return com.cyvozo.teacher.common.util.ImageUtils.compressImage(context, imgPathFrom, size, reqWidth, reqHeight);
    }

    public static Bitmap decodeBitmap(String path) {
        return com.cyvozo.teacher.common.util.ImageUtils.decodeBitmap(path);
    }

    public static Bitmap getBitmap(String path) {
        return decodeBitmap(path);
    }

    public static void deleteFiles(ArrayList<String> photos) {
        com.cyvozo.teacher.common.util.ImageUtils.deleteFiles(photos);
    }
}
