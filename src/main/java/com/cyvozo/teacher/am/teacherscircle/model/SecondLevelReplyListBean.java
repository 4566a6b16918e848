/*
 * Holds one nested reply with its author, the user and reply it answers, its content, likes and
 * display time. Unlike the first-level bean, its self flag is a nullable Integer. Every getter
 * returns its field unchanged.
 */
package com.cyvozo.teacher.am.teacherscircle.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Description: 二级回复
 */
public class SecondLevelReplyListBean implements Serializable {

    //点赞次数
    private int likeCount;
    //发布时间
    private String publishTime;
    //姓名
    private String repayUserName;
    //回复数
    private int replayCount;
    //被回复者姓名
    private String toUserName;
    //评论者的userId
    private int replyUserId;
    //回复内容
    private String content;
    //回复id
    @SerializedName("id")
    private int id;
    //被评论的人id
    private int toUserId;
    //显示的时间
    private String showTime;
    //回复者头像
    private String repayUserHeadImg;
    //被回复的回复id
    private int toReplyId;
    //是否是自己发布  1-是，0-不是
    @SerializedName("isOneSelf")
    private Integer isOneSelf;

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    /**
     * Can be null, so check it before unboxing, or compare it with Integer.valueOf(1).equals(...).
     */
    public Integer getIsOneSelf() {
        return isOneSelf;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getRepayUserHeadImg() {
        return repayUserHeadImg;
    }

    public String getRepayUserName() {
        return repayUserName;
    }

    /**
     * Like the other int fields, this is 0 when it was never set.
     */
    public int getReplayCount() {
        return replayCount;
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public String getShowTime() {
        return showTime;
    }

    /**
     * Id of the reply this one answers. It goes together with toUserId and toUserName, which
     * identify the person being answered.
     */
    public int getToReplyId() {
        return toReplyId;
    }

    public int getToUserId() {
        return toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsOneSelf(Integer isOneSelf) {
        this.isOneSelf = isOneSelf;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setRepayUserHeadImg(String repayUserHeadImg) {
        this.repayUserHeadImg = repayUserHeadImg;
    }

    public void setRepayUserName(String repayUserName) {
        this.repayUserName = repayUserName;
    }

    public void setReplayCount(int replayCount) {
        this.replayCount = replayCount;
    }

    public void setReplyUserId(int replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setToReplyId(int toReplyId) {
        this.toReplyId = toReplyId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    /**
     * The text form leaves out showTime, repayUserHeadImg and toReplyId.
     */
    @Override
    public String toString() {
        return "SecondLevelReplyListBean{" +
                "likeCount=" + likeCount +
                ", publishTime='" + publishTime + '\'' +
                ", repayUserName='" + repayUserName + '\'' +
                ", replayCount=" + replayCount +
                ", toUserName='" + toUserName + '\'' +
                ", replyUserId=" + replyUserId +
                ", content='" + content + '\'' +
                ", id=" + id +
                ", toUserId=" + toUserId +
                ", isOneSelf=" + isOneSelf +
                '}';
    }
}
