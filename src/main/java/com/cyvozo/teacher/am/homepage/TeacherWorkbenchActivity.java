/*
 * Shows the teacher workbench screen. It has a week-achievement summary, counts of lessons waiting
 * to be prepared, attended and summarised, homework counts, and up to ten students. loadData asks
 * the presenter for data, once on first display and again on each pull-to-refresh. The model
 * passed to setData then goes to four show methods, each of which fills one section. processClick
 * routes clicks on the sections by view id: it opens the matching screen and records a tracking
 * event. setData, showContent and showError each stop the refresh spinner, so it ends whether the
 * load succeeds or fails.
 */
package com.cyvozo.teacher.am.homepage;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvozo.lib.common.app.App;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.MyStudentAdapter;
import com.cyvozo.teacher.am.homepage.view.TeacherWorkbenchView;
import com.cyvozo.teacher.am.homepage.model.StudentInfoModel;
import com.cyvozo.teacher.am.homepage.model.TeacherWorkbenchModel;
import com.cyvozo.teacher.am.homepage.presenter.TeacherWorkbenchPresenter;
import com.cyvozo.teacher.am.homework.HomeworkAssignmentActivity;
import com.cyvozo.teacher.am.homework.HomeworkCenterActivity;
import com.cyvozo.teacher.am.util.ActionTracker;
import com.cyvozo.teacher.am.util.EventTracker;
import com.cyvozo.teacher.am.widget.CommonCompleteness;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.text.MessageFormat;
import java.util.List;

/**
 * 教学工作台
 */
public class TeacherWorkbenchActivity extends BaseMvpLceActivity<View, TeacherWorkbenchModel,
        TeacherWorkbenchView, TeacherWorkbenchPresenter> implements TeacherWorkbenchView {

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /* 教学工作台相关控件 */
    @BindView(R.id.root_week_achievement)
    View rootWeekAchievement;

    /**
     * 鼓励文字、课时数字
     */
    @BindView(R.id.tv_encourage_week_achievement)
    TextView tvEncourageWeekAchievement;
    @BindView(R.id.tv_course_time_value_week_achievement)
    TextView tvCourseTimeValueWeekAchievement;

    /**
     * 课程动态显示
     */
    @BindView(R.id.ll_course_overview)
    LinearLayout llCourseOverview;
    @BindView(R.id.tv_all_course)
    TextView tvAllCourse;
    @BindView(R.id.cc_before_class_prepare)
    CommonCompleteness ccBeforeClassPrepare;
    @BindView(R.id.cc_prepare_course)
    CommonCompleteness ccPrepareCourse;
    @BindView(R.id.cc_after_class_read)
    CommonCompleteness ccAfterClassRead;

    /**
     * 作业
     */
    @BindView(R.id.ll_student_homework)
    LinearLayout llStudentHomework;
    @BindView(R.id.tv_check_task)
    TextView tvCheckTask;
    @BindView(R.id.ll_homework)
    LinearLayout llHomework;
    @BindView(R.id.cc_to_arrange)
    CommonCompleteness ccToArrange;
    @BindView(R.id.cc_to_submission)
    CommonCompleteness ccToSubmission;
    @BindView(R.id.cc_to_correction)
    CommonCompleteness ccToCorrection;
    /*没有作业时的占位符*/
    @BindView(R.id.ll_studenthomework_nodata)
    LinearLayout llStudentHomeworkNodata;

    /**
     * 学生评价
     */
    @BindView(R.id.clStuEva)
    ConstraintLayout clStuEva;

    /**
     * 我授课程的学生信息
     */
    @BindView(R.id.tv_look_students)
    TextView tvLookStudents;
    @BindView(R.id.rvStudentsInfo)
    RecyclerView rvStudentsInfo;
    /**
     * Created in initView with no data; showStudentList replaces its contents on every load.
     */
    private MyStudentAdapter studentAdapter;

    /*loading*/
    @BindView(R.id.loadingActionView)
    View loadingActionView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_workbench;
    }

    @Override
    public void initView() {
        // The toolbar's own title is blanked, so the heading comes only from textViewTitle.
        toolbar.setTitle("");
        textViewTitle.setText("教学工作台");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // 设置下拉刷新监听
        ((RefreshLayout) contentView).setOnRefreshListener(() -> loadData(true));

        // The adapter starts with null data; rows appear only after showStudentList supplies a
        // list.
        studentAdapter = new MyStudentAdapter(null, this,
                new StudentItemListener(), loadingActionView);
        rvStudentsInfo.setLayoutManager(new LinearLayoutManager(this));
        rvStudentsInfo.setAdapter(studentAdapter);
        rvStudentsInfo.addItemDecoration(MyStudentAdapter.createDividerDecoration());
        // With nested scrolling off, the list does not take nested scroll events and leaves
        // scrolling to its parent.
        rvStudentsInfo.setNestedScrollingEnabled(false);
        // The notice is inflated without a parent and handed to the adapter as its empty view.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_nostudentinfo_notice, null);
        studentAdapter.setEmptyView(emptyView);
    }

    @NonNull
    @Override
    public TeacherWorkbenchPresenter createPresenter() {
        return new TeacherWorkbenchPresenter();
    }

    @Override
    public void initListener() {
        // The activity is the listener for each view here; processClick tells them apart by view
        // id.
        rootWeekAchievement.setOnClickListener(this);
        tvLookStudents.setOnClickListener(this);
        tvCheckTask.setOnClickListener(this);
        clStuEva.setOnClickListener(this);
        ccToArrange.setOnClickListener(this);
        ccToSubmission.setOnClickListener(this);
        ccToCorrection.setOnClickListener(this);
        ccBeforeClassPrepare.setOnClickListener(this);
        ccAfterClassRead.setOnClickListener(this);
        ccPrepareCourse.setOnClickListener(this);
        tvAllCourse.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The first load passes false because it is not a pull-to-refresh; the refresh listener
        // passes true.
        loadData(false);
        setPageName("教学工作台");
    }

    @Override
    public void processClick(View v) {
        // bundle stays null for branches that pass no extras.
        Bundle bundle = null;
        switch (v.getId()) {
            //教学工作台-今日教学数据-点击【掌门战绩】
            case R.id.root_week_achievement:
                ActionTracker.openWeekAchievement(this, 1, 0);
                EventTracker.onEvent(this, "教学工作台-今日教学数据-点击【掌门战绩】");
                break;
            /******作业*******/
            //教学工作台-学生作业-全部作业
            case R.id.tv_check_task:
                // An empty bundle opens the homework center with no goPosition, unlike the
                // to-submit and to-correct branches below.
                bundle = new Bundle();
                launchActivity(HomeworkCenterActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                EventTracker.onEvent(this, "教学工作台-学生作业-全部作业");
                break;
            //教学工作台-学生作业-待布置
            case R.id.cc_to_arrange:
                launchActivity(HomeworkAssignmentActivity.class, TransitionType.CAN_BACK);
                EventTracker.onEvent(this, "教学工作台-学生作业-待布置");
                break;
            //教学工作台-学生作业-待提交
            case R.id.cc_to_submission:
                bundle = new Bundle();
                // The to-submit and to-correct branches differ only in this value: 1 here, 0 for
                // correction.
                bundle.putInt("goPosition", 1);
                launchActivity(HomeworkCenterActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                EventTracker.onEvent(this, "教学工作台-学生作业-待提交");
                break;
            //教学工作台-学生作业-待批改
            case R.id.cc_to_correction:
                bundle = new Bundle();
                bundle.putInt("goPosition", 0);
                launchActivity(HomeworkCenterActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                EventTracker.onEvent(this, "教学工作台-学生作业-待批改");
                break;

            /******课程总览*******/
            //教学工作台-课程总览-点击【全部课程】跳转到课程管理页面
            case R.id.tv_all_course:
                // Same destination as cc_prepare_course; only the tracked event text differs.
                launchActivity(HomeCourseManageActivity.class, TransitionType.CAN_BACK);
                EventTracker.onEvent(this, "教学工作台-课程总览-点击【全部课程】");
                break;
            //教学工作台-课程总览-点击【待备课】
            case R.id.cc_before_class_prepare:
                ActionTracker.openPrepareLesson(this, false, null, null, false);
                EventTracker.onEvent(this, "教学工作台-课程总览-点击【待备课】");
                break;
            //教学工作台-课程总览-点击【待上课】
            case R.id.cc_prepare_course:
                launchActivity(HomeCourseManageActivity.class, TransitionType.CAN_BACK);
                EventTracker.onEvent(this, "教学工作台-课程总览-点击【待上课】");
                break;
            //教学工作台-课程总览-点击【待课后总结】
            case R.id.cc_after_class_read:
                bundle = new Bundle();
                launchActivity(ClassSummaryActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                EventTracker.onEvent(this, "教学工作台-课程总结");
                break;
            /******学生评价*******/
            case R.id.clStuEva:
                bundle = new Bundle();
                bundle.putInt("type", 2);
                launchActivity(StudentEvaluationActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                EventTracker.onEvent(this, "教学工作台-学生评价");
                break;
            /******我授课程的学生信息*******/
            //教学工作台-学生信息-全部学生
            case R.id.tv_look_students:
                bundle = new Bundle();
                bundle.putInt("switchCourseManage", 0);
                bundle.putInt("flag", 1);
                launchActivity(MyStudentActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                EventTracker.onEvent(this, "教学工作台-学生信息-全部学生");
                break;
            default:
                break;
        }
    }

    @Override
    public void setData(TeacherWorkbenchModel data) {
        // The spinner is stopped before the null check, so a refresh that returns no data still
        // ends.
        if (contentView != null && ((RefreshLayout) contentView).isRefreshing()) {
            ((RefreshLayout) contentView).setRefreshing(false);
        }
        // On null data every section keeps what the previous load showed.
        if (data == null) {
            return;
        }
        //今日教学数据
        showWeekAchievement(data);
        //课程动态
        showClassStatus(data);
        //作业
        showHomeworkStatus(data);
        //学生信息
        showStudentList(data);
    }

    /**
     * 教学数据
     */
    private void showWeekAchievement(@NonNull TeacherWorkbenchModel data) {
        //鼓励文字
        tvEncourageWeekAchievement.setText(data.getEncourageText().replaceAll("/", "\n"));
        //课时数字
        String courseTimeValueWeekAchievement = TextUtils.isEmpty(data.getTotalLesHour()) ? "0.00" : data.getTotalLesHour();
        // A null or empty total-hours string is shown as "0.00". In the encouragement text above,
        // each slash becomes a line break, so "a/b" shows on two lines.
        tvCourseTimeValueWeekAchievement.setText(courseTimeValueWeekAchievement);
    }

    /**
     * 课程总览
     */
    private void showClassStatus(@NonNull TeacherWorkbenchModel data) {
        // Concatenating with "" turns each int count into its text, e.g. 3 becomes "3".
        ccBeforeClassPrepare.setCenterText("" + data.getBeforeClassPrepareCount());
        ccPrepareCourse.setCenterText("" + data.getWaitAttendLessonNum());
        ccAfterClassRead.setCenterText("" + data.getWaitLessonSummaryNum());
    }

    /**
     * 学生作业
     */
    private void showHomeworkStatus(@NonNull TeacherWorkbenchModel data) {
        int waitAssignmentHomeworkNum = data.getWaitAssignmentHomeworkNum();
        int waitSubmitHomeworkNum = data.getWaitSubmitHomeworkNum();
        int waitCorrectHomeworkNum = data.getWaitCorrectHomeworkNum();
        // The placeholder appears only when all four counts are zero. If any one is non-zero, the
        // three counters are shown with their zeros. For example, with totalHomeworkNum at 5 and
        // the rest at 0, every counter reads "0".
        int totalHomeworkNum = data.getTotalHomeworkNum();
        //都没有作业时，显示占位符，隐藏作业栏位和全部作业按钮
        if (waitAssignmentHomeworkNum == 0 && waitSubmitHomeworkNum == 0
                && waitCorrectHomeworkNum == 0 && totalHomeworkNum == 0) {
            llStudentHomeworkNodata.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the space of the hidden views, so the section keeps
            // its size when the placeholder swaps in.
            llHomework.setVisibility(View.INVISIBLE);
            tvCheckTask.setVisibility(View.INVISIBLE);
        } else {
            // The counters are written only in this branch; in the empty case they keep older
            // values but stay hidden.
            ccToArrange.setCenterText("" + waitAssignmentHomeworkNum);
            ccToSubmission.setCenterText("" + waitSubmitHomeworkNum);
            ccToCorrection.setCenterText("" + waitCorrectHomeworkNum);
            llStudentHomeworkNodata.setVisibility(View.INVISIBLE);
            llHomework.setVisibility(View.VISIBLE);
            tvCheckTask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 我授课程的学生信息
     */
    private void showStudentList(@NonNull TeacherWorkbenchModel data) {
        // A null list is passed to the adapter unchanged.
        List<StudentInfoModel> listData = data.getStudntList();
        List<StudentInfoModel> subData = listData;
        // Only the first ten students are shown: with 25, subList(0, 10) keeps items 0 to 9.
        // subList returns a view backed by the original list.
        if (listData != null && listData.size() > 10) {
            subData = listData.subList(0, 10);
        }

        // The adapter receives the same list object, or its ten-item view, and does not get a
        // copy.
        studentAdapter.setNewData(subData);
        //我授课程学生总数
        int totalListCount = data.getStudentNum();
        // The label uses the model's studentNum rather than the list size, e.g. "全部学生(25)".
        // MessageFormat groups digits, so 1234 shows as "1,234".
        tvLookStudents.setText(MessageFormat.format("全部学生({0})", totalListCount));
        //查看全部的按钮
        int showListButton = totalListCount > 10 ? View.VISIBLE : View.GONE;
        // The button shows only when the total is above ten, matching the ten-row cap; at exactly
        // 10 it is GONE.
        tvLookStudents.setVisibility(showListButton);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The pullToRefresh flag is passed to the presenter unchanged.
        getPresenter().loadWorkbenchData(pullToRefresh);
    }

    @Override
    public void showContent() {
        // The base class switches the view state first; the spinner is stopped afterwards.
        super.showContent();
        if (contentView != null && ((RefreshLayout) contentView).isRefreshing()) {
            ((RefreshLayout) contentView).setRefreshing(false);
        }
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        // As in showContent, a failed refresh must also end the spinner, or it keeps spinning.
        super.showError(e, pullToRefresh);
        if (contentView != null && ((RefreshLayout) contentView).isRefreshing()) {
            ((RefreshLayout) contentView).setRefreshing(false);
        }
    }

    /**
     * Being static, it holds no reference to the activity, so the event is logged with
     * App.getInstance() rather than the activity.
     */
    private static class StudentItemListener implements MyStudentAdapter.StudentClickListener {
        /**
         * Empty on this screen; only item clicks are tracked.
         */
        @Override
        public void onArrangeClick() {
        }

        @Override
        public void onItemClick() {
            EventTracker.onEvent(App.getInstance(), "教学工作台-学生信息-点任一学生");
        }
    }
}
