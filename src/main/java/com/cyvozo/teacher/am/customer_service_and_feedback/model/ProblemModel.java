/*
 * Holds one FAQ entry, a question and its answer, which Gson reads from the JSON keys "question"
 * and "answer" into problemDesc and requestDesc. The expanded flag has no JSON name mapping. It is
 * kept for the list and starts false. toString prints only the two texts and leaves out the flag.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * description：Faq问题及解决方案
 *
 */
public class ProblemModel implements Serializable {

    /**
     * 问题描述
     */
    @SerializedName("question")
    private String problemDesc;
    /**
     * 解决方案
     */
    @SerializedName("answer")
    private String requestDesc;
    /**
     * 控制是否展开
     */
    private boolean isExpend;

    /**
     * Sets both texts; isExpend keeps its default false until setExpend is called, so a new entry
     * starts collapsed.
     */
    public ProblemModel(String problemDesc, String requestDesc) {
        this.problemDesc = problemDesc;
        this.requestDesc = requestDesc;
    }

    public String getProblemDesc() {
        return problemDesc;
    }

    public String getRequestDesc() {
        return requestDesc;
    }

    public boolean isExpend() {
        return isExpend;
    }

    public void setExpend(boolean expend) {
        isExpend = expend;
    }

    @Override
    public String toString() {
        return "ProblemModel{" +
                "problemDesc='" + problemDesc + '\'' +
                ", requestDesc='" + requestDesc + '\'' +
                '}';
    }

    public void setProblemDesc(String problemDesc) {
        this.problemDesc = problemDesc;
    }

    public void setRequestDesc(String requestDesc) {
        this.requestDesc = requestDesc;
    }
}
