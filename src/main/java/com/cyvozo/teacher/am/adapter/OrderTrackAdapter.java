/*
 * Draws a vertical delivery-track timeline, one row per tracking entry, each with a spot, a
 * connecting line, the HTML status text and its time. The first entry's spot depends on a
 * spotState set from outside, and the last entry gets extra bottom padding.
 */
package com.cyvozo.teacher.am.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.OrderTrackInfo;

import java.util.List;

/**
 * 订单物流适配器
 */

public class OrderTrackAdapter extends BaseQuickAdapter<OrderTrackInfo, BaseViewHolder> {

    /**
     * Read on each bind; "1" makes the first row's spot green and hides its line. Rows already
     * bound keep their old look until they are rebound.
     */
    private String spotState;

    public OrderTrackAdapter(@LayoutRes int layoutResId, @Nullable List<OrderTrackInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderTrackInfo item) {
        // Layout positions include header views, so both ends are offset by the header count; with
        // one header, the first entry sits at position 1.
        int position = helper.getLayoutPosition();
        int itemCount = getData().size();
        RelativeLayout mLayoutLeft = (RelativeLayout) helper.getView(R.id.rl_left);
        ImageView mImageViewSpot = (ImageView) helper.getView(R.id.iv_spot);
        View mViewLine = helper.getView(R.id.view);
        // A single-entry list is both first and last; this branch wins, so that entry gets no
        // bottom padding.
        if (position == (0 + getHeaderLayoutCount())) {
            if ("1".equals(spotState)) {
                mLayoutLeft.setPadding(0, 0, 0, 0);
                mImageViewSpot.setImageResource(R.mipmap.store_icon_spot_green);
                mViewLine.setVisibility(View.INVISIBLE);
            } else {
                mLayoutLeft.setPadding(0, 0, 0, 0);
                mImageViewSpot.setImageResource(R.mipmap.store_icon_spot);
                mViewLine.setVisibility(View.VISIBLE);
            }
        } else if (position == (itemCount - 1 + getHeaderLayoutCount())) {
            mLayoutLeft.setPadding(0, 0, 0, (int) ScreenUtils2.dpToPxFloat(mContext, 10.0F));
            mImageViewSpot.setImageResource(R.mipmap.store_icon_spot);
            mViewLine.setVisibility(View.VISIBLE);
        } else {
            mLayoutLeft.setPadding(0, 0, 0, 0);
            mImageViewSpot.setImageResource(R.mipmap.store_icon_spot);
            mViewLine.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_deliver_detail, Html.fromHtml(item.getStatus()));
        helper.setText(R.id.tv_deliver_time, item.getTime());
    }

    public void setSpotState(String spotState) {
        this.spotState = spotState;
    }
}
