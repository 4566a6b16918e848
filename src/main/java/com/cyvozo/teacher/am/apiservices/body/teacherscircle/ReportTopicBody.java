/*
 * Describes a report against a topic, made of a report type, the topic id and the topic author's
 * id. All three are boxed Integers sent under Gson keys, and the report type goes out as
 * "informType" rather than under its field name.
 */
package com.cyvozo.teacher.am.apiservices.body.teacherscircle;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportTopicBody implements Serializable{
    /**
     * This field is boxed, so a null type is possible, and Gson by default omits null fields
     * rather than sending 0.
     */
    @SerializedName("informType")
    private Integer reportType;
    @SerializedName("topicId")
    private Integer topicId;
    @SerializedName("topicAuthorId")
    private Integer topicAuthorId;

    /**
     * The arguments follow the field order: report type, then topic id, then author id. All three
     * are stored as given without checks.
     */
    public ReportTopicBody(Integer reportType, Integer topicId, Integer topicAuthorId) {
        this.reportType = reportType;
        this.topicId = topicId;
        this.topicAuthorId = topicAuthorId;
    }

    public Integer getReportType() {
        return reportType;
    }

    public Integer getTopicAuthorId() {
        return topicAuthorId;
    }

    public Integer getTopicId() {
        return topicId;
    }

    public void setReportType(Integer reportType) {
        this.reportType = reportType;
    }

    public void setTopicAuthorId(Integer topicAuthorId) {
        this.topicAuthorId = topicAuthorId;
    }

    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }

    /**
     * Prints all three values in field order, and a null value shows as the text null.
     */
    @Override
    public String toString() {
        return "ReportTopicBody{" +
                "reportType=" + reportType +
                ", topicId=" + topicId +
                ", topicAuthorId=" + topicAuthorId +
                '}';
    }
}
