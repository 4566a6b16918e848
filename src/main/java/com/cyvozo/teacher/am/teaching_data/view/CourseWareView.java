package com.cyvozo.teacher.am.teaching_data.view;

/**
 * View of the courseware and question bank tabs (CourseWareAndQuestionActivity); the tabs load
 * their own data.
 */
public interface CourseWareView extends TeachingDataBaseView {
}
