package com.cyvozo.teacher.am.webview.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/** View contract of the common web page; it needs nothing beyond MvpView. */
public interface ICommonWebView extends MvpView {
}
