package com.cyvozo.teacher.am.model;

/**
 * 描述: 报名注册成功之后的
 */
public class SignSuccessMessageEvent extends MessageEvent {
}
