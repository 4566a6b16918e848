/*
 * Holds one student-teacher record for Gson. It carries SerializedName mappings, getters, setters,
 * a no-argument constructor and a constructor that sets all fields. There is no logic beyond
 * storing values and formatting them in toString.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TakeStudentInfo implements Serializable {

    public String getAvgDays() {
        return avgDays;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getIsOneSelf() {
        return isOneSelf;
    }

    public String getLongestDays() {
        return longestDays;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRanking() {
        return ranking;
    }

    public String getSchoolBadge() {
        return schoolBadge;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public int getStuId() {
        return stuId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getTeacherLevel() {
        return teacherLevel;
    }

    /**
     * For teacherId, ranking, headImage, longestDays, avgDays and teacherLevel, the SerializedName string
     * differs from the field name (teaId, rank, avatar, longestTeachDay, avgTeachDay, rating).
     * Renaming the field and changing the string are therefore separate edits.
     */
    @SerializedName("mobile")
    private String mobile;
    /**
     * Here the SerializedName string matches the field name, so renaming the field leaves the JSON
     * key unchanged.
     */
    @SerializedName("stuId")
    private int stuId;
    @SerializedName("teaId")
    private int teacherId;//老师id
    @SerializedName("rank")
    private int ranking;
    /**
     * isOneSelf is an int, not a boolean, and it reads 0 when it is not set.
     */
    @SerializedName("isOneSelf")
    private int isOneSelf;
    @SerializedName("avatar")
    private String headImage;
    @SerializedName("nickName")
    private String nickName;
    /**
     * longestDays and avgDays are Strings, so any numeric use requires parsing by the reader.
     */
    @SerializedName("longestTeachDay")
    private String longestDays;
    @SerializedName("avgTeachDay")
    private String avgDays;
    @SerializedName("rating")
    private String teacherLevel;
    @SerializedName("schoolBadge")
    private String schoolBadge;//学校标识
    @SerializedName("schoolName")
    private String schoolName;


    public void setAvgDays(String avgDays) {
        this.avgDays = avgDays;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setIsOneSelf(int isOneSelf) {
        this.isOneSelf = isOneSelf;
    }

    public void setLongestDays(String longestDays) {
        this.longestDays = longestDays;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setSchoolBadge(String schoolBadge) {
        this.schoolBadge = schoolBadge;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherLevel(String teacherLevel) {
        this.teacherLevel = teacherLevel;
    }

    /**
     * Gson can build instances through this constructor. Fields missing from the JSON then keep
     * their defaults, 0 for the ints and null for the Strings.
     */
    public TakeStudentInfo() {
    }

    /**
     * Uses the Java field names, not the SerializedName strings. String fields appear in single quotes, and a
     * null one prints as 'null', the same as the text "null".
     */
    @Override
    public String toString() {
        return "TakeStudentInfo{" +
                "mobile='" + mobile + '\'' +
                ", stuId=" + stuId +
                ", teacherId=" + teacherId +
                ", ranking=" + ranking +
                ", isOneSelf=" + isOneSelf +
                ", headImage='" + headImage + '\'' +
                ", nickName='" + nickName + '\'' +
                ", longestDays='" + longestDays + '\'' +
                ", avgDays='" + avgDays + '\'' +
                ", teacherLevel='" + teacherLevel + '\'' +
                ", schoolBadge='" + schoolBadge + '\'' +
                ", schoolName='" + schoolName + '\'' +
                '}';
    }

    /**
     * Parameters run in the same order as the fields. teacherId, ranking and isOneSelf are
     * adjacent ints, and headImage through schoolName are adjacent Strings. Swapped arguments of
     * the same type still compile, so call sites need to keep this order exactly.
     */
    public TakeStudentInfo(String mobile, int stuId, int teacherId, int ranking, int isOneSelf, String headImage, String nickName, String longestDays, String avgDays, String teacherLevel, String schoolBadge, String schoolName) {
        this.mobile = mobile;
        this.stuId = stuId;
        this.teacherId = teacherId;
        this.ranking = ranking;
        this.isOneSelf = isOneSelf;
        this.headImage = headImage;
        this.nickName = nickName;
        this.longestDays = longestDays;
        this.avgDays = avgDays;
        this.teacherLevel = teacherLevel;
        this.schoolBadge = schoolBadge;
        this.schoolName = schoolName;
    }
}
