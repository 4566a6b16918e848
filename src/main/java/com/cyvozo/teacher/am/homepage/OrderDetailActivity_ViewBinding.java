/*
 * Binds the views of an OrderDetailActivity to its fields and clears them again. Construction
 * looks up each of the 22 view IDs under a source view, which is the window's decor view by
 * default. It checks each view's type and assigns the result straight to the activity's
 * package-visible field. unbind then sets every one of those fields back to null. The binding
 * holds the activity in target between the two calls, so unbind can run at most once after
 * construction.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled. It becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the whole window's decor view as the search root, so this form works only after the
    // activity's content view has been set; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field when the ID is absent
    // under source, and also fails when the view is not of the given class. A layout missing any
    // of these views therefore stops construction instead of leaving a null field.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'ivOrderStatus'", ImageView.class);
    target.ivOrderPic = Utils.findRequiredViewAsType(source, R.id.iv_order_pic, "field 'ivOrderPic'", ImageView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvDeliverNumber = Utils.findRequiredViewAsType(source, R.id.tv_deliver_number, "field 'tvDeliverNumber'", TextView.class);
    target.tvDeliverDetail = Utils.findRequiredViewAsType(source, R.id.tv_deliver_detail, "field 'tvDeliverDetail'", TextView.class);
    target.rlDelivered = Utils.findRequiredViewAsType(source, R.id.rl_delivered, "field 'rlDelivered'", RelativeLayout.class);
    target.llEntityOrderDelivered = Utils.findRequiredViewAsType(source, R.id.ll_entity_order_delivered, "field 'llEntityOrderDelivered'", LinearLayout.class);
    target.tvReceiverNumber = Utils.findRequiredViewAsType(source, R.id.tv_receiver_number, "field 'tvReceiverNumber'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    target.tvDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_deliver_time, "field 'tvDeliverTime'", TextView.class);
    target.tvDeliverCompany = Utils.findRequiredViewAsType(source, R.id.tv_deliver_company, "field 'tvDeliverCompany'", TextView.class);
    target.rvAccountPassword = Utils.findRequiredViewAsType(source, R.id.rv_account_password, "field 'rvAccountPassword'", RecyclerView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    // viewDivider is bound as a plain View, so no type check is made and any view with this ID is
    // accepted.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.llDescription = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Copies target to a local and clears the field before touching the views, so a second call
    // finds null and throws rather than running again.
    this.target = null;

    // Releases the view references so they are no longer held through the activity's fields after
    // unbinding.
    target.textViewTitle = null;
    target.toolbar = null;
    target.tvOrderStatus = null;
    target.tvOrderPrice = null;
    target.ivOrderStatus = null;
    target.ivOrderPic = null;
    target.tvOrderName = null;
    target.tvOrderTime = null;
    target.tvOrderNumber = null;
    target.tvReceiverName = null;
    target.tvDeliverNumber = null;
    target.tvDeliverDetail = null;
    target.rlDelivered = null;
    target.llEntityOrderDelivered = null;
    target.tvReceiverNumber = null;
    target.tvReceiverAddress = null;
    target.tvDeliverTime = null;
    target.tvDeliverCompany = null;
    target.rvAccountPassword = null;
    target.tvDescription = null;
    target.viewDivider = null;
    target.llDescription = null;
  }
}
