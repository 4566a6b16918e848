/*
 * Serializable holder for the course-ware version dropdown's option list, exposed through a plain
 * getter and setter that neither copy the list nor check it for null.
 */
package com.cyvozo.teacher.am.course_ware.model;

import java.io.Serializable;
import java.util.List;

/**
 * 课件版本下拉框返回的类
 */

public class CourseWareVersionModel implements Serializable {

    private List<FilterLabelValueBean> resultList;

    public List<FilterLabelValueBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<FilterLabelValueBean> resultList) {
        this.resultList = resultList;
    }
}
