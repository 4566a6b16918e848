/*
 * Shows a list of image strings as fixed-height picture tiles. convert delegates to bindMistake,
 * which builds new layout params for each row. Side margins alternate by position parity, and rows
 * at the end get a bottom margin. The picture is then loaded through GlideImageLoader with a
 * placeholder.
 */
package com.cyvozo.teacher.am.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.RoundImageView;

import java.util.List;

public class MistakesAdapter extends BaseQuickAdapter<String, BaseViewHolder>{

    public MistakesAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindMistake(helper, item);
    }

    protected void bindMistake(BaseViewHolder helper, String item) {
        // The holder position decides the margins: odd positions get the wide 15dp margin on the
        // left and even ones get it on the right. The inner side and the top get 5dp.
        int position = helper.getPosition();
        RoundImageView ivMistake = helper.getView(R.id.iv_mistake);

        int leftPadding = ScreenUtils2.dpToPx(mContext,15f);
        int innerPadding = ScreenUtils2.dpToPx(mContext,5f);
        // Every tile is 160dp tall and as wide as its parent, and all sizes are converted from dp
        // so they scale with screen density.
        int newHeight = ScreenUtils2.dpToPx(mContext,160f);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newHeight);

        if (position % 2 == 1) {
            lp.setMargins(leftPadding, innerPadding, innerPadding, 0);
        } else {
            lp.setMargins(innerPadding, innerPadding, leftPadding, 0);
        }
        // With 4 items, position 4 gets the wide margin on the right and position 3 gets it on the
        // left, both with a 5dp bottom margin. With 3 items, only position 3 gets a bottom margin.
        // Every other tile keeps a bottom margin of 0.
        if(getData().size()%2==0){
            if(position==getData().size()){
                lp.setMargins(innerPadding, innerPadding, leftPadding, innerPadding);
            } else if(position == getData().size()-1){
                lp.setMargins(leftPadding, innerPadding, innerPadding, innerPadding);
            }
        } else {
            if(position==getData().size()){
                lp.setMargins(leftPadding, innerPadding, innerPadding, innerPadding);
            }
        }

        ivMistake.setLayoutParams(lp);

        GlideImageLoader.loadWithPlaceholder(mContext, item, ivMistake, R.mipmap.icon_picker_photo_placeholder, R.mipmap.icon_picker_photo_placeholder);

    }
}
