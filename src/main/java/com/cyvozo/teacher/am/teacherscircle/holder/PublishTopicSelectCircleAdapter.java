/*
 * Lists circles as rounded text labels. Each label's text, stroke and background colors switch
 * between a highlighted set and a plain set according to the item's selected flag.
 */
package com.cyvozo.teacher.am.teacherscircle.holder;

import androidx.annotation.Nullable;

import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teacherscircle.model.SelectCircleInfo;

import java.util.List;

public class PublishTopicSelectCircleAdapter extends BaseQuickAdapter<SelectCircleInfo, BaseViewHolder> {

    public PublishTopicSelectCircleAdapter(int layoutResId, @Nullable List<SelectCircleInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectCircleInfo item) {
        // The view with id tv_circle_name_1 must be a RadiusTextView, because its delegate holds
        // the stroke and background colors.
        RadiusTextView textColor = (RadiusTextView) helper.getView(R.id.tv_circle_name_1);
        textColor.setText(item.getCircleName());
        // All three colors are set in both branches, because recycled views keep whatever colors
        // the previous item left on them.
        if (item.getSelected()) {
            textColor.setTextColor(mContext.getResources().getColor(R.color.color_F6503E));
            textColor.getDelegate().setStrokeColor(mContext.getResources().getColor(R.color.color_66F6503E));
            textColor.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.color_14F6503E));
        } else {
            textColor.setTextColor(mContext.getResources().getColor(R.color.common_text_dark_gray_color));
            textColor.getDelegate().setStrokeColor(mContext.getResources().getColor(R.color.custom_border_color));
            textColor.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.color_F8F8F8));
        }
    }
}
