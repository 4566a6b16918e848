/*
 * Mosby MVP view contract for assigning homework. A presenter pushes each loaded result through
 * its own callback: the test paper list, lesson homework, course, Zmg flag, subject and grade
 * codes, or the arrangeable homework list. refreshView redraws the view.
 */
package com.cyvozo.teacher.am.homework.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.teacher.am.homepage.model.CourseModel;
import com.cyvozo.teacher.am.homepage.test_paper_lib.model.TestPaperModel;
import com.cyvozo.teacher.am.homework.model.HomeworkByLessonIdModel;
import com.cyvozo.teacher.am.homework.model.SubjectGradeCodeModel;
import com.cyvozo.teacher.am.homework.model.WorkArrangeBean;

import java.util.List;

public interface AssignHomeworkView extends MvpView {
    void showTestPaperList(List<TestPaperModel.ListBean> classBeanList);

    void refreshView();

    void showHomeworkByLessonId(HomeworkByLessonIdModel model);

    void showCourse(CourseModel model);

    void showZmgHomeworkFlag(boolean flag);

    void showSubjectGradeCode(SubjectGradeCodeModel model);

    void showWorkArrangeList(List<WorkArrangeBean> list);
}
