/*
 * LCE view over private courseware entries that also takes action calls and selects an entry by
 * position.
 */
package com.cyvozo.teacher.am.course_ware.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.teaching_data.model.PrivateCourseWareModel;

import java.util.List;

public interface PrivateCourseWareView extends MvpLceView<List<PrivateCourseWareModel>>, CourseWareActionView {

    void selectCourseWareAt(int position);
}
