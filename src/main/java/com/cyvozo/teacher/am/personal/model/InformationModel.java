/*
 * Holds a teacher's profile: real name, mobile, avatar, school, location, subject, taught grade,
 * gender, two ids, nick name, entry state and level. Most fields read differently named JSON keys
 * through SerializedName. address, teaArea and entryPoolState carry no annotation, so they use
 * their own names. userId comes from key id and teacherId from key teaId, so the two ids must not
 * be mixed. toString leaves out address, teaArea, entryPoolState and entryState.
 */
package com.cyvozo.teacher.am.personal.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InformationModel implements Serializable {

    /**
     * The JSON key is firstName although the field is realName. Renaming the field leaves parsing
     * unchanged, but editing the annotation changes which key is read.
     */
    @SerializedName("firstName")
    private String realName; // 真实姓名

    @SerializedName("mobile")
    private String mobile; // 手机号

    @SerializedName("avatar")
    private String avatar; // 头像

    @SerializedName("teaSuoshuSchool")
    private String graduationUniversity; // 毕业院校

    /**
     * With no annotation, the key read for this field is its own name, address.
     */
    private String address; //常住地址

    @SerializedName("teaProv")
    private String locationProvince; // 所在省

    @SerializedName("teaCity")
    private String locationCity; // 所在市

    /**
     * Also unannotated, so the key is teaArea as written.
     */
    private String teaArea; // 所在区

    @SerializedName("teaGoodFirst")
    private String teachingSubject; // 优先教学科目

    @SerializedName("teaTaughtStuGrade")
    private String teaTaughtStuGrade; // 教学学生年级

    @SerializedName("teaGender")
    private String teacherGender; // 性别

    /**
     * Primitive int, so it is 0 when id is absent from the data.
     */
    @SerializedName("id")
    private int userId;

    /**
     * Primitive boolean, so it defaults to false when absent.
     */
    private boolean entryPoolState; // 是否存储在老师入驻资质信息池中

    @SerializedName("teaId")
    private int teacherId;

    @SerializedName("nickName")
    private String nickName;

    /**
     * Boxed so an absent entryState stays null rather than reading as 0. Callers must check for
     * null before unboxing.
     */
    @SerializedName("entryState")
    private Integer entryState;

    /**
     * The key rating fills teacherLevel, which is held as a String rather than a number.
     */
    @SerializedName("rating")
    private String teacherLevel;

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns null when entryState was never provided.
     */
    public Integer getEntryState() {
        return entryState;
    }

    public String getGraduationUniversity() {
        return graduationUniversity;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public String getLocationProvince() {
        return locationProvince;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public String getTeaArea() {
        return teaArea;
    }

    public String getTeaTaughtStuGrade() {
        return teaTaughtStuGrade;
    }

    public String getTeacherGender() {
        return teacherGender;
    }

    /**
     * Comes from key teaId and is separate from getUserId, which reads key id.
     */
    public int getTeacherId() {
        return teacherId;
    }

    public String getTeacherLevel() {
        return teacherLevel;
    }

    public String getTeachingSubject() {
        return teachingSubject;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isEntryPoolState() {
        return entryPoolState;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEntryPoolState(boolean entryPoolState) {
        this.entryPoolState = entryPoolState;
    }

    public void setEntryState(Integer entryState) {
        this.entryState = entryState;
    }

    public void setGraduationUniversity(String graduationUniversity) {
        this.graduationUniversity = graduationUniversity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public void setLocationProvince(String locationProvince) {
        this.locationProvince = locationProvince;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setTeaArea(String teaArea) {
        this.teaArea = teaArea;
    }

    public void setTeaTaughtStuGrade(String teaTaughtStuGrade) {
        this.teaTaughtStuGrade = teaTaughtStuGrade;
    }

    public void setTeacherGender(String teacherGender) {
        this.teacherGender = teacherGender;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherLevel(String teacherLevel) {
        this.teacherLevel = teacherLevel;
    }

    public void setTeachingSubject(String teachingSubject) {
        this.teachingSubject = teachingSubject;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Omits address, teaArea, entryPoolState and entryState, so a logged instance does not show
     * them.
     */
    @Override
    public String toString() {
        return "InformationModel{" +
                "realName='" + realName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", avatar='" + avatar + '\'' +
                ", graduationUniversity='" + graduationUniversity + '\'' +
                ", locationProvince='" + locationProvince + '\'' +
                ", locationCity='" + locationCity + '\'' +
                ", teachingSubject='" + teachingSubject + '\'' +
                ", teaTaughtStuGrade='" + teaTaughtStuGrade + '\'' +
                ", teacherGender='" + teacherGender + '\'' +
                ", userId=" + userId +
                ", teacherId=" + teacherId +
                ", nickName='" + nickName + '\'' +
                ", teacherLevel='" + teacherLevel + '\'' +
                '}';
    }
}
