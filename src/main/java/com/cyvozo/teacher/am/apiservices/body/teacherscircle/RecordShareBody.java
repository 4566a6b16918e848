/*
 * Records the share of a topic with the topic id and the uid of the user it was shared to, which
 * are serialized as "topicId" and "beShareUserId".
 */
package com.cyvozo.teacher.am.apiservices.body.teacherscircle;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecordShareBody implements Serializable{
    @SerializedName("topicId")
    private int topicId;
    /**
     * 被分享人的UId
     */
    @SerializedName("beShareUserId")
    private int sharedUserId;

    /**
     * The shared user's id comes first and the topic id second, the opposite of the field order,
     * and both are stored as given.
     */
    public RecordShareBody(int sharedUserId, int topicId) {
        this.sharedUserId = sharedUserId;
        this.topicId = topicId;
    }

    public int getSharedUserId() {
        return sharedUserId;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setSharedUserId(int sharedUserId) {
        this.sharedUserId = sharedUserId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    /**
     * Labels the shared user id as SharedUserId with a capital S, which differs from the field
     * name, and prints it before the topic id.
     */
    @Override
    public String toString() {
        return "RecordShareBody{" +
                "SharedUserId=" + sharedUserId +
                ", topicId=" + topicId +
                '}';
    }
}
