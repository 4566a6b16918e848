/*
 * Request body naming a lesson by both its numeric id and its uid.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseReportBody implements Serializable {

    @SerializedName("lessonId")
    private long lessonId;
    @SerializedName("lessonUid")
    private String lessonUid;

    /**
     * Both identifiers are taken together; the class does not check that they refer to the same
     * lesson.
     */
    public CourseReportBody(long lessonId, String lessonUid) {
        this.lessonId = lessonId;
        this.lessonUid = lessonUid;
    }

    public long getLessonId() {
        return lessonId;
    }

    public String getLessonUid() {
        return lessonUid;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
    }

    /**
     * Prints lessonUid before lessonId, the reverse of the field order.
     */
    @Override
    public String toString() {
        return "CourseReportBody{" +
                "lessonUid='" + lessonUid + '\'' +
                ", lessonId=" + lessonId +
                '}';
    }

}
