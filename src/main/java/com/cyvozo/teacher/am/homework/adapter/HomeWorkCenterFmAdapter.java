/*
 * Binds homework-center rows: a status label chosen by item type, the title, a student-and-grade
 * line, an optional action button, an ILA badge and an ILA tip. The action button is set up in one
 * of three ways from the item's state, share URL and ILA flag. Its tag holds the visible label,
 * and its clicks go to the adapter's child-click listener through addOnClickListener.
 */
package com.cyvozo.teacher.am.homework.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homework.model.HomeworkCenterBean;

public class HomeWorkCenterFmAdapter extends BaseQuickAdapter<HomeworkCenterBean, BaseViewHolder> {


    /**
     * Used only to read colors and drawables from resources.
     */
    private Context context;

    public HomeWorkCenterFmAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeworkCenterBean item) {

        // Types 0 to 4 each set the status text; any other type leaves the status view as it was
        // last bound.
        switch (item.getType()) {
            case 0:
                helper.setTextColor(R.id.textViewStatus, context.getResources().getColor(R.color.common_color));
                helper.setText(R.id.textViewStatus, "待批改");
                break;
            case 1:
                helper.setTextColor(R.id.textViewStatus, context.getResources().getColor(R.color.color_28AF22));
                helper.setText(R.id.textViewStatus, "已批改");
                break;
            case 2:
                // Appending "" turns the expired value into text, so only a value whose text is
                // exactly "1" counts as overdue, and null gives "null". An overdue item shows
                // "待提交\n已逾期".
                String statusStr = TextUtils.equals(item.getExpired() + "", "1") ? "待提交\n已逾期" : "待提交";

                TextView tvHomeworkStatus = helper.getView(R.id.textViewStatus);
                ForegroundColorSpan newForeGroundColor = new ForegroundColorSpan(context.getResources().getColor(R.color.common_color));
                SpannableString word = new SpannableString(statusStr);
                // The span covers the first three characters, 待提交, in both forms; the overdue line
                // keeps the TextView's own color.
                word.setSpan(newForeGroundColor, 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvHomeworkStatus.setText(word);


                break;
            case 3:
                helper.setText(R.id.textViewStatus, "");
                break;
            case 4:
                String paperStatusStr = "";
                // A correctMode other than 3 or 4 leaves the status blank.
                switch (item.getCorrectMode()) {
                    case 3: // 未批改
                        paperStatusStr = "未批改";
                        break;
                    case 4://未提交
                        paperStatusStr = "未提交";
                        break;
                }
                helper.setTextColor(R.id.textViewStatus, context.getResources().getColor(R.color.common_text_dark_gray_color));
                helper.setText(R.id.textViewStatus, paperStatusStr);
        }
        String name = "";
        if (!TextUtils.isEmpty(item.getName())) {
            name = item.getName();
        }
        String stuName = "";

        // With both name and grade the line is "name · grade"; with only one it shows that one
        // alone; with neither it is empty.
        if (!TextUtils.isEmpty(item.getStuName()) && !TextUtils.isEmpty(item.getGrade())) {
            stuName = item.getStuName() + " · " + item.getGrade();
        } else {//有没有的都显示
            if (!TextUtils.isEmpty(item.getStuName())) {
                stuName = item.getStuName() + "";
            }

            if (!TextUtils.isEmpty(item.getGrade())) {
                stuName += item.getGrade();
            }
        }
        helper.setText(R.id.tv_title, name).setText(R.id.textViewGradeStuNameSubject, stuName);


        TextView textViewDoCorrect = helper.getView(R.id.textViewDoCorrect);
        Drawable drawable;

        // State 1 or 4 shows the correct button. Otherwise a non-empty share URL on a non-ILA item
        // shows the remind button. In every other case the button and the divider are hidden.
        if (item.getState() == 1 || item.getState() == 4) {
            helper.setVisible(R.id.viewLine, true);
            helper.getView(R.id.doCorrect).setVisibility(View.VISIBLE);
            helper.getView(R.id.doCorrect).setTag("批改作业");
            textViewDoCorrect.setText("批改作业");
            drawable = context.getResources().getDrawable(R.mipmap.icon_calendar_correct);
            // setCompoundDrawables draws using the drawable's current bounds, so without setBounds
            // the icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        } else {
            if (!TextUtils.isEmpty(item.getShareExamUrl()) && !item.isIla()) {
                helper.setVisible(R.id.viewLine, true);
                helper.getView(R.id.doCorrect).setVisibility(View.VISIBLE);
                helper.getView(R.id.doCorrect).setTag("提醒学生");
                textViewDoCorrect.setText("提醒学生");
                drawable = context.getResources().getDrawable(R.mipmap.icon_homework_tixing);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            } else {
                helper.setVisible(R.id.viewLine, false);
                helper.getView(R.id.doCorrect).setVisibility(View.GONE);
                // A null drawable clears any icon left on a recycled view.
                drawable = null;
            }

        }
        textViewDoCorrect.setCompoundDrawables(drawable, null, null, null);


        // setGone(id, true) shows the view, so the ILA badge appears only for ILA items.
        helper.setText(R.id.textViewTag, "ILA").setGone(R.id.textViewTag, item.isIla());

        helper.setText(R.id.tv_tips, "AI实时生成作业, 待学生提交后方可预览")
                .setGone(R.id.tv_tips, item.getType() == 2 && item.isIla());
        helper.addOnClickListener(R.id.doCorrect);
    }
}
