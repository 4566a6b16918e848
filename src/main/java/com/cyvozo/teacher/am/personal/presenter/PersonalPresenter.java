/*
 * Declares a presenter bound to BaseMvpView that adds nothing to DisposablePresenter.
 */
package com.cyvozo.teacher.am.personal.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.personal.view.BaseMvpView;

public class PersonalPresenter extends DisposablePresenter<BaseMvpView> {

}
