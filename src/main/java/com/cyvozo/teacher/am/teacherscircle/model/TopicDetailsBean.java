/*
 * Wraps one topic's detail response: the topic itself, a page of first-level replies, and the
 * paging values for requesting the next page. Gson fills the annotated fields from their keys and
 * replyIsAtFirstPage from its field name.
 */
package com.cyvozo.teacher.am.teacherscircle.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

//帖子详情相关的bean


public class TopicDetailsBean implements Serializable {

    @SerializedName("topic")
    private TopicBean topic;
    @SerializedName("replyList")
    private List<FirstLevelReplyListBean> replyList;
    @SerializedName("isLastPage")
    private int isLastPage;
    /**
     * The key nextStartIndex is stored as startIndex. When the key is missing it reads 0, the same
     * as a real start of 0.
     */
    @SerializedName("nextStartIndex")
    private int startIndex;
    /**
     * Boxed, so it is null when the key is absent; toString does not print it.
     */
    private Integer replyIsAtFirstPage;

    public int getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(int isLastPage) {
        this.isLastPage = isLastPage;
    }

    public TopicBean getTopic() {
        return topic;
    }

    public void setTopic(TopicBean topic) {
        this.topic = topic;
    }

    public List<FirstLevelReplyListBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<FirstLevelReplyListBean> replyList) {
        this.replyList = replyList;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public Integer getReplyIsAtFirstPage() {
        return replyIsAtFirstPage;
    }

    public void setReplyIsAtFirstPage(Integer replyIsAtFirstPage) {
        this.replyIsAtFirstPage = replyIsAtFirstPage;
    }

    @Override
    public String toString() {
        return "TopicDetailsBean{" +
                "topic=" + topic +
                ", replyList=" + replyList +
                ", isLastPage=" + isLastPage +
                ", startIndex=" + startIndex +
                '}';
    }
}
