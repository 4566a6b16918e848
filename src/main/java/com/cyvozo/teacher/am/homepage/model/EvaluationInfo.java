/*
 * One evaluation entry: date, time and content strings plus the knowledge points it covers, as
 * CourseSystemLevelTwo items. With no no-arg constructor, Gson creates the object without running
 * a constructor, so fields missing from the JSON stay null. The list items do go through the
 * no-arg constructor of CourseSystemLevelTwo, so an item without an id gets -1.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EvaluationInfo implements Serializable {

    @SerializedName("date")
    private String date;

    @SerializedName("time")
    private String time;

    @SerializedName("content")
    private String content;

    /**
     * No annotation, so Gson reads the JSON key "knowledgePoints".
     */
    private List<CourseSystemLevelTwo> knowledgePoints;

    /**
     * Keeps the list reference it is given, so later changes to that list show up in this object
     * and in its toString.
     */
    public EvaluationInfo(String date, String time, String content, List<CourseSystemLevelTwo> knowledgePoints) {
        this.date = date;
        this.time = time;
        this.content = content;
        this.knowledgePoints = knowledgePoints;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public List<CourseSystemLevelTwo> getKnowledgePoints() {
        return knowledgePoints;
    }

    public String getTime() {
        return time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setKnowledgePoints(List<CourseSystemLevelTwo> knowledgePoints) {
        this.knowledgePoints = knowledgePoints;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "EvaluationInfo{" +
                "date='" + date + '\'' +
                ", time='" + time + '\'' +
                ", content='" + content + '\'' +
                ", knowledgePoints=" + knowledgePoints +
                '}';
    }
}
