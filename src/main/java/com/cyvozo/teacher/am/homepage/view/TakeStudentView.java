/*
 * LCE view over TakeStudentModel, the same content type as StudentListView, with no added methods.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.TakeStudentModel;

public interface TakeStudentView extends MvpLceView<TakeStudentModel>{
}
