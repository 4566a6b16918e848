/*
 * Holds five course-hour values, one per course category, each read by Gson as a string from the
 * JSON keys commonLeft, famousLeft, specialLeft, vipLeft and jingpinke.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RemainingCourseHourModel implements Serializable {
    /**
     * All five are strings, so values are kept exactly as the JSON sends them and callers must
     * parse them before doing arithmetic; a key missing from the JSON leaves its field null.
     */
    @SerializedName("commonLeft")
    private String commonCourseHour; //普通课
    @SerializedName("famousLeft")
    private String famousTeacherCourseHour; //名师课
    @SerializedName("specialLeft")
    private String specialCourseHour; //特需课
    @SerializedName("vipLeft")
    private String vipCourseHour; //VIP课
    /**
     * Filled from the JSON key jingpinke, and changing that annotation value stops the field from
     * being filled.
     */
    @SerializedName("jingpinke")
    private String excellentCourseHour;

    public String getCommonCourseHour() {
        return commonCourseHour;
    }

    public void setCommonCourseHour(String commonCourseHour) {
        this.commonCourseHour = commonCourseHour;
    }

    public String getFamousTeacherCourseHour() {
        return famousTeacherCourseHour;
    }

    public void setFamousTeacherCourseHour(String famousTeacherCourseHour) {
        this.famousTeacherCourseHour = famousTeacherCourseHour;
    }

    public String getSpecialCourseHour() {
        return specialCourseHour;
    }

    public void setSpecialCourseHour(String specialCourseHour) {
        this.specialCourseHour = specialCourseHour;
    }

    public String getVipCourseHour() {
        return vipCourseHour;
    }

    public void setVipCourseHour(String vipCourseHour) {
        this.vipCourseHour = vipCourseHour;
    }

    public String getExcellentCourseHour() {
        return excellentCourseHour;
    }

    public void setExcellentCourseHour(String excellentCourseHour) {
        this.excellentCourseHour = excellentCourseHour;
    }

    /**
     * Each value prints in single quotes, so a missing one shows as 'null'.
     */
    @Override
    public String toString() {
        return "RemainingCourseHourModel{" +
                "commonCourseHour='" + commonCourseHour + '\'' +
                ", famousTeacherCourseHour='" + famousTeacherCourseHour + '\'' +
                ", specialCourseHour='" + specialCourseHour + '\'' +
                ", vipCourseHour='" + vipCourseHour + '\'' +
                ", excellentCourseHour='" + excellentCourseHour + '\'' +
                '}';
    }
}
