/*
 * Holds two string identifiers for a request body, which Gson writes under the keys lessonUid and
 * lessonId. One constructor takes only lessonId and the other takes both. Setters can change
 * either value later.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetCourseSummaryBody implements Serializable {
    @SerializedName("lessonUid")
    private String lessonUid;
    @SerializedName("lessonId")
    private String lessonId;

    /**
     * Leaves lessonUid null; under Gson's default settings a null field is left out, so only
     * lessonId is sent.
     */
    public GetCourseSummaryBody(String lessonId) {
        this.lessonId = lessonId;
    }

    public GetCourseSummaryBody(String lessonUid, String lessonId) {
        this.lessonUid = lessonUid;
        this.lessonId = lessonId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getLessonUid() {
        return lessonUid;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
    }

    @Override
    public String toString() {
        return "GetCourseSummaryBody{" +
                "lessonUid='" + lessonUid + '\'' +
                ", lessonId='" + lessonId + '\'' +
                '}';
    }
}
