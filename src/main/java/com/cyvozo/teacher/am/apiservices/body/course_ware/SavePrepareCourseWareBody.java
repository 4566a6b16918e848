/*
 * Request body that saves the courseware list chosen for a lesson, together with the lesson's id,
 * type and uid.
 */
package com.cyvozo.teacher.am.apiservices.body.course_ware;

import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;

import java.util.List;

public class SavePrepareCourseWareBody {

    /**
     * Boxed, so the setter can take null, though the constructor always stores a value from its
     * primitive long.
     */
    private Long lessonId;
    private int lessonType;

    private String lessonUid;
    private List<CourseWareModel> coursewareList;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up in
     * this body.
     */
    public SavePrepareCourseWareBody(long lessonId, int lessonType, String lessonUid, List<CourseWareModel> coursewareList) {
        this.lessonId = lessonId;
        this.lessonType = lessonType;
        this.lessonUid = lessonUid;
        this.coursewareList = coursewareList;
    }

    public List<CourseWareModel> getCoursewareList() {
        return coursewareList;
    }

    public Long getLessonId() {
        return lessonId;
    }

    public int getLessonType() {
        return lessonType;
    }

    public String getLessonUid() {
        return lessonUid;
    }

    public void setCoursewareList(List<CourseWareModel> coursewareList) {
        this.coursewareList = coursewareList;
    }

    public void setLessonId(Long lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonType(int lessonType) {
        this.lessonType = lessonType;
    }

    public void setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
    }
}
