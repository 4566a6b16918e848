package com.cyvozo.teacher.am.model;

/**
 * 描述:   	EventBuss的消息事件基类
 */
public class MessageEvent {

    /**
     * 无参构造
     */
    public MessageEvent() {
    }
}
