/*
 * Holds one recent-session record as plain fields behind the RecentSession interface, filled
 * through setters and read back through the interface getters. Several getters derive their result
 * on each call: the message type is converted from its integer code, extras are parsed from the
 * stored JSON, and the subject is looked up by contact id in a user-info cache. The attachment and
 * the extension JSON are instead computed when set, so setter order matters for the attachment.
 */
package com.netease.nimlib.recent;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.attachment.Attachment;
import com.netease.nimlib.sdk.msg.constant.ConnectionType;
import com.netease.nimlib.sdk.msg.constant.MessageStatus;
import com.netease.nimlib.sdk.msg.constant.MsgType;
import com.netease.nimlib.message.model.RecentSession;

import java.util.Map;

public final class RecentSessionInfo implements RecentSession {
    private String key;
    private Attachment attachment;
    private String contactId;
    private String sessionId;
    private int msgTypeCode;
    private String name;
    private String content;
    private long tag;
    private String extensionJson;
    private int unreadCount;
    private MessageStatus sessionType;
    private long time;
    private ConnectionType state;

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public void setMsgStatus(MessageStatus sessionType) {
        this.sessionType = sessionType;
    }

    public void setState(ConnectionType state) {
        this.state = state;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setMsgTypeCode(int msgTypeCode) {
        this.msgTypeCode = msgTypeCode;
    }

    public int getMsgTypeCode() {
        return this.msgTypeCode;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    @Override
    public void setLocalExtras(Map<String, Object> localExtras) {
        // Serialises the map to JSON into the same field setExtensionJson writes, so whichever of
        // the two is called last wins.
        this.extensionJson = MessageBatchHelper.mapToJson(localExtras);
    }

    public void setExtensionJson(String extensionJson) {
        this.extensionJson = extensionJson;
    }

    public String getExtensionJson() {
        return this.extensionJson;
    }

    @Override
    public void setTag(long tag) {
        this.tag = tag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the value passed to setSessionId, not the content field.
     */
    @Override
    public String getLastContent() {
        return this.sessionId;
    }

    @Override
    public String getLastMessageUuid() {
        // Returns the value passed to setName.
        return this.name;
    }

    /**
     * Call setMsgTypeCode first, because the code held at this moment decides how the key is
     * parsed, and a later change of the code does not parse the key again.
     */
    public void setKey(String key) {
        this.key = key;
        // The attachment is parsed from the key using the current message type code.
        if (!TextUtils.isEmpty(key)) {
            this.attachment = AttachmentFactory.getInstance().getParser().parse(this.msgTypeCode, key);
        }

    }

    public String getKey() {
        return key;
    }

    @Override
    public String getContent() {
        return this.content;
    }

    @Override
    public MsgType getMsgType() {
        // Converted from the integer code on every call, so it always follows the latest
        // setMsgTypeCode.
        return MessageBatchHelper.toMsgType(this.msgTypeCode);
    }

    @Override
    public long getTag() {
        return tag;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public String getSessionId() {
        // Returns the value passed to setContactId, the same id that getSubject uses for its
        // lookup.
        return this.contactId;
    }

    @Override
    public int getUnreadCount() {
        return this.unreadCount;
    }

    @Override
    public MessageStatus getMsgStatus() {
        return this.sessionType;
    }

    @Override
    public ConnectionType getSendStatus() {
        return this.state;
    }

    @Override
    public String getSubject() {
        // The name is read from the shared cache at call time, so it reflects later cache updates.
        return UserInfoCache.Holder.INSTANCE.getName(this.contactId);
    }

    @Override
    public Map<String, Object> getExtras() {
        // Parsed from the stored JSON on each call rather than kept as a map.
        return MessageBatchHelper.jsonToMap(this.extensionJson);
    }

    @Override
    public Attachment getSessionConfig() {
        // Returns the attachment built in setKey, which stays null until a non-empty key has been
        // set.
        return this.attachment;
    }
}
