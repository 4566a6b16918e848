/*
 * Details of a lesson: start and end time strings, a comment, a single knowledge point string,
 * video and voice addresses, a voice duration and a video flag. Gson fills each field by its own
 * name because there are no SerializedName annotations.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;

public class LastLessonDetailModel implements Serializable {

    /**
     * Times are kept as raw strings. Nothing here parses or checks their format.
     */
    private String actualLesEndTime;
    private String actualLesStartTime;
    private String comment;
    /**
     * Stored apart from videoUrl, and nothing here keeps the flag and the URL in agreement.
     */
    private boolean hasVideo;
    private String knowledgePoint;
    private String videoUrl;
    /**
     * Stored as a long, while EvaluationRecord keeps its voice duration as an int.
     */
    private long voiceDuration;
    private String voiceUrl;

    public String getActualLesEndTime() {
        return actualLesEndTime;
    }

    public String getActualLesStartTime() {
        return actualLesStartTime;
    }

    public String getComment() {
        return comment;
    }

    public String getKnowledgePoint() {
        return knowledgePoint;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public long getVoiceDuration() {
        return voiceDuration;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    /**
     * Gson maps JSON by field name, not by accessor name, so this getter's name has no effect on
     * parsing.
     */
    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setActualLesEndTime(String actualLesEndTime) {
        this.actualLesEndTime = actualLesEndTime;
    }

    public void setActualLesStartTime(String actualLesStartTime) {
        this.actualLesStartTime = actualLesStartTime;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setKnowledgePoint(String knowledgePoint) {
        this.knowledgePoint = knowledgePoint;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVoiceDuration(long voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
