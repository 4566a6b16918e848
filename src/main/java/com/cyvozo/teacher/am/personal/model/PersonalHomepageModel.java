/*
 * Maps one page of a paged JSON response through Gson: three paging numbers plus the topic items
 * for that page. The accessors only copy references, and toString prints all four fields,
 * including the list's own toString.
 */
package com.cyvozo.teacher.am.personal.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PersonalHomepageModel implements Serializable {
    /**
     * Kept as an int, just as the JSON carries it, rather than as a boolean. A missing key leaves
     * it at 0.
     */
    @SerializedName("isLastPage")
    private int isLastPage;
    @SerializedName("pageCount")
    private int pageCount;
    @SerializedName("pageNo")
    private int pageNo;
    /**
     * Stays null if the JSON omits the key. The getter returns this same list reference, so
     * callers that change it change the model.
     */
    @SerializedName("topicVoList")
    private List<PersonalHomePageTopicInfo> topicVoList;

    public int getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(int isLastPage) {
        this.isLastPage = isLastPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public List<PersonalHomePageTopicInfo> getTopicVoList() {
        return topicVoList;
    }

    public void setTopicVoList(List<PersonalHomePageTopicInfo> topicVoList) {
        this.topicVoList = topicVoList;
    }

    @Override
    public String toString() {
        return "PersonalHomepageModel{" +
                "isLastPage=" + isLastPage +
                ", pageCount=" + pageCount +
                ", pageNo=" + pageNo +
                ", topicVoList=" + topicVoList +
                '}';
    }
}
