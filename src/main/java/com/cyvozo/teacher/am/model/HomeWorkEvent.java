/*
 * Event whose type is one of CORRECT_SUCCESS, COMMENT_SUCCESS or UPDATE_HOMEWORK; homeWorkId is
 * set only by the two-argument constructor or by setHomeWorkId.
 */
package com.cyvozo.teacher.am.model;

/**
 * 描述:   	批改完成后，比作业列表发消息自动刷新的消息事件
 */
public class HomeWorkEvent extends MessageEvent {

    /**
     * 批改作业成功
     */
    public static final int CORRECT_SUCCESS = 1;

    /**
     * 点评完成
     */
    public static final int COMMENT_SUCCESS  = 2;

    /**
     * 更新单条作业
     */
    public static final int UPDATE_HOMEWORK  = 3;

    private  int type;

    /**
     * The one-argument constructor leaves this at 0, and a receiver cannot tell that default from
     * a real id of 0.
     */
    private int homeWorkId;

    public int getHomeWorkId() {
        return homeWorkId;
    }

    public int getType() {
        return type;
    }

    public void setHomeWorkId(int homeWorkId) {
        this.homeWorkId = homeWorkId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public HomeWorkEvent(int type) {
        this.type = type;
    }

    public HomeWorkEvent(int type, int homeWorkId) {
        this.type = type;
        this.homeWorkId = homeWorkId;
    }
}
