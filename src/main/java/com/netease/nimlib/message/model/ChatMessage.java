/*
 * Serializable, mutable record of a chat message: remote id, session id, time, extra text,
 * content, connection status, message config, attachment, an enabled flag and a map of local
 * extras. Each is exposed through plain getters and setters with no validation. Only enabled has a
 * default, true; the other object fields stay null until they are set.
 */
package com.netease.nimlib.message.model;

import com.netease.nimlib.api.message.constant.ConnectionType;

import java.io.Serializable;
import java.util.Map;

public class ChatMessage implements Serializable {

    private String remoteId;
    /**
     * 会话Id
     */
    private String sessionId;
    private long time;
    private String extra;
    private String content;
    private ConnectionType status;
    private MessageConfig config;
    private MessageAttachment attachment;

    /**
     * A newly built message counts as enabled until setEnabled(false) is called.
     */
    private boolean enabled = true;
    private Map<String, Object> localExtras;

    public String getRemoteId() {
        return remoteId;
    }

    public ConnectionType getStatus() {
        return status;
    }

    public String getExtra() {
        return extra;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setStatus(ConnectionType status) {
        this.status = status;
    }

    public void setConfig(MessageConfig config) {
        this.config = config;
    }

    public void setAttachment(MessageAttachment attachment) {
        this.attachment = attachment;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The map is stored by reference, so later changes the caller makes to it show through
     * getLocalExtras.
     */
    public void setLocalExtras(Map<String, Object> localExtras) {
        this.localExtras = localExtras;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public MessageConfig getConfig() {
        return config;
    }

    public String getContent() {
        return content;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTime() {
        return time;
    }

    public MessageAttachment getAttachment() {
        return attachment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Map<String, Object> getLocalExtras() {
        return localExtras;
    }
}
