/*
 * Binds StudentEvaluationModel.DataBean items into list rows, with a mode fixed at construction
 * deciding what each row shows. In mode 0 the row shows a fixed "not yet evaluated" text and hides
 * the whole score area. In mode 1 it shows the student's remark, star grade and tag chips, and
 * makes the course-detail area clickable. Any other mode hides the remark but still shows the
 * score area. For each bound row, convert uses formatCreatedAt to turn the evaluation detail's
 * numeric timestamp string into a "date weekday time" label.
 */
package com.cyvozo.teacher.am.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.extension.CommonExtensionsKt;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.StudentEvaluationModel;
import com.cyvozo.teacher.am.widget.ScoreGradeView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;

/**
 * 学生评价adapter
 */
public class StudentEvaluationAdapter extends BaseQuickAdapter<StudentEvaluationModel.DataBean, BaseViewHolder> {
    /**
     * Set only in the constructor, so every row of one adapter uses the same mode: 0, 1 or
     * anything else.
     */
    private int evaluationMode;
    private String selectedId="-1"; //默认为选择-1

    public StudentEvaluationAdapter(int layoutResId, @Nullable List<StudentEvaluationModel.DataBean> data,int evaluationMode) {
        super(layoutResId, data);
        this.evaluationMode=evaluationMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentEvaluationModel.DataBean item) {
        // Only the row at position 0 gets a 10dp top gap. Row views are recycled, so every other
        // position must reset the margin to 0, or a view that once held the first row would carry
        // the gap into the middle of the list. requestLayout is called only when the margin
        // actually changes.
        if(helper.getLayoutPosition()==0){
            //第一条增加topMargin
            RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            layoutParams.topMargin=CommonExtensionsKt.dpToPx(10);
            helper.itemView.requestLayout();
        }else {
            RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            if(layoutParams.topMargin!=0){
                layoutParams.topMargin=0;
                helper.itemView.requestLayout();
            }
        }
        // Captured by the anonymous TagAdapter below to inflate the tag chips.
        LayoutInflater flater = LayoutInflater.from(mContext);
        helper.<TextView>getView(R.id.tv_time).setText(formatCreatedAt(item));
        //学生评价
        TextView tv_evaluate_content=helper.<TextView>getView(R.id.tv_evaluate_content);
        // The remark text depends on the mode. Mode 0 uses a fixed message. Mode 1 uses the
        // detail's remark, hidden when the detail is null or the remark is empty. Other modes hide
        // the text.
        if(evaluationMode==0){//未评价
            tv_evaluate_content.setText("学生尚未对你做出评价");
            tv_evaluate_content.setVisibility(View.VISIBLE);
        }else
        if(evaluationMode==1){//已评价
            //评价内容
            if(item.getStudentEvaluationDetailDto()!=null&&!TextUtils.isEmpty(item.getStudentEvaluationDetailDto().getRemark())){
                tv_evaluate_content.setText(item.getStudentEvaluationDetailDto().getRemark());
                tv_evaluate_content.setVisibility(View.VISIBLE);
            }else {
                tv_evaluate_content.setVisibility(View.GONE);
            }
        }else{
            tv_evaluate_content.setVisibility(View.GONE);
        }
        LinearLayout ll_evaluation=helper.<LinearLayout>getView(R.id.ll_evaluation);
        //隐藏评价
        if(evaluationMode==0){
            ll_evaluation.setVisibility(View.GONE);
        }else {
            ll_evaluation.setVisibility(View.VISIBLE);
            ScoreGradeView scoreGradeView = helper.getView(R.id.sgv_score);
            // A missing detail gives a grade of 0.
            scoreGradeView.setGrade(item.getStudentEvaluationDetailDto() !=null?item.getStudentEvaluationDetailDto().getStarLevel():0);
            TagFlowLayout tagFlowLayout = helper.getView(R.id.tagFlowLayout);
            if (item.getStudentEvaluationDetailDto() != null && !TextUtils.isEmpty(item.getStudentEvaluationDetailDto().getTags())) {
                tagFlowLayout.setVisibility(View.VISIBLE);
                // The tag string is split on commas, so "a,b" gives two chips. String.split drops
                // trailing empty pieces but keeps inner ones, so "a,,b" gives three chips, the
                // middle one empty.
                List<String> selectTags = Arrays.asList(item.getStudentEvaluationDetailDto().getTags().split(","));
                // A fresh TagAdapter is set on every bind, so a recycled TagFlowLayout always
                // shows the current item's tags.
                tagFlowLayout.setAdapter(new TagAdapter<String>(selectTags) {
                    @Override
                    public View getView(FlowLayout parent, int position, String strings) {
                        TextView tv = (TextView) flater.inflate(R.layout.item_wait_course_tag_flow_layout,
                                null, false);
                        tv.setText(strings);
                        tv.setBackgroundResource(R.drawable.shape_knowledge_point_bg);
                        return tv;
                    }
                });
            } else {
                tagFlowLayout.setVisibility(View.GONE);
            }
        }
        // The first knowledge point becomes the row title. A null or empty list, or an empty first
        // entry, falls back to the "no course content" text.
        List<String> knowledgepoint=item.getKnowledgepoint();
        if(knowledgepoint!=null&&knowledgepoint.size()>0){
            helper.setText(R.id.tv_homework_name,TextUtils.isEmpty(knowledgepoint.get(0))?"暂无课程内容":knowledgepoint.get(0));
        }else {
            helper.setText(R.id.tv_homework_name,"暂无课程内容");
        }
        // The click on ll_course_detail is registered only in mode 1 and reaches the adapter's
        // item-child click listener. Because the mode never changes, no other mode needs to undo
        // it.
        if(evaluationMode==1){
            helper.addOnClickListener(R.id.ll_course_detail);
        }

    }

    /**
     * Returns "" when the detail is null, when createdAt is empty, or when anything throws, for
     * example a NumberFormatException from a non-numeric createdAt. Otherwise it joins the
     * "yyyy.MM.dd" date, the weekday and the "HH:mm" time with single spaces.
     */
    private String formatCreatedAt(StudentEvaluationModel.DataBean item) {
            try {
                StudentEvaluationModel.DataBean.StudentEvaluationDetailDtoBean studentEvaluationDetailDto=item.getStudentEvaluationDetailDto();
                if(studentEvaluationDetailDto!=null) {
                    String createdAt = studentEvaluationDetailDto.getCreatedAt();
                    if (TextUtils.isEmpty(createdAt)) {
                        return "";
                    }
                    long createdTime = Long.parseLong(createdAt);
                    return CommonExtensionsKt.format(createdTime,"yyyy.MM.dd") + " " + CommonExtensionsKt.getWeekday(createdTime) + " " + CommonExtensionsKt.format(createdTime,"HH:mm");
                }else {
                    return "";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        return "";
    }

}
