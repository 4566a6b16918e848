/*
 * Holds a lesson review as seven independent fields with plain getters and setters. Nothing is
 * computed, parsed or checked, so the start and end times stay raw strings and any string field
 * may be null. Six fields are strings and one is an int, so Java serialization handles the fields
 * directly.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;

public class LessonReviewModel implements Serializable {
    private String actualLesEndTime;
    private String actualLesStartTime;
    private String knowledgepoint;
    private String remark;
    private String videoRecordplayerUrl;
    /**
     * This is a primitive int, so an unset duration reads 0 and cannot be told from a zero-second
     * remark. It is not checked against voiceRemarkUrl, which may be null while this is non-zero.
     */
    private int voiceRemarkDurationSecond;
    private String voiceRemarkUrl;

    public String getActualLesEndTime() {
        return this.actualLesEndTime;
    }

    public String getActualLesStartTime() {
        return this.actualLesStartTime;
    }

    public String getKnowledgepoint() {
        return this.knowledgepoint;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getVideoRecordplayerUrl() {
        return this.videoRecordplayerUrl;
    }

    public int getVoiceRemarkDurationSecond() {
        return this.voiceRemarkDurationSecond;
    }

    public String getVoiceRemarkUrl() {
        return this.voiceRemarkUrl;
    }

    public void setActualLesEndTime(String actualLesEndTime) {
        this.actualLesEndTime = actualLesEndTime;
    }

    public void setActualLesStartTime(String actualLesStartTime) {
        this.actualLesStartTime = actualLesStartTime;
    }

    public void setKnowledgepoint(String knowledgepoint) {
        this.knowledgepoint = knowledgepoint;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVideoRecordplayerUrl(String videoRecordplayerUrl) {
        this.videoRecordplayerUrl = videoRecordplayerUrl;
    }

    public void setVoiceRemarkDurationSecond(int voiceRemarkDurationSecond) {
        this.voiceRemarkDurationSecond = voiceRemarkDurationSecond;
    }

    public void setVoiceRemarkUrl(String voiceRemarkUrl) {
        this.voiceRemarkUrl = voiceRemarkUrl;
    }
}
