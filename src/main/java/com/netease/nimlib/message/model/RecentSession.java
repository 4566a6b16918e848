/*
 * Contract for a recent-session entry: session id, subject, config, last content and last message
 * uuid, type, send and message status, time, unread count, a tag and extras. The interface has
 * setters only for the message status, the local extras and the tag; every other value comes from
 * the implementation.
 */
package com.netease.nimlib.message.model;

import com.netease.nimlib.api.message.attachment.Attachment;
import com.netease.nimlib.api.message.constant.ConnectionType;
import com.netease.nimlib.api.message.constant.MessageStatus;
import com.netease.nimlib.api.message.constant.MsgType;

import java.io.Serializable;
import java.util.Map;

/**
 * 最近会话接口
 */
public interface RecentSession extends Serializable {

    Map<String, Object> getExtras();

    String getSessionId();

    ConnectionType getSendStatus();

    String getSubject();

    Attachment getSessionConfig();

    void setMsgStatus(MessageStatus msgStatus);

    MessageStatus getMsgStatus();

    void setLocalExtras(Map<String, Object> localExtras);

    void setTag(long tag);

    String getLastContent();

    String getLastMessageUuid();

    String getContent();

    MsgType getMsgType();

    long getTag();

    long getTime();

    int getUnreadCount();
}
