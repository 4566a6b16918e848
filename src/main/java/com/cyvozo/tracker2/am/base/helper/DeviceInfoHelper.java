/*
 * Gathers device identity values for the tracker: the secure-settings Android ID, and a carrier
 * name found by matching the subscriber ID against a fixed prefix table behind a runtime
 * permission check. Each public method catches its own exceptions and answers with an empty string
 * or null instead of throwing, so callers must treat those results as missing values.
 */
package com.cyvozo.tracker2.am.base.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoHelper {

    /**
     * Any exception from the permission lookup is swallowed and counts as not granted, so callers
     * simply skip the protected call.
     */
    private static boolean checkHasPermission(Context context, String permission) {
        boolean ret = false;
        try {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                ret = true;
            }
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * An exception from the settings read yields an empty string; otherwise the value is returned
     * exactly as read.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context context) {
        String s;
        try {
            s = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            s = "";
        }
        return s;
    }

    /**
     * Keys are tested as prefixes in HashMap iteration order, but all keys are five characters and
     * distinct, so no key is a prefix of another and the order never changes which value matches.
     */
    private static final Map<String, String> sCarrierMap = new HashMap<String, String>() {
        {
            put("46000", "中国移动");
            put("46002", "中国移动");
            put("46007", "中国移动");
            put("46008", "中国移动");
            put("46001", "中国联通");
            put("46006", "中国联通");
            put("46009", "中国联通");
            put("46003", "中国电信");
            put("46005", "中国电信");
            put("46011", "中国电信");
        }
    };

    /**
     * Returns null when the permission is not granted, the telephony service is absent, the
     * subscriber ID is empty, or a call throws; TrackerDeviceInfo then leaves the carrier key out
     * of its map.
     */
    public static String getCarrier(Context context) {
        try {
            if (checkHasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                try {
                    TelephonyManager man =
                            (TelephonyManager) context
                                    .getSystemService(Context.TELEPHONY_SERVICE);
                    if (man != null) {
                        String provider = man.getSubscriberId();
                        if (!TextUtils.isEmpty(provider)) {
                            return operatorToCarrier(provider);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * An ID beginning with "46001" returns the value stored under "46001"; an empty ID or one
     * matching no key returns the same fallback label.
     */
    private static String operatorToCarrier(String operator) {
        if (TextUtils.isEmpty(operator)) {
            return "其他";
        }
        for (Map.Entry<String, String> entry : sCarrierMap.entrySet()) {
            if (operator.startsWith(entry.getKey())) {
                return entry.getValue();
            }
        }
        return "其他";
    }
}
