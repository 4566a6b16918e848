package com.cyvozo.teacher.am.model;

/**
 * 通知进入课程管理页面
 */
public class SwitchCourseManageMessageEvent extends MessageEvent {
}
