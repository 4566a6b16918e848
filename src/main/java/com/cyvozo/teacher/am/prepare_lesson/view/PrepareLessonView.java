/*
 * Declares the calls a presenter can make on the lesson-preparation screen: filling in lesson,
 * course, courseware and homework data, and switching between the loading, content, empty, error,
 * retry and no-network states.
 */
package com.cyvozo.teacher.am.prepare_lesson.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.homepage.model.CourseModel;
import com.cyvozo.teacher.am.homework.model.HomeworkByLessonIdModel;

import java.util.List;

/**
 * 文件描述: 进入备课界面V层接口
 */
public interface PrepareLessonView extends MvpView {
    /**
     * 隐藏dialog
     */
    void hideLoading();

    /**
     * 显示页面空白占位图
     */
    void showEmpty();

    /**
     * 填充显示课件数据
     */
    void showCourseWares(List<CourseWareModel> models);

    /**
     * 加载显示课程名、课节
     */
    void showLessonInfo(long lessonId, String lessonCode);

    /**
     * 课程相关
     */
    void showCourseInfo(CourseModel courseModel);

    /**
     * 更新课件 & 作业状态提示View
     */
    void showCourseWareAndHomework(List<CourseWareModel> models, HomeworkByLessonIdModel
            homeworkByLessonIdModels, boolean isContinue);

    /**
     * Takes the wanted visibility as a flag, so a single call can either show or hide the loading
     * indicator, whereas hideLoading can only hide it.
     */
    void setLoadingVisible(boolean isShow);

    void showError();

    void showRetry();

    void showContent();

    void showNoNetwork();
}
