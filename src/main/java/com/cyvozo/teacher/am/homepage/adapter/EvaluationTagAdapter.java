/*
 * Shows each string as a rounded chip in a flow layout and restyles the chip when the flow layout
 * selects or deselects it. getView builds the chip with margins, padding, a light gray fill and
 * dark gray text. onSelected switches to the highlight fill and text color, and unSelected puts
 * back the colors that getView used. The constructor's context serves all three methods for
 * inflation, color lookups and dp conversion.
 */
package com.cyvozo.teacher.am.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aries.ui.view.radius.RadiusTextView;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Description: 评价标签适配器
 */
public class EvaluationTagAdapter extends TagAdapter<String> {
    /**
     * Used for inflating chips, resolving colors and converting dp to pixels; held for the
     * adapter's lifetime.
     */
    private Context                context;

    public EvaluationTagAdapter(Context context, List<String> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        // Restores the same stroke, fill and text color that getView sets, so a deselected chip
        // looks like a new one; keep both places in step when the default look changes.
        RadiusTextView tv = ((RadiusTextView) view);
        tv.getDelegate().setStrokeWidth(0);
        tv.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.color_F7F7F7));
        tv.setTextColor(context.getResources().getColor(R.color.common_text_dark_gray_color));
    }

    @Override
    public View getView(FlowLayout parent, int position, String t) {
        // Inflated without a parent, so no layout params from the item XML apply; the
        // MarginLayoutParams built next supply the size and spacing.
        RadiusTextView tv = (RadiusTextView) LayoutInflater.from(context).inflate(R.layout.item_tag_evaluation_student, null, false);

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 4dp above and 8dp to the right of each chip separate neighbours in the flow; each float
        // pixel value is truncated to int.
        params.setMargins(0, (int) ScreenUtils2.dpToPxFloat(context, 4), (int) ScreenUtils2.dpToPxFloat(context, 8), 0);
        tv.setLayoutParams(params);
        int horizontalPadding = (int) ScreenUtils2.dpToPxFloat(context, 8);
        int verticalPadding = (int) ScreenUtils2.dpToPxFloat(context, 4);
        tv.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        tv.getDelegate().setStrokeWidth(0);
        tv.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.color_F7F7F7));
        tv.getDelegate().setRadius(4);
        // TextView.setTextSize(float) takes scaled pixels, so this is 12sp.
        tv.setTextSize(12);
        tv.setTextColor(context.getResources().getColor(R.color.common_text_dark_gray_color));
        tv.setText(t);
        return tv;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        // Selected look: highlight fill and text color; the stroke stays at 0 as in the other two
        // states.
        RadiusTextView tv = ((RadiusTextView) view);
        tv.getDelegate().setStrokeWidth(0);
        tv.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.common_color_one_a));
        tv.setTextColor(context.getResources().getColor(R.color.common_color));
    }
}
