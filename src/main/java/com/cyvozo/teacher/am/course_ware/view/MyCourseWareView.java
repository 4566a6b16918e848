package com.cyvozo.teacher.am.course_ware.view;

import com.cyvozo.teacher.am.teaching_data.model.PrivateCourseWareModel;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import java.util.List;

/**
 * The teacher's own courseware folder: its list and the results of removing, renaming and moving.
 */
public interface MyCourseWareView extends MvpLceView<List<PrivateCourseWareModel>> {
    void onRemoveSuccess();

    void onRenameSuccess();

    void onRenameError(boolean netError);

    void showLoading();

    void onLoadComplete();

    void onMoveError(boolean netError);

    void hideLoading();

    void showRefreshing(boolean pullToRefresh);
}
