/*
 * Binds DisposablePresenter to QuestionBankView and adds no requests, state or methods of its own.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.view.QuestionBankView;

public class QuestionsBankPresenter extends DisposablePresenter<QuestionBankView> {
}
