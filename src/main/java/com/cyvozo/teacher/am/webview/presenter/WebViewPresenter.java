/*
 * Declares an empty presenter bound to WebViewView that inherits all of its behavior from
 * DisposablePresenter.
 */
package com.cyvozo.teacher.am.webview.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.webview.view.WebViewView;

public class WebViewPresenter extends DisposablePresenter< WebViewView > {
}
