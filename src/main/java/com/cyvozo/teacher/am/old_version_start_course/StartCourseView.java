/*
 * Mosby MVP view contract for the lesson-start screen: a presenter drives its loading state,
 * control enabling and lesson ids, the student lesson model, and calendar data given either as a
 * date-keyed map or as a list of days.
 */
package com.cyvozo.teacher.am.old_version_start_course;

import com.haibin.calendarview.Calendar;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.AddLessonsStudentModel;
import com.cyvozo.teacher.am.model.LessonIds;

import java.util.List;
import java.util.Map;

public interface StartCourseView extends MvpView {
    void showLoading();

    void setControlsEnabled(boolean uncontrollable, boolean hasLesson);

    void hideLoading();

    void showLessonIds(LessonIds lessonIds);

    void showLessonModel(AddLessonsStudentModel addLessonsStudentModel);

    void showCalendarData(Map<String, Calendar> calendarData);

    void showCalendarDays(List<Calendar> calendars);

    void showTimeSlots();

}
