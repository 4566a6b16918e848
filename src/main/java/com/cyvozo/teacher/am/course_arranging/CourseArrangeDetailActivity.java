package com.cyvozo.teacher.am.course_arranging;

import android.app.Dialog;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_arranging.adapter.RefuseReasonAdapter;
import com.cyvozo.teacher.am.course_arranging.presenter.CourseArrangeDetailPresenter;
import com.cyvozo.teacher.am.course_arranging.view.CourseArrangeDetailView;
import com.cyvozo.teacher.am.course_arranging.model.CourseArrangeDetailModel;
import com.cyvozo.teacher.am.course_arranging.model.FullTimeCourseArrangeDetailModel;
import com.cyvozo.teacher.am.course_arranging.model.PartTimeCourseArrangeDetailModel;
import com.cyvozo.teacher.am.course_arranging.model.RefuseListModel;
import com.cyvozo.teacher.am.model.LessonMessageEvent;
import com.cyvozo.teacher.am.util.UserManager;
import com.cyvozo.teacher.am.util.CourseNavigator;
import com.cyvozo.teacher.am.util.EventTracker;
import com.cyvozo.teacher.am.util.LengthInputFilter;
import com.cyvozo.teacher.am.widget.CustomDialog;
import com.cyvozo.teacher.am.widget.CourseTimePicker;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.shaohui.bottomdialog.BaseBottomDialog;
import me.shaohui.bottomdialog.BottomDialog;

import org.greenrobot.eventbus.EventBus;

public class CourseArrangeDetailActivity extends BaseMvpActivity<CourseArrangeDetailView, CourseArrangeDetailPresenter> implements CourseArrangeDetailView {
    public static final String EXTRA_PUSH_ID = "pushId";
    public static final String EXTRA_LESSON_MODE = "lessonMode";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cdvRemainingTime)
    CountdownView cdvRemainingTime;
    @BindView(R.id.rlCountdown)
    RelativeLayout rlCountdown;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.rlStudentFootView)
    RelativeLayout rlStudentFootView;
    @BindView(com.cyvozo.lib.thirdparty.R.id.errorView)
    TextView errorView;
    @BindView(com.cyvozo.lib.thirdparty.R.id.contentView)
    RelativeLayout contentView;
    @BindView(R.id.action_view)
    View actionView;

    @BindView(R.id.rivAvatar)
    CircleImageView rivAvatar;
    @BindView(R.id.ivGender)
    ImageView ivGender;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGradeAndCity)
    TextView tvGradeAndCity;
    @BindView(R.id.tvPurpose)
    TextView tvPurpose;
    @BindView(R.id.tvAttitude)
    TextView tvAttitude;
    @BindView(R.id.tvCharacter)
    TextView tvCharacter;
    @BindView(R.id.tvFrequency)
    TextView tvFrequency;

    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvKnowledgePoint)
    TextView tvKnowledgePoint;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.llRefuse)
    LinearLayout llRefuse;
    @BindView(R.id.tvRefuse)
    TextView tvRefuse;
    @BindView(R.id.tvAccept)
    TextView tvAccept;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.message)
    TextView tvMessage;

    private boolean isFullTime;
    private Dialog confirmDialog;
    private BaseBottomDialog refuseDialog;
    private CourseTimePicker timePickerDialog;

    RefuseReasonAdapter refuseReasonAdapter;
    RefuseListModel.RefuseModel selectedRefuse;
    TextView reasonEditText;
    TextView promptView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_arringe_detail;
    }

    @Override
    public void initData() {
        // pushId is -1 and lessonMode is 1 when the extras are missing.
        long pushId = getIntent().getLongExtra(EXTRA_PUSH_ID, -1);
        int lessonMode = getIntent().getIntExtra(EXTRA_LESSON_MODE, 1);

        // The user type fixed here decides which model subclass, labels and status images are used
        // for the rest of the screen.
        isFullTime = UserManager.getUser().getFullTime();

        presenter.init(pushId, lessonMode, isFullTime);
        presenter.loadDetail();

        // The course-type row is shown only for lesson mode 2.
        if (lessonMode != 2) {
            tvType.setVisibility(View.GONE);
        } else {
            setLabelText("课程类型：", "测评课1V2", tvType);
        }

        // Part-time users get no refuse button, only the accept action.
        if (!isFullTime) {
            llRefuse.setVisibility(View.GONE);
        }

        setPageName("智能排课-课程详情页");
    }

    @Override
    public void initListener() {
        tvRefuse.setOnClickListener(this);
        tvAccept.setOnClickListener(this);
        errorView.setOnClickListener(this);

        toolbar.setNavigationOnClickListener(v -> presenter.goBack(CourseArrangeDetailActivity.this));
    }

    /**
     * The back key goes through the presenter, the same path as the toolbar arrow, and is consumed
     * here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.goBack(CourseArrangeDetailActivity.this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText("课程详情");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.tvRefuse:
                presenter.loadRefuseReasons();
                break;

            case R.id.tvAccept:
                presenter.accept();
                break;

            case com.cyvozo.lib.thirdparty.R.id.errorView:
                presenter.loadDetail();
                break;
        }
    }

    @NonNull
    @Override
    public CourseArrangeDetailPresenter createPresenter() {
        return new CourseArrangeDetailPresenter();
    }

    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed before the activity goes away so no dialog window outlives
        // it.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        if (refuseDialog != null) {
            refuseDialog.dismiss();
        }
        if (timePickerDialog != null) {
            timePickerDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onAcceptSuccess() {
        // The event is posted before leaving, so EventBus subscribers hear about the accepted
        // course.
        EventBus.getDefault().post(new LessonMessageEvent(1));
        Toast.makeText(this, "接课成功", Toast.LENGTH_LONG).show();
        presenter.goBack(this);
    }

    @Override
    public void onRobSuccess() {
        EventBus.getDefault().post(new LessonMessageEvent(1));
        Toast.makeText(this, "抢课成功", Toast.LENGTH_LONG).show();
        presenter.goBack(this);
    }

    @Override
    public void onRefuseSuccess(CourseArrangeDetailModel courseArrangeDetailModel) {
        // The model returned by the refuse call is rebound, so the refused state and its image
        // appear behind the result dialog.
        bindCourseInfo(courseArrangeDetailModel);
        // When the result dialog is shown, the toast and goBack are skipped. The dialog's own
        // buttons handle leaving.
        if (!showRefuseResultDialog()) {
            Toast.makeText(this, "拒绝成功", Toast.LENGTH_LONG).show();
            presenter.goBack(this);
        }
    }

    @Override
    public void onActionFailed() {
        hideActionView();
        showToast("操作失败,请重试");
    }

    /**
     * Nothing changes while the overlay is already visible, including the message. The confirm and
     * refuse dialogs are dismissed so they do not sit above the loading overlay.
     */
    @Override
    public void showLoading(String message) {
        if (actionView.getVisibility() == View.GONE) {
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
            if (refuseDialog != null) {
                refuseDialog.dismiss();
            }
            if (!TextUtils.isEmpty(message)) {
                tvMessage.setText(message);
            } else {
                tvMessage.setText(R.string.loading_message);
            }
            actionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideActionView() {
        if (actionView.getVisibility() == View.VISIBLE) {
            actionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void timeout() {
        showToast(getResources().getString(R.string.time_up));
        // 超时
        llBottom.setVisibility(View.GONE);
        rlCountdown.setVisibility(View.GONE);
        rlStudentFootView.setVisibility(View.GONE);
        // This matches bindCourseInfo for an expired pending course: full-time shows the missed
        // image and part-time the timeout image.
        ivStatus.setBackgroundResource(isFullTime ? R.mipmap.bg_course_detail_missed : R.mipmap.bg_course_detail_timeout);

        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public void showLoadError(String message, boolean reTry) {
        hideActionView();
        // The retry view is shown only when reTry is set. A click on it reloads the detail. A null
        // message shows no toast.
        if (reTry) {
            errorView.setVisibility(View.VISIBLE);
        }
        if (message != null) {
            showToast(message);
        }
    }

    private void bindStudentInfo(CourseArrangeDetailModel courseArrangeDetailModel) {
        String studentGender, studentGrade, studentCity, studentAttitude, classFrequency;
        int lessonMode;
        if (isFullTime) {
            // Both bind methods cast by isFullTime, so the presenter must deliver the model
            // subclass that matches the current user type.
            FullTimeCourseArrangeDetailModel model = (FullTimeCourseArrangeDetailModel) courseArrangeDetailModel;
            studentGender = model.getStudentGender();
            studentGrade = model.getStudentGrade();
            studentCity = model.getStudentLocation();
            studentAttitude = model.getStudentAttitude();
            classFrequency = model.getLessonFrequency();
            lessonMode = model.getLessonMode();
        } else {
            PartTimeCourseArrangeDetailModel model = (PartTimeCourseArrangeDetailModel) courseArrangeDetailModel;
            // Gender code 1 maps to "男". Any other value maps to "女".
            studentGender =  model.getStudentGender() == 1 ? "男" : "女";
            studentGrade = model.getGrade();
            studentCity = model.getArea();
            studentAttitude = model.getLearningAttitudeStr();
            classFrequency = model.getClassFrequency();
            // Part-time is fixed to mode 1, so the student footer below is never shown for
            // part-time users.
            lessonMode = 1;
        }

        GlideImageLoader.loadSmart(this, courseArrangeDetailModel.getStudentAvatar(),
                rivAvatar, R.mipmap.default_head_image, R.mipmap.default_head_image);
        // Anything other than exactly "男", including null, shows the women icon.
        ivGender.setBackgroundResource("男"
                .equals(studentGender) ? R.mipmap.gender_man : R.mipmap.gender_women);
        tvName.setText(courseArrangeDetailModel.getStudentName());

        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(studentGrade)) {
            builder.append(studentGrade);
        }
        if (!TextUtils.isEmpty(studentCity)) {
            // The separator is added only when both parts exist. "grade" plus "city" gives "grade
            // ·  city", and a lone city shows on its own.
            if (builder.length() > 0) {
                builder.append(" ·  ");
            }
            builder.append(studentCity);
        }
        tvGradeAndCity.setText(builder.toString());
        builder.setLength(0);

        setLabelText("学习目的：", courseArrangeDetailModel.getStudentTarget(), tvPurpose);
        setLabelText("学习态度：", studentAttitude, tvAttitude);
        setLabelText("学生性格：", courseArrangeDetailModel.getStudentCharacter(), tvCharacter);
        setLabelText("正式课频率：", classFrequency, tvFrequency);

        // The footer appears only for full-time 1v2 courses (mode 2) in status 0 or 1.
        if (isFullTime && lessonMode == 2) {
            rlStudentFootView.setVisibility(View.VISIBLE);
            if (courseArrangeDetailModel.getStatus() == 0) {
                tvTips.setText("接课后即开始为你匹配其他学生，匹配成功后将消息通知您");
            } else if (courseArrangeDetailModel.getStatus() == 1) {
                tvTips.setText("匹配成功后新学生将自动加入本节课");
            } else {
                rlStudentFootView.setVisibility(View.GONE);
            }
        } else {
            rlStudentFootView.setVisibility(View.GONE);
        }
    }

    private void bindCourseInfo(CourseArrangeDetailModel courseArrangeDetailModel) {
        long countdownMillis = 0;
        // 0 means no status image: the course is still open and the countdown is shown
        int status = 0;

        String timeTip = "期望时间：";
        String timeText;
        String version = "";
        String versionKeyTip = "教材版本：";
        String kp = null;

        if (isFullTime) {
            FullTimeCourseArrangeDetailModel model = (FullTimeCourseArrangeDetailModel) courseArrangeDetailModel;
            // This is negative once the deadline has passed, and case 0 below then treats the
            // course as missed.
            countdownMillis = model.getAgreeDeadLine() - System.currentTimeMillis();

            String[] start = DateUtils.formatMillis(model.getLessonStart(), new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA)).split(" ");
            String[] end = DateUtils.formatMillis(model.getLessonEnd(), new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA)).split(" ");
            if (start.length == 2 && end.length == 2) {
                if (start[0].equals(end[0])) {
                    // On the same day this gives "yyyy.MM.dd  HH:mm-HH:mm". substring(0, 5) keeps
                    // "HH:mm" and drops any seconds.
                    timeText = start[0] + "  " + start[1].substring(0, 5) + "-" + end[1].substring(0, 5);
                } else {
                    // Across days, the end date drops its first 5 chars ("yyyy."), giving
                    // "yyyy.MM.dd HH:mm - MM.dd HH:mm".
                    timeText = start[0] + " " + start[1].substring(0, 5) + " - " + end[0].substring(5) + " " + end[1].substring(0, 5);
                }
            } else {
                timeText = null;
            }

            if (!TextUtils.isEmpty(model.getStudentGrade())) {
                version = model.getStudentGrade();
            }
            if (!TextUtils.isEmpty(model.getBookVersionName())) {
                // With both fields set, this gives "grade · book version". With one field, that
                // one appears alone.
                if (!TextUtils.isEmpty(version)) {
                    version += " · ";
                }
                version += model.getBookVersionName();
            }
            kp = model.getKnowledgePointName();

            switch (courseArrangeDetailModel.getStatus()) {
                case 0:
                    if (countdownMillis <= 0) {
                        // Marking the model as status 3 lets later readers of getStatus, such as
                        // the student footer, treat a pending course whose deadline has passed as
                        // closed.
                        courseArrangeDetailModel.setStatus(3);
                        status = R.mipmap.bg_course_detail_missed;
                    }
                    break;

                case 1:
                    timeTip = "上课时间：";
                    status = R.mipmap.bg_course_detail_pick_success;
                    break;

                case 3:
                    status = R.mipmap.bg_course_detail_missed;
                    break;

                case 4:
                    status = R.mipmap.bg_course_detail_cancel;
                    break;

                case 2:
                    status = R.mipmap.bg_course_detail_refused;
                    break;
            }
        } else {
            PartTimeCourseArrangeDetailModel model = (PartTimeCourseArrangeDetailModel) courseArrangeDetailModel;
            // If parsing fails, countdownMillis keeps its initial 0, so a pending course is
            // treated as expired.
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                Date dateNow = new Date(System.currentTimeMillis());
                Date date = format.parse(model.getEndTime());
                countdownMillis = date.getTime() - dateNow.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String[] start = null;
            String[] end = null;
            // A part-time course in status 1 takes its times from getLessonStart/getLessonEnd.
            // Every other status uses getLessonStartTime/getLessonEndTime.
            if (courseArrangeDetailModel.getStatus() == 1) {
                if (model.getLessonStart() != null && model.getLessonEnd() != null) {
                    // Dashes become dots so part-time times match the full-time "yyyy.MM.dd HH:mm"
                    // layout. Index 0 of the split holds the date and index 1 the time.
                    start = model.getLessonStart().replaceAll("-", ".").split(" ");
                    end = model.getLessonEnd().replaceAll("-", ".").split(" ");
                }
            } else {
                if (model.getLessonStartTime() != null && model.getLessonEndTime() != null) {
                    start = model.getLessonStartTime().replaceAll("-", ".").split(" ");
                    end = model.getLessonEndTime().replaceAll("-", ".").split(" ");
                }
            }

            if (start != null && start.length == 2 && end.length == 2) {
                if (start[0].equals(end[0])) {
                    timeText = start[0] + "  " + start[1].substring(0, 5) + "-" + end[1].substring(0, 5);
                } else {
                    timeText = start[0] + " " + start[1].substring(0, 5) + " - " + end[0].substring(5) + " " + end[1].substring(0, 5);
                }
            } else {
                timeText = null;
            }

            kp = model.getPoint();

            if (!TextUtils.isEmpty(model.getGrade())) {
                version = model.getGrade();
            }
            if (!TextUtils.isEmpty(model.getBookType())) {
                if (!TextUtils.isEmpty(version)) {
                    version += " · ";
                }
                version += model.getBookType();
            }
            switch (courseArrangeDetailModel.getStatus()) {
                case 0:
                    if (countdownMillis <= 0) {
                        // A pending course past its end time is stored as status 3 and shows the
                        // timeout image. If the end time failed to parse, countdownMillis stays 0,
                        // so it lands here too.
                        courseArrangeDetailModel.setStatus(3);
                        status = R.mipmap.bg_course_detail_timeout;
                    }
                    break;

                case 1:
                    timeTip = "上课时间：";
                    status = R.mipmap.bg_course_detail_rob_success;
                    break;

                case 8:
                    status = R.mipmap.bg_course_detail_failed;
                    break;

                case 4:
                    status = R.mipmap.bg_course_detail_cancel;
                    break;

                case 3:
                    status = R.mipmap.bg_course_detail_timeout;
                    break;

            }
        }

        // Server statuses not listed in the switch leave status at 0, so they show the countdown
        // and the accept button like a pending course.
        if (status != 0) {
            ivStatus.setBackgroundResource(status);
            llBottom.setVisibility(View.GONE);
            rlCountdown.setVisibility(View.GONE);
        } else {
            rlCountdown.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            tvAccept.setText(isFullTime ? "立即接课" : "马上抢");
            tvTitle.setText(isFullTime ? "待接课" : "待抢课");

            startCountdown(countdownMillis);
        }

        setLabelText(versionKeyTip, version, tvVersion);
        setLabelText("课程内容：", kp, tvKnowledgePoint);
        setLabelText(timeTip, timeText, tvTime);
    }

    @Override
    public void showDetail(CourseArrangeDetailModel courseArrangeDetailModel) {
        // A null model returns before the content is shown and before the loading overlay is
        // hidden.
        if (courseArrangeDetailModel == null) {
            return;
        }
        contentView.setVisibility(View.VISIBLE);
        // Course info is bound before student info because bindCourseInfo may rewrite an expired
        // pending status to 3. bindStudentInfo then reads that status and hides the full-time 1v2
        // footer for an expired course.
        bindCourseInfo(courseArrangeDetailModel);
        bindStudentInfo(courseArrangeDetailModel);
        hideActionView();
    }

    /**
     * updateShow draws the starting value right away, before ticking begins. The end listener is
     * set again on each bind, replacing the previous one.
     */
    private void startCountdown(long countdownMillis) {
        cdvRemainingTime.updateShow(countdownMillis);
        cdvRemainingTime.start(countdownMillis);
        cdvRemainingTime.setOnCountdownEndListener(cv -> presenter.onCountdownEnd());
    }

    @Override
    public void showTimePicker(long min, long max) {
        EventTracker.onEvent(this, "1_znpk_xq_jz_msq");
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(min);
        endCalendar.setTimeInMillis(max);
        // When min is later than max, no picker is shown.
        if (startCalendar.getTimeInMillis() > endCalendar.getTimeInMillis()) {
            return;
        }

        // The picker is built once. Later calls only reset its date and range, and the initial
        // date is always min.
        if (timePickerDialog == null) {
            timePickerDialog = new CourseTimePicker.Builder(this, (date, v) -> {
                // The picker is dismissed before the presenter gets the selected date.
                timePickerDialog.dismiss();
                presenter.onTimeSelected(date);
                EventTracker.onEvent(this, "1_znpk_xq_jz_msq_qd");
            })
                    .setDate(startCalendar)
                    .setRangeDate(startCalendar, endCalendar)
                    .setLayoutRes(R.layout.layout_course_arrange_time_pick, v -> {
                        TextView tvSubmit = v.findViewById(R.id.tvSubmit);
                        tvSubmit.setOnClickListener(_v -> timePickerDialog.returnData());
                        ImageView ivClose = v.findViewById(R.id.ivClose);
                        ivClose.setOnClickListener(_v -> timePickerDialog.dismiss());
                    })
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setCenterLabel(true)
                    .setLabel("年", "月", "日", "时", "分", "")
                    .setBgColor(ContextCompat.getColor(this, R.color.white))
                    .setContentTextSize(22)
                    .setCenterTextColor(ContextCompat.getColor(this, R.color.title_text_color))
                    .setOuterTextColor(Color.parseColor("#BBBBBB"))
                    .setDecorView((ViewGroup) null)
                    .setDialogMode(true)
                    .build();
        } else {
            timePickerDialog.setDateAndRange(startCalendar, startCalendar, endCalendar);
        }

        timePickerDialog.show();
    }

    @Override
    public void showConfirmTakeDialog(String startTime, boolean isTripleTry) {
        // The dialog view and its listeners are built on the first call only. Later calls show the
        // same dialog again.
        if (confirmDialog == null) {
            confirmDialog = new Dialog(this, R.style.customDialog);
            View view = View.inflate(this, R.layout.layout_confirm_take_classes_dialog, null);
            TextView beginTimeTextView = view.findViewById(R.id.textViewStartCourseTime);
            Button btnCancel = view.findViewById(R.id.btnCancel);
            Button btnPositive = view.findViewById(R.id.btnPositive);
            confirmDialog.setContentView(view);

            beginTimeTextView.setText(MessageFormat.format("上课时间：{0}", startTime));
            btnPositive.setOnClickListener(v -> {
                confirmDialog.dismiss();
                presenter.confirmTakeClass();
                EventTracker.onEvent(CourseArrangeDetailActivity.this, "1_znpk_xq_qz_qdjk_qd",
                        isTripleTry ? "1v2测评课" : "1v1测评课");
            });
            btnCancel.setOnClickListener(v -> confirmDialog.dismiss());
        }
        confirmDialog.show();
        EventTracker.onEvent(this, "1_znpk_xq_qz_qdjk",
                isTripleTry ? "1v2测评课" : "1v1测评课");
    }

    @Override
    public void showRefuseDialog(RefuseListModel model,boolean isTripleTry) {
        if (model != null && model.getRefuses() != null) {
            // The previous choice is cleared on each open, but the adapter items keep their select
            // flags from the last open until setNewData replaces the list.
            selectedRefuse = null;

            // The dialog and adapter are created once and reused on later opens. The view listener
            // runs when the dialog view is created, after refuseReasonAdapter below has been
            // assigned, so the RecyclerView gets a non-null adapter.
            if (refuseDialog == null) {
                refuseDialog = BottomDialog.create(getSupportFragmentManager())
                        .setViewListener(view -> {
                            RecyclerView rvRefuse = view.findViewById(R.id.rvRefuse);
                            rvRefuse.setLayoutManager(new LinearLayoutManager(CourseArrangeDetailActivity.this, RecyclerView.VERTICAL, false));
                            rvRefuse.setAdapter(refuseReasonAdapter);
                            reasonEditText = view.findViewById(R.id.etReason);
                            promptView = view.findViewById(R.id.tvPrompt);

                            TextView cancelTextView = view.findViewById(R.id.tvCancel);
                            TextView confirmButton = view.findViewById(R.id.tvPositive);
                            // The typed reason is limited by LengthInputFilter(300).
                            InputFilter[] filters = {new LengthInputFilter(300)};
                            reasonEditText.setFilters(filters);

                            cancelTextView.setOnClickListener(v -> refuseDialog.dismiss());

                            confirmButton.setOnClickListener(v -> {
                                // With no reason chosen, the prompt appears and the dialog stays
                                // open.
                                if (selectedRefuse == null) {
                                    promptView.setVisibility(View.VISIBLE);
                                    return;
                                }
                                String reason;
                                // Only code "OTHER" sends the typed text, which may be empty.
                                // Every other reason sends its fixed value.
                                if ("OTHER".equals(selectedRefuse.getCode())) {
                                    reason = reasonEditText.getText().toString();
                                } else {
                                    reason = selectedRefuse.getValue();
                                }
                                presenter.refuse(selectedRefuse.getType(), reason);
                                refuseDialog.dismiss();

                                HashMap<String, String> eventData = new HashMap<>();
                                // Tracking always records the reason's value, even when typed text
                                // was sent.
                                eventData.put("refusereason", selectedRefuse.getValue());
                                EventTracker.onEvent(CourseArrangeDetailActivity.this, "refuseclass_clickrefuse", eventData);
                            });
                        })
                        .setLayoutRes(R.layout.layout_course_detail_refused_dialog);
                refuseReasonAdapter = new RefuseReasonAdapter(R.layout.item_refuse_reason);
                refuseReasonAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // Positions outside the current data are ignored.
                    if (adapter != null && adapter.getData().size() > position) {
                        RefuseListModel.RefuseModel item = refuseReasonAdapter.getData().get(position);
                        // Tapping the already selected type changes nothing. Selection is matched
                        // by type, so every item sharing that type is marked, and the last one
                        // becomes selectedRefuse.
                        if (selectedRefuse != null && item.getType() == selectedRefuse.getType()) {
                            return;
                        }
                        promptView.setVisibility(View.GONE);
                        List<RefuseListModel.RefuseModel> data = refuseReasonAdapter.getData();
                        for (RefuseListModel.RefuseModel datum : data) {
                            if (datum.getType() != item.getType()) {
                                datum.setSelect(false);
                            } else {
                                datum.setSelect(true);
                                selectedRefuse = datum;
                            }
                        }
                        if ("OTHER".equals(selectedRefuse.getCode())) {
                            reasonEditText.setVisibility(View.VISIBLE);
                        } else {
                            reasonEditText.setVisibility(View.GONE);
                        }
                        refuseReasonAdapter.notifyDataSetChanged();
                    }
                });
            }
            // Each open replaces the list with the reasons just loaded.
            refuseReasonAdapter.setNewData(model.getRefuses());
            refuseDialog.show(getSupportFragmentManager());
            EventTracker.onEvent(this, "1_znpk_xq_qz_jjjk",
                    isTripleTry ? "1v2测评课" : "1v1测评课");
        }
    }

    /**
     * Returns true only when the chosen reason carries a page. The dialog then owns leaving the
     * screen, either by navigating to that page or by going back on close.
     */
    private boolean showRefuseResultDialog() {
        if (selectedRefuse == null || selectedRefuse.getPage() == null) {
            return false;
        }
        CustomDialog dialog = new CustomDialog(this);
        dialog.setMarginTop(50);
        dialog.titleView.setVisibility(View.VISIBLE);
        dialog.titleView.setTextSize(16f);
        dialog.titleView.setText("拒课成功");
        dialog.titleView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_refuse_success, 0, 0);
        dialog.titleView.setCompoundDrawablePadding(ScreenUtils2.dpToPx(this, 5f));
        dialog.messageView.setText(selectedRefuse.getExtendValue());
        dialog.messageView.setTextColor(Color.parseColor("#999999"));
        dialog.messageView.setTextSize(12f);
        dialog.setCloseText("关闭");
        dialog.setConfirmText("去设置");
        dialog.setConfirmListener(v -> {
            // Clicks that arrive while the activity is finishing are ignored.
            if (!isFinishing() && selectedRefuse != null) {
                String page = selectedRefuse.getPage();
                dialog.dismiss();

                HashMap<String, String> eventData = new HashMap<>();
                String event = null;
                // Pages other than the three listed skip tracking but are still opened by
                // CourseNavigator.
                switch (page) {
                    case "COURSE_SETTING":
                        event = "接课设置页";
                        break;

                    case "FREE_TIME":
                        event = "空闲时间页";
                        break;

                    case "OPEN_LESSON":
                        event = "开课页";
                        break;
                }
                if (event != null) {
                    eventData.put("page", event);
                    EventTracker.onEvent(this, "refusepopup_setup", eventData);
                }

                CourseNavigator.open(CourseArrangeDetailActivity.this, page, actionView);
            }
        });
        dialog.setCloseListener(v -> {
            if (!isFinishing()) {
                dialog.dismiss();
                presenter.goBack(CourseArrangeDetailActivity.this);
            }
        });
        dialog.show();
        return true;
    }

    /**
     * 设置标签和值，如果值为空则隐藏标签
     */
    private void setLabelText(String labelText, String valueText, TextView target) {
        if (TextUtils.isEmpty(valueText)) {
            target.setVisibility(View.GONE);
        } else {
            int labelColor = Color.parseColor("#999999");
            int valueColor = Color.parseColor("#333333");
            SpannableStringBuilder builder = new SpannableStringBuilder(labelText + valueText);
            builder.setSpan(new ForegroundColorSpan(labelColor), 0, labelText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // For label "学习目的：" (5 chars) and a 4-char value, the grey span covers 0–5 and the
            // dark span covers 5–9.
            builder.setSpan(new ForegroundColorSpan(valueColor), labelText.length(), labelText.length() + valueText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            target.setText(builder);
        }
    }

}
