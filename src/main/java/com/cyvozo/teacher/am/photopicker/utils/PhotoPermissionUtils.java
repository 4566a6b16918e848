/*
 * Checks the write-storage permission and, when it is missing, starts the system request in the
 * same call.
 */
package com.cyvozo.teacher.am.photopicker.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Storage permission for saving pictures: true when granted, otherwise asks for it. */
public class PhotoPermissionUtils {
    /**
     * The request code the activity receives in its permission-result callback.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 1;

    /**
     * A false return means the request is pending. The caller has to act again from that callback.
     */
    public static boolean checkStoragePermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        return false;
    }
}
