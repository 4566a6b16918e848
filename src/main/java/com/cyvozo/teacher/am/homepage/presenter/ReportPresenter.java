/*
 * Declares a presenter bound to HomepageEmptyView that adds no members of its own.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.homepage.view.HomepageEmptyView;

public class ReportPresenter extends DisposablePresenter<HomepageEmptyView> {
}
