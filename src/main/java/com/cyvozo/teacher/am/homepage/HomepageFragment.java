/*
 * Runs the teacher home screen as an MVP fragment: the presenter loads data and calls back into
 * the view methods here to fill a week calendar, to-do counters, a banner, a child lesson-list
 * fragment and, for users outside the children group, a row of pushed courses that can be booked.
 * initView inflates one of two ViewStub button sets according to the current user, and
 * initListener and initData then use the fields of that set, so they depend on it having run.
 * loadData resets the shared DialogQueue, and each load path then either adds a typed dialog or
 * calls skip with that type. EventBus events trigger refreshes. During booking, the chosen course
 * is kept in selectedCourse so the timeout and error handlers can find and remove its card.
 */
package com.cyvozo.teacher.am.homepage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.haibin.calendarview.CalendarView;
import com.ms.banner.Banner;
import com.opensource.svgaplayer.SVGAImageView;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.lib.common.base.page.IPage;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.common.util.NumberFormatUtils;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.lib.common.util.AppInfo;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.WebViewActivity;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.calendar.CalendarUtils;
import com.cyvozo.teacher.am.course_arranging.CourseArrangeListActivity;
import com.cyvozo.teacher.am.course_arranging.TestLessonSquareListActivity;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonModel;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonFullTimeModel;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonPartTimeModel;
import com.cyvozo.teacher.am.course_arranging.model.TestLessonSquareListModel;
import com.cyvozo.teacher.am.curriculum.ui.CurriculumActivity;
import com.cyvozo.teacher.am.frame.FrameActivity;
import com.cyvozo.teacher.am.homepage.adapter.HomepagePushCourseAdapter;
import com.cyvozo.teacher.am.homepage.adapter.TestLessonBannerHolder;
import com.cyvozo.teacher.am.homepage.presenter.HomepagePresenter;
import com.cyvozo.teacher.am.homepage.view.HomepageView;
import com.cyvozo.teacher.am.homepage.model.BirthdayDayUsersModel;
import com.cyvozo.teacher.am.homepage.model.CourseModel;
import com.cyvozo.teacher.am.homepage.model.CoursesCalendarBean;
import com.cyvozo.teacher.am.homepage.model.CoursesCalendarModel;
import com.cyvozo.teacher.am.homepage.model.DownloadSkinsEvent;
import com.cyvozo.teacher.am.homepage.model.HomePageModel;
import com.cyvozo.teacher.am.homepage.navigation.HomeSkinHelper;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.am.homepage.model.ToDoItemModel;
import com.cyvozo.teacher.am.homework.HomeworkAssignmentActivity;
import com.cyvozo.teacher.am.homework.HomeworkCenterActivity;
import com.cyvozo.teacher.am.model.LessonMessageEvent;
import com.cyvozo.teacher.am.model.NotificationChangeMessageEvent;
import com.cyvozo.teacher.am.model.SignSuccessMessageEvent;
import com.cyvozo.teacher.am.personal.TaskCenterActivity;
import com.cyvozo.teacher.am.personal.model.HomeMedalModel;
import com.cyvozo.teacher.am.teaching_data.CourseWareAndQuestionActivity;
import com.cyvozo.teacher.am.teaching_data.TeachingResourceActivity;
import com.cyvozo.teacher.am.update.model.UpdateModel;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.am.util.BannerHelper;
import com.cyvozo.teacher.am.util.CourseNavigator;
import com.cyvozo.teacher.common.util.DialogQueue;
import com.cyvozo.teacher.am.util.EventTracker;
import com.cyvozo.teacher.am.util.UserManager;
import com.cyvozo.teacher.am.widget.BaseOrderDialog;
import com.cyvozo.teacher.am.widget.BirthdayDialog;
import com.cyvozo.teacher.am.widget.CourseTimePicker;
import com.cyvozo.teacher.am.widget.EntryAnniversaryDialog;
import com.cyvozo.teacher.am.widget.FirstLoginDialog;
import com.cyvozo.teacher.am.widget.GiftPointFestivalDialog;
import com.cyvozo.teacher.am.widget.LevelUpGiftPointDialog;
import com.cyvozo.teacher.am.widget.MedalDialog;
import com.cyvozo.teacher.am.widget.RefreshLayout;
import com.cyvozo.teacher.am.widget.UpdateAppDialog;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页 fragment
 */

public class HomepageFragment extends BaseMvpLceFragment<RefreshLayout, HomePageModel, HomepageView, HomepagePresenter> implements HomepageView, IPage {

    public static final boolean IS_ENABLED = true;

    @BindView(R.id.tvYearAndMonth)
    TextView tvYearAndMonth;
    /**
     * Animated sign-in button. setSignState shows either this view or ivTask, never both.
     */
    @BindView(R.id.ivSign)
    SVGAImageView ivSign;
    @BindView(R.id.ivTask)
    ImageView ivTask;
    @BindView(R.id.ivGift)
    ImageView ivGift;
    @BindView(R.id.ivMsg)
    ImageView ivMsg;
    /**
     * Unread-message badge filled by updateMessageCount. It is made INVISIBLE rather than GONE, so
     * its layout space is kept.
     */
    @BindView(R.id.rtv_msg_num)
    RadiusTextView rtvMsgNum;
    @BindView(R.id.tvToCourseCalendar)
    TextView tvToCourseCalendar;
    /**
     * The four to-do counters are filled by showTodoCounts. tvWaitArrangeNum shows the count of
     * homework waiting to be assigned.
     */
    @BindView(R.id.tvUnPrepareNum)
    TextView tvUnPrepareNum;
    @BindView(R.id.tvWaitSummaryNum)
    TextView tvWaitSummaryNum;
    @BindView(R.id.tvWaitArrangeNum)
    TextView tvWaitArrangeNum;
    @BindView(R.id.tvWaitCorrectNum)
    TextView tvWaitCorrectNum;
    @BindView(R.id.ivStartCourse)
    ImageView ivStartCourse;
    /**
     * Week-mode calendar. Its selected day and the first and last days of its current week are the
     * ranges passed to every calendar and lesson load in this class.
     */
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.tvCurDay)
    TextView tvCurDay;
    /**
     * Shown only while the displayed week does not contain today, as decided in the week-change
     * listener.
     */
    @BindView(R.id.rtvReturnToday)
    RadiusTextView rtvReturnToday;
    @BindView(R.id.tvNewCourseTip)
    TextView tvNewCourseTip;
    @BindView(R.id.iv_main_skin)
    ImageView ivMainSkin;
    @BindView(R.id.iv_bar_skin)
    ImageView ivBarSkin;
    /**
     * Free-time entry outside the stubs. initChildOrOneByOneButtons hides it for full-time
     * children-group users.
     */
    @BindView(R.id.textViewFreeTimeSet)
    TextView textViewFreeTimeSet;
    @BindView(R.id.llPrepareCourse)
    LinearLayout llPrepareCourse;
    @BindView(R.id.llTodo)
    LinearLayout llTodo;
    @BindView(R.id.llWaitArrange)
    LinearLayout llWaitArrange;
    @BindView(R.id.llWaitCorrect)
    LinearLayout llWaitCorrect;
    @BindView(R.id.llWaitSummary)
    LinearLayout llWaitSummary;
    /**
     * Spacer whose height initView sets to the status bar height, because applyStatusBar lets
     * content draw under the status bar.
     */
    @BindView(R.id.status_bar_holder)
    View statusBarHolder;

    /**
     * Set to null in onDestroy, which is why onResume, onStop and loadData check it before use.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.appBar)
    AppBarLayout appBar;

    /**
     * Overlay shown by showLoading while a booking is in progress. initListener makes it clickable
     * so taps do not reach views behind it.
     */
    @BindView(R.id.loadingActionView)
    RelativeLayout loadingActionView;

    /**
     * Set once from the current user in initChildOrOneByOneButtons. The fields declared after it
     * are inflated only when it is true, so they stay null for other users.
     */
    private boolean isChildrenBu;
    ImageView teachDataChildrenBgIcon;
    ImageView teachDataChildrenIcon;
    RelativeLayout teachDataChildrenLayout;
    ImageView courseManagerChildrenBgIcon;
    ImageView courseManagerChildrenIcon;
    RelativeLayout courseManagerChildrenLayout;
    ImageView freeTimeChildrenBgIcon;
    ImageView freeTimeChildrenIcon;
    RelativeLayout freeTimeChildrenLayout;
    RelativeLayout childrenTeacherLayout;
    TextView childrenTeacherTitleText;
    TextView remindText;

    /**
     * Derived in initData as not full time. It chooses between the time picker and the confirm
     * dialog, and decides which model subtype the push-course list is cast to.
     */
    private boolean isPartTime;
    /**
     * These views and the push-course adapter exist only for users outside the children group.
     * Every use is guarded by a check of isChildrenBu or of a null value.
     */
    RelativeLayout courseArrangeLayout;
    RelativeLayout myStudentLayout;
    RelativeLayout teachingDataLayout;
    TextView tvDailyPracticeRemind;
    FrameLayout courseArrangeContainer;
    RadiusLinearLayout pushNewCourseLayout;
    TextView pushNewCourseNum;
    RecyclerView pushCourseList;
    HomepagePushCourseAdapter pushCourseAdapter;
    ConstraintLayout testLessonSquareLayout;
    RelativeLayout testLessonSquareHeader;
    TextView testLessonMoreText;
    RadiusFrameLayout testLessonFrame;
    Banner testLessonBanner;
    ImageView testLessonBg;

    /**
     * Each ViewStub can be inflated only once, because inflating removes the stub from its parent.
     * initChildOrOneByOneButtons therefore must run once per fragment view.
     */
    @BindView(R.id.vsChildButtons)
    ViewStub vsChildButtons;
    @BindView(R.id.vsOneByOneButtons)
    ViewStub vsOneByOneButtons;
    @BindView(R.id.vsCoursePush)
    ViewStub vsCoursePush;

    /**
     * Built once by showConfirmTakeClassDialog and reused afterwards. The text view and buttons
     * are kept so later calls only refresh the time text and rebind the listeners.
     */
    Dialog confirmTakeClassDialog;
    TextView startCourseTimeText;
    Button btnCancel;
    Button btnPositive;
    private CourseTimePicker courseTimePicker;
    // The course the reused part-time picker books; each showTimePickerDialog sets it.
    private SmartTestLessonPartTimeModel pickerCourse;

    /**
     * Index of the booked card in pushCourseAdapter, where -1 means none. timeout and
     * onPushCourseError recompute it from selectedCourse before using it.
     */
    private int selectedPosition = -1;
    // The course last chosen to book; its index is looked up again when the answer comes.
    private SmartTestLessonModel selectedCourse;

    /**
     * followedCount is the number of follow requests sent by the latest follow-all.
     * followClickCount counts the completions reported through onFollowCompleted.
     */
    private int followedCount = 0;
    private int followClickCount = 0;
    /**
     * Page of birthday users to request. It starts at 1 and only grows.
     */
    private int birthdayPage = 1;

    /**
     * Uses pre-increment, so the first press of the change-batch button requests page 2. A missing
     * model, or a getHasNextPage value other than 1, shows a toast and sends no request.
     */
    private void loadNextBirthdayPage() {
        if (birthdayDayUsersModel != null && birthdayDayUsersModel.getHasNextPage() == 1) {
            presenter.loadBirthdayUsers(++birthdayPage);
        } else {
            showToast("已经没有啦!");
        }
    }

    /**
     * Reads the current user once and inflates either the children button set or the one-to-one
     * set together with the course-push stub. The same lookup of isChildrenBu drives initListener
     * and initData later.
     */
    private void initChildOrOneByOneButtons() {
        User user = UserManager.getCurrentUser();
        isChildrenBu = user.isChildrenBU();
        if (isChildrenBu) {
            View childButtons = vsChildButtons.inflate();
            teachDataChildrenBgIcon = childButtons.findViewById(R.id.ivTeachDataChildrenBUBg);
            teachDataChildrenIcon = childButtons.findViewById(R.id.ivTeachDataChildrenBU);
            teachDataChildrenLayout = childButtons.findViewById(R.id.rlTeachDataChildrenBU);
            courseManagerChildrenBgIcon = childButtons.findViewById(R.id.ivCourseManagerChildrenBUBg);
            courseManagerChildrenIcon = childButtons.findViewById(R.id.ivCourseManagerChildrenBU);
            courseManagerChildrenLayout = childButtons.findViewById(R.id.rlCourseManagerChildrenBU);
            freeTimeChildrenBgIcon = childButtons.findViewById(R.id.ivFreeTimeChildrenBUBg);
            freeTimeChildrenIcon = childButtons.findViewById(R.id.ivFreeTimeChildrenBU);
            freeTimeChildrenLayout = childButtons.findViewById(R.id.rlFreeTimeChildrenBU);
            // Full-time children-group users get no free-time entry. Both the stubbed layout and
            // the separate textViewFreeTimeSet are hidden.
            if (user.getFullTime()) {
                freeTimeChildrenLayout.setVisibility(View.GONE);
                textViewFreeTimeSet.setVisibility(View.GONE);
            }

            childrenTeacherLayout = childButtons.findViewById(R.id.rlZmChildrenTeacher);
            childrenTeacherTitleText = childButtons.findViewById(R.id.tvZmChildrenTitle);
            remindText = childButtons.findViewById(R.id.tv_remind);
        } else {
            View oneByOneButtons = vsOneByOneButtons.inflate();
            courseArrangeLayout = oneByOneButtons.findViewById(R.id.rlCourseArrange);
            myStudentLayout = oneByOneButtons.findViewById(R.id.rlMyStudent);
            teachingDataLayout = oneByOneButtons.findViewById(R.id.rlTeachingData);
            tvDailyPracticeRemind = oneByOneButtons.findViewById(R.id.tv_daily_practice_remind);
            // Lets DailyPracticeRemindHelper set the reminder label's visibility when the buttons
            // are first inflated. processClick marks the reminder as displayed when teaching data
            // is opened.
            DailyPracticeRemindHelper.updateRemindVisibility(tvDailyPracticeRemind);

            // The course-push stub is inflated only on this branch, so the push list, the
            // test-lesson square and their containers are null for children-group users.
            View coursePush = vsCoursePush.inflate();
            courseArrangeContainer = coursePush.findViewById(R.id.flCourseArrange);
            pushNewCourseLayout = coursePush.findViewById(R.id.rllPushNewCourse);
            pushNewCourseNum = coursePush.findViewById(R.id.tvPushNewCourseNum);
            pushCourseList = coursePush.findViewById(R.id.rvPushCourse);
            // The adapter starts with no data. showPushCourses later supplies the list through
            // setNewData.
            pushCourseAdapter = new HomepagePushCourseAdapter(R.layout.item_homepage_push_course, null);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            pushCourseList.setLayoutManager(layoutManager);
            pushCourseList.setAdapter(pushCourseAdapter);
            pushCourseList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // 每项左侧留边距，最后一项右侧也留边距
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every card gets a 16dp left gap, and only the card whose layout position
                    // equals the last adapter index also gets a 16dp right gap. Between cards, the
                    // gap is therefore the left gap of the following card.
                    outRect.left = ScreenUtils2.dpToPx(context, 16f);
                    if (parent.getChildLayoutPosition(view) == pushCourseAdapter.getItemCount() - 1) {
                        outRect.right = ScreenUtils2.dpToPx(context, 16f);
                    }
                }
            });
            testLessonSquareLayout = coursePush.findViewById(R.id.clTestLessonSquare);
            testLessonSquareHeader = coursePush.findViewById(R.id.rlTestLessonSquareHeader);
            testLessonMoreText = coursePush.findViewById(R.id.tv_test_lesson_title);
            // 测评课轮播布局
            testLessonFrame = coursePush.findViewById(R.id.rflTestLesson);
            testLessonBanner = coursePush.findViewById(R.id.bannerTestLessons);
            // 测评课抢课背景图
            testLessonBg = coursePush.findViewById(R.id.ivBg);
            // The header routes to processClick, where it opens the full test-lesson square list.
            testLessonSquareHeader.setOnClickListener(this);
        }
    }

    /**
     * statusBarColorInt(0) makes the status bar fully transparent, and fitsSystemWindows(false)
     * lets the layout draw beneath it. The dark-font flag follows statusBarLight. If no
     * ImmersionBar is available, nothing changes.
     */
    @Override
    public void applyStatusBar() {
        ImmersionBar immersionBar = getImmersionBar();
        if (immersionBar != null) {
            immersionBar.statusBarDarkFont(isStatusBarLight()).statusBarColorInt(0).fitsSystemWindows(false).init();
        }
    }

    /**
     * The value passed to statusBarDarkFont: true asks for dark status-bar icons over a light
     * header.
     */
    public boolean isStatusBarLight() {
        return statusBarLight;
    }

    /**
     * Restores the default of dark status-bar icons. Through setStatusBarLight, it applies at once
     * only while the fragment is visible.
     */
    public void refreshStatusBar() {
        setStatusBarLight(true);
    }

    /**
     * statusBarLight defaults to true, matching refreshStatusBar. appBarExpanded starts false and
     * changes only in the app-bar offset listener.
     */
    private boolean statusBarLight = true;
    private boolean appBarExpanded;

    private HomepageLessonListFragment lessonListFragment;
    /**
     * Built on the first showRecommendDialogIfNeeded call that passes its checks, and reused by
     * later ones.
     */
    private BaseOrderDialog recommendDialog;// 邀请老师弹窗
    private GiftPointFestivalDialog giftPointFestivalDialog;
    private LevelUpGiftPointDialog levelUpGiftPointDialog;
    private BirthdayDialog birthdayDialog;
    private EntryAnniversaryDialog entryAnniversaryDialog;
    private MedalDialog medalDialog;
    private BirthdayDayUsersModel birthdayDayUsersModel;
    private UpdateAppDialog updateAppDialog;

    /**
     * The dialog cannot be cancelled, so only its two images close it. The invite image does the
     * same as the ivGift click: it tracks the event and asks the presenter to open the invite
     * page.
     */
    private void showRecommendDialog() {
        recommendDialog = new BaseOrderDialog(activity, R.style.customDialog);
        View view = View.inflate(context, R.layout.layout_recommend_dialog_item, null);
        Window window = recommendDialog.getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(view);
        recommendDialog.setCancelable(false);
        ImageView imageViewReCommendClose = view.findViewById(R.id.imageViewReCommendClose);
        ImageView imageViewRecommend = view.findViewById(R.id.imageViewRecommend);
        imageViewRecommend.setOnClickListener(v -> {
            EventTracker.trackEvent(context, "shouye_liji_yaoqing");
            EventTracker.trackPageEvent(getContext(), "少儿-首页-邀请老师", "");
            presenter.onGiftClick();
            recommendDialog.dismiss();
        });
        imageViewReCommendClose.setOnClickListener(v -> recommendDialog.dismiss());
    }

    /**
     * Shows the invite dialog at most twice in total, because the count in SharedPreferences is
     * never reset here. The two showings are more than 7 days apart, where 7*24*60*60*1000 =
     * 604,800,000 ms fits in an int. On first use, lastUpdateTime reads 0, so the gap is huge and
     * the dialog is queued with a count of 1. The time and count are saved when the dialog is
     * queued, not when it is seen. Every other path calls skip(6).
     */
    private void showRecommendDialogIfNeeded() {
        long lastTimestamp = SpHelper.getLong(context, "lastUpdateTime", 0L);
        int timeCount = SpHelper.getInt(context, "showRecommendDialogCount", 0);
        if (System.currentTimeMillis() - lastTimestamp > 7 * 24 * 60 * 60 * 1000 && timeCount < 2) {
            if (recommendDialog == null) {
                showRecommendDialog();
            }
            timeCount++;
            lastTimestamp = System.currentTimeMillis();
            SpHelper.putLong(context, "lastUpdateTime", lastTimestamp);
            SpHelper.putInt(context, "showRecommendDialogCount", timeCount);
            recommendDialog.setType(6);
            DialogQueue.getInstance().add(recommendDialog);
        } else {
            DialogQueue.getInstance().skip(6);
        }
    }

    /**
     * Has a side effect. When the bar is collapsed, this call starts the expand animation, resets
     * the lesson list, and returns false. appBarExpanded turns true only once the offset listener
     * sees the new offset, so callers get false on the call that triggers the expansion.
     */
    public boolean isAppBarExpanded() {
        if (!appBarExpanded) {
            appBar.setExpanded(true, true);
            lessonListFragment.reset();
        }
        return appBarExpanded;
    }

    /**
     * 换肤
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadSkin(DownloadSkinsEvent event) {
        // Runs on the main thread through EventBus. Only a successful skin download makes
        // SkinHelper refresh this fragment's skin.
        if (event.isDownloadSuccess) {
            SkinHelper.refreshSkin(this);
        }
    }

    /**
     * As a sticky subscriber, it also receives the last SignSuccessMessageEvent posted before
     * registration, so a sign-in made elsewhere still swaps ivSign for ivTask.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handlerSignSuccessMessage(SignSuccessMessageEvent event) {
        if (event != null) {
            setSignState(true);
        }
    }

    /**
     * Acts only when the overlay is hidden, so repeated calls neither flicker nor dismiss twice.
     * It closes the booking UI that matches the user's mode: the time picker for part-time users,
     * the confirm dialog for others.
     */
    @Override
    public void showLoading() {
        if (loadingActionView.getVisibility() == View.GONE) {
            loadingActionView.setVisibility(View.VISIBLE);
            if (isPartTime) {
                if (courseTimePicker != null)
                    courseTimePicker.dismiss();
            } else {
                if (confirmTakeClassDialog != null) {
                    confirmTakeClassDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        if (loadingActionView.getVisibility() == View.VISIBLE) {
            loadingActionView.setVisibility(View.GONE);
        }
    }

    /**
     * After the base class shows the error, the pull-to-refresh spinner is stopped so it does not
     * keep spinning.
     */
    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        if (refreshLayout.isInRefresh()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Counts above 99 show "99+". Counts of zero or below hide the badge. Because counts are at
     * most 99 here, MessageFormat's locale digit grouping never inserts a separator.
     */
    @Override
    public void updateMessageCount(int count) {
        if (count > 0) {
            rtvMsgNum.setVisibility(View.VISIBLE);
            if (count > 99) {
                rtvMsgNum.setText(MessageFormat.format("{0}", "99+"));
            } else {
                rtvMsgNum.setText(MessageFormat.format("{0}", count));
            }
        } else {
            rtvMsgNum.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A pull-to-refresh sign failure shows the generic network message. Otherwise a fixed
     * sign-failed text is shown.
     */
    @Override
    public void onSignError(Throwable e, final boolean pullToRefresh) {
        showToast(pullToRefresh ? getString(R.string.net_exception) : "签到失败");
    }

    /**
     * Shows the exception's own message unless the request came from pull-to-refresh.
     */
    @Override
    public void onTimeoutError(Throwable e, final boolean pullToRefresh) {
        showToast(pullToRefresh ? getString(R.string.net_exception) : e.getMessage());
    }

    /**
     * A failed update check is treated like "no update": slot 7 is skipped, as in the else branch
     * of showUpdateDialog.
     */
    @Override
    public void onUpdateCheckError(Throwable e, boolean requestPermissionIfNeeded) {
        DialogQueue.getInstance().skip(7);
    }

    /**
     * After the message, the calendar is reloaded for the seven days starting on the booked
     * lesson's day, and the booked card is removed. The early returns below, for a course without
     * a start time, also skip the card removal.
     */
    @Override
    public void onPushCourseError(String msg) {
        showToast(msg);
        // Cards may have ended or been reloaded since the booking, so the booked course's index is
        // looked up again; it is -1 when no course was chosen or the course is no longer listed.
        if (pushCourseAdapter != null) {
            selectedPosition = pushCourseAdapter.getData().indexOf(selectedCourse);
        }
        if (pushCourseAdapter != null && selectedPosition != -1 && pushCourseAdapter.getData().size() > selectedPosition) {
            long lesStartTimeStamp = 0;
            if (!isPartTime) {
                SmartTestLessonFullTimeModel courseArrangeModel = (SmartTestLessonFullTimeModel)pushCourseAdapter.getData().get(selectedPosition);
                // For full-time models a start of 0L means there is no start time. Part-time
                // models use null instead and store the start as text, which
                // DateUtils.parseDateTime converts to a timestamp.
                if (courseArrangeModel.getLessonStart() == 0L) {
                    return;
                }
                lesStartTimeStamp = courseArrangeModel.getLessonStart();
            } else {
                SmartTestLessonPartTimeModel courseArrangeModel = (SmartTestLessonPartTimeModel)pushCourseAdapter.getData().get(selectedPosition);
                if (courseArrangeModel.getLessonStart() == null) {
                    return;
                }
                lesStartTimeStamp = DateUtils.parseDateTime(courseArrangeModel.getLessonStart()).getTime();
            }
            // The range runs from the lesson's day to 6 days later. Calendar.add rolls over month
            // and year, so a start on the 28th of a 31-day month ends on the 3rd of the next
            // month.
            com.haibin.calendarview.Calendar startCal = CalendarUtils.toCalendarDay(lesStartTimeStamp);
            Calendar endCal = Calendar.getInstance();
            endCal.setTimeInMillis(startCal.getTimeInMillis());
            endCal.add(Calendar.DAY_OF_MONTH, 6);
            com.haibin.calendarview.Calendar startTime = new com.haibin.calendarview.Calendar();
            // java.util.Calendar months count from zero, while the calendar library's count from
            // one, hence the +1.
            startTime.setYear(endCal.get(Calendar.YEAR));
            startTime.setMonth(endCal.get(Calendar.MONTH) + 1);
            startTime.setDay(endCal.get(Calendar.DAY_OF_MONTH));
            presenter.loadCalendarCourses(false, startCal, startTime);
        }
        // The card is removed whenever an index was found, even when the early size check above
        // failed.
        if (pushCourseAdapter != null && selectedPosition != -1) {
            pushCourseAdapter.remove(selectedPosition);
            if (pushCourseAdapter.getData().size() == 0) {
                pushNewCourseLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets isPartTime here, after the listeners were attached. Their lambdas read it only when
     * clicked. The adapter's accept mode follows full-time status. The calendar scrolls to today,
     * with the month shifted from zero-based to one-based, before the first loadData.
     */
    @Override
    public void initData() {
        User user = UserManager.getCurrentUser();
        presenter.loadTeacherInfo();
        isPartTime = !user.getFullTime();
        if (!isChildrenBu) {
            pushCourseAdapter.setAcceptMode(user.getFullTime());
        }
        // 显示当前日期
        Calendar cal = Calendar.getInstance();
        calendarView.scrollToCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
        // 刷新页面数据
        loadData(false);
    }

    /**
     * Sends one follow request for each user on the current birthday page whose followed flag is
     * 0, adding each to followedCount. With 5 users of whom 2 are already followed, 3 requests go
     * out and onFollowCompleted shows success after the third completion. If all are followed, no
     * request is sent.
     */
    private void followAllBirthdayUsers() {
        if (birthdayDayUsersModel != null) {
            List<BirthdayDayUsersModel.BirthDayUserListBean> list = birthdayDayUsersModel.getBirthDayUserList();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    BirthdayDayUsersModel.BirthDayUserListBean bean = list.get(i);
                    if (bean.getFollowed() == 0) {
                        followedCount++;
                        presenter.followBirthdayUser(bean.getUserId(), 1);
                    }
                }
            }
        }
    }

    /**
     * Zero-pads month and day, so month 3 and day 7 become "03月07日 " followed by the week name.
     * Each ternary mixes an int and a String, yielding an Object that string concatenation turns
     * into text.
     */
    private String getSelectedDateText() {
        com.haibin.calendarview.Calendar calendar = calendarView.getSelectedCalendar();
        return (calendar.getMonth() >= 10 ? calendar.getMonth() : ("0" + calendar.getMonth())) + "月"
                + (calendar.getDay() >= 10 ? calendar.getDay() : ("0" + calendar.getDay())) + "日 " + DateUtils.getWeekName(calendar);
    }


    /**
     * 初始化控件
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        // Registers with EventBus. onDestroy unregisters, and registering twice makes EventBus
        // throw, so this must run once per fragment instance.
        EventBus.getDefault().register(this);

        // 防止穿透点击后面的控件
        loadingActionView.setOnClickListener(null);
        // All of these views route to processClick, which switches on the view id.
        // setOnClickListener also makes a view clickable, which is how the null listener above
        // blocks taps.
        ivSign.setOnClickListener(this);
        ivTask.setOnClickListener(this);
        ivGift.setOnClickListener(this);
        ivMsg.setOnClickListener(this);
        rtvMsgNum.setOnClickListener(this);
        ivStartCourse.setOnClickListener(this);
        tvNewCourseTip.setOnClickListener(this);
        rtvReturnToday.setOnClickListener(this);
        tvToCourseCalendar.setOnClickListener(this);
        llPrepareCourse.setOnClickListener(this);
        llWaitSummary.setOnClickListener(this);
        llWaitArrange.setOnClickListener(this);
        llWaitCorrect.setOnClickListener(this);
        // 轮播图切换页面时，仅在顶栏展开时允许下拉刷新
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                // refreshLayout may not exist when the banner reports a scroll-state change, so
                // nothing happens then. Otherwise refresh stays enabled only while the app bar is
                // expanded.
                if (refreshLayout == null){
                    return;
                }
                if (appBarExpanded) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });
        // 顶栏展开状态变化时，同步刷新开关
        appBar.addOnOffsetChangedListener((appBar, verticalOffset) -> {
            // An offset of 0 means fully expanded, and a negative offset means partly or fully
            // collapsed. Only changes in that state are acted on: the frame activity is told, and
            // pull-to-refresh is enabled only when expanded.
            boolean tmp = verticalOffset >= 0;
            if (tmp == appBarExpanded) {
                return;
            }
            appBarExpanded = tmp;
            if (getActivity() != null && getActivity() instanceof FrameActivity) {
                ((FrameActivity) getActivity()).setRefreshing(appBarExpanded);
            }
            if (appBarExpanded) {
                refreshLayout.setEnabled(true);
            } else {
                refreshLayout.setEnabled(false);
            }
        });
        refreshLayout.setOnRefreshListener(() -> {
            loadData(true);
        });
        // 点击目前某一天
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            // Out-of-range selections are ignored.
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Can fire before the header view exists, hence the guard.
                if (calendar == null || tvYearAndMonth == null) return;
                tvYearAndMonth.setText(MessageFormat.format("{0}年{1}月", String.valueOf(calendar.getYear()), String.valueOf(calendar.getMonth())));
                // The presenter gets the first day of the shown week together with the selected
                // day. The lesson list loads the selected day's courses directly, so both are
                // refreshed on each selection.
                com.haibin.calendarview.Calendar startCalendar = calendarView.getCurrentWeekCalendars().get(0);
                presenter.onDaySelected(startCalendar, calendar);
                lessonListFragment.loadCourses(calendar);
                tvCurDay.setText(getSelectedDateText());
                EventTracker.trackEvent(context, "homecalendar_date");
            }
        });
        // 滑动切换星期
        calendarView.setOnWeekChangeListener(list -> {
            // An empty week list, or views not yet bound, leave the header unchanged.
            if (list == null || list.size() == 0) return;
            if (tvYearAndMonth == null || rtvReturnToday == null) return;
            com.haibin.calendarview.Calendar startCalendar = list.get(0);
            com.haibin.calendarview.Calendar endCalendar = list.get(list.size() - 1);
            // The header uses the week's last day, so a week that crosses into a new month shows
            // the later month.
            tvYearAndMonth.setText(MessageFormat.format("{0}年{1}月", String.valueOf(endCalendar.getYear()), String.valueOf(endCalendar.getMonth())));
            // Today comes from the calendar's own current date. The return button hides when that
            // date falls between the week's first and last days, inclusive, compared by
            // milliseconds.
            com.haibin.calendarview.Calendar todayCalendar = new com.haibin.calendarview.Calendar();
            todayCalendar.setYear(calendarView.getCurYear());
            todayCalendar.setMonth(calendarView.getCurMonth());
            todayCalendar.setDay(calendarView.getCurDay());
            if (startCalendar.getTimeInMillis() <= todayCalendar.getTimeInMillis() && todayCalendar.getTimeInMillis() <= endCalendar.getTimeInMillis()) {
                rtvReturnToday.setVisibility(View.INVISIBLE);
            } else {
                rtvReturnToday.setVisibility(View.VISIBLE);
            }
            // Passes true here, while the return-to-today click passes false for the same range.
            presenter.onWeekChanged(true, list.get(0), list.get(list.size() - 1));
            EventTracker.trackEvent(context, "homecalendar_week");
        });
        // Only the views of the inflated button set get listeners. The other set's fields are
        // null.
        if (isChildrenBu) {
            teachDataChildrenLayout.setOnClickListener(this);
            courseManagerChildrenLayout.setOnClickListener(this);
            freeTimeChildrenLayout.setOnClickListener(this);
            childrenTeacherLayout.setOnClickListener(this);
        } else {
            courseArrangeLayout.setOnClickListener(this);
            myStudentLayout.setOnClickListener(this);
            teachingDataLayout.setOnClickListener(this);
            // A tap on a card's inner button starts booking: part-time users pick a time, others
            // confirm a fixed slot. The guard drops stale positions after the list has shrunk.
            pushCourseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (pushCourseAdapter == null || pushCourseAdapter.getData().size() == 0 || position >= pushCourseAdapter.getData().size()) {
                    return;
                }

                if (isPartTime) {
                    showTimePickerDialog(position);
                } else {
                    showConfirmTakeClassDialog(position);
                }

            });
            // Opening a card's details sets skipRefresh, so onResume reloads the push courses
            // instead of the course status.
            pushCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (pushCourseAdapter == null || pushCourseAdapter.getData().size() == 0 || position >= pushCourseAdapter.getData().size()) {
                    return;
                }
                skipRefresh = true;
                if (pushCourseAdapter == null || pushCourseAdapter.getData().size() == 0 || position >= pushCourseAdapter.getData().size()) {
                    return;
                }
                skipRefresh = true;
                SmartTestLessonModel data = pushCourseAdapter.getItem(position);
                if (data == null) {
                    return;
                }
                // Only full-time models carry a lesson mode. Part-time cards pass null.
                Integer lessonMode = data instanceof SmartTestLessonFullTimeModel ? ((SmartTestLessonFullTimeModel) data).getLessonMode() : null;
                CourseNavigator.navigateToPushCourse(this, data.getPushId(), lessonMode, null);
                EventTracker.trackEvent(context, "首页-推荐课程-详情");
            });

            // When a card's countdown ends, the whole push list is reloaded from the presenter.
            pushCourseAdapter.setCountdownEndListener(() -> presenter.loadPushCourses(false));
        }
        textViewFreeTimeSet.setOnClickListener(this);
    }

    /**
     * Ignores results that arrive after the activity starts finishing. The date label is updated
     * together with the list, and only when the child fragment exists.
     */
    @Override
    public void showLessonList(List<CourseModel> list) {
        if (activity == null || activity.isFinishing()) return;
        if (lessonListFragment != null) {
            lessonListFragment.setCourseList(list);
            tvCurDay.setText(getSelectedDateText());
        }
    }

    /**
     * Sizes the status-bar spacer, swaps the lesson-list fragment into its container, and sets the
     * header to the calendar's current month before the ViewStubs are inflated. The fragment
     * transaction commits asynchronously, so the child is not attached when this returns.
     */
    @Override
    public void initView() {
        statusBarHolder.getLayoutParams().height = ScreenUtils2.getStatusBarHeight(getResources());
        lessonListFragment = new HomepageLessonListFragment();
        // The lessonListFragment reference is kept here and used by selection, reset and free-time
        // actions later.
        getChildFragmentManager().beginTransaction().replace(R.id.container, lessonListFragment).commit();
        tvYearAndMonth.setText(MessageFormat.format("{0}年{1}月", String.valueOf(calendarView.getCurYear()), String.valueOf(calendarView.getCurMonth())));
        initChildOrOneByOneButtons();
    }

    /**
     * Stops the refresh spinner, then drops responses that do not belong to the shown week. Only
     * the first course of the first date is checked. With the week starting at T and its last day
     * at T+6 days, a course starting before T or after T+7 days means the reply is stale, and the
     * calendar and list are left unchanged.
     */
    @Override
    public void setCoursesCalendar(CoursesCalendarModel model) {
        if (model == null || calendarView == null) return;
        refreshLayout.setRefreshing(false);

        List<CoursesCalendarBean> coursesList = model.getCourses();
        com.haibin.calendarview.Calendar startCalendar = calendarView.getCurrentWeekCalendars().get(0);
        com.haibin.calendarview.Calendar endCalendar = calendarView.getCurrentWeekCalendars().get(calendarView.getCurrentWeekCalendars().size() - 1);
        if (coursesList != null && coursesList.size() > 0) {
            CoursesCalendarBean bean = coursesList.get(0);
            if (bean != null && bean.getCourses() != null && bean.getCourses().size() > 0) {
                CourseModel item = bean.getCourses().get(0);
                // The added 24*60*60*1000 = 86,400,000 ms extends the bound from the start of the
                // last day to the end of that day.
                if (startCalendar.getTimeInMillis() > item.getLesStartTimeStamp() || item.getLesStartTimeStamp() > (endCalendar.getTimeInMillis() + 24 * 60 * 60 * 1000)) {
                    return;
                }
            }
        }

        // Marks each day that has courses with the "课" scheme text. A null course list is passed
        // on as is.
        calendarView.setSchemeDate(CalendarUtils.buildSchemeMap(coursesList, "课"));

        // 显示当前选中日的课程列表
        boolean hasQualifiedCalendar = false;
        if (coursesList != null && coursesList.size() > 0) {
            for (CoursesCalendarBean calendarBean : coursesList) {
                Date date = DateUtils.parseDate(calendarBean.getDate());
                // Matches dates by day of month only. The seven days of a week always have
                // different day numbers, so at most one date matches.
                if (date == null || DateUtils.getDayOfMonth(date) != calendarView.getSelectedCalendar().getDay()) {
                    continue;
                }
                hasQualifiedCalendar = true;
                showLessonList(calendarBean.getCourses());
                break;
            }
        }
        if (!hasQualifiedCalendar) {
            com.haibin.calendarview.Calendar calendar = calendarView.getSelectedCalendar();
            // 选中日在当前周内但没有课程时，清空列表
            if (calendar.compareTo(startCalendar) >= 0 && calendar.compareTo(endCalendar) <= 0) {
                // A selected day inside the shown week with no matching date gets an empty list. A
                // selected day outside the week keeps its current list.
                showLessonList(null);
            }
        }
    }

    /**
     * 显示生日弹窗
     *
     * @param birthdayDayUsersModel 生日用户model
     */
    @Override
    public void showBirthdayDialog(BirthdayDayUsersModel birthdayDayUsersModel) {
        // Saves the shown flag first, so later setData calls stop requesting birthday users. An
        // existing dialog that is showing only swaps in the new page. An existing dialog that is
        // not showing is left as is. The first call creates and shows the dialog directly, without
        // DialogQueue.
        SpHelper.putBoolean(getContext(), "birthday_dialog_show", true);
        this.birthdayDayUsersModel = birthdayDayUsersModel;
        if (birthdayDialog != null) {
            if (birthdayDialog.isShowing()) {
                birthdayDialog.setUsersModel(birthdayDayUsersModel);
            }
        } else {
            birthdayDialog = new BirthdayDialog(this, birthdayDayUsersModel);
            birthdayDialog.show();
        }
    }

    @Override
    public void showTodoCounts(ToDoItemModel model) {
        // A null model hides the whole to-do row instead of showing zeros.
        if (model == null) {
            llTodo.setVisibility(View.GONE);
        } else {
            llTodo.setVisibility(View.VISIBLE);
            tvUnPrepareNum.setText(String.valueOf(model.getWaitClassPrepareNum()));
            tvWaitSummaryNum.setText(String.valueOf(model.getWaitLessonSummaryNum()));
            tvWaitArrangeNum.setText(String.valueOf(model.getWaitAssignmentHomeworkNum()));
            tvWaitCorrectNum.setText(String.valueOf(model.getWaitCorrectHomeworkNum()));
        }
    }

    @Override
    public void showUpdateDialog(UpdateModel model) {
        // The dialog is created once and refilled on each result. When an update exists, the size
        // goes into setNewVersion and the minimum forced version is widened to long before the
        // dialog is queued as type 7. Otherwise slot 7 is skipped.
        if (model == null) {
            return;
        }
        if (updateAppDialog == null) {
            updateAppDialog = new UpdateAppDialog(context);
        }

        if (model.isUpdate()) {
            updateAppDialog.setVersionNum(model.getNewVersion());
            updateAppDialog.setNewVersion(model.getTargetSize());
            updateAppDialog.setReleaseNotes(model.getUpdateLog());
            updateAppDialog.setUpdateUrl(model.getApkUrl());
            updateAppDialog.setMinVersionCode((long) model.getMinForceUpdate());

            updateAppDialog.setType(7);
            DialogQueue.getInstance().add(updateAppDialog);
        } else {
            DialogQueue.getInstance().skip(7);
        }
    }

    @Override
    public void fillItems(@NonNull Map<String, Object> floatingItems) {
        // Adds an entry to the map it is given. When run, the entry passes the fixed value 1234 to
        // RequestHelper.setPendingReviewCount for this fragment.
        floatingItems.put("设置待点评数", new Runnable() {
            @Override
            public void run() {
                RequestHelper.setPendingReviewCount(HomepageFragment.this, Integer.valueOf(1234));
            }
        });
    }

    @Override
    public void showNewCourseTip(int count) {
        // The count goes through NumberFormatUtils before being placed in the text. A tap on the
        // tip hides it and tells the presenter it was dismissed.
        tvNewCourseTip.setVisibility(View.VISIBLE);
        tvNewCourseTip.setText(MessageFormat.format("您有{0}节新的推荐课程哦，点此刷新", NumberFormatUtils.formatNumber(count)));
    }

    /**
     * Set by course events other than type 4. onResume then reloads the schedule and the current
     * week once and clears the flag.
     */
    private boolean needRefreshOnResume;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseMessageEvent(LessonMessageEvent event) {
        // Type 4 refreshes the lesson list at once. Every other type waits for the next onResume.
        if (event.getType() == 4) {
            presenter.refreshLessonList();
        } else {
            needRefreshOnResume = true;
        }
    }

    @Override
    public void onDestroy() {
        // Only the booking UI of the user's mode is dismissed, matching showLoading. Each dialog
        // field is dismissed and cleared, and banner is set to null so the lifecycle methods skip
        // autoplay afterwards.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (isPartTime) {
            if (courseTimePicker != null) {
                courseTimePicker.dismiss();
                courseTimePicker = null;
            }
        } else {
            if (confirmTakeClassDialog != null) {
                confirmTakeClassDialog.dismiss();
                confirmTakeClassDialog = null;
            }
        }
        if (recommendDialog != null) {
            recommendDialog.dismiss();
            recommendDialog = null;
        }
        if (levelUpGiftPointDialog != null) {
            levelUpGiftPointDialog.dismiss();
            levelUpGiftPointDialog = null;
        }
        if (birthdayDialog != null) {
            birthdayDialog.dismiss();
            birthdayDialog = null;
        }

        if (giftPointFestivalDialog != null) {
            giftPointFestivalDialog.dismiss();
            giftPointFestivalDialog = null;
        }

        if (entryAnniversaryDialog != null) {
            entryAnniversaryDialog.dismiss();
            entryAnniversaryDialog = null;
        }

        if (medalDialog != null) {
            medalDialog.dismiss();
            medalDialog = null;
        }

        if (updateAppDialog != null) {
            updateAppDialog.dismiss();
            updateAppDialog = null;
        }

        banner = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationChangeMessageEvent(NotificationChangeMessageEvent event) {
        // A notification change runs the same full reload as the first load, including the
        // dialog-queue reset.
        loadData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay restarts only for a banner that is prepared and not already playing.
        // skipRefresh is used once: a pending push-course reload replaces the course-status load.
        presenter.onResumed();
        if (banner != null && !banner.isStart() && banner.isPrepare()) {
            banner.startAutoPlay();
        }
        if (skipRefresh) {
            skipRefresh = false;
            presenter.loadPushCourses(false);
        } else if (!isChildrenBu) {
            presenter.loadCourseStatus();
        }

        // Deferred by onCourseMessageEvent. The schedule reload is limited to users outside the
        // children group, but the shown week always reloads.
        if (needRefreshOnResume) {
            if (!isChildrenBu) {
                presenter.loadCourseSchedule();
            }
            presenter.loadCalendarCourses(true, calendarView.getCurrentWeekCalendars().get(0), calendarView.getCurrentWeekCalendars().get(calendarView.getCurrentWeekCalendars().size() - 1));
            needRefreshOnResume = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses autoplay under the same prepared-and-playing check that onResume uses to restart
        // it.
        presenter.onStopped();
        if (banner != null && banner.isStart() && banner.isPrepare()) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    /**
     * Set before leaving for the push-course details or the course-arrange list, so the return
     * trip reloads push courses.
     */
    private boolean skipRefresh;

    @Override
    public void processClick(View v) {
        // One empty Bundle is shared by the launches that need no arguments. Only the
        // course-calendar case fills it, with the selected year, month and day.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ivSign:
                presenter.onSignClick();
                break;
            case R.id.ivTask:
                navigateToTaskCenter(false);
                break;
            case R.id.ivGift:
                EventTracker.trackEvent(context, "shouye_liji_yaoqing");
                EventTracker.trackPageEvent(getContext(), "少儿-首页-邀请老师", "");
                presenter.onGiftClick();
                break;
            case R.id.llPrepareCourse:
                CourseNavigator.navigatePrepareCourse(this, false, null, null, true);
                EventTracker.trackEvent(getActivity(), "首页-点击待备课");
                break;
            case R.id.llWaitArrange:
                launchActivity(HomeworkAssignmentActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                EventTracker.trackEvent(getActivity(), "首页-点击待布置");
                break;
            case R.id.llWaitSummary:
                launchActivity(ClassSummaryActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                EventTracker.trackEvent(getActivity(), "首页-点击待总结");
                break;
            case R.id.llWaitCorrect:
                launchActivity(HomeworkCenterActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                EventTracker.trackEvent(getActivity(), "首页-点击待批改");
                break;
            case R.id.rlZmChildrenTeacher:
                RequestHelper.openChildrenTeacher(this, this);
                break;
            case R.id.rlCourseManagerChildrenBU:
                navigateTo(HomeCourseManageActivity.class);
                EventTracker.trackEvent(context, "首页-课程管理");
                EventTracker.trackPageEvent(getContext(), "少儿-首页-课程管理", "");
                break;
            case R.id.rlTeachDataChildrenBU:
                launchActivity(CourseWareAndQuestionActivity.class, TransitionType.CAN_BACK.setExtras(new Bundle()));
                EventTracker.trackEvent(context, "shouye_jiaoxue_ziliao");
                EventTracker.trackPageEvent(getContext(), "少儿-首页-教学资料", "");
                break;
            case R.id.rlFreeTimeChildrenBU:
            case R.id.textViewFreeTimeSet:
                lessonListFragment.showFreeTimeSetting();
                break;
            case R.id.rlCourseArrange:
                // Users whose getNotTeacher value is 1 get a toast. The return skips navigation,
                // tracking and the skipRefresh flag.
                if (UserManager.getCurrentUser().getNotTeacher() == 1) {
                    showToast("您当前不是真实老师，不能随便操作");
                    return;
                }
                navigateTo(CourseArrangeListActivity.class);
                EventTracker.trackEvent(context, "shouye_zhinengpaike");
                skipRefresh = true;
                break;
            case R.id.rlMyStudent:
                if (UserManager.getCurrentUser().getNotTeacher() == 1) {
                    showToast("您当前不是真实老师，不能随便操作");
                    return;
                }
                launchActivity(MyStuAndStuEvaluateActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                EventTracker.trackEvent(context, "首页-点击我的学生");
                break;
            case R.id.rlTeachingData:
                if (UserManager.getCurrentUser().getNotTeacher() == 1) {
                    showToast("您当前不是真实老师，不能随便操作");
                    return;
                }
                DailyPracticeRemindHelper.markRemindDisplayed(tvDailyPracticeRemind);
                launchActivity(TeachingResourceActivity.class, TransitionType.CAN_BACK.setExtras(new Bundle()));
                EventTracker.trackEvent(context, "shouye_jiaoxue_ziliao");
                EventTracker.trackPageEvent(getContext(), "少儿-首页-教学资料", "");
                break;
            case R.id.ivMsg:
            case R.id.rtv_msg_num:
                navigateTo(MessageCenterActivity.class);
                EventTracker.trackEvent(context, "shouye_xiaoxi_tongzhi");
                EventTracker.trackPageEvent(getContext(), "少儿-首页-消息中心", "");
                break;
            case R.id.tvNewCourseTip:
                tvNewCourseTip.setVisibility(View.GONE);
                presenter.dismissNewCourseTip();
                break;
            case R.id.ivStartCourse:
                // Passes the loading overlay to CourseNavigator together with a fresh Bundle.
                CourseNavigator.navigateToStartCourse(this, new Bundle(), false, 0, loadingActionView);
                EventTracker.trackEventWithLabel(context, "1_kky", "首页打开");
                EventTracker.trackPageEvent(getContext(), "少儿-首页-开课", "");
                break;
            case R.id.rtvReturnToday:
                // Scrolls to today, with the month shifted to one-based, and then tells the
                // presenter the now-shown week's first and last days.
                Calendar calendar = Calendar.getInstance();
                calendarView.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                rtvReturnToday.setVisibility(View.INVISIBLE);
                com.haibin.calendarview.Calendar startCalendar = calendarView.getCurrentWeekCalendars().get(0);
                com.haibin.calendarview.Calendar endCalendar = calendarView.getCurrentWeekCalendars().get(calendarView.getCurrentWeekCalendars().size() - 1);
                presenter.onWeekChanged(false, startCalendar, endCalendar);
                break;
            case R.id.tvToCourseCalendar:
                com.haibin.calendarview.Calendar selectedCalendar = calendarView.getSelectedCalendar();
                bundle.putInt("year", selectedCalendar.getYear());
                bundle.putInt("month", selectedCalendar.getMonth());
                bundle.putInt("day", selectedCalendar.getDay());
                launchActivity(CurriculumActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                EventTracker.trackEvent(context, "shouye_kecheng_rili");
                EventTracker.trackPageEvent(getContext(), "少儿-首页-课程日历", "");
                break;
            // 测评课广场
            case R.id.rlTestLessonSquareHeader:
                EventTracker.trackEvent(context, "首页-测评课广场-查看全部");
                navigateTo(TestLessonSquareListActivity.class);
                break;
            // These ids come from the birthday dialog's layout. That dialog is built with this
            // fragment, and its taps reach processClick.
            case R.id.tv_change_team:
                loadNextBirthdayPage();
                EventTracker.trackEvent(getContext(),"首页-生日祝福框-点击【换一批】");
                break;
            case R.id.tv_follow_all:
                // followedCount is reset before counting the new requests. followClickCount is not
                // reset here.
                followedCount = 0;
                followAllBirthdayUsers();
                EventTracker.trackEvent(getContext(),"首页-生日祝福框-点击【全部关注】");
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only hiding is forwarded to RequestHelper. Showing the fragment again is not.
        super.onHiddenChanged(hidden);
        if (hidden) {
            RequestHelper.onHidden(this);
        }
    }

    @Override
    public com.haibin.calendarview.Calendar getCurrentCalendar() {
        // Used by the presenter side as the selected day. It returns null only if the calendar has
        // no selection.
        return calendarView.getSelectedCalendar();
    }

    @Override
    public void timeout() {
        // After the toast, whichever booking UI is still showing is closed and the booked card is
        // removed if it is still listed. Unlike onPushCourseError, the calendar is not reloaded.
        showToast(getResources().getString(R.string.time_up));
        if (confirmTakeClassDialog != null && confirmTakeClassDialog.isShowing()) {
            confirmTakeClassDialog.dismiss();
        }
        if (courseTimePicker != null && courseTimePicker.isShowing()) {
            courseTimePicker.dismiss();
        }
        // When booking times out, the selected course is removed. The push row is hidden once the
        // list becomes empty. Its index is looked up again, as cards may have left since.
        if (pushCourseAdapter != null) {
            selectedPosition = pushCourseAdapter.getData().indexOf(selectedCourse);
        }
        if (pushCourseAdapter != null && selectedPosition != -1 && pushCourseAdapter.getData().size() > selectedPosition) {
            pushCourseAdapter.remove(selectedPosition);
            if (pushCourseAdapter.getData().size() == 0) {
                pushNewCourseLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFollowCompleted() {
        // Counts completed follow requests. Success is shown, and the counter reset, only when the
        // count equals the number sent and the birthday dialog is still showing. With 3 requests,
        // the third completion triggers it.
        followClickCount++;
        // 全部关注请求都完成后提示成功
        if (followClickCount == followedCount) {
            if (birthdayDialog != null && birthdayDialog.isShowing()) {
                followClickCount = 0;
                showToast("关注成功");
                birthdayDialog.followAll();
            }
        }
    }

    @Override
    public void setSignState(boolean isSigned) {
        // Signing in swaps the sign animation for the task-center button and tracks the page
        // event. Not signed shows the sign button again.
        if (isSigned) {
            ivTask.setVisibility(View.VISIBLE);
            ivSign.setVisibility(View.GONE);
            EventTracker.trackPageEvent(getContext(), "少儿-首页-签到", "");
        } else {
            ivTask.setVisibility(View.GONE);
            ivSign.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void navigateToTaskCenter(boolean isSignState) {
        Bundle bundle = new Bundle();
        // The task-center button passes false. The presenter can pass the signed state.
        bundle.putBoolean("is_signed", isSignState);
        launchActivity(TaskCenterActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
        EventTracker.trackEvent(context, "shouye_renwuzhongxin");
    }

    public void setStatusBarLight(boolean statusBarLight) {
        this.statusBarLight = statusBarLight;
        // Stores the flag even while hidden, so the next applyStatusBar picks it up. It applies
        // immediately only while the fragment is visible.
        if (!isHidden()) {
            applyStatusBar();
        }
    }

    @Override
    public void openInviteTeacherPage(String shareUrl) {
        // The share URL is turned into a page URL by WebPageUrlService. Nothing opens unless both
        // the input and the result are non-empty.
        String url = WebPageUrlService.proxyresPageUrl(shareUrl);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(shareUrl)) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("url", url);
        params.putBoolean("isEnableGesture", true);
        params.putString("pageName", "邀请老师页");
        launchActivity(WebViewActivity.class, TransitionType.CAN_BACK.setExtras(params));
    }

    @Override
    public void showMedalDialogs(List<HomeMedalModel> medalModels) {
        // Announces the number of medals to DialogQueue first. Each medal with an image URL
        // becomes a type-4 dialog, and each one without an image calls skip(4). The field keeps
        // only the most recent dialog.
        if (activity == null) {
            return;
        }
        if (medalModels != null && medalModels.size() > 0) {
            DialogQueue.getInstance().setTotal(medalModels.size());
            for (int i = 0; i < medalModels.size(); i++) {
                if (!TextUtils.isEmpty(medalModels.get(i).getMedalUrl())) {
                    medalDialog = new MedalDialog(activity, R.style.customDialog);
                    medalDialog.setMedalName(medalModels.get(i).getMedalName());
                    medalDialog.setMedalUrl(medalModels.get(i).getMedalUrl());
                    medalDialog.setType(4);
                    DialogQueue.getInstance().add(medalDialog);
                } else {
                    DialogQueue.getInstance().skip(4);
                }
            }
        } else {
            DialogQueue.getInstance().skip(4);
        }
    }

    private void showHolidayAndLevelDialogs(HomePageModel model) {
        // Reads getBbsData without a null check. setData calls this only inside its own getBbsData
        // null check.
        if (model == null || activity == null) {
            return;
        }
        HomePageModel.BbsDataBean.HolidayPointsBean holidayPoints = model.getBbsData().getHolidayPoints();
        HomePageModel.BbsDataBean.PointsLevelUpBean pointsLevelUp = model.getBbsData().getPointsLevelUp();
        HomePageModel.EntryDayPointsBean entryDayPoints = model.getEntryDayPoints();
        // 全职老师首次登陆奖励彩虹币弹窗
        if (UserManager.getCurrentUser().getFullTime() && model.getFirstLoginPoints() != null) {
            // Shown directly, outside DialogQueue, for full-time teachers with first-login points.
            new FirstLoginDialog(activity).show();
        }

        //holidayType :1 教师节 2 国庆节 3 中秋节 4 春节 5 生日
        if (holidayPoints != null && holidayPoints.getHolidayType() > 0) {
            // Each holiday type picks a background, and some add a title, points text or subtitle.
            // A type outside 1–5 leaves resId at -1, so the dialog is built but not queued.
            giftPointFestivalDialog = new GiftPointFestivalDialog(context);
            int resId = -1;
            if (holidayPoints.getHolidayType() == 1) {
                // Teachers' Day uses a different background for part-time and full-time users, and
                // its title includes the points and the user's real name.
                if (isPartTime) {
                    resId = R.mipmap.gift_points_teachers_day_bg;
                } else {
                    resId = R.mipmap.gift_points_teachers_day2_bg;
                }
                giftPointFestivalDialog.setTitle("星辰课堂送" + holidayPoints.getPoints() + "彩虹币祝" + UserManager.getCurrentUser().getRealName() + ":");
            } else if (holidayPoints.getHolidayType() == 2) {
                resId = R.mipmap.gift_points_nation_day_bg;
            } else if (holidayPoints.getHolidayType() == 3) {
                resId = R.mipmap.gift_points_midautumn_festival_bg;
            } else if (holidayPoints.getHolidayType() == 4) {
                resId = R.mipmap.gift_points_spring_festival_day_bg;
                giftPointFestivalDialog.setPointsText("送" + holidayPoints.getPoints() + "彩虹币");
            } else if (holidayPoints.getHolidayType() == 5) {
                resId = R.mipmap.gift_points_be_born_day_bg;
                giftPointFestivalDialog.setSubTitle("奖励" + holidayPoints.getPoints() + "彩虹币");
            }
            if (resId != -1) {
                giftPointFestivalDialog.setBackground(resId);
                if (holidayPoints.getHolidayType() == 5)   // 对于生日礼物
                {
                    // The birthday gift goes into slot 5 and skips slot 3. Other holidays skip
                    // slot 5 and use slot 3 only when DialogQueue reports type 2 as queued,
                    // otherwise skipping 3.
                    DialogQueue.getInstance().skip(3);
                    giftPointFestivalDialog.setType(5);
                    DialogQueue.getInstance().add(giftPointFestivalDialog);
                } else {
                    DialogQueue.getInstance().skip(5);
                    if (DialogQueue.getInstance().isQueued(2)) {
                        giftPointFestivalDialog.setType(3);
                        DialogQueue.getInstance().add(giftPointFestivalDialog);
                    } else {
                        DialogQueue.getInstance().skip(3);
                    }
                }
            }
        } else {
            DialogQueue.getInstance().skip(3);
            DialogQueue.getInstance().skip(5);
        }
        // A positive level-up reward is queued as type 1, and anything else skips 1.
        if (pointsLevelUp != null && pointsLevelUp.getPoints() > 0) {
            levelUpGiftPointDialog = new LevelUpGiftPointDialog(context);
            levelUpGiftPointDialog.setLevelDesc(pointsLevelUp.getContent1());
            levelUpGiftPointDialog.setGiftDesc(pointsLevelUp.getContent2() + "\n又向大佬迈进一步o(n_n)o");
            levelUpGiftPointDialog.setType(1);
            DialogQueue.getInstance().add(levelUpGiftPointDialog);
        } else {
            DialogQueue.getInstance().skip(1);
        }

        if (entryDayPoints != null && entryDayPoints.getPoints() > 0) {
            // Shown immediately, not through DialogQueue. The description is filled with the real
            // name and the teaching year.
            entryAnniversaryDialog = new EntryAnniversaryDialog(context);
            entryAnniversaryDialog.setDayInfo(getResources().getString(R.string.entry_day_desc, UserManager.getCurrentUser().getRealName(), entryDayPoints.getTeachYear()), "奖励" + entryDayPoints.getPoints() + "彩虹币");
            entryAnniversaryDialog.setBackgroundRes(R.mipmap.gift_points_entry_day_bg);
            entryAnniversaryDialog.show();
        }
    }

    @Override
    @NonNull
    public HomepagePresenter createPresenter() {
        return new HomepagePresenter();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Stops autoplay until setData restarts it for non-empty banners. The queue is reset
        // before showRecommendDialogIfNeeded adds to it, so this round's dialogs do not land in a
        // queue that is then cleared.
        if (banner != null) {
            banner.stopAutoPlay();
        }
        tvNewCourseTip.setVisibility(View.GONE);
        DialogQueue.getInstance().setPriority(1);
        DialogQueue.getInstance().clear();
        DialogQueue.getInstance().reset();
        showRecommendDialogIfNeeded();
        presenter.loadHomePage(pullToRefresh);
        presenter.loadTodoItems();
        // Sends the app's version code as a Long, the channel, and 1 to the user-data load.
        presenter.loadUserData(Long.valueOf(AppInfo.getVersionCode(context)), AppInfo.getChannel(context), 1);
        // Push courses and the course schedule load only for users outside the children group,
        // whose push views exist.
        if (!isChildrenBu) {
            presenter.loadPushCourses(false);
            presenter.loadCourseSchedule();
        }
    }

    /**
     * 设置首页信息
     */
    @SuppressLint("CheckResult")
    @Override
    public void setData(HomePageModel model) {
        // Without bbsData, the skin, banner, birthday, sign and reward steps are all skipped, but
        // the shown week's calendar still reloads and refresh is enabled.
        if (model.getBbsData() != null) {
            HomeSkinHelper.INSTANCE.processSkinBean(activity, model.getBbsData());
            if (model.getBbsData().getBanners() != null && model.getBbsData().getBanners().size() != 0) {
                banner.setVisibility(View.VISIBLE);
                BannerHelper.setupBanner(activity, banner, model.getBbsData().getBanners());
                banner.startAutoPlay();
            } else {
                banner.setVisibility(View.GONE);
            }
            boolean birthDialogShow = SpHelper.getBoolean(getContext(), "birthday_dialog_show");
            // Birthday users are requested only on a birthday, and only until showBirthdayDialog
            // has saved its flag. Otherwise slot 2 is skipped.
            if (model.getIsBirthday() != 0 && !birthDialogShow) {
                presenter.loadBirthdayUsers(birthdayPage);
            } else {
                DialogQueue.getInstance().skip(2);
            }
            setSignState(model.getBbsData().isSignFlag());
            showHolidayAndLevelDialogs(model);
        }
        presenter.loadCalendarCourses(true, calendarView.getCurrentWeekCalendars().get(0), calendarView.getCurrentWeekCalendars().get(calendarView.getCurrentWeekCalendars().size() - 1));
        refreshLayout.setEnabled(true);
    }

    @Override
    public void showPushCourses(List<SmartTestLessonModel> list) {
        tvNewCourseTip.setVisibility(View.GONE);
        if (list != null && list.size() > 0) {
            Iterator<SmartTestLessonModel> it = list.iterator();
            while (it.hasNext()) {
                SmartTestLessonModel courseArrangeModel = it.next();
                if (!isPartTime) {
                    SmartTestLessonFullTimeModel model = (SmartTestLessonFullTimeModel)courseArrangeModel;
                    if (HomepagePushCourseAdapter.remainingMillis(model.getAgreeDeadLine()) <= 0) {
                        it.remove();
                    }
                } else {
                    SmartTestLessonPartTimeModel model = (SmartTestLessonPartTimeModel)courseArrangeModel;
                    if (HomepagePushCourseAdapter.parseCountdownMillis(model.getEndTime()) <= 0) {
                        it.remove();
                    }
                }
            }
        }

        // Cards take the place of the test-lesson square. With no cards left, only the push row is
        // hidden. The adapter receives the list even when it is null or empty.
        if (list != null && list.size() > 0) {
            courseArrangeContainer.setVisibility(View.VISIBLE);
            pushNewCourseLayout.setVisibility(View.VISIBLE);
            testLessonSquareLayout.setVisibility(View.GONE);
        } else {
            pushNewCourseLayout.setVisibility(View.GONE);
        }
        if (pushCourseAdapter != null) {
            pushCourseAdapter.setNewData(list);
        }

    }

    public void showTimePickerDialog(int position) {
        // Records the chosen card before parsing, so a window that has already closed still
        // updates selectedPosition and selectedCourse. Times are parsed as "yyyy-MM-dd HH:mm". A
        // start earlier than now is moved to now: a 14:00–16:00 window opened at 14:20 starts at
        // 14:20. If the same window is opened at 16:30, start is after end and no picker is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        selectedPosition = position;
        SmartTestLessonPartTimeModel targetPartTimeCourseArrangeModel = (SmartTestLessonPartTimeModel)pushCourseAdapter.getData().get(position);
        pickerCourse = targetPartTimeCourseArrangeModel;
        selectedCourse = targetPartTimeCourseArrangeModel;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            Date startTime = simpleDateFormat.parse(targetPartTimeCourseArrangeModel.getLessonStartTime());
            Date endTime = simpleDateFormat.parse(targetPartTimeCourseArrangeModel.getLessonEndTime());
            // 如果开始时间比当前时间早，则设置最早选中时间为当前时间
            if (System.currentTimeMillis() > startTime.getTime()) {
                startTime.setTime(System.currentTimeMillis());
            }
            Calendar startCalendar = Calendar.getInstance();
            Calendar endCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(startTime.getTime());
            endCalendar.setTimeInMillis(endTime.getTime());
            if (startCalendar.getTimeInMillis() > endCalendar.getTimeInMillis()) {
                return;
            }

            // The picker is built only once and reused afterwards. Later calls only move its
            // selected date and range to the new window; it books pickerCourse.
            if (courseTimePicker == null) {
                // The callback dismisses the picker and books pickerCourse as read at submit time.
                // The six type flags pair with the six labels, and the last one, with the empty
                // label, is off.
                courseTimePicker = new CourseTimePicker.Builder(context, (date, v) -> {
                    EventTracker.trackEvent(context, "首页-推荐课程-抢课");
                    courseTimePicker.dismiss();
                    presenter.bookPartTimeLesson(date, pickerCourse.getPushId());
                })
                        .setDate(startCalendar)
                        .setRangeDate(startCalendar, endCalendar)
                        .setLayoutRes(R.layout.layout_course_arrange_time_pick, v -> {
                            // The custom layout's submit view calls returnData, which delivers the
                            // picked date to the callback above. The close icon only dismisses.
                            TextView submit = v.findViewById(R.id.tvSubmit);
                            submit.setOnClickListener(v1 -> {
                                courseTimePicker.returnData();
                            });
                            ImageView iv_cancel = v.findViewById(R.id.ivClose);
                            iv_cancel.setOnClickListener(v1 -> {
                                courseTimePicker.dismiss();
                            });
                        })
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setCyclic(true)
                        .setLabel("年", "月", "日", "时", "分", "")
                        .setSubmitColor(ContextCompat.getColor(context, R.color.white))
                        .setSubmitTextSize(22)
                        .setTitleColor(ContextCompat.getColor(context, R.color.title_text_color))
                        .setBgColor(Color.parseColor("#BBBBBB"))
                        .setDecorView(null)
                        .setOutSideCancelable(true)
                        .build();
            } else {
                // Later calls move the selection to the new start and narrow the range to the new
                // window.
                courseTimePicker.setDate(startCalendar, startCalendar, endCalendar);
            }
            courseTimePicker.show();
        } catch (ParseException e) {
            // A time that fails to parse is logged and no picker is shown.
            e.printStackTrace();
        }
    }

    private void showConfirmTakeClassDialog(int position) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        SmartTestLessonFullTimeModel targetFullTimeCourseArrangeModel = (SmartTestLessonFullTimeModel)pushCourseAdapter.getData().get(position);
        // Formats both ends as "yyyy.MM.dd HH:mm" and splits at the space. On the same day, this
        // gives the date, two spaces and "HH:mm-HH:mm". Across days, substring(5) drops the five
        // characters "yyyy." so the end shows as "MM.dd HH:mm".
        String[] startTimeStr = DateUtils.formatMillis(targetFullTimeCourseArrangeModel.getLessonStart(), "yyyy.MM.dd HH:mm").split(" ");
        String[] endTimeStr = DateUtils.formatMillis(targetFullTimeCourseArrangeModel.getLessonEnd(), "yyyy.MM.dd HH:mm").split(" ");
        String timeStr;
        if (startTimeStr[0].equals(endTimeStr[0])) {
            timeStr = startTimeStr[0] + "  " + startTimeStr[1] + "-" + endTimeStr[1];
        } else {
            timeStr = startTimeStr[0] + " " + startTimeStr[1] + "-" + endTimeStr[0].substring(5) + " " + endTimeStr[1];
        }
        // The dialog and its views are created once. The listeners are rebound on each call so
        // they use this call's position and model.
        if (confirmTakeClassDialog == null) {
            confirmTakeClassDialog = new Dialog(activity, R.style.customDialog);
            View view = View.inflate(activity, R.layout.layout_confirm_take_classes_dialog, null);
            startCourseTimeText = view.findViewById(R.id.textViewStartCourseTime);
            btnCancel = view.findViewById(R.id.btnCancel);
            btnPositive = view.findViewById(R.id.btnPositive);
            confirmTakeClassDialog.setContentView(view);
        }
        startCourseTimeText.setText(MessageFormat.format("上课时间：{0}", timeStr));
        // Unlike the part-time picker, the course is recorded only when the user confirms.
        btnPositive.setOnClickListener(v -> {
            confirmTakeClassDialog.dismiss();
            selectedPosition = position;
            selectedCourse = targetFullTimeCourseArrangeModel;
            // The tracking label is "1v2测评课" when lessonMode is 2, and "1v1测评课" otherwise.
            EventTracker.trackEventWithLabel(context, "首页-推荐课程-抢课", targetFullTimeCourseArrangeModel.getLessonMode() == 2 ? "1v2测评课" : "1v1测评课");
            presenter.bookFullTimeLesson(targetFullTimeCourseArrangeModel);
        });

        btnCancel.setOnClickListener(v -> {
            confirmTakeClassDialog.dismiss();
        });
        confirmTakeClassDialog.show();
    }

    @Override
    public void showTestLessonSquare(TestLessonSquareListModel model) {
        // The square replaces the push row.
        pushNewCourseLayout.setVisibility(View.GONE);
        courseArrangeContainer.setVisibility(View.VISIBLE);
        testLessonSquareLayout.setVisibility(View.VISIBLE);
        // 测评课广场背景布局
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams)testLessonBg.getLayoutParams();
        // The background's layout params are cast to ConstraintLayout.LayoutParams, so ivBg must
        // sit in a ConstraintLayout. With lessons, the banner keeps every page off screen, since
        // the limit equals the list size, a click opens that lesson's details, and the background
        // wraps its content. Without lessons, the banner is hidden and the background is 42dp
        // tall.
        if (model != null && model.getList() != null && model.getList().size() > 0) {
            testLessonFrame.setVisibility(View.VISIBLE);
            testLessonMoreText.setText(MessageFormat.format("{0}节可抢 >", model.getTotalCount()));
            testLessonBanner.setOffscreenPageLimit(model.getList().size()).setPages(model.getList(), new TestLessonBannerHolder())
                    .setBannerStyle(0).start();
            testLessonBanner.setOnBannerClickListener((int position) -> {
                if (model.getList() != null && model.getList().size() != 0) {
                    AppNavigator.openLibertyTestLessonDetail(this, model.getList().get(position));
                    EventTracker.trackEvent(context, "首页-测评课广场-打开课程详情");
                }
            });
            // 当有轮播图时更高一点
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            testLessonFrame.setVisibility(View.GONE);
            testLessonMoreText.setText("课程都被抢光啦，稍后再看吧 >");
            // 无轮播布局仍然显示该布局，更短一点
            layoutParams.height = ScreenUtils2.dpToPx(context, 42f);
        }
        testLessonBg.setLayoutParams(layoutParams);
    }

    @Override
    @Nullable
    public String pageName() {
        // Fixed page name "首页" that this page reports through IPage.
        return "首页";
    }
}
