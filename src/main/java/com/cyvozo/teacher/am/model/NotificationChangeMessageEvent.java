/*
 * Event with no data; receivers learn only that it was sent.
 */
package com.cyvozo.teacher.am.model;

/**
 * 描述:   	订阅先关的消息事件
 */
public class NotificationChangeMessageEvent extends MessageEvent {

    public NotificationChangeMessageEvent() {
    }
}
