/*
 * Presenter for a HomepageBaseView that adds nothing to DisposablePresenter.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.homepage.view.HomepageBaseView;

public class TeacherPresenter extends DisposablePresenter<HomepageBaseView> {
}
