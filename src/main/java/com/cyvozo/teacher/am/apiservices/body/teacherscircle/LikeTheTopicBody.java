/*
 * Builds a like or cancel request for a topic, where createFromCurrent derives the action from the
 * topic's present state.
 */
package com.cyvozo.teacher.am.apiservices.body.teacherscircle;

public class LikeTheTopicBody {

    private int action; //0-取消 1-点赞

    private int topicId;

    public int getAction() {
        return action;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    /**
     * Flips the state: a currentState of 1 gives action 0 (cancel), and any other value, such as 0
     * or 2, gives action 1 (like).
     */
    public static LikeTheTopicBody createFromCurrent(int currentState, int topicId) {
        LikeTheTopicBody body = new LikeTheTopicBody();
        body.topicId = topicId;
        body.action = currentState == 1 ? 0 : 1;
        return body;
    }
}
