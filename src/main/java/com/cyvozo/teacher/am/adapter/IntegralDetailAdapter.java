/*
 * Lists points records with their time, description and signed amount. The sign comes from one
 * type fixed for the whole adapter, not from each item.
 */
package com.cyvozo.teacher.am.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.personal.model.IntegralDetailInfo;

import java.util.List;

public class IntegralDetailAdapter extends BaseQuickAdapter<IntegralDetailInfo, BaseViewHolder> {

    //积分类型 收入or支出
    private int integralType;

    public IntegralDetailAdapter(int layoutResId, @Nullable List<IntegralDetailInfo> data, int type) {
        super(layoutResId, data);
        integralType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralDetailInfo item) {
        String integralNumText = "";
        // Type 0 prefixes "+" and any other value "-". For example, 20 points show as +20 in a
        // type-0 list and as -20 otherwise.
        integralNumText = integralType == 0 ? "+" + item.getIntegralNum() : "-" + item.getIntegralNum();
        // setText returns the holder, so the three fields are set in one chain.
        helper.setText(R.id.textViewCommentTime, DateUtils.formatDateTime(item.getTime()))
                .setText(R.id.textViewIntegralDesc, item.getIntegralDesc())
                .setText(R.id.textViewIntegralNum, integralNumText);
    }
}
