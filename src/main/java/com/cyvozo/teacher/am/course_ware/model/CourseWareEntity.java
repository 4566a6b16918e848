/*
 * Wraps a CourseWareModel for a section adapter, either as a header row with a title or as a
 * content row.
 */
package com.cyvozo.teacher.am.course_ware.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CourseWareEntity extends SectionEntity<CourseWareModel> {
    public CourseWareEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CourseWareEntity(CourseWareModel courseWareModel) {
        super(courseWareModel);
    }
}
