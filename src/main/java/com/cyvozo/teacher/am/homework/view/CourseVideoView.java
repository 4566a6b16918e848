/*
 * Mosby loading-content-error view for course video lists, plus a call to clear the shown list.
 */
package com.cyvozo.teacher.am.homework.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homework.model.CourseVideoModel;

import java.util.List;

public interface CourseVideoView extends MvpLceView<List<CourseVideoModel>> {
    @Override
    default void setData(List<CourseVideoModel> data) {
        showCourseVideos(data);
    }

    void showCourseVideos(List<CourseVideoModel> list);

    void clearCourseList();
}
