/*
 * Placeholder presenter for a question-bank list view, bound to TeachingDataBaseView; it adds
 * nothing to DisposablePresenter.
 */
package com.cyvozo.teacher.am.teaching_data.questionbank;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.teaching_data.view.TeachingDataBaseView;

public class QuestionBankListPresenter extends DisposablePresenter<TeachingDataBaseView> {



}
