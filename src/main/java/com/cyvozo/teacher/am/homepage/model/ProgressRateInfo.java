/*
 * Represents one teacher's row in a progress ranking, filled by Gson from JSON whose keys often
 * differ from the Java field names; for example avatar becomes headImage and rating becomes
 * teacherLevel. Rates are kept as Strings exactly as received, so no arithmetic or formatting
 * happens here. Rankings, flags and ids are ints that default to 0 when a key is absent. toString
 * prints every field for logging.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @packageName com.cyvozo.teacher.am.homepage.model
 * @desc 进度信息
 */
public class ProgressRateInfo implements Serializable {

    @SerializedName("teaId") private int teacherId;                            //老师id
    @SerializedName("rank") private int ranking;                               //排名
    /**
     * Kept as an int rather than a boolean, so the JSON value must be numeric; a true or false
     * value here would make Gson parsing fail.
     */
    @SerializedName("isOneSelf") private int isOneSelf;                        //是否是自己
    @SerializedName("avatar") private String headImage;                        //老师头像
    @SerializedName("nickName") private String nickName;                       //老师名称
    /**
     * Progress values stay as Strings, so whatever text the server sends passes through unchanged
     * and callers must parse it themselves before comparing rows.
     */
    @SerializedName("progressRate") private String progressRate;               //课件进度
    @SerializedName("uploadGradeRate") private String uploadingRate;           //上传成绩进度
    @SerializedName("rating") private String teacherLevel;                     //老师评级
    @SerializedName("schoolBadge") private String schoolBadge;                 //学校等级
    @SerializedName("schoolInfluence") private int schoolInfluence;            //学校级别
    @SerializedName("schoolName") private String schoolName;                   //学校名
    /**
     * Mapped from the single-letter key k; as a double it defaults to 0.0 when the key is missing.
     */
    @SerializedName("k") private double slope;

    /**
     * Getters return raw values, so any String field may be null when its key was absent from the
     * JSON.
     */
    public String getHeadImage() {
        return headImage;
    }

    public int getIsOneSelf() {
        return isOneSelf;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProgressRate() {
        return progressRate;
    }

    public int getRanking() {
        return ranking;
    }

    public String getSchoolBadge() {
        return schoolBadge;
    }

    public int getSchoolInfluence() {
        return schoolInfluence;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public double getSlope() {
        return slope;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getTeacherLevel() {
        return teacherLevel;
    }

    public String getUploadingRate() {
        return uploadingRate;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setIsOneSelf(int isOneSelf) {
        this.isOneSelf = isOneSelf;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProgressRate(String progressRate) {
        this.progressRate = progressRate;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setSchoolBadge(String schoolBadge) {
        this.schoolBadge = schoolBadge;
    }

    public void setSchoolInfluence(int schoolInfluence) {
        this.schoolInfluence = schoolInfluence;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSlope(double slope) {
        this.slope = slope;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherLevel(String teacherLevel) {
        this.teacherLevel = teacherLevel;
    }

    public void setUploadingRate(String uploadingRate) {
        this.uploadingRate = uploadingRate;
    }

    /**
     * String concatenation prints null fields as the text null rather than throwing.
     */
    @Override
    public String toString() {
        return "ProgressRateInfo{" +
                "teacherId=" + teacherId +
                ", ranking=" + ranking +
                ", isOneSelf=" + isOneSelf +
                ", headImage='" + headImage + '\'' +
                ", nickName='" + nickName + '\'' +
                ", progressRate='" + progressRate + '\'' +
                ", uploadingRate='" + uploadingRate + '\'' +
                ", teacherLevel='" + teacherLevel + '\'' +
                ", schoolBadge='" + schoolBadge + '\'' +
                ", schoolInfluence=" + schoolInfluence +
                ", schoolName='" + schoolName + '\'' +
                ", slope=" + slope +
                '}';
    }
}
