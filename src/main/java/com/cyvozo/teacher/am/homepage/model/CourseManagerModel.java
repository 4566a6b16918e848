/*
 * Holds one page of CourseListInfo entries with its paging numbers as read from JSON, and can also
 * be built directly through the constructor.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CourseManagerModel implements Serializable {

    @SerializedName("pageCount")
    private int pageCount;

    /**
     * pageNo is read from the JSON key idx and the list from data; pageCount keeps its own name.
     */
    @SerializedName("idx")
    private int pageNo;

    /**
     * Stays null if the data key is missing, so callers should not assume an empty list.
     */
    @SerializedName("data")
    private List<CourseListInfo> courseManagerListInfos;

    /**
     * The two leading ints are pageCount then pageNo; swapping them compiles without complaint.
     */
    public CourseManagerModel(int pageCount, int pageNo, List<CourseListInfo> courseManagerListInfos) {
        this.pageCount = pageCount;
        this.pageNo = pageNo;
        this.courseManagerListInfos = courseManagerListInfos;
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

    public List<CourseListInfo> getCourseManagerListInfos() {
        return courseManagerListInfos;
    }

    public void setCourseManagerListInfos(List<CourseListInfo> courseManagerListInfos) {
        this.courseManagerListInfos = courseManagerListInfos;
    }

    @Override
    public String toString() {
        return "CourseManagerModel{" +
                "pageCount=" + pageCount +
                ", pageNo=" + pageNo +
                ", courseManagerListInfos=" + courseManagerListInfos +
                '}';
    }
}
