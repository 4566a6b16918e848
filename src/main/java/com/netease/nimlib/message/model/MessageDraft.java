/*
 * Serializable, mutable draft of a message: id, type, content, time, status code, sender and
 * recipient accounts, remark, an untyped attachment and a deleted flag. Getters and setters map
 * straight onto fields, except setType, which takes a raw int and stores the MsgTypeHelper that
 * MsgTypeHelper.fromValue returns, so getType never hands back the int.
 */
package com.netease.nimlib.message.model;

import com.netease.nimlib.api.message.constant.MsgTypeHelper;
import com.netease.nimlib.api.message.constant.StatusCode;

import java.io.Serializable;

public class MessageDraft implements Serializable {
    private long id;
    private MsgTypeHelper type;
    private String content;
    private long time;
    private StatusCode status;
    private String fromAccount;
    private String toAccount;
    private String remark;
    /**
     * Typed as Object, so callers must know the concrete attachment type and cast it themselves.
     */
    private Object attachment;
    private boolean deleted;

    public String getFromAccount() {
        return fromAccount;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Whatever fromValue yields for an unknown int is stored as is; no range check happens here.
     */
    public void setType(int type) {
        this.type = MsgTypeHelper.fromValue(type);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStatus(StatusCode status) {
        this.status = status;
    }

    public void setAttachment(Object attachment) {
        this.attachment = attachment;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public Object getAttachment() {
        return attachment;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getId() {
        return id;
    }

    public String getToAccount() {
        return toAccount;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getContent() {
        return content;
    }

    public StatusCode getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public MsgTypeHelper getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
