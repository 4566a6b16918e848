package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.OrderDetailModel;

/**
 * 订单详情
 */
public interface OrderDetailView extends MvpLceView<OrderDetailModel> {
}
