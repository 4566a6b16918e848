/*
 * Presenter for a SimpleMvpView that adds nothing to DisposablePresenter.
 */
package com.cyvozo.teacher.am.personal.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.personal.view.SimpleMvpView;

public class ProfilePresenter extends DisposablePresenter<SimpleMvpView> {
}
