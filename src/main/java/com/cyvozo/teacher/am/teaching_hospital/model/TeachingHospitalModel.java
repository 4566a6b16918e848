/*
 * Gathers the parts of one response into a single bean: texts, a certificate flag, a share topic,
 * ranking statistics, newcomer learning data, several video and topic lists, and an Integer list
 * of sorts. Gson's SerializedName maps the rankStats field to and from the JSON key rankStats390.
 * Every other field is matched by whatever naming policy the Gson instance uses. Nothing here
 * orders, filters or validates the lists.
 */
package com.cyvozo.teacher.am.teaching_hospital.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeachingHospitalModel implements Serializable {

    /**
     * 我的课堂OA地址
     */
    private String teaOA;
    /**
     * 是否报名了教师职业证考试班 ， 0-没有，1-有
     */
    private int hasTeacherCertificate;
    /**
     * 达人准则
     */
    private TeacherShareData teaShareInfoTopic;
    /**
     * 排名统计
     */
    @SerializedName("rankStats390")
    private TeachingHospitalRankingModel rankStats;
    /**
     * 必学题目
     */
    private MustLearnData newcomerLearning;
    /**
     * 精选视频
     */
    private List<VideoDetailModel> excellentVideos;
    /**
     * 入门视频
     */
    private List<TeachingHospitalThematicModel> entryVideos;
    /**
     * 教学技巧列表
     */
    private List<VideoTopicData> teachingSkill;
    /**
     * 专题列表
     */
    private List<TeachingHospitalThematicModel> thematicList;
    /**
     * A list of Integer, so entries may be null, and unboxing a null entry to int would throw
     * NullPointerException. The list itself is null until set, and nothing here ties its values to
     * the other lists.
     */
    private List<Integer> sorts;

    /**
     * Entry videos and the thematic list share the element type TeachingHospitalThematicModel, so
     * either list can go wherever that list type is expected. Both are returned as stored, without
     * copying.
     */
    public List<TeachingHospitalThematicModel> getEntryVideos() {
        return entryVideos;
    }

    public List<VideoDetailModel> getExcellentVideos() {
        return excellentVideos;
    }

    public int getHasTeacherCertificate() {
        return hasTeacherCertificate;
    }

    public MustLearnData getNewcomerLearning() {
        return newcomerLearning;
    }

    /**
     * When the object is filled by Gson, this returns the value read from the JSON key
     * rankStats390, not rankStats.
     */
    public TeachingHospitalRankingModel getRankStats() {
        return rankStats;
    }

    public List<Integer> getSorts() {
        return sorts;
    }

    public String getTeaOA() {
        return teaOA;
    }

    public TeacherShareData getTeaShareInfoTopic() {
        return teaShareInfoTopic;
    }

    public List<VideoTopicData> getTeachingSkill() {
        return teachingSkill;
    }

    public List<TeachingHospitalThematicModel> getThematicList() {
        return thematicList;
    }

    public void setEntryVideos(List<TeachingHospitalThematicModel> entryVideos) {
        this.entryVideos = entryVideos;
    }

    public void setExcellentVideos(List<VideoDetailModel> excellentVideos) {
        this.excellentVideos = excellentVideos;
    }

    public void setHasTeacherCertificate(int hasTeacherCertificate) {
        this.hasTeacherCertificate = hasTeacherCertificate;
    }

    public void setNewcomerLearning(MustLearnData newcomerLearning) {
        this.newcomerLearning = newcomerLearning;
    }

    public void setRankStats(TeachingHospitalRankingModel rankStats) {
        this.rankStats = rankStats;
    }

    public void setSorts(List<Integer> sorts) {
        this.sorts = sorts;
    }

    public void setTeaOA(String teaOA) {
        this.teaOA = teaOA;
    }

    public void setTeaShareInfoTopic(TeacherShareData teaShareInfoTopic) {
        this.teaShareInfoTopic = teaShareInfoTopic;
    }

    public void setTeachingSkill(List<VideoTopicData> teachingSkill) {
        this.teachingSkill = teachingSkill;
    }

    public void setThematicList(List<TeachingHospitalThematicModel> thematicList) {
        this.thematicList = thematicList;
    }

}
