/*
 * Presenter for ProgressBaseView that adds no requests or behaviour to DisposablePresenter.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.homepage.view.ProgressBaseView;

public class StubPresenter extends DisposablePresenter<ProgressBaseView> {

    public StubPresenter() {

    }
}
