/*
 * Wraps one page of evaluation entries. Gson reads pageCount, pageNo and the data array into
 * evaluationInfos, and code can also build a page directly through the constructor.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: evaluationList
 */
public class EvaluationModel implements Serializable {
    @SerializedName("pageCount")
    private int pageCount;
    @SerializedName("pageNo")
    private int pageNo;
    /**
     * The JSON key is data, while the field and its accessors use the name evaluationInfos.
     */
    @SerializedName("data")
    private List<CourseListInfo> evaluationInfos;


    /**
     * This is the only constructor, so plain code must supply all three values. The list is stored
     * as passed, not copied.
     */
    public EvaluationModel(int pageCount, int pageNo, List<CourseListInfo> evaluationInfos) {
        this.pageCount = pageCount;
        this.pageNo = pageNo;
        this.evaluationInfos = evaluationInfos;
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

    public List<CourseListInfo> getEvaluationInfos() {
        return evaluationInfos;
    }

    public void setEvaluationInfos(List<CourseListInfo> evaluationInfos) {
        this.evaluationInfos = evaluationInfos;
    }

    @Override
    public String toString() {
        return "EvaluationModel{" +
                "pageCount=" + pageCount +
                ", pageNo=" + pageNo +
                ", evaluationInfos=" + evaluationInfos +
                '}';
    }



}
