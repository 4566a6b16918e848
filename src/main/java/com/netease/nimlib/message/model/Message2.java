/*
 * Contract for a serializable message model: read, deleted and encryption flags, status and send
 * status, session id, type and config, subject, content, attachment, priority, retry and send
 * counts, and three maps of extras kept apart as local, remote and meta. The interface holds no
 * state; implementations decide how setters such as setMsgStatus, setRead or reset change what the
 * getters return.
 */
package com.netease.nimlib.message.model;

import com.netease.nimlib.api.message.attachment.Attachment;
import com.netease.nimlib.api.message.constant.ConnectionType;
import com.netease.nimlib.api.message.constant.MessageStatus;
import com.netease.nimlib.api.message.constant.MsgType;
import com.netease.nimlib.api.message.constant.SendOption;
import com.netease.nimlib.api.message.constant.SessionType;

import java.io.Serializable;
import java.util.Map;

public interface Message2 extends Serializable {
    boolean isRead();

    MessageStatus getStatus();

    void setExtra(MessageExtra extra);

    void reset();

    void setLocalExtras(Map<String, Object> localExtras);

    SendOption getSendOption();

    void setSubject(String subject);

    boolean isEncrypted();

    String getSessionId();

    void setRead(boolean read);

    void setContent(String content);

    void setConfig(SessionConfig config);

    void setSendOption(SendOption sendOption);

    MsgType getMsgType();

    ConnectionType getSendStatus();

    void setSessionType(SessionType sessionType);

    Map<String, Object> getMetaExtras();

    String getSubject();

    SessionType getSessionType();

    Map<String, Object> getLocalExtras();

    MessageExtra getExtra();

    /**
     * This setter takes an Attachment, while setConfig takes a SessionConfig; getSessionConfig and
     * getConfig return these two values separately.
     */
    void setSessionConfig(Attachment attachment);

    void setAttachment(MessageAttachment attachment);

    MessageAttachment getAttachment();

    Map<String, Object> getRemoteExtras();

    String getFromAccount();

    String getUuid();

    void setRemoteId(String remoteId);

    int getPriority();

    Attachment getSessionConfig();

    int getRetryCount();

    void setMetaExtras(Map<String, Object> metaExtras);

    boolean isDeleted();

    boolean isSameMessage(Message2 message);

    String getContent();

    String getRemoteId();

    void setMsgStatus(MessageStatus status);

    long getTime();

    int getSendCount();

    void setRemoteExtras(Map<String, Object> remoteExtras);

    SessionConfig getConfig();
}
