/*
 * Declares a list type whose elements are TestLessonCourseWareListItem entries.
 */
package com.cyvozo.teacher.am.prepare_lesson.model

class TestLessonCourseWareListBean : ArrayList<TestLessonCourseWareListItem>()
