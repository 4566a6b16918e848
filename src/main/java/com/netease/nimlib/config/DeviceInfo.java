/*
 * Packs the device's Build product, device, manufacturer, brand and model into a JSON object and
 * returns it as a string.
 */
package com.netease.nimlib.config;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo {
    public static String getDeviceInfoJson(){
        JSONObject obj = new JSONObject();
        try {
            obj.put("PRODUCT", Build.PRODUCT);
            obj.put("DEVICE", Build.DEVICE);
            obj.put("MANUFACTURER", Build.MANUFACTURER);
            obj.put("BRAND", Build.BRAND);
            obj.put("MODEL", Build.MODEL);
        }catch (JSONException e){
            // A failed put is only printed; the fields added before it stay and that partial
            // object is still returned.
            e.printStackTrace();
        }
        return obj.toString();
    }
}
