/*
 * Counts frames with a Choreographer callback that reposts itself while monitoring is on. Each
 * sampling call turns the count since the last call into a rate capped at 60 and resets the count.
 * The result is frames per second only when sampling is called once a second.
 */
package com.cyvozo.track.event.apm;

import android.view.Choreographer;

class FpsInfo {

    // 当前采集周期内的帧数
    private int totalFramesPerSecond;
    // 上一次 FPS
    private int mLastFrameRate = MAX_FRAME_RATE;
    // 最大帧率
    static final int MAX_FRAME_RATE = 60;
    // 是否开启持续监控
    private boolean isMonitor = false;
    // 回调
    private FrameRateCallback mRateRunnable;

    FpsInfo() {
        mRateRunnable = new FrameRateCallback();
    }

    /**
     * 获取上一次的 FPS
     */
    int getFps() {
        return mLastFrameRate;
    }

    /**
     * 采集 FPS 信息
     */
    void sampling() {
        mLastFrameRate = totalFramesPerSecond;
        if (totalFramesPerSecond > MAX_FRAME_RATE) {
            mLastFrameRate = MAX_FRAME_RATE;
        }
        totalFramesPerSecond = 0;
    }

    /**
     * 开始监控
     */
    void startMonitor() {
        isMonitor = true;
        // Removing the callback first keeps a repeated start from posting a second one, which
        // would count each frame twice.
        Choreographer.getInstance().removeFrameCallback(mRateRunnable);
        Choreographer.getInstance().postFrameCallback(mRateRunnable);
    }

    /**
     * 停止监控
     */
    void stopMonitor() {
        isMonitor = false;
    }

    /**
     * 帧回调，统计帧数
     */
    private class FrameRateCallback implements Choreographer.FrameCallback {

        @Override
        public void doFrame(long frameTimeNanos) {
            totalFramesPerSecond++;
            if (isMonitor) {
                Choreographer.getInstance().postFrameCallback(this);
            }
        }
    }
}
