/*
 * Adds nothing to DisposablePresenter for a CurriculumView.
 */
package com.cyvozo.teacher.am.curriculum.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.curriculum.callback.CurriculumView;

public class CurriculumPresenter extends DisposablePresenter<CurriculumView> {
}
