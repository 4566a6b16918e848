/*
 * Lists filter options as text rows and highlights the one whose adapter position equals the
 * stored selected position by coloring its text and showing a check image.
 */
package com.cyvozo.teacher.am.teaching_hospital.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;

import java.util.List;

public class RightFilterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    /**
     * Defaults to 0, so the first row is highlighted until a caller sets another position.
     */
    private int selectedPosition;

    public RightFilterAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_right_filter_good_lesson, data);
        this.context = context;
    }

    /**
     * Only stores the value; rows already bound keep their look until the adapter is notified to
     * rebind them.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_subject, item);
        // Both branches set color and visibility so a recycled row drops an old highlight.
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.setTextColor(R.id.tv_subject, context.getResources().getColor(R.color.common_color));
            helper.setVisible(R.id.img_select, true);
        } else {
            helper.setTextColor(R.id.tv_subject, context.getResources().getColor(R.color.title_text_color));
            helper.setVisible(R.id.img_select, false);
        }

    }
}
