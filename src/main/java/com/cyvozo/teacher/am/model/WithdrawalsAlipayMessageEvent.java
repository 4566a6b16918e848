package com.cyvozo.teacher.am.model;

/**
 * 提现页面刷数据
 */
public class WithdrawalsAlipayMessageEvent extends MessageEvent {
}
