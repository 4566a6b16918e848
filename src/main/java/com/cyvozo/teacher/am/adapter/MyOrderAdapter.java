/*
 * Binds points-shop order rows: the product image, name, points spent, order time, order code and
 * a status label.
 */
package com.cyvozo.teacher.am.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.MyOrderDetailModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderDetailModel, BaseViewHolder> {

    public MyOrderAdapter(@LayoutRes int layoutResId, @Nullable List<MyOrderDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderDetailModel item) {
        ImageView imageView = helper.getView(R.id.iv_goods_pic);
        // Only the text "http:" is prepended to getPics, so the stored value must be the rest of
        // the URL after its scheme.
        GlideImageLoader.loadWithPlaceholder(mContext, "http:" + item.getPics(), imageView,
                R.mipmap.icon_picker_photo_placeholder, R.mipmap.icon_picker_photo_placeholder);
        helper.setText(R.id.tv_goods_name, item.getCommodityName());
        helper.setText(R.id.tv_points_num, item.getPointsConsumption() + "");
        // getInTime is passed to the Date constructor, so it is read as milliseconds since the
        // epoch.
        Date date = new Date(item.getInTime());
        // A new formatter is built on each bind, using the device's default locale and time zone.
        helper.setText(R.id.tv_order_time, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
        helper.setText(R.id.tv_order_number, item.getOrderCode());
        String stateStr = "待付款";
        // Statuses 0, 1, 2 and 9 map to pending payment, pending shipment, shipped and completed.
        // Any other value keeps the pending-payment label set above.
        int status = item.getOrderStatus();
        switch (status) {
            case 0:
                stateStr = "待付款";
                break;
            case 1:
                stateStr = "待发货";
                break;
            case 2:
                stateStr = "已发货";
                break;
            case 9:
                stateStr = "已完成";
                break;
            default:
                break;
        }
        helper.setText(R.id.tv_order_state, stateStr);
    }
}
