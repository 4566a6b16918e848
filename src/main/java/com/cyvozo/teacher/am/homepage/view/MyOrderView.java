/*
 * LCE view over a MyOrderModel that adds showing one order and clearing orders.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.MyOrderModel;

public interface MyOrderView extends MvpLceView<MyOrderModel> {
    void showOrder(MyOrderModel myOrderModel);

    void clearOrders();

}
