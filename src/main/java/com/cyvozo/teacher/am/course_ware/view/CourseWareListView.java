/*
 * Mosby LCE view whose content is a CourseWareModel list; adds no methods.
 */
package com.cyvozo.teacher.am.course_ware.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;

import java.util.List;

public interface CourseWareListView extends MvpLceView<List<CourseWareModel>> {
}
