/*
 * Event with no fields; sending it is the whole message.
 */
package com.cyvozo.teacher.am.model;

/**
 * 描述: 查看巨照的事件
 */
public class ViewPhotoMessageEvent extends MessageEvent {

    public ViewPhotoMessageEvent() {

    }
}
