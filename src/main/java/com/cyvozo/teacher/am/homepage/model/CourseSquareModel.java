/*
 * Holds one page of a course list as Gson decodes it. The annotations map the JSON keys pages,
 * pageNum, total and list onto fields with different names, so the fields can be renamed but the
 * keys must stay.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 公开课列表
 */
public class CourseSquareModel implements Serializable {
    @SerializedName("pages")
    private int totalPageNum;//总页数
    @SerializedName("pageNum")
    private int currentPageNum;//当前页数
    @SerializedName("total")
    private int totalItemNum;
    /**
     * Stays null when the response has no list key, so check it before iterating.
     */
    @SerializedName("list")
    private List<CourseSquareListBean> data;

    public int getTotalPageNum() {
        return totalPageNum;
    }

    public void setTotalPageNum(int totalPageNum) {
        this.totalPageNum = totalPageNum;
    }

    public int getCurrentPageNum() {
        return currentPageNum;
    }

    public void setCurrentPageNum(int currentPageNum) {
        this.currentPageNum = currentPageNum;
    }

    public int getTotalItemNum() {
        return totalItemNum;
    }

    public void setTotalItemNum(int totalItemNum) {
        this.totalItemNum = totalItemNum;
    }

    public List<CourseSquareListBean> getData() {
        return data;
    }

    public void setData(List<CourseSquareListBean> data) {
        this.data = data;
    }

}
