/*
 * Presenter for BaseHomeworkView that adds nothing to DisposablePresenter.
 */
package com.cyvozo.teacher.am.homework.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.homework.view.BaseHomeworkView;

public class HomeworkBasePresenter extends DisposablePresenter<BaseHomeworkView> {
}
