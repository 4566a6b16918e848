/*
 * Wraps the list of part-time course arrangements; getPersonCourseList returns null when no list
 * was stored.
 */
package com.cyvozo.teacher.am.course_arranging.model;

import java.util.List;

public class PartTimeCourseArrangeListModel {

    private List<PartTimeCourseArrangeModel> personCourseList;

    public List<PartTimeCourseArrangeModel> getPersonCourseList() {
        return personCourseList;
    }

    public void setPersonCourseList(List<PartTimeCourseArrangeModel> personCourseList) {
        this.personCourseList = personCourseList;
    }
}
