/*
 * One page of the follow list: paging numbers plus the users on that page as AttentionFansInfo
 * items. isLastPage has no getter or setter, so within this class it appears only in toString.
 */
package com.cyvozo.teacher.am.personal.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 关注列表model类
 */

public class AttentionFansListModel implements Serializable {

    /**
     * 是否是最后一页
     */
    @SerializedName("isLastPage")
    private int isLastPage;

    /**
     * 总页数
     */
    @SerializedName("pageCount")
    private int pageCount;

    /**
     * 当前页
     */
    @SerializedName("pageNo")
    private int pageNo;


    /**
     * 用户数据model集合
     */
    @SerializedName("userInfoList")
    private List<AttentionFansInfo> userInfoList;

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    /**
     * Returns the stored list itself, not a copy. It is null when the data had no userInfoList
     * key.
     */
    public List<AttentionFansInfo> getUserInfoList() {
        return userInfoList;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through this model.
     */
    public void setUserInfoList(List<AttentionFansInfo> textUserInfoList) {
        this.userInfoList = textUserInfoList;
    }

    @Override
    public String toString() {
        return "AttentionFansListModel{" +
                "isLastPage=" + isLastPage +
                ", pageCount=" + pageCount +
                ", pageNo=" + pageNo +
                ", userInfoList=" + userInfoList +
                '}';
    }

}
