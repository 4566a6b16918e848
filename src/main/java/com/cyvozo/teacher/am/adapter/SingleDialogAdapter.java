/*
 * Binds one option of a single-choice dialog: its text and a selected or normal indicator taken
 * from the model's selected flag. Keeping only one option selected is up to whoever updates the
 * models and refreshes the list.
 */
package com.cyvozo.teacher.am.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.model.SingleDialogModel;

import java.util.List;

/**
 * desc   : 单个选择框
 */
public class SingleDialogAdapter extends BaseQuickAdapter<SingleDialogModel, BaseViewHolder> {

    public SingleDialogAdapter(@LayoutRes int layoutResId, @Nullable List<SingleDialogModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleDialogModel item) {

        helper.setText(R.id.textViewContent, item.getContent());
        ImageView imageView = helper.getView(R.id.imageView);
        // Both branches set the image, so a recycled row never keeps another option's indicator.
        if (item.isSelected()) {
            imageView.setImageResource(R.mipmap.icon_single_dialog_selected);
        } else {
            imageView.setImageResource(R.mipmap.icon_single_dialog_normal);
        }
    }
}
