/*
 * Detects shaking from accelerometer events by keeping the last 25 acceleration magnitudes and
 * their timestamps in a ring buffer. start registers for events, onSensorChanged stores each
 * sample at index and runs checkShake before advancing index, and checkShake notifies the listener
 * when more than 66% of the samples from the last 500 ms reach the threshold. stop unregisters.
 */
package com.cyvozo.lib.common.devtools;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * <p>
 * Detects shaking of device.
 */
public class ShakeDetector implements SensorEventListener {
    // 时间窗口，毫秒
    private static final int WINDOW_MS = 500;
    // 最小采样间隔，纳秒
    private static final int MIN_INTERVAL_NS = 20;
    // 加速度阈值，超过这个值就认为是摇晃
    private static final int ACCEL_THRESHOLD = 25;
    // 超过这个阈值就认为是摇晃（超过百分之六十六）
    private static final int RATIO_THRESHOLD = 66;
    /**
     * Capacity of the ring buffer shared by magnitudes and timestamps.
     */
    private static final int SAMPLE_SIZE = 25;

    private final OnShakeListener listener;
    /**
     * Wall-clock time of the last listener callback, used to space callbacks more than 100 ms
     * apart.
     */
    private long lastShakeTime;
    private SensorManager sensorManager;
    private long lastSampleTime;
    private double[] magnitudes;
    private long[] timestamps;
    private int index;

    public ShakeDetector(OnShakeListener listener) {
        this.listener = listener;
    }

    /**
     * 开始摇一摇检测（注册加速度传感器）
     */
    public void start(SensorManager sm) {
        Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null) {
            // Without an accelerometer nothing is registered and no buffers are created.
            return;
        }
        sensorManager = sm;
        // 初始化数组
        lastSampleTime = -1;
        index = 0;
        // Fresh zeroed buffers: slots never written keep timestamp 0, which checkShake skips once
        // event times are more than 500 ms past zero.
        magnitudes = new double[SAMPLE_SIZE];
        timestamps = new long[SAMPLE_SIZE];
        sm.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * 检测摇晃
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        long eventTime = event.timestamp;
        if (eventTime - lastSampleTime < MIN_INTERVAL_NS) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        lastSampleTime = eventTime;
        if (timestamps != null && timestamps.length > index) {
            timestamps[index] = eventTime;
        }
        if (magnitudes != null && magnitudes.length > index) {
            // Length of the acceleration vector in m/s², gravity included, so a device at rest
            // reads about 9.8.
            magnitudes[index] = Math.sqrt((x * x + y * y + z * z));
        }
        checkShake(event.timestamp);
        // Advanced only after checkShake, so during the check index still points at the sample
        // just written.
        index = (index + 1) % SAMPLE_SIZE;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * 结束摇一摇检测（注销加速度传感器）
     */
    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    /**
     * 检测摇晃
     */
    private void checkShake(long now) {
        int count = 0;
        int exceeds = 0;
        for (int i = 0; i < SAMPLE_SIZE; i++) {
            // Walks backward from the newest sample: with index 3, i = 0..3 gives slots 3, 2, 1,
            // 0, then i = 4 wraps to slot 24.
            int idx = (index - i + SAMPLE_SIZE) % SAMPLE_SIZE;
            // WINDOW_MS is in milliseconds and the event timestamps in nanoseconds.
            if (now - timestamps[idx] >= WINDOW_MS * 1000000L) {
                continue;
            }
            ++count;
            if (magnitudes[idx] >= ACCEL_THRESHOLD) {
                ++exceeds;
            }
        }
        if (count == 0) {
            // should not be possible, but just in case
            return;
        }
        // 计算加速度超过阈值的比例，如果比例大于RATIO_THRESHOLD，就判定为摇晃
        boolean res = (double) exceeds / count > RATIO_THRESHOLD / 100.0;
        // 距上次回调超过100毫秒，才进行回调
        if (res) {
            // Example: 12 samples in the window with 8 at or above 25 gives 8/12 ≈ 0.667 > 0.66, a
            // shake; 7 of 12 ≈ 0.583 is not.
            try {
                // Uses the wall clock rather than event time; exceptions from the listener are
                // caught so they do not leave the sensor callback.
                if (System.currentTimeMillis() - lastShakeTime > 100) {
                    listener.onShake();
                    lastShakeTime = System.currentTimeMillis();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnShakeListener {
        void onShake();
    }
}
