/*
 * Holds a student ID, a subject and a homework ID for a request body. Gson writes studentId under
 * the key stuUserId, so the JSON name differs from the Java name used by getStudentId and
 * toString.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RemindSubmitHomeworkBody implements Serializable{
    @SerializedName("stuUserId")    private int studentId;
    @SerializedName("subject")    private String subject;//    科目
    @SerializedName("homeworkId")    private int homeworkId;

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    @Override
    public String toString() {
        return "RemindSubmitHomeworkBody{" +
                "studentId=" + studentId +
                ", subject='" + subject + '\'' +
                ", homeworkId=" + homeworkId +
                '}';
    }

    /**
     * All three values are set here; subject and homeworkId have no setters, so changing them
     * takes a new instance.
     */
    public RemindSubmitHomeworkBody(int studentId, String subject, int homeworkId) {

        this.studentId = studentId;
        this.subject = subject;
        this.homeworkId = homeworkId;
    }
}
