/*
 * Mosby load-content-error view whose content type is NewMustLearnModel.
 */
package com.cyvozo.teacher.am.teaching_hospital.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.teaching_hospital.model.NewMustLearnModel;

public interface NewMustLearnView extends MvpLceView<NewMustLearnModel> {

}
