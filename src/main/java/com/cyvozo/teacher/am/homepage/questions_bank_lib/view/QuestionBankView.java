package com.cyvozo.teacher.am.homepage.questions_bank_lib.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * @ClassName QuestionBankView
 */
public interface QuestionBankView extends MvpView {

}
