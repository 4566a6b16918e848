/*
 * Mosby load-content-error view that displays an InterviewModel as content.
 */
package com.cyvozo.teacher.am.teaching_hospital.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.teaching_hospital.model.InterviewModel;

public interface InterviewView extends MvpLceView<InterviewModel> {


}
