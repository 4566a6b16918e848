/*
 * Lists points records, each with description, signed point change, time and right-shifted amount.
 * The sign comes from the value and the record type, and the amount column is placed by a margin
 * of 7/15 of the screen width.
 */
package com.cyvozo.teacher.am.adapter;

import android.graphics.Color;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.IntegralRecordListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class IntegralRecordAdapter extends BaseQuickAdapter<IntegralRecordListBean, BaseViewHolder> {

    public IntegralRecordAdapter(@LayoutRes int layoutResId, @Nullable List<IntegralRecordListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IntegralRecordListBean integralRecordListBean) {
        bindRecord(baseViewHolder, integralRecordListBean);
    }

    protected void bindRecord(BaseViewHolder holder, IntegralRecordListBean bean) {

        holder.setText(R.id.tv_rule_name, bean.getDescription());

        // Zero or negative points print as they are ("0", "-5"). Positive points print as "-5" for
        // type 2 and "+5" for any other type.
        if (bean.getPoints() <= 0) {
            holder.setText(R.id.tv_rule_prize, "" + bean.getPoints());
        } else {
            if (bean.getType() == 2) {
                holder.setText(R.id.tv_rule_prize, "-" + bean.getPoints());
            } else {
                holder.setText(R.id.tv_rule_prize, "+" + bean.getPoints());
            }
        }

        // getInTime is passed to Date(long), so it is epoch milliseconds; the formatter uses the
        // default locale and time zone.
        Date date = new Date(bean.getInTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String inTime = format.format(date);
        holder.setText(R.id.tv_time, inTime);

        // Every amount gets the same orange, whatever its sign.
        holder.setTextColor(R.id.tv_rule_prize, Color.parseColor("#FF8503"));

        TextView prizeTv = holder.getView(R.id.tv_rule_prize);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) prizeTv.getLayoutParams();
        // The left margin is 7/15 of the screen width, so on a 1080px screen it is 504px; the
        // layout params must be RelativeLayout's or the cast fails.
        layoutParams.setMargins(ScreenUtils.getScreenWidth() * 7 / 15, 0, 0, 0);
        prizeTv.setGravity(Gravity.CENTER_VERTICAL);
        prizeTv.setLayoutParams(layoutParams);
    }
}
