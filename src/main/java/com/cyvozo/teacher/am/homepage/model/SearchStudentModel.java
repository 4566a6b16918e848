/*
 * Holds a list of StudentInfoModel results with a student count and two text figures, classHours
 * and winRate, read by Gson from JSON.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchStudentModel implements Serializable {
    /**
     * The annotation value studntList must match the JSON key character for character, or the list
     * stays null.
     */
    @SerializedName("studntList")
    private List<StudentInfoModel> studentInfoList;
    /**
     * Read as its own int from the JSON and not computed from the list size, so the two can
     * differ.
     */
    @SerializedName("studentCount")
    private int studentCount;
    @SerializedName("classHours")
    private String classHours;
    @SerializedName("winRate")
    private String winRate;

    public List<StudentInfoModel> getStudentInfoList() {
        return studentInfoList;
    }

    public void setStudentInfoList(List<StudentInfoModel> studentInfoList) {
        this.studentInfoList = studentInfoList;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    public String getClassHours() {
        return classHours;
    }

    public void setClassHours(String classHours) {
        this.classHours = classHours;
    }

    public String getWinRate() {
        return winRate;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }

    @Override
    public String toString() {
        return "SearchStudentModel{" +
                "studentInfoList=" + studentInfoList +
                ", studentCount=" + studentCount +
                ", classHours='" + classHours + '\'' +
                ", winRate='" + winRate + '\'' +
                '}';
    }
}
