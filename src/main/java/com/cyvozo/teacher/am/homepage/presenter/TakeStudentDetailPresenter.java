/*
 * Binds an AccountView to DisposablePresenter and adds no methods or state.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.homepage.view.AccountView;

public class TakeStudentDetailPresenter extends DisposablePresenter<AccountView> {
}
