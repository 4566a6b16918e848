/*
 * Holds app configuration values that Gson reads from JSON. Most fields take their JSON key from
 * the field name, while bucketName is read from oss_bucket. Almost every value is a String, plus
 * two primitive ints and one boxed Integer. Callers read values through getters, and only
 * getzCSobotSwitchAM replaces null with an empty string; every other getter returns the raw field.
 * toString prints a fixed subset of the fields for logging.
 */
package com.cyvozo.teacher.am.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable, so it can be written whole with Java serialization; every field is a
 * String or an integer type, and none is transient.
 */
public class AppConfigModel implements Serializable {


    /**
     * oaAskLeave : 0
     * zCSobotSwitchAM :
     * teacherLeaveH5Url :
     * childTeacherLeaveH5Url :
     * issuetrackerH5Url :
     * answerH5Url :
     * proxyresH5Url :
     * questionBank :
     * arrangeHomeworkH5Url :
     * classRoomQuestioningH5Url :
     * homeworkH5BaseUrl :
     * correctHomeworkH5Url :
     * availableOpenLessonDays : 0
     * backTrackingSalaryTime :
     * newMyInfoInterface :
     * newZmRecordInterface :
     * childBbsSwitch :
     * prepareCourseWareLimit : 0
     * studentCourseCalendarH5Url :
     * teacherCertificationUrl :
     * tmallGuidUrl :
     * trainingCenterH5Url :
     * teacherH5Url :
     * teacherRegisterH5Url :
     * oss_bucket：桶名称
     */

    private String newMyInfoInterface;
    /**
     * String fields like this one hold the JSON text as sent and stay null when the key is
     * missing; no getter except getzCSobotSwitchAM substitutes a default, so callers must
     * null-check before calling methods on the result.
     */
    private String backTrackingSalaryTime;
    private String newZmRecordInterface;
    /**
     * childBbsSwitch is a String rather than a boolean, as are freeTimeSwitch, openLessonSwitch
     * and displayGroupRank, so receivers compare text; Gson turns a JSON number or boolean into
     * its text, for example 1 becomes "1" and true becomes "true".
     */
    private String childBbsSwitch;
    private String studentCourseCalendarH5Url;
    private String teacherCertificationUrl;
    private String tmallGuidUrl;
    private String trainingCenterH5Url;
    private String teacherH5Url;
    private String teacherRegisterH5Url;
    private String classRoomQuestioningH5Url;
    private String questionBank;
    /**
     * A primitive int: if the JSON omits oaAskLeave, Gson leaves it at 0, so an explicit 0 cannot
     * be told apart from an absent key.
     */
    private int oaAskLeave;
    /**
     * Read this through getzCSobotSwitchAM rather than the field, since the getter turns null into
     * an empty string.
     */
    private String zCSobotSwitchAM;
    private String teacherLeaveH5Url;
    private String childTeacherLeaveH5Url;
    private String issuetrackerH5Url;
    private String answerH5Url;
    private String proxyresH5Url;
    private String arrangeHomeworkH5Url;
    private String homeworkH5BaseUrl;
    private String correctHomeworkH5Url;
    /**
     * Boxed Integer, unlike the two int fields: it is null when the key is missing, so code such
     * as getAvailableOpenLessonDays() > 0 throws NullPointerException in that case; check for null
     * first.
     */
    private Integer availableOpenLessonDays;
    /**
     * Primitive int, so it reads 0 when the key is absent, the same as an explicit 0.
     */
    private int prepareCourseWareLimit;
    /**
     * This field and those after it, up to displayGroupRank, are not in the doc block above, apart
     * from bucketName listed there as oss_bucket; Gson still binds them by field name.
     */
    private String examPointUrl;
    private String afterclassTeacherUrl;
    private String afterClassQuestionUrl;
    private String commonInfoDetailH5Url;
    private String topicDetailShareH5Url;
    /**
     * The annotation ties this field to the JSON key oss_bucket, so the Java name can change
     * freely but the annotation value must match the key; under Gson's default naming, removing it
     * would make Gson look for bucketName instead.
     */
    @SerializedName("oss_bucket")
    private String bucketName;
    private String freeTimeSwitch;

    private String openLessonSwitch;
    private String pointsMallUrl;
    private String learningReportUrl;
    private String newTeacherRegisterH5Url;
    private String kidsVedioBaseUrl;
    private String displayGroupRank;//排名显示开关

    public String getNewMyInfoInterface() {
        return newMyInfoInterface;
    }

    public void setNewMyInfoInterface(String newMyInfoInterface) {
        this.newMyInfoInterface = newMyInfoInterface;
    }

    public String getCommonInfoDetailH5Url() {
        return commonInfoDetailH5Url;
    }

    public void setCommonInfoDetailH5Url(String commonInfoDetailH5Url) {
        this.commonInfoDetailH5Url = commonInfoDetailH5Url;
    }

    public String getPointsMallUrl() {
        return pointsMallUrl;
    }

    public void setPointsMallUrl(String pointsMallUrl) {
        this.pointsMallUrl = pointsMallUrl;
    }

    /**
     * setExamPointUrl is declared here, while getExamPointUrl sits further down; both read and
     * write the same examPointUrl field.
     */
    public void setExamPointUrl(String examPointUrl) {
        this.examPointUrl = examPointUrl;
    }

    public void setFreeTimeSwitch(String freeTimeSwitch) {
        this.freeTimeSwitch = freeTimeSwitch;
    }

    public String getFreeTimeSwitch() {
        return freeTimeSwitch;
    }

    public String getNewTeacherRegisterH5Url() {
        return newTeacherRegisterH5Url;
    }

    public void setNewTeacherRegisterH5Url(String newTeacherRegisterH5Url) {
        this.newTeacherRegisterH5Url = newTeacherRegisterH5Url;
    }
    /**
     * Returns the raw text as received; no date or time parsing happens in this class.
     */
    public String getBackTrackingSalaryTime() {
        return backTrackingSalaryTime;
    }

    public void setBackTrackingSalaryTime(String backTrackingSalaryTime) {
        this.backTrackingSalaryTime = backTrackingSalaryTime;
    }

    public String getNewZmRecordInterface() {
        return newZmRecordInterface;
    }

    public void setNewZmRecordInterface(String newZmRecordInterface) {
        this.newZmRecordInterface = newZmRecordInterface;
    }

    public String getClassRoomQuestioningH5Url() {
        return classRoomQuestioningH5Url;
    }

    public void setClassRoomQuestioningH5Url(String classRoomQuestioningH5Url) {
        this.classRoomQuestioningH5Url = classRoomQuestioningH5Url;
    }

    public String getQuestionBank() {
        return questionBank;
    }

    public void setQuestionBank(String questionBank) {
        this.questionBank = questionBank;
    }

    public String getTeacherH5Url() {
        return teacherH5Url;
    }

    public void setTeacherH5Url(String teacherH5Url) {
        this.teacherH5Url = teacherH5Url;
    }

    public int getOaAskLeave() {
        return oaAskLeave;
    }

    public void setOaAskLeave(int oaAskLeave) {
        this.oaAskLeave = oaAskLeave;
    }

    /**
     * Returns an empty string for null so callers can call equals or isEmpty on the result without
     * a null check; for example, after setzCSobotSwitchAM(null) this returns "" while toString
     * still prints 'null'.
     */
    public String getzCSobotSwitchAM() {
        return zCSobotSwitchAM == null? "": zCSobotSwitchAM;
    }

    /**
     * Stores the value unchanged, including null; the null-to-empty conversion happens only on
     * read.
     */
    public void setzCSobotSwitchAM(String zCSobotSwitchAM) {
        this.zCSobotSwitchAM = zCSobotSwitchAM;
    }

    public String getTeacherLeaveH5Url() {
        return teacherLeaveH5Url;
    }

    public void setTeacherLeaveH5Url(String teacherLeaveH5Url) {
        this.teacherLeaveH5Url = teacherLeaveH5Url;
    }

    public String getChildTeacherLeaveH5Url() {
        return childTeacherLeaveH5Url;
    }

    public void setChildTeacherLeaveH5Url(String childTeacherLeaveH5Url) {
        this.childTeacherLeaveH5Url = childTeacherLeaveH5Url;
    }

    public String getIssuetrackerH5Url() {
        return issuetrackerH5Url;
    }

    public void setIssuetrackerH5Url(String issuetrackerH5Url) {
        this.issuetrackerH5Url = issuetrackerH5Url;
    }

    public String getAnswerH5Url() {
        return answerH5Url;
    }

    public void setAnswerH5Url(String answerH5Url) {
        this.answerH5Url = answerH5Url;
    }

    public String getProxyresH5Url() {
        return proxyresH5Url;
    }

    public void setProxyresH5Url(String proxyresH5Url) {
        this.proxyresH5Url = proxyresH5Url;
    }

    public String getArrangeHomeworkH5Url() {
        return arrangeHomeworkH5Url;
    }

    public void setArrangeHomeworkH5Url(String arrangeHomeworkH5Url) {
        this.arrangeHomeworkH5Url = arrangeHomeworkH5Url;
    }

    public String getHomeworkH5BaseUrl() {
        return homeworkH5BaseUrl;
    }

    public void setHomeworkH5BaseUrl(String homeworkH5BaseUrl) {
        this.homeworkH5BaseUrl = homeworkH5BaseUrl;
    }

    public String getCorrectHomeworkH5Url() {
        return correctHomeworkH5Url;
    }

    public void setCorrectHomeworkH5Url(String correctHomeworkH5Url) {
        this.correctHomeworkH5Url = correctHomeworkH5Url;
    }

    /**
     * Returns the boxed value as stored, null included.
     */
    public Integer getAvailableOpenLessonDays() {
        return availableOpenLessonDays;
    }

    /**
     * Accepts null, which gives the same state as a missing JSON key.
     */
    public void setAvailableOpenLessonDays(Integer availableOpenLessonDays) {
        this.availableOpenLessonDays = availableOpenLessonDays;
    }


    public int getPrepareCourseWareLimit() {
        return prepareCourseWareLimit;
    }

    public void setPrepareCourseWareLimit(int prepareCourseWareLimit) {
        this.prepareCourseWareLimit = prepareCourseWareLimit;
    }

    public String getStudentCourseCalendarH5Url() {
        return studentCourseCalendarH5Url;
    }

    public void setStudentCourseCalendarH5Url(String studentCourseCalendarH5Url) {
        this.studentCourseCalendarH5Url = studentCourseCalendarH5Url;
    }

    public String getTeacherCertificationUrl() {
        return teacherCertificationUrl;
    }

    public void setTeacherCertificationUrl(String teacherCertificationUrl) {
        this.teacherCertificationUrl = teacherCertificationUrl;
    }

    public String getTmallGuidUrl() {
        return tmallGuidUrl;
    }

    public void setTmallGuidUrl(String tmallGuidUrl) {
        this.tmallGuidUrl = tmallGuidUrl;
    }

    public String getTrainingCenterH5Url() {
        return trainingCenterH5Url;
    }

    public void setTrainingCenterH5Url(String trainingCenterH5Url) {
        this.trainingCenterH5Url = trainingCenterH5Url;
    }

    public String getTeacherRegisterH5Url() {
        return teacherRegisterH5Url;
    }

    public void setTeacherRegisterH5Url(String teacherRegisterH5Url) {
        this.teacherRegisterH5Url = teacherRegisterH5Url;
    }

    public String getChildBbsSwitch() {
        return childBbsSwitch;
    }

    public void setChildBbsSwitch(String childBbsSwitch) {
        this.childBbsSwitch = childBbsSwitch;
    }

    public String getExamPointUrl() {
        return examPointUrl;
    }

    public String getAfterclassTeacherUrl() {
        return afterclassTeacherUrl;
    }

    public void setAfterclassTeacherUrl(String afterclassTeacherUrl) {
        this.afterclassTeacherUrl = afterclassTeacherUrl;
    }


    /**
     * Returns the value read from oss_bucket, or null if that key was absent.
     */
    public String getBucketName() {
        return bucketName;
    }

    /**
     * Writing here does not change the JSON key used; that key is fixed by the annotation on the
     * field.
     */
    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getAfterClassQuestionUrl() {
        return afterClassQuestionUrl;
    }

    public void setAfterClassQuestionUrl(String afterClassQuestionUrl) {
        this.afterClassQuestionUrl = afterClassQuestionUrl;
    }

    public String getOpenLessonSwitch() {
        return openLessonSwitch;
    }

    public void setOpenLessonSwitch(String openLessonSwitch) {
        this.openLessonSwitch = openLessonSwitch;
    }

    public String getLearningReportUrl() {
        return learningReportUrl;
    }

    public void setLearningReportUrl(String learningReportUrl) {
        this.learningReportUrl = learningReportUrl;
    }

    public String getKidsVedioBaseUrl() {
        return kidsVedioBaseUrl;
    }

    public void setKidsVedioBaseUrl(String kidsVedioBaseUrl) {
        this.kidsVedioBaseUrl = kidsVedioBaseUrl;
    }

    public String getDisplayGroupRank() {
        return displayGroupRank;
    }

    public void setDisplayGroupRank(String displayGroupRank) {
        this.displayGroupRank = displayGroupRank;
    }

    public String getTopicDetailShareH5Url() {
        return topicDetailShareH5Url;
    }

    public void setTopicDetailShareH5Url(String topicDetailShareH5Url) {
        this.topicDetailShareH5Url = topicDetailShareH5Url;
    }

    /**
     * Prints the 24 fields named in the doc block except oss_bucket; bucketName and every field
     * declared from examPointUrl onward are left out, so a field added to the class shows in logs
     * only if it is appended here.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and concatenated directly, so a null one
        // prints as 'null', for example teacherLeaveH5Url='null'; availableOpenLessonDays prints
        // null without quotes, and the two int fields print 0 when unset.
        return "AppConfigModel{" +
                "oaAskLeave=" + oaAskLeave +
                ", zCSobotSwitchAM='" + zCSobotSwitchAM + '\'' +
                ", teacherLeaveH5Url='" + teacherLeaveH5Url + '\'' +
                ", childTeacherLeaveH5Url='" + childTeacherLeaveH5Url + '\'' +
                ", issuetrackerH5Url='" + issuetrackerH5Url + '\'' +
                ", answerH5Url='" + answerH5Url + '\'' +
                ", proxyresH5Url='" + proxyresH5Url + '\'' +
                ", questionBank='" + questionBank + '\'' +
                ", arrangeHomeworkH5Url='" + arrangeHomeworkH5Url + '\'' +
                ", classRoomQuestioningH5Url='" + classRoomQuestioningH5Url + '\'' +
                ", homeworkH5BaseUrl='" + homeworkH5BaseUrl + '\'' +
                ", correctHomeworkH5Url='" + correctHomeworkH5Url + '\'' +
                ", availableOpenLessonDays=" + availableOpenLessonDays +
                ", backTrackingSalaryTime='" + backTrackingSalaryTime + '\'' +
                ", newMyInfoInterface='" + newMyInfoInterface + '\'' +
                ", newZmRecordInterface='" + newZmRecordInterface + '\'' +
                ", childBbsSwitch='" + childBbsSwitch + '\'' +
                ", prepareCourseWareLimit=" + prepareCourseWareLimit +
                ", studentCourseCalendarH5Url='" + studentCourseCalendarH5Url + '\'' +
                ", teacherCertificationUrl='" + teacherCertificationUrl + '\'' +
                ", tmallGuidUrl='" + tmallGuidUrl + '\'' +
                ", trainingCenterH5Url='" + trainingCenterH5Url + '\'' +
                ", teacherH5Url='" + teacherH5Url + '\'' +
                ", teacherRegisterH5Url='" + teacherRegisterH5Url + '\'' +
                '}';
    }
}
