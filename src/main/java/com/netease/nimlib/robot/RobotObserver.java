package com.netease.nimlib.robot;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.observer.ObserverAnnotation;
import com.netease.nimlib.robot.model.RobotResultSet;
import com.netease.nimlib.sdk.Callback;

/**
 * 机器人服务观察者
 */
@ObserverAnnotation
@NIMService("机器人服务观察者")
public interface RobotObserver {

    /**
     * 机器人列表观察接口
     *
     * @param callback 回调
     * @param init 标志位
     */
    void onRobotList(Callback<RobotResultSet> callback, boolean init);

}
