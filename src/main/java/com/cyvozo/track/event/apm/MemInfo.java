/*
 * Tracks the app's memory use in megabytes next to its memory class, the per-app heap limit in
 * megabytes reported by ActivityManager. The limit is read once when the object is built, using
 * the context held by ZMTrackerConfig. Each sampling call refreshes the usage from the process's
 * total PSS.
 */
package com.cyvozo.track.event.apm;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;

import com.cyvozo.track.event.ZMTrackerConfig;

class MemInfo {

    // 当前 App 已使用内存
    private float mLastMemoryRate = DEFAULT_MEMORY_RATE;
    // App 最大可申请的内存
    private float mMaxMemory;
    // ActivityManager
    private ActivityManager mActivityManager;
    // 默认已使用内存
    static final float DEFAULT_MEMORY_RATE = 20.3333F;
    // 默认最大可申请的内存
    static final float DEFAULT_MEMORY_MAX = 120.3333F;

    {
        Context context = ZMTrackerConfig.getInstance().getContext();
        mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        mMaxMemory = (float) mActivityManager.getMemoryClass();
    }

    public MemInfo() {
    }

    /**
     * 获取内存信息
     */
    private void genMemoryData() {
        try {
            Debug.MemoryInfo memInfo = null;
            // Above P the process reads its own memory info directly; otherwise it asks
            // ActivityManager for this pid.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                memInfo = new Debug.MemoryInfo();
                Debug.getMemoryInfo(memInfo);
            } else {
                Debug.MemoryInfo[] memInfos = mActivityManager.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
                if (memInfos != null && memInfos.length > 0) {
                    memInfo = memInfos[0];
                }
            }
            int memSize = memInfo.getTotalPss();
            if (memSize >= 0) {
                // PSS is in kilobytes, so 51200 becomes 50 MB. Any failure, including an empty
                // result array, is caught and keeps the previous value.
                mLastMemoryRate = memSize / 1024f;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取 App 最大可申请的内存
     */
    float getAppMaxMemory() {
        return mMaxMemory;
    }

    /**
     * 获取上一次的 App 已使用内存
     */
    float getAppMemoryRate() {
        return mLastMemoryRate;
    }

    /**
     * 采集内存信息
     */
    void sampling() {
        genMemoryData();
    }
}
