/*
 * Carries one day's teaching statistics for a teacher as a plain Serializable bean: completed
 * hours split into total, regular and trial lessons, lesson and student counts, trial conversion
 * figures and rates, a praise rate, the teacher id and two time strings. Nearly every figure is a
 * String kept exactly as supplied, so callers must parse it before any arithmetic or comparison.
 * Only the two trial-student head counts are Integer. The class sets nothing itself, so every
 * getter returns null until the matching setter runs.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;

/**
 * 教学数据-日
 *
 */

public class TeachRecordModel implements Serializable {

    /**
     * 总完成课时
     */
    private String totalFinishLesHourCnt;

    /**
     * 常规课完成耗时
     */
    private String finishRegularLesHourCnt;

    /**
     * 常规课课数
     */
    private String regularLesCnt;

    /**
     * 常规课辅导学生人数
     */
    private String regularLesCoachStuCnt;

    /**
     * 获得老师信息的时间
     */
    private String updateTime;

    /**
     * 体验课人数
     */
    private Integer testLesStuNum;

    /**
     * 体验课课数
     */
    private String testLesCnt;

    /**
     * 体验课完成总课时
     */
    private String finishTestLesHourCnt;

    /**
     * 体验课转化人数
     */
    private Integer testLesTransformedStuNum;

    /**
     * 体验课转化率
     */
    private String testLesTransformedRate;

    /**
     * 体验课转化课时
     */
    private String testLesTransformedCnt;

    /**
     * 体验课学生转化率
     */
    private String testLesTransformedStuRate;

    /**
     * 学生点赞率
     */
    private String stuPraiseRate;

    /**
     * teaId
     */
    private String teaId;

    /**
     * Like updateTime, this is an opaque string; no format and no ordering against updateTime is
     * checked here.
     */
    private String startTime;

    public String getFinishRegularLesHourCnt() {
        return finishRegularLesHourCnt;
    }

    public String getFinishTestLesHourCnt() {
        return finishTestLesHourCnt;
    }

    public String getRegularLesCnt() {
        return regularLesCnt;
    }

    public String getRegularLesCoachStuCnt() {
        return regularLesCoachStuCnt;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStuPraiseRate() {
        return stuPraiseRate;
    }

    public String getTeaId() {
        return teaId;
    }

    public String getTestLesCnt() {
        return testLesCnt;
    }

    /**
     * Returns a boxed Integer that is null until set, so assigning it to an int without a null
     * check throws NullPointerException.
     */
    public Integer getTestLesStuNum() {
        return testLesStuNum;
    }

    public String getTestLesTransformedCnt() {
        return testLesTransformedCnt;
    }

    /**
     * Neither this rate nor testLesTransformedStuRate is computed from the counts in this class;
     * both are stored as given and can disagree with testLesTransformedStuNum and testLesStuNum.
     */
    public String getTestLesTransformedRate() {
        return testLesTransformedRate;
    }

    /**
     * Boxed like testLesStuNum, so it can be null too.
     */
    public Integer getTestLesTransformedStuNum() {
        return testLesTransformedStuNum;
    }

    public String getTestLesTransformedStuRate() {
        return testLesTransformedStuRate;
    }

    /**
     * The total, regular and trial hour figures are three separate strings; nothing here keeps the
     * total equal to the sum of the other two.
     */
    public String getTotalFinishLesHourCnt() {
        return totalFinishLesHourCnt;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setFinishRegularLesHourCnt(String finishRegularLesHourCnt) {
        this.finishRegularLesHourCnt = finishRegularLesHourCnt;
    }

    public void setFinishTestLesHourCnt(String finishTestLesHourCnt) {
        this.finishTestLesHourCnt = finishTestLesHourCnt;
    }

    public void setRegularLesCnt(String regularLesCnt) {
        this.regularLesCnt = regularLesCnt;
    }

    public void setRegularLesCoachStuCnt(String regularLesCoachStuCnt) {
        this.regularLesCoachStuCnt = regularLesCoachStuCnt;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStuPraiseRate(String stuPraiseRate) {
        this.stuPraiseRate = stuPraiseRate;
    }

    public void setTeaId(String teaId) {
        this.teaId = teaId;
    }

    public void setTestLesCnt(String testLesCnt) {
        this.testLesCnt = testLesCnt;
    }

    public void setTestLesStuNum(Integer testLesStuNum) {
        this.testLesStuNum = testLesStuNum;
    }

    public void setTestLesTransformedCnt(String testLesTransformedCnt) {
        this.testLesTransformedCnt = testLesTransformedCnt;
    }

    public void setTestLesTransformedRate(String testLesTransformedRate) {
        this.testLesTransformedRate = testLesTransformedRate;
    }

    public void setTestLesTransformedStuNum(Integer testLesTransformedStuNum) {
        this.testLesTransformedStuNum = testLesTransformedStuNum;
    }

    public void setTestLesTransformedStuRate(String testLesTransformedStuRate) {
        this.testLesTransformedStuRate = testLesTransformedStuRate;
    }

    public void setTotalFinishLesHourCnt(String totalFinishLesHourCnt) {
        this.totalFinishLesHourCnt = totalFinishLesHourCnt;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
