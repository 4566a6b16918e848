package com.cyvozo.teacher.am.prepare_lesson.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * 文件描述: 备课主界面的基础view接口
 */
public interface PrepareLessonBaseView extends MvpView {

}
