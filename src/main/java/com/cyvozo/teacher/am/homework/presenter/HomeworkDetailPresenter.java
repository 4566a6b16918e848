/*
 * Binds DisposablePresenter to HomeworkArrangeCountView without adding any behavior of its own.
 */
package com.cyvozo.teacher.am.homework.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.homework.view.HomeworkArrangeCountView;

public class HomeworkDetailPresenter extends DisposablePresenter<HomeworkArrangeCountView> {
}
