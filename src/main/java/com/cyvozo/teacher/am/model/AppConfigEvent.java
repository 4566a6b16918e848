/*
 * Event reporting whether fetching the app config succeeded; the flag is fixed at construction and
 * has no setter.
 */
package com.cyvozo.teacher.am.model;

/**
 * 描述:   	获取appconfig的消息事件
 */
public class AppConfigEvent extends MessageEvent{

    private boolean isGetSuccess;

    public AppConfigEvent(boolean isGetSuccess) {
        this.isGetSuccess = isGetSuccess;
    }

    public boolean isGetSuccess() {
        return isGetSuccess;
    }
}
