/*
 * Lists points rules with their action name, points and upper limit. The points column is placed
 * by a left margin of 3/7 of the screen width, set on each bind.
 */
package com.cyvozo.teacher.am.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.IntegralRuleListBean;

import java.util.List;

public class IntegralRuleAdapter extends BaseQuickAdapter<IntegralRuleListBean, BaseViewHolder> {

    public IntegralRuleAdapter(@LayoutRes int layoutResId, @Nullable List<IntegralRuleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IntegralRuleListBean integralRuleListBean) {
        bindRule(baseViewHolder, integralRuleListBean);
    }

    protected void bindRule(BaseViewHolder holder, IntegralRuleListBean bean) {

        TextView prizeTv = holder.getView(R.id.tv_rule_prize);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) prizeTv.getLayoutParams();
        // Integer maths: on a 1080px screen, 1080*3/7 gives 462px. The item's parent must be a
        // RelativeLayout for the cast above.
        layoutParams.setMargins(ScreenUtils.getScreenWidth() * 3 / 7, 0, 0, 0);
        prizeTv.setGravity(Gravity.CENTER_VERTICAL);
        prizeTv.setLayoutParams(layoutParams);

        holder.setText(R.id.tv_rule_name, bean.getAction());

        // tv_time shows the rule's upper limit, not a time.
        holder.setText(R.id.tv_rule_prize, bean.getPoints());

        holder.setText(R.id.tv_time, bean.getUpperLimit());
    }
}
