/*
 * Renders course rows, each showing start date, time range, knowledge-point tags and a one-line
 * status with an optional action button. viewType and fillState are fixed in the constructor and
 * apply to every row, so one instance shows a single mode. For example, viewType 1 with fillState
 * 0 puts a "填写总结" button on all rows. A row's date is hidden when it equals the previous row's
 * start date, so only adjacent same-day items are grouped.
 */
package com.cyvozo.teacher.am.adapter;

import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.CourseListInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class EvaluationCenterFmAdapter extends BaseQuickAdapter<CourseListInfo, BaseViewHolder> {
    /**
     * Rewritten at the start of each bindItem from the item above, so it carries no state between
     * binds; "-1" is the value used for the first row.
     */
    private String lastStartDate = "-1";  //上一次的日期

    /**
     * 1 selects summary mode; any other value selects evaluation mode.
     */
    private int viewType;

    /**
     * 0 means not yet filled; any other value means filled, for all rows alike.
     */
    private int fillState;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseListInfo courseListInfo) {
        bindItem(baseViewHolder, courseListInfo);
    }

    public EvaluationCenterFmAdapter(int layoutResId, @Nullable List<CourseListInfo> data, int viewType, int fillState) {
        super(layoutResId, data);
        this.viewType = viewType;
        this.fillState = fillState;
    }

    protected void bindItem(final BaseViewHolder holder, final CourseListInfo courseListInfo) {
        final LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);

        //日期
        TextView textViewDate = holder.getView(R.id.textViewDate);

        // The layout position indexes getData(), so the previous row's item can be read directly.
        int position = holder.getLayoutPosition();

        // The first row compares against "-1", so its date shows unless the start date is
        // literally "-1".
        if (position == 0) {
            lastStartDate = "-1";
        } else {
            lastStartDate = getData().get(position - 1).getStartDate();
        }

        // 与上一条日期相同时隐藏日期
        boolean linesEquals = TextUtils.equals(lastStartDate, courseListInfo.getStartDate());

        // TextUtils.equals is null-safe and treats two nulls as equal, so a null date under
        // another null date is also hidden.
        textViewDate.setVisibility(linesEquals ? View.GONE : View.VISIBLE);



        holder.setText(R.id.textViewDate, courseListInfo.getStartDate()).
                setText(R.id.textViewTime, courseListInfo.getStartTime() + "-" + courseListInfo.getEndTime());

        List<String> knowledgeList = new ArrayList<>();
        knowledgeList.clear();
        if (courseListInfo.getKnowledgePoints() != null && courseListInfo.getKnowledgePoints().size() > 0) {
            knowledgeList.addAll(courseListInfo.getKnowledgePoints());
        }

        TagFlowLayout flKnowledgePoint = holder.getView(R.id.flKnowledgePoint);
        // Unlike AlreadyCourseAdapter, empty strings still produce a visible tag here.
        flKnowledgePoint.setAdapter(new TagAdapter<String>(knowledgeList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mLayoutInflater.inflate(R.layout.item_wait_course_tag_flow_layout,
                        null, false);
                tv.setText(s);
                tv.setBackgroundResource(R.drawable.shape_knowledge_point_bg);
                return tv;
            }
        });

        ViewGroup linearLayoutAction = holder.getView(R.id.linearLayoutAction);
        TextView textViewAction = holder.getView(R.id.textViewAction);
        ImageView imageViewAction = holder.getView(R.id.imageViewAction);

        // Null or empty name and subject become "", so name "X" and subject "Y" in summary mode
        // with fillState 0 give "XY的总结未填写".
        String studentName = !TextUtils.isEmpty(courseListInfo.getStudentName()) ? courseListInfo.getStudentName() : "";
        String subjectStr = !TextUtils.isEmpty(courseListInfo.getSubject())  ?  courseListInfo.getSubject(): "";
        String desc = studentName + subjectStr;
        if (viewType == 1) {
            linearLayoutAction.setVisibility(View.VISIBLE);
            if (fillState == 0) {
                textViewAction.setText("填写总结");
                desc += "的总结未填写";
                imageViewAction.setImageResource(R.mipmap.calendar_btn_write);
            } else {
                textViewAction.setText("查看报告");
                desc += "的总结填写完成";
                imageViewAction.setImageResource(R.mipmap.calendar_btn_report);
            }
        } else {
            // Unfilled evaluations get no button, so the icon is not reset on this path.
            if (fillState == 0){
                linearLayoutAction.setVisibility(View.GONE);
                desc += "的评价未填写";
            } else {
                linearLayoutAction.setVisibility(View.VISIBLE);
                textViewAction.setText("查看评价");
                desc += "的评价已填写";
                imageViewAction.setImageResource(R.mipmap.calendar_btn_report);
            }
        }
        holder.setText(R.id.textViewDesc, desc);

        // The action id goes to the adapter's item-child click listener; the handler must check
        // viewType and fillState itself to know which action was shown.
        holder.addOnClickListener(R.id.linearLayoutAction);
    }

}
