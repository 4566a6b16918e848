/*
 * Binds a FeedbackView to DisposablePresenter and adds no methods or state.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.homepage.view.FeedbackView;

public class CourseRankDetailPresenter extends DisposablePresenter<FeedbackView> {
}
