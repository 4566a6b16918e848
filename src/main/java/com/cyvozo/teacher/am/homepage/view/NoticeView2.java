/*
 * Defines the contract for notices: a message shown as a String, and a separate callback for
 * service errors.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface NoticeView2 extends MvpView {

   void showNotice(final String msg);

    /**
     * 服务异常提示
     */
   void showNoticeError(Throwable e, boolean pullToRefresh);
}
