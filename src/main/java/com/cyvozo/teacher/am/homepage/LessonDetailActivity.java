/*
 * Shows one lesson's detail page for a teacher and handles the actions taken from it. initData
 * reads the lesson id, uid, type and mode from the Intent, picks the regular or test path and
 * calls loadData. Results reach setData, which stores the model and fans out to the bind methods
 * and to further presenter requests; those answer through showEvaluation, showLessonReview,
 * showJudgeResult, showHomeworkResult and showLessonSummary. processClick routes taps, and several
 * of its branches switch on the text a bind method put on a button, so labels and cases must stay
 * in step.
 */
package com.cyvozo.teacher.am.homepage;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.ninegrid.ImageInfo;
import com.cyvozo.lib.common.app.App;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.BaseView;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.extension.CommonExtensionsKt;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.course_ware.WatchCourseWareActivity;
import com.cyvozo.teacher.am.course_ware.model.CourseWareEntity;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.homepage.adapter.TeachWareAdapter;
import com.cyvozo.teacher.am.homepage.adapter.TestCourseDetailStuInfoAdapter;
import com.cyvozo.teacher.am.homepage.adapter.WrongTopicAdapter;
import com.cyvozo.teacher.am.homepage.presenter.LessonDetailPresenter;
import com.cyvozo.teacher.am.homepage.view.LessonDetailView;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo;
import com.cyvozo.teacher.am.homepage.model.JudgeIlaCourseModel;
import com.cyvozo.teacher.am.homepage.model.LessonDetailModel;
import com.cyvozo.teacher.am.homepage.model.LessonReviewModel;
import com.cyvozo.teacher.am.homepage.model.LessonSummaryModel;
import com.cyvozo.teacher.am.homepage.model.RegularLessonDetailEvaluationModel;
import com.cyvozo.teacher.am.homework.ChangeHomeworkActivity;
import com.cyvozo.teacher.am.homework.HomeWorkWebActivity;
import com.cyvozo.teacher.am.homework.WorkArrangeActivity;
import com.cyvozo.teacher.am.model.LessonMessageEvent;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.LessonUtils;
import com.cyvozo.teacher.common.util.MonthUtils;
import com.cyvozo.teacher.am.webview.CourseWebViewActivity;
import com.cyvozo.teacher.am.widget.CallTeacherDialog;
import com.cyvozo.teacher.am.widget.CustomDialog;
import com.cyvozo.teacher.am.widget.MyNestedScrollView;
import com.cyvozo.teacher.am.widget.RatingBarView;
import com.cyvozo.teacher.am.widget.RefreshLayout;
import com.cyvozo.teacher.am.widget.RoundImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import app.perf.audio.AudioPlayer;
import app.perf.audio.ClickProcessor;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The model type is LessonDetailModel and contentView is a RefreshLayout. The activity implements
 * LessonDetailView for the presenter's answers and ClickProcessor, whose processClick handles the
 * views registered with this. The onPlay callbacks arrive once showLessonReview hands the activity
 * to AudioPlayer.setPlayListener.
 */
public class LessonDetailActivity extends BaseMvpLceActivity<RefreshLayout,LessonDetailModel,LessonDetailView,LessonDetailPresenter>
        implements LessonDetailView, ClickProcessor {

    /**
     * Request code for CALL_PHONE. onRequestPermissionsResult matches it so it can run
     * initSwipeLayout again after the user answers.
     */
    public static final int CALL_PERMISSION_REQUEST_CODE = 10111;

    /**
     * Both codes are checked in onActivityResult. A RESULT_OK from the time-change screen shows a
     * toast and reloads, and one from ChangeHomeworkActivity reloads without a toast.
     */
    private static final int TIME_CHANGE_REQUEST_CODE = 10011;
    private static final int HOMEWORK_VIEW_REQUEST_CODE = 10022;
    /** 4小时对应的毫秒数 */
    private static final long FOUR_HOURS_MILLISECONDS = 4 * 1000 * 60 * 60;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    @BindView(R.id.textViewCourseState)
    TextView textViewCourseState;
    @BindView(R.id.textViewCourseErrorReason)
    TextView textViewCourseErrorReason;
    @BindView(R.id.textViewStudent)
    TextView textViewStudent;
    @BindView(R.id.tvLessonTime)
    TextView tvLessonTime;
    @BindView(R.id.tvLessonKnowledge)
    TextView tvLessonKnowledge;
    @BindView(R.id.tvLessonComment)
    TextView tvLessonComment;
    @BindView(R.id.textViewCourseTime)
    TextView textViewCourseTime;
    @BindView(R.id.textViewActualCourseTime)
    TextView textViewActualCourseTime;
    @BindView(R.id.textViewCourseType)
    TextView textViewCourseType;
    @BindView(R.id.textViewGradeVersion)
    TextView textViewGradeVersion;
    @BindView(R.id.textViewCourseContent)
    TextView textViewCourseContent;

    @BindView(R.id.rlVideo)
    RelativeLayout rlVideo;
    @BindView(R.id.tvShowAllComment)
    TextView tvShowAllComment;
    @BindView(R.id.rlSummary)
    RelativeLayout rlSummary;
    @BindView(R.id.llTeachWare)
    LinearLayout llTeachWare;
    @BindView(R.id.textViewWareTip)
    TextView textViewWareTip;
    @BindView(R.id.clLastLesson)
    ConstraintLayout clLastLesson;
    @BindView(R.id.llStudentInfo)
    RadiusLinearLayout llStudentInfo;
    @BindView(R.id.llWrongTopicShow)
    RadiusLinearLayout llWrongTopicShow;
    @BindView(R.id.llAfterHomeWork)
    LinearLayout llAfterHomeWork;
    @BindView(R.id.rlHomeWork)
    RadiusRelativeLayout rlHomeWork;
    @BindView(R.id.flHomeWork)
    FrameLayout flHomeWork;
    @BindView(R.id.textViewHwTip)
    TextView textViewHwTip;
    @BindView(R.id.imageViewStuAvatarEva)
    CircleImageView imageViewStuAvatarEva;
    @BindView(R.id.textViewStudentNameEva)
    TextView textViewStudentNameEva;
    @BindView(R.id.tagFlowLayoutEvaluation)
    TagFlowLayout tagFlowLayoutEvaluation;

    @BindView(R.id.rlPlanTime)
    RelativeLayout rlPlanTime;
    @BindView(R.id.tvLabel3)
    TextView tvLabel3;
    @BindView(R.id.textViewPlanTimeTag)
    RadiusTextView textViewPlanTimeTag;
    @BindView(R.id.ivPlayVoice)
    ImageView ivPlayVoice;
    @BindView(R.id.rtvVoice)
    RadiusTextView rtvVoice;
    @BindView(R.id.llCourseType)
    LinearLayout llCourseType;
    @BindView(R.id.llWareVideo)
    LinearLayout llWareVideo;
    @BindView(R.id.imageViewStuReviewAvatar)
    CircleImageView imageViewStuReviewAvatar;
    @BindView(R.id.textViewStudentNameReview)
    TextView textViewStudentNameReview;

    @BindView(R.id.lastLessonReview)
    TextView lastLessonReview;
    @BindView(R.id.textViewPrepareButton)
    RadiusTextView textViewPrepareButton;
    @BindView(R.id.textViewNotAllowPrepare)
    TextView textViewNotAllowPrepare;

    @BindView(R.id.dividerLineReview)
    View dividerLineReview;
    @BindView(R.id.ratingBarStudent)
    RatingBarView ratingBarStudent;
    @BindView(R.id.textViewEvaluationDesc)
    TextView textViewEvaluationDesc;
    @BindView(R.id.textViewWare)
    TextView textViewWare;
    @BindView(R.id.textViewVideo)
    TextView textViewVideo;
    @BindView(R.id.textViewMoreWrongTopic)
    TextView textViewMoreWrongTopic;
    @BindView(R.id.textViewHomeWorkAction)
    RadiusTextView textViewHomeWorkAction;
    @BindView(R.id.textViewHomeWorkDesc)
    TextView textViewHomeWorkDesc;
    @BindView(R.id.seeHwMore)
    ImageView seeHwMore;
    @BindView(R.id.textViewHomeWorkTag)
    RadiusTextView textViewHomeWorkTag;
    @BindView(R.id.loadingActionView)
    View loadingActionView;
    @BindView(R.id.llStudentEvaluation)
    RadiusLinearLayout llStudentEvaluation;
    @BindView(R.id.llLearnReview)
    RadiusLinearLayout llLearnReview;
    @BindView(R.id.llPrepareLesson)
    RadiusLinearLayout llPrepareLesson;
    @BindView(R.id.tv_change_class_time)
    RadiusTextView tvChangeTime;
    @BindView(R.id.tv_cancel_this_course)
    RadiusTextView tvCancelCourse;
    @BindView(R.id.tv_call_header_teacher)
    RadiusTextView tvCallTeacher;
    @BindView(R.id.tv_evaluate_header_teacher)
    RadiusTextView tvEvaluateHeaderTeacher;
    @BindView(R.id.tv_evaluate_student)
    RadiusTextView tvEvaluateStudent;

    @BindView(R.id.tv_prepare_lesson_test)
    RadiusTextView tvPrepareLessonTest;
    /**
     * This id comes from the library module's R class (com.cyvozo.R), not from the app's R.
     */
    @BindView(com.cyvozo.R.id.scrollView)
    MyNestedScrollView scrollView;
    @BindView(R.id.tvLabel2_1)
    TextView tvLabel2_1;
    @BindView(R.id.tvLabel2_2)
    TextView tvLabel2_2;

    @BindView(R.id.ivRight)
    ImageView imageViewRight;

    @BindView(R.id.seperateView)
    View viewDivider;

    @BindView(R.id.stuInfoRecyclerView)
    RecyclerView stuInfoRecyclerView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.wareRecyclerView)
    RecyclerView wareRecyclerView;
    @BindView(R.id.rl_stu_info)
    View rlStuInfo;
    @BindView(R.id.textViewTip)
    TextView textViewTip;
    @BindView(R.id.llStudentInfoTip)
    LinearLayout llStudentInfoTip;
    @BindView(R.id.rivVideoCover)
    RoundImageView rivVideoCover;

    /**
     * Holds the latest model from setData and is null until the first load succeeds, so
     * processClick ignores every tap until then. onLessonCancelled edits it in place and binds it
     * again.
     */
    private LessonDetailModel lessonDetailModel;
    /**
     * Set only by showEvaluation when the evaluation is non-null. The evaluate-teacher tap and the
     * regular-lesson evaluate-student tap read their flags from it.
     */
    private RegularLessonDetailEvaluationModel evaluationModel;
    /**
     * -1 means no id was passed. loadData and cancelLesson send null in that case, and setData
     * overwrites the field with the model's id.
     */
    private long lessonId;
    private String lessonUid;
    /**
     * bindLessonInfo parses the planned pair on every bind. It parses the actual pair only for a
     * finished lesson that has both actual times, so that pair stays 0 until then. The
     * evaluate-teacher tap uses the actual pair only when both values are non-zero.
     */
    private long planStartTime, planEndTime, actualStartTime, actualEndTime;
    /**
     * showLessonReview fills both URLs and leaves them null when the review has no recording. The
     * rlVideo and rtvVoice taps do nothing while their URL is null.
     */
    private String videoUrl, voiceUrl;

    private TeachWareAdapter teachWareAdapter;
    /**
     * Set by bindCoursewareAndHomework. When it is false, the homework action tap only shows a
     * not-submitted toast instead of acting on its label.
     */
    private boolean homeWorkActionEnabled;
    private boolean isRegularLesson;
    /**
     * Toggled by the actual-time tap. It is true while rlPlanTime is shown under the actual time.
     */
    private boolean isPlanTimeExpanded = false;
    /**
     * Holds the voice animation currently on ivPlayVoice. onPlayStart sets it, and each stop path
     * sets it back to null.
     */
    private AnimationDrawable animationDrawable;
    /**
     * The operate, prepare and plan-time dialogs are created lazily and reused, while the confirm
     * and student-pick dialogs are recreated per tap. onDestroy dismisses all five.
     */
    private Dialog operateDialog;
    private CallTeacherDialog studentPickDialog;
    private CustomDialog confirmDialog;
    private CustomDialog prepareDialog;
    private CustomDialog planTimeDialog;
    /**
     * Computed in updatePrepareButton. It is false from 20 minutes before the planned start
     * onward, and then the prepare tap shows a dialog instead of navigating.
     */
    private boolean canPrepareLesson;
    /**
     * Written by updatePrepareButton and read by showJudgeResult to choose the clazzType for
     * continuing preparation.
     */
    private boolean hasKnowledgePoint, hasCoursewares, hasAfterClassHwId;
    /**
     * Read from the Intent with a default of 0. The value 1 hides the call-teacher button and the
     * regular evaluate buttons.
     */
    private int type;
    /**
     * The number the presenter returns through showChargeTeacherMobile, which initSwipeLayout
     * dials.
     */
    private String mobile;
    /**
     * Only showHomeworkResult sets this. When it is true, bindCoursewareAndHomework groups the
     * courseware into vertical and horizontal sections and turns on the adapter's compact mode.
     */
    private boolean isTestLesson;
    private String lessonType;
    /**
     * Read from the Intent (default 0) and then replaced by each model's value. 0 is sent to the
     * presenter as null, 1 triggers checkVScreenLesson, and 2 shows the single-student tip and the
     * '测评课1V2' label.
     */
    private int lessonMode;
    private TestCourseDetailStuInfoAdapter testCourseDetailStuInfoAdapter;
    private WrongTopicAdapter wrongTopicAdapter;

    /**
     * Views of the operate dialog. They are looked up again each time showOperateDialog inflates
     * its layout.
     */
    private TextView changeTimeText;
    private TextView cancelCourseText;
    private TextView callTeacherText;
    private View viewDiv1, viewDiv2;
    /**
     * Set from the ila flag in showJudgeResult. The homework tap reads it, and it is passed on to
     * openPrepareLesson.
     */
    private boolean isIlaCourse;

    /** 根据课程状态更新操作按钮的显隐与样式。 */
    private void updateActionButtons(int classState) {
        // Regular lessons reach this from showEvaluation and showEvaluationError. Before class
        // (state 0) it shows call, cancel and change time; for a finished lesson (state 2) it
        // shows call and both evaluate buttons; in any other state it shows call only. A type of 1
        // hides the call button in every state.
        boolean canOperate = type != 1;
        switch (classState) {
            case 0:
                setActionVisibility(canOperate, true, true, false, false);
                // Inside the four-hour window, cancel and change stay visible but turn lighter
                // grey (0xff999999 instead of 0xff666666); the taps apply their own checks.
                // Example: a start 5 hours away gives 18,000,000 ms, which is more than
                // 14,400,000, so the text stays darker.
                boolean freeToCancel = isMoreThanFourHoursBeforeClass();
                tvCancelCourse.setTextColor(freeToCancel ? 0xff666666 : 0xff999999);
                tvChangeTime.setTextColor(freeToCancel ? 0xff666666 : 0xff999999);
                break;
            case 2:
                setActionVisibility(canOperate, false, false, true, true);
                break;
            default:
                setActionVisibility(canOperate, false, false, false, false);
                break;
        }

    }

    /**
     * Dials mobile directly with ACTION_CALL. An empty number returns before any permission
     * request. Without CALL_PHONE, requestPermissionIfNeeded asks for it and returns false, and
     * onRequestPermissionsResult calls this method again.
     */
    private void initSwipeLayout(){
        if (TextUtils.isEmpty(mobile)) return;
        if (requestPermissionIfNeeded(Manifest.permission.CALL_PHONE, CALL_PERMISSION_REQUEST_CODE)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + mobile);
            intent.setData(data);
            startActivity(intent);
        }
    }

    /** 按课程状态同步按钮可见性。 */
    private void updateButtonsForClassState(int classState) {
        // Test-lesson counterpart of updateActionButtons. It shows the call button (unless type is
        // 1) and, for finished lessons, the evaluate-student button; cancel, change and
        // evaluate-teacher stay hidden. setData may hide evaluate-student again right after this
        // call.
        boolean canOperate = type != 1;
        switch (classState) {
            case 2:
                setActionVisibility(canOperate, false, false, false, true);
                break;
            default:
                setActionVisibility(canOperate, false, false, false, false);
                break;
        }
    }

    /** 隐藏右上角更多操作图标 */
    private void updateRightIcon(int classState) {
        // Hides the icon on every call whatever classState is. Passing false is the hidden state,
        // as in setActionVisibility, where true shows a button.
        CommonExtensionsKt.setGone(imageViewRight, false);
    }

    /**
     * Dismisses the operate dialog if it is showing. processClick calls this before handling any
     * operate entry, so the dropdown closes before a confirmation or call dialog appears.
     */
    private void isFastClick() {
        if (operateDialog != null && operateDialog.isShowing()) {
            operateDialog.dismiss();
        }
    }

    /**
     * Turns each error-subject URL into an ImageInfo that uses the same URL for the thumbnail and
     * the full image. The list keeps the original order, so a grid position maps to the same
     * index. A null or empty list returns null.
     */
    private ArrayList<ImageInfo> imageInfo(){
        if (lessonDetailModel.getErrorSubject()==null || lessonDetailModel.getErrorSubject().size()==0) return null;
        ArrayList<ImageInfo> errorSubjectsInfos = new ArrayList<>();
        for (String item : lessonDetailModel.getErrorSubject()) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setThumbnailUrl(item);
            imageInfo.setBigImageUrl(item);
            errorSubjectsInfos.add(imageInfo);
        }
        return errorSubjectsInfos;
    }

    /** 绑定备课资源与课后作业模块的展示逻辑。 */
    private void bindCoursewareAndHomework(@Nullable LessonDetailModel model) {
        // showHomeworkResult also calls this with the stored model, so it accepts null. The
        // courseware section is hidden for finished lessons (state 2).
        if (model == null) return;

        llTeachWare.setVisibility(model.getClassState() == 2 ? View.GONE : View.VISIBLE);

        boolean hasCourseware = model.getCoursewareList() != null && model.getCoursewareList().size() > 0;
        if (hasCourseware) {
            textViewWareTip.setVisibility(View.GONE);
            // Builds the adapter's rows. Regular and other lessons wrap each courseware as it is.
            // Test lessons split it into a vertical group (templateStyle 2) and a horizontal
            // group, and each group gets a header row only when it is non-empty. Example: styles
            // [2,1,2] give header, A, C, header, B.
            List<CourseWareEntity> coursewareList = new ArrayList<>();
            if (isRegularLesson) {
                for (CourseWareModel item : model.getCoursewareList()) {
                    coursewareList.add(new CourseWareEntity(item));
                }
            } else if (isTestLesson) {
                List<CourseWareModel> verticalCoursewareList = new ArrayList<>();
                List<CourseWareModel> horizontalCoursewareList = new ArrayList<>();
                for (CourseWareModel item : model.getCoursewareList()) {
                    if (item.getTemplateStyle() == 2) {
                        verticalCoursewareList.add(item);
                    } else {
                        horizontalCoursewareList.add(item);
                    }
                }
                if (verticalCoursewareList.size() > 0) {
                    coursewareList.add(new CourseWareEntity(true, "竖版课堂将带入"));
                    for (CourseWareModel cware : verticalCoursewareList) {
                        coursewareList.add(new CourseWareEntity(cware));
                    }
                }
                if (horizontalCoursewareList.size() > 0) {
                    coursewareList.add(new CourseWareEntity(true, "横版课堂将带入"));
                    for (CourseWareModel cware : horizontalCoursewareList) {
                        coursewareList.add(new CourseWareEntity(cware));
                    }
                }
            } else {
                for (CourseWareModel item : model.getCoursewareList()) {
                    coursewareList.add(new CourseWareEntity(item));
                }
            }
            // Select mode follows the regular flag and compact mode follows the test flag, so one
            // adapter renders both kinds of lesson.
            teachWareAdapter.setSelectMode(isRegularLesson);
            teachWareAdapter.setCompactMode(isTestLesson);
            teachWareAdapter.setNewData(coursewareList);
        } else {
            textViewWareTip.setVisibility(View.VISIBLE);
            // An upcoming lesson (state 0) gets a hint to pick courseware; any other state says
            // there is no prepared content.
            textViewWareTip.setText(model.getClassState() == 0 ? "根据课程内容选择课件, 上课时将自动带入课堂" : "暂无备课内容");
            teachWareAdapter.setNewData(null);
        }

        if (isRegularLesson) {
            // Time since the lesson ended, measured from the actual end when present and from the
            // planned end otherwise. The 24-hour window below uses it; for example, a return of
            // 7,200,000 means two hours.
            long millisSinceEnd = !TextUtils.isEmpty(model.getActualLesEndTime())
                    ? DateUtils.millisSince(model.getActualLesEndTime())
                    : DateUtils.millisSince(model.getPlanLesEndTime());

            // Active homework takes its tag and action label from afterClassHwState. The label set
            // here is what processClick switches on: '更换' replaces the homework and '批改' opens
            // correction. State 3 also shows '批改' but disables the action and greys the button.
            boolean showHomework = model.getHomeWork() != null && model.getHomeWork().isAfterClassHwActive();
            if (showHomework) {
                seeHwMore.setVisibility(View.GONE);
                switch (model.getHomeWork().getAfterClassHwState()) {
                    case 0:
                        homeWorkActionEnabled = true;
                        textViewHomeWorkTag.setText("待提交");
                        textViewHomeWorkAction.setVisibility(View.VISIBLE);
                        textViewHomeWorkAction.setText("更换");
                        textViewHomeWorkAction.getDelegate().setBackgroundColor(getResources().getColor(R.color.common_color));
                        break;
                    case 1:
                        homeWorkActionEnabled = true;
                        textViewHomeWorkTag.setText("待批改");
                        textViewHomeWorkAction.setText("批改");
                        textViewHomeWorkAction.getDelegate().setBackgroundColor(getResources().getColor(R.color.common_color));
                        break;
                    case 2:
                        textViewHomeWorkTag.setText("已批改");
                        textViewHomeWorkAction.setVisibility(View.GONE);
                        break;
                    case 3:
                        homeWorkActionEnabled = false;
                        textViewHomeWorkTag.setText("待提交");
                        textViewHomeWorkAction.setVisibility(View.VISIBLE);
                        textViewHomeWorkAction.setText("批改");
                        textViewHomeWorkAction.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_D6D7DA));
                        break;
                    case 4:
                        homeWorkActionEnabled = true;
                        textViewHomeWorkTag.setText("待批改");
                        textViewHomeWorkAction.setText("批改");
                        textViewHomeWorkAction.getDelegate().setBackgroundColor(getResources().getColor(R.color.common_color));
                        break;
                    default:
                        break;
                }
                // The tag sits over the start of the description, so the description's first line
                // is indented by the tag's measured text width plus 12dp. Example: a tag measuring
                // 40px, where 12dp is 36px, indents the line by 76px.
                int textWidth = (int) textViewHomeWorkTag.getPaint().measureText(textViewHomeWorkTag.getText().toString());

                String content = TextUtils.isEmpty(model.getHomeWork().getAfterClassHwName())
                        ? "" : model.getHomeWork().getAfterClassHwName();
                SpannableString spannableString = new SpannableString(content);
                int left = (int) ScreenUtils2.dpToPxFloat(this, 12);
                LeadingMarginSpan indentSpan = new LeadingMarginSpan.Standard(textWidth + left, 0);
                spannableString.setSpan(indentSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                textViewHomeWorkDesc.setText(spannableString);
            } else if (model.getHomeWork() != null) {
                // A finished lesson with no homework assigned yet gets a '布置' action within 24
                // hours (86,400,000 ms) of its end. processClick then opens ChangeHomeworkActivity
                // from that label.
                if (model.getClassState() == 2 && model.getHomeWork().getAfterClassHwId() == null) {
                    if (millisSinceEnd > 0 && millisSinceEnd < 86400000 * 1L) {
                        homeWorkActionEnabled = true;
                        rlHomeWork.setVisibility(View.VISIBLE);
                        textViewHwTip.setVisibility(View.GONE);
                        textViewHomeWorkTag.setVisibility(View.GONE);
                        textViewHomeWorkDesc.setText("布置作业让学生巩固下知识吧");
                        textViewHomeWorkDesc.setTextColor(getResources().getColor(R.color.editText_hint_text_color));
                        textViewHomeWorkAction.setEnabled(true);
                        textViewHomeWorkAction.setVisibility(View.VISIBLE);
                        seeHwMore.setVisibility(View.GONE);
                        textViewHomeWorkAction.setEnabled(true);
                        textViewHomeWorkAction.getDelegate().setBackgroundColor(getResources().getColor(R.color.common_color));
                        textViewHomeWorkAction.setText("布置");
                        seeHwMore.setVisibility(View.GONE);
                    }
                }
                // Homework that exists but is not active shows as '未下发', with the more arrow and
                // no action button. It uses the same indentation as the active case.
                if (model.getHomeWork().getAfterClassHwId() != null) {
                    textViewHomeWorkTag.setText("未下发");
                    seeHwMore.setVisibility(View.VISIBLE);
                    int textWidth = (int) textViewHomeWorkTag.getPaint().measureText(textViewHomeWorkTag.getText().toString());

                    String content = TextUtils.isEmpty(model.getHomeWork().getAfterClassHwName())
                            ? "" : model.getHomeWork().getAfterClassHwName();
                    SpannableString spannableString = new SpannableString(content);
                    int left = (int) ScreenUtils2.dpToPxFloat(this, 12);
                    LeadingMarginSpan indentSpan = new LeadingMarginSpan.Standard(textWidth + left, 0);
                    spannableString.setSpan(indentSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    textViewHomeWorkDesc.setText(spannableString);
                    textViewHomeWorkAction.setVisibility(View.GONE);
                }
            }
            llAfterHomeWork.setVisibility(View.VISIBLE);
            // The card is visible when a homework id exists or during the 24-hour assign window;
            // otherwise textViewHwTip takes its place. Example: a lesson that ended 30 hours ago
            // with no homework gives 108,000,000 ms, outside the window, so the card is hidden.
            boolean isOverduePrepare = model.getClassState() == 2 && model.getHomeWork() != null && model.getHomeWork().getAfterClassHwId() == null
                    && millisSinceEnd > 0 && millisSinceEnd < 86400000 * 1L;
            rlHomeWork.setVisibility(
                    (model.getHomeWork() != null && model.getHomeWork().getAfterClassHwId() != null)
                            ? View.VISIBLE : (isOverduePrepare ? View.VISIBLE : View.GONE));
            textViewHwTip.setText(model.getClassState() == 0 ? "提前选好作业, 课后将自动发给学生" : "暂无备课内容");
            textViewHwTip.setVisibility(rlHomeWork.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            // The whole prepare block is hidden for a finished lesson with no homework once more
            // than a day (1000*60*60*24 = 86,400,000 ms) has passed since the end. In every other
            // case it stays visible.
            llPrepareLesson.setVisibility((model.getClassState() == 2 && model.getHomeWork() != null && model.getHomeWork().getAfterClassHwId() == null
                    && millisSinceEnd > 1000 * 60 * 60 * 24) ? View.GONE : View.VISIBLE);
            // Regular lessons use textViewPrepareButton and test lessons use tvPrepareLessonTest.
            // processClick handles both ids in one branch.
            updatePrepareButton(textViewPrepareButton, model, true);
        } else {
            llAfterHomeWork.setVisibility(View.GONE);
            // Test lessons have no after-class homework block, and preparation stays available
            // until the lesson is finished.
            llPrepareLesson.setVisibility(model.getClassState() != 2 ? View.VISIBLE : View.GONE);
            updatePrepareButton(tvPrepareLessonTest, model, false);
        }
    }

    /** 绑定上课学生信息列表。 */
    private void bindStudentInfo(@Nullable LessonDetailModel model) {
        // Creates a new adapter and listener on every bind, then fills the adapter with the
        // lesson's students. A child click opens that student's other-teacher recording. The log
        // records type 0 as another subject and any other value as this subject.
        if (model == null) return;

        testCourseDetailStuInfoAdapter = new TestCourseDetailStuInfoAdapter(null);
        testCourseDetailStuInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LessonDetailModel.LessonStudentInfoList bean = (LessonDetailModel.LessonStudentInfoList) adapter.getData().get(position);

                AppNavigator.openCourseVideo((BaseView) LessonDetailActivity.this, bean.getOtherTeacherLessonVideoUrl());

                String videoType = bean.getOtherTeacherLessonVideoType() == 0 ? "其他学科录像" : "本学科录像";
                HashMap<String, String> map = new HashMap<>();
                map.put("videotype", videoType);
                map.put("studentID", bean.getStudentId() + "");
                EventStatisticUtils.onEventWithMap(App.getInstance(), "coursedetails_clickvideo", map);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        stuInfoRecyclerView.setLayoutManager(linearLayoutManager);
        stuInfoRecyclerView.setAdapter(testCourseDetailStuInfoAdapter);

        testCourseDetailStuInfoAdapter.setNewData(model.getLessonStudentInfoList());

        if (model.getLessonStudentInfoList() == null || model.getLessonStudentInfoList().size() == 0) {
            llStudentInfo.setVisibility(View.GONE);
        } else {
            llStudentInfo.setVisibility(View.VISIBLE);
        }

        // With exactly one student, the tip explains the missing partner. Once the lesson is no
        // longer upcoming it says no second student was matched; before class it says matching is
        // in progress. The tip row shows only in mode 2 and is hidden when there are two or more
        // students.
        if (model.getLessonStudentInfoList() != null && model.getLessonStudentInfoList().size() == 1) {
            if (model.getClassState() != 0) {
                textViewTip.setText("本节课未匹配到另一名学生");
            } else {
                SpannableString spannableString = new SpannableString("系统正在为你匹配其他学生…\n匹配成功后该学生将自动加入本节课");
                // Characters 13 to 30 are the newline and the 16-character second line of the
                // 30-character text. Only the second sentence takes the hint colour at 14sp.
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.editText_hint_text_color)), 13, 30, Spanned.SPAN_INCLUSIVE_INCLUSIVE); // 字体颜色
                spannableString.setSpan(new AbsoluteSizeSpan(14, true), 13, 30, Spanned.SPAN_INCLUSIVE_INCLUSIVE); // 字体大小
                textViewTip.setText(spannableString);
            }
            llStudentInfoTip.setVisibility(lessonMode == 2 ? View.VISIBLE : View.GONE);
        }
        if (model.getLessonStudentInfoList() != null && model.getLessonStudentInfoList().size() > 1) {
            llStudentInfoTip.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否距离上课时间  大于 4个小时
     *
     * @return true 距离上课时间 大于 4个小时
     */
    private boolean isMoreThanFourHoursBeforeClass() {
        // Compares millisUntil of the planned start with 14,400,000 ms. A start 3 hours away
        // (10,800,000) returns false, and so does a start already past.
        return DateUtils.millisUntil(lessonDetailModel.getPlanLesStartTime()) > FOUR_HOURS_MILLISECONDS;
    }

    //显示操作弹窗
    private void showOperateDialog() {
        // The Dialog object is kept between calls, but its layout is inflated again each time, so
        // the text views and dividers are found and wired again on every show.
        if (operateDialog == null) {
            operateDialog = new Dialog(this, R.style.customDialog);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.layout_new_course_details_operate, null);
        changeTimeText = view.findViewById(R.id.tv_change_time);
        cancelCourseText = view.findViewById(R.id.tv_cancel_course);
        // This entry is looked up by a numeric id, and processClick lists the same number beside
        // tv_call_header_teacher. The two values must match for this entry's tap to place a call.
        callTeacherText = view.findViewById(2131299075);
        viewDiv1 = view.findViewById(R.id.view_divider1);
        viewDiv2 = view.findViewById(R.id.view_divider2);

        changeTimeText.setOnClickListener(this);
        cancelCourseText.setOnClickListener(this);
        callTeacherText.setOnClickListener(this);

        Window dialogWindow = operateDialog.getWindow();
        if (dialogWindow == null) return;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With no dim, top-right gravity and y set to the toolbar height, the dialog drops down
        // just below the toolbar like a menu.
        dialogWindow.setDimAmount(0.0f);
        dialogWindow.setGravity(Gravity.TOP | Gravity.RIGHT);

        lp.x = 0;
        lp.y = toolbar.getHeight();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        int graysColor = getResources().getColor(R.color.color_D6D7DA);
        int titleColor = getResources().getColor(R.color.title_text_color);
        // isReplaceTime and isCancelLesson control each entry. null or -1 hides the entry and its
        // divider, 0 shows it greyed, and any other value shows it in the title colour.
        // onLessonCancelled sets both to -1, so a cancelled lesson loses both entries.
        changeTimeText.setTextColor((lessonDetailModel != null && lessonDetailModel.getIsReplaceTime() != null && lessonDetailModel.getIsReplaceTime() != 0)
                ? titleColor : graysColor);
        cancelCourseText.setTextColor((lessonDetailModel != null && lessonDetailModel.getIsCancelLesson() != null && lessonDetailModel.getIsCancelLesson() != 0)
                ? titleColor : graysColor);

        changeTimeText.setVisibility(lessonDetailModel != null && lessonDetailModel.getIsReplaceTime() != null && lessonDetailModel.getIsReplaceTime() != -1? View.VISIBLE : View.GONE);
        viewDiv1.setVisibility(lessonDetailModel != null && lessonDetailModel.getIsReplaceTime() != null && lessonDetailModel.getIsReplaceTime() != -1? View.VISIBLE : View.GONE);
        cancelCourseText.setVisibility(lessonDetailModel != null && lessonDetailModel.getIsCancelLesson() != null && lessonDetailModel.getIsCancelLesson() != -1? View.VISIBLE : View.GONE);
        viewDiv2.setVisibility(lessonDetailModel != null && lessonDetailModel.getIsCancelLesson() != null && lessonDetailModel.getIsCancelLesson() != -1? View.VISIBLE : View.GONE);
        operateDialog.setContentView(view);
        // Skips show() while the activity is finishing.
        if (operateDialog == null || isFinishing()) return;
        operateDialog.show();
    }

    /** 停止当前语音播放并重置相关 UI 状态。 */
    private void stopVoicePlayback() {
        // onPause and onDestroy both call this, so audio stops whenever the page leaves the
        // foreground.
        AudioPlayer.getInstance().stop();
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        if (ivPlayVoice != null) {
            ivPlayVoice.setImageResource(R.drawable.audio_icon_c);
        }
    }

    @Override
    public void showHomeworkSet() {
        Bundle bundle = new Bundle();
        bundle.putString("subject", lessonDetailModel.getStuSubject());
        bundle.putString("grade", lessonDetailModel.getStuGrade());
        bundle.putLong("lessonId", lessonId);
        bundle.putBoolean("isReplaceHomework", false);
        if (!TextUtils.isEmpty(lessonDetailModel.getKnowledgepoint())) {
            CourseSystemLevelTwo systemLevelTwo = new CourseSystemLevelTwo();
            systemLevelTwo.setKnowledgePointId(lessonDetailModel.getKnowledgepointId());
            systemLevelTwo.setKnowledgePointName(lessonDetailModel.getKnowledgepoint());
            ArrayList<CourseSystemLevelTwo> arrayList = new ArrayList<>();
            arrayList.add(systemLevelTwo);
            bundle.putSerializable("selectKnowledgePoints", arrayList);
        }
        launchActivity(WorkArrangeActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }

    @Override
    public void initBar() {
        super.initBar();
        // Makes the status bar transparent with light icons and lets content draw under it.
        // initView offsets the toolbar by the status bar height to match.
        immersionBar.statusBarDarkFont(false).statusBarColorInt(0).fitsSystemWindows(false).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lesson_detail;
    }

    @NonNull
    @Override
    public LessonDetailPresenter createPresenter() {
        return new LessonDetailPresenter();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Regular and test lessons use different endpoints. The -1 id becomes null, and for test
        // lessons mode 0 also becomes null. pullToRefresh is passed through, and the error
        // callbacks use it to choose between a generic network toast and the error message.
        if (isRegularLesson) {
            presenter.loadRegularLessonDetail(lessonId == -1 ? null : lessonId, lessonUid, type, pullToRefresh);
        } else {
            presenter.loadTestLessonDetail(
                    lessonId == -1 ? null : lessonId,
                    lessonUid,
                    lessonMode == 0 ? null : lessonMode,
                    type,
                    pullToRefresh);
        }
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        // Shows the refresh spinner only for pull refreshes. showContent and showError turn it off
        // again.
        contentView.setRefreshing(pullToRefresh);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The page needs a lesson id or uid, and a lesson type. With neither id the activity
        // finishes, and with no type it goes back through back2Pre before anything loads.
        lessonId = intent.getLongExtra("lessonId", -1);
        lessonUid = getIntent().getStringExtra("lessonUid");
        lessonType = intent.getStringExtra("lessonType");
        lessonMode = intent.getIntExtra("lessonMode", 0);
        if (lessonId == -1 && TextUtils.isEmpty(lessonUid)) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(lessonType)) {
            back2Pre();
            return;
        }
        type = intent.getIntExtra("type", 0);

        // Both 'regular-lesson' and '正式课' mean a regular lesson; any other type is handled as a
        // test lesson. Each path hides sections that it does not use.
        if (!"regular-lesson".equals(lessonType) && !"正式课".equals(lessonType)) {
            isRegularLesson = false;
            llLearnReview.setVisibility(View.GONE);
            llStudentEvaluation.setVisibility(View.GONE);
        } else {
            isRegularLesson = true;
            llStudentInfo.setVisibility(View.GONE);
            llWrongTopicShow.setVisibility(View.GONE);
            llStudentEvaluation.setVisibility(View.GONE);
        }

        // The first load is not a pull refresh, so its errors show the exception message.
        loadData(false);
        setPageName("课程详情页");
    }

    @Override
    public void initListener() {
        contentView.setOnRefreshListener(refreshLayout -> loadData(true));
        scrollView.setOnScrollListener(new MyNestedScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollX, final int scrollY, int oldScrollX, int oldScrollY) {
                // At the very top, the toolbar title is cleared. Any downward scroll copies the
                // course state text into the title in bold white 18sp. Scrolling back up without
                // reaching 0 leaves the title as it was.
                if (scrollY == 0) {
                    textViewTitle.setText("");
                }
                if (scrollY>oldScrollY ) {
                    textViewTitle.setText(textViewCourseState.getText().toString());
                    textViewTitle.setTextSize(18f);
                    textViewTitle.setTypeface(Typeface.DEFAULT_BOLD);
                    textViewTitle.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });

        // These views all route to processClick. showLessonReview wires rlVideo and rtvVoice
        // later, and wires tvShowAllComment only when the comment is long.
        imageViewRight.setOnClickListener(this);
        textViewActualCourseTime.setOnClickListener(this);
        textViewPlanTimeTag.setOnClickListener(this);
        textViewWare.setOnClickListener(this);
        textViewVideo.setOnClickListener(this);
        flHomeWork.setOnClickListener(this);
        textViewHomeWorkAction.setOnClickListener(this);
        textViewPrepareButton.setOnClickListener(this);
        tvPrepareLessonTest.setOnClickListener(this);
        rlStuInfo.setOnClickListener(this);

        lastLessonReview.setOnClickListener(this);
        imageViewStuAvatarEva.setOnClickListener(this);
        textViewMoreWrongTopic.setOnClickListener(this);

        // initView creates teachWareAdapter and wrongTopicAdapter, so it must run before this
        // method. A tapped row opens the courseware viewer in watch-only mode. Out-of-range
        // positions, null entries and entries without a CourseWareModel are ignored.
        teachWareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < 0 || position >= adapter.getData().size()) {
                    return;
                }
                CourseWareEntity item = teachWareAdapter.getItem(position);
                if (item == null) return;
                CourseWareModel courseWareModel = item.t;
                if (courseWareModel == null) return;

                // Courseware with lessonType 2, or any courseware tapped from a test lesson, is
                // flagged as test courseware before the viewer opens. The flag is set on the model
                // object held in the adapter's list.
                if (courseWareModel.getLessonType() == 2 || !isRegularLesson) {
                    courseWareModel.setTestCourseWare(true);
                }
                AppNavigator.openCourseWareWatch(LessonDetailActivity.this, courseWareModel,
                        WatchCourseWareActivity.WatchMode.ONLY_WATCH, null, null);

                // A statistic is logged only when CourseWareModel.getFileType returns 1 for this
                // type and name.
                if (CourseWareModel.getFileType(courseWareModel.getCoursewareType(), courseWareModel.getName()) == 1) {
                    EventStatisticUtils.onEventWithLabel(LessonDetailActivity.this, "课件预览-打开+1", "课程详情");
                }

            }
        });

        wrongTopicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < 0 || position >= adapter.getData().size()) return;
                // imageInfo() builds a new list on each call. The tapped position becomes the
                // starting page, which lines up because imageInfo keeps the same errorSubject
                // order that the grid was filled with.
                if (imageInfo() == null || imageInfo().size() == 0) return;

                Bundle bundle = new Bundle();
                bundle.putSerializable("IMAGE_INFO", imageInfo());
                bundle.putInt("CURRENT_ITEM", position);
                launchActivity(ImageBrowseActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
            }
        });

        tvCallTeacher.setOnClickListener(this);
        tvCancelCourse.setOnClickListener(this);
        tvChangeTime.setOnClickListener(this);

        tvEvaluateHeaderTeacher.setOnClickListener(this);
        tvEvaluateStudent.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // The toolbar's top margin equals the status bar height because initBar lets content draw
        // under the transparent status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        params.topMargin = CommonExtensionsKt.getStatusBarHeight();
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.back_w);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewDivider.setVisibility(View.GONE);
        imageViewRight.setImageResource(R.mipmap.icon_course_more_white);

        toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));

        //绑定备课资源数据
        teachWareAdapter = new TeachWareAdapter(null);
        // The courseware list has nested scrolling turned off so the outer scroll view moves it.
        // The decoration adds 12dp above the first row and 8dp above each later row.
        LinearLayoutManager wareLayoutManager = new LinearLayoutManager(this);
        wareRecyclerView.setLayoutManager(wareLayoutManager);
        wareRecyclerView.setAdapter(teachWareAdapter);
        wareRecyclerView.setNestedScrollingEnabled(false);
        wareRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.top = (int) ScreenUtils2.dpToPxFloat(LessonDetailActivity.this, 12);
                } else {
                    outRect.top = (int) ScreenUtils2.dpToPxFloat(LessonDetailActivity.this, 8);
                }
            }
        });

        //绑定错题列表数据
        wrongTopicAdapter = new WrongTopicAdapter(this, null);
        // Error images show in a two-column grid. Positions 0 and 1 (the first row) get 16dp top
        // spacing and later rows get 12dp. Even positions get 5.5dp on the right and odd ones
        // 5.5dp on the left, making an 11dp gap between columns. Example: position 3 gets 12dp top
        // and 5.5dp left.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(wrongTopicAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildLayoutPosition(view) > 1) {
                    outRect.top = (int) ScreenUtils2.dpToPxFloat(LessonDetailActivity.this, 12);
                } else {
                    outRect.top = (int) ScreenUtils2.dpToPxFloat(LessonDetailActivity.this, 16);
                }
                if ((parent.getChildLayoutPosition(view)) % 2 == 0) {
                    outRect.right = (int) ScreenUtils2.dpToPxFloat(LessonDetailActivity.this, 5.5f);
                } else {
                    outRect.left = (int) ScreenUtils2.dpToPxFloat(LessonDetailActivity.this, 5.5f);
                }

            }
        });

        //课堂总结评分组件设置不可点击效果
        ratingBarStudent.setClickable(false);
    }

    @Override
    public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
    }

    @Override
    public void showDetailError(Throwable e, boolean pullToRefresh) {
        // These error callbacks show a generic network toast after a pull refresh and the
        // throwable's message otherwise.
        showToast(pullToRefresh ? "网络异常" : e.getMessage());
    }

    @Override
    public void showCheckError(Throwable e, boolean pullToRefresh) {
        showToast(pullToRefresh ? "网络异常" : e.getMessage());
    }

    @Override
    public void showEvaluationError(Throwable e, boolean pullToRefresh) {
        // When the evaluation request fails, regular action buttons are still laid out from the
        // class state. Then the student evaluation card and both evaluate buttons are hidden.
        if (lessonDetailModel != null) {
            updateActionButtons(lessonDetailModel.getClassState());
        }
        llStudentEvaluation.setVisibility(View.GONE);
        CommonExtensionsKt.setGone(tvEvaluateHeaderTeacher, false);
        CommonExtensionsKt.setGone(tvEvaluateStudent, false);
    }

    @Override
    public void showHomeworkError(Throwable throwable, boolean b) {
        showToast(b ? "网络异常" : throwable.getMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results reload the page, and the time-change result also confirms with a
        // toast. onRestart triggers its own reload when the page comes back.
        if (requestCode == TIME_CHANGE_REQUEST_CODE && resultCode == RESULT_OK) {
            showToast("时间更换成功");
            loadData(true);
        } else if (resultCode == RESULT_OK && requestCode == HOMEWORK_VIEW_REQUEST_CODE) {
            loadData(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the presenter's disposables disposes its pending subscriptions for this page.
        // Then each dialog is dismissed and released, and voice playback stops.
        if (presenter!=null) presenter.clearDisposables();

        if (prepareDialog!=null) {
            prepareDialog.dismiss();
            prepareDialog = null;
        }
        if (operateDialog!=null) {
            operateDialog.dismiss();
            operateDialog = null;
        }
        if (planTimeDialog!=null) {
            planTimeDialog.dismiss();
            planTimeDialog = null;
        }
        if (confirmDialog!=null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        if (studentPickDialog!=null) {
            studentPickDialog.dismiss();
            studentPickDialog = null;
        }
        stopVoicePlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Audio from the review feedback stops whenever the page leaves the foreground.
        stopVoicePlayback();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the CALL_PHONE request is handled here. The grant branch runs initSwipeLayout again
        // to dial, and a denial shows a toast asking for the permission.
        if (requestCode == CALL_PERMISSION_REQUEST_CODE) {
            if (permissions.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initSwipeLayout();
            } else {
                showToast("请允许拨号权限后再试");
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Every return to this page reloads it as a pull refresh, so changes made on screens
        // opened from here appear.
        loadData(true);
    }

    @Override
    public void processClick(View v) {
        // Taps before the first successful load are ignored because every branch reads
        // lessonDetailModel.
        if (lessonDetailModel == null) return;

        int id = v.getId();
        switch (id) {
            //课件
            case R.id.textViewWare:
                // Opens the list of courseware used in class when there is any. For test lessons,
                // items with docLessonType "2" are flagged as test courseware first. The statistic
                // is logged either way.
                if (lessonDetailModel.getHistoryCoursewareList() != null && lessonDetailModel.getHistoryCoursewareList().size() > 0) {
                    Bundle bundle = new Bundle();
                    if(!isRegularLesson) {
                        for (CourseWareModel item: lessonDetailModel.getHistoryCoursewareList()) {
                            if (item.getDocLessonType()!= null && item.getDocLessonType().equals("2")) {
                                item.setTestCourseWare(true);
                            }
                        }
                    }
                    bundle.putSerializable("course_ware_list", (Serializable) lessonDetailModel.getHistoryCoursewareList());
                    launchActivity(CourseWareInClassListActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                } else {
                    showToast("本节课未使用课件哦");
                }
                HashMap<String, String> map = new HashMap<>();

                map.put(isRegularLesson ? "正式课" : "测评课", lessonDetailModel.getClassStateStr());
                EventStatisticUtils.onEventWithMap(LessonDetailActivity.this, "课程详情页-点击课件", map);

                break;
            //录像
            case R.id.textViewVideo:
                AppNavigator.openCourseVideo((BaseView) LessonDetailActivity.this, lessonDetailModel.getVideoRecordplayerUrl());
                EventStatisticUtils.onEventWithLabel(LessonDetailActivity.this, "课程详情页-点击课程录像", isRegularLesson ? "正式课" : "测评课");
                break;
            //作业
            case R.id.flHomeWork:
                // Homework preview needs a non-empty knowledge point and an assigned homework id.
                // Child-flagged lessons get only a toast, and so does ila homework when the lesson
                // is not finished and the homework is not yet corrected. Otherwise the correction
                // page opens with type 1.
                if (TextUtils.isEmpty(lessonDetailModel.getKnowledgepoint())) {
                    return;
                }
                if (lessonDetailModel.getHomeWork() != null) {
                    if (lessonDetailModel.getHomeWork().getAfterClassHwId() != null) {
                        if (lessonDetailModel.isChildFlag()) {
                            showToast("zmg作业暂不支持预览，请至PC端查看");
                        } else {
                            boolean ai = isIlaCourse && (lessonDetailModel.getClassState() != 2) && (lessonDetailModel.getHomeWork().getAfterClassHwState() != 2);
                            if (ai) {
                                showToast("AI实时生成作业, 待学生提交后方可预览");
                            } else {
                                ArrayList<CourseSystemLevelTwo> selectKnowledgePoints = new ArrayList<>();
                                CourseSystemLevelTwo systemLevelTwo = new CourseSystemLevelTwo();
                                systemLevelTwo.setKnowledgePointId(lessonDetailModel.getKnowledgepointId());
                                systemLevelTwo.setKnowledgePointName(lessonDetailModel.getKnowledgepoint());
                                selectKnowledgePoints.add(systemLevelTwo);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("selectKnowledgePoints", selectKnowledgePoints);
                                bundle.putString("url", WebPageUrlService.getCorrectHomeworkPageUrl(lessonDetailModel.getHomeWork().getAfterClassHwId()));
                                bundle.putString("title", lessonDetailModel.getHomeWork().getAfterClassHwName());
                                bundle.putString("subject", lessonDetailModel.getStuSubject());
                                bundle.putString("grade", lessonDetailModel.getStuGrade());
                                bundle.putLong("lessonId", lessonId);
                                bundle.putInt("type", 1);
                                bundle.putInt("stuUserId", lessonDetailModel.getStuUserId());
                                launchActivity(HomeWorkWebActivity.class, TransitionType.CAN_BACK.setExtras(bundle));

                                // The statistics label follows afterClassHwState 0, 1 and 2, but
                                // inactive homework is labelled '未下发' whatever its state.
                                String label;
                                switch (lessonDetailModel.getHomeWork().getAfterClassHwState()) {
                                    case 0: label = "待提交"; break;
                                    case 1: label = "待批改"; break;
                                    case 2: label = "已批改"; break;
                                    default:label = ""; break;
                                }
                                label = !lessonDetailModel.getHomeWork().isAfterClassHwActive() ? "未下发": label;
                                EventStatisticUtils.onEventWithLabel(LessonDetailActivity.this,"课程详情页-点击作业",label);
                            }
                        }
                    }
                }
                break;
            //作业操作按钮
            case R.id.textViewHomeWorkAction:
                // The action depends on the button's current text, set in
                // bindCoursewareAndHomework. '批改' opens correction. '更换' first asks the presenter
                // for the ila check and continues in showJudgeResult. '布置' opens
                // ChangeHomeworkActivity for a result. Any other text does nothing.
                Bundle bundle = new Bundle();
                if (homeWorkActionEnabled) {
                    switch (textViewHomeWorkAction.getText().toString()) {
                        case "批改":
                            if (lessonDetailModel.getHomeWork() != null
                                    && lessonDetailModel.getHomeWork().getAfterClassHwId() != null) {
                                bundle.putString("url", WebPageUrlService.getCorrectHomeworkPageUrl(lessonDetailModel.getHomeWork().getAfterClassHwId()));
                                bundle.putString("title", lessonDetailModel.getHomeWork().getAfterClassHwName());
                                bundle.putString("subject", lessonDetailModel.getStuSubject());
                                bundle.putString("grade", lessonDetailModel.getStuGrade());
                                bundle.putLong("lessonId", lessonId);
                                launchActivity(HomeWorkWebActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                            } else {
                                return;
                            }
                            break;
                        case "更换":
                            if (lessonDetailModel == null) return;
                            presenter.checkIlaCourse(lessonDetailModel.getKnowledgepointId(), "更换");
                            break;
                        case "布置":
                            bundle.putString("subject", lessonDetailModel.getStuSubject());
                            bundle.putString("grade", lessonDetailModel.getStuGrade());
                            bundle.putLong("lessonId", lessonId);
                            if (!TextUtils.isEmpty(lessonDetailModel.getKnowledgepoint())) {
                                CourseSystemLevelTwo systemLevelTwo = new CourseSystemLevelTwo();
                                systemLevelTwo.setKnowledgePointId(lessonDetailModel.getKnowledgepointId());
                                systemLevelTwo.setKnowledgePointName(lessonDetailModel.getKnowledgepoint());
                                ArrayList<CourseSystemLevelTwo> arrayList = new ArrayList<>();
                                arrayList.add(systemLevelTwo);
                                bundle.putSerializable("selectKnowledgePoints", arrayList);
                            }
                            bundle.putInt("stuUserId", lessonDetailModel.getStuUserId());
                            // This path passes title 2, while the replace path in showJudgeResult
                            // passes 1. Both paths open ChangeHomeworkActivity with
                            // HOMEWORK_VIEW_REQUEST_CODE.
                            bundle.putInt("title", 2);
                            bundle.putBoolean("isTestLesson", !isRegularLesson);
                            launchActivity(ChangeHomeworkActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(HOMEWORK_VIEW_REQUEST_CODE));
                            break;
                    }

                } else {
                    showToast("学生还未提交作业哦~");
                }

                break;
            //备课
            case R.id.textViewPrepareButton:
            case R.id.tv_prepare_lesson_test:
                // For regular lessons the action depends on the button text from
                // updatePrepareButton. '去备课' opens preparation directly with clazzType 0, while
                // '继续备课' and '修改备课' go through checkIlaCourse so showJudgeResult can pass the ila
                // flag. Test lessons always open preparation directly. Within 20 minutes of the
                // start, a reused dialog explains that preparation is closed.
                if (canPrepareLesson) {
                    if (isRegularLesson) {
                        switch (textViewPrepareButton.getText().toString()) {
                            case "去备课":
                                AppNavigator.openPrepareLesson(this, "课程详情页", lessonId, lessonUid, 0, lessonType, lessonMode, false);
                                EventStatisticUtils.onEventWithLabel(LessonDetailActivity.this, "课程详情页-点击备课", "去备课");
                                break;
                            case "继续备课":
                                presenter.checkIlaCourse(lessonDetailModel.getKnowledgepointId(), "继续备课");
                                break;
                            case "修改备课":
                                presenter.checkIlaCourse(lessonDetailModel.getKnowledgepointId(), "修改备课");
                                break;
                        }
                    } else {
                        AppNavigator.openPrepareLesson(this, "课程详情页", lessonId, lessonUid, 0, lessonType, lessonMode, false);
                        EventStatisticUtils.onEvent(App.getInstance(), "coursedetails_clickpreparelesson");
                    }
                } else {
                    if (prepareDialog == null) {
                        prepareDialog = new CustomDialog(this);
                    }
                    prepareDialog.setContentText("课前20分钟不允许备课");
                    prepareDialog.setSingleButton(true);
                    prepareDialog.setPositiveText("好的");
                    prepareDialog.show();
                }

                break;
            case R.id.imageViewStuAvatarEva:
            case R.id.rl_stu_info:
                // The student avatar and the student info row both open the student detail page
                // with the lesson's ids, subject and textbook.
                AppNavigator.openStudentDetail(this,
                        lessonDetailModel.getStuId(),
                        lessonDetailModel.getStuUserId(),
                        lessonDetailModel.getStuSubject(),
                        lessonDetailModel.getCourseId(),
                        lessonDetailModel.getLessonId(),
                        lessonDetailModel.getTextbook());
                EventStatisticUtils.onEventWithLabel(this, "课程详情页-点击进入学生详情", lessonDetailModel != null ? lessonDetailModel.getClassStateStr() : "");
                break;
            //展开计划时间
            case R.id.textViewActualCourseTime:
                Drawable drawable;
                // Toggles the planned-time row under the actual time and swaps the arrow. The
                // bounds are set to the drawable's minimum size because setCompoundDrawables draws
                // only drawables whose bounds are already set.
                if (isPlanTimeExpanded) {
                    drawable = this.getResources().getDrawable(R.mipmap.icon_arrow_down);
                    rlPlanTime.setVisibility(View.GONE);
                    isPlanTimeExpanded = false;
                } else {
                    drawable = this.getResources().getDrawable(R.mipmap.icon_arrow_up);
                    rlPlanTime.setVisibility(View.VISIBLE);
                    isPlanTimeExpanded = true;
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textViewActualCourseTime.setCompoundDrawables(null, null, drawable, null);

                EventStatisticUtils.onEvent(LessonDetailActivity.this, "课程详情页-查看计划上课时间");
                break;
            case R.id.ivRight:
                showOperateDialog();
                break;
            case R.id.lastLessonReview:
                // Needs the previous lesson's id, uid and type, then opens another instance of
                // this activity for it. lessonMode and type are not passed, so the new page starts
                // with both at 0; lessonMode is replaced once its model arrives.
                if(lessonDetailModel.getLastLessonId() == null || TextUtils.isEmpty(lessonDetailModel.getLastLessonUid())
                        || TextUtils.isEmpty(lessonDetailModel.getLastLessonType())) {
                    return;
                }
                Bundle lastBundle = new Bundle();
                lastBundle.putLong("lessonId", lessonDetailModel.getLastLessonId());
                lastBundle.putString("lessonUid", lessonDetailModel.getLastLessonUid());
                lastBundle.putString("lessonType", lessonDetailModel.getLastLessonType());
                launchActivity(LessonDetailActivity.class, TransitionType.CAN_BACK.setExtras(lastBundle));
                EventStatisticUtils.onEvent(LessonDetailActivity.this,"课程详情页-点击学情回顾");
                EventStatisticUtils.onEventWithLabelAndPageId(LessonDetailActivity.this, "coursedetail_clickmore", null, LessonDetailActivity.class.getName());
                break;
            case R.id.rlVideo:
                // videoUrl comes from the last-lesson review, so this plays the previous lesson's
                // recording.
                if (videoUrl != null) {
                    HashMap<String, String> mapType = new HashMap<>();
                    mapType.put("type", isRegularLesson ? "zsk" : "cpk");
                    mapType.put("page_id", LessonDetailActivity.class.getName());
                    EventStatisticUtils.onEventWithMap(LessonDetailActivity.this, "coursedetail_clickvideo", mapType);
                    AppNavigator.openCourseVideo((BaseView) LessonDetailActivity.this, videoUrl);
                }
                break;
            //查看错题
            case R.id.textViewMoreWrongTopic:
                Bundle wrongTopicBundle = new Bundle();
                // putStringArrayList needs an ArrayList, so the model's errorSubject list must be
                // one for this cast to hold.
                wrongTopicBundle.putStringArrayList("errorSubject", (ArrayList<String>) lessonDetailModel.getErrorSubject());
                launchActivity(WrongTopicShowActivity.class, TransitionType.CAN_BACK.setExtras(wrongTopicBundle));
                break;
            //录音课堂反馈被点击
            case R.id.rtvVoice:
                if(voiceUrl == null) return;
                // When getState() returns 1202, the tap only calls stop() and returns. This
                // skips the permission request and the call that starts playback.
                if (AudioPlayer.getInstance().getState() == AudioPlayer.STATE_PLAYING) {
                    AudioPlayer.getInstance().stop();
                    return;
                }

                // Playback starts only after RECORD_AUDIO is granted; a denial does nothing
                // visible.
                final RxPermissions permissionRequester = new RxPermissions(this);
                permissionRequester.request(Manifest.permission.RECORD_AUDIO).subscribe((Consumer<Boolean>) permission -> {
                    if (permission) {
                        Uri uri = Uri.parse(voiceUrl);
                        AudioPlayer.getInstance().play(this, uri);
                    }
                });

                break;
            case R.id.tvShowAllComment:
                // Removes the three-line cap set in showLessonReview and hides the expand link.
                tvShowAllComment.setVisibility(View.GONE);
                tvLessonComment.setMaxLines(Integer.MAX_VALUE);

                break;
            case R.id.textViewPlanTimeTag:
                // Needs a duration and at least one break tip, the same condition under which
                // bindLessonInfo shows the tag.
                if (lessonDetailModel.getDuration() == null
                        || lessonDetailModel.getBreakTimeTips() == null
                        || lessonDetailModel.getBreakTimeTips().size() == 0) return;
                if (planTimeDialog == null) {
                    planTimeDialog = new CustomDialog(this);
                }
                // Pads the tip text by 20dp left and right and 8dp top and bottom. The dialog
                // object is reused between taps, so every property is set again each time.
                int activityLeftSpanDimensionInt = (int) ScreenUtils2.dpToPxFloat(this, 20);
                int activityTopSpanDimensionInt = (int) ScreenUtils2.dpToPxFloat(this, 8);
                String title = "";
                String contentText = "";
                // 80-minute lessons show one break tip; every other duration shows up to the first
                // two tips on separate lines.
                if (lessonDetailModel.getDuration() == 80) {
                    title = getString(R.string.plan_time_tag_80);
                    contentText = lessonDetailModel.getBreakTimeTips().get(0);
                } else {
                    title = getString(R.string.plan_time_tag_120);
                    // Durations other than 80 read a second break tip only when the list has one.
                    contentText = lessonDetailModel.getBreakTimeTips().get(0)
                            + (lessonDetailModel.getBreakTimeTips().size() > 1 ? "\n" + lessonDetailModel.getBreakTimeTips().get(1) : "");
                }

                // 设置 Title
                planTimeDialog.setTitleText(title);
                planTimeDialog.setTitleSize(13);
                planTimeDialog.setTitleColor(getResources().getColor(R.color.common_text_dark_gray_color));
                planTimeDialog.setTitleGravity(Gravity.LEFT);
                planTimeDialog.setTitleTypeface(Typeface.DEFAULT);

                planTimeDialog.setContentText(contentText);
                planTimeDialog.setContentSize(18);
                planTimeDialog.setContentColor(getResources().getColor(R.color.title_text_color));
                planTimeDialog.setContentStrokeWidth(8);
                planTimeDialog.setContentPadding(activityLeftSpanDimensionInt, activityTopSpanDimensionInt, activityLeftSpanDimensionInt, activityTopSpanDimensionInt);
                planTimeDialog.setContentBackgroundRes(getResources().getColor(R.color.common_text_shallow_gray_color));

                planTimeDialog.setSingleButton(true);
                planTimeDialog.setPositiveText("我知道了");
                planTimeDialog.show();

                EventStatisticUtils.onEvent(LessonDetailActivity.this, "课程详情页-查看休息时间");

                break;
            case R.id.tv_call_header_teacher:// 呼叫班主任
            case 2131299075:// 呼叫班主任
            case R.id.tv_cancel_course:// 取消课程
            case R.id.tv_change_class_time:// 换课
            case R.id.tv_change_time:// 换课
            case R.id.tv_cancel_this_course: {// 取消课程
                // Every operate entry, whether in the toolbar dropdown or on the page, first
                // closes the dropdown and then branches on the id.
                isFastClick();

                if (id == R.id.tv_call_header_teacher || id == 2131299075) {
                    // Regular lessons call the student's charge teacher. The confirm dialog shows
                    // the number from the model. Confirming asks the presenter for the number to
                    // dial, which comes back through showChargeTeacherMobile.
                    if (isRegularLesson) {
                        if (!TextUtils.isEmpty(lessonDetailModel.getChargeTeacherMobile())) {
                            confirmDialog = new CustomDialog(this);
                            confirmDialog.setContentText(lessonDetailModel.getChargeTeacherMobile());
                            confirmDialog.show();
                            confirmDialog.setPositiveListener(v1 -> {
                                confirmDialog.dismiss();
                                presenter.loadChargeTeacherMobile(lessonDetailModel.getStuId());
                                EventStatisticUtils.onEvent(LessonDetailActivity.this, "课程详情页-呼叫班主任-点击确定");
                            });
                            EventStatisticUtils.onEventWithLabel(LessonDetailActivity.this, "课程详情页-呼叫班主任", "正式课");
                        } else {
                            showToast("该学生暂无班主任，如有疑问可联系客服。");
                        }
                    } else {
                        // Test lessons can have several students, so CallTeacherDialog lets the
                        // teacher pick one. It hands back that student's number and id for the
                        // same confirm-and-load flow.
                        studentPickDialog = new CallTeacherDialog(this, lessonDetailModel.getLessonStudentInfoList());
                        studentPickDialog.setCallListener((mobileSource, stuId) -> {
                            if (!TextUtils.isEmpty(mobileSource)) {
                                confirmDialog = new CustomDialog(this);
                                confirmDialog.setContentText(mobileSource);
                                confirmDialog.show();
                                confirmDialog.setPositiveListener(v1 -> {
                                    confirmDialog.dismiss();
                                    presenter.loadChargeTeacherMobile(stuId);
                                    EventStatisticUtils.onEvent(LessonDetailActivity.this, "课程详情页-呼叫班主任-点击确定");
                                });
                                EventStatisticUtils.onEventWithLabel(LessonDetailActivity.this, "课程详情页-呼叫班主任", "测评课");
                            } else {
                                showToast("该学生暂无班主任，如有疑问可联系客服。");
                            }
                        });
                        studentPickDialog.show();
                    }
                } else if (id == R.id.tv_cancel_course || id == R.id.tv_cancel_this_course) {
                    // A null or 0 isCancelLesson blocks cancelling with the four-hour toast. Other
                    // values open the confirm dialog.
                    if (lessonDetailModel.getIsCancelLesson() == null || lessonDetailModel.getIsCancelLesson() == 0) {
                        showToast("上课前4小时内不允许取消课程哦");
                    } else {
                        confirmDialog = new CustomDialog(this);
                        confirmDialog.setContentText("是否取消当前课程");
                        confirmDialog.show();
                        confirmDialog.setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                                // Sends an empty reason. Success comes back through
                                // onLessonCancelled and failure through showCancelError.
                                presenter.cancelLesson(lessonId == -1 ? null : lessonId, "");
                                EventStatisticUtils.onEvent(LessonDetailActivity.this, "课程详情页-取消课程-点击确定");
                            }
                        });
                    }
                    EventStatisticUtils.onEvent(this, "课程详情页-取消课程");
                } else if (id == R.id.tv_change_time || id == R.id.tv_change_class_time) {
                    // Blocks changes from 4 hours before the start (14,400,000 ms, boundary
                    // included) and after the start has passed. Example: 3 hours away is
                    // 10,800,000 ms, inside the window, so the toast shows; 5 hours away opens the
                    // switch screen.
                    long planLessonTime = DateUtils.millisUntil(lessonDetailModel.getPlanLesStartTime());
                    if (planLessonTime >= 0 && planLessonTime <= 1000 * 60 * 60 * 4) {
                        showToast("上课前4小时内不允许更换时间哦");
                        return;
                    }
                    if (planLessonTime < 0) {
                        showToast("已经过了上课时间, 无法换课哦");
                        return;
                    }
                    // The switch screen gets the planned times as epoch millis plus the lesson's
                    // details. It opens for a result with TIME_CHANGE_REQUEST_CODE, and
                    // loadingActionView is handed along.
                    Bundle switchBundle = new Bundle();
                    switchBundle.putLong("lessonId", lessonId);
                    switchBundle.putString("name", lessonDetailModel.getStuName());
                    switchBundle.putString("grade", lessonDetailModel.getStuGrade());
                    switchBundle.putString("subject", lessonDetailModel.getStuSubject());
                    switchBundle.putString("type", lessonType);
                    switchBundle.putLong("startTime", DateUtils.parseMillis(lessonDetailModel.getPlanLesStartTime(), DateUtils.getDateTimeFormat()));
                    switchBundle.putLong("endTime", DateUtils.parseMillis(lessonDetailModel.getPlanLesEndTime(), DateUtils.getDateTimeFormat()));
                    switchBundle.putInt("duration", lessonDetailModel.getDuration());
                    switchBundle.putLong("courseId", lessonDetailModel.getCourseId());
                    switchBundle.putInt("stuId", lessonDetailModel.getStuId());
                    AppNavigator.openLessonWithSwitch(this, switchBundle, true, TIME_CHANGE_REQUEST_CODE, loadingActionView);
                    EventStatisticUtils.onEvent(this, "课程详情页-更换时间");
                }
                break;
            }

            case R.id.tv_evaluate_header_teacher://评价班主任
                // A flag of -1 means the 24-hour window is over, so only a toast shows. Other
                // flags open the evaluation page with the flag, and a flag of 1 is logged as
                // viewing rather than filling in.
                if (evaluationModel == null || evaluationModel.getAssessmentChargeTeacher() == null) return;
                if (evaluationModel.getAssessmentChargeTeacher() == -1) {
                    showToast("超过24小时不可以评价了哦~");
                    return;
                }
                Bundle adviserBundle = new Bundle();
                adviserBundle.putLong("lessonId", lessonId);
                // Uses the actual times when both were parsed, and the planned times otherwise.
                if (actualStartTime != 0 && actualEndTime != 0) {
                    adviserBundle.putString("time", DateUtils.formatRangeWithDate(actualStartTime, actualEndTime));
                } else {
                    adviserBundle.putString("time", DateUtils.formatRangeWithDate(planStartTime, planEndTime));
                }
                adviserBundle.putString("student", lessonDetailModel.getStuName());
                adviserBundle.putString("adviser", lessonDetailModel.getChargeTeacherName());
                adviserBundle.putInt("eva_flag", evaluationModel.getAssessmentChargeTeacher());
                launchActivity(EvaluateClassAdviserActivity.class, TransitionType.CAN_BACK.setExtras(adviserBundle));
                if (evaluationModel.getAssessmentChargeTeacher() == 1) {
                    EventStatisticUtils.onEventWithLabel(LessonDetailActivity.this, "课程详情页-课后点击评价班主任", isRegularLesson ? "查看正式课" : "查看测评课");
                } else {
                    EventStatisticUtils.onEventWithLabel(LessonDetailActivity.this, "课程详情页-课后点击评价班主任", isRegularLesson ? "填写正式课" : "填写测评课");
                }
                break;
            case R.id.tv_evaluate_student://课堂总结
                // Regular lessons read the flag from evaluationModel and test lessons from
                // lessonDetailModel; with no flag, nothing happens. Flag 1 loads the summary
                // report when lessonId is known. Flags 0 and 5 let regular lessons write a
                // summary, while test lessons get a toast. Other values do nothing.
                Integer assessmentFlag = null;
                if (isRegularLesson && evaluationModel != null && evaluationModel.getAssessmentStudent() != null) {
                    assessmentFlag = evaluationModel.getAssessmentStudent();
                }
                if (!isRegularLesson && lessonDetailModel.getAssessmentStudent() != null) {
                    assessmentFlag = lessonDetailModel.getAssessmentStudent();
                }
                if (assessmentFlag==null) return;

                // Child-flagged lessons never navigate from here; they get a toast pointing to the
                // PC side.
                if (lessonDetailModel.isChildFlag()) {
                    if (assessmentFlag == 1) {
                        showToast("暂不支持预览课程报告，请去pc端预览");
                    } else {
                        showToast("暂不支持评价，请去pc端操作");
                    }

                } else {
                    if (assessmentFlag == 1 && lessonId != -1) {
                        presenter.loadLessonSummaryByMode(lessonId, 0,lessonMode == 0?null:lessonMode);
                        EventStatisticUtils.onEventWithLabel(LessonDetailActivity.this, "课程详情页-课后-课堂总结", isRegularLesson ? "查看正式课" : "查看测评课");
                    } else if (assessmentFlag == 5 || assessmentFlag == 0) {
                        if (!isRegularLesson) {
                            showToast("请前往客户端填写总结");
                        } else {
                            Bundle summaryBundle = new Bundle();
                            summaryBundle.putLong("lessonId", lessonId);
                            summaryBundle.putString("fromPageName", "课程详情");
                            launchActivity(WriteSummaryActivity.class, TransitionType.CAN_BACK.setExtras(summaryBundle));
                            EventStatisticUtils.onEventWithLabel(LessonDetailActivity.this, "课程详情页-课后-点击课堂总结", "填写正式课");
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void showCancelError(Throwable throwable, boolean b) {
        showToast(b ? "网络异常" : throwable.getMessage());
    }

    @Override
    public void onLessonCancelled() {
        if (lessonDetailModel == null) return;
        // Posts a LessonMessageEvent for EventBus subscribers, then marks the cached model
        // cancelled (state 3). Both operate flags become -1, so those dropdown entries disappear.
        // The model is bound again through setData, which also repeats its presenter requests.
        // Pull refresh is then disabled, so the page keeps this local state.
        EventBus.getDefault().post(new LessonMessageEvent(2, lessonId));
        lessonDetailModel.setClassState(3);
        lessonDetailModel.setClassStateStr("已取消");
        lessonDetailModel.setIsReplaceTime(-1);
        lessonDetailModel.setIsCancelLesson(-1);
        setData(lessonDetailModel);
        contentView.setEnableRefresh(false);
        EventStatisticUtils.onEvent(this, "课程详情页-取消课程成功+1");
    }

    @Override
    public void showChargeTeacherMobile(String toast) {
        // Ignores an empty number. Otherwise it stores the number and goes straight to dialing,
        // which may first ask for CALL_PHONE.
        if (TextUtils.isEmpty(toast)) return;

        mobile = toast;
        initSwipeLayout();
    }

    /** 绑定课程基础信息标题区域。 */
    private void bindLessonInfo(@Nullable LessonDetailModel model) {
        // Fills the header: state, reason, course content, times, student line, course type, and
        // the finished-lesson courseware and video buttons. When no knowledge point is chosen, the
        // course content shows a prompt worded for an upcoming lesson.
        if (model == null) return;

        textViewCourseState.setText(model.getClassStateStr());
        textViewCourseErrorReason.setText(model.getClassStateExplain());
        String defaultCourseContent = model.getClassState() == 0 ? "尚未选择课程内容, 去备课吧" : "未选择课程内容";
        textViewCourseContent.setText(TextUtils.isEmpty(model.getKnowledgepoint()) ? defaultCourseContent : model.getKnowledgepoint());
        int defaultContentTextColor = getResources().getColor(R.color.editText_hint_text_color);
        int activeContentTextColor = getResources().getColor(R.color.title_text_color);
        textViewCourseContent.setTextColor(TextUtils.isEmpty(model.getKnowledgepoint()) ? defaultContentTextColor : activeContentTextColor);

        // One span object is applied to several SpannableStrings, each time over characters 0 to
        // 5. That range covers the four-character label and its colon, so '实际上课:' turns grey while
        // the time range keeps the view's colour.
        ForegroundColorSpan greyTextBeforeColon = new ForegroundColorSpan(getResources().getColor(R.color.common_text_dark_gray_color));

        // The actual time shows only for a finished lesson that has both actual times. In that
        // case the planned row folds away behind the tappable actual-time line; otherwise the
        // planned row is visible.
        if (model.getClassState() == 2 && !TextUtils.isEmpty(model.getActualLesStartTime()) && !TextUtils.isEmpty(model.getActualLesEndTime())) {
            actualStartTime = DateUtils.parseMillis(model.getActualLesStartTime(), DateUtils.getDateTimeFormat());
            actualEndTime = DateUtils.parseMillis(model.getActualLesEndTime(), DateUtils.getDateTimeFormat());
            String realRangeText = formatTimeRange(actualStartTime, actualEndTime);
            String rawRealText = MessageFormat.format("实际上课: {0}", realRangeText);
            SpannableString actualTimeSpannable = new SpannableString(rawRealText);
            actualTimeSpannable.setSpan(greyTextBeforeColon, 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE); // 字体颜色
            textViewActualCourseTime.setText(actualTimeSpannable);
            textViewActualCourseTime.setVisibility(View.VISIBLE);
            rlPlanTime.setVisibility(View.GONE);
        } else {
            textViewActualCourseTime.setVisibility(View.GONE);
            rlPlanTime.setVisibility(View.VISIBLE);
        }

        planStartTime = DateUtils.parseMillis(model.getPlanLesStartTime(), DateUtils.getDateTimeFormat());
        planEndTime = DateUtils.parseMillis(model.getPlanLesEndTime(), DateUtils.getDateTimeFormat());
        String planRangeText = formatTimeRange(planStartTime, planEndTime);
        // Finished lessons label this line as the planned time, and other lessons as the class
        // time.
        String mTime = MessageFormat.format(model.getClassState() == 2 ? "计划上课: {0}" : "上课时间: {0}", planRangeText);
        SpannableString spannableString = new SpannableString(mTime);
        spannableString.setSpan(greyTextBeforeColon, 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE); // 字体颜色
        textViewCourseTime.setText(spannableString);

        // The break tag shows when a duration and tips exist. 80 minutes uses the ten_minutes
        // string and 120 uses fifteen_minutes; any other duration leaves the tag text unchanged.
        boolean shouldShowPlanTimeTag = model.getDuration() != null
                && model.getBreakTimeTips() != null
                && model.getBreakTimeTips().size() > 0;

        if (shouldShowPlanTimeTag) {
            textViewPlanTimeTag.setVisibility(View.VISIBLE);
            switch (model.getDuration()) {
                case 80:
                    textViewPlanTimeTag.setText(getString(R.string.ten_minutes));
                    break;
                case 120:
                    textViewPlanTimeTag.setText(getString(R.string.fifteen_minutes));
                    break;
            }
        } else {
            textViewPlanTimeTag.setVisibility(View.GONE);
        }

        // Regular lessons show one student plus the grade. Test lessons list the student names and
        // leave the grade empty. When there are several students, only the first name is followed
        // by '、', so two students read 'A、B'.
        StringBuilder studentNameBuilder = new StringBuilder();
        String gradeText = isRegularLesson ? model.getStuGrade() : "";
        if (isRegularLesson) {
            studentNameBuilder.append(TextUtils.isEmpty(model.getStuName()) ? "" : model.getStuName());
        } else {
            if (model.getLessonStudentInfoList() != null) {
                for (int i = 0; i < model.getLessonStudentInfoList().size(); i++) {
                    String itemName = TextUtils.isEmpty(model.getLessonStudentInfoList().get(i).getStudentName())
                            ? "" : model.getLessonStudentInfoList().get(i).getStudentName();
                    if (i == 0 && (model.getLessonStudentInfoList().size() > 1)) {
                        studentNameBuilder.append(itemName);
                        studentNameBuilder.append("、");
                    } else {
                        studentNameBuilder.append(itemName);
                    }

                }
            }
        }

        // The ' · ' separator appears only when both the names and the grade are non-empty;
        // otherwise whichever is present is used alone. Example: regular student 'A' in grade 'G'
        // gives '上课学生: A · G', and a test lesson gives '上课学生: A、B'.
        String rawStudentContent = MessageFormat.format("上课学生: {0}",
                (TextUtils.isEmpty(studentNameBuilder.toString())) || TextUtils.isEmpty(gradeText) ?
                        (TextUtils.isEmpty(studentNameBuilder.toString())? "": studentNameBuilder.toString())
                                + (TextUtils.isEmpty(gradeText) ? "" : gradeText)
                        : studentNameBuilder.toString() + " · " +gradeText);
        SpannableString studentSpannable = new SpannableString(rawStudentContent);
        studentSpannable.setSpan(greyTextBeforeColon, 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textViewStudent.setText(studentSpannable);
        llCourseType.setVisibility(isRegularLesson?View.GONE:View.VISIBLE);
        String lessonModeText = "";
        // Only lessonMode 1 and 2 have labels, and any other mode leaves the text empty after the
        // colon. The row itself shows only for test lessons.
        switch (lessonMode){
            case 1:
                lessonModeText = "测评课";
                break;
            case 2:
                lessonModeText = "测评课1V2";
                break;
            default:
                break;
        }
        String courseType = MessageFormat.format("课程类型: {0}", lessonModeText);
        SpannableString courseTypeSpannable = new SpannableString(courseType);
        courseTypeSpannable.setSpan(greyTextBeforeColon, 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE); // 字体颜色
        textViewCourseType.setText(courseTypeSpannable);
        llWareVideo.setVisibility(model.getClassState() == 2 ? View.VISIBLE : View.GONE);
        Drawable drawable;
        // The in-class courseware button looks enabled only when the history list is non-empty.
        // The tap still works either way and shows a toast when the list is empty.
        if (model.getHistoryCoursewareList() != null && model.getHistoryCoursewareList().size() > 0) {
            drawable = this.getResources().getDrawable(R.mipmap.icon_kejian);
            textViewWare.setTextColor(getResources().getColor(R.color.common_light_black_color));
            textViewWare.setText("上课课件");
        } else {
            drawable = this.getResources().getDrawable(R.mipmap.icon_kejian_disable);
            textViewWare.setTextColor(getResources().getColor(R.color.editText_hint_text_color));
            textViewWare.setText("无上课课件");
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textViewWare.setCompoundDrawables(drawable, null, null, null);

        // Child-flagged lessons get a greyed, disabled video button and no evaluate-teacher
        // button.
        if (model.isChildFlag()) {
            // 替换变灰图标
            textViewVideo.setTextColor(Color.parseColor("#CCCCCC"));
            Drawable drawableVideo = this.getResources().getDrawable(R.mipmap.icon_luxiang_disable);
            drawableVideo.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textViewVideo.setCompoundDrawables(drawableVideo, null, null, null);
            textViewVideo.setEnabled(false);

            CommonExtensionsKt.setGone(tvEvaluateHeaderTeacher, false);
        }

    }

    /**
     * Binds the regular lesson's profile and previous-lesson section, which are hidden for
     * finished lessons. For an upcoming lesson with a previous lesson id and uid, it requests the
     * review, which arrives in showLessonReview. Avatars load only from strings starting with
     * 'http'; anything else shows the default image.
     */
    private void bindLearnReview(@Nullable LessonDetailModel model) {
        if (model== null) return;

        llLearnReview.setVisibility(model.getClassState() == 2 ? View.GONE : View.VISIBLE);
        if (model.getClassState() == 0 && lessonDetailModel.getLastLessonId() != null && lessonDetailModel.getLastLessonUid() != null) {
            presenter.loadLessonReview(lessonDetailModel.getLastLessonId(), lessonDetailModel.getLessonMode(), lessonDetailModel.getLastLessonUid());
        }
        if (!TextUtils.isEmpty(model.getStuAvatar()) && model.getStuAvatar().startsWith("http")) {
            GlideImageLoader.loadCropped(LessonDetailActivity.this, model.getStuAvatar(), imageViewStuReviewAvatar);
        } else {
            imageViewStuReviewAvatar.setImageResource(R.mipmap.img_default_photo);
        }
        textViewStudentNameReview.setText(TextUtils.isEmpty(model.getStuName()) ? "" : model.getStuName());
        String address = TextUtils.isEmpty(model.getAddress())? "": model.getAddress();
        String textbook = TextUtils.isEmpty(model.getTextbook())? "": model.getTextbook();
        // Joins address and textbook with ' · ' only when both are present.
        textViewGradeVersion.setText(MessageFormat.format("{0}", (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(textbook)) ? address + " · " + textbook : address + textbook));

        // The previous-lesson link shows in states 0 and 1 when a previous lesson id exists, and
        // the divider follows the link's visibility.
        lastLessonReview.setVisibility((model.getClassState() == 0 || model.getClassState() == 1) && model.getLastLessonId() != null ? View.VISIBLE : View.GONE);
        dividerLineReview.setVisibility(lastLessonReview.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    /** 绑定详情主信息，并更新课程标识字段。 */
    @Override
    public void setData(LessonDetailModel model) {
        // Stores the model and takes lessonId, lessonUid and lessonMode from it, so later reloads
        // and actions use the model's values instead of the Intent's.
        if (model== null) return;

        lessonDetailModel = model;
        lessonId = model.getLessonId();
        lessonUid = model.getLessonUid();
        lessonMode = model.getLessonMode();
        int classState = model.getClassState();
        updateRightIcon(classState);
        bindLessonInfo(model);

        // The regular path binds courseware, homework and profile here, then requests the
        // evaluation; showEvaluation answers and lays out the action buttons. For unfinished
        // lessons it also checks the ila flag with an empty click text, so showJudgeResult only
        // records the flag.
        if (isRegularLesson) {
            bindCoursewareAndHomework(model);
            bindLearnReview(model);
            presenter.loadRegularLessonEvaluation(lessonId, lessonUid);
            if (model.getClassState() != 2) {
                presenter.checkIlaCourse(model.getKnowledgepointId(), "");
            }
        } else {
            // The test path lays out its buttons directly. In mode 1 the courseware block is not
            // bound here; showHomeworkResult sets isTestLesson and binds it. Other modes bind it
            // now with isTestLesson as it currently stands.
            updateButtonsForState(classState, false);
            if(lessonMode == 1) {
                presenter.checkVScreenLesson(lessonUid);
            }else {
                bindCoursewareAndHomework(model);
            }
            bindStudentInfo(model);

            // The wrong-topic grid shows when there are error images, and the 'more' link appears
            // only when there are more than six.
            wrongTopicAdapter.setNewData(model.getErrorSubject());
            llWrongTopicShow.setVisibility(model.getErrorSubject() != null && model.getErrorSubject().size() > 0 ?
                    View.VISIBLE : View.GONE);
            textViewMoreWrongTopic.setVisibility(model.getErrorSubject() != null && model.getErrorSubject().size() > 6 ? View.VISIBLE : View.GONE);
            // The evaluate-student button shows for finished lessons that have a flag and no child
            // flag. It reads '已评价学生' when the flag is 1.
            boolean showStudentEvaluation = model.getAssessmentStudent() != null && model.getClassState() == 2;
            CommonExtensionsKt.setGone(tvEvaluateHeaderTeacher, false);
            CommonExtensionsKt.setGone(tvEvaluateStudent, showStudentEvaluation && !model.isChildFlag());

            if (model.getAssessmentStudent() != null) {
                if (model.getAssessmentStudent() == 1) {
                    setEvaluateButton(tvEvaluateStudent, R.color.color_CCCCCC, "已评价学生", R.color.color_666666);
                } else {
                    setEvaluateButton(tvEvaluateStudent, R.color.common_color, "评价学生", R.color.common_color);
                }
            }
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("lessontype", isRegularLesson ? "正式课" : "测评课");
        // Maps the class state to a statistics label. Any state outside 0 to 2, including the
        // cancelled state 3, is reported as '未上课'.
        int classStateType = model.getClassState();
        switch (classStateType) {
            case 0:
                map.put("lessonstate", "待上课");
                break;
            case 1:
                map.put("lessonstate", "上课中");
                break;
            case 2:
                map.put("lessonstate", "已上课");
                break;
            default:
                map.put("lessonstate", "未上课");
                break;
        }
        EventStatisticUtils.onEventWithMap(LessonDetailActivity.this, "classdetail_click", map);
    }

    /** 绑定评价班主任、评价学生按钮的状态。 */
    private void bindTeacherEvaluation(RegularLessonDetailEvaluationModel model) {
        // Needs lessonDetailModel to be set. Both evaluate buttons show only for finished lessons
        // whose type is not 1 and that have no child flag; the flags then restyle or hide them.
        // Teacher flag: -1 gives paler text, 0 the normal label, other values '已评价班主任', and null
        // hides the button. Student flag: 0 or 5 gives a highlighted '评价学生', 1 gives '已评价学生',
        // anything else hides it.
        boolean showEvaluateActions = lessonDetailModel.getClassState() == 2 && type != 1;
        CommonExtensionsKt.setGone(tvEvaluateHeaderTeacher, showEvaluateActions && !lessonDetailModel.isChildFlag());
        CommonExtensionsKt.setGone(tvEvaluateStudent, showEvaluateActions && !lessonDetailModel.isChildFlag());

        if (model == null) return;

        if (model.getAssessmentChargeTeacher() != null) {
            if (model.getAssessmentChargeTeacher() == -1) {
                setEvaluateButton(tvEvaluateHeaderTeacher, R.color.color_CCCCCC, "评价班主任", R.color.color_999999);
            } else if (model.getAssessmentChargeTeacher() == 0) {
                setEvaluateButton(tvEvaluateHeaderTeacher, R.color.color_CCCCCC, "评价班主任", R.color.color_666666);
            } else {
                setEvaluateButton(tvEvaluateHeaderTeacher, R.color.color_CCCCCC, "已评价班主任", R.color.color_666666);
            }
        } else {
            tvEvaluateHeaderTeacher.setVisibility(View.GONE);
        }

        if (model.getAssessmentStudent() != null) {
            if (model.getAssessmentStudent() == 0 || model.getAssessmentStudent() == 5) {
                setEvaluateButton(tvEvaluateStudent, R.color.common_color, "评价学生", R.color.common_color);
            } else if (model.getAssessmentStudent() == 1) {
                setEvaluateButton(tvEvaluateStudent, R.color.color_CCCCCC, "已评价学生", R.color.color_666666);
            } else {
                tvEvaluateStudent.setVisibility(View.GONE);
            }
        } else {
            tvEvaluateStudent.setVisibility(View.GONE);
        }
    }

    private void updatePrepareButton(RadiusTextView mTextViewPrepareButton,@NonNull LessonDetailModel lessonDetailModel, boolean isRegularLesson){
        // The button shows only for upcoming lessons. For regular lessons the label reflects
        // progress on three items: knowledge point, courseware and homework id. All three give
        // '修改备课', none gives '去备课', and any mix gives '继续备课'. Example: a knowledge point and
        // courseware but no homework give '继续备课'. Test lessons choose their label from
        // LessonUtils.isNotTypeOne on the action bars.
        mTextViewPrepareButton.setVisibility(lessonDetailModel.getClassState() == 0 ? View.VISIBLE : View.GONE);

        // Presence here is only a null check, so an empty knowledge point string still counts as
        // present.
        hasKnowledgePoint = lessonDetailModel.getKnowledgepoint() != null;
        hasCoursewares = lessonDetailModel.getCoursewareList() != null && lessonDetailModel.getCoursewareList().size() > 0;
        hasAfterClassHwId = lessonDetailModel.getHomeWork() != null && lessonDetailModel.getHomeWork().getAfterClassHwId() != null;
        if (isRegularLesson) {
            if (hasKnowledgePoint && hasCoursewares && hasAfterClassHwId) {
                mTextViewPrepareButton.setText("修改备课");
            } else if (!hasKnowledgePoint && !hasCoursewares && !hasAfterClassHwId) {
                mTextViewPrepareButton.setText("去备课");
            } else {
                mTextViewPrepareButton.setText("继续备课");
            }
        } else {
            if (LessonUtils.isNotTypeOne(lessonDetailModel.getLessonActionBars())) {
                mTextViewPrepareButton.setText("修改备课");
            }else {
                mTextViewPrepareButton.setText("去备课");
            }

        }

        // Preparation closes 20 minutes (1,200,000 ms) before the planned start and stays closed
        // after it, because a past start gives a negative value. Example: 15 minutes away is
        // 900,000 ms, so the button greys and canPrepareLesson is false. Test lessons replace the
        // label, while regular lessons show textViewNotAllowPrepare instead.
        if (DateUtils.millisUntil(lessonDetailModel.getPlanLesStartTime()) <= 1000 * 60 * 20) {
            canPrepareLesson = false;
            mTextViewPrepareButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_D6D7DA));
            mTextViewPrepareButton.getDelegate().k(getResources().getColor(R.color.white));
            if (isRegularLesson) {
                textViewNotAllowPrepare.setVisibility(lessonDetailModel.getClassState() == 0 ? View.VISIBLE : View.GONE);
            } else {
                mTextViewPrepareButton.setText("课前20分钟不允许备课");
            }
        } else {
            canPrepareLesson = true;
            mTextViewPrepareButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.common_color));
            mTextViewPrepareButton.getDelegate().k(getResources().getColor(R.color.white));
            if (isRegularLesson) {
                textViewNotAllowPrepare.setVisibility(View.GONE);
            }
        }
    }

    /** 开始语音播放动画 */
    @Override
    public void onPlayStart(Uri uri) {
        // Loads a new frame animation for each playback and keeps it in animationDrawable so the
        // stop callbacks can halt it.
        ivPlayVoice.clearAnimation();
        animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.voice_animation);
        ivPlayVoice.setImageDrawable(animationDrawable);
        animationDrawable.start();
    }

    /** 停止语音播放动画 */
    @Override
    public void onPlayComplete(Uri uri) {
        // onPlayStop, onPlayComplete and stopVoicePlayback all stop the animation, drop the
        // reference and restore the static icon, so the next start gets a new drawable.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        if (ivPlayVoice != null) {
            ivPlayVoice.setImageResource(R.drawable.audio_icon_c);
        }

    }

    /** 上节课回顾 */
    @Override
    public void showLessonReview(LessonReviewModel reviewModel) {
        // Fills the previous-lesson card with the knowledge point, actual time range, text remark,
        // voice remark and video. The voice and video URLs go into fields, and their taps are
        // wired only when present.
        clLastLesson.setVisibility(View.VISIBLE);
        tvLessonKnowledge.setText(reviewModel.getKnowledgepoint());
        long lessonStartTime = DateUtils.parseMillis(reviewModel.getActualLesStartTime(),
                DateUtils.getDateTimeFormat());
        long lessonEndTime = DateUtils.parseMillis(reviewModel.getActualLesEndTime(),
                DateUtils.getDateTimeFormat());

        String timeText = formatTimeRange(lessonStartTime, lessonEndTime);
        tvLessonTime.setText(timeText);
        if (!TextUtils.isEmpty(reviewModel.getRemark())) {
            // The comment is first allowed up to 99 lines. The pre-draw listener then reads the
            // real line count once; above 3 lines it caps the view at 3 and shows the expand link.
            // Returning false cancels that one drawing pass so the uncapped text is not drawn
            // first, and the listener removes itself.
            tvLessonComment.setMaxLines(99);
            tvLessonComment.setText(reviewModel.getRemark());

            ViewTreeObserver vto = tvLessonComment.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    if (tvLessonComment.getLineCount() <= 3) {
                        tvShowAllComment.setVisibility(View.GONE);
                    } else {
                        tvShowAllComment.setVisibility(View.VISIBLE);
                        tvShowAllComment.setOnClickListener(v -> LessonDetailActivity.this.processClick(v));
                        tvLessonComment.setMaxLines(3);
                    }
                    vto.removeOnPreDrawListener(this);
                    return false;
                }
            });
        } else if (!TextUtils.isEmpty(reviewModel.getVoiceRemarkUrl())) {
            // A voice-only remark hides the empty text view.
            tvLessonComment.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(reviewModel.getVoiceRemarkUrl())) {
            tvLabel2_1.setVisibility(View.GONE);
            tvLabel2_2.setVisibility(View.VISIBLE);
            rtvVoice.setVisibility(View.GONE);
            ivPlayVoice.setVisibility(View.GONE);
        } else {
            voiceUrl = reviewModel.getVoiceRemarkUrl();
            // The label shows the duration in seconds followed by ’’, for example 12’’. The
            // activity becomes AudioPlayer's listener, so the play callbacks drive the icon
            // animation.
            rtvVoice.setText(reviewModel.getVoiceRemarkDurationSecond() + "’’");
            rtvVoice.setOnClickListener(this);
            AudioPlayer.getInstance().setPlayListener(this);
        }
        // Without a recording, the video label and row are hidden.
        if (reviewModel.getVideoRecordplayerUrl() == null) {
            tvLabel3.setVisibility(View.GONE);
            rlVideo.setVisibility(View.GONE);
        } else {
            videoUrl = reviewModel.getVideoRecordplayerUrl();
            rlVideo.setOnClickListener(this);
        }
    }

    @NonNull
    private String formatTimeRange(long start, long end) {
        // When MonthUtils.isAtLeastMonthsAgo(start, 2) holds, only the start's year and month are
        // shown as yyyy/MM and end is not used. Otherwise DateUtils formats the full range with
        // the date.
        return MonthUtils.isAtLeastMonthsAgo(start, 2)
                ? CommonExtensionsKt.format(start, "yyyy/MM")
                : DateUtils.formatRangeWithDate(start, end);
    }

    /** 正式课评价信息展示。 */
    @Override
    public void showEvaluation(RegularLessonDetailEvaluationModel evaluationModel) {
        // The action buttons are laid out from the class state even when the evaluation is null.
        // Only a non-null evaluation is stored and bound, and the student evaluation card shows
        // only for finished lessons.
        if (lessonDetailModel != null) {
            updateActionButtons(lessonDetailModel.getClassState());
        }
        if (evaluationModel == null) return;
        this.evaluationModel = evaluationModel;

        llStudentEvaluation.setVisibility(lessonDetailModel == null || lessonDetailModel.getClassState() != 2 ? View.GONE : View.VISIBLE);

        bindStudentEvaluation(evaluationModel.getStudentEvaluation());
        bindTeacherEvaluation(evaluationModel);
    }

    /** 绑定学生评价信息。 */
    private void bindStudentEvaluation(RegularLessonDetailEvaluationModel.StudentEvaluationBean studentEvaluation) {

        // Shows the student's own rating of the lesson. An evaluation counts as present when it
        // has a remark, a star level or tags. The description is hidden only when an evaluation is
        // present but has no remark; with no evaluation at all it reads '学生暂未评价' in the hint
        // colour. Example: 4 stars, no remark and tags 'a,b' hide the text and show four stars and
        // two tags.
        int defaultStartNum = 0;
        boolean hasEvaluation = false;
        if (lessonDetailModel != null && !TextUtils.isEmpty(lessonDetailModel.getStuAvatar()) && lessonDetailModel.getStuAvatar().startsWith("http")) {
            GlideImageLoader.loadCropped(LessonDetailActivity.this, lessonDetailModel.getStuAvatar(), imageViewStuAvatarEva);
        } else {
            imageViewStuAvatarEva.setImageResource(R.mipmap.img_default_photo);
        }
        textViewStudentNameEva.setText(lessonDetailModel == null ? "" : lessonDetailModel.getStuName());
        textViewStudentNameEva.setVisibility(lessonDetailModel == null || TextUtils.isEmpty(lessonDetailModel.getStuName()) ? View.GONE : View.VISIBLE);
        boolean isShowEvlNone = true;
        if ((studentEvaluation == null)) {
            isShowEvlNone = false;
        } else {
            hasEvaluation = (studentEvaluation.getRemark() != null || studentEvaluation.getStarLevel() != null || !TextUtils.isEmpty(studentEvaluation.getTags()));
            if (hasEvaluation) {
                isShowEvlNone = true;
            } else {
                isShowEvlNone = false;
            }
        }
        textViewEvaluationDesc.setText(studentEvaluation == null ? "学生暂未评价" : TextUtils.isEmpty(studentEvaluation.getRemark()) ? "学生暂未评价" : studentEvaluation.getRemark());
        int textColor = getResources().getColor((TextUtils.isEmpty(studentEvaluation == null ? "" : studentEvaluation.getRemark())) ? R.color.editText_hint_text_color : R.color.title_text_color);
        // The star count falls back to 0, but the bar itself is hidden when there is no star
        // level.
        int starNum = studentEvaluation == null ? defaultStartNum : (studentEvaluation.getStarLevel() != null) ? studentEvaluation.getStarLevel() : defaultStartNum;
        textViewEvaluationDesc.setTextColor(textColor);
        textViewEvaluationDesc.setVisibility(isShowEvlNone && (TextUtils.isEmpty(studentEvaluation == null ? "" : studentEvaluation.getRemark())) ? View.GONE : View.VISIBLE);

        ratingBarStudent.setStar(starNum);
        ratingBarStudent.setVisibility((studentEvaluation != null && studentEvaluation.getStarLevel() != null) ? View.VISIBLE : View.GONE);
        tagFlowLayoutEvaluation.setVisibility((studentEvaluation != null && !TextUtils.isEmpty(studentEvaluation.getTags())) ? View.VISIBLE : View.GONE);
        if (studentEvaluation!= null && !TextUtils.isEmpty(studentEvaluation.getTags())) {
            // Tags arrive as one comma-separated string. Each tag gets its own inflated view with
            // 4dp top and right margins.
            List<String> tags = Arrays.asList(studentEvaluation.getTags().split(","));
            // 标签列表设置
            tagFlowLayoutEvaluation.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String strings) {
                    TextView tv = (RadiusTextView) LayoutInflater.from(LessonDetailActivity.this).inflate(R.layout.item_tag_evaluation_student, null, false);
                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                    int dimensionPixel = (int) ScreenUtils2.dpToPxFloat(LessonDetailActivity.this, 4);
                    lp.setMargins(0, dimensionPixel, dimensionPixel, 0);
                    tv.setLayoutParams(lp);

                    tv.setText(tags.get(position));
                    return tv;
                }
            });
        }
    }

    /** 停止语音播放动画 */
    @Override
    public void onPlayStop(Uri uri) {
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        if (ivPlayVoice != null) {
            ivPlayVoice.setImageResource(R.drawable.audio_icon_c);
        }

    }

    /**
     * Pausing leaves the animation as it is; only stop and complete reset it.
     */
    @Override
    public void onPlayPaused(Uri uri) {

    }

    /**
     * Receives whether the lesson is a test lesson and binds the courseware and homework block
     * again from the stored model. bindCoursewareAndHomework returns early if that model is null.
     */
    @Override
    public void showHomeworkResult(Boolean isTestLesson) {
        this.isTestLesson = isTestLesson;
        bindCoursewareAndHomework(lessonDetailModel);
    }

    /**
     * Opens the report web page from the first summary's URLs and passes the whole list along. An
     * empty list or a null first entry does nothing.
     */
    @Override
    public void showLessonSummary(List<LessonSummaryModel> lessonSummaryModels) {
        if (lessonSummaryModels == null || lessonSummaryModels.size() == 0) return;
        if (lessonSummaryModels.get(0) == null) return;

        Bundle bundle = new Bundle();
        bundle.putString("url", lessonSummaryModels.get(0).getLessonSummaryUrl());
        bundle.putString("share_url", lessonSummaryModels.get(0).getLessonSummaryShareUrl());
        bundle.putString("title", "课程报告");
        bundle.putString("stu_name", lessonSummaryModels.get(0).getStudentName());
        bundle.putString("fromWhich", "summary");
        bundle.putSerializable("lesson_summary_list", (Serializable) lessonSummaryModels);
        launchActivity(CourseWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));

    }

    /**
     * Answer to checkIlaCourse; clickText is the label that started the request. Every call
     * records isIlaCourse, with a null model counting as false. '更换' opens ChangeHomeworkActivity
     * in replace mode with the old homework id. '继续备课' and '修改备课' open preparation with the ila
     * flag. The empty text from setData stops after recording the flag.
     */
    @Override
    public void showJudgeResult(JudgeIlaCourseModel judgeIlaCourseModel,String clickText) {
        isIlaCourse = (judgeIlaCourseModel != null) && judgeIlaCourseModel.getIlaFlag() == 1;

        switch (clickText) {
            case "更换":
                Bundle bundle = new Bundle();
                bundle.putString("subject", lessonDetailModel.getStuSubject());
                bundle.putString("grade", lessonDetailModel.getStuGrade());
                bundle.putLong("lessonId", lessonId);
                bundle.putBoolean("isReplaceHomework", true);
                if (lessonDetailModel.getHomeWork() != null && lessonDetailModel.getHomeWork().getAfterClassHwId() != null) {
                    bundle.putString("oldId", lessonDetailModel.getHomeWork().getAfterClassHwId() + "");
                }
                if (!TextUtils.isEmpty(lessonDetailModel.getKnowledgepoint())) {
                    CourseSystemLevelTwo systemLevelTwo = new CourseSystemLevelTwo();
                    systemLevelTwo.setKnowledgePointId(lessonDetailModel.getKnowledgepointId());
                    systemLevelTwo.setKnowledgePointName(lessonDetailModel.getKnowledgepoint());
                    ArrayList<CourseSystemLevelTwo> arrayList = new ArrayList<>();
                    arrayList.add(systemLevelTwo);
                    bundle.putSerializable("selectKnowledgePoints", arrayList);
                }
                bundle.putInt("stuUserId", lessonDetailModel.getStuUserId());
                bundle.putInt("title", 1);
                bundle.putBoolean("isTestLesson", !isRegularLesson);
                launchActivity(ChangeHomeworkActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(HOMEWORK_VIEW_REQUEST_CODE));
                break;
            case "继续备课":
                // clazzType marks where preparation resumes, using the flags from
                // updatePrepareButton. It is 0 with no knowledge point, 1 with a knowledge point
                // but no courseware, and 2 when both exist.
                int clazzType = 0;
                if (!hasKnowledgePoint) {
                    clazzType = 0;
                } else if (!hasCoursewares) {
                    clazzType = 1;
                } else {
                    clazzType = 2;
                }
                AppNavigator.openPrepareLesson(this, "课程详情页", lessonId, lessonUid, clazzType, lessonType, lessonMode, isIlaCourse);
                EventStatisticUtils.onEventWithLabel(LessonDetailActivity.this, "课程详情页-点击备课", "继续备课");
                break;
            case "修改备课":
                AppNavigator.openPrepareLesson(this, "课程详情页", lessonId, lessonUid, 0, lessonType, lessonMode, isIlaCourse);
                EventStatisticUtils.onEventWithLabel(LessonDetailActivity.this, "课程详情页-点击备课", "修改备课内容");
                break;
            default:
                break;
        }

    }

    /**
     * true shows a button. The evaluate buttons are also hidden for child-flagged lessons, so
     * lessonDetailModel must be set before any caller runs.
     */
    private void setActionVisibility(boolean callTeacher,boolean cancelCourse,boolean changeTime,boolean evaluateTeacher,boolean evaluateStudent) {
        CommonExtensionsKt.setGone(tvCallTeacher, callTeacher);
        CommonExtensionsKt.setGone(tvCancelCourse, cancelCourse);
        CommonExtensionsKt.setGone(tvChangeTime, changeTime);
        CommonExtensionsKt.setGone(tvEvaluateHeaderTeacher, evaluateTeacher && !lessonDetailModel.isChildFlag());
        CommonExtensionsKt.setGone(tvEvaluateStudent, evaluateStudent && !lessonDetailModel.isChildFlag());
    }

    /**
     * solidColorRes sets the stroke colour, not a fill; the text and its colour are set directly.
     */
    private void setEvaluateButton(RadiusTextView button, @ColorRes int solidColorRes, String text, @ColorRes int textColorRes) {
        button.getDelegate().setStrokeColor(getResources().getColor(solidColorRes));
        button.setText(text);
        button.setTextColor(getResources().getColor(textColorRes));
    }

    /**
     * Returns true when the permission is already granted. Otherwise it starts the system request
     * and returns false, leaving the follow-up to onRequestPermissionsResult.
     */
    private boolean requestPermissionIfNeeded(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);

        return false;
    }

    /**
     * setData passes false for test lessons. Regular lessons reach updateActionButtons through
     * showEvaluation and showEvaluationError instead.
     */
    private void updateButtonsForState(int classState, boolean useActionButtons) {
        if (useActionButtons) {
            updateActionButtons(classState);
        } else {
            updateButtonsForClassState(classState);
        }
    }
}
