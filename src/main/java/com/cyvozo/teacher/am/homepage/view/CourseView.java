/*
 * Defines the contract for the course screen, built on MvpLceView over a CourseModel. Beyond
 * content, it offers separate callbacks for no courses, finished courses, clearing, tips and
 * lesson summaries.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.CourseModel;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo;
import com.cyvozo.teacher.am.homepage.model.LessonSummaryModel;

import java.util.List;

/**
 * 获取课程信息
 */
public interface CourseView extends MvpLceView<CourseModel> {

  /**
   * Receives a single CourseSystemLevelTwo for which homework is to be arranged.
   */
  void showArrangeHomework(CourseSystemLevelTwo mySchedules);

  /**
   * 无课表信息
   */
  void showCourseEmpty();

  void hideCourseDetail();

  void showCourseFinish();

  void clearCourses();

  /**
   * 提示信息
   */
  void showCourseTip(String s);

  /**
   * 学生课件信息
   */
  void showLessonSummaries(List<LessonSummaryModel> data);

  /**
   * This is a separate callback from showCourseEmpty, so an empty lesson list and an empty course
   * list can be shown differently.
   */
  void showLessonEmpty();

  /**
   * 提交课件摘要异常
   */
  void showLoadError(Throwable e, boolean pullToRefresh);
  /**
   * 请求服务器异常
   */
  void showRequestError(Throwable e, boolean pullToRefresh);
  /**
   * 请求异常提示
   */
  void showActionError(Throwable e, boolean pullToRefresh);

  /**
   * 提交错误异常
   */
  void showOperateError(Throwable e, boolean pullToRefresh);
}
