package com.cyvozo.teacher.am.homework.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homework.model.CourseVideoModel;

import java.util.List;

/**
 * Raw MvpLceView, so the element type is fixed only by the cast in setData.
 */
public interface CourseVideoView extends MvpLceView {
    @Override
    default void setData(Object data) {
        showCourseVideos((List<CourseVideoModel>) data);
    }

    void showCourseVideos(List<CourseVideoModel> list);

    void clearCourseList();
}
