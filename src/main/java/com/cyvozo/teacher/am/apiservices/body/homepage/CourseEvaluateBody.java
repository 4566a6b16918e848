/*
 * Request body holding only a lesson uid, sent under the key lessonUid.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseEvaluateBody implements Serializable {

    @SerializedName("lessonUid")
    private String lessonUid;

    public CourseEvaluateBody(String lessonUid) {
        this.lessonUid = lessonUid;
    }

    public String getLessonUid() {
        return lessonUid;
    }

    public void setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
    }

    /**
     * Wraps the uid in single quotes; a null uid prints as 'null'.
     */
    @Override
    public String toString() {
        return "CourseEvaluateBody{" +
                "lessonUid='" + lessonUid + '\'' +
                '}';
    }

}
