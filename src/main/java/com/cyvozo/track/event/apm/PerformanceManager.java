/*
 * Runs CPU, frame-rate and memory monitoring on timers and uploads a combined snapshot through
 * InternalTrack. All timing goes through one main-looper handler. Each message reschedules itself
 * while its monitoring flag is set, and stopping a monitor only clears the flag, so the next
 * message does not repost. CPU and memory sampling run on ThreadManager's pool, while frame
 * sampling runs on the handler itself. The switch fields remember which monitors are wanted, so
 * autoStartMonitor can bring them back after autoStopMonitor.
 */
package com.cyvozo.track.event.apm;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvozo.track.event.InternalTrack;
import com.cyvozo.track.event.ThreadManager;

public class PerformanceManager {

    // TrackAPMCommonPerformance 上传时间间隔
    private int trackUploadTime = TRACK_TIME_DEFAULT_APM_COMMON;
    // CPU 占用率监控开关
    private boolean mCpuMonitorSwitch;
    // FPS 监控开关
    private boolean mFpsMonitorSwitch;
    // 内存使用率监控开关
    private boolean mMemMonitorSwitch;
    // CPU 占用率监控中
    private boolean mCpuMonitoring;
    // FPS 监控中
    private boolean mFpsMonitoring;
    // 内存使用率监控中
    private boolean mMemMonitoring;
    // CPU 监控信息
    private CpuInfo mCpuInfo;
    // FPS 监控信息
    private FpsInfo mFpsInfo;
    // 内存使用率监控信息
    private MemInfo mMemInfo;
    /**
     * These objects are reused across uploads, and each upload overwrites them.
     */
    private CommonPerformanceBean mCommonPerformance;
    private CommonPerformanceBean.Cpu mCommonPerformanceCpu;
    private CommonPerformanceBean.Mem mCommonPerformanceMem;
    // 主线程 Handler
    private Handler mMainHandler = new MonitorHandler(Looper.getMainLooper());
    // TrackAPMCommonPerformance 上传事件
    private final static int MSG_TRACK_APM_COMMON = 2001;
    // CPU 占用率采集事件
    private final static int MSG_SAMPLING_CPU = 1001;
    // FPS 采集事件
    private final static int MSG_SAMPLING_FPS = 1002;
    // 内存使用率采集事件
    private final static int MSG_SAMPLING_MEM = 1003;
    // CPU 占用率采集时间间隔
    private static final int SAMPLING_TIME_CPU = 3000;
    // FPS 采集时间间隔
    private static final int SAMPLING_TIME_FPS = 1000;
    // 内存使用率采集时间间隔
    private static final int SAMPLING_TIME_MEM = 3000;
    // TrackAPMCommonPerformance 默认上传时间间隔
    private static final int TRACK_TIME_DEFAULT_APM_COMMON = 5000;

    /**
     * 自定义 Handler
     */
    private class MonitorHandler extends Handler {

        MonitorHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each case reposts before doing its work, so the period does not stretch with the
            // work's duration.
            switch (msg.what) {
                case MSG_SAMPLING_CPU:
                    if (mCpuMonitoring) {
                        mMainHandler.sendEmptyMessageDelayed(MSG_SAMPLING_CPU, SAMPLING_TIME_CPU);
                        // CPU sampling may run top or read stat files, so it runs on a pool thread
                        // instead of the main thread.
                        ThreadManager.getInstance().execute(mCpuSamplingRunnable);
                    }
                    break;
                case MSG_SAMPLING_FPS:
                    if (mFpsInfo != null && mFpsMonitoring) {
                        mMainHandler.sendEmptyMessageDelayed(MSG_SAMPLING_FPS, SAMPLING_TIME_FPS);
                        // Calling this every 1000 ms turns FpsInfo's frame count into frames per
                        // second.
                        mFpsInfo.sampling();
                    }
                    break;
                case MSG_SAMPLING_MEM:
                    if (mMemMonitoring) {
                        mMainHandler.sendEmptyMessageDelayed(MSG_SAMPLING_MEM, SAMPLING_TIME_MEM);
                        ThreadManager.getInstance().execute(mMemSamplingRunnable);
                    }
                    break;
                case MSG_TRACK_APM_COMMON:
                    if (isTrackApmEvent()) {
                        // This uses the interval current at this moment, so a new
                        // setTrackUploadTime value applies from the next reschedule.
                        mMainHandler.sendEmptyMessageDelayed(MSG_TRACK_APM_COMMON, trackUploadTime);
                        trackApmCommonPerformance();
                    }
                    break;
                default:
            }
        }
    }

    private PerformanceManager() {
    }

    private static class Holder {
        /**
         * The holder class creates the instance on the first getInstance call, and JVM class
         * initialization makes that creation thread-safe.
         */
        private static PerformanceManager INSTANCE = new PerformanceManager();
    }

    public static PerformanceManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 判断是否需要 TrackAPMCommonPerformance 事件，只要 CPU、FPS、内存使用率任意一项开启监控，则上传
     */
    private boolean isTrackApmEvent() {
        // This uses the live monitoring flags, not the switches, so the upload chain ends once
        // every monitor has stopped.
        return mCpuMonitoring || mFpsMonitoring || mMemMonitoring;
    }

    /**
     * 开启 CPU 占用率监控
     */
    private void startMonitorCPU() {
        if (null == mCpuInfo) {
            mCpuInfo = new CpuInfo();
        }
        mCpuMonitoring = true;
        // Dropping a pending message keeps a restart from running two CPU sampling chains.
        mMainHandler.removeMessages(MSG_SAMPLING_CPU);
        mMainHandler.sendEmptyMessageDelayed(MSG_SAMPLING_CPU, SAMPLING_TIME_CPU);
        // This starts the upload chain if it is not already running; the first upload comes one
        // interval later.
        trackApmEvent();
    }

    /**
     * 开启 FPS 监控
     */
    private void startMonitorFPS() {
        if (null == mFpsInfo) {
            mFpsInfo = new FpsInfo();
        }
        mFpsMonitoring = true;
        mFpsInfo.startMonitor();
        mMainHandler.removeMessages(MSG_SAMPLING_FPS);
        mMainHandler.sendEmptyMessageDelayed(MSG_SAMPLING_FPS, SAMPLING_TIME_FPS);
        trackApmEvent();
    }

    /**
     * 开启内存使用率监控
     */
    private void startMonitorMem() {
        if (null == mMemInfo) {
            mMemInfo = new MemInfo();
        }
        mMemMonitoring = true;
        mMainHandler.sendEmptyMessageDelayed(MSG_SAMPLING_MEM, SAMPLING_TIME_MEM);
        trackApmEvent();
    }

    /**
     * 停止监控 CPU 占用率
     */
    private void stopMonitorCPU() {
        if (mCpuInfo != null) {
            // Closing the stat files runs on a pool thread, like the reads.
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    mCpuInfo.closeFiles();
                }
            });
        }
        // A pending MSG_SAMPLING_CPU still arrives but finds the flag cleared, which ends the
        // chain.
        mCpuMonitoring = false;
    }

    /**
     * 停止监控 FPS
     */
    private void stopMonitorFPS() {
        if (mFpsInfo != null) {
            mFpsInfo.stopMonitor();
        }
        mFpsMonitoring = false;
    }

    /**
     * 停止监控内存使用率
     */
    private void stopMonitorMem() {
        // MemInfo holds no open files, so clearing the flag is all that stopping needs.
        mMemMonitoring = false;
    }

    /**
     * 开始上传 TrackAPMCommonPerformance 事件
     */
    private void trackApmCommonPerformance() {
        if (mCommonPerformance == null) {
            mCommonPerformance = new CommonPerformanceBean();
            mCommonPerformanceCpu = new CommonPerformanceBean.Cpu();
            mCommonPerformanceMem = new CommonPerformanceBean.Mem();
        }
        if (mCpuMonitoring) {
            // These values come from the last sampling; until one completes, CpuInfo's defaults
            // fill in.
            mCommonPerformanceCpu.setCur(getAppCpuUsage());
            mCommonPerformanceCpu.setTotal(getTotalCpuUsage());
            mCommonPerformance.setCpu(mCommonPerformanceCpu);
        } else {
            // A stopped monitor's part is set to null. fps is always set: to the last rate, or to
            // 60 if FPS was never started.
            mCommonPerformance.setCpu(null);
        }
        mCommonPerformance.setFps(getFPS());
        if (mMemMonitoring) {
            mCommonPerformanceMem.setCur(getAppMemRate());
            mCommonPerformanceMem.setTotal(getAppMaxMem());
            mCommonPerformance.setMem(mCommonPerformanceMem);
        } else {
            mCommonPerformance.setMem(null);
        }
        InternalTrack.trackApmCommonPerformance(mCommonPerformance);
    }

    /**
     * 判断是否要上传 TrackAPMCommonPerformance 事件
     */
    private void trackApmEvent() {
        // The hasMessages check keeps start calls for several monitors from creating parallel
        // upload chains.
        if (isTrackApmEvent() && !mMainHandler.hasMessages(MSG_TRACK_APM_COMMON)) {
            mMainHandler.sendEmptyMessageDelayed(MSG_TRACK_APM_COMMON, trackUploadTime);
        }
    }

    /**
     * 自动根据配置启动监控
     */
    public void autoStartMonitor() {
        // Starts only the monitors whose switches were turned on through monitorCPU, monitorFPS or
        // monitorMem.
        if (mCpuMonitorSwitch) {
            startMonitorCPU();
        }
        if (mFpsMonitorSwitch) {
            startMonitorFPS();
        }
        if (mMemMonitorSwitch) {
            startMonitorMem();
        }
    }

    /**
     * 自动关闭已开启的监控
     */
    public void autoStopMonitor() {
        // The switches are left as they are, so a later autoStartMonitor brings the same monitors
        // back.
        if (mCpuMonitoring) {
            stopMonitorCPU();
        }
        if (mFpsMonitoring) {
            stopMonitorFPS();
        }
        if (mMemMonitoring) {
            stopMonitorMem();
        }
    }

    /**
     * 获取 App CPU 占用率
     */
    public float getAppCpuUsage() {
        if (mCpuInfo != null) {
            return mCpuInfo.getCpuUsages()[0];
        }
        // Without a CpuInfo, callers get the fixed default instead of a reading.
        return CpuInfo.DEFAULT_APP_USAGE;
    }

    /**
     * 获取 App 可申请的最大内存
     */
    public float getAppMaxMem() {
        if (mMemInfo != null) {
            return mMemInfo.getAppMaxMemory();
        }
        return MemInfo.DEFAULT_MEMORY_MAX;
    }

    /**
     * 获取 App 内存使用率
     */
    public float getAppMemRate() {
        if (mMemInfo != null) {
            return mMemInfo.getAppMemoryRate();
        }
        return MemInfo.DEFAULT_MEMORY_RATE;
    }

    /**
     * 获取 App FPS
     */
    public int getFPS() {
        if (mFpsInfo != null) {
            return mFpsInfo.getFps();
        }
        // 60 is returned when FPS monitoring was never started.
        return FpsInfo.MAX_FRAME_RATE;
    }

    /**
     * 获取 Total CPU 占用率
     */
    public float getTotalCpuUsage() {
        if (mCpuInfo != null) {
            return mCpuInfo.getCpuUsages()[1];
        }
        return CpuInfo.DEFAULT_TOTAL_USAGE;
    }

    /**
     * 获取 TrackAPMCommonPerformance 上传时间间隔
     */
    public int getTrackUploadTime() {
        return trackUploadTime;
    }

    /**
     * 动态设置开启或关闭 CPU、FPS、内存使用率监控
     */
    public void monitorAll(boolean monitor) {
        monitorCPU(monitor);
        monitorFPS(monitor);
        monitorMem(monitor);
    }

    /**
     * 动态设置开启或关闭 CPU 占用率监控
     */
    public void monitorCPU(boolean monitor) {
        // The switch is recorded before acting, so autoStartMonitor follows the latest choice.
        this.mCpuMonitorSwitch = monitor;
        if (monitor) {
            startMonitorCPU();
        } else {
            stopMonitorCPU();
        }
    }

    /**
     * 动态设置开启或关闭 FPS 监控
     */
    public void monitorFPS(boolean monitor) {
        this.mFpsMonitorSwitch = monitor;
        if (monitor) {
            startMonitorFPS();
        } else {
            stopMonitorFPS();
        }
    }

    /**
     * 动态设置开启或关闭内存使用率监控
     */
    public void monitorMem(boolean monitor) {
        this.mMemMonitorSwitch = monitor;
        if (monitor) {
            startMonitorMem();
        } else {
            stopMonitorMem();
        }
    }

    /**
     * 设置 TrackAPMCommonPerformance 上传时间间隔
     */
    public void setTrackUploadTime(int trackUploadTime) {
        // Only uploads scheduled after this call use the new value; an upload already pending
        // keeps its old delay.
        this.trackUploadTime = trackUploadTime;
    }

    /**
     * CPU 数据采集 Runnable
     */
    private Runnable mCpuSamplingRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCpuInfo != null) {
                mCpuInfo.sampling();
            }
        }
    };

    /**
     * 内存使用率采集 Runnable
     */
    private Runnable mMemSamplingRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMemInfo != null) {
                mMemInfo.sampling();
            }
        }
    };

}
