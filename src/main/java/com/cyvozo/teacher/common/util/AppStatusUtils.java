/*
 * Two stateless checks on app state. One reports whether an activity class is the base activity of
 * one of the first ten tasks that getRunningTasks(10) returns. The other reports whether the app's
 * post-notification app-op is allowed.
 */
package com.cyvozo.teacher.common.util;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class AppStatusUtils {

    /**
     * 判断activity是否正在运行
     */
    public static boolean isActivityRunning(@NonNull Context context, Class<?> clazz) {
        //获取目标activity组件
        Intent intent = new Intent(context, clazz);
        // resolveActivity gives null when nothing matches the intent, and the method then returns
        // false without reading the task list.
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
        if (cmpName != null) {//判断组件是否存在
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            //获取当前正在活跃的activity
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            // Only the base activity of each returned task is compared, so an activity that sits
            // above another base activity in a task is not found.
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                //比较两个组件是否是同一个组件
                if (taskInfo.baseActivity.equals(cmpName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断通知权限是否开启
     */

    public static boolean isNotificationEnabled(Context context) {

        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        try {
            Class<?> appOpsClass = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                // The method and the op constant are looked up by reflection. A missing member, an
                // access error or a failed invoke lands in the catch, and the method then returns
                // true.
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                int value = (int) opPostNotificationValue.get(Integer.class);
                return ((int) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached below KITKAT or after any reflection failure, so "enabled" is the default
        // answer.
        return true;
    }
}
