/*
 * Gathers device, app and user fields into the static commonArgs map under the key constants
 * declared here, and also defines the server URLs and tracker type codes. configDeviceCommonArgs
 * fills the app id, version, channel, device id, OS, manufacturer, model, screen size, carrier and
 * language. Most of these lookups have their own fallback, so one failing lookup does not stop the
 * others. The device id is generated once as a random UUID without dashes and persisted through
 * SharePreUtil; reGetAndroidID reads it again or regenerates it later. ZMTrackerConfig's setters
 * and getters read and write the same map.
 */
package com.cyvozo.track.event;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.cyvozo.track.event.utils.NetworkHelper;
import com.cyvozo.track.event.utils.SharePreUtil;
import com.cyvozo.track.event.utils.SystemUtil;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ZMTrackerConst {
    public static final String TAG = "zmtrack";
    /**
     * SDK版本号
     */
    public static final String SDK_VERSION_VALUE = "1.3.7";
    /**
     * Key whose value is "1" when the current configDeviceCommonArgs call created the device id,
     * and "0" otherwise.
     */
    static final String NEW_DEVICE = "$new_device";
    /**
     * 资源类型
     */
    static final String RESOURCE_TYPE = "android";
    protected static final String OS = "$os";

    /**
     * 系统语言
     */
    protected static final String OS_LANGUAGE = "$os_language";
    protected static final String CARRIER = "$carrier";
    /**
     * 产品系统版本
     */
    protected static final String OS_VERSION = "$os_version";
    /**
     * 设备号
     */
    protected static final String DEVICE_ID = "$device_id";
    /**
     * 机器生产商
     */
    protected static final String DEVICE_MANUFACTURER = "$device_manufacturer";
    /**
     * 机型
     */
    protected static final String DEVICE_MODEL = "$device_model";
    /**
     * 屏高(px)
     */
    protected static final String SCREEN_HEIGHT = "$screen_height";
    /**
     * 屏宽(px)
     */
    protected static final String SCREEN_WIDTH = "$screen_width";
    protected static final String APP_VERSION = "app_version";
    protected static final String APP_ID = "app_id";
    protected static final String CHANNEL_ID = "channelId";
    protected static final String NAMESPACE = "name_space";
    protected static final String ROLE = "role";
    protected static final String USER_ID = "user_id";
    protected static final String TRACK_ID_DEFAULT = "TRK12345678900";
    public static final String ZM_SERVER_FAT = "https://i-test.tracker.example/tracker/";
    public static final String ZM_SERVER_UAT = "https://i.uat.tracker.example/tracker/";
    public static final String ZM_SERVER_PRD = "https://i.tracker.example/tracker/";

    public static final int ZM_TRACKER_TYPE_APM_DEVICE_INFO = 13;
    public static final int ZM_TRACKER_TYPE_APM_NETWORK = 11;
    public static final int ZM_TRACKER_TYPE_APM_PERFORMANCE = 14;
    public static final int ZM_TRACKER_TYPE_APM_PERFORMANCE_NETWORK = 15;
    public static final int ZM_TRACKER_TYPE_APM_SOCKET = 12;
    public static final int ZM_TRACKER_EVENT_TYPE_EVENT_VALUE = 0;
    public static final int ZM_TRACKER_EVENT_TYPE_TIME_VALUE = 1;
    static final int ZM_TRACKER_TYPE_EVENT = 2;
    static final int ZM_TRACKER_TYPE_PAGE = 3;
    static final int ZM_TRACKER_TYPE_SESSION = 1;
    static final int ZM_TRACKER_TYPE_LAUNCH = 4;
    static final int ZM_TRACKER_TYPE_LOG = 5;
    static final int ZM_TRACKER_TYPE_RPC = 6;
    /**
     * Shared across threads; ConcurrentHashMap allows concurrent access but rejects null keys and
     * values.
     */
    static ConcurrentHashMap<String, String> commonArgs = new ConcurrentHashMap<>();

    /**
     * Returns the stored id when one exists. If the read is empty or throws, it builds a new id
     * from a random UUID with its dashes removed, so 123e4567-e89b-12d3-a456-426614174000 becomes
     * 32 hex characters, saves it and flags NEW_DEVICE. If saving throws, the generated id is
     * still returned.
     */
    private String genDeviceId(Context context) {
        String deviceId = "";

        try {
            deviceId = SharePreUtil.getInstance().getValue(context, DEVICE_ID, null);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(ZMTrackerConst.TAG, "genDeviceId error1 " + e.getLocalizedMessage());
        }

        try {
            if (TextUtils.isEmpty(deviceId)) {
                String uuIdStr = UUID.randomUUID().toString();
                deviceId = uuIdStr.replaceAll("-", "");
                SharePreUtil.getInstance().setValue(context, DEVICE_ID, deviceId);
                commonArgs.put(NEW_DEVICE, "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(ZMTrackerConst.TAG, "genDeviceId error2 " + e.getLocalizedMessage());
        }

        return deviceId;
    }

    protected static ZMTrackerConst getInstance() {
        return ConstantInstance.instance;
    }

    void configDeviceCommonArgs(Context context, String appId, String channelId) {
        try {
            commonArgs.put(ZMTrackerConst.APP_ID, appId);
            commonArgs.put(ZMTrackerConst.APP_VERSION, SystemUtil.getAppVersion(context));

            if (!TextUtils.isEmpty(channelId)) {
                commonArgs.put(CHANNEL_ID, channelId);
            } else {
                commonArgs.put(CHANNEL_ID, "");
            }

            // Reset to "0" before genDeviceId, so only an id created during this call turns the
            // flag to "1".
            commonArgs.put(NEW_DEVICE, "0");
            String deviceId = genDeviceId(context);

            // An empty id leaves any earlier DEVICE_ID entry in place.
            if (!TextUtils.isEmpty(deviceId)) {
                commonArgs.put(DEVICE_ID, deviceId);
            }

            commonArgs.put(OS, ZMTrackerConst.RESOURCE_TYPE);
            // An empty Build field is reported as "UNKNOWN".
            commonArgs.put(OS_VERSION, TextUtils.isEmpty(Build.VERSION.RELEASE) ? "UNKNOWN"
                    : Build.VERSION.RELEASE);
            commonArgs.put(DEVICE_MANUFACTURER, TextUtils.isEmpty(Build.MANUFACTURER) ? "UNKNOWN"
                    : Build.MANUFACTURER);
            commonArgs.put(DEVICE_MODEL, TextUtils.isEmpty(Build.MODEL) ? "UNKNOWN"
                    : Build.MODEL);

            DisplayMetrics px = null;

            // Stores the display-metrics size first; if that lookup fails, both height and width
            // become "0".
            try {
                px = context.getResources().getDisplayMetrics();
                commonArgs.put(SCREEN_HEIGHT, px.heightPixels + "");
                commonArgs.put(SCREEN_WIDTH, px.widthPixels + "");
            } catch (Exception e) {
                e.printStackTrace();
                commonArgs.put(SCREEN_HEIGHT, "0");
                commonArgs.put(SCREEN_WIDTH, "0");
            }

            // On API 17 and above, the real display size overwrites only the height, which
            // includes system bars. For example, a metrics height of 2190 with a real height of
            // 2340 stores 2340, while the width keeps its metrics value.
            try {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    Point point = new Point();

                    if (wm != null) {
                        wm.getDefaultDisplay().getRealSize(point);
                        commonArgs.put(SCREEN_HEIGHT, point.y + "");
                    }
                }
            } catch (Exception ignored) {
                // On failure the metrics height is restored, or "-" is stored when the metrics
                // lookup itself had failed.
                if (null != px) {
                    commonArgs.put(SCREEN_HEIGHT, px.heightPixels + "");
                } else {
                    commonArgs.put(SCREEN_HEIGHT, "-");
                }
            }

            String carrier = NetworkHelper.getCarrier(context);

            // An empty carrier leaves the CARRIER key unset.
            if (!TextUtils.isEmpty(carrier)) {
                commonArgs.put(CARRIER, carrier);
            }

            String lang = null;

            try {
                lang = Locale.getDefault().getLanguage();
            } catch (Exception e) {
                e.printStackTrace();
            }

            commonArgs.put(OS_LANGUAGE, (TextUtils.isEmpty(lang) ? "UNKNOWN" : lang));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls genDeviceId up to twice, the second time only for an empty first result. It uses the
     * context stored by ZMTrackerConfig, which is set only after init.
     */
    String reGetAndroidID() {
        String deviceId = genDeviceId(ZMTrackerConfig.getInstance().getContext());

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = genDeviceId(ZMTrackerConfig.getInstance().getContext());
        }

        if (!TextUtils.isEmpty(deviceId)) {
            commonArgs.put(DEVICE_ID, deviceId);
        }

        return deviceId;
    }

    protected static class ConstantInstance {
        private static final ZMTrackerConst instance = new ZMTrackerConst();
    }
}
