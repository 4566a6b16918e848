/*
 * Holds one top-level reply with its author, content, likes and state flags, and keeps its nested
 * second-level replies in replyList. Fields map to JSON keys of the same name, except img, which
 * fills commentImageUrl. The flags are ints holding 1 or 0 as their comments state, and the
 * primitive fields read 0 when their key is absent. Only getCommentImageUrl changes what it
 * returns; every other accessor passes its field through unchanged.
 */
package com.cyvozo.teacher.am.teacherscircle.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 一级回复
 */
public class FirstLevelReplyListBean implements Serializable {

    //评论头像
    private String repayUserHeadImg;
    //评论者姓名
    private String repayUserName;
    //是否已点赞  1-已点赞，0-没点赞
    private int liked;
    //发布时间
    private String publishTime;
    //回复内容
    private String content;
    //回复ID
    @SerializedName("id")
    private int id;
    //点赞次数
    private int likeCount;
    //回复者的userId
    private int replyUserId;
    //总楼号(回复数+1)
    private int floor;
    //二级回复
    private List<SecondLevelReplyListBean> replyList;
    //发布时间(显示用)
    private String showTime;
    //是否是自己发布  1-是，0-不是
    @SerializedName("isOneSelf")
    private int isOneSelf;
    //评论图片链接
    @SerializedName("img")
    private String commentImageUrl;
    //置顶状态 1-置顶，0-无置顶
    private int top;
    //回帖隐藏状态 1-隐藏，0-正常
    private int hidden;
    //是否为回复评论
    private int isReply;
    //帖子作者id
    private int topicAuthorId;
    //回帖状态 1-锁定，0-可回帖
    private int topicReplyClosed;


    /**
     * Returns an empty string instead of null, so callers can test for a missing image with
     * isEmpty().
     */
    public String getCommentImageUrl() {
        return commentImageUrl==null?"":commentImageUrl;
    }

    public String getContent() {
        return content;
    }

    /**
     * According to the field comment, floor is the reply count plus one; for example, it is 4 when
     * three replies exist.
     */
    public int getFloor() {
        return floor;
    }

    /**
     * 1 means hidden and 0 means normal. An absent key also reads 0, the same as not hidden.
     */
    public int getHidden() {
        return hidden;
    }

    public int getId() {
        return id;
    }

    /**
     * Compare this with 1 to tell whether the current user wrote this reply. Like the other flags,
     * it is 0 when the key is absent.
     */
    public int getIsOneSelf() {
        return isOneSelf;
    }

    public int getIsReply() {
        return isReply;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getLiked() {
        return liked;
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
     * Returns null when the JSON has no replyList key, so check for null before iterating.
     */
    public List<SecondLevelReplyListBean> getReplyList() {
        return replyList;
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public String getShowTime() {
        return showTime;
    }

    /**
     * 1 marks a pinned reply.
     */
    public int getTop() {
        return top;
    }

    public int getTopicAuthorId() {
        return topicAuthorId;
    }

    /**
     * 1 means the topic is locked against new replies.
     */
    public int getTopicReplyClosed() {
        return topicReplyClosed;
    }

    /**
     * A null passed here reads back as an empty string from getCommentImageUrl.
     */
    public void setCommentImageUrl(String commentImageUrl) {
        this.commentImageUrl = commentImageUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsOneSelf(int isOneSelf) {
        this.isOneSelf = isOneSelf;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(int liked) {
        this.liked = liked;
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

    public void setReplyList(List<SecondLevelReplyListBean> replyList) {
        this.replyList = replyList;
    }

    public void setReplyUserId(int replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setTopicAuthorId(int topicAuthorId) {
        this.topicAuthorId = topicAuthorId;
    }

    public void setTopicReplyClosed(int topicReplyClosed) {
        this.topicReplyClosed = topicReplyClosed;
    }

    /**
     * The text form leaves out topicAuthorId and topicReplyClosed.
     */
    @Override
    public String toString() {
        return "FirstLevelReplyListBean{" +
                "id=" + id +
                ", repayUserHeadImg='" + repayUserHeadImg + '\'' +
                ", liked=" + liked +
                ", repayUserName='" + repayUserName + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", content='" + content + '\'' +
                ", replyUserId=" + replyUserId +
                ", likeCount=" + likeCount +
                ", floor=" + floor +
                ", replyList=" + replyList +
                ", showTime='" + showTime + '\'' +
                ", isOneSelf=" + isOneSelf +
                ", commentImageUrl='" + commentImageUrl + '\'' +
                ", top=" + top +
                ", hidden=" + hidden +
                ", isReply=" + isReply +
                '}';
    }
}
