// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2, not served). There is no user to answer a
// permission dialog here: request() reports whether every permission is already granted.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;
    private boolean logging;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    if (logging) {
                        Log.d("RxPermissions", "not granted: " + permission);
                    }
                    return false;
                }
            }
            return true;
        });
    }
}
