/*
 * Plain Mosby MVP view, without the load-content-error base, through which a presenter pushes
 * video lists, thematic lists and details, and video details. It also receives page offsets, the
 * selected position, empty and refresh states, completion, and each load's outcome with its
 * has-more flag and error.
 */
package com.cyvozo.teacher.am.teaching_hospital.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.teacher.am.teaching_hospital.model.ThematicDetailModel;
import com.cyvozo.teacher.am.teaching_hospital.model.ThematicModel;
import com.cyvozo.teacher.am.teaching_hospital.model.VideoDetailModel;

import java.util.List;

public interface ThematicPageView extends MvpView {

    /**
     * 展示视频列表
     */
    void showVideos(List<VideoDetailModel> models);

    /**
     * 展示专题list
     */
    void showThematicList(List<ThematicModel> models);

    /**
     * 展示专题详情
     */
    void showThematicDetail(ThematicDetailModel model);

    /**
     * 展示视频详情
     */
    void showVideoDetail(VideoDetailModel model);

    /**
     * 加载结果
     */
    void showLoadResult(boolean hasMore, Throwable e, boolean isRefresh);

    void showPage(int offset);

    void showSelected(int position);

    void showEmptyState();

    void showRefresh();

    void showCompletion();

}
