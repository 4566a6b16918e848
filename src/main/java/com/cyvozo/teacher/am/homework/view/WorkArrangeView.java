/*
 * Mosby loading-content-error view for WorkArrangeBean lists, with one extra callback,
 * refreshWorkArrange.
 */
package com.cyvozo.teacher.am.homework.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homework.model.WorkArrangeBean;

import java.util.List;

public interface WorkArrangeView extends MvpLceView<List<WorkArrangeBean>> {
    void refreshWorkArrange();
}
