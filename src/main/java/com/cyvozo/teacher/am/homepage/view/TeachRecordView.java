package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.TeachRecordModel;

/**
 * 讲课记录
 */
public interface TeachRecordView  extends MvpLceView<TeachRecordModel> {
}
