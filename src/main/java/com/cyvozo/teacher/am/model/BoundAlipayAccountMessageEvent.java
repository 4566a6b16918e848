package com.cyvozo.teacher.am.model;

/**
 * 描述:绑定支付宝账号信息的信息事件
 */
public class BoundAlipayAccountMessageEvent extends MessageEvent {
}
