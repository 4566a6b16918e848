/*
 * Contract each SDK module implements: lifecycle calls to initialize, attach and shut down, maps
 * naming its service and observer classes, and a hook that parses the module's own attachment data
 * from JSON.
 */
package com.netease.nimlib.service;

import android.content.Context;

import com.netease.nimlib.event.ObserverInfo;
import com.netease.nimlib.internal.message.attachment.Attachment;
import com.netease.nimlib.observer.TransactionHolder;
import com.netease.nimlib.BaseResponse2;

import java.util.Map;

import org.json.JSONObject;

public interface ServiceModule {
    // 初始化
    void initialize(Context context);

    // 绑定SDK
    void attach(Context context);

    // 释放掉所有模块化相关
    void shutdown();

    // 服务组件: <class, plugin_class>
    Map<Class<?>, Class<? extends TransactionHolder>> getServiceMap();

    // 事件观察者组件: <class, observer_info>
    Map<Class<? extends BaseResponse2>, ObserverInfo> getObserverMap();

    // 解析module私有附件
    Attachment parseResponse(int sequence, JSONObject jsonObject);
}
