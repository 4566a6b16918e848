/*
 * Samples CPU usage for the current app and for the whole device, and keeps the latest pair in a
 * two-slot array. sampling picks the source by platform level. On O and later it runs top once and
 * parses the text. Below O it reads /proc/stat and this process's stat file, and works out the
 * app's share from the change since the previous call. Those files stay open between calls and are
 * rewound each time, so closeFiles must run when sampling stops.
 */
package com.cyvozo.track.event.apm;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

class CpuInfo {

    // 0 App CPU，1 Total CPU
    private float[] mCpuUsages = new float[2];
    // App CPU 状态文件
    private RandomAccessFile mAppStatFile;
    // Total CPU 状态文件
    private RandomAccessFile mProcStatFile;
    // 上一次 App CPU 时间
    private Long mLastAppCpuTime;
    // 上一次 Total CPU 时间
    private Long mLastCpuTime;
    // 默认 App CPU 占用率
    static final float DEFAULT_APP_USAGE = 2.3333f;
    // 默认 Total CPU 占用率
    static final float DEFAULT_TOTAL_USAGE = 2.3333f;

    /**
     * 采集 CPU 信息
     */
    private void genCpuUsageO() {
        // Both the process and the reader are released in finally even if reading fails, and a
        // value that is not found leaves the previous reading in place.
        Process process = null;
        BufferedReader reader = null;
        try {
            // Three kinds of top lines matter: the summary line with user/nice/sys/idle gives
            // total usage, the process header with pid/user/cpu/mem gives the CPU column index,
            // and the row whose first column is this process id gives app usage.
            process = Runtime.getRuntime().exec("top -n 1");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            // 进程行中 CPU 列的索引，未找到表头时为 -1
            int idxCPU = -1;
            while ((line = reader.readLine()) != null) {
                line = line.trim().toLowerCase();
                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                int tempIdx = -1;
                if (line.contains("cpu") && line.contains("user") && line.contains("nice") && line.contains("sys") && line.contains("idle")) {
                    tempIdx = getIndex(line, "cpu");
                    int index = getIndex(line, "idle");
                    if (tempIdx == -1 || index == -1) { // 如果 "cpu" 或 "idle" 不在当前行中，跳过
                        continue;
                    }
                    String[] cpuInfos = line.split("\\s+");
                    if (cpuInfos.length <= tempIdx || cpuInfos.length <= index) {
                        continue;
                    }
                    String cpuStr = cpuInfos[tempIdx];
                    if (cpuStr.contains("%")) {
                        cpuStr = cpuStr.substring(0, cpuStr.lastIndexOf("%"));
                    }
                    String idleCpuStr = cpuInfos[index];
                    if (idleCpuStr.contains("%")) {
                        idleCpuStr = idleCpuStr.substring(0, idleCpuStr.lastIndexOf("%"));
                    }
                    // The cpu token is the summed capacity of all cores, 800 on eight cores, so
                    // 800%cpu with 785%idle gives (800 - 785) * 100 / 800 = 1.875 percent.
                    float cpu = Float.parseFloat(cpuStr);
                    float idleCpu = Float.parseFloat(idleCpuStr);
                    // 计算 CPU 占用率
                    mCpuUsages[1] = (cpu - idleCpu) * 100.0f / cpu;
                } else if (line.contains("pid") && line.contains("user") && line.contains("cpu") && line.contains("mem")) {
                    tempIdx = getIndex(line, "cpu");
                    if (tempIdx != -1) {
                        // A combined state/CPU header token such as "s[%cpu]" spans two columns in process rows.
                        idxCPU = line.split("\\s+")[tempIdx].contains("[") ? tempIdx + 1 : tempIdx;
                    }
                } else if (line.split("\\s+")[0].equals(String.valueOf(android.os.Process.myPid())) && idxCPU != -1) {
                    String[] res = line.split("\\s+");
                    if (res.length <= idxCPU) {
                        continue;
                    }
                    String cpuStrTemp = res[idxCPU];
                    if (cpuStrTemp.endsWith("%")) {
                        cpuStrTemp = cpuStrTemp.substring(0, cpuStrTemp.lastIndexOf("%"));
                    }
                    // top reports a process's CPU with one full core as 100, so dividing by the
                    // core count rescales it: 40 on an eight-core device becomes 5.
                    mCpuUsages[0] = Float.parseFloat(cpuStrTemp) / Runtime.getRuntime().availableProcessors();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void genCpuUsageUnderO() {
        try {
            if (mProcStatFile == null) {
                // The file is opened once and kept open, and later calls rewind it with seek
                // instead of reopening it.
                mProcStatFile = new RandomAccessFile("/proc/stat", "r");
            } else {
                mProcStatFile.seek(0L);
            }
            if (mAppStatFile == null) {
                mAppStatFile = new RandomAccessFile("/proc/" + android.os.Process.myPid() + "/stat", "r");
            } else {
                mAppStatFile.seek(0L);
            }
            String procStatString = mProcStatFile.readLine();
            String appStatString = mAppStatFile.readLine();
            // The first line of /proc/stat has two spaces after the cpu label, so after a
            // single-space split index 1 is empty. Indices 2 to 8 are the first seven time
            // counters, and index 5 is idle.
            String[] procStats = procStatString.split(" ");
            String[] appStats = appStatString.split(" ");
            long idleCpuTime = Long.parseLong(procStats[5]);
            long totalCpuTime = Long.parseLong(procStats[2]) + Long.parseLong(procStats[3])
                    + Long.parseLong(procStats[4]) + Long.parseLong(procStats[5])
                    + Long.parseLong(procStats[6]) + Long.parseLong(procStats[7])
                    + Long.parseLong(procStats[8]);
            // Fields 13 and 14 of the process stat line are this process's user and system time,
            // in the same clock ticks as /proc/stat.
            long appCpuTime = Long.parseLong(appStats[13]) + Long.parseLong(appStats[14]);
            // With no previous sample there is no interval to compare, so the first call stores
            // the default app usage.
            if (null == mLastCpuTime && null == mLastAppCpuTime) {
                mCpuUsages[0] = DEFAULT_APP_USAGE;
            } else {
                // This is the app's share of the interval's CPU time: 30 app ticks over 600 total
                // ticks gives 5 percent.
                mCpuUsages[0] = (float) (appCpuTime - mLastAppCpuTime) / (totalCpuTime - mLastCpuTime) * 100;
            }
            // Total usage is measured since boot, not over the interval: a total of 1000 with idle
            // 750 gives 25 percent.
            mCpuUsages[1] = (float) (totalCpuTime - idleCpuTime) * 100 / totalCpuTime;
            mLastCpuTime = totalCpuTime;
            mLastAppCpuTime = appCpuTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从给定字符串中找到特定元素的索引
     */
    private int getIndex(String strLine, String key) {
        // 转换为小写，使搜索不区分大小写
        strLine = strLine.toLowerCase();
        key = key.toLowerCase();
        // Returns the position of the first whitespace-separated token that contains the key, or
        // -1 if there is none. In 800%cpu 10%user 0%nice 5%sys 785%idle, cpu gives 0 and idle
        // gives 4.
        if (strLine.contains(key)) {
            String[] temp = strLine.split("\\s+");
            for (int i = 0; i < temp.length; i++) {
                if (temp[i].contains(key)) {
                    return i;
                }
            }
        }
        return -1;
    }

    void closeFiles() {
        try {
            if (null != mAppStatFile) {
                mAppStatFile.close();
                // Nulling the fields makes the next sampling call reopen the files instead of
                // seeking a closed one.
                mAppStatFile = null;
            }

            if (null != mProcStatFile) {
                mProcStatFile.close();
                mProcStatFile = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取 CPU 占用率
     */
    float[] getCpuUsages() {
        // A zero or negative app value is replaced with the default, and a missing total falls
        // back to the app value, so an unsampled pair becomes 2.3333 and 2.3333. The array itself
        // is returned, not a copy.
        if (mCpuUsages[0] <= 0) {
            mCpuUsages[0] = DEFAULT_APP_USAGE;
        }
        if (mCpuUsages[1] <= 0) {
            mCpuUsages[1] = mCpuUsages[0];
        }
        return mCpuUsages;
    }

    /**
     * 采集 CPU 信息
     */
    void sampling() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            genCpuUsageO();
        } else {
            genCpuUsageUnderO();
        }
    }
}
