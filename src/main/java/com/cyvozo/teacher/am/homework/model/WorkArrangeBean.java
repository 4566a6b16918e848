/*
 * Serializable record for one arrangeable homework entry: id, name, difficulty, question count and
 * total score, plus flags. isSelected is mutable UI state. isZmgHomework is the only derived value
 * and is recomputed from questionMode and childFlag on each call.
 */
package com.cyvozo.teacher.am.homework.model;

import java.io.Serializable;

public class WorkArrangeBean implements Serializable {
    private boolean assignFlag;//布置作业标识
    private boolean childFlag;
    private int diff;//作业难度 ,
    private String diffText;//作业难度文字描述 ,
    private int id;//作业id ,
    private boolean ila;
    private String name;//作业名称 ,
    private int questionAmount;//作业题数 ,
    private int questionMode;
    private int totalScore;//总分 ,
    /**
     * Selection state, read and written through isSelected and setSelected; false by default.
     */
    private boolean isSelected;

    public int getDiff() {
        return diff;
    }

    public String getDiffText() {
        return diffText;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getQuestionAmount() {
        return questionAmount;
    }

    public int getQuestionMode() {
        return questionMode;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public boolean isAssignFlag() {
        return assignFlag;
    }

    public boolean isChildFlag() {
        return childFlag;
    }

    public boolean isIla() {
        return ila;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * True only when questionMode is 2 or 3 and childFlag is set. For example, mode 3 with
     * childFlag true gives true, while mode 3 with childFlag false, or mode 1 with childFlag true,
     * gives false.
     */
    public boolean isZmgHomework() {
        return (2 == questionMode || 3 == questionMode) && childFlag;
    }

    public void setAssignFlag(boolean assignFlag) {
        this.assignFlag = assignFlag;
    }

    public void setChildFlag(boolean childFlag) {
        this.childFlag = childFlag;
    }

    public void setDiff(int diff) {
        this.diff = diff;
    }

    public void setDiffText(String diffText) {
        this.diffText = diffText;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIla(boolean ila) {
        this.ila = ila;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuestionAmount(int questionAmount) {
        this.questionAmount = questionAmount;
    }

    public void setQuestionMode(int questionMode) {
        this.questionMode = questionMode;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }
}
