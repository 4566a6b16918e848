package com.cyvozo.teacher.am.model;

/**
 * 刷行业认证页
 */
public class EvaluationCenterMessageEvent extends MessageEvent {
}
