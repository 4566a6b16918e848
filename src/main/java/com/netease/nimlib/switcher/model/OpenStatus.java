package com.netease.nimlib.switcher.model;

import java.io.Serializable;

/**
 * 开关状态
 */
public interface OpenStatus extends Serializable {

    /**
     * 获取开关状态
     *
     * @return true表示开，false表示关
     */
    boolean isOpen();


    /**
     * 设置开关状态
     *
     * @param open 状态
     */
    void setOpen(boolean open);


    /**
     * 获取开启时间
     *
     * @return 开启时间
     */
    String getStartTime();


    /**
     * 获取关闭时间
     *
     * @return 关闭时间
     */
    String getEndTime();

    /**
     * 设置开启时间
     *
     * @param startTime 开启时间
     */
    void setStartTime(String startTime);


    /**
     * 设置关闭时间
     *
     * @param endTime 关闭时间
     */
    void setEndTime(String endTime);
}
