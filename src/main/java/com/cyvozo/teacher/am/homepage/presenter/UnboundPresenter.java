/*
 * Presenter for NoticeView that adds nothing to DisposablePresenter; its constructor is empty.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.homepage.view.NoticeView;

public class UnboundPresenter extends DisposablePresenter<NoticeView> {

    public UnboundPresenter() {

    }

}
