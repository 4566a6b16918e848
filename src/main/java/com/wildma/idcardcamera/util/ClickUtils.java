/*
 * Detects repeated clicks with a single static timestamp, so every caller shares one debounce
 * window.
 */
package com.wildma.idcardcamera.util;

/**
 * @desc 点击工具类
 */
public class ClickUtils {

    private static long lastClickTime;

    /**
     * 判断是否快速点击,如果连续1000ms内点击,则判定为是快速点击
     */
    public static boolean isFastClick() {
        return isFastClick(1000);
    }

    /**
     * 判断是否快速点击,如果连续intervalTime内点击,则判定为是快速点击
     *
     * @param intervalTime 间隔时间(ms)
     */
    public static boolean isFastClick(long intervalTime) {
        long currentClickTime = System.currentTimeMillis();
        // A click judged fast does not move lastClickTime, so the window counts from the last
        // accepted click: with clicks at 0, 600 and 1100 ms, only 600 counts as fast.
        if (currentClickTime - lastClickTime < intervalTime) {
            return true;
        } else {
            lastClickTime = currentClickTime;
            return false;
        }
    }
}
