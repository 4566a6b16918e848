package com.cyvozo.teacher.am.model;

/**
 * 批改作业结束，刷详情页
 */
public class CorrectFinishMessageEvent extends MessageEvent {
}
