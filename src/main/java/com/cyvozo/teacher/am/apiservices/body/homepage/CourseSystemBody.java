/*
 * Request body pairing an edition id with grade and subject strings.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseSystemBody implements Serializable {

    /**
     * Boxed, so the constructor accepts null here.
     */
    @SerializedName("editionId")
    private Integer editionId;
    @SerializedName("grade")
    private String grade;
    @SerializedName("subject")
    private String subject;

    public CourseSystemBody(Integer editionId, String grade, String subject) {
        this.editionId = editionId;
        this.grade = grade;
        this.subject = subject;
    }

    /**
     * Unboxes to int, so calling this while editionId is null throws NullPointerException.
     */
    public int getEditionId() {
        return editionId;
    }

    public String getGrade() {
        return grade;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * Takes a primitive, so it cannot set editionId back to null.
     */
    public void setEditionId(int editionId) {
        this.editionId = editionId;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public String toString() {
        return "CourseSystemBody{" +
                "editionId=" + editionId +
                ", grade='" + grade + '\'' +
                ", subject='" + subject + '\'' +
                '}';
    }

}
