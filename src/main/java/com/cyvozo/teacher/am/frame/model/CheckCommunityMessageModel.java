/*
 * Holds four unread counters that Gson reads from JSON, each matched by @SerializedName to a key
 * spelled like its field. The fields are boxed Integer, so a key missing from the JSON leaves its
 * field null. A caller that unboxes such a getter result to int then gets a NullPointerException.
 */
package com.cyvozo.teacher.am.frame.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckCommunityMessageModel implements Serializable {
    /**
     * Gson matches the JSON key by this string, not by the field name, so the field can be renamed
     * without changing what is read.
     */
    @SerializedName("unReadNotifyInform")
    private Integer unReadNotifyInform;

    public Integer getUnReadNotifyInform() {
        return unReadNotifyInform;
    }

    public void setUnReadNotifyInform(Integer unReadNotifyInform) {
        this.unReadNotifyInform = unReadNotifyInform;
    }

    @SerializedName("unReadNotifyNum")
    private Integer unReadNotifyNum;
    @SerializedName("unReadNotifyReply")
    private Integer unReadNotifyReply;
    @SerializedName("unReadTopicNum")
    private Integer unReadTopicNum;


    public Integer getUnReadNotifyNum() {
        return unReadNotifyNum;
    }

    public Integer getUnReadNotifyReply() {
        return unReadNotifyReply;
    }

    public Integer getUnReadTopicNum() {
        return unReadTopicNum;
    }

    public void setUnReadNotifyNum(Integer unReadNotifyNum) {
        this.unReadNotifyNum = unReadNotifyNum;
    }

    public void setUnReadNotifyReply(Integer unReadNotifyReply) {
        this.unReadNotifyReply = unReadNotifyReply;
    }

    public void setUnReadTopicNum(Integer unReadTopicNum) {
        this.unReadTopicNum = unReadTopicNum;
    }

    @Override
    public String toString() {
        // Only three counters are printed; unReadNotifyNum does not appear in the output.
        return "CheckCommunityMessageModel{" +
                "unReadNotifyInform=" + unReadNotifyInform +
                ", unReadNotifyReply=" + unReadNotifyReply +
                ", unReadTopicNum=" + unReadTopicNum +
                '}';
    }
}
