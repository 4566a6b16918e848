package com.cyvozo.teacher.am.personal.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.personal.view.PlainMvpView;

/**
 * Presenter for a PlainMvpView that adds nothing to DisposablePresenter.
 */
public class WalletPresenter extends DisposablePresenter<PlainMvpView> {
}
