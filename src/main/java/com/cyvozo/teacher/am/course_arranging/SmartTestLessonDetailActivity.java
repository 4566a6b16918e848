/*
 * Shows one offered test lesson to a teacher and lets them accept or grab it, or decline it with a
 * reason. initData reads the push id and lesson mode from the intent and the full-time flag from
 * the session, hands them to CourseDetailPresenter and asks it to load the detail. The
 * SmartTestLessonView callbacks then render the result: showGrabResult binds the header and
 * student panel, showRefuseList opens the decline sheet, and showLessonDetail follows a decline.
 * The fullTime field decides whether the presenter's lesson model is cast to the full-time or the
 * part-time model throughout. actionView doubles as the error and loading overlay, and back
 * navigation always ends through presenter.finishWithResult.
 */
package com.cyvozo.teacher.am.course_arranging;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.lib.common.loading.ActionLoading;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_arranging.adapter.RefuseReasonAdapter;
import com.cyvozo.teacher.am.course_arranging.model.RefuseListModel;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonFullTimeModel;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonModel;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonPartTimeModel;
import com.cyvozo.teacher.am.course_arranging.presenter.CourseDetailPresenter;
import com.cyvozo.teacher.am.course_arranging.view.SmartTestLessonView;
import com.cyvozo.teacher.am.model.LessonMessageEvent;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.LengthLimitFilter;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.CustomDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.Unit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;

import me.shaohui.bottomdialog.BaseBottomDialog;
import me.shaohui.bottomdialog.BottomDialog;

/**
 * The same actionView returned as the action-loading view is the overlay that showError fills with
 * a message and onRefresh hides.
 */
public class SmartTestLessonDetailActivity extends BaseMvpActivity<SmartTestLessonView, CourseDetailPresenter>
        implements SmartTestLessonView, ActionLoading {
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.cdvRemainingTime)
    CountdownView cdvRemainingTime;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvKnowledgePoint)
    TextView tvKnowledgePoint;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvType)
    TextView tvType;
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
    @BindView(R.id.tvRefuse)
    TextView tvRefuse;
    @BindView(R.id.rlCountdown)
    RelativeLayout rlCountdown;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.cyvozo.lib.thirdparty.R.id.errorView)
    TextView errorView;
    @BindView(com.cyvozo.lib.thirdparty.R.id.contentView)
    RelativeLayout contentView;
    @BindView(R.id.action_view)
    View actionView;
    @BindView(R.id.rlStudentFootView)
    RelativeLayout rlStudentFootView;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.llRefuse)
    LinearLayout llRefuse;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.message)
    TextView tvMessage;
    @BindView(R.id.tvAccept)
    TextView tvAccept;
    public static final String EXTRA_LESSON_MODE = "lessonMode";
    public static final String EXTRA_PUSH_ID = "pushId";
    /**
     * The key under which the support library keeps fragment state in the activity bundle. It is
     * removed on both save and restore.
     */
    private static final String SAVED_FRAGMENTS_KEY = "android:support:fragments";
    /**
     * Built on the first showRefuseList call and reused afterwards. showError dismisses it when an
     * error overlay appears.
     */
    private BaseBottomDialog refuseDialog;
    RefuseReasonAdapter refuseReasonAdapter;
    /**
     * Cleared each time the refuse list is shown and set by the list's item clicks. It is read by
     * the dialog's confirm button and again by showRefuseSuccessDialog after the decline
     * completes.
     */
    RefuseListModel.RefuseModel selectedRefuse;
    /**
     * Assigned only inside the dialog's view listener, so it stays null until the refuse sheet's
     * view has been created.
     */
    TextView reasonInput;
    TextView promptView;
    /**
     * Set once in initData. Every cast of the lesson model in this class relies on it matching the
     * model type the presenter holds.
     */
    private boolean fullTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_arringe_detail;
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText("课程详情");
        setSupportActionBar(toolbar);
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved fragment state is dropped and not restored
        if (savedInstanceState != null) {
            // Removing the key before super.onCreate leaves the fragment manager with no saved
            // fragments to recreate. The refuse sheet is therefore only ever built by
            // showRefuseList, together with its listeners.
            savedInstanceState.remove(SAVED_FRAGMENTS_KEY);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The removal must come after super, because super is what writes the key into outState.
        outState.remove(SAVED_FRAGMENTS_KEY);
    }

    @Override
    public void initData() {
        // Missing extras fall back to -1 for the push id and 1 for the lesson mode. Both are
        // passed to the presenter unchecked.
        final long pushId = getIntent().getLongExtra(EXTRA_PUSH_ID, -1L);
        final int lessonMode = getIntent().getIntExtra(EXTRA_LESSON_MODE, 1);
        fullTime = UserSession.getCurrentUser().getFullTime();
        // init must run before loadDetail so the presenter knows which lesson to fetch and which
        // model type to build.
        presenter.init(pushId, lessonMode, fullTime);
        presenter.loadDetail();
        // Only lesson mode 2 shows the course type row. Every other mode, including the default 1,
        // hides it.
        if (lessonMode != 2) {
            tvType.setVisibility(View.GONE);
        } else {
            setColoredLabel("课程类型：", "测评课1V2", tvType);
        }
        // Part-time teachers never see the decline button.
        if (!fullTime) {
            llRefuse.setVisibility(View.GONE);
        }
        setPageName("智能排课-课程详情页");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so the default finish never runs and the presenter
            // decides how the page closes.
            presenter.finishWithResult(this);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initListener() {
        tvRefuse.setOnClickListener(this);
        tvAccept.setOnClickListener(this);
        errorView.setOnClickListener(this);
        // The toolbar's up arrow closes the page the same way as the back key.
        toolbar.setNavigationOnClickListener(view -> {
            presenter.finishWithResult(this);
        });
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.tvRefuse:
                // This only requests the list. The sheet opens in showRefuseList once the
                // presenter delivers it.
                presenter.loadRefuseList();

                break;
            case R.id.tvAccept:
                // Clicks before the detail has loaded are ignored.
                if (presenter.getLessonModel() == null)
                    return;
                // A part-time model is grabbed. Anything else is cast to the full-time model and
                // accepted without a further type check.
                if (presenter.getLessonModel() instanceof SmartTestLessonPartTimeModel) {
                    EventStatisticUtils.onEvent(this, "1_znpk_xq_jz_msq");
                    ((SmartTestLessonPartTimeModel) presenter.getLessonModel()).grabLesson(this, this,
                            this::onGrabSuccess, this::onGrabFailure);

                } else {
                    ((SmartTestLessonFullTimeModel) presenter.getLessonModel()).acceptLesson(this, this, this::onAcceptSuccess, this::onAcceptFailure);
                    // A lesson mode of 2 gets the 1v2 label. A null or any other value gets the
                    // 1v1 label.
                    Integer lessonMode = ((SmartTestLessonFullTimeModel) presenter.getLessonModel()).getLessonMode();
                    EventStatisticUtils.onEventWithLabel(this,"1_znpk_xq_qz_qdjk",
                            lessonMode != null && lessonMode == 2 ? "1v2测评课" : "1v1测评课");

                }
                break;
            case com.cyvozo.lib.thirdparty.R.id.errorView:
                // Tapping the error view retries the detail load.
                presenter.loadDetail();
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String error) {
        // This only acts while the overlay is hidden, so a second error keeps the first message. A
        // null or empty error shows the generic loading_message string instead.
        if (actionView.getVisibility() == View.GONE) {
            if (refuseDialog != null) {
                // The state-loss variant lets the dismissal succeed even if the activity has
                // already saved its state.
                refuseDialog.dismissAllowingStateLoss();
            }
            if (!TextUtils.isEmpty(error)) {
                tvMessage.setText(error);
            } else {
                tvMessage.setText(R.string.loading_message);
            }
            actionView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }

    @Override
    public void showRefuseList(RefuseListModel model, boolean twoVsTwo) {
        // A null model or null refuse list is ignored, and no sheet is shown.
        if (model != null && model.getRefuses() != null) {
            selectedRefuse = null;
            if (refuseDialog == null) {
                // The view listener runs later, when the sheet's view is created on show. That is
                // why it can read refuseReasonAdapter, which is only assigned after this builder
                // chain.
                refuseDialog = BottomDialog.create(getSupportFragmentManager())
                        .setViewListener(view -> {
                            RecyclerView recyclerView = view.findViewById(R.id.rvRefuse);
                            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                            recyclerView.setAdapter(refuseReasonAdapter);
                            reasonInput = view.findViewById(R.id.etReason);
                            promptView = view.findViewById(R.id.tvPrompt);
                            TextView cancel = view.findViewById(R.id.tvCancel);
                            TextView positive = view.findViewById(R.id.tvPositive);
                            // The free-text reason is capped at 300 characters through
                            // LengthLimitFilter.
                            reasonInput.setFilters(new InputFilter[]{new LengthLimitFilter(300)});
                            cancel.setOnClickListener(v -> refuseDialog.dismiss());
                            positive.setOnClickListener(v -> {
                                // Confirming with nothing selected shows the prompt and keeps the
                                // sheet open.
                                if (selectedRefuse == null) {
                                    promptView.setVisibility(View.VISIBLE);
                                    return;
                                }
                                // The "OTHER" code sends the typed text, which may be empty. Every
                                // other code sends the item's own value.
                                String reason = "OTHER".equals(selectedRefuse.getCode()) ? reasonInput.getText().toString() : selectedRefuse.getValue();
                                presenter.declineLesson(selectedRefuse.getType(), reason);
                                refuseDialog.dismiss();
                                HashMap<String, String> refuseReason = new HashMap<>();
                                // The statistics map records the item's value even when the typed
                                // text was what got sent.
                                refuseReason.put("refusereason",selectedRefuse.getValue());
                                EventStatisticUtils.onEventWithMap(this,"refuseclass_clickrefuse",refuseReason);

                            });
                        }).setLayoutRes(R.layout.layout_course_detail_refused_dialog);
                refuseReasonAdapter = new RefuseReasonAdapter(R.layout.item_refuse_reason);
                refuseReasonAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // Guards against a position that no longer exists in the adapter's data.
                    if (adapter == null || adapter.getData().size() <= position)
                        return;
                    RefuseListModel.RefuseModel item = refuseReasonAdapter.getData().get(position);
                    // Clicking the already selected type does nothing, so the prompt and input
                    // stay as they are.
                    if (selectedRefuse != null && item.getType() == selectedRefuse.getType())
                        return;
                    promptView.setVisibility(View.GONE);
                    // Selection is matched by type rather than by position. For example, with
                    // types 1, 2 and 3, clicking type 2 clears 1 and 3 and selects 2. If several
                    // items share a type, all of them are selected and the last one becomes
                    // selectedRefuse.
                    for (RefuseListModel.RefuseModel refuseModel : refuseReasonAdapter.getData()) {
                        if (refuseModel.getType() != item.getType()) {
                            refuseModel.setSelect(false);
                        } else {
                            refuseModel.setSelect(true);
                            selectedRefuse = refuseModel;
                        }
                    }
                    // selectedRefuse cannot be null here, because the loop always matches the
                    // clicked item's own type.
                    if ("OTHER".equals(selectedRefuse.getCode())) {
                        reasonInput.setVisibility(View.VISIBLE);
                    } else {
                        reasonInput.setVisibility(View.GONE);
                    }
                    // A full refresh is needed because the select flags of several rows may have
                    // changed.
                    refuseReasonAdapter.notifyDataSetChanged();
                });
            }
            refuseReasonAdapter.setNewData(model.getRefuses());
            // isAdded prevents showing the same fragment twice when the list is reloaded while the
            // sheet is open.
            if (!refuseDialog.isAdded()) {
                refuseDialog.show(getSupportFragmentManager());
            }
            EventStatisticUtils.onEventWithLabel(this, "1_znpk_xq_qz_jjjk", twoVsTwo ? "1v2测评课" : "1v1测评课");

        }
    }

    @Override
    public void showGrabResult(SmartTestLessonModel detailModel) {
        // A null detail leaves the content and the overlay as they were.
        if (detailModel == null)
            return;
        contentView.setVisibility(View.VISIBLE);
        bindLessonHeader(detailModel);
        bindStudentInfo(detailModel);
        // Hides the loading or error overlay once the content is bound.
        onRefresh();
    }

    private void bindLessonHeader(SmartTestLessonModel detailModel) {
        long howLong = 0;
        int status = detailModel.getStatus();
        String version = null;
        String point = null;
        String time = null;
        // A resId of 0 marks a lesson that is still open. Such a lesson gets the action buttons
        // and a countdown instead of a status image.
        int resId = 0;
        String title = "期望时间：";
        if (fullTime) {
            // With no agree deadline, nothing is bound at all and every label keeps its previous
            // text.
            if (((SmartTestLessonFullTimeModel) detailModel).getAgreeDeadLine() == null)
                return;
            // Milliseconds left until the deadline. The value is zero or negative once the
            // deadline has passed.
            howLong = ((SmartTestLessonFullTimeModel) detailModel).getAgreeDeadLine() - System.currentTimeMillis();
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);
            String startTime = DateUtils.formatMillis(((SmartTestLessonFullTimeModel) detailModel).getLessonStart(), format);
            String endTime = DateUtils.formatMillis(((SmartTestLessonFullTimeModel) detailModel).getLessonEnd(), format);
            if (startTime != null && endTime != null) {
                String[] startTimes = startTime.split(" ");
                String[] endTimes = endTime.split(" ");
                if (startTimes.length == 2 && endTimes.length == 2) {
                    // The split yields a date and an "HH:mm" part. A same-day lesson shows the
                    // date, two spaces, then 09:00-10:00. Across days it shows the start date and
                    // time, " - ", then the end date with its first five characters (the year and
                    // the dot) cut off by substring(5), then the end time.
                    if (startTimes[0].equals(endTimes[0]))
                        time = startTimes[0] + "  " + startTimes[1].substring(0, 5) + "-" + endTimes[1].substring(0, 5);
                    else
                        time = startTimes[0] + " " + startTimes[1].substring(0, 5) + " - " + endTimes[0].substring(5) + " " + endTimes[1].substring(0, 5);
                }
            }
            // Joins grade and book version with " · ". Either one appears alone when the other is
            // empty, and an empty result hides the row.
            String grade = "";
            if (!TextUtils.isEmpty(((SmartTestLessonFullTimeModel) detailModel).getStudentGrade())) {
                grade = ((SmartTestLessonFullTimeModel) detailModel).getStudentGrade();
            }
            if (!TextUtils.isEmpty(((SmartTestLessonFullTimeModel) detailModel).getBookVersionName())) {
                if (!TextUtils.isEmpty(grade)) {
                    grade += " · ";
                }
                grade += ((SmartTestLessonFullTimeModel) detailModel).getBookVersionName();
            }
            version = grade;
            point = ((SmartTestLessonFullTimeModel) detailModel).getKnowledgePointName();
            // Status 1 switches the time label. A status 0 lesson whose deadline has passed takes
            // the missed image. A status 0 lesson still in time, or any unlisted status, keeps
            // resId 0 and gets the countdown.
            switch (status) {
                case 0:
                    if (howLong <= 0) {
                        resId = R.mipmap.bg_course_detail_missed;
                        // Rewriting the model to status 3 means later checks, such as the footer
                        // tips in bindStudentInfo, treat the lesson as closed.
                        detailModel.setStatus(3);
                    }
                    break;
                case 1:
                    resId = R.mipmap.bg_course_detail_pick_success;
                    title = "上课时间：";
                    break;
                case 2:
                    resId = R.mipmap.bg_course_detail_refused;
                    title = "期望时间：";
                    break;
                case 3:
                    resId = R.mipmap.bg_course_detail_missed;
                    break;
                case 4:
                    resId = R.mipmap.bg_course_detail_cancel;
                    break;

            }
        } else {
            // Part-time lessons count down to the model's end time. If it fails to parse, howLong
            // stays 0, and a status 0 lesson is then shown as timed out.
            howLong = 0;
            SimpleDateFormat endTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            try {
                Date endDate = endTimeFormat.parse(((SmartTestLessonPartTimeModel) detailModel).getEndTime());
                howLong = endDate.getTime() - System.currentTimeMillis();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            point = ((SmartTestLessonPartTimeModel) detailModel).getPoint();
            String[] startTimes = null;
            String[] endTimes = null;
            // Status 1 reads the lessonStart/lessonEnd pair and every other status reads
            // lessonStartTime/lessonEndTime. Dashes become dots, so substring(5) below again drops
            // the year and its separator.
            if (detailModel.getStatus() == 1) {
                if (((SmartTestLessonPartTimeModel) detailModel).getLessonStart() != null && ((SmartTestLessonPartTimeModel) detailModel).getLessonEnd() != null) {
                    startTimes = ((SmartTestLessonPartTimeModel) detailModel).getLessonStart().replaceAll("-", ".").split(" ");
                    endTimes = ((SmartTestLessonPartTimeModel) detailModel).getLessonEnd().replaceAll("-", ".").split(" ");
                }
            } else {
                if (((SmartTestLessonPartTimeModel) detailModel).getLessonStartTime() != null && ((SmartTestLessonPartTimeModel) detailModel).getLessonEndTime() != null) {
                    startTimes = ((SmartTestLessonPartTimeModel) detailModel).getLessonStartTime().replaceAll("-", ".").split(" ");
                    endTimes = ((SmartTestLessonPartTimeModel) detailModel).getLessonEndTime().replaceAll("-", ".").split(" ");
                }
            }
            // endTimes is never null here when startTimes is, because both are assigned together.
            if (startTimes != null && startTimes.length == 2 && endTimes.length == 2) {
                if (startTimes[0].equals(endTimes[0]))
                    time = startTimes[0] + "  " + startTimes[1].substring(0, 5) + "-" + endTimes[1].substring(0, 5);
                else
                    time = startTimes[0] + " " + startTimes[1].substring(0, 5) + " - " + endTimes[0].substring(5) + " " + endTimes[1].substring(0, 5);
            }
            String grade = "";
            if (!TextUtils.isEmpty(((SmartTestLessonPartTimeModel) detailModel).getGrade())) {
                grade = ((SmartTestLessonPartTimeModel) detailModel).getGrade();
            }
            if (!TextUtils.isEmpty(((SmartTestLessonPartTimeModel) detailModel).getBookType())) {
                if (!TextUtils.isEmpty(grade)) {
                    grade += " · ";
                }
                grade += ((SmartTestLessonPartTimeModel) detailModel).getBookType();
            }
            version = grade;
            // Part-time lessons use their own images: timeout for expired or status 3, failed for
            // 8, and success for 1. Status 2 is not listed, so it keeps resId 0 and shows the
            // countdown.
            switch (status) {
                case 0:
                    if (howLong <= 0) {
                        resId = R.mipmap.bg_course_detail_timeout;
                        detailModel.setStatus(3);
                    }
                    break;
                case 3:
                    resId = R.mipmap.bg_course_detail_timeout;
                    break;
                case 4:
                    resId = R.mipmap.bg_course_detail_cancel;
                    break;
                case 8:
                    resId = R.mipmap.bg_course_detail_failed;
                    break;
                case 1:
                    resId = R.mipmap.bg_course_detail_rob_success;
                    title = "上课时间：";
                    break;

            }
        }
        // Any status image means the lesson is settled, so the buttons and countdown are hidden.
        // Otherwise both are shown with full-time or part-time wording and the timer starts.
        if (resId != 0) {
            ivStatus.setBackgroundResource(resId);
            llBottom.setVisibility(View.GONE);
            rlCountdown.setVisibility(View.GONE);
        } else {
            rlCountdown.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            tvAccept.setText(fullTime ? "立即接课" : "马上抢");
            tvTitle.setText(fullTime ? "待接课" : "待抢课");
            startCountdown(howLong);
        }
        // Each label row hides itself when its content is empty.
        setColoredLabel("教材版本：", version, tvVersion);
        setColoredLabel("课程内容：", point, tvKnowledgePoint);
        setColoredLabel(title, time, tvTime);
    }

    private void startCountdown(long howLong) {
        // updateShow draws the starting value before start begins ticking. When the countdown
        // ends, the presenter's markTimeout is called.
        cdvRemainingTime.updateShow(howLong);
        cdvRemainingTime.start(howLong);
        cdvRemainingTime.setOnCountdownEndListener(cv -> {
            presenter.markTimeout();
        });
    }

    @Override
    public void showMessage(String message, boolean finishPage) {
        // finishPage reveals the error view, which reloads the detail when tapped. A null message
        // shows no toast.
        onRefresh();
        if (finishPage)
            errorView.setVisibility(View.VISIBLE);
        if (message != null)
            showToast(message);
    }

    private void bindStudentInfo(SmartTestLessonModel detailModel) {
        String gender = "";
        String grade = "";
        String location = "";
        String attitude = "";
        String frequency = "";
        // Defaults to 1, so part-time lessons never show the matching footer.
        int lessonMode = 1;
        if (fullTime) {
            gender = ((SmartTestLessonFullTimeModel) detailModel).getStudentGender();
            grade = ((SmartTestLessonFullTimeModel) detailModel).getStudentGrade();
            location = ((SmartTestLessonFullTimeModel) detailModel).getStudentLocation();
            attitude = ((SmartTestLessonFullTimeModel) detailModel).getStudentAttitude();
            frequency = ((SmartTestLessonFullTimeModel) detailModel).getLessonFrequency();
            if (((SmartTestLessonFullTimeModel) detailModel).getLessonMode() != null)
                lessonMode = ((SmartTestLessonFullTimeModel) detailModel).getLessonMode();
        } else {
            // A gender of 1 maps to the string that the icon check below treats as male. Null or
            // any other value maps to the other string.
            gender = ((SmartTestLessonPartTimeModel) detailModel).getStudentGender() != null &&
                    ((SmartTestLessonPartTimeModel) detailModel).getStudentGender() == 1 ?
                    "男" : "女";
            grade = ((SmartTestLessonPartTimeModel) detailModel).getGrade();
            location = ((SmartTestLessonPartTimeModel) detailModel).getArea();
            attitude = ((SmartTestLessonPartTimeModel) detailModel).getLearningAttitudeStr();
            frequency = ((SmartTestLessonPartTimeModel) detailModel).getClassFrequency();

        }
        GlideImageLoader.loadSmart(this, detailModel.getStudentAvatar(), rivAvatar, R.mipmap.default_head_image, R.mipmap.default_head_image);
        // Any gender string other than that exact value, including null, gets the women icon.
        ivGender.setBackgroundResource("男".equals(gender) ? R.mipmap.gender_man : R.mipmap.gender_women);
        tvName.setText(detailModel.getStudentName());
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(grade)) {
            builder.append(grade);
        }
        if (!TextUtils.isEmpty(location)) {
            if (builder.length() > 0) {
                // Grade and area are joined with a dot followed by two spaces. Either one appears
                // alone when the other is empty.
                builder.append(" ·  ");
            }
            builder.append(location);
        }
        tvGradeAndCity.setText(builder.toString());
        builder.setLength(0);
        setColoredLabel("学习目的：", detailModel.getStudentTarget(), tvPurpose);
        setColoredLabel("学习态度：", attitude, tvAttitude);
        setColoredLabel("学生性格：", detailModel.getStudentCharacter(), tvCharacter);
        setColoredLabel("正式课频率：", frequency, tvFrequency);
        // The tips footer appears only for full-time 1v2 lessons with status 0 or 1. A status
        // rewritten to 3 by bindLessonHeader, which runs first, hides it.
        if (fullTime && lessonMode == 2) {
            rlStudentFootView.setVisibility(View.VISIBLE);
            if (detailModel.getStatus() == 0) {
                tvTips.setText("接课后即开始为你匹配其他学生，匹配成功后将消息通知您");
            } else if (detailModel.getStatus() == 1) {
                tvTips.setText("匹配成功后新学生将自动加入本节课");
            } else {
                rlStudentFootView.setVisibility(View.GONE);
            }
        } else {
            rlStudentFootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLessonDetail(SmartTestLessonModel detailModel) {
        // After a decline only the header is rebound. Without a follow-up page, a toast confirms
        // the decline and the page closes.
        bindLessonHeader(detailModel);
        if (!showRefuseSuccessDialog()) {
            Toast.makeText(this, "拒绝成功", Toast.LENGTH_LONG).show();
            presenter.finishWithResult(this);
        }
    }

    private boolean showRefuseSuccessDialog() {
        // The dialog is shown only when the chosen reason carries a page key. Otherwise the caller
        // finishes the page itself.
        if (selectedRefuse == null || selectedRefuse.getPage() == null)
            return false;
        CustomDialog dialog = new CustomDialog(this);
        dialog.setHorizontalMargin(50);
        dialog.tvTitle.setVisibility(View.VISIBLE);
        dialog.tvTitle.setTextSize(16);
        dialog.tvTitle.setText("拒课成功");
        dialog.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_refuse_success, 0, 0);
        dialog.tvTitle.setCompoundDrawablePadding(ScreenUtils2.dpToPx(this, 5));
        // The dialog body shows the reason's extendValue text.
        dialog.tvContent.setText(selectedRefuse.getExtendValue());
        dialog.tvContent.setTextColor(Color.parseColor("#999999"));
        dialog.tvContent.setTextSize(12);
        dialog.setCancelText("关闭");
        dialog.setPositiveText("去设置");
        dialog.setPositiveListener(view -> {
            // Skips the action if the activity is already closing or the selection has been
            // cleared.
            if (isFinishing() || selectedRefuse == null)
                return;
            final String page = selectedRefuse.getPage();
            dialog.dismiss();
            HashMap<String, String> map = new HashMap<>();
            String pageName = null;
            // Only three known page keys get a statistics name. An unknown key skips the event but
            // is still passed to the navigator.
            switch (page) {
                case "OPEN_LESSON":
                    pageName = "开课页";
                    break;
                case "FREE_TIME":
                    pageName = "空闲时间页";
                    break;
                case "COURSE_SETTING":
                    pageName = "接课设置页";
                    break;
            }
            if (pageName!=null){
                map.put("page", pageName);
                EventStatisticUtils.onEventWithMap(this, "refusepopup_setup", map);
            }

            // Unlike the cancel button, this navigates without finishing this page.
            AppNavigator.navigateByKey(this, page, actionView);
        });
        dialog.setCancelListener(view -> {
            if (isFinishing()) return;
            dialog.dismiss();
            // Closing the dialog ends the page through the presenter, like the back key.
            presenter.finishWithResult(this);
        });
        dialog.show();
        return true;
    }

    @Override
    public void hideProgress() {
        // Hides any overlay and shows a generic failure toast.
        onRefresh();
        showToast("操作失败,请重试");
    }

    @Override
    public void onRefresh() {
        if (actionView.getVisibility() == View.VISIBLE) {
            actionView.setVisibility(View.GONE);
        }
    }

    private Unit onAcceptSuccess() {
        // These callbacks are Kotlin function types, so they must return Unit.INSTANCE. Marking
        // the cached model as status 1 lets finishWithResult see the accepted state. An EventBus
        // event with code 1 is posted before the page closes.
        presenter.getLessonModel().setStatus(1);
        Integer lessonMode = ((SmartTestLessonFullTimeModel) presenter.getLessonModel()).getLessonMode();
        EventStatisticUtils.onEventWithLabel(this, "1_znpk_xq_qz_qdjk_qd",
                lessonMode != null && lessonMode == 2 ? "1v2测评课" : "1v1测评课");
        org.greenrobot.eventbus.EventBus.getDefault().post(new LessonMessageEvent(1));
        presenter.finishWithResult(this);
        return Unit.INSTANCE;
    }

    private Unit onAcceptFailure() {
        // On failure the detail is reloaded so the page shows the lesson's current state.
        presenter.loadDetail();
        return Unit.INSTANCE;
    }

    @Override
    public void timeout() {
        // Only the views change here. The model's status is left as it was.
        showToast(getResources().getString(R.string.time_up));
        llBottom.setVisibility(View.GONE);
        rlCountdown.setVisibility(View.GONE);
        rlStudentFootView.setVisibility(View.GONE);
        ivStatus.setBackgroundResource(fullTime ? R.mipmap.bg_course_detail_missed : R.mipmap.bg_course_detail_timeout);
    }

    private Unit onGrabSuccess() {
        // Mirrors onAcceptSuccess for part-time grabs, with its own statistics event and no
        // lesson-mode label.
        presenter.getLessonModel().setStatus(1);
        EventStatisticUtils.onEvent(this,"1_znpk_xq_jz_msq_qd");
        org.greenrobot.eventbus.EventBus.getDefault().post(new LessonMessageEvent(1));
        presenter.finishWithResult(this);
        return Unit.INSTANCE;
    }

    private Unit onGrabFailure() {
        presenter.loadDetail();
        return Unit.INSTANCE;
    }

    /**
     * Null or empty content hides the row. Otherwise the label is drawn in #999999 and the content
     * in #333333.
     */
    private void setColoredLabel(String label, String content, TextView view) {
        if (TextUtils.isEmpty(content)) {
            view.setVisibility(View.GONE);
        } else {
            int labelColor = Color.parseColor("#999999");
            int contentColor = Color.parseColor("#333333");
            String result = label + content;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(result);
            // For example, the label "课程类型：" (5 characters) plus the content "测评课1V2" (6
            // characters) gives a gray span over 0–5 and a dark span over 5–11.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(labelColor), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(contentColor), label.length(), result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(spannableStringBuilder);
        }
    }

    @Override
    @Nullable
    public View getMActionLoadingView() {
        // The overlay used for errors is also the one the loading mechanism works with.
        return actionView;
    }

    @Override
    public void setMActionLoadingView(@Nullable View view) {
    }

}
