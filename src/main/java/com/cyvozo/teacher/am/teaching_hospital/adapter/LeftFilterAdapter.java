/*
 * Binds a column of filter labels and highlights the row at selectedPosition with a white
 * background and a visible tag. Every other row gets the application background color and a hidden
 * tag. The setter does not notify the adapter, so callers must refresh the rows themselves after
 * changing the selection.
 */
package com.cyvozo.teacher.am.teaching_hospital.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;

import java.util.List;

public class LeftFilterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted until a caller sets another position.
     */
    private int selectedPosition;
    private Context context;


    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public LeftFilterAdapter(Context context,@Nullable List<String> data) {
        super(R.layout.item_left_filter_good_lesson, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_filter_item_name, item);

        // Both branches set the background and the tag because rows are recycled; a row once drawn
        // as selected would otherwise keep its highlight.
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.setBackgroundColor(R.id.left_filter_rl, context.getResources().getColor(R.color.white));
            helper.setVisible(R.id.rtv_tag, true);
        } else {
            helper.setBackgroundColor(R.id.left_filter_rl, context.getResources().getColor(R.color.application_background));
            helper.setVisible(R.id.rtv_tag, false);
        }
    }
}
