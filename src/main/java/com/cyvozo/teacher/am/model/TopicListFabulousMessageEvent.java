/*
 * Event carrying a type code, a list position, a topicId and an isAdd flag, plus two more
 * booleans, isZmCircleTopic and isZmFollow, that only the six-argument constructor or their
 * setters fill.
 */
package com.cyvozo.teacher.am.model;

/**
 * 描述:   	列表的点赞点踩消息通知
 */
public class TopicListFabulousMessageEvent extends MessageEvent{

    /**
     * These are boxed Integer fields that the constructors copy from their arguments, so a null
     * argument stays null and throws NullPointerException if a receiver unboxes it.
     */
    private Integer position;

    private Integer topicId;

    private Integer type;

    private boolean isAdd;

    /**
     * Stays false, like isZmFollow, when the four-argument constructor is used.
     */
    private boolean isZmCircleTopic;

    private boolean isZmFollow;

    public boolean isZmFollow() {
        return isZmFollow;
    }

    public void setZmFollow(boolean zmFollow) {
        isZmFollow = zmFollow;
    }

    public boolean isZmCircleTopic() {
        return isZmCircleTopic;
    }

    public void setZmCircleTopic(boolean zmCircleTopic) {
        isZmCircleTopic = zmCircleTopic;
    }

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
     * Fills every field except the two Zm flags, which keep their false default.
     */
    public TopicListFabulousMessageEvent(Integer type, Integer position, Integer topicId, boolean isAdd) {
        this.type = type;
        this.position = position;
        this.isAdd = isAdd;
        this.topicId = topicId;
    }

    /**
     * Does the same as the four-argument constructor and also sets the two extra flags; use it
     * when either flag must reach receivers as true.
     */
    public TopicListFabulousMessageEvent(Integer type, Integer position, Integer topicId, boolean isAdd, boolean isZmCircleTopic, boolean isZmFollow) {
        this.type = type;
        this.position = position;
        this.isAdd = isAdd;
        this.topicId = topicId;
        this.isZmCircleTopic = isZmCircleTopic;
        this.isZmFollow = isZmFollow;
    }
}
