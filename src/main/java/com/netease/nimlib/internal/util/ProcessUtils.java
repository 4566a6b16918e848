/*
 * Answers process questions for an Android app. The current process name comes first from the
 * kernel's /proc/<pid>/cmdline and, failing that, from ActivityManager's running process list
 * matched by PID. isMainProcess compares that name with the package name, while
 * isPackageProcessRunning looks for a running process named exactly after the package. The class
 * holds no state.
 */
package com.netease.nimlib.internal.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 进程工具
 */

public final class ProcessUtils {

    private ProcessUtils() {
    }

    private static String readCmdline() {
        BufferedReader cmdlineReader = null;
        try {
            int pid = android.os.Process.myPid();
            String cmdlineFile = "/proc/" + pid + "/cmdline";
            // ISO-8859-1 maps each byte to one char, so the name bytes pass through without
            // decoding failures.
            cmdlineReader = new BufferedReader(new InputStreamReader(new FileInputStream(cmdlineFile), "iso-8859-1"));
            StringBuilder sb = new StringBuilder();
            int c;
            // Stops at the first NUL separator or at end of file (-1), so only the first argument,
            // the process name, is kept.
            while ((c = cmdlineReader.read()) > 0) {
                sb.append((char) c);
            }
            return sb.toString();
        } catch (Exception ignore) {
        } finally {
            try {
                if (cmdlineReader != null) {
                    cmdlineReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Any exception while opening or reading leads here, giving null; an empty file yields an
        // empty string instead, which skips the fallback.
        return null;
    }

    /**
     * 获取当前进程名称
     *
     * @param context 上下文
     * @return 进程名称
     */
    public static String getCurrentProcessName(Context context) {
        String name = readCmdline();
        if (name == null) {
            // 未能从cmdline获取到进程名称,通过ActivityManager按PID获取
            name = getProcessNameFromActivityManager(context);
        }
        return name;
    }

    private static String getProcessNameFromActivityManager(Context context) {
        final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        String processName = null;
        // Polls until a non-empty name for this PID is found, sleeping 100 ms between attempts,
        // and returns only then; an interrupt is printed and the loop continues.
        while (true) {
            final List<ActivityManager.RunningAppProcessInfo> procList = manager.getRunningAppProcesses();
            if (procList != null) {
                for (ActivityManager.RunningAppProcessInfo proc : procList) {
                    if (proc.pid == android.os.Process.myPid()) {
                        processName = proc.processName;
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(processName)) {
                break;
            } else {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return processName;
    }

    /**
     * 是否为主进程
     *
     * @param context 上下文
     * @return 主进程
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        // 获取主进程名称
        final String mainProcessName = context.getApplicationContext().getPackageName();
        // 获取当前进程名称
        final String processName = getCurrentProcessName(context);
        // A null current name compares unequal, so an unresolved name gives false.
        return mainProcessName.equals(processName);
    }

    /**
     * 应用包名对应的进程是否在运行
     *
     * @param context 上下文
     * @return 是否在运行
     */
    public static boolean isPackageProcessRunning(Context context) {
        if (context == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processList = manager.getRunningAppProcesses();
        if (processList == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processList) {
            // Only an exact match counts, so a secondary process named like package:push does not.
            if (process.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
