/*
 * Packs a long course ID, a grade code string and an int student ID into a request body. The
 * constructor is the only way to set them, because no setters exist.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage;

import java.io.Serializable;

/**    <pre>
 *
 * dscription:获取用户剩余的课程＋提交保存的键值对类
 *
 *</pre>
 */
public class GetStudentRemainTimeBody implements Serializable {

    private long courseId;//课程ID
    private String gradeCode;
    private int studentId;

    public GetStudentRemainTimeBody(long courseId, String gradeCode, int studentId) {
        this.courseId = courseId;
        this.gradeCode = gradeCode;
        this.studentId = studentId;
    }
}
