/*
 * Serializable paging request for goods lists. The constructor sets all four values, and Gson
 * writes two of them under JSON keys that differ from their Java names.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsBody implements Serializable {
    /**
     * Gson writes this field under the key giftGroup, so the name tabNumber never appears in the
     * JSON.
     */
    @SerializedName("giftGroup")
    private int tabNumber;
    /**
     * With no annotation, platform and pageSize are written under their own field names.
     */
    private int platform;
    /**
     * Sent as pageNo, so renaming the Java field leaves the JSON key unchanged.
     */
    @SerializedName("pageNo")
    private int pageNum;
    private int pageSize;

    public GoodsBody(int tabNumber, int platform, int pageNum, int pageSize) {
        this.tabNumber = tabNumber;
        this.platform = platform;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public int getTabNumber() {
        return tabNumber;
    }

    public void setTabNumber(int tabNumber) {
        this.tabNumber = tabNumber;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
