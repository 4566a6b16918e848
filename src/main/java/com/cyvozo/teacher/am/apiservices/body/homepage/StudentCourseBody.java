/*
 * Packs a start date string, an end date string and an int student ID. The constructor is the only
 * way to set them.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage;

/**    <pre>
 *
 * dscription:学生的课程计划Body
 *
 *</pre>
 */
public class StudentCourseBody{
    private String startDate;
    private String endDate;
    private int stuId;

    public StudentCourseBody(String startDate, String endDate, int stuId) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.stuId = stuId;
    }

}
