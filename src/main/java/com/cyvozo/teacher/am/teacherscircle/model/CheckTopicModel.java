/*
 * Carries two nullable Integer values, existTopic and existReply, read from a response.
 */
package com.cyvozo.teacher.am.teacherscircle.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckTopicModel implements Serializable {
    @SerializedName("existTopic")
    private Integer existTopic;
    /**
     * This field has no annotation, so Gson matches the JSON key existReply by the field name. As
     * an Integer it is null when the key is missing, so check the getter's result for null before
     * unboxing it.
     */
    private Integer existReply;
    public Integer getExistReply() {
        return existReply;
    }

    public Integer getExistTopic() {
        return existTopic;
    }

    public void setExistReply(Integer existReply) {
        this.existReply = existReply;
    }

    public void setExistTopic(Integer existTopic) {
        this.existTopic = existTopic;
    }


    /**
     * The text form includes only existTopic.
     */
    @Override
    public String toString() {
        return "CheckTopicModel{" +
                "existTopic=" + existTopic +
                '}';
    }
}
