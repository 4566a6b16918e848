/*
 * Shows one course-arranging lesson to a teacher and lets them accept it, pick a time for it or
 * refuse it. initData reads the lesson id and hands it to the presenter, and the loaded model
 * comes back through showDetail. showCourseDetail works out the milliseconds left, picks a status
 * image and either hides the action bar or starts the countdown. It then fills the course and
 * student sections. Clicks are forwarded to ArrangingCoursePresenter, and the remaining view
 * methods open lazily built, reused dialogs, toggle the loading overlay or finish with a result.
 * Two branches run throughout: full-time lessons (isFullTime) and the rest, which differ in
 * deadline source, status images and button text.
 */
package com.cyvozo.teacher.am.course_arranging;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.aries.ui.view.radius.RadiusTextView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.lzy.ninegrid.ImageInfo;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.MistakesAdapter;
import com.cyvozo.teacher.am.course_arranging.presenter.ArrangingCoursePresenter;
import com.cyvozo.teacher.am.course_arranging.adapter.RefuseReasonAdapter;
import com.cyvozo.teacher.am.course_arranging.view.ArrangingCourseView;
import com.cyvozo.teacher.am.course_arranging.model.CourseDetailModel;
import com.cyvozo.teacher.am.course_arranging.model.RefuseListModel;
import com.cyvozo.teacher.am.homepage.ImageBrowseActivity;
import com.cyvozo.teacher.am.model.LessonMessageEvent;
import com.cyvozo.teacher.am.util.EventTracker;
import com.cyvozo.teacher.am.util.MaxLengthInputFilter;
import com.cyvozo.teacher.am.widget.TimePickerDialog;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 智能排课--课程详情
 */
public class ArrangingCourseDetailActivity extends BaseMvpLceActivity implements ArrangingCourseView {

    /**
     * Intent extra key for the lesson id; initData reads it as an int with -1 when absent.
     */
    public static final String EXTRA_LESSON_ID = "lessonId";
    /**
     * Refuse type for which the free-text reason field is shown and its typed text is submitted
     * instead of the option's own value.
     */
    public static final int REFUSE_TYPE_OTHER = 4;
    @BindView(R.id.tvAccept)
    TextView tvAccept;
    @BindView(R.id.tvRefuse)
    TextView tvRefuse;
    @BindView(R.id.tvStudentName)
    TextView tvStudentName;
    @BindView(R.id.rtvStudentSchool)
    RadiusTextView rtvStudentSchool;
    @BindView(R.id.rtvArea)
    RadiusTextView rtvArea;
    @BindView(R.id.rtvGrade)
    RadiusTextView rtvGrade;
    @BindView(R.id.tvStudentScore)
    TextView tvStudentScore;
    @BindView(R.id.tvVoluntarySchool)
    TextView tvVoluntarySchool;
    @BindView(R.id.tvLearningAttitude)
    TextView tvLearningAttitude;
    @BindView(R.id.rvErrSubject)
    RecyclerView rvErrSubject;
    @BindView(R.id.llError)
    LinearLayout llError;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvLessonTime)
    TextView tvLessonTime;
    @BindView(R.id.tvCourseBaseInfo)
    TextView tvCourseBaseInfo;
    @BindView(R.id.tvCourseForm)
    TextView tvCourseForm;
    @BindView(R.id.tvCourseFrequency)
    TextView tvCourseFrequency;
    @BindView(R.id.tvKnowledgePoints)
    TextView tvKnowledgePoints;
    @BindView(R.id.cdvRemainingTime)
    CountdownView cdvRemainingTime;
    @BindView(R.id.llCountdown)
    LinearLayout llCountdown;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;

    @BindView(R.id.llRefuse)
    LinearLayout llRefuse;
    @BindView(R.id.loadingActionView)
    View loadingActionView;
    @BindView(R.id.message)
    TextView tvMessage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    /**
     * Created in initView, so initView must run before initListener and showCourseDetail, which
     * both use it.
     */
    private MistakesAdapter mistakesAdapter;

    /**
     * Built on the first showTimePicker call and reused; later calls only reset its selected date
     * and range, and onDestroy dismisses it and clears it.
     */
    private TimePickerDialog timePicker;
    /**
     * Built once on first use; the student, subject and time texts are filled only at that moment,
     * so later shows keep the first values.
     */
    private Dialog confirmDialog;
    /**
     * Built once on first use; its list data is replaced on every showRefuseDialog call.
     */
    private Dialog refuseDialog;
    RefuseReasonAdapter refuseReasonAdapter;

    /**
     * Assigned when the refuse dialog is built; it is shown only while the selected reason has
     * type REFUSE_TYPE_OTHER.
     */
    TextView reasonEditText;
    /**
     * Prompt in the refuse dialog; it is shown when confirm is pressed with nothing selected and
     * hidden once a reason is picked.
     */
    TextView promptView;
    /**
     * Reason currently chosen in the refuse dialog; it is reset to null every time the dialog
     * opens, so an earlier choice never carries over.
     */
    RefuseListModel.RefuseModel selectedRefuse;


    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // Delegates to createArrangingPresenter; every later presenter call casts back to
        // ArrangingCoursePresenter.
        return createArrangingPresenter();
    }

    @NonNull
    public ArrangingCoursePresenter createArrangingPresenter() {
        return new ArrangingCoursePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_detail;
    }


    @Override
    public void showDetail(Object data) {
        // The data is cast to CourseDetailModel; an object of another type would throw
        // ClassCastException here.
        showCourseDetail(((CourseDetailModel)data));
    }

    /**
     * 展示课程详情及学生信息
     *
     * @param data
     */
    public void showCourseDetail(CourseDetailModel data) {
        // A null model returns before hideLoading, so a visible loading overlay stays on screen.
        if (data == null) return;

        // Milliseconds until the deadline; zero or negative means the deadline has passed.
        long timeoutTime;

        String lessonTimeTitle = "期望时间：";

        //初始化倒计时时间
        if (data.isFullTime()) {
            // Full-time lessons carry the deadline as epoch milliseconds. For example, a
            // getTimeOut 90000 ms ahead of now gives 90000, which is a 90-second countdown.
            timeoutTime = data.getTimeOut() - System.currentTimeMillis();
        } else {
            try {
                // Other lessons carry the deadline as text in yyyy-MM-dd HH:mm:ss, parsed in the
                // device's default time zone.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                Date date = format.parse(data.getEndTime());
                long endTime = date.getTime();
                long nowTime = System.currentTimeMillis();
                timeoutTime = endTime - nowTime;
            } catch (ParseException e) {
                ThrowableExtension.printStackTrace(e);
                // An unparsable end time counts as already expired, so a pending lesson falls into
                // its timed-out case below.
                timeoutTime = 0L;
            }
        }
        // Zero means no status image, and later that choice shows the action bar and countdown
        // instead.
        int ivStatusResId = 0;
        if (data.isFullTime()) {
            switch (data.getStatus()) {
                case 0: //待接单
                    // Pending lesson whose deadline has passed: the model's status is rewritten to
                    // 3, so the lesson-time logic below sees the missed state.
                    if (timeoutTime <= 0) {
                        data.setStatus(3);
                        ivStatusResId = R.mipmap.bg_course_detail_missed;
                    } else {
                        ivStatusResId = 0;
                    }
                    break;
                case 3: //错过
                    ivStatusResId = R.mipmap.bg_course_detail_missed;
                    break;
                case 1: //接单成功
                    lessonTimeTitle = "上课时间：";
                    ivStatusResId = R.mipmap.bg_course_detail_pick_success;
                    break;
                case 2: //拒绝
                    ivStatusResId = R.mipmap.bg_course_detail_refused;
                    break;
                case 4: //退回
                    ivStatusResId = R.mipmap.bg_course_detail_cancel;
                    break;

            }
        } else {
            // Non-full-time lessons hide the refuse button in every status, leaving only the
            // accept button.
            llRefuse.setVisibility(View.GONE); //隐藏拒绝按钮
            switch (data.getStatus()) {
                case 0: //待确认
                    // Same rewrite to status 3 as the full-time branch, but the image used is the
                    // timeout image instead of the missed one.
                    if (timeoutTime <= 0) { //已超时
                        data.setStatus(3);
                        ivStatusResId = R.mipmap.bg_course_detail_timeout;
                    } else {
                        ivStatusResId = 0;
                    }
                    break;
                case 1: //待上课(已确认)
                    lessonTimeTitle = "上课时间：";
                    ivStatusResId = R.mipmap.bg_course_detail_rob_success;
                    break;
                case 3: //已超时
                    ivStatusResId = R.mipmap.bg_course_detail_timeout;
                    break;
                case 4:
                    ivStatusResId = R.mipmap.bg_course_detail_cancel;
                    break;
                case 8:
                    ivStatusResId = R.mipmap.bg_course_detail_failed;
                    break;

            }
        }

        // Any status with an image is final, so actions and countdown are hidden. Statuses not
        // listed in the switch keep 0 and take the else branch, which shows the actions.
        if (ivStatusResId != 0) { //显示背景状态，底部按钮及倒计时视图不显示
            ivStatus.setBackgroundResource(ivStatusResId);
            llBottom.setVisibility(View.GONE);
            llCountdown.setVisibility(View.GONE);
        } else {
            llCountdown.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            if (data.isFullTime()) {
                // Full-time lessons are confirmed and the others are grabbed, so the same button
                // gets different text.
                tvAccept.setText(R.string.course_arrange_confirm_class);
            } else {
                tvAccept.setText(R.string.course_arrange_hurry_grab);
            }
            // Only this branch runs the countdown, using the remaining milliseconds worked out
            // above.
            startCountdown(timeoutTime);
        }

        // Stays null when no usable start and end pair is found, and that hides the lesson-time
        // row.
        String time = null;
        //开课时间
        if(!data.isFullTime() && data.getStatus() == 1) {
            if (!TextUtils.isEmpty(data.getLessonStart()) && !TextUtils.isEmpty(data.getLessonEnd())) {
                // Dashes become dots, then a split on the space separates date from time. For
                // example, yyyy-MM-dd HH:mm:ss becomes ["yyyy.MM.dd", "HH:mm:ss"].
                String startText = data.getLessonStart().replaceAll("-", ".");
                String endText = data.getLessonEnd().replaceAll("-", ".");
                String[] lessonStart = startText.split(" ");
                String[] lessonEnd = endText.split(" ");

                // Both values need exactly one space-separated date and time; anything else leaves
                // time null. substring(0, 5) keeps HH:mm.
                if (lessonStart.length == 2 && lessonEnd.length == 2) {
                    if (lessonStart[0].equals(lessonEnd[0])) { //如果日期相同 则只显示日期加时间
                        // Same day gives "yyyy.MM.dd  HH:mm-HH:mm", with two spaces after the
                        // date.
                        time = lessonStart[0] + "  " + lessonStart[1].substring(0, 5) + "-" + lessonEnd[1].substring(0, 5);
                    } else { // 如果不同则显示日期、时间
                        // Different days give "yyyy.MM.dd HH:mm - MM.dd HH:mm"; substring(5) drops
                        // the five-character "yyyy." from the end date.
                        time = lessonStart[0] + " " + lessonStart[1].substring(0, 5) + " - "
                                + lessonEnd[0].substring(5) + " " + lessonEnd[1].substring(0, 5);
                    }
                }
            }
        }else if (!TextUtils.isEmpty(data.getLessonStartTime()) && !TextUtils.isEmpty(data.getLessonEndTime())) {
            String startText = data.getLessonStartTime().replaceAll("-", ".");
            String endText = data.getLessonEndTime().replaceAll("-", ".");
            String[] lessonStart = startText.split(" ");
            String[] lessonEnd = endText.split(" ");

            if (lessonStart.length == 2 && lessonEnd.length == 2) {
                if (lessonStart[0].equals(lessonEnd[0])) { //如果日期相同 则只显示日期加时间
                    time = lessonStart[0] + "  " + lessonStart[1].substring(0, 5) + "-" + lessonEnd[1].substring(0, 5);
                } else { // 如果不同则显示日期、时间
                    time = lessonStart[0] + " " + lessonStart[1].substring(0, 5) + " - "
                            + lessonEnd[0].substring(5) + " " + lessonEnd[1].substring(0, 5);
                }
            }
        }

        if (time != null) {
            // The title is "上课时间：" for accepted or confirmed lessons (status 1) and "期望时间："
            // otherwise.
            tvLessonTime.setText(MessageFormat.format("{0}{1}", lessonTimeTitle, time));
        } else {
            tvLessonTime.setVisibility(View.GONE);
        }
        // Always shows "subject | bookType", and appends " | category" only when getSubjectCat is
        // non-empty.
        tvCourseBaseInfo.setText(MessageFormat.format("{0} | {1}", data.getSubject(), data.getBookType()));
        if (!TextUtils.isEmpty(data.getSubjectCat())) {
            tvCourseBaseInfo.append(" | " + data.getSubjectCat());
        }
        // Gray used to tint the label prefix of each labelled line below.
        int courseItemColor = Color.parseColor("#999999");
        if (!TextUtils.isEmpty(data.getLessonType())) {
            String courseFormStr = getString(R.string.course_arrange_course_form, data.getLessonType());
            SpannableStringBuilder style = new SpannableStringBuilder(courseFormStr);
            // The gray span covers exactly the length of the label literal, from index 0.
            style.setSpan(new ForegroundColorSpan(courseItemColor), 0, "课额形式：".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvCourseForm.setText(style);
        } else {
            tvCourseForm.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getClassFrequency())) {
            String classFrequency = getString(R.string.course_arrange_course_frequency, data.getClassFrequency());
            SpannableStringBuilder style = new SpannableStringBuilder(classFrequency);
            // Here the gray span is a fixed range covering the first six characters of the
            // formatted string.
            style.setSpan(new ForegroundColorSpan(courseItemColor), 0, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvCourseFrequency.setText(style);
        } else {
            tvCourseFrequency.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getPoint())) {
            String knowledgePoints = getString(R.string.course_arrange_knowledge_points, data.getPoint());
            SpannableStringBuilder style = new SpannableStringBuilder(knowledgePoints);
            style.setSpan(new ForegroundColorSpan(courseItemColor), 0, "知识点：".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvKnowledgePoints.setText(style);
        } else {
            tvKnowledgePoints.setVisibility(View.GONE);
        }


        //学生信息
        tvStudentName.setText(data.getStudentName());

        if (TextUtils.isEmpty(data.getStuSchool())) {
            rtvStudentSchool.setVisibility(View.GONE);
        } else {
            rtvStudentSchool.setText(data.getStuSchool());
        }
        if (TextUtils.isEmpty(data.getArea())) {
            rtvArea.setVisibility(View.GONE);
        } else {
            rtvArea.setText(data.getArea());
        }
        if (TextUtils.isEmpty(data.getGrade())) {
            rtvGrade.setVisibility(View.GONE);
        } else {
            rtvGrade.setText(data.getGrade());
        }
        if (!TextUtils.isEmpty(data.getAchievement())) {
            String studentScore = getString(R.string.course_arrange_student_score, data.getAchievement());
            SpannableStringBuilder style = new SpannableStringBuilder(studentScore);
            // Fixed five-character gray prefix, and the voluntary-school line below uses the same
            // range.
            style.setSpan(new ForegroundColorSpan(courseItemColor), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvStudentScore.setText(style);
        } else {
            tvStudentScore.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getVoluntarySchool())) {
            String voluntarySchool = getString(R.string.course_arrange_voluntary_school, data.getVoluntarySchool());
            SpannableStringBuilder style = new SpannableStringBuilder(voluntarySchool);
            style.setSpan(new ForegroundColorSpan(courseItemColor), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvVoluntarySchool.setText(style);
        } else {
            tvVoluntarySchool.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getLearningAttitudeStr())) {
            String learningAttitude = getString(R.string.course_arrange_learning_attitude, data.getLearningAttitudeStr());
            SpannableStringBuilder style = new SpannableStringBuilder(learningAttitude);
            style.setSpan(new ForegroundColorSpan(courseItemColor), 0, "学习态度：".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvLearningAttitude.setText(style);
        } else {
            tvLearningAttitude.setVisibility(View.GONE);
        }
        // A null or empty mistakes list hides the whole section; otherwise the list replaces the
        // adapter's data.
        if (data.getErrorSubject() != null && data.getErrorSubject().size() != 0) {
            mistakesAdapter.setNewData(data.getErrorSubject());
        } else {
            llError.setVisibility(View.GONE);
        }

        //学生性别
        if (data.getStudentGender() == 1) {
            tvStudentName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.gender_man), null);
        } else if (data.getStudentGender() == 2) {
            tvStudentName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.gender_women), null);
        }

        // Runs only after every section is filled, so the overlay covers the screen while it is
        // built.
        hideLoading();
    }


    /**
     * Forwards to the presenter's onRetry; initData also calls this once, right after loadDetail.
     */
    @Override
    public void retryLoad(boolean pullToRefresh) {
        ((ArrangingCoursePresenter) presenter).onRetry();
    }

    /**
     * 初始化
     **/
    @Override
    public void initView() {
        // An empty toolbar title leaves textViewTitle as the only title shown.
        toolbar.setTitle("");
        textViewTitle.setText("课程详情");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //错题本科目
        rvErrSubject.setLayoutManager(new GridLayoutManager(this, 2));
        // Two-column grid; the adapter starts with null data and is filled later by setNewData in
        // showCourseDetail.
        mistakesAdapter = new MistakesAdapter(R.layout.item_mistakes_list, null);
        rvErrSubject.setAdapter(mistakesAdapter);
    }

    @Override
    public void initListener() {
        tvRefuse.setOnClickListener(this);
        tvAccept.setOnClickListener(this);
        // Only the clicked position is passed; the presenter decides what the item opens.
        mistakesAdapter.setOnItemClickListener((adapter, view, position) -> ((ArrangingCoursePresenter) presenter).onItemClick(position));
        // The toolbar's up arrow takes the same presenter path as the hardware back key in
        // onKeyDown.
        toolbar.setNavigationOnClickListener(view -> ((ArrangingCoursePresenter) presenter).onBackPressed(this));
    }


    /**
     * updateShow draws the remaining time at once, and start begins ticking. The end listener is
     * set again on each call and notifies the presenter through onCountdownEnd.
     */
    private void startCountdown(long time) {
        cdvRemainingTime.updateShow(time);
        cdvRemainingTime.start(time);
        cdvRemainingTime.setOnCountdownEndListener(countdownView -> ((ArrangingCoursePresenter) presenter).onCountdownEnd());
    }


    @Override
    public void initData() {
        // A missing extra passes -1 on to the presenter unchanged.
        int lessonId = getIntent().getIntExtra(EXTRA_LESSON_ID, -1);
        ((ArrangingCoursePresenter) presenter).loadDetail(lessonId);
        retryLoad(false);
        // Name recorded for this page through the base class.
        setPageName("智能排课-课程详情页");
    }

    @Override
    public void processClick(View view) {
        // Only the refuse and accept views are handled here; any other id is ignored.
        switch (view.getId()) {
            case R.id.tvRefuse:
                ((ArrangingCoursePresenter) presenter).onRefuseClick();
                break;
            case R.id.tvAccept:
                ((ArrangingCoursePresenter) presenter).onAcceptClick();
                break;
        }
    }


    @Override
    public void showTimePicker(long startTime, long endTime) {
        // Analytics event logged on every request, including ones rejected just below.
        EventTracker.onEvent(this, "1_znpk_xq_jz_msq");
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.setTimeInMillis(startTime);
        endDate.setTimeInMillis(endTime);
        // An inverted range returns without showing the picker.
        if (startDate.getTimeInMillis() > endDate.getTimeInMillis()) {
            return;
        }
        if (timePicker == null) {
            // The select callback closes the picker before handing the chosen Date to the
            // presenter.
            timePicker = new TimePickerDialog.Builder(this, (date, v) -> {
                //点击选项时回调
                timePicker.dismiss();
                ((ArrangingCoursePresenter) presenter).onTimeSelected(date);
                EventTracker.onEvent(this, "1_znpk_xq_jz_msq_qd");
            })
                    .setDate(startDate) //初始选中时间
                    .setRangeDate(startDate, endDate) //范围
                    .setLayoutRes(R.layout.layout_course_arrange_time_pick, v -> {
                        TextView tvTimerPickerSubmit = v.findViewById(R.id.tvSubmit);
                        // The custom submit button calls returnData, which in turn fires the
                        // select callback above.
                        tvTimerPickerSubmit.setOnClickListener(view -> timePicker.returnData());
                        ImageView ivClose = v.findViewById(R.id.ivClose);
                        ivClose.setOnClickListener(view -> timePicker.dismiss());
                    })
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setCyclic(true)
                    .setLabel("年", "月", "日", "时", "分", "")
                    .setTextColorCenter(ContextCompat.getColor(this, R.color.white))
                    .setItemTextSize(22)
                    .setTextColorOut(ContextCompat.getColor(this, R.color.title_text_color))
                    .setDividerColor(Color.parseColor("#BBBBBB"))
                    .setDecorView(null)
                    .setOutSideCancelable(true)
                    .build();
        } else {
            // A reused picker gets the range start as both the selection and the lower bound, and
            // the range end as the upper bound.
            timePicker.setDate(startDate, startDate, endDate);
        }
        // Shown in both cases, whether the picker was just built or reused.
        timePicker.show();
    }



    @Override
    public void showConfirmDialog(String studentName, String subject, String startCourseTime) {
        if (confirmDialog == null) {
            confirmDialog = new Dialog(this, R.style.customDialog);
            View dialogRoot = View.inflate(this, R.layout.layout_confirm_take_classes_dialog, null);
            TextView tvStudentName = dialogRoot.findViewById(R.id.textViewStudentName);
            TextView tvSubject = dialogRoot.findViewById(R.id.textViewSubject);
            TextView tvCourseTime = dialogRoot.findViewById(R.id.textViewStartCourseTime);
            Button btnCancel = dialogRoot.findViewById(R.id.btnCancel);
            Button btnConfirm = dialogRoot.findViewById(R.id.btnPositive);
            confirmDialog.setContentView(dialogRoot);

            tvStudentName.setText(MessageFormat.format("学生姓名：{0}", studentName));
            tvSubject.setText(MessageFormat.format("上课科目：{0}", subject));
            tvCourseTime.setText(MessageFormat.format("上课时间：{0}", startCourseTime));

            // Confirm closes the dialog first and then asks the presenter to take the lesson;
            // cancel only closes it.
            btnConfirm.setOnClickListener(v -> {
                confirmDialog.dismiss();
                ((ArrangingCoursePresenter) presenter).confirmTake();
                EventTracker.onEvent(this, "1_znpk_xq_qz_qdjk_qd");
            });
            btnCancel.setOnClickListener(v -> confirmDialog.dismiss());
        }
        confirmDialog.show();
        // Logged each time the dialog is shown, while the confirm event is logged only on confirm.
        EventTracker.onEvent(this, "1_znpk_xq_qz_qdjk");
    }

    @Override
    public void showRefuseDialog(RefuseListModel data) {
        // A null model or null reason list leaves any earlier dialog untouched.
        if (data == null || data.getRefuses() == null) return;
        selectedRefuse = null;
        if (refuseDialog == null) {
            refuseDialog = new Dialog(this, R.style.customDialog);
            View rootView = View.inflate(this, R.layout.layout_course_detail_refused_dialog, null);

            RecyclerView rvRefuse = rootView.findViewById(R.id.rvRefuse);
            rvRefuse.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            refuseReasonAdapter = new RefuseReasonAdapter(R.layout.item_refuse_reason);
            rvRefuse.setAdapter(refuseReasonAdapter);
            refuseReasonAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Ignores clicks whose position is outside the current data.
                if (adapter == null || adapter.getData().size() <= position) {
                    return;
                }

                RefuseListModel.RefuseModel clickedReason = refuseReasonAdapter.getData().get(position);
                // Tapping a reason of the already selected type does nothing.
                if (selectedRefuse != null && clickedReason.getType() == selectedRefuse.getType()) {
                    return;
                }
                promptView.setVisibility(View.GONE);
                if (clickedReason.getType() == REFUSE_TYPE_OTHER) {
                    reasonEditText.setVisibility(View.VISIBLE);
                } else {
                    reasonEditText.setVisibility(View.GONE);
                }

                // Selection is matched by type, not by position. Every item with the clicked type
                // is marked, and selectedRefuse ends as the last such item.
                for (RefuseListModel.RefuseModel model : refuseReasonAdapter.getData()) {
                    if (model.getType() != clickedReason.getType()) {
                        model.setSelect(false);
                    } else {
                        model.setSelect(true);
                        selectedRefuse = model;
                    }
                }
                refuseReasonAdapter.notifyDataSetChanged();

            });
            reasonEditText = rootView.findViewById(R.id.etReason);
            promptView = rootView.findViewById(R.id.tvPrompt);
            Button btnCancel = rootView.findViewById(R.id.btnCancel);
            Button btnConfirm = rootView.findViewById(R.id.btnPositive);
            // Reason text input is wrapped in MaxLengthInputFilter with 300.
            reasonEditText.setFilters(new InputFilter[]{new MaxLengthInputFilter(300)});
            btnCancel.setOnClickListener(v -> refuseDialog.dismiss());
            // Confirm with nothing selected shows the prompt and keeps the dialog open. Otherwise
            // the reason is the typed text for REFUSE_TYPE_OTHER (possibly empty) or the option's
            // value, and the dialog stays open until showLoading or onDestroy dismisses it.
            btnConfirm.setOnClickListener(v -> {
                if (selectedRefuse == null) {
                    promptView.setVisibility(View.VISIBLE);
                    return;
                }
                //拒绝原因
                String reason = selectedRefuse.getType() == REFUSE_TYPE_OTHER ? reasonEditText.getText().toString() : selectedRefuse.getValue();
                //提交原因
                ((ArrangingCoursePresenter) presenter).submitRefuse(this, selectedRefuse.getType(), reason);
            });

            refuseDialog.setContentView(rootView);
        }
        // Each opening replaces the list with the model's reasons, which carry their own select
        // flags.
        refuseReasonAdapter.setNewData(data.getRefuses());
        refuseDialog.show();
        EventTracker.onEvent(this, "1_znpk_xq_qz_jjjk");
    }

    /**
     * 展示加载效果
     */
    @Override
    public void showLoading(boolean shouldShowLoading, String msg) {
        // Acts only while the overlay is hidden, so a second call does not replace the message or
        // dismiss anything. True closes the time picker, false closes the confirm dialog, and the
        // refuse dialog closes in both cases.
        if (loadingActionView.getVisibility() == View.GONE) {
            if (shouldShowLoading) {
                if (timePicker != null) {
                    timePicker.dismiss();
                }
            } else {
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
            }
            if (refuseDialog != null) {
                refuseDialog.dismiss();
            }

            if (!TextUtils.isEmpty(msg)) {
                tvMessage.setText(msg);
            } else {
                // A null or empty msg falls back to the default loading text.
                tvMessage.setText(R.string.loading_message);
            }

            loadingActionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏加载效果
     */
    @Override
    public void hideLoading() {
        // Hides only a visible overlay, so calling it twice is harmless.
        if (loadingActionView.getVisibility() == View.VISIBLE) {
            loadingActionView.setVisibility(View.GONE);
        }
    }

    /**
     * 倒计时结束
     */
    @Override
    public void showTimeUp(boolean isOrgan) {
        // Also hides the actions and countdown. isOrgan picks the missed image and closes the
        // confirm dialog; otherwise the timeout image is shown and the time picker closes. These
        // match the expired-pending images of the full-time and non-full-time branches.
        showToast(getResources().getString(R.string.time_up));
        llBottom.setVisibility(View.GONE);
        llCountdown.setVisibility(View.GONE);
        if (isOrgan) {
            ivStatus.setBackgroundResource(R.mipmap.bg_course_detail_missed);
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
        } else {
            ivStatus.setBackgroundResource(R.mipmap.bg_course_detail_timeout);
            if (timePicker != null && timePicker.isShowing()) {
                timePicker.dismiss();
            }
        }
    }

    /**
     * 操作失败提示
     */
    @Override
    public void showError() {
        // Clears the overlay before the toast so the screen can be used again.
        hideLoading();
        showToast("操作失败,请重试");
    }

    @Override
    public void showActionResult(String msg) {
        // Every result except the exact text "拒绝成功" posts LessonMessageEvent(1). The toast then
        // shows, and the presenter handles leaving the page.
        if (!"拒绝成功".equals(msg)) {
            EventBus.getDefault().post(new LessonMessageEvent(1));
        }
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        ((ArrangingCoursePresenter) presenter).onBackPressed(this);
    }

    @Override
    public void showImageBrowse(ArrayList<ImageInfo> data, int currentPosition) {
        // The image list and start index travel under the IMAGE_INFO and CURRENT_ITEM keys;
        // overridePendingTransition(0, 0) turns off the transition animation.
        Intent intent = new Intent(this, ImageBrowseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("IMAGE_INFO", data);
        bundle.putInt("CURRENT_ITEM", currentPosition);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter, then dismisses and clears all three reusable dialogs.
        super.onDestroy();
        if (presenter != null) {
            ((ArrangingCoursePresenter) presenter).release();
        }
        if (refuseDialog != null) {
            refuseDialog.dismiss();
            refuseDialog = null;
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }

        if (timePicker != null) {
            timePicker.dismiss();
            timePicker = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through the presenter; every other key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((ArrangingCoursePresenter) presenter).onBackPressed(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
