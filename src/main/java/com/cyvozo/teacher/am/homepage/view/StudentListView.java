/*
 * LCE view over a TakeStudentModel that declares no methods of its own.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.TakeStudentModel;

public interface StudentListView extends MvpLceView<TakeStudentModel> {
}
