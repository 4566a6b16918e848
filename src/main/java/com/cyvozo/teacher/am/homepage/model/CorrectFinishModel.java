/*
 * Holds the result summary shown after homework correction: rate, score, time spent, count of
 * correct answers, a list of CourseSystemLevelTwo knowledge points, and a comment. All
 * numeric-looking values are stored as strings, and nothing here parses or checks them. Gson maps
 * each field under a key equal to its name.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 批改作业结束后点评
 */

public class CorrectFinishModel implements Serializable {


    /**
     * This is the only constructor, so every caller must supply all six values at once. The
     * knowledgePoints list is stored by reference, not copied.
     */
    public CorrectFinishModel(String correctRate, String score, String costTime, String answerCorrectNum, List<CourseSystemLevelTwo> knowledgePoints, String comment) {
        this.correctRate = correctRate;
        this.score = score;
        this.costTime = costTime;
        this.answerCorrectNum = answerCorrectNum;
        this.knowledgePoints = knowledgePoints;
        this.comment = comment;
    }


    /**
     * Correct rate, score, cost time and correct-answer count are strings. A caller doing
     * arithmetic must parse them and handle a null or non-numeric value itself.
     */
    @SerializedName("correctRate")
    private String correctRate;
    @SerializedName("score")
    private String score;
    @SerializedName("costTime")
    private String costTime;
    @SerializedName("answerCorrectNum")
    private String answerCorrectNum;
    @SerializedName("knowledgePoints")
    private List<CourseSystemLevelTwo> knowledgePoints;
    @SerializedName("comment")
    private String comment;

    public String getAnswerCorrectNum() {
        return answerCorrectNum;
    }

    public String getComment() {
        return comment;
    }

    public String getCorrectRate() {
        return correctRate;
    }

    public String getCostTime() {
        return costTime;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this model.
     */
    public List<CourseSystemLevelTwo> getKnowledgePoints() {
        return knowledgePoints;
    }

    public String getScore() {
        return score;
    }

    public void setAnswerCorrectNum(String answerCorrectNum) {
        this.answerCorrectNum = answerCorrectNum;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCorrectRate(String correctRate) {
        this.correctRate = correctRate;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }

    public void setKnowledgePoints(List<CourseSystemLevelTwo> knowledgePoints) {
        this.knowledgePoints = knowledgePoints;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * String fields are wrapped in single quotes, while the list uses its own toString. A null
     * field prints as the text null instead of throwing.
     */
    @Override
    public String toString() {
        return "CorrectFinishModel{" +
                "correctRate='" + correctRate + '\'' +
                ", score='" + score + '\'' +
                ", costTime='" + costTime + '\'' +
                ", answerCorrectNum='" + answerCorrectNum + '\'' +
                ", knowledgePoints=" + knowledgePoints +
                ", comment='" + comment + '\'' +
                '}';
    }
}
