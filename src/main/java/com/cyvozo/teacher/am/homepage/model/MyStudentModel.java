/*
 * Holds a list of StudentInfoModel entries together with several counters and aggregate values,
 * mapped from JSON by Gson. Most fields are renamed via @SerializedName. Every value is stored
 * exactly as received, with no computation or checks, and the only logic is a toString for
 * logging.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyStudentModel implements Serializable {

    @SerializedName("pageCount")
    private int pageCount;
    @SerializedName("pageNo")
    private int pageNo;
    /**
     * The count arrives as a String from "studentCount", so callers must parse it before doing
     * arithmetic with it.
     */
    @SerializedName("studentCount")
    private String studentPopulation;
    /**
     * Read from "winRate" as a double; the class neither scales nor range-checks it.
     */
    @SerializedName("winRate")
    private double teachersDefeatedPercentage;
    @SerializedName("classHours")
    private String courseHours;
    /**
     * The JSON key must stay "studntList" as written; any other string would leave this list null.
     */
    @SerializedName("studntList")
    private List<StudentInfoModel> myStudentListInfos;
    private int intimacyAverageScore;
    @SerializedName("totalSize")
    private int totalSize;

    public String getCourseHours() {
        return courseHours;
    }

    public int getIntimacyAverageScore() {
        return intimacyAverageScore;
    }

    public List<StudentInfoModel> getMyStudentListInfos() {
        return myStudentListInfos;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public String getStudentPopulation() {
        return studentPopulation;
    }

    public double getTeachersDefeatedPercentage() {
        return teachersDefeatedPercentage;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setCourseHours(String courseHours) {
        this.courseHours = courseHours;
    }

    public void setIntimacyAverageScore(int intimacyAverageScore) {
        this.intimacyAverageScore = intimacyAverageScore;
    }

    public void setMyStudentListInfos(List<StudentInfoModel> myStudentListInfos) {
        this.myStudentListInfos = myStudentListInfos;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setStudentPopulation(String studentPopulation) {
        this.studentPopulation = studentPopulation;
    }

    public void setTeachersDefeatedPercentage(double teachersDefeatedPercentage) {
        this.teachersDefeatedPercentage = teachersDefeatedPercentage;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Leaves out intimacyAverageScore, so log output built from this string will not show that
     * value.
     */
    @Override
    public String toString() {
        return "MyStudentModel{" +
                "pageCount=" + pageCount +
                ", pageNo=" + pageNo +
                ", studentPopulation='" + studentPopulation + '\'' +
                ", teachersDefeatedPercentage=" + teachersDefeatedPercentage +
                ", courseHours='" + courseHours + '\'' +
                ", myStudentListInfos=" + myStudentListInfos +
                ", totalSize=" + totalSize +
                '}';
    }
}
