/*
 * Fills a medal grid cell with the medal name, its image (with a placeholder while loading and on
 * error) and the date it was updated.
 */
package com.cyvozo.teacher.am.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.personal.model.MedalListModel;

import java.util.List;

public class MedalAdapter extends BaseQuickAdapter<MedalListModel, BaseViewHolder> {

    private Context context;

    public MedalAdapter(Context context, @Nullable List<MedalListModel> data) {
        super(R.layout.item_grid_medal, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalListModel item) {
        helper.setText(R.id.tv_medal, item.getMedalName());
        GlideImageLoader.loadWithPlaceholder(context, item.getMedalUrl(), (ImageView) helper.getView(R.id.image_medal), R.mipmap.xunzhang_zhanwei, R.mipmap.xunzhang_zhanwei);
        // updateTime is a numeric string parsed with Long.valueOf, which throws on non-numeric
        // text; null or empty shows no date.
        if(!TextUtils.isEmpty(item.getUpdateTime())){
            helper.setText(R.id.tv_time,""+ DateUtils.formatDotDate(Long.valueOf(item.getUpdateTime())));
        }else {
            // Clearing the text explicitly keeps a recycled cell from showing the previous medal's
            // date.
            helper.setText(R.id.tv_time,"");
        }
    }
}
