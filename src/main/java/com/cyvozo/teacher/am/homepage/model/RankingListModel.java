/*
 * Holds course-hour totals for a day, a month and overall, two rate values kept as text, and three
 * int counters, all read by Gson from JSON keys that differ from most of the field names.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RankingListModel implements Serializable {
    /**
     * The three hour totals are doubles, so a value such as 1.5 keeps its fraction; each reads 0.0
     * when its key is absent.
     */
    @SerializedName("todayHour")
    private double courseHoursDay;  //日课时数
    @SerializedName("monthHour")
    private double courseHoursMonth;  //月课时数
    @SerializedName("sumHour")
    private double courseHoursTotal;    //总课时数
    /**
     * Both rates arrive as strings and are stored unparsed, so any percent sign or formatting
     * comes straight from the JSON.
     */
    @SerializedName("progressRate")
    private String progressRate;    //完课率
    @SerializedName("uploadGradeRate")
    private String uploadingRate;   //作业上传率
    /**
     * The JSON key schoolInfluence fills effect, longestDay fills longestDays and avgDay fills
     * avgDays; renaming these fields keeps parsing intact as long as the annotations stay.
     */
    @SerializedName("schoolInfluence")
    private int effect;     //效果
    @SerializedName("longestDay")
    private int longestDays;    //连续最长天数
    @SerializedName("avgDay")
    private int avgDays;    //日均课时数天数

    public double getCourseHoursDay() {
        return courseHoursDay;
    }

    public void setCourseHoursDay(double courseHoursDay) {
        this.courseHoursDay = courseHoursDay;
    }

    public double getCourseHoursMonth() {
        return courseHoursMonth;
    }

    public void setCourseHoursMonth(double courseHoursMonth) {
        this.courseHoursMonth = courseHoursMonth;
    }

    public double getCourseHoursTotal() {
        return courseHoursTotal;
    }

    public void setCourseHoursTotal(double courseHoursTotal) {
        this.courseHoursTotal = courseHoursTotal;
    }

    public String getProgressRate() {
        return progressRate;
    }

    public void setProgressRate(String progressRate) {
        this.progressRate = progressRate;
    }

    public String getUploadingRate() {
        return uploadingRate;
    }

    public void setUploadingRate(String uploadingRate) {
        this.uploadingRate = uploadingRate;
    }

    public int getEffect() {
        return effect;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public int getLongestDays() {
        return longestDays;
    }

    public void setLongestDays(int longestDays) {
        this.longestDays = longestDays;
    }

    public int getAvgDays() {
        return avgDays;
    }

    public void setAvgDays(int avgDays) {
        this.avgDays = avgDays;
    }

    /**
     * Only the two string rates are quoted; the numeric fields print bare, with a double such as 2
     * shown as 2.0.
     */
    @Override
    public String toString() {
        return "RankingListModel{" +
                "courseHoursDay=" + courseHoursDay +
                ", courseHoursMonth=" + courseHoursMonth +
                ", courseHoursTotal=" + courseHoursTotal +
                ", progressRate='" + progressRate + '\'' +
                ", uploadingRate='" + uploadingRate + '\'' +
                ", effect=" + effect +
                ", longestDays=" + longestDays +
                ", avgDays=" + avgDays +
                '}';
    }
}
