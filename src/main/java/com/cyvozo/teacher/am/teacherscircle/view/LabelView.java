/*
 * Mosby LCE view for LabelModel, adding no methods to the inherited loading, content and error
 * calls.
 */
package com.cyvozo.teacher.am.teacherscircle.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.teacherscircle.model.LabelModel;

public interface LabelView extends MvpLceView<LabelModel> {
    // 继承lce，不需要再具体的实现呢方法
}
