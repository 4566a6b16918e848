/*
 * Carries one page of IntegralRecordListBean records plus paging counters, filled from JSON whose
 * keys pageCount, idx and total map to totalPageNum, currentPageNum and totalItemNum.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyIntegrationModel implements Serializable {
    /**
     * Starts as an empty list, and Gson uses the implicit no-argument constructor, so a response
     * without a data key leaves it empty rather than null; setData(null) can still clear it.
     */
    private List<IntegralRecordListBean> data = new ArrayList<>();
    @SerializedName("pageCount")
    private int totalPageNum;
    @SerializedName("idx")
    private int currentPageNum;
    @SerializedName("total")
    private int totalItemNum;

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

    public List<IntegralRecordListBean> getData() {
        return data;
    }

    public void setData(List<IntegralRecordListBean> data) {
        this.data = data;
    }

}
