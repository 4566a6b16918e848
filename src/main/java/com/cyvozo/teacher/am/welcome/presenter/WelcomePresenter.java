/*
 * Presenter for WelcomeView that adds no behaviour to DisposablePresenter.
 */
package com.cyvozo.teacher.am.welcome.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.welcome.view.WelcomeView;

public class WelcomePresenter extends DisposablePresenter<WelcomeView> {

}
