/*
 * Deprecated serializable body that pairs a course id with a lesson start time, both held as
 * strings.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Deprecated
public class LastLessonReviewBody implements Serializable {

    /**
     * The annotation repeats the field name, which pins the JSON key to courseId even if the field
     * is renamed.
     */
    @SerializedName("courseId")
    private String courseId;
    /**
     * Gson emits this field as lesStartTime, not lessonStartTime.
     */
    @SerializedName("lesStartTime")
    private String lessonStartTime;

    public LastLessonReviewBody(String courseId, String lessonStartTime) {
        this.courseId = courseId;
        this.lessonStartTime = lessonStartTime;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getLessonStartTime() {
        return lessonStartTime;
    }

    public void setLessonStartTime(String lessonStartTime) {
        this.lessonStartTime = lessonStartTime;
    }

    @Override
    public String toString() {
        // Prints the start time before the course id, which is the reverse of the constructor's
        // order.
        return "LastLessonReviewBody{" +
                "lessonStartTime='" + lessonStartTime + '\'' +
                ", courseId='" + courseId + '\'' +
                '}';
    }
}
