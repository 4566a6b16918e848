/*
 * Mosby loading-content-error view for common courseware search. showSearchResults takes
 * HolderData rows plus an append flag.
 */
package com.cyvozo.teacher.am.course_ware.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.lib.common.adapter.HolderData;
import com.cyvozo.teacher.am.course_ware.model.CommonCourseWareSearchModel;

import java.util.List;

public interface CommonCourseWareSearchView extends MvpLceView<CommonCourseWareSearchModel> {

    void showSearchResults(boolean append, List<HolderData> list);

}
