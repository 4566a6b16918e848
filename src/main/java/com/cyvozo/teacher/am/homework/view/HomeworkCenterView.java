/*
 * Mosby loading-content-error view for HomeworkCenterBean lists. Beyond setData, it takes results
 * wrapped in CommonList and has clear, empty and retry states. It also receives arrangement and
 * homework counts and second-level course data, and has a call to stop the refresh indicator.
 */
package com.cyvozo.teacher.am.homework.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo;
import com.cyvozo.teacher.am.homepage.model.HomeworkArrangeCount;
import com.cyvozo.teacher.am.homework.model.CommonList;
import com.cyvozo.teacher.am.homework.model.HomeworkCenterBean;

import java.util.List;

public interface HomeworkCenterView extends MvpLceView<List<HomeworkCenterBean>> {
    void showHomeworkCenterList(CommonList<HomeworkCenterBean> list);

    void clearHomeworkCenter();

    void showRetryView();

    void showEmptyView();

    void showArrangeCount(HomeworkArrangeCount homeworkArrangeCount);

    void showHomeworkCount(int count);

    void hideRefreshIndicator();

    void showCourseLevelTwo(CourseSystemLevelTwo courseSystemLevelTwo);
}
