/*
 * Declares a presenter for GrowUpRankView that has no members beyond DisposablePresenter.
 */
package com.cyvozo.teacher.am.teaching_hospital.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.teaching_hospital.view.GrowUpRankView;

public class GrowUpPresenter extends DisposablePresenter<GrowUpRankView> {
}
