/*
 * Read-only record of a named event with a count and creation and update times; its fields are
 * filled only by subclasses or the same package.
 */
package com.netease.nimlib.internal.event.model;

public class EventRecord {
    // 名称
    protected String name;
    // 计数
    protected int count;
    // 创建时间
    protected long createTime;
    // 更新时间
    protected long updateTime;

    public int getCount() {
        return count;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
