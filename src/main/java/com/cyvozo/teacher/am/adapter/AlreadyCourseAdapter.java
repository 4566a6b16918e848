/*
 * Binds one course row in a list: BaseQuickAdapter calls convert for each visible item, which
 * passes the CourseListInfo to bindCourseInfo to fill in text, images, knowledge-point tags and
 * action buttons. Several fields steer one shared view, the bottom action bar. Cancel state sets
 * it first. The summary/report block then sets it on every path. Lesson state and the leave flag
 * may finally hide it, so the order of these blocks decides the result. Rows are recycled, so the
 * branches set visibility explicitly. Taps on four child views go to the adapter's item-child
 * click listener.
 */
package com.cyvozo.teacher.am.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.CourseListInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class AlreadyCourseAdapter extends BaseQuickAdapter<CourseListInfo, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder baseViewHolder,  CourseListInfo courseListInfo) {
        bindCourseInfo(baseViewHolder, courseListInfo);
    }

    public AlreadyCourseAdapter(@LayoutRes int layoutResId, @Nullable List<CourseListInfo> data) {
        super(layoutResId, data);
    }

    protected void bindCourseInfo(final BaseViewHolder holder, final CourseListInfo courseListInfo) {
        // Kept final so the anonymous TagAdapter below can inflate tag views with it after this
        // method returns.
        final LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        //课程类型背景图标
        RelativeLayout relativeLayoutCourseType = holder.getView(R.id.relativeLayoutCourseType);
        //课程内容标签
        TagFlowLayout flKnowledgePoint = holder.getView(R.id.flKnowledgePoint);
        //头像
        ImageView imageViewHead = holder.getView(R.id.imageViewHead);
        //性别
        ImageView imageViewGender = holder.getView(R.id.imageViewGender);
        //异常课程布局
        LinearLayout linearLayoutException = holder.getView(R.id.linearLayoutException);

        //下栏
        LinearLayout linearLayoutBottom = holder.getView(R.id.linearLayoutBottom);

        // 课程异常描述
        TextView textViewExceptionDesc = holder.getView(R.id.textViewExceptionDesc);


        View viewClassDivider = holder.getView(R.id.viewClassDivider);
        TextView textViewClassType = holder.getView(R.id.textViewClassType);



        // Drives which type badge is shown and whether the bottom bar starts out shown.
        String mCancelState = courseListInfo.getCancelState();

        //头像
        if (!com.cyvozo.lib.common.util.StringUtils.isEmpty(courseListInfo.getHeadImage())) {
            com.cyvozo.lib.common.glide.GlideImageLoader.loadCropped(mContext,courseListInfo.getHeadImage(),imageViewHead);
        } else {
             imageViewHead.setImageResource(R.mipmap.default_head_image);
        }


        boolean isZhengshijia = false;
        // Counts as a regular lesson only if the type is exactly "regular-lesson" and the cancel
        // state is non-empty. A regular lesson with an empty cancel state falls into the
        // evaluation branch, gets the evaluation badge and later has no summary button.
        if (courseListInfo.getLessonType() != null && courseListInfo.getLessonType().contentEquals("regular-lesson") && !TextUtils.isEmpty(mCancelState)) {
            // In both branches, cancel state "0" picks the *_student badge and hides the bar, "2"
            // or "4" picks the *_teacher badge and hides the bar, and any other value, including
            // null, picks the normal badge and shows the bar.
            isZhengshijia = true;
            /*正式课 */
            if ("0".equals( mCancelState)) {
                linearLayoutBottom.setVisibility(View.GONE);
                relativeLayoutCourseType.setBackgroundResource(R.mipmap.tag_zhengshijia_student);
            } else if ("2".equals( mCancelState) || "4".equals( mCancelState)) {
                linearLayoutBottom.setVisibility(View.GONE);
                relativeLayoutCourseType.setBackgroundResource(R.mipmap.tag_zhengshijia_teacher);

            } else {
                //正常
                relativeLayoutCourseType.setBackgroundResource(R.mipmap.student_tag_zhenshi);
                linearLayoutBottom.setVisibility(View.VISIBLE);
            }

        } else {
            /*测评课*/
            if ("0".equals( mCancelState)) {
                linearLayoutBottom.setVisibility(View.GONE);
                relativeLayoutCourseType.setBackgroundResource(R.mipmap.tag_cepingjia_student);
            } else if ("2".equals( mCancelState) || "4".equals( mCancelState)) {
                linearLayoutBottom.setVisibility(View.GONE);
                relativeLayoutCourseType.setBackgroundResource(R.mipmap.tag_cepingjia_teacher);

            } else {
                //正常
                relativeLayoutCourseType.setBackgroundResource(R.mipmap.student_tag_ceping);
                linearLayoutBottom.setVisibility(View.VISIBLE);
            }
        }
        //班级目标
        if (!StringUtils.isEmpty(courseListInfo.getClassGoal())) {
            textViewClassType.setVisibility(View.VISIBLE);
            viewClassDivider.setVisibility(View.VISIBLE);
            textViewClassType.setText(courseListInfo.getClassGoal());
        } else {
            textViewClassType.setVisibility(View.GONE);
            viewClassDivider.setVisibility(View.GONE);
        }

        //性别
        if (courseListInfo.getGender() != null && courseListInfo.getGender().contentEquals("男")) {
            imageViewGender.setImageResource(R.mipmap.gender_man);
            imageViewGender.setVisibility(View.VISIBLE);
        } else if (courseListInfo.getGender() != null && courseListInfo.getGender().contentEquals("女")) {
            imageViewGender.setImageResource(R.mipmap.gender_women);
            imageViewGender.setVisibility(View.VISIBLE);
        } else {
            imageViewGender.setVisibility(View.GONE);
        }

        //年级
        if (!com.cyvozo.lib.common.util.StringUtils.isEmpty(courseListInfo.getGrade())) {
            holder.getView(R.id.textViewGrade).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.textViewGrade).setVisibility(View.GONE);
        }
        // A blank start time gives an empty date instead of being parsed; any other value goes
        // through DateUtils.parseDate and formatDate.
        String date;
        if (com.cyvozo.lib.common.util.StringUtils.isBlank(courseListInfo.getLessonStartTime())) {
            date = "";
        } else {
            date = DateUtils.formatDate(com.cyvozo.lib.common.util.DateUtils.parseDate(courseListInfo.getLessonStartTime()));
        }
        // The time is built as "start-end", for example "08:00-09:30". String concatenation turns
        // a null part into the text "null".
        holder.setText(R.id.textViewStudentName, courseListInfo.getStudentName()).
                setText(R.id.textViewSubject, courseListInfo.getSubject()).
                setText(R.id.textViewGrade, courseListInfo.getGrade()).
                setText(R.id.textViewAddress, courseListInfo.getAddress()).
                setText(R.id.textViewDate, date).
                setText(R.id.textViewTime, courseListInfo.getStartTime() + "-" + courseListInfo.getEndTime());

        // A fresh list is built for each bind, so the tag adapter never shares a list with the
        // model; null or empty knowledge points give an empty list and no tags.
        List<String> knowledgeList = new ArrayList<>();
        knowledgeList.clear();
        if (courseListInfo.getKnowledgePoints() != null && courseListInfo.getKnowledgePoints().size() > 0) {
            knowledgeList.addAll(courseListInfo.getKnowledgePoints());
        }
        flKnowledgePoint.setAdapter(new TagAdapter<String>(knowledgeList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with no parent, so the flow layout supplies the layout params when it
                // adds the view.
                TextView tv = (TextView) mLayoutInflater.inflate(R.layout.item_wait_course_tag_flow_layout,
                        null, false);
                tv.setText(s);
                // An empty knowledge-point string still gets a tag view, but it is hidden so it
                // leaves no blank chip.
                if (StringUtils.isEmpty(s)) {
                    tv.setVisibility(View.GONE);
                }
                tv.setBackgroundResource(R.drawable.shape_knowledge_point_bg);
                return tv;
            }
        });
        LinearLayout linearLayoutCorrectHomeWork = holder.getView(R.id.linearLayoutCorrectHomeWork);
        TextView textViewCorrectHomeWork = holder.getView(R.id.textViewCorrectHomeWork);
        ImageView imageViewCorrect = holder.getView(R.id.imageViewCorrect);


        // Homework status -1 or 2 hides the button. Status 1 shows "批改作业" enabled. Status 0 or 3
        // shows "催作业", depending on remind status. Any other value hides it. Each visible branch
        // resets text colour and icon, because a recycled row may carry the other state's colour.
        if (courseListInfo.getHomeworkStatus() == -1) {
            linearLayoutCorrectHomeWork.setVisibility(View.GONE);
            linearLayoutCorrectHomeWork.setEnabled(false);
        } else {

            if (courseListInfo.getHomeworkStatus() == 1) {
                linearLayoutCorrectHomeWork.setEnabled(true);
                linearLayoutCorrectHomeWork.setVisibility(View.VISIBLE);
                textViewCorrectHomeWork.setText("批改作业");
                textViewCorrectHomeWork.setTextColor(mContext.getResources().getColor(R.color.common_text_dark_gray_color));
                imageViewCorrect.setImageResource(R.mipmap.calendar_btn_task);
            } else if (courseListInfo.getHomeworkStatus() == 2){
                linearLayoutCorrectHomeWork.setEnabled(false);
                linearLayoutCorrectHomeWork.setVisibility(View.GONE);
            } else if (courseListInfo.getHomeworkStatus() == 0 || courseListInfo.getHomeworkStatus() == 3){
                // The label is set before the remind status is checked, so it is in place even
                // when the button ends up hidden.
                textViewCorrectHomeWork.setText("催作业");

                // Remind status 0 hides the button. Status 1 shows it enabled in dark text. Any
                // other value shows it disabled, with hint-coloured text and the grey icon.
                if (courseListInfo.getRemindStatus() == 0){
                    linearLayoutCorrectHomeWork.setEnabled(false);
                    linearLayoutCorrectHomeWork.setVisibility(View.GONE);
                }else if (courseListInfo.getRemindStatus() == 1){
                    linearLayoutCorrectHomeWork.setVisibility(View.VISIBLE);
                    imageViewCorrect.setImageResource(R.mipmap.calendar_btn_task);
                    linearLayoutCorrectHomeWork.setEnabled(true);
                    textViewCorrectHomeWork.setTextColor(mContext.getResources().getColor(R.color.common_text_dark_gray_color));
                }else{
                    linearLayoutCorrectHomeWork.setVisibility(View.VISIBLE);
                    linearLayoutCorrectHomeWork.setEnabled(false);
                    textViewCorrectHomeWork.setTextColor(mContext.getResources().getColor(R.color.editText_hint_text_color));
                    imageViewCorrect.setImageResource(R.mipmap.calendar_btn_task_g);
                }
            } else {
                linearLayoutCorrectHomeWork.setVisibility(View.GONE);
                linearLayoutCorrectHomeWork.setEnabled(false);
            }
        }

        // This block sets the bottom bar on every path, so its result replaces the one chosen from
        // cancel state above.
        LinearLayout linearLayoutWriteSummary = holder.getView(R.id.linearLayoutWriteSummary);
        //测评课没有课程总结
        if (!isZhengshijia) {
            // Evaluation lessons never show the summary button; their bar is shown only when
            // getHasTestReport is 1, so the report button has something to open.
            linearLayoutWriteSummary.setVisibility(View.GONE);
            if (courseListInfo.getHasTestReport() == 1) {
                linearLayoutBottom.setVisibility(View.VISIBLE);
            } else {
                linearLayoutBottom.setVisibility(View.GONE);
            }
        } else {
            // Regular lessons always show the bar at this point; the summary button hides once
            // getCourseSummaryStatus is 1.
            linearLayoutBottom.setVisibility(View.VISIBLE);
            if (courseListInfo.getCourseSummaryStatus() == 1) {
                linearLayoutWriteSummary.setVisibility(View.GONE);
            } else {
                linearLayoutWriteSummary.setVisibility(View.VISIBLE);
            }
        }

        // Lesson state 0 is the normal case: the exception layout is hidden, and a leave (vacate
        // 1) hides the bar. State 4 shows "课程作废" and any other state shows "自动关闭". In both of
        // those the bar is hidden and the exception layout appears unless the student is on leave.
        if (courseListInfo.getLessonState() == 0) {
            if (courseListInfo.getVacate() == 1){   // 请假
                linearLayoutBottom.setVisibility(View.GONE);
            } else {                                // 正常
                // Leaves the bar as the summary/report block decided.
                if (linearLayoutBottom.getVisibility() == View.GONE){
                    linearLayoutBottom.setVisibility(View.GONE);
                } else {
                    linearLayoutBottom.setVisibility(View.VISIBLE);
                }
            }
            linearLayoutException.setVisibility(View.GONE);
        } else if (courseListInfo.getLessonState() == 4) {
            linearLayoutBottom.setVisibility(View.GONE);
            textViewExceptionDesc.setText("课程作废");

            if (courseListInfo.getVacate() == 1){   // 请假
                linearLayoutException.setVisibility(View.GONE);
            } else {
                linearLayoutException.setVisibility(View.VISIBLE);
            }

        } else {
            linearLayoutBottom.setVisibility(View.GONE);
            textViewExceptionDesc.setText("自动关闭");

            if (courseListInfo.getVacate() == 1){   // 请假
                linearLayoutException.setVisibility(View.GONE);
            } else {
                linearLayoutException.setVisibility(View.VISIBLE);
            }
        }

        // These ids reach the listener set with setOnItemChildClickListener. The registration
        // happens even for views hidden above, but a GONE view receives no taps.
        holder.addOnClickListener(R.id.linearLayoutCorrectHomeWork)
                .addOnClickListener(R.id.linearLayoutWriteSummary)
                .addOnClickListener(R.id.linearLayoutViewReport)
                .addOnClickListener(R.id.linearLayoutException);
    }

}
