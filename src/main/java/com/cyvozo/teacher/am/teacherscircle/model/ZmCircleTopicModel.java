/*
 * Carries one page of a topic list response: two lists of TopicListInfo read from topicList and
 * topTopicList, plus the paging values isLastPage, pageCount, pageNo, nextStartIndex and
 * nextPublishTime. Gson fills each field from its annotated key, or from the field name for
 * nextPublishTime. The class only stores and returns these values. Missing list keys leave the
 * lists null, and missing int keys leave 0.
 */
package com.cyvozo.teacher.am.teacherscircle.model;

import com.cyvozo.teacher.am.personal.model.TopicListInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ZmCircleTopicModel implements Serializable{
    @SerializedName("topicList")
    private List<TopicListInfo> topicList;

    @SerializedName("topTopicList")
    private List<TopicListInfo> topTopicList;

    @SerializedName("isLastPage")
    private int isLastPage;
    @SerializedName("pageCount")
    private int pageCount;
    @SerializedName("pageNo")
    private int pageNo;
    /**
     * The key nextStartIndex is stored as startIndex and reads 0 when absent.
     */
    @SerializedName("nextStartIndex")
    private int startIndex;

    /**
     * Unannotated, so the JSON key must be exactly nextPublishTime. It is null when absent, and
     * toString does not print it.
     */
    private String nextPublishTime;

    public String getNextPublishTime() {
        return nextPublishTime;
    }

    public void setNextPublishTime(String nextPublishTime) {
        this.nextPublishTime = nextPublishTime;
    }

    public int getIsLastPage() {
        return isLastPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this model; topTopicList
     * behaves the same way.
     */
    public List<TopicListInfo> getTopicList() {
        return topicList;
    }

    public List<TopicListInfo> getTopTopicList() {
        return topTopicList;
    }

    public void setIsLastPage(int isLastPage) {
        this.isLastPage = isLastPage;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setTopicList(List<TopicListInfo> topicList) {
        this.topicList = topicList;
    }

    public void setTopTopicList(List<TopicListInfo> topTopicList) {
        this.topTopicList = topTopicList;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    @Override
    public String toString() {
        return "ZmCircleTopicModel{" +
                "isLastPage=" + isLastPage +
                ", pageCount=" + pageCount +
                ", pageNo=" + pageNo +
                ", topicList=" + topicList +
                ", topTopicList=" + topTopicList +
                ", startIndex=" + startIndex +
                '}';
    }
}
