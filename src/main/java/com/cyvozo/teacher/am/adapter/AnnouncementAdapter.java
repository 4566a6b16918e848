/*
 * Fills an announcement row with an unread dot, the title, an HTML summary, the start time and a
 * row of tags. Tags are collected in a fixed order: urgent, then pinned, then the item's own tag
 * name. They go to a TagFlowLayout through a new TagAdapter on every bind. That adapter inflates
 * one TextView per tag and sets its text colour and border by matching the label against a fixed
 * set.
 */
package com.cyvozo.teacher.am.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.AnnouncementItemBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description : 公告列表适配器</p>
 */
public class AnnouncementAdapter extends BaseQuickAdapter<AnnouncementItemBean, BaseViewHolder> {

    public AnnouncementAdapter(@LayoutRes int layoutResId, @Nullable List<AnnouncementItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnouncementItemBean item) {
        // The dot shows only while readStatus is 0. When hidden it is invisible rather than gone,
        // so the title keeps the same position either way.
        helper.setVisible(R.id.view_red_dot, item.getReadStatus() == 0);
        helper.setText(R.id.tv_announce_title, item.getTitle());
        /** TextView的内容，可以为字符串，也可以为HTML标签 **/
        helper.setText(R.id.tv_summary, Html.fromHtml(item.getSummary()));
        // A new formatter is built on every bind, and the start time is shown to the minute
        // without seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        helper.setText(R.id.tv_time, DateUtils.formatMillis(item.getShowStartTime(), format));
        TagFlowLayout flowLayout = helper.getView(R.id.tagFlowLayout);
        /** 标签集合 **/
        List<String> tags = new ArrayList<>();

        /** 1 表示：紧急 **/
        if (item.getUrgent() == 1) {
            tags.add("火急");
        }
        /** 1 表示：置顶 **/
        if (item.getStick() == 1) {
            tags.add("置顶");
        }
        // The tag name from the item comes after the fixed labels. If it equals one of the cases
        // below it gets that colour, otherwise it keeps the styling from the tag layout.
        if (!TextUtils.isEmpty(item.getTagName())) {
            tags.add(item.getTagName());
        }

        flowLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // The view is inflated with a null parent, so the layout's root must itself be a
                // TextView with a GradientDrawable background. Otherwise the casts here and below
                // throw ClassCastException.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_announce_tag, null);
                tv.setText(s);
                // mutate() gives this tag its own drawable state, so changing the stroke does not
                // recolour other tags inflated from the same background resource.
                GradientDrawable drawable = (GradientDrawable) tv.getBackground().mutate();
                /** 按标签设置文字颜色和边框 **/
                switch (s) {
                    case "火急":
                        tv.setTextColor(Color.parseColor("#FF5B68"));
                        // The 0.5dp stroke is converted to pixels and truncated: at density 3 it
                        // is 1.5 px, drawn as 1 px.
                        drawable.setStroke((int) ScreenUtils2.dpToPxFloat(mContext, 0.5f), Color.parseColor("#FFA7AE"));
                        break;
                    case "置顶":
                        tv.setTextColor(Color.parseColor("#FF6000"));
                        drawable.setStroke((int) ScreenUtils2.dpToPxFloat(mContext, 0.5f), Color.parseColor("#FF6000"));
                        break;
                    case "新功能":
                        tv.setTextColor(Color.parseColor("#0BB054"));
                        drawable.setStroke((int) ScreenUtils2.dpToPxFloat(mContext, 0.5f), Color.parseColor("#7DDDA7"));
                        break;
                    case "规章制度":
                        tv.setTextColor(Color.parseColor("#0070EF"));
                        drawable.setStroke((int) ScreenUtils2.dpToPxFloat(mContext, 0.5f), Color.parseColor("#A0CDFF"));
                        break;
                    case "学科信息":
                        tv.setTextColor(Color.parseColor("#23ACD4"));
                        drawable.setStroke((int) ScreenUtils2.dpToPxFloat(mContext, 0.5f), Color.parseColor("#97DFEF"));
                        break;
                    case "薪资补贴":
                        tv.setTextColor(Color.parseColor("#EF9B00"));
                        drawable.setStroke((int) ScreenUtils2.dpToPxFloat(mContext, 0.5f), Color.parseColor("#FFEAA5"));
                        break;
                    case "其他":
                        tv.setTextColor(mContext.getResources().getColor(R.color.common_text_dark_gray_color));
                        drawable.setStroke((int) ScreenUtils2.dpToPxFloat(mContext, 0.5f), Color.parseColor("#DDDDDD"));
                        break;
                    // Labels not listed here keep the text colour and border defined in
                    // item_announce_tag.
                    default:
                        break;
                }
                tv.setBackground(drawable);
                return tv;
            }
        });
    }
}
