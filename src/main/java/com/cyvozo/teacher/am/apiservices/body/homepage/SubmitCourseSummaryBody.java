/*
 * Assembles a summary for one lesson: an Integer ID list, custom point strings, a mastery string,
 * a lesson ID, three int fields and free-text notes, plus optional voice data. The eight-argument
 * constructor fills everything except the voice fields, and callers add those by setter before the
 * body is sent. Both lists are stored as passed, so later edits to the caller's lists appear in
 * the serialized body.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubmitCourseSummaryBody implements Serializable{

    @SerializedName("csIdList")
    private List<Integer> csIdList;
    /**
     * The SerializedName value customPointList differs from the field name. The same holds for cswarePrefer
     * on kindCourseWare and summedUp on courseNotes.
     */
    @SerializedName("customPointList")
    private List<String> customKnowledgePoint;
    @SerializedName("knowledgePointMastery")
    private String knowledgePointMastery;
    @SerializedName("lessonId")
    private String lessonId;
    /**
     * listeningState, initiative and kindCourseWare are primitives, so passing 0 still sends 0;
     * there is no way to leave them out of the JSON.
     */
    @SerializedName("listeningState")
    private int listeningState;

    @SerializedName("initiative")
    private int initiative;

    @SerializedName("cswarePrefer")
    private int kindCourseWare;

    @SerializedName("summedUp")
    private String courseNotes;

    /**
     * waveform, voiceUrl and voiceDuration have no SerializedName annotation, and the constructor does not
     * set them. They stay null, null and 0 until their setters are called.
     */
    private String waveform;
    private String voiceUrl;
    private int voiceDuration;

    /**
     * Parameters follow the field declarations, so the seventh argument becomes kindCourseWare,
     * sent as cswarePrefer, and the eighth becomes courseNotes, sent as summedUp. Arguments five
     * to seven are all int, so passing them in the wrong order still compiles but sends each value
     * under the wrong key.
     */
    public SubmitCourseSummaryBody(List<Integer> csIdList, List<String> customKnowledgePoint, String knowledgePointMastery, String lessonId, int listeningState, int initiative, int kindCourseWare, String courseNotes) {
        this.csIdList = csIdList;
        this.customKnowledgePoint = customKnowledgePoint;
        this.knowledgePointMastery = knowledgePointMastery;
        this.lessonId = lessonId;
        this.listeningState = listeningState;
        this.initiative = initiative;
        this.kindCourseWare = kindCourseWare;
        this.courseNotes = courseNotes;
    }

    public String getCourseNotes() {
        return courseNotes;
    }

    public List<Integer> getCsIdList() {
        return csIdList;
    }

    public List<String> getCustomKnowledgePoint() {
        return customKnowledgePoint;
    }

    public int getInitiative() {
        return initiative;
    }

    public int getKindCourseWare() {
        return kindCourseWare;
    }

    public String getKnowledgePointMastery() {
        return knowledgePointMastery;
    }

    public String getLessonId() {
        return lessonId;
    }

    public int getListeningState() {
        return listeningState;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public String getWaveform() {
        return waveform;
    }

    public void setCourseNotes(String courseNotes) {
        this.courseNotes = courseNotes;
    }

    public void setCsIdList(List<Integer> csIdList) {
        this.csIdList = csIdList;
    }

    public void setCustomKnowledgePoint(List<String> customKnowledgePoint) {
        this.customKnowledgePoint = customKnowledgePoint;
    }

    public void setInitiative(int initiative) {
        this.initiative = initiative;
    }

    public void setKindCourseWare(int kindCourseWare) {
        this.kindCourseWare = kindCourseWare;
    }

    public void setKnowledgePointMastery(String knowledgePointMastery) {
        this.knowledgePointMastery = knowledgePointMastery;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setListeningState(int listeningState) {
        this.listeningState = listeningState;
    }

    /**
     * With no SerializedName, these three fields take their JSON keys from the field names under
     * Gson's default naming. voiceDuration always appears in the output, while an unset voiceUrl
     * or waveform is left out under Gson's default null handling.
     */
    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public void setWaveform(String waveform) {
        this.waveform = waveform;
    }

    /**
     * Labels values by Java field name, not JSON key, so a log line shows
     * customKnowledgePoint=[...] where the request carries customPointList.
     */
    @Override
    public String toString() {
        return "SubmitCourseSummaryBody{" +
                "csIdList=" + csIdList +
                ", customKnowledgePoint=" + customKnowledgePoint +
                ", knowledgePointMastery='" + knowledgePointMastery + '\'' +
                ", lessonId='" + lessonId + '\'' +
                ", listeningState=" + listeningState +
                ", initiative=" + initiative +
                ", kindCourseWare=" + kindCourseWare +
                ", courseNotes='" + courseNotes + '\'' +
                ", waveform='" + waveform + '\'' +
                ", voiceUrl='" + voiceUrl + '\'' +
                ", voiceDuration=" + voiceDuration +
                '}';
    }
}
