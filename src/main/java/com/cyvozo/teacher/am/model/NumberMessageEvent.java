/*
 * Event bundling a type code, an optional list position, an optional topicId and a boolean isAdd.
 * Its four constructors fill different subsets of these, and setters can change any field
 * afterwards.
 */
package com.cyvozo.teacher.am.model;

/**
 * 描述:   	数据的消息事件
 */
public class NumberMessageEvent extends MessageEvent {

    private boolean isAdd;

    /**
     * position, topicId and type are boxed Integer, so any that the chosen constructor does not
     * set are null, and unboxing them throws NullPointerException.
     */
    private Integer position;

    private Integer topicId;

    private Integer type;

    public Integer getPosition() {
        return position;
    }

    public Integer getTopicId() {
        return topicId;
    }

    public Integer getType() {
        return type;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Leaves position and topicId null.
     */
    public NumberMessageEvent(Integer type,boolean isAdd) {
        this.type = type;
        this.isAdd = isAdd;
    }

    /**
     * Parameter order is type, topicId, isAdd; position stays null.
     */
    public NumberMessageEvent(Integer type, Integer topicId,boolean isAdd) {
        this.topicId = topicId;
        this.type = type;
        this.isAdd = isAdd;
    }

    /**
     * Sets no isAdd, so it stays false.
     */
    public NumberMessageEvent(Integer type, Integer position, Integer topicId) {
        this.type = type;
        this.position = position;
        this.topicId = topicId;
    }

    public NumberMessageEvent(Integer type, Integer position, Integer topicId,boolean isAdd) {
        this.type = type;
        this.position = position;
        this.isAdd = isAdd;
        this.topicId = topicId;
    }
}
