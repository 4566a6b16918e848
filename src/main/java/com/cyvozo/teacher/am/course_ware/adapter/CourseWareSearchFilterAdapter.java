/*
 * Lays out search filter labels as chips, three to a row. Each chip is fixed to a third of the
 * screen width less 52dp and colored by its selected flag.
 */
package com.cyvozo.teacher.am.course_ware.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean;

import java.util.List;

/**
 * 课件搜索
 */
public class CourseWareSearchFilterAdapter extends BaseQuickAdapter<FilterLabelValueBean, BaseViewHolder> {

    private int itemWidth;
    private Context context;

    public CourseWareSearchFilterAdapter(Context context, @Nullable List<FilterLabelValueBean> data) {
        super(R.layout.item_course_ware_search_filter, data);
        this.context = context;
        // Computed once. On a 1080-pixel screen at density 3, 52dp is 156 pixels, so each chip is
        // (1080 - 156) / 3 = 308 pixels. The cast truncates the difference before the integer
        // division, and nothing here recomputes the width later.
        itemWidth = (int) (ScreenUtils2.getDisplayMetrics(context).widthPixels - ScreenUtils2
                .dpToPxFloat(this.context, 52.0F)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterLabelValueBean item) {
        RadiusTextView radiusTextView = helper.getView(2131298578);
        radiusTextView.setText(item.getName());
        // Only the fill and text color change with selection; no stroke is set.
        if (item.isSelected()) {
            radiusTextView.getDelegate().setBackgroundColor(Color.parseColor("#FFF1F0"));
            radiusTextView.setTextColor(Color.parseColor("#FF4834"));
        } else {
            radiusTextView.getDelegate().setBackgroundColor(Color.parseColor("#FAFAFA"));
            radiusTextView.setTextColor(context.getResources().getColor(R.color.common_light_black_color));
        }

        // The chip's parent must be a LinearLayout, because its layout params are cast to
        // LinearLayout.LayoutParams. Only the width is fixed; the height follows the text.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) radiusTextView.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        radiusTextView.setLayoutParams(layoutParams);
    }
}
