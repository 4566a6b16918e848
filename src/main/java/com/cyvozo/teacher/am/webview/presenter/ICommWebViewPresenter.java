package com.cyvozo.teacher.am.webview.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.webview.view.ICommonWebView;

/** Presenter of the common web page; it adds nothing to DisposablePresenter. */
public class ICommWebViewPresenter extends DisposablePresenter<ICommonWebView> {
}
