/*
 * Declares an empty view contract for the web view screen that only extends MvpView.
 */
package com.cyvozo.teacher.am.webview.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface WebViewView extends MvpView {
}
