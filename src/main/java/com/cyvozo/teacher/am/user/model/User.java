/*
 * Holds a logged-in teacher's account data as a Serializable bean whose annotated fields are
 * mapped by Gson, plus a few derived checks. Role checks combine teaBu, roleType and the role
 * saved in SpHelper under switch_role_type. Full-time status is recomputed from timeType on every
 * read, and the grade getters return only the first comma-separated entry.
 */
package com.cyvozo.teacher.am.user.model;

import android.content.Context;
import android.text.TextUtils;

import com.cyvozo.lib.common.util.SpHelper;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {

    public static final int NOT_REGISTERED = 1;

    public static final int NO_ENTRY = 2;

    public static final int ENTRY = 3;

    public static final int DURING_TRAINING = 4;

    @SerializedName("token")
    private String token;
    @SerializedName("roleType")
    private int roleType;

    /**
     * Stays -1 until assigned, so isTrueEntryTeacher returns false for a User whose period was
     * never filled in.
     */
    private int originalTeacherPeriod = -1;

    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("timeType")
    private int timeType;
    @SerializedName("userId")
    private int userId;
    @SerializedName("mobile")
    private String mobile;
    private int teacherEntryState;

    @SerializedName("avatar")
    private String headImage;
    @SerializedName("teaId")
    private int teaId;
    @SerializedName("realName")
    private String realName;
    @SerializedName("hasChangeAccountAuth")
    private int hasChangeAccountAuth;

    @SerializedName("hasQRCodeSendFunction")
    private int hasQRCodeSendFunction;

    public int getHasChangeAccountAuth() {
        return hasChangeAccountAuth;
    }

    public void setHasChangeAccountAuth(int hasChangeAccountAuth) {
        this.hasChangeAccountAuth = hasChangeAccountAuth;
    }

    public int getHasQRCodeSendFunction() {
        return hasQRCodeSendFunction;
    }

    public void setHasQRCodeSendFunction(int hasQRCodeSendFunction) {
        this.hasQRCodeSendFunction = hasQRCodeSendFunction;
    }

    private String teaTaughtStuGrade;
    @SerializedName("gradeNames")
    private String gradeNames;

    private String teaTaughtStuGradeCode;
    private String teacherOA;

    private String firstSubject;
    private String firstSubjectCode;
    private String nickName;

    @SerializedName("subjectNames")
    private String subjectNames;
    private boolean hasTeacherCertificate;
    private List<TeacherBbsAuthListBean> teacherBbsAuthList;

    @SerializedName("teaBu")
    private Integer teaBu;
    @SerializedName("notTeacher")
    private int notTeacher;

    private int wikiPermission;

    public int getWikiPermission() {
        return wikiPermission;
    }

    public int getNotTeacher() {
        return notTeacher;
    }

    public void setNotTeacher(int notTeacher) {
        this.notTeacher = notTeacher;
    }

    /**
     * 此字段不从服务器获取，用于判断是否为全职老师
     */
    private transient Boolean isFullTime;

    /**
     * Recomputes the value from timeType on every call and overwrites isFullTime, so anything
     * given to setFullTime is replaced on the next read. timeType 0 or 3 gives false, and any
     * other value, such as 1 or 2, gives true. The field is transient, so neither Java
     * serialization nor, by default, Gson carries it.
     */
    public Boolean getFullTime() {
        if (timeType == 0 || timeType == 3) {
            isFullTime = false;
        } else {
            isFullTime = true;
        }
        return isFullTime;
    }

    /**
     * There are two overloads. The boolean one autoboxes, and the Boolean one also accepts null.
     * Either value lasts only until getFullTime recomputes it.
     */
    public void setFullTime(boolean fullTime) {
        isFullTime = fullTime;
    }

    public void setFullTime(Boolean fullTime) {
        isFullTime = fullTime;
    }

    /**
     * @return 得到的角色类型
     */
    public int getSwitchRoleType(Context context) {
        // 优先看有没有切换，如果有返回最近一次切换的身份，如果没有则返回默认身份
        return SpHelper.getInt(context, "switch_role_type", roleType);
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    /**
     * A non-null teaBu decides on its own, and only 2 gives true. roleType 3 or 4 counts only when
     * teaBu is absent. For example, teaBu 1 with roleType 3 gives false.
     */
    public boolean isChildrenBU(){
        if (teaBu != null){
            return teaBu == 2;
        }else {
            return roleType == 3 || roleType == 4;
        }
    }

    /**
     * The saved switched role is used only when hasChangeAccountAuth is 1 and the stored value is
     * not -1. In that case 3 or 4 gives true whatever teaBu holds; for example, switched role 4
     * with teaBu 1 returns true. Every other case falls back to isChildrenBU.
     */
    public boolean isChildrenBUInTeachersCircle(Context context){
        if (hasChangeAccountAuth == 1) {
            int swichRoleType = getSwitchRoleType(context);
            if (swichRoleType != -1){
               return swichRoleType == 3
                       || swichRoleType == 4;
            }
        }
        return isChildrenBU();
    }

    public int getOriginalTeacherPeriod() {
        return originalTeacherPeriod;
    }

    /**
     * Only periods 4, 5 and 6 count, so the default -1 returns false.
     */
    public boolean isTrueEntryTeacher() {
        return originalTeacherPeriod == 4
                || originalTeacherPeriod == 5
                || originalTeacherPeriod == 6;
    }

    public void setOriginalTeacherPeriod(int originalTeacherPeriod) {
        this.originalTeacherPeriod = originalTeacherPeriod;
    }

    public void setTeacherEntryState(int teacherEntryState) {
        this.teacherEntryState = teacherEntryState;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setTeaId(int teaId) {
        this.teaId = teaId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setGradeNames(String gradeNames) {
        this.gradeNames = gradeNames;
    }

    public void setSubjectNames(String subjectNames) {
        this.subjectNames = subjectNames;
    }

    public String getFirstSubject() {
        return firstSubject;
    }

    public void setFirstSubject(String firstSubject) {
        this.firstSubject = firstSubject;
    }

    public String getFirstSubjectCode() {
        return firstSubjectCode;
    }

    public void setFirstSubjectCode(String firstSubjectCode) {
        this.firstSubjectCode = firstSubjectCode;
    }

    /**
     * Returns only the first comma-separated entry, so a stored "x,y" yields "x". A null or empty
     * field yields an empty string, not null.
     */
    public String getTeaTaughtStuGrade() {
        if (!TextUtils.isEmpty(teaTaughtStuGrade)) {
            return teaTaughtStuGrade.split(",")[0];
        } else {
            return "";
        }
    }

    public void setTeaTaughtStuGrade(String teaTaughtStuGrade) {
        this.teaTaughtStuGrade = teaTaughtStuGrade;
    }

    /**
     * Applies the same first-entry rule as getTeaTaughtStuGrade to the code list.
     */
    public String getTeaTaughtStuGradeCode() {
        if (!TextUtils.isEmpty(teaTaughtStuGradeCode)) {
            return teaTaughtStuGradeCode.split(",")[0];
        } else {
            return "";
        }
    }

    public void setTeaTaughtStuGradeCode(String teaTaughtStuGradeCode) {
        this.teaTaughtStuGradeCode = teaTaughtStuGradeCode;
    }

    /**
     * Falls back to realName only when nickName is null. An empty nickName is returned as it is.
     */
    public String getNickName() {
        if (nickName == null) {
            return realName;
        }
        return nickName;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getTimeType() {
        return timeType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getTeaId() {
        return teaId;
    }

    public String getRealName() {
        return realName;
    }

    public String getGradeNames() {
        return gradeNames;
    }

    public String getSubjectNames() {
        return subjectNames;
    }

    public boolean isHasTeacherCertificate() {
        return hasTeacherCertificate;
    }

    public void setHasTeacherCertificate(boolean hasTeacherCertificate) {
        this.hasTeacherCertificate = hasTeacherCertificate;
    }

    public List<TeacherBbsAuthListBean> getTeacherBbsAuthList() {
        return teacherBbsAuthList;
    }

    public void setTeacherBbsAuthList(List<TeacherBbsAuthListBean> teacherBbsAuthList) {
        this.teacherBbsAuthList = teacherBbsAuthList;
    }

    public Integer getTeaBu() {
        return teaBu;
    }

    public void setTeaBu(Integer teaBu) {
        this.teaBu = teaBu;
    }

    /**
     * 老师是否设置过科目，和学段年级
     */
    public boolean isHaveSubjectAndTaughtStuGrade() {
        // Checks the raw fields for null only. An empty grade string therefore counts as set, even
        // though getTeaTaughtStuGrade returns an empty string for it.
        return firstSubject != null && firstSubjectCode != null &&
                teaTaughtStuGrade != null && teaTaughtStuGradeCode != null;
    }

    public String getTeacherOA() {
        return teacherOA;
    }

    public void setTeacherOA(String teacherOA) {
        this.teacherOA = teacherOA;
    }

    public int getTeacherEntryState() {
        return teacherEntryState;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
