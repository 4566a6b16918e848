/*
 * Logs the outcome of Umeng push registration: the device token on success, or the error code and
 * message on failure. It keeps no other state.
 */
package com.cyvozo.teacher.am;

import com.blankj.ALog;
import com.umeng.message.IUmengRegisterCallback;

class PushRegisterCallback implements IUmengRegisterCallback {
    final ZmTeacherApplication application;

    PushRegisterCallback(ZmTeacherApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(String deviceToken) {
        ALog.c("ZmTeacherApplication", "device token: " + deviceToken);
    }

    @Override
    public void onFailure(String code, String message) {
        ALog.c("ZmTeacherApplication", "register failed: " + code + " " + message);
    }
}
