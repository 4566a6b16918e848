package com.cyvozo.teacher.am.util;

import android.os.Bundle;
import android.view.View;

import com.cyvozo.lib.common.base.BaseView;
import com.cyvozo.teacher.am.course_arranging.model.LibertyTestLessonModel;
import com.cyvozo.teacher.am.homepage.model.TestLessonSquareModel;
import com.cyvozo.teacher.common.util.AppNavigator;

/** Older names of the course entries, each opened through AppNavigator. */
public class CourseNavigator {

    public static void openSearch(BaseView baseView, Bundle bundle, Integer requestCode) {
        AppNavigator.openCourseWareSearch(baseView, bundle, requestCode);
    }

    /** A one-off (smart test) lesson of the arranging list. */
    public static void navigateToPushCourse(BaseView baseView, long pushId, Integer lessonMode, Integer requestCode) {
        AppNavigator.openSmartTestLessonDetail(baseView, pushId, lessonMode, requestCode);
    }

    /** The lessons to prepare. */
    public static void navigatePrepareCourse(BaseView baseView, boolean source, Integer stuId, Integer stuUserId, boolean isWeek) {
        AppNavigator.openBeforeClass(baseView, source, stuId, stuUserId, isWeek);
    }

    /** Opening lessons, in the flow the server switch picks. */
    public static void navigateToStartCourse(BaseView baseView, Bundle bundle, boolean isChangeOneCourse, int requestCode, View loading) {
        AppNavigator.openLessonWithSwitch(baseView, bundle, isChangeOneCourse, requestCode, loading);
    }

    /** The page a navigation key names. */
    public static void open(BaseView baseView, String key, View loading) {
        AppNavigator.navigateByKey(baseView, key, loading);
    }

    /** A lesson of the test-lesson square, opened in the square's lesson detail. */
    public static void navigateToTestLesson(BaseView baseView, TestLessonSquareModel model) {
        LibertyTestLessonModel lesson = new LibertyTestLessonModel();
        lesson.setBookVersionName(model.getBookVersionName());
        lesson.setKnowledgePointName(model.getKnowledgePointName());
        lesson.setLessonStart(model.getLessonStart());
        lesson.setLessonEnd(model.getLessonEnd());
        lesson.setStudentGrade(model.getStudentGrade());
        lesson.setStudentTarget(model.getStudentTarget());
        lesson.setLessonId((int) model.getLessonId());
        lesson.setLessonMode(model.getLessonMode());
        lesson.setPoolId(model.getPoolId());
        lesson.setStudentId((int) model.getStudentId());
        lesson.setViewsNumber(model.getViewsNumber());
        AppNavigator.openLibertyTestLessonDetail(baseView, lesson);
    }
}
