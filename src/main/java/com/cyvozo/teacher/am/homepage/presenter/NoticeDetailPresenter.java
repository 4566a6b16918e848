package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.homepage.view.INoticeDetailView;

/**
 * Presenter of a web detail page; the page loads its content itself.
 */
public class NoticeDetailPresenter extends DisposablePresenter<INoticeDetailView> {
}
