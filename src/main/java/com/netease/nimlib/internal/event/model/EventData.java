/*
 * Holds one event as a serializable value object: a type and version set at construction or
 * through setters, a timestamp, descriptive text, display settings and an integer-keyed map of
 * extra strings. Fields without setters, such as eventId and extras, can only be filled from
 * subclasses or the same package. OnlineStateUtils reads the type, the version and the
 * description, which it parses as JSON.
 */
package com.netease.nimlib.internal.event.model;

import java.io.Serializable;
import java.util.Map;

/**
 * 事件数据
 */

public class EventData implements Serializable {
    // 事件ID
    protected String eventId;
    // 事件类型
    protected int type;
    // 版本号
    protected int version;
    // 事件的时间戳
    protected long timestamp;
    // 内容
    protected String description;
    // 级别
    protected int level;
    // 链接
    protected String url;
    // 配置
    protected String config;
    // 图标
    protected String icon;
    // 扩展字段
    protected Map<Integer, String> extras;
    // 事件过期时间
    protected long expireTime;
    // 是否可见
    protected boolean visible;
    // 是否启用
    protected boolean enabled;

    /**
     * Leaves every field at its default of 0, false or null, so extras stays null until something
     * assigns it.
     */
    protected EventData() {

    }

    public EventData(int type, int version, long timestamp) {
        this.type = type;
        this.version = version;
        this.timestamp = timestamp;
    }

    public String getEventId() {
        return eventId;
    }

    /**
     * 获取扩展字段
     *
     * @return 下标对应的扩展值
     */
    public String getExtra(int index) {
        // With no extras map, any index yields null; with a map, a missing index also yields null,
        // e.g. getExtra(3) on a map holding only key 1.
        if (extras == null) {
            return null;
        }
        return extras.get(index);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setConfig(String config) {
        this.config = config;
    }


    public void setVisible(boolean visible) {
        this.visible = visible;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getConfig() {
        return config;
    }

    public String getIcon() {
        return icon;
    }

    public int getLevel() {
        return level;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
