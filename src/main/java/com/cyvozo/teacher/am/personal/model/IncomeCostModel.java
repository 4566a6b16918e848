/*
 * One page of income and expense records: page count, current page, and the IncomeCostInfo items
 * read from the salaryBillVoList key. Unlike the other paged models shown, it is not Serializable.
 * It offers both an empty and a full constructor.
 */
package com.cyvozo.teacher.am.personal.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 收支明细的列表数据的总model
 */

public class IncomeCostModel {

    /**
     * 总页数
     */
    @SerializedName("pageCount")
    private int pageCount;

    /**
     * 页数
     */
    @SerializedName("pageNo")
    private int pageNo;

    /**
     * 列表数据List集合
     */
    @SerializedName("salaryBillVoList")
    private List<IncomeCostInfo> incomeCostInfoList;

    /**
     * Returns the stored list reference. It is null if nothing set it.
     */
    public List<IncomeCostInfo> getIncomeCostInfoList() {
        return incomeCostInfoList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setIncomeCostInfoList(List<IncomeCostInfo> incomeCostInfoList) {
        this.incomeCostInfoList = incomeCostInfoList;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Leaves both counts at 0 and the list null until setters or a JSON parser fill them.
     */
    public IncomeCostModel() {
    }

    @Override
    public String toString() {
        return "IncomeCostModel{" +
                "pageCount=" + pageCount +
                ", pageNo=" + pageNo +
                ", incomeCostInfoList=" + incomeCostInfoList +
                '}';
    }

    /**
     * Stores the given list reference directly, without copying it.
     */
    public IncomeCostModel(int pageCount, int pageNo, List<IncomeCostInfo> incomeCostInfoList) {
        this.pageCount = pageCount;
        this.pageNo = pageNo;
        this.incomeCostInfoList = incomeCostInfoList;
    }
}
