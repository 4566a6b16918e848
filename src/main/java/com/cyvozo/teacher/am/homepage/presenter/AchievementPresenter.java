/*
 * Declares a presenter bound to ReviewView that adds no members of its own.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.homepage.view.ReviewView;

public class AchievementPresenter extends DisposablePresenter<ReviewView> {

}
