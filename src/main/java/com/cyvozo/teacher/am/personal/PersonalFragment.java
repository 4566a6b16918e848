/*
 * Builds and refreshes the teacher's personal center screen, using a presenter that fetches data
 * and calls back into this fragment through the PersonalInfoView methods. refreshOnResume chooses
 * which presenter requests to make from the user's entry state. It runs on every resume and again
 * when an EventBus tab click carries tag 4. showMyInfo fills the header, teaching statistics and
 * menu items, and stores bbsUserInfo and points. processClick reads those two fields to block some
 * navigation until the first load has finished. Every listener set in initListener goes to
 * processClick, which switches on the view id to open a page, call the presenter or log a
 * statistics event.
 */
package com.cyvozo.teacher.am.personal;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.cyvozo.lib.common.base.BaseMvpFragment;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.extension.CommonExtensionsKt;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.WebViewActivity;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.customer_service_and_feedback.CustomerServiceAndFeedbackActivity;
import com.cyvozo.teacher.am.frame.model.TabClickEvent;
import com.cyvozo.teacher.am.homepage.MyTokenActivity;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.wrong_questions.WrongQuestionsKnowledgeActivity;
import com.cyvozo.teacher.am.model.TeachingAchievement;
import com.cyvozo.teacher.am.personal.model.MyInfoModel;
import com.cyvozo.teacher.am.personal.model.PersonalIntroductionCanEnterModel;
import com.cyvozo.teacher.am.personal.presenter.PersonalInfoPresenter;
import com.cyvozo.teacher.am.personal.util.RecordImageSetter;
import com.cyvozo.teacher.am.personal.view.PersonalInfoView;
import com.cyvozo.teacher.am.personal_introduction.PersonalIntroductionActivity;
import com.cyvozo.teacher.am.user.PwdSecurityCheckActivity;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.BbsPermissionUtils;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.TopicHelper;
import com.cyvozo.teacher.common.util.UserRoleUtils;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.webview.EvaluateClassTeacherActivity;
import com.cyvozo.teacher.am.webview.MedalWebViewActivity;
import com.cyvozo.teacher.am.widget.SettingsItem;
import com.cyvozo.teacher.am.widget.TeachingData;
import com.cyvozo.teacher.am.widget.TitleScrollView;

import java.text.MessageFormat;

import common.annotation.nullness.MaybeNull;
import common.annotation.nullness.NeverNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述： 个人中心
 */
public class PersonalFragment extends BaseMvpFragment<PersonalInfoView, PersonalInfoPresenter> implements PersonalInfoView {
    public static final boolean DEBUG = false;
    @BindView(R.id.header_title)
    TextView textViewHeaderTitle;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_month)
    ImageView ivMonth;
    @BindView(R.id.tv_completed_hour_value)
    TextView tvCompletedHourValue;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(com.cyvozo.R.id.scrollView)
    TitleScrollView scrollView;
    @BindView(R.id.loadingActionView)
    View loadingActionView;
    @BindView(R.id.tv_defeat_teacher)
    TextView tvDefeatTeacher;
    @BindView(R.id.td_student_count)
    TeachingData tdStudentCount;
    @BindView(R.id.td_student_rate)
    TeachingData tdStudentRate;
    @BindView(R.id.td_change_rate)
    TeachingData tdChangeRate;
    @BindView(R.id.si_my_page)
    SettingsItem siMyPage;
    @BindView(R.id.si_my_medal)
    SettingsItem siMyMedal;
    @BindView(R.id.si_customer_service)
    SettingsItem siCustomerService;
    @BindView(R.id.si_my_salary)
    SettingsItem siMySalary;
    @BindView(R.id.si_settings)
    SettingsItem siSettings;
    @BindView(R.id.si_my_token)
    SettingsItem siMyToken;
    @BindView(R.id.si_task_center)
    SettingsItem siTaskCenter;
    @BindView(R.id.tv_my_token)
    TextView tvMyToken;
    @BindView(R.id.settings_group)
    View settingsGroup;
    @BindView(R.id.iv_sign_up)
    ImageView ivSignUp;
    @BindView(R.id.iv_personal_cover)
    ImageView ivPersonalCover;
    @BindView(R.id.si_recommend)
    SettingsItem siRecommend;
    @BindView(R.id.root_teaching_data)
    View rootTeachingData;
    @BindView(R.id.si_violation_record)
    SettingsItem siViolationRecord;
    @BindView(R.id.si_wrong_questions)
    SettingsItem siWrongQuestions;
    @BindView(R.id.title_view)
    View titleView;
    @BindView(R.id.rtvDefeatLikeFlag)
    RadiusTextView rtvDefeatLikeFlag;
    @BindView(R.id.ll_defeat_teacher)
    LinearLayout llDefeatTeacher;
    @BindView(R.id.si_evaluate_class_teacher)
    SettingsItem siEvaluateClassTeacher;
    @BindView(R.id.rtv_personal_introduction)
    RadiusTextView rtvPersonalIntroduction;
    @BindView(R.id.vs_personal_introduction_tip)
    ViewStub vsPersonalIntroductionTip;
    @BindView(R.id.viewGap)
    View viewGap;
    /**
     * Not bound by ButterKnife because the view only exists once the ViewStub is inflated in
     * showPersonalIntroductionEntry. It stays null until then, which is why processClick checks it
     * before hiding it.
     */
    TextView tvPersonalIntroductionTip;

    /**
     * -1 means no info has loaded yet. showMyInfo overwrites it, and the token menu item ignores
     * taps while it is still -1.
     */
    private int points = -1;
    /**
     * Cached copy of the stored "evaluate_class_teacher_tip_state" preference. 3 means the tip
     * popup should show, and 4 is written once it has been shown; 2 and 4 stop the preference from
     * being read again.
     */
    private int evaluateTipState;
    /**
     * Set only by showMyInfo, so it is null until a load succeeds. The community page, customer
     * service and medal clicks all return early while it is null.
     */
    private MyInfoModel.BbsUserInfo bbsUserInfo;
    /**
     * Written by the scroll view's title callback and read by initBar, which picks dark status bar
     * icons once the title has scrolled.
     */
    private boolean isTitleScrolled = false;

    @NeverNull
    @Override
    public PersonalInfoPresenter createPresenter() {
        return new PersonalInfoPresenter();
    }

    @MaybeNull
    @Override
    public String pageName() {
        return "个人中心";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Called only from here, so item visibility reflects the role state when the view is built
        // and is not recomputed on resume.
        updateItemVisibility();

        // 为沉浸式状态栏预留顶部高度
        titleView.setPadding(0, CommonExtensionsKt.getStatusBarHeight(), 0, 0);

        // The callback passes whether the title is in its scrolled state and re-applies the status
        // bar style each time. The callback type requires a return value, so the lambda returns
        // null.
        scrollView.bindTitle(titleView, value -> {
            isTitleScrolled = value;
            initBar();
            return null;
        });
        tvCompletedHourValue.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/din_alternate_bold.ttf"));
        tdStudentCount.getTvValue().setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/din_alternate_bold.ttf"));
        tdStudentRate.getTvValue().setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/din_alternate_bold.ttf"));
        tdChangeRate.getTvValue().setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/din_alternate_bold.ttf"));
        // 原老师期在2~6之间时显示错题本
        int originalTeacherPeriod = UserSession.getCurrentUser().getOriginalTeacherPeriod();
        // Inclusive range: a period of 2 or 6 qualifies, 1 or 7 does not. The item is shown only
        // when the user is also outside the children business unit.
        boolean isPartTimeTeacherPeriod = originalTeacherPeriod >= 2 && originalTeacherPeriod <= 6;

        siWrongQuestions.setVisibility(UserRoleUtils.isNotChildrenBU() && isPartTimeTeacherPeriod ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initBar() {
        // getImmersionBar can return null, so the style is skipped then. Colour int 0 is fully
        // transparent, and with fitsSystemWindows false the content draws under the status bar,
        // which is why initView pads titleView by the status bar height.
        ImmersionBar immersionBar = getImmersionBar();
        if (immersionBar != null) {
            immersionBar.statusBarDarkFont(isTitleScrolled)
                    .statusBarColorInt(0)
                    .fitsSystemWindows(false).init();
        }
    }

    @Override
    public void processClick(View view) {
        // One Bundle is created per click and filled only by the branches that pass extras. The
        // task center branch launches with it empty.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_avatar:
                navigateTo(InformationActivity.class);
                EventStatisticUtils.onEvent(mContext, "我的-点击个人中心bar");
                break;
            case R.id.iv_sign_up:
                presenter.requestSignUpPage();
                break;
            case R.id.root_teaching_data:
                AppNavigator.openTeachRecord(this, 2, 1);
                EventStatisticUtils.onEvent(mContext, "我的-查看教学战绩");
                break;
            case R.id.si_settings:
                navigateTo(SettingActivity.class);
                EventStatisticUtils.onEvent(mContext, "我的-设置");
                break;
            case R.id.ll_defeat_teacher:
                AppNavigator.openCourseHourRankList(this, 2);
                EventStatisticUtils.onEvent(mContext, "我的-进入课时榜");
                break;
            case R.id.si_recommend:
                presenter.requestRecommendPage();
                EventStatisticUtils.onEvent(mContext, "我的-推荐有奖");
                break;
            case R.id.si_my_page:
                // Returns silently when info has not loaded, while the customer service branch
                // shows a toast in the same case.
                if (bbsUserInfo == null) return;
                AppNavigator.openZmCircleHomePage(this, bbsUserInfo.getUserId());
                EventStatisticUtils.onEvent(mContext, "我的-社区主页");
                break;
            case R.id.si_customer_service:
                if (bbsUserInfo == null) {
                    showToast("未获取到用户信息,请稍后再试");
                    return;
                }
                bundle.putSerializable("bbsUserInfo", bbsUserInfo);
                launchActivity(CustomerServiceAndFeedbackActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                EventStatisticUtils.onEvent(getContext(), "我的-客服与反馈");
                EventStatisticUtils.onEvent(mContext, "my_tsyufk");
                EventStatisticUtils.onChildrenBUEventWithLabelAndPageId(mContext, "semy_tsyufk", null, PersonalFragment.class.getName());
                break;
            case R.id.si_my_medal:
                // Does nothing unless user info exists and the medal URL built from its user id is
                // non-empty. The URL is then built a second time for the extras.
                if (bbsUserInfo == null || TextUtils.isEmpty(WebPageUrlService.getMedalListUrl(bbsUserInfo.getUserId())))
                    return;
                bundle.putString("url", WebPageUrlService.getMedalListUrl(bbsUserInfo.getUserId()));
                launchActivity(MedalWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                EventStatisticUtils.onEvent(mContext, "我的-我的勋章");
                break;
            //我的积分
            case R.id.si_my_token:
                // Blocks opening the token page until showMyInfo has replaced the -1 sentinel.
                if (points == -1) {
                    return;
                }
                navigateTo(MyTokenActivity.class);
                EventStatisticUtils.onEvent(mContext, "我的-积分商城");
                break;
            //我的工资
            case R.id.si_my_salary:
                // Non-teachers get a toast and stop here. Teachers outside the children unit get
                // SalaryActivity, and children-unit teachers get ChildBUSalaryActivity. If neither
                // role check matches, the tap does nothing.
                if (UserRoleUtils.isNotTeacher()) {
                    showToast("您当前不是真实老师，不能随便操作");
                    return;
                }
                if (UserRoleUtils.isTeacherNotChildren()) {
                    navigateTo(SalaryActivity.class);
                    EventStatisticUtils.onEvent(mContext, "my_salary");
                } else if (UserRoleUtils.isChildrenBuTeacher()) {
                    navigateTo(ChildBUSalaryActivity.class);
                    EventStatisticUtils.onChildrenBUEventWithLabel(mContext, "semy_clickmysalary", "");
                }

                break;
            //我的任务
            case R.id.si_task_center:
                launchActivity(TaskCenterActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                EventStatisticUtils.onEvent(mContext, "我的-任务中心");
                break;
            case R.id.si_violation_record:
                navigateTo(ViolationRecordsActivity.class);
                break;
            case R.id.rtv_personal_introduction:
            // Both the introduction button and the one-time guide tip, whose listener is set when
            // the stub is inflated, lead here. The tip is hidden after opening, so the guide goes
            // away once used.
            case R.id.tv_personal_introduction_tip:

                EventStatisticUtils.onEvent(this.mActivity, "我的-个人介绍");

                navigateTo(PersonalIntroductionActivity.class);

                if (tvPersonalIntroductionTip != null) {
                    tvPersonalIntroductionTip.setVisibility(View.GONE);
                }

                break;
            case R.id.si_wrong_questions:
                EventStatisticUtils.onEvent(this.mActivity, "my_clickwrongtopicbook");
                EventStatisticUtils.onNoEntryEventWithLabel(this.mActivity, "wrz_my_clickmyct", null);
                navigateTo(WrongQuestionsKnowledgeActivity.class);
                break;
            case R.id.si_evaluate_class_teacher:
                EventStatisticUtils.onEvent(this.mActivity, "我的-评价班主任");
                // The web page is opened with gesture navigation disabled through the
                // "key_enable_gesture" extra.
                bundle.putString("url", WebPageUrlService.getEvaluateClassTeacherEnterUrl(mActivity));
                bundle.putBoolean("key_enable_gesture", false);
                launchActivity(EvaluateClassTeacherActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume so the screen reflects changes made in pages opened from here.
        refreshOnResume();
    }

    /**
     * Entry state one requests unregistered data and every other state requests registered data.
     * Common data is always requested. Only entry state three also handles the evaluate-tip popup
     * and requests active-teacher data, and onTabClick reuses this same sequence.
     */
    private void refreshOnResume() {
        if (UserRoleUtils.isEntryStateOne()) {
            presenter.requestUnregisteredData();
        } else {
            presenter.requestRegisteredData();
        }
        presenter.requestCommonData();
        if (UserRoleUtils.isEntryStateThree()) {
            boolean showPopupTip = false;
            // The preference is read only while the cached state is not 2 or 4. For example,
            // stored 3 shows the popup and writes 4, and later resumes skip the read because the
            // cache already holds 4. The initial 0 always triggers a read.
            if (evaluateTipState != 2 && evaluateTipState != 4) {
                evaluateTipState = SpHelper.getInt(mContext, "evaluate_class_teacher_tip_state");
                if (evaluateTipState == 3) {
                    showPopupTip = true;
                }
            }
            if (showPopupTip) {
                evaluateTipState = 4;
                SpHelper.putInt(mContext, "evaluate_class_teacher_tip_state", evaluateTipState);

                // Inflated without a parent, so the popup sizes itself to wrap the content.
                // Focusable plus outside-touchable with a transparent background lets a tap
                // outside dismiss it.
                View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_personal_evaluate_class_teacher_tip, null);
                PopupWindow tipPop = new PopupWindow(rootView,
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tipPop.setOutsideTouchable(true);
                tipPop.setFocusable(true);
                tipPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Offsets are converted from dp so the tip sits 56dp to the right and 10dp above
                // the bottom-left of the evaluate item on any screen density.
                int offX = ScreenUtils2.dpToPx(mContext, 56);
                int offY = -ScreenUtils2.dpToPx(mContext, 10);
                tipPop.showAsDropDown(siEvaluateClassTeacher, offX, offY);
            }
            presenter.requestActiveTeacherData();
        }
    }

    @Override
    public void setDefeatLikeFlagVisible(boolean visible) {
        rtvDefeatLikeFlag.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openVerifiedPage(String topicId) {
        // Acts only for users in entry state one; in any other state the call is ignored.
        if (UserRoleUtils.isEntryStateOne()) {
            AppNavigator.openTeacherSignUp(this, topicId);
        }
    }

    @Override
    public void showMyInfo(MyInfoModel myInfoModel) {
        // A missing model or user info leaves the previous views, bbsUserInfo and points
        // unchanged.
        if (myInfoModel == null || myInfoModel.getUserInfo() == null) {
            return;
        }
        bbsUserInfo = myInfoModel.getUserInfo();
        MyInfoModel.CourseInfo courseInfo = myInfoModel.getCourseInfo();
        TeachingAchievement teachingAchievementsDto = myInfoModel.getTeachingAchievementsDto();

        points = myInfoModel.getPoints();
        // Pushes the fresh nickname and avatar into the session so other screens reading the
        // current user see them.
        UserSession.updateNickName(bbsUserInfo.getNickName());
        textViewHeaderTitle.setText(bbsUserInfo.getNickName());
        UserSession.getCurrentUser().setHeadImage(bbsUserInfo.getAvatar());
        GlideImageLoader.loadWithOptions(bbsUserInfo.getAvatar(), ivAvatar, R.mipmap.default_head_image, R.mipmap.default_head_image, 0, true);
        TopicHelper.setRatingIcon(bbsUserInfo.getRating(), ivLevel, false);
        String userName = bbsUserInfo.getNickName();
        // Only the name label is shortened, while the header title keeps the full name. An
        // 8-character name shows as its first 6 characters plus "...", and a name of 6 or fewer is
        // unchanged.
        if (userName.length() > 6) {
            userName = userName.substring(0, 6) + "...";
        }
        tvName.setText(userName);
        tvState.setText(UserRoleUtils.isEntryStateOne() ? "未报名" : "已报名");
        RecordImageSetter.setMonthImage(ivMonth);

        // Each helper supplies a zero-style default when the achievement or course data is
        // missing.
        tvCompletedHourValue.setText(getFinishedHourText(teachingAchievementsDto));
        tvDefeatTeacher.setText(getDefeatTeacherText(courseInfo));
        tdStudentCount.setValue(getStudentCountText(teachingAchievementsDto));
        tdStudentRate.setValue(getStuPraiseRateText(teachingAchievementsDto));
        tdChangeRate.setValue(getTestTransformedRateText(teachingAchievementsDto));

        // The sign-up picture's visibility depends on having a picture URL and not being in entry
        // state three, while the load itself runs regardless.
        CommonExtensionsKt.setGone(ivSignUp, !TextUtils.isEmpty(myInfoModel.getPublicityPictureUrl()) && !UserRoleUtils.isEntryStateThree());
        GlideImageLoader.loadWithOptions(myInfoModel.getPublicityPictureUrl(), ivSignUp, 0, 0, 0, false);

        // Passing the points as a String stops MessageFormat from applying locale number grouping,
        // so 12345 shows as "12345" rather than "12,345".
        tvMyToken.setText(MessageFormat.format("彩虹币 {0}", String.valueOf(myInfoModel.getPoints())));
        siMyMedal.setContent(MessageFormat.format("已获得{0}枚", myInfoModel.getMedalCounts()));

        if (UserRoleUtils.isEntryStateThree()) {
            // In entry state three, every info load that reports an initial password opens the
            // security check page again.
            if (myInfoModel.getIsInitialPwd() == 1) { // 1 是初始密码
                navigateTo(PwdSecurityCheckActivity.class);
            }
        }
    }

    @Override
    public void showPersonalIntroductionEntry(PersonalIntroductionCanEnterModel canEnterModel) {

        // The entry button follows canEnter directly, while the guide tip below is shown at most
        // once.
        boolean canEnter = canEnterModel.isCanEnter();
        boolean shouldFillTeachingAge = canEnterModel.isShouldFillTeachingAge();

        rtvPersonalIntroduction.setVisibility(canEnter ? View.VISIBLE : View.GONE);

        if (canEnter && !SpHelper.getBoolean(mContext, "is_show_personal_introduction_guide")) {
            // The flag is saved before the stub is inflated, so the guide appears only once across
            // launches. A ViewStub also cannot be inflated a second time, because it removes
            // itself from the layout when inflated.
            SpHelper.putBoolean(mContext, "is_show_personal_introduction_guide", true);

            View tipViewInflate = this.vsPersonalIntroductionTip.inflate();

            tvPersonalIntroductionTip = tipViewInflate.findViewById(R.id.tv_personal_introduction_tip);

            tvPersonalIntroductionTip.setOnClickListener(this);

            // Otherwise the tip keeps the text defined in its layout.
            if (shouldFillTeachingAge) {
                tvPersonalIntroductionTip.setText("补充教龄可得5彩虹币哦");
            }

        }

    }

    /**
     * Falls back to "0.00" when the data object is missing or the hour string is empty.
     */
    private String getFinishedHourText(@MaybeNull TeachingAchievement teachingDto) {
        String hour = teachingDto != null ? teachingDto.getTotalFinishLesHourCnt() : null;
        if (!TextUtils.isEmpty(hour)) {
            return hour;
        }
        return "0.00";
    }

    /**
     * The percent sign is added only to a server value, for example "85.5" becomes "85.5%". A
     * missing value becomes "0.00%" before both are inserted into the defeat_teacher string
     * resource.
     */
    private String getDefeatTeacherText(@MaybeNull MyInfoModel.CourseInfo courseInfo) {
        String teacherDefeatedRate = courseInfo != null ? courseInfo.getTeachersDefeatedPercentage() : null;
        return getString(R.string.defeat_teacher,
                !TextUtils.isEmpty(teacherDefeatedRate) ? teacherDefeatedRate + "%" : "0.00%");
    }

    private String getStudentCountText(@MaybeNull TeachingAchievement teachingDto) {
        Integer studentCount = teachingDto != null ? teachingDto.getRegularLesCoachStuCnt() : null;
        // A null count, or null data, is shown as "0".
        int count = studentCount != null ? studentCount : 0;
        return String.valueOf(count);
    }


    /**
     * Unlike the hour total, the fallback here has no decimals and no percent sign; the server
     * string is shown as it is.
     */
    private String getStuPraiseRateText(@MaybeNull TeachingAchievement teachingDto) {
        String rate = teachingDto != null ? teachingDto.getStuPraiseRate() : null;
        if (!TextUtils.isEmpty(rate)) {
            return rate;
        }
        return "0";
    }

    /**
     * Same fallback rule as the praise rate: an empty or missing value becomes "0".
     */
    private String getTestTransformedRateText(@MaybeNull TeachingAchievement teachingDto) {
        String rate = teachingDto != null ? teachingDto.getTestLesTransformedStuRate() : null;
        if (!TextUtils.isEmpty(rate)) {
            return rate;
        }
        return "0";

    }

    /**
     * Visibility is chosen from role flags read once, and entry state three controls most of the
     * items listed here.
     */
    private void updateItemVisibility() {
        CommonExtensionsKt.setVisible(tvState, !UserRoleUtils.isEntryStateThree());
        CommonExtensionsKt.setGone(ivLevel, UserRoleUtils.isEntryStateThree() || UserRoleUtils.isEntryStateFour());
        CommonExtensionsKt.setGone(rootTeachingData, UserRoleUtils.isTeacherNotChildren());
        CommonExtensionsKt.setGone(siMySalary, UserRoleUtils.isEntryStateThree());
        CommonExtensionsKt.setGone(settingsGroup, UserRoleUtils.isEntryStateThree());
        CommonExtensionsKt.setGone(siMyPage, BbsPermissionUtils.isBbsAvailable());
        CommonExtensionsKt.setGone(siCustomerService, UserRoleUtils.isEntryStateThree());
        CommonExtensionsKt.setGone(siViolationRecord, UserRoleUtils.isEntryStateThree());
        CommonExtensionsKt.setGone(siEvaluateClassTeacher, UserRoleUtils.isEntryStateThree());
        CommonExtensionsKt.setGone(tvMyToken, UserRoleUtils.isEntryStateThree());
        CommonExtensionsKt.setGone(viewGap, (UserRoleUtils.isEntryStateThree() || UserRoleUtils.isEntryStateFour()) && UserRoleUtils.isNotChildrenBU());
    }

    @Override
    public void showLoading() {
        loadingActionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingActionView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadError(Throwable throwable, boolean isNetErr) {
        // Network errors show the generic string resource, and other errors show the throwable's
        // own message.
        this.showToast(isNetErr ? getString(R.string.net_exception) : throwable.getMessage());
    }

    @Override
    public void showRequestError(Throwable throwable, boolean isNetErr) {
        this.showToast(isNetErr ? getString(R.string.net_exception) : throwable.getMessage());
    }


    @Override
    public void initListener() {
        // The guard avoids registering twice, which EventBus rejects with an exception if
        // initListener runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Setting even a null listener makes the view clickable, so while the loading overlay is
        // visible it consumes taps meant for the content beneath it.
        loadingActionView.setOnClickListener(null);
        // Every listener is this fragment, so each tap is dispatched by view id in processClick.
        ivAvatar.setOnClickListener(this);
        rootTeachingData.setOnClickListener(this);
        ivSignUp.setOnClickListener(this);
        llDefeatTeacher.setOnClickListener(this);
        siMySalary.setOnClickListener(this);
        siMyToken.setOnClickListener(this);
        siTaskCenter.setOnClickListener(this);
        siMyPage.setOnClickListener(this);
        siMyMedal.setOnClickListener(this);
        siRecommend.setOnClickListener(this);
        siCustomerService.setOnClickListener(this);
        siSettings.setOnClickListener(this);
        siViolationRecord.setOnClickListener(this);
        rtvPersonalIntroduction.setOnClickListener(this);
        siEvaluateClassTeacher.setOnClickListener(this);
        siWrongQuestions.setOnClickListener(this);
    }

    @Override
    public void openRecommendPage(String topicId) {
        String actualUrl = WebPageUrlService.proxyresPageUrl(topicId);
        // Both the topic id and the URL built from it must be non-empty; otherwise nothing opens.
        if (TextUtils.isEmpty(actualUrl) || TextUtils.isEmpty(topicId)) return;
        Bundle bundle = new Bundle();
        bundle.putString("url", actualUrl);
        bundle.putBoolean("isEnableGesture", true);
        bundle.putString("pageName", "推荐有奖页");
        launchActivity(WebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initListener so no tab events reach the fragment after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabClick(TabClickEvent event) {
        // Skips refreshing once the host activity is gone or finishing, because the refresh uses
        // its context and may show a popup.
        if (mActivity == null || mActivity.isFinishing())
            return;
        // Only events whose tab tag equals 4 trigger a refresh, running the same requests as
        // onResume.
        if (event != null && event.getTabTag() == 4) {
            refreshOnResume();
        }
    }

}
