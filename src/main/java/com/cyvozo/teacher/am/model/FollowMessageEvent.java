package com.cyvozo.teacher.am.model;

/**
 * 描述:   	关注的消息事件，通知关注/取消关注的数量改变
 */
public class FollowMessageEvent extends MessageEvent{

}
