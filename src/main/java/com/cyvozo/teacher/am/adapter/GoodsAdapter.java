/*
 * Shows goods rows with a picture, name, remaining stock and points price. The picture URL is
 * built from the stored path and a resize query sized in pixels.
 */
package com.cyvozo.teacher.am.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.GoodsInfo;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<GoodsInfo, BaseViewHolder> {

    public GoodsAdapter(@LayoutRes int layoutResId, @Nullable List<GoodsInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsInfo goodsInfo) {
        bindGoods(baseViewHolder,goodsInfo);
    }

    protected void bindGoods(BaseViewHolder holder, GoodsInfo couponsInfo) {

        ImageView ivGoods = holder.getView(R.id.iv_goods_pic);
        // 90dp converted to pixels serves as both the height and the width of the request.
        int height = ScreenUtils2.dpToPx(mContext, 90f);
        // On a 3x screen, 90dp is 270px, giving "?x-oss-process=image/resize,m_fill,h_270,w_270".
        String end = "?x-oss-process=image/resize,m_fill,h_"+ScreenUtils2.dpToPx(mContext, 90f)+",w_"+height;
        // "http:" is put before the stored path, and the placeholder drawable is used while
        // loading and on error.
        com.cyvozo.lib.common.glide.GlideImageLoader.loadWithPlaceholder(mContext,"http:" + couponsInfo.getGoodsPic() + end,
                ivGoods,R.mipmap.icon_picker_photo_placeholder,R.mipmap.icon_picker_photo_placeholder);
        holder.setText(R.id.tv_goods_name,couponsInfo.getGoodsName());
        // Stock is shown as "剩余N份"; for example, 5 gives "剩余5份".
        holder.setText(R.id.tv_goods_des,"剩余"+couponsInfo.getStock()+"份");
        holder.setText(R.id.tv_points_num,""+couponsInfo.getGoodsPrice());
    }
}
