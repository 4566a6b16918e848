/*
 * Shows textbook editions as RadiusTextView chips whose look follows each item's isSelected flag.
 * Selected chips get red text and a red stroke on a pale red fill. Unselected chips get grey text
 * on a light grey fill, with a stroke of the same grey so no border shows. The adapter only reads
 * the flag, so whoever changes selection must refresh the list.
 */
package com.cyvozo.teacher.am.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.TextBookEditionInfo;

import java.util.List;

public class TextBookEditionAdapter extends BaseQuickAdapter<TextBookEditionInfo, BaseViewHolder> {

    public TextBookEditionAdapter(int layoutResId, @Nullable List<TextBookEditionInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TextBookEditionInfo item) {
        RadiusTextView textView = helper.getView(R.id.textView);
        textView.setText(item.getEditionName());

        // Both branches set text, fill and stroke colors, so a recycled chip never keeps the
        // previous item's selected look.
        if (item.isSelected()) {
            textView.setTextColor(Color.parseColor("#EF4C4F"));
            textView.getDelegate().setBackgroundColor(Color.parseColor("#FFECED"));
            textView.getDelegate().setStrokeColor(Color.parseColor("#EF4C4F"));
        } else {
            textView.setTextColor(Color.parseColor("#666666"));
            textView.getDelegate().setBackgroundColor(Color.parseColor("#F9F9F9"));
            textView.getDelegate().setStrokeColor(Color.parseColor("#F9F9F9"));
        }
    }
}
