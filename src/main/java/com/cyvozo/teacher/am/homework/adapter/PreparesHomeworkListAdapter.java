/*
 * Renders a sectioned list for preparing homework, made of header rows, homework rows and
 * exam-paper rows. Each item row has a use button whose text and colors follow item.isSelected().
 * The adapter only draws state; it registers child clicks for the header's more link and for each
 * row's use button.
 */
package com.cyvozo.teacher.am.homework.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homework.model.AssignHwMultipleItem;
import com.cyvozo.teacher.common.util.NumberFormatUtils;

import java.text.MessageFormat;
import java.util.List;

public class PreparesHomeworkListAdapter extends BaseSectionMultiItemQuickAdapter<AssignHwMultipleItem, BaseViewHolder> {

    private Context context;

    public PreparesHomeworkListAdapter(Context context, int headResId,List<AssignHwMultipleItem> data) {
        // headResId is the header layout; the two addItemType calls map each item type to its own
        // row layout.
        super(headResId, data);
        this.context = context;
        addItemType(AssignHwMultipleItem.HOMEWORK, R.layout.item_assign_homework);
        addItemType(AssignHwMultipleItem.EXAM_PAPER, R.layout.item_zm_test_paper);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, AssignHwMultipleItem item) {
        helper.setText(R.id.textViewHeaderTitle, item.header);
        //头部状态
        helper.setText(R.id.textViewMore, item.getMoreTitle()).setVisible(R.id.textViewMore, item.getMoreTitle() != null);
        helper.setText(R.id.tv_tips,item.getTips()).setGone(R.id.tv_tips,item.getTips()!=null);
        helper.addOnClickListener(R.id.textViewMore);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssignHwMultipleItem item) {
        switch (helper.getItemViewType()) {
            // 作业
            case AssignHwMultipleItem.HOMEWORK:
                // ILA homework never shows the 布置过 badge; other homework shows it when
                // isAssignFlag is true.
                if (item.getWorkArrangeBean().isIla()){
                    helper.setGone(R.id.rtvUsedFlag, false);
                }else {
                    helper.setGone(R.id.rtvUsedFlag,item.getWorkArrangeBean().isAssignFlag());
                }
                helper.setText(R.id.rtvUsedFlag, "布置过");
                helper.setText(R.id.textViewName,item.getWorkArrangeBean().getName());

                String questiongSize = MessageFormat.format("共{0}题", item.getWorkArrangeBean().getQuestionAmount());
                // ILA rows hide the question count and show the ILA label instead.
                helper.setText(R.id.textViewCount, questiongSize).setGone(R.id.textViewCount,!item.getWorkArrangeBean().isIla());
                helper.setGone(R.id.textViewIla,item.getWorkArrangeBean().isIla());
                RadiusTextView radiusTextView = helper.getView(R.id.rtvSelect);
                // INVISIBLE hides the button for ILA items but keeps its space in the row.
                radiusTextView.setVisibility(item.getWorkArrangeBean().isIla() ? View.INVISIBLE : View.VISIBLE);
                // Both branches set the text, the text color and the stroke color, so a recycled
                // view never keeps the other state's look: red 已使用 when selected, gray 使用
                // otherwise.
                if (item.isSelected()) {
                    radiusTextView.setText("已使用");
                    radiusTextView.setTextColor(context.getResources().getColor(R.color.color_F32735));
                    radiusTextView.getDelegate().setStrokeColor(context.getResources().getColor(R.color.color_F32735));
                } else {
                    radiusTextView.setText("使用");
                    radiusTextView.setTextColor(context.getResources().getColor(R.color.common_text_dark_gray_color));
                    radiusTextView.getDelegate().setStrokeColor(context.getResources().getColor(R.color.custom_border_color));
                }
                helper.addOnClickListener(R.id.rtvSelect);
                break;
            // 试卷
            case AssignHwMultipleItem.EXAM_PAPER:
                helper.setText(R.id.textViewName, item.getTestPaperBean().getName());
                // A null quote count is treated as 0 before formatting.
                String quoteCount = NumberFormatUtils.formatCount(item.getTestPaperBean().getQuoteCount() != null ? item.getTestPaperBean().getQuoteCount() : 0);
                // With a year the text is "<year> | 使用<count>次"; without one it is "使用<count>次".
                helper.setText(R.id.textViewYearCount, new StringBuilder().append(item.getTestPaperBean().getYear() != null ? item.getTestPaperBean().getYear() + " | " : "").append("使用").append(quoteCount).append("次").toString());


                String typeName = !TextUtils.isEmpty(item.getTestPaperBean().getTypeName()) ? item.getTestPaperBean().getTypeName() : "";
                // Names longer than five characters are cut to their first five plus "...", so a
                // seven-character name shows five plus "..."; a name of exactly five stays whole.
                if (typeName.length() > 5){
                    typeName = typeName.substring(0,5) + "...";
                }
                // Visibility tests the original type name, so an empty one hides the label while
                // keeping its space.
                helper.setText(R.id.textViewType, typeName).setVisible(R.id.textViewType, !TextUtils.isEmpty(item.getTestPaperBean().getTypeName()));

                RadiusTextView tvCollect = helper.getView(R.id.textViewCollect);
                // Always shown; exam papers have no ILA case.
                tvCollect.setVisibility(View.VISIBLE);
                if (item.isSelected()) {
                    tvCollect.setText("已使用");
                    tvCollect.setTextColor(context.getResources().getColor(R.color.color_F32735));
                    tvCollect.getDelegate().setStrokeColor(context.getResources().getColor(R.color.color_F32735));
                } else {
                    tvCollect.setText("使用");
                    tvCollect.setTextColor(context.getResources().getColor(R.color.common_text_dark_gray_color));
                    tvCollect.getDelegate().setStrokeColor(context.getResources().getColor(R.color.custom_border_color));
                }
                helper.addOnClickListener(R.id.textViewCollect);
                break;
        }
    }
}
