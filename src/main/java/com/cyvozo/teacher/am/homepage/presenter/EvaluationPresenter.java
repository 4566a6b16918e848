/*
 * Declares a presenter bound to BaseHomepageView that adds no members of its own.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.homepage.view.BaseHomepageView;

public class EvaluationPresenter extends DisposablePresenter<BaseHomepageView> {
}
