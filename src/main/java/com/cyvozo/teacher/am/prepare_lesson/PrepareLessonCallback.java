package com.cyvozo.teacher.am.prepare_lesson;

import android.os.Bundle;
import android.view.View;

import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.teaching_data.model.PrivateCourseWareModel;

import java.util.List;

/**
 * What a courseware list asks of the prepare-lesson screen: preview, pick or drop a courseware,
 * open the search, and hear that the teacher's own list has loaded.
 */
public interface PrepareLessonCallback {
    void previewCourseWare(CourseWareModel courseWare);

    /**
     * @return whether the courseware was taken into the selection
     */
    boolean selectCourseWare(CourseWareModel courseWare, View itemView);

    void unselectCourseWare(CourseWareModel courseWare);

    void onMyCourseWareListLoaded(List<PrivateCourseWareModel> list);

    void openSearch(Bundle bundle);
}
