/*
 * Holds the evaluation of one lesson. Gson fills a list of level-two knowledge points from
 * keyPointList, a summary text from summedUp, and the lesson id from lessonId.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 评价课程evaluationInfo
 */
public class EvaluationClassReportModel implements Serializable {
    /**
     * The JSON key is keyPointList, not the field name, so a renamed field keeps working only
     * while this annotation stays.
     */
    @SerializedName("keyPointList")
    private List<CourseSystemLevelTwo> knowledgePoints;
    /**
     * Read from summedUp, and null when that key is absent.
     */
    @SerializedName("summedUp")
    private String teacherEvaluation;
    @SerializedName("lessonId")
    private int lessonId;

    public List<CourseSystemLevelTwo> getKnowledgePoints() {
        return knowledgePoints;
    }

    public void setKnowledgePoints(List<CourseSystemLevelTwo> knowledgePoints) {
        this.knowledgePoints = knowledgePoints;
    }

    public String getTeacherEvaluation() {
        return teacherEvaluation;
    }

    public void setTeacherEvaluation(String teacherEvaluation) {
        this.teacherEvaluation = teacherEvaluation;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    @Override
    public String toString() {
        return "EvaluationClassReportModel{" +
                "knowledgePoints=" + knowledgePoints +
                ", teacherEvaluation='" + teacherEvaluation + '\'' +
                ", lessonId=" + lessonId +
                '}';
    }
}
