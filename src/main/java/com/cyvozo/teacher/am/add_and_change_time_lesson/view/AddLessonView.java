/*
 * Mosby MvpView contract that the add-lessons presenter drives. It covers loading and dialog
 * control, button state, student info, the time axis and cell grid, check and open results, and
 * empty, error and success tips.
 */
package com.cyvozo.teacher.am.add_and_change_time_lesson.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.AddLessonsStudentModel;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.CellModel;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.CheckStudentClassHourModel;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.DateModel;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.TimeLineModel;
import com.cyvozo.teacher.am.model.LessonIds;

import java.util.List;

public interface AddLessonView extends MvpView {

    void finishPage();

    /**
     * Sets both buttons in one call, so a caller must also pass the current state of the button it
     * does not mean to change.
     */
    void setButtonsEnabled(boolean button1Enable, boolean button2Enable);

    void setSubmitEnabled(boolean enabled);

    void showStudentInfo(AddLessonsStudentModel studentInfo);

    void showCheckResult(CheckStudentClassHourModel checkResult);

    void showTimeLines(List<TimeLineModel> timeLineList, List<DateModel> dateList, boolean isGrade9);
    void showCellTable(List<List<CellModel>> cellModels);

    void showOpenLessonResult(LessonIds ids);

    void showProgress();

    void hideLoading();

    void dismissDialog();

    void showEmptyState();

    void showErrorTip();

    void showSuccessTip();
}
