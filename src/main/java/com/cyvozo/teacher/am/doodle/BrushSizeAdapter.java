/*
 * Draws each pen size option in the brush size list. It picks one of three icon backgrounds for
 * the ivSize view and uses the checked variant of that icon when the option is selected.
 */
package com.cyvozo.teacher.am.doodle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;

public class BrushSizeAdapter extends BaseQuickAdapter<PenSizeOption, BaseViewHolder> {
    public BrushSizeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PenSizeOption item) {
        // Size values other than small, normal and big match no case, so ivSize keeps whatever
        // background it already had.
        switch (item.getSize()) {
            case small:
                helper.setBackgroundRes(R.id.ivSize,
                        item.isSelected() ? R.mipmap.icon_doodle_size_small_checked :
                                R.mipmap.icon_doodle_size_small);
                break;
            case normal:
                helper.setBackgroundRes(R.id.ivSize,
                        item.isSelected() ? R.mipmap.icon_doodle_size_normal_checked :
                                R.mipmap.icon_doodle_size_normal);
                break;
            case big:
                helper.setBackgroundRes(R.id.ivSize,
                        item.isSelected() ? R.mipmap.icon_doodle_size_big_checked :
                                R.mipmap.icon_doodle_size_big);
                break;
        }
    }
}
