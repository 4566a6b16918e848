/*
 * Serializable holder for message tags, a label and an enabled flag; tags and label start null and
 * enabled starts true, so readers must handle null before the setters run.
 */
package com.netease.nimlib.message.model;

import java.io.Serializable;
import java.util.List;

public class MessageExtra implements Serializable {

    /**
     * 消息标签
     */
    private List<String> tags = null;

    /**
     * 自定义数据
     */
    private String label = null;

    /**
     * 消息是否可用
     */
    private boolean enabled = true;

    public String getLabel() {
        return label;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<String> getTags() {
        return tags;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
