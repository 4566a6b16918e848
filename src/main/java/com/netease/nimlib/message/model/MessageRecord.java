/*
 * Serializable, mutable record of a stored message with an id, a time, content and a separate text
 * field; each getter returns exactly what the matching setter stored, and the string fields stay
 * null until set.
 */
package com.netease.nimlib.message.model;

import java.io.Serializable;

public class MessageRecord implements Serializable {
    private long id;
    private long time;
    private String content;
    private String text;

    public String getText() {
        return text;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
