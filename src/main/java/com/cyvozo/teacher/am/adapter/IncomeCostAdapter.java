/*
 * Binds income and expense records: the date, a signed amount and the payment description, using a
 * layout supplied by the caller.
 */
package com.cyvozo.teacher.am.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.personal.model.IncomeCostInfo;

import java.util.List;

/**
 * 描述:收支页面Adapter
 */
public class IncomeCostAdapter extends BaseQuickAdapter<IncomeCostInfo, BaseViewHolder> {

    public IncomeCostAdapter(int layoutResId, List<IncomeCostInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeCostInfo item) {
        String money = "";
        // Type 1 is shown with a plus sign and any other type with a minus. For example, money 50
        // reads +50 with type 1 and -50 with type 2.
        if (item.getType() == 1) {
            money = "+" + item.getMoney();
        } else {
            money = "-" + item.getMoney();
        }
        helper.setText(R.id.textViewDate, item.getDate());
        helper.setText(R.id.textViewMoneyAmount, money);
        helper.setText(R.id.textViewMoneyType, item.getPayDesc());
    }
}
