/*
 * Mosby load-content-error view whose content is a WrittenExaminationModel.
 */
package com.cyvozo.teacher.am.teaching_hospital.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.teaching_hospital.model.WrittenExaminationModel;

public interface WrittenExaminationView extends MvpLceView<WrittenExaminationModel> {

}
