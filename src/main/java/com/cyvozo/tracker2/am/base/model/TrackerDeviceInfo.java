/*
 * Builds a snapshot of device properties into a string map when init runs: OS name and version,
 * manufacturer, model, screen size, carrier, device ID and language. Missing values become
 * "UNKNOWN", except the carrier, which is left out. getConfig returns the live map, so it is empty
 * until init is called and later puts are visible to anyone holding it.
 */
package com.cyvozo.tracker2.am.base.model;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.cyvozo.tracker2.am.base.helper.DeviceInfoHelper;
import com.cyvozo.tracker2.am.base.helper.ZMTrackerConst;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TrackerDeviceInfo {

    private Map<String, String> config = new HashMap<>();

    public Map<String, String> getConfig() {
        return config;
    }

    public void init(Context context) {
        config.put(ZMTrackerConst.OS, "Android");
        String tmpStr = Build.VERSION.RELEASE;
        config.put(ZMTrackerConst.OS_VERSION, tmpStr == null ? "UNKNOWN" : tmpStr);
        tmpStr = Build.MANUFACTURER;
        config.put(ZMTrackerConst.DEVICE_MANUFACTURER, tmpStr == null ? "UNKNOWN" : tmpStr);
        tmpStr = Build.MODEL;
        // An empty or null model becomes "UNKNOWN"; otherwise surrounding spaces are trimmed.
        config.put(ZMTrackerConst.DEVICE_MODEL, TextUtils.isEmpty(tmpStr) ? "UNKNOWN" : Build.MODEL.trim());

        // Height and width are first taken from the display metrics so both keys are set even if
        // the real-size lookup below is skipped or fails.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        config.put(ZMTrackerConst.SCREEN_HEIGHT, "" + dm.heightPixels);
        config.put(ZMTrackerConst.SCREEN_WIDTH, "" + dm.widthPixels);

        try {
            WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // From API 17 the real display size replaces only the height; the width keeps the
            // metrics value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                if (mWindowManager != null) {
                    mWindowManager.getDefaultDisplay().getRealSize(point);
                    config.put(ZMTrackerConst.SCREEN_HEIGHT, "" + point.y);
                }
            }
        } catch (Exception e) {
            // Restores the metrics height if the real-size call throws partway.
            config.put(ZMTrackerConst.SCREEN_HEIGHT, "" + dm.heightPixels);
        }

        String carrier = DeviceInfoHelper.getCarrier(context);
        if (!TextUtils.isEmpty(carrier)) {
            config.put(ZMTrackerConst.CARRIER, carrier);
        }

        // An empty or null Android ID is stored as "UNKNOWN", so the device ID key is present
        // after every init.
        String androidId = DeviceInfoHelper.getAndroidID(context);
        if (!TextUtils.isEmpty(androidId)) {
            config.put(ZMTrackerConst.DEVICE_ID, androidId);
        } else {
            config.put(ZMTrackerConst.DEVICE_ID, "UNKNOWN");
        }

        // Stays "UNKNOWN" only if reading the default locale throws; otherwise the locale's
        // language code, such as "en", is stored.
        String osLanguage = "UNKNOWN";
        try {
            osLanguage = Locale.getDefault().getLanguage();
        } catch (Exception e) {
            e.printStackTrace();
        }

        config.put(ZMTrackerConst.OS_LANGUAGE, osLanguage);
    }
}
