package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.OrderTrackModel;

/**
 * 订单跟踪
 */
public interface OrderTrackView extends MvpLceView<OrderTrackModel> {
}
