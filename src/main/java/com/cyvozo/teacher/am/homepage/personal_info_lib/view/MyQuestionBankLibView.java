/*
 * Marks the view that shows a MyQuestionBankLibModel through Mosby's loading, content and error
 * states.
 */
package com.cyvozo.teacher.am.homepage.personal_info_lib.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.personal_info_lib.model.MyQuestionBankLibModel;

public interface MyQuestionBankLibView extends MvpLceView<MyQuestionBankLibModel> {

}
