/*
 * Declares a presenter bound to ThematicView that adds no members to DisposablePresenter.
 */
package com.cyvozo.teacher.am.teaching_hospital.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.teaching_hospital.view.ThematicView;

public class PlaceholderPresenter extends DisposablePresenter<ThematicView> {
}
