package com.cyvozo.teacher.am.model;

/**
 * 通知首页回到最顶部
 */
public class BackTopMessageEvent extends MessageEvent {
}
