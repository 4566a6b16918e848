/*
 * Drives a teacher home screen: a collapsing header with sign-in, task, gift and message icons, a
 * banner, a one-week course calendar, shortcut tiles and to-do counters, all above a child
 * lesson-list fragment. loadData resets the shared dialogQueue and asks HomePresenter for the home
 * page, medals, update info and workbench counts. The presenter answers through the HomePageView
 * callbacks, which fill the views and either enqueue a popup with a numeric level or mark that
 * level skipped. Calendar selections and week changes request courses, and showCalendar and
 * showCourses push the results into the calendar markers and the lesson list. EventBus events flag
 * course reloads, sign-in state and skin downloads, and initListener relies on views that initView
 * inflates, so initView has to run first.
 */
package com.cyvozo.teacher.am.homepage;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.haibin.calendarview.CalendarView;
import com.ms.banner.Banner;
import com.opensource.svgaplayer.SVGAImageView;
import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.devtools.MenuProvider;
import com.cyvozo.lib.common.extension.CommonExtensionsKt;
import com.cyvozo.lib.common.util.AppInfo;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.WebViewActivity;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.calendar.CalendarUtils;
import com.cyvozo.teacher.am.course_arranging.TestLessonSquareActivity;
import com.cyvozo.teacher.am.curriculum.ui.CurriculumActivity;
import com.cyvozo.teacher.am.frame.FrameActivity;
import com.cyvozo.teacher.am.homepage.model.BirthdayDayUsersModel;
import com.cyvozo.teacher.am.homepage.model.CourseModel;
import com.cyvozo.teacher.am.homepage.model.CoursesCalendarBean;
import com.cyvozo.teacher.am.homepage.model.CoursesCalendarModel;
import com.cyvozo.teacher.am.homepage.model.DownloadSkinsEvent;
import com.cyvozo.teacher.am.homepage.model.HomePageModel;
import com.cyvozo.teacher.am.homepage.model.KidTeachingWorkbench;
import com.cyvozo.teacher.am.homepage.model.UpdateModel;
import com.cyvozo.teacher.am.homepage.presenter.HomePresenter;
import com.cyvozo.teacher.am.homepage.view.HomePageView;
import com.cyvozo.teacher.am.model.LessonMessageEvent;
import com.cyvozo.teacher.am.model.NotificationChangeMessageEvent;
import com.cyvozo.teacher.am.model.SignSuccessMessageEvent;
import com.cyvozo.teacher.am.personal.ChildBUSalaryActivity;
import com.cyvozo.teacher.am.personal.TaskCenterActivity;
import com.cyvozo.teacher.am.personal.model.HomeMedalModel;
import com.cyvozo.teacher.am.teacherscircle.IScrollable;
import com.cyvozo.teacher.am.teaching_data.TeachingResourceActivity;
import com.cyvozo.teacher.am.teaching_work.homework.ChildHomeworkCenterActivity;
import com.cyvozo.teacher.am.teaching_work.prepare.ChildPrepareListActivity;
import com.cyvozo.teacher.am.teaching_work.summary.ChildSummaryListActivity;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.BannerHelper;
import com.cyvozo.teacher.common.util.DialogQueue;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.UserRoleUtils;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.BaseOrderDialog;
import com.cyvozo.teacher.am.widget.BirthdayDialog;
import com.cyvozo.teacher.am.widget.EntryAnniversaryDialog;
import com.cyvozo.teacher.am.widget.FirstLoginDialog;
import com.cyvozo.teacher.am.widget.GiftPointFestivalDialog;
import com.cyvozo.teacher.am.widget.HomeTodoItem;
import com.cyvozo.teacher.am.widget.LevelUpGiftPointDialog;
import com.cyvozo.teacher.am.widget.MedalDialog;
import com.cyvozo.teacher.am.widget.RefreshLayout;
import com.cyvozo.teacher.am.widget.UpdateAppDialog;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import lib.annotations.nullness.MaybeNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MenuProvider to contribute a debug menu entry, and IScrollable so a host can ask
 * whether the header is fully expanded and scroll it back to the top.
 */
public class ChildBUChildBUHomepageFragment extends BaseMvpLceFragment<RefreshLayout, HomePageModel, HomePageView, HomePresenter>
        implements HomePageView, MenuProvider, IScrollable {
    /**
     * Constant true that gates both the EventBus registration in initListener and the
     * unregistration in onDestroy, so the two always stay paired.
     */
    private static final boolean enabledFlag = true;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    ImageView ivTeachDataChildren;
    ImageView ivMyClassChildren;
    ImageView ivZmChildrenTeacher;
    ImageView ivSalary;
    /**
     * True only while the app bar sits fully expanded. The offset listener keeps it current, and
     * it decides whether pull-to-refresh is enabled and whether scrollToTop has any work. It
     * starts false until the first offset callback arrives.
     */
    private boolean appBarExpanded;
    /**
     * One-based page number for birthday users. loadNextPage pre-increments it, so the first
     * "next" request asks for page 2.
     */
    private int pageIndex = 1;
    private BirthdayDayUsersModel birthdayUsersModel;
    @BindView(R.id.status_bar_holder)
    View statusBarHolder;
    @BindView(R.id.ivSign)
    SVGAImageView ivSign;
    @BindView(R.id.ivTask)
    ImageView ivTask;
    @BindView(R.id.ivGift)
    ImageView ivGift;
    @BindView(R.id.ivMsg)
    ImageView ivMsg;
    @BindView(R.id.rtvMsgNum)
    RadiusTextView rtvMsgNum;
    @BindView(R.id.ivStartCourse)
    ImageView ivStartCourse;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.tvYearAndMonth)
    TextView tvYearAndMonth;
    @BindView(R.id.tvCurDay)
    TextView tvCurDay;
    @BindView(R.id.rtvReturnToday)
    RadiusTextView rtvReturnToday;
    TextView tvHint;
    TextView tvRemind;
    @BindView(R.id.tvToCourseCalendar)
    TextView tvToCourseCalendar;
    @BindView(R.id.textViewFreeTimeSet)
    TextView textViewFreeTimeSet;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.vsCoursePush)
    ViewStub vsCoursePush;
    @BindView(R.id.vsChildButtons)
    ViewStub vsChildButtons;
    private RelativeLayout rlMyClassChildren;
    private RelativeLayout rlTeachDataChildren;
    private RelativeLayout rlZmChildrenTeacher;
    private RelativeLayout rlSalary;
    @BindView(R.id.tvNewCourseTip)
    TextView tvNewCourseTip;
    @BindView(R.id.iv_main_skin)
    ImageView ivMainSkin;
    @BindView(R.id.iv_bar_skin)
    ImageView ivBarSkin;
    @BindView(R.id.loadingActionView)
    RelativeLayout loadingActionView;
    /**
     * Read through getLifecycleDelegate when initBar chooses the status-bar font colour;
     * setStatusBarDark changes it.
     */
    private boolean statusBarDark = true;
    private HomepageLessonListFragment lessonListFragment;
    /**
     * Set by lesson events of any type other than 4. onResume reloads the shown week once and then
     * clears it.
     */
    private boolean needCourseRefresh;
    private BaseOrderDialog recommendDialog;
    private LevelUpGiftPointDialog levelUpDialog;
    private BirthdayDialog birthdayDialog;
    private GiftPointFestivalDialog giftPointFestivalDialog;
    private EntryAnniversaryDialog entryAnniversaryDialog;
    private MedalDialog medalDialog;
    private UpdateAppDialog updateAppDialog;
    /**
     * Shared by every popup source, each of which either enqueues a dialog with a level or records
     * that level as skipped. loadData empties it at the start of each round.
     */
    private DialogQueue dialogQueue = new DialogQueue();
    private HomeTodoItem todoPrepare;
    private HomeTodoItem todoSummary;
    private HomeTodoItem todoHomework;

    /**
     * Number of follow requests sent by the latest follow-all. showEmptyHome counts callbacks in
     * followClickCount and compares the two.
     */
    private int followCount = 0;
    private int followClickCount = 0;


    /**
     * Requests the next birthday page only when the last response reported hasNextPage == 1; with
     * no response yet, or on the last page, it only shows a toast. Example: after page 1 with
     * hasNextPage 1, pageIndex becomes 2 and page 2 is requested, and showBirthdayUsers then
     * refreshes the open dialog.
     */
    private void loadNextPage() {
        if (birthdayUsersModel != null && birthdayUsersModel.getHasNextPage() == 1) {
            presenter.loadBirthdayUsers(++pageIndex);
        } else {
            showToast("已经没有啦!");
        }
    }

    /**
     * A ViewStub can inflate only once, so this runs from initView alone. It fills the tile, hint
     * and to-do fields that initListener and showWorkbench use, and these stay null until it runs.
     * getFullTime is called directly, so a current user must exist here.
     */
    private void initChildButtons() {
        User user = UserSession.getCurrentUser();
        View view = vsChildButtons.inflate();
        ivMyClassChildren = view.findViewById(R.id.ivMyClassChildrenBU);
        ivTeachDataChildren = view.findViewById(R.id.ivTeachDataChildrenBU);
        ivZmChildrenTeacher = view.findViewById(R.id.ivZmChildrenTeacher);
        ivSalary = view.findViewById(R.id.ivSalary);
        rlMyClassChildren = view.findViewById(R.id.rlMyClassChildrenBU);
        rlTeachDataChildren = view.findViewById(R.id.rlTeachDataChildrenBU);
        rlZmChildrenTeacher = view.findViewById(R.id.rlZmChildrenTeacher);
        rlSalary = view.findViewById(R.id.rlSalary);
        // Full-time users never see the free-time setting entry.
        if (user.getFullTime()) {
            textViewFreeTimeSet.setVisibility(View.GONE);
        }

        tvHint = view.findViewById(R.id.tv_hint);
        tvRemind = view.findViewById(R.id.tv_remind);


        todoPrepare = view.findViewById(R.id.hti_prepare);
        todoSummary = view.findViewById(R.id.hti_summary);
        todoHomework = view.findViewById(R.id.hti_homework);
    }

    //全部关注
    private void followAllBirthdayUsers() {
        // Sends one follow request for each listed user whose followed flag is 0 and counts those
        // requests in followCount; users already followed are passed over. Example: four users
        // with two unfollowed gives two requests and followCount 2, so the dialog's followAll
        // fires on the second callback. Nothing is sent when there is no model or the list is
        // empty.
        if (birthdayUsersModel != null) {
            List<BirthdayDayUsersModel.BirthDayUserListBean> birthDayUserList = birthdayUsersModel.getBirthDayUserList();
            if (birthDayUserList != null && birthDayUserList.size() > 0) {
                for (int i = 0; i < birthDayUserList.size(); i++) {
                    BirthdayDayUsersModel.BirthDayUserListBean birthDayUserListBean = birthDayUserList.get(i);
                    if (birthDayUserListBean.getFollowed() == 0) {
                        followCount++;
                        presenter.followUser(birthDayUserListBean.getUserId(), 1);
                    }

                }
            }
        }

    }

    /**
     * Zero-pads month and day below 10 before the unit characters, then appends a space and the
     * weekday name from DateUtils. Example: month 3 and day 7 become "03" and "07".
     */
    private String getSelectedDateText() {
        com.haibin.calendarview.Calendar calendar = calendarView.getSelectedCalendar();
        return new StringBuilder().append(calendar.getMonth() >= 10 ? calendar.getMonth() : "0" + calendar.getMonth())
                .append("月")
                .append(calendar.getDay() >= 10 ? calendar.getDay() : "0" + calendar.getDay())
                .append("日").append(" ").append(DateUtils.getWeekdayName(calendar)).toString();
    }


    /**
     * Builds the invite dialog. If the dialog has no window it returns early, and the dialog stays
     * without content or listeners. The dialog is not cancelable, so only the close image or the
     * invite image dismisses it. The invite image logs two events and asks the presenter for the
     * encrypted user id, the same path the gift icon takes.
     */
    private void initRecommendDialog() {
        recommendDialog = new BaseOrderDialog(hostActivity, R.style.customDialog);
        @SuppressLint("InflateParams") View linearLayout = View.inflate(appContext, R.layout.layout_recommend_dialog_item, null);
        Window window = recommendDialog.getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(linearLayout);
        recommendDialog.setCancelable(false);
        ImageView imageViewClose = linearLayout.findViewById(R.id.imageViewReCommendClose);
        ImageView imageViewRecommend = linearLayout.findViewById(R.id.imageViewRecommend);
        imageViewRecommend.setOnClickListener(view -> {
            EventStatisticUtils.onEvent(appContext, "shouye_liji_yaoqing");
            EventStatisticUtils.onChildrenBUEventWithLabel(getContext(), "少儿-首页-邀请老师", "");

            presenter.loadEncryptedUserId();
            recommendDialog.dismiss();
        });
        imageViewClose.setOnClickListener(view -> {
            recommendDialog.dismiss();

        });
    }

    /**
     * 距上次显示超过7天且显示次数少于2次时显示推荐弹窗
     */
    private void showRecommendDialogIfNeeded() {
        // Both values persist across launches. With nothing stored, the default 0 makes the
        // elapsed time huge, so the first launch qualifies.
        long lastUpdateTime = SpHelper.getLong(appContext, "lastUpdateTime", 0L);
        int showCount = SpHelper.getInt(appContext, "showRecommendDialogCount", 0);
        // 7 * 86400000 ms is seven days. Example: shown once eight days ago gives a count of 1,
        // which is below 2, so the dialog is queued again and the stored count becomes 2. After
        // that the check never passes, and every round marks level 6 skipped.
        if (System.currentTimeMillis() - lastUpdateTime > 7 * 86400000L && showCount < 2) {
            if (recommendDialog == null) {
                initRecommendDialog();
            }
            // The count and time are saved when the dialog is queued, not when it is actually
            // displayed.
            showCount++;
            long now = System.currentTimeMillis();
            SpHelper.putLong(appContext, "lastUpdateTime", now);
            SpHelper.putInt(appContext, "showRecommendDialogCount", showCount);

            recommendDialog.setLevel(6);
            dialogQueue.enqueue(recommendDialog);
        } else {
            dialogQueue.addSkippedType(6);
        }
    }


    /**
     * Despite its name, returns the dark status-bar font flag that initBar applies.
     */
    public boolean getLifecycleDelegate() {
        return statusBarDark;
    }

    /**
     * Makes the status bar transparent without fitting system windows; statusBarHolder, sized in
     * initView, fills that space instead. Nothing happens when getImmersionBar returns null.
     */
    @Override
    public void initBar() {
        ImmersionBar bar = getImmersionBar();
        if (bar != null) {
            bar.statusBarDarkFont(getLifecycleDelegate())
                    .statusBarColorInt(Color.TRANSPARENT)
                    .fitsSystemWindows(false)
                    .init();
        }
    }

    /**
     * Re-renders the skin once a download reports success; failed downloads are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadSkin(DownloadSkinsEvent event) {
        if (event.isDownloadSuccess) {
            ChildBUHomepageSkinHelper.renderingSkin(this);
        }
    }

    @Override
    public boolean isTop() {
        return appBarExpanded;
    }

    /**
     * Returns when the view is gone. When the header is collapsed, it animates the app bar open
     * and scrolls the lesson list up. When the header is already expanded it does nothing, which
     * matches isTop.
     */
    @Override
    public void scrollToTop() {
        if (getView() == null) return;
        if (lessonListFragment != null && !appBarExpanded) {
            appBar.setExpanded(true, true);
            lessonListFragment.scrollToTop();
        }
    }

    /**
     * Passes msg to WebPageUrlService.proxyresPageUrl and opens the result in WebViewActivity with
     * the back gesture enabled. An empty msg or an empty URL opens nothing.
     */
    @Override
    public void showMessage(String msg) {
        String url = WebPageUrlService.proxyresPageUrl(msg);
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(msg)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putBoolean("isEnableGesture", true);
            bundle.putString("pageName", "邀请老师页");
            launchActivity(WebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
        }
    }

    /**
     * Because the subscription is sticky, a sign-in success posted before this fragment registered
     * is still delivered at registration. It switches the header from the sign icon to the task
     * icon.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handlerSignSuccessMessage(SignSuccessMessageEvent signSuccessMessage) {
        if (null != signSuccessMessage) {
            setSwipeEnabled(true);
        }
    }

    /**
     * Hides the loading overlay; reloadHome shows it again.
     */
    @Override
    public void clearBadge() {
        if (loadingActionView.getVisibility() == View.VISIBLE) {
            loadingActionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        presenter.initCoursesCache();
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0 while the calendar view takes months from 1, hence the + 1
        // when scrolling to today.
        calendarView.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        loadData(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        if (enabledFlag) {
            EventBus.getDefault().register(this);
        }
        // A null listener still marks the view clickable, so the loading overlay swallows taps
        // meant for what lies beneath it while it is visible.
        loadingActionView.setOnClickListener(null);
        ivSign.setOnClickListener(this);
        ivTask.setOnClickListener(this);
        ivGift.setOnClickListener(this);
        ivMsg.setOnClickListener(this);
        rtvMsgNum.setOnClickListener(this);
        ivStartCourse.setOnClickListener(this);
        tvNewCourseTip.setOnClickListener(this);
        rtvReturnToday.setOnClickListener(this);
        tvToCourseCalendar.setOnClickListener(this);
        // Only the scroll-state callback does any work. It re-applies the rule that
        // pull-to-refresh is enabled only while the app bar is fully expanded.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (refreshLayout == null) {
                    return;
                } else {
                    if (appBarExpanded) {
                        refreshLayout.setEnabled(true);
                    } else {
                        refreshLayout.setEnabled(false);
                    }
                }
            }
        });

        // AppBarLayout reports offset 0 when fully expanded and negative values as it collapses.
        // Only transitions are handled: a FrameActivity host is told through setRefreshing, and
        // pull-to-refresh is enabled only in the expanded state, so a refresh can start only from
        // the top.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            boolean expand = verticalOffset >= 0;
            if (expand == appBarExpanded) {
                return;
            }
            appBarExpanded = expand;
            if (getActivity() != null) {
                if (getActivity() instanceof FrameActivity) {
                    ((FrameActivity) getActivity()).setRefreshing(expand);
                }
            }
            if (expand) {
                // 如果appbar完全展开允许刷新
                refreshLayout.setEnabled(true);
            } else {
                refreshLayout.setEnabled(false);
            }
        });

        // Pull-to-refresh reruns the whole load with pullToRefresh true, which makes the error
        // callbacks show the generic network toast.
        refreshLayout.setOnRefreshListener(() -> loadData(true));

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
            }

            // Updates the year-month title and asks the presenter for the chosen day's courses,
            // also passing the first day of the shown week. The lesson list is told the selected
            // day and the date line is rebuilt. Nothing happens while tvYearAndMonth is unbound.
            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                if (calendar != null) {
                    if (tvYearAndMonth != null) {
                        tvYearAndMonth.setText(MessageFormat.format("{0}年{1}月", String.valueOf(calendar.getYear()), String.valueOf(calendar.getMonth())));
                        com.haibin.calendarview.Calendar weekSelectedCalendar = calendarView.getCurrentWeekCalendars().get(0);
                        presenter.showCoursesForDay(weekSelectedCalendar, calendar);
                        lessonListFragment.setSelectedCalendar(calendar);
                        tvCurDay.setText(getSelectedDateText());
                        EventStatisticUtils.onEvent(appContext, "homecalendar_date");
                    }
                }
            }
        });

        // The title follows the week's last day, so a week spanning two months shows the later
        // month. Today is rebuilt from the view's current date, and the return-to-today button is
        // shown only when today falls before the first day or after the last day of the week.
        // Every week change reloads that week's courses.
        calendarView.setOnWeekChangeListener(weekCalendarList -> {
            if (weekCalendarList == null || weekCalendarList.size() == 0 || tvYearAndMonth == null || rtvReturnToday == null) {
                return;
            }
            com.haibin.calendarview.Calendar minCalendar = weekCalendarList.get(0);
            com.haibin.calendarview.Calendar maxCalendar = weekCalendarList.get(weekCalendarList.size() - 1);
            tvYearAndMonth.setText(MessageFormat.format("{0}年{1}月", String.valueOf(maxCalendar.getYear()), String.valueOf(maxCalendar.getMonth())));

            com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
            calendar.setYear(calendarView.getCurYear());
            calendar.setMonth(calendarView.getCurMonth());
            calendar.setDay(calendarView.getCurDay());
            if (minCalendar.getTimeInMillis() > calendar.getTimeInMillis() || calendar.getTimeInMillis() > maxCalendar.getTimeInMillis()) {
                rtvReturnToday.setVisibility(View.VISIBLE);
            } else {
                rtvReturnToday.setVisibility(View.INVISIBLE);
            }
            presenter.loadCourses(true, weekCalendarList.get(0), weekCalendarList.get(weekCalendarList.size() - 1));

            EventStatisticUtils.onEvent(appContext, "homecalendar_week");
        });
        // These fields are assigned in initChildButtons and are null unless initView has already
        // run.
        rlMyClassChildren.setOnClickListener(this);
        rlTeachDataChildren.setOnClickListener(this);
        rlZmChildrenTeacher.setOnClickListener(this);
        rlSalary.setOnClickListener(this);

        todoPrepare.setOnClickListener(this);
        todoSummary.setOnClickListener(this);
        todoHomework.setOnClickListener(this);
        textViewFreeTimeSet.setOnClickListener(this);

    }

    @Override
    public void initView() {
        // Reserves status-bar height at the top, because initBar makes the status bar transparent
        // and does not fit system windows.
        statusBarHolder.getLayoutParams().height = CommonExtensionsKt.getStatusBarHeight();
        // The lesson list hosted in container. Later callbacks use this field directly, such as
        // setSelectedCalendar in the select listener and showFreeTimeSetting on click.
        lessonListFragment = new HomepageLessonListFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.container, lessonListFragment).commit();
        tvYearAndMonth.setText(MessageFormat.format("{0}年{1}月", String.valueOf(calendarView.getCurYear()), String.valueOf(calendarView.getCurMonth())));
        initChildButtons();
    }

    @Override
    public void reloadHome() {
        if (loadingActionView.getVisibility() == View.GONE) {
            loadingActionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caps the badge at 99+: 150 shows "99+", 42 shows "42", and 0 or a negative count hides the
     * badge while keeping its space (INVISIBLE).
     */
    @Override
    public void showUnreadCount(int count) {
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

    @Override
    public int getLayoutId() {
        return R.layout.child_bu_fragment_homepage;
    }

    @Override
    @MaybeNull
    public String pageName() {
        return "首页";
    }

    /**
     * Defers the week reload to the next onResume instead of reloading at once; type 4 events are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseMessageEvent(LessonMessageEvent event) {
        if (event.getType() != 4) {
            needCourseRefresh = true;
        }
    }

    /**
     * Unregisters from EventBus under the same flag used for registration, dismisses and drops
     * every dialog the fields still hold, and nulls banner so the null checks in onResume, onStop
     * and loadData skip it afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (enabledFlag) {
            EventBus.getDefault().unregister(this);
        }
        if (recommendDialog != null) {
            recommendDialog.dismiss();
            recommendDialog = null;
        }
        if (levelUpDialog != null) {
            levelUpDialog.dismiss();
            levelUpDialog = null;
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
    public void onNotificationChangeMessageEvent(NotificationChangeMessageEvent notificationChangeMessageEvent) {
        loadData(false);
    }

    /**
     * Checks home messages on every resume and restarts the banner only if it is prepared and not
     * running.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.checkHomePageMessage();
        if (banner != null) {
            if (!banner.isStart() && banner.isPrepare()) {
                banner.startAutoPlay();
            }
        }
        // A pending reload covers the currently shown week from its first to its last day, and
        // clearing the flag makes it run once.
        if (needCourseRefresh) {
            presenter.refreshCalendarDay(true,
                    calendarView.getCurrentWeekCalendars().get(0),
                    calendarView.getCurrentWeekCalendars().get(calendarView.getCurrentWeekCalendars().size() - 1));
            needCourseRefresh = false;
        }
    }

    /**
     * Stops banner autoplay while the fragment is stopped; onResume restarts it.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            if (banner.isStart() && banner.isPrepare()) {
                banner.stopAutoPlay();
            }
        }
    }


    @Override
    public void processClick(View view) {
        // One bundle shared by every case; only the student and course-calendar cases put extras
        // in it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ivSign:
                presenter.loadDaySign();
                break;
            // The task icon opens the task center through showRefreshState with false.
            case R.id.ivTask:
                showRefreshState(false);
                break;
            case R.id.ivGift:
                EventStatisticUtils.onEvent(appContext, "shouye_liji_yaoqing");
                EventStatisticUtils.onChildrenBUEventWithLabel(getContext(), "少儿-首页-邀请老师", "");
                presenter.loadEncryptedUserId();
                break;
            case R.id.ivMsg:
            case R.id.rtvMsgNum:
                navigateTo(MessageCenterActivity.class);
                EventStatisticUtils.onEvent(appContext, "shouye_xiaoxi_tongzhi");
                EventStatisticUtils.onChildrenBUEventWithLabel(getContext(), "少儿-首页-消息中心", "");
                break;
            case R.id.ivStartCourse:
                AppNavigator.openLessonWithSwitch(this, new Bundle(), false, 0, loadingActionView);
                EventStatisticUtils.onEventWithLabel(appContext, "1_kky", "首页打开");
                EventStatisticUtils.onChildrenBUEventWithLabel(getContext(), "少儿-首页-开课", "");
                break;
            case R.id.tvNewCourseTip:
                tvNewCourseTip.setVisibility(View.GONE);
                break;
            // Jumps to today, hides this button, and reloads courses for the newly shown week with
            // a first argument of false, whereas the week-change listener passes true.
            case R.id.rtvReturnToday:
                Calendar calendar = Calendar.getInstance();
                calendarView.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                rtvReturnToday.setVisibility(View.INVISIBLE);
                com.haibin.calendarview.Calendar minCalendar = calendarView.getCurrentWeekCalendars().get(0);
                com.haibin.calendarview.Calendar maxCalendar = calendarView.getCurrentWeekCalendars().get(calendarView.getCurrentWeekCalendars().size() - 1);
                presenter.loadCourses(false, minCalendar, maxCalendar);
                break;
            case R.id.rlCourseArrange://智能排课
                // Users flagged as not real teachers get a toast, and the method returns before
                // any navigation or logging.
                if (UserSession.getCurrentUser().getNotTeacher() == 1) {
                    showToast("您当前不是真实老师，不能随便操作");
                    return;
                }
                EventStatisticUtils.onEvent(appContext, "shouye_zhinengpaike");
                navigateTo(TestLessonSquareActivity.class);
                break;
            case R.id.rlMyStudent://我的学生
                if (UserSession.getCurrentUser().getNotTeacher() == 1) {
                    showToast("您当前不是真实老师，不能随便操作");
                    return;
                }
                launchActivity(MyStuAndStuEvaluateActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                EventStatisticUtils.onEvent(appContext, "首页-点击我的学生");
                break;
            // Opens the full course calendar at the selected year, month and day.
            case R.id.tvToCourseCalendar:
                com.haibin.calendarview.Calendar selectedCalendar = calendarView.getSelectedCalendar();
                bundle.putInt("year", selectedCalendar.getYear());
                bundle.putInt("month", selectedCalendar.getMonth());
                bundle.putInt("day", selectedCalendar.getDay());
                launchActivity(CurriculumActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                EventStatisticUtils.onEvent(appContext, "shouye_kecheng_rili");
                EventStatisticUtils.onChildrenBUEventWithLabel(getContext(), "少儿-首页-课程日历", (String) null);
                break;
            case R.id.rlTestLessonSquareHeader:
                EventStatisticUtils.onEvent(appContext, "首页-测评课广场-查看全部");
                bundle.putInt("selectedType", 1);
                launchActivity(TestLessonSquareActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                break;

            case R.id.rlZmChildrenTeacher:
                HomePageCommentHelper.onClickComment(this, this);
                EventStatisticUtils.onEventWithLabelAndPage(getContext(), "se_homepagr_clickzmxls", null, ChildBUChildBUHomepageFragment.class.getName());
                break;
            case R.id.rlMyClassChildrenBU:
                this.navigateTo(ChildBUClassListActivity.class);
                EventStatisticUtils.onEventWithLabelAndPage(getContext(), "se_homepagr_clickmyclass", null, ChildBUChildBUHomepageFragment.class.getName());
                break;
            case R.id.rlTeachDataChildrenBU:
                navigateTo(TeachingResourceActivity.class);
                EventStatisticUtils.onEventWithLabelAndPage(getContext(), "se_homepagr_clickteachresource", null, ChildBUChildBUHomepageFragment.class.getName());
                EventStatisticUtils.onEventWithLabelAndPage(getContext(), "se_clickteachresource", null, ChildBUChildBUHomepageFragment.class.getName());
                break;
            case R.id.rlSalary:
                EventStatisticUtils.onEventWithLabelAndPage(getContext(), "se_homepagr_mysalary", null, ChildBUChildBUHomepageFragment.class.getName());
                navigateTo(ChildBUSalaryActivity.class);
                break;
            case R.id.hti_prepare:
                launchActivity(ChildPrepareListActivity.class, TransitionType.CAN_BACK);
                EventStatisticUtils.onEventWithLabelAndPage(getContext(), "se_homepage_clickdbk", null, ChildBUChildBUHomepageFragment.class.getName());
                break;
            case R.id.hti_summary:
                launchActivity(ChildSummaryListActivity.class, TransitionType.CAN_BACK);
                EventStatisticUtils.onEventWithLabelAndPage(getContext(), "se_homepage_clickdzj", null, ChildBUChildBUHomepageFragment.class.getName());
                break;
            case R.id.hti_homework:
                launchActivity(ChildHomeworkCenterActivity.class, TransitionType.CAN_BACK);
                EventStatisticUtils.onEventWithLabelAndPage(getContext(), "se_homepage_clickdpg", null, ChildBUChildBUHomepageFragment.class.getName());
                break;
            case R.id.textViewFreeTimeSet:
                lessonListFragment.showFreeTimeSetting();
                break;
            // followCount is reset before counting, so showEmptyHome compares against this batch
            // only.
            case R.id.tv_follow_all:
                followCount=0;
                followAllBirthdayUsers();
                EventStatisticUtils.onEvent(getContext(), "首页-生日祝福框-点击【全部关注】");


                break;
            // Requests the next birthday page, or shows a toast when there is none.
            case R.id.tv_change_team:
                loadNextPage();
                EventStatisticUtils.onEvent(getContext(), "首页-生日祝福框-点击【换一批】");
                break;
            default:
                break;
        }
    }

    /**
     * Turns the dark font back on; setStatusBarDark reapplies it right away unless the fragment is
     * hidden.
     */
    public void restoreStatusBar() {
        setStatusBarDark(true);
    }

    /**
     * A pull-to-refresh failure shows the generic network text; any other failure shows the
     * exception's own message.
     */
    @Override
    public void showCountError(Throwable e, boolean pullToRefresh) {
        if (pullToRefresh) {
            showToast(getString(R.string.net_exception));
        } else {
            showToast(e.getMessage());
        }
    }

    @Override
    public com.haibin.calendarview.Calendar getCalendarConfig() {
        return calendarView.getSelectedCalendar();
    }

    /**
     * Runs here as the callback for each finished follow request. It counts completions, and when
     * they equal followCount while the birthday dialog is showing, it resets the counter, shows a
     * toast and marks every user as followed in the dialog. If the dialog is closed when the
     * counts meet, followClickCount keeps its value.
     */
    @Override
    public void showEmptyHome() {
        followClickCount++;
        if (followClickCount==followCount) {
            if (birthdayDialog != null && birthdayDialog.isShowing()) {
                followClickCount=0;
                showToast("关注成功");
                birthdayDialog.followAll();
            }
        }
    }

    /**
     * Skipped while detached from an activity. The queue limit is set to the medal count; each
     * medal with a URL gets its own level-4 dialog, and each medal without one marks level 4
     * skipped. A null or empty list marks level 4 skipped once. Example: three medals, one without
     * a URL, give limit 3, two dialogs and one skip. The field keeps only the last dialog built.
     */
    @Override
    public void showMedals(List<HomeMedalModel> medals) {
        if (hostActivity == null) {
            return;
        }
        if (medals != null && medals.size() > 0) {
            dialogQueue.setLimit(medals.size());
            for (int i = 0; i < medals.size(); i++) {
                if (!TextUtils.isEmpty(medals.get(i).getMedalUrl())) {
                    medalDialog = new MedalDialog(hostActivity, R.style.customDialog);
                    medalDialog.setMedalName(medals.get(i).getMedalName());
                    medalDialog.setMedalUrl(medals.get(i).getMedalUrl());
                    medalDialog.setLevel(4);
                    dialogQueue.enqueue(medalDialog);
                } else {
                    dialogQueue.addSkippedType(4);
                }
            }
        } else {
            //标记为调过
            dialogQueue.addSkippedType(4);

        }
    }

    /**
     * Despite its name, swaps the header icons: signed shows the task icon, hides the sign icon
     * and logs an event, while unsigned does the reverse.
     */
    @Override
    public void setSwipeEnabled(boolean isSigned) {
        if (isSigned) {
            ivTask.setVisibility(View.VISIBLE);
            ivSign.setVisibility(View.GONE);
            EventStatisticUtils.onChildrenBUEventWithLabel(getContext(), "少儿-首页-签到", "");
        } else {
            ivTask.setVisibility(View.GONE);
            ivSign.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the flag and reapplies it immediately unless the fragment is hidden; a hidden
     * fragment gets it the next time initBar runs.
     */
    public void setStatusBarDark(boolean statusBarDark) {
        this.statusBarDark = statusBarDark;
        if (!isHidden()) {
            initBar();
        }
    }

    /**
     * Called from setData only when bbsData is non-null, which the getBbsData calls here depend
     * on. The first-login and entry-anniversary dialogs are shown at once, outside dialogQueue,
     * while the festival and level-up dialogs go through the queue.
     */
    private void showGiftDialogs(HomePageModel model) {
        if (model != null && hostActivity != null) {
            HomePageModel.BbsDataBean.HolidayPointsBean holidayPointsBean = model.getBbsData().getHolidayPoints();
            HomePageModel.BbsDataBean.PointsLevelUpBean pointsLevelUpBean = model.getBbsData().getPointsLevelUp();
            HomePageModel.EntryDayPointsBean entryDayPointsBean = model.getEntryDayPoints();
            if (UserSession.getCurrentUser().getFullTime()) {
                if (model.getFirstLoginPoints() != null) {
                    FirstLoginDialog firstLoginDialog = new FirstLoginDialog(hostActivity);
                    firstLoginDialog.show();
                }
            }

            // Holiday type 5 is queued at level 5 and marks level 3 skipped. Any other positive
            // type marks 5 skipped and is queued at level 3 only if level 2 is already skipped.
            // setData marks 2 skipped before this call when no birthday request is made, so on a
            // birthday day the festival dialog is dropped and level 3 is marked skipped. Without
            // holiday data, both 3 and 5 are marked skipped.
            if (holidayPointsBean != null && holidayPointsBean.getHolidayType() > 0 && holidayPointsBean.getPicUrl() != null) {
                giftPointFestivalDialog = new GiftPointFestivalDialog(appContext);
                giftPointFestivalDialog.setImageUrl(holidayPointsBean.getPicUrl());
                if (holidayPointsBean.getHolidayType() == 5) {
                    dialogQueue.addSkippedType(3);
                    giftPointFestivalDialog.setLevel(5);
                    dialogQueue.enqueue(giftPointFestivalDialog);
                } else {
                    dialogQueue.addSkippedType(5);
                    if (dialogQueue.isSkipped(2)) {
                        giftPointFestivalDialog.setLevel(3);
                        dialogQueue.enqueue(giftPointFestivalDialog);
                    } else {
                        dialogQueue.addSkippedType(3);
                    }
                }
            } else {
                dialogQueue.addSkippedType(3);
                dialogQueue.addSkippedType(5);
            }
            // Queued at level 1 when positive level-up points exist; otherwise level 1 is marked
            // skipped.
            if (pointsLevelUpBean != null && pointsLevelUpBean.getPoints() > 0) {
                levelUpDialog = new LevelUpGiftPointDialog(appContext);
                levelUpDialog.setLevelDesc(pointsLevelUpBean.getContent1());
                levelUpDialog.setGiftDesc(pointsLevelUpBean.getContent2() + "\n又向大佬迈进一步o(n_n)o");
                levelUpDialog.setLevel(1);
                dialogQueue.enqueue(levelUpDialog);
            } else {
                dialogQueue.addSkippedType(1);
            }
            // The day text fills the entry_day_desc string resource with the user's real name and
            // teach year, and the gift line includes the awarded points.
            if (entryDayPointsBean != null && entryDayPointsBean.getPoints() > 0) {
                entryAnniversaryDialog = new EntryAnniversaryDialog(appContext);
                String dayInfo = getResources().getString(R.string.entry_day_desc, UserSession.getCurrentUser().getRealName(),
                        entryDayPointsBean.getTeachYear());
                String gift = "奖励" + entryDayPointsBean.getPoints() + "彩虹币";
                entryAnniversaryDialog.setDayInfo(dayInfo, gift);
                entryAnniversaryDialog.setBackgroundRes(R.mipmap.gift_points_entry_day_bg);
                entryAnniversaryDialog.show();
            }
        }
    }

    @NonNull
    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    /**
     * Does not call super, so this fragment writes no instance state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Opens the task center with the is_signed extra and logs the visit.
     */
    @Override
    public void showRefreshState(boolean isSigned) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_signed", isSigned);
        launchActivity(TaskCenterActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
        EventStatisticUtils.onEvent(appContext, "shouye_renwuzhongxin");
    }

    /**
     * Order matters here. The banner stops and the tip hides, then the queue is reset to current
     * type 1 with its dialogs and skips cleared, before anything in this round enqueues. The
     * recommend check runs synchronously next, followed by the presenter requests, whose callbacks
     * enqueue or skip the remaining levels. Workbench counts load only for children-BU teachers.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        if (banner != null) {
            banner.stopAutoPlay();
        }
        tvNewCourseTip.setVisibility(View.GONE);
        dialogQueue.setCurrentType(1);
        dialogQueue.clearDialogs();
        dialogQueue.clearSkippedTypes();
        showRecommendDialogIfNeeded();
        presenter.loadHomePage(pullToRefresh);
        presenter.loadHomeMedals();
        presenter.checkUpdate(AppInfo.getVersionCode(appContext), AppInfo.getVersionName(appContext), 1);

        if (UserRoleUtils.isChildrenBuTeacher()) {
            presenter.loadKidTeachingWorkbench();
        }
    }

    /**
     * Skin, banner, birthday, sign-in and gift handling run only when bbsData exists. The banner
     * is shown and autoplays only when it has at least one entry. Birthday users are requested
     * only on a birthday day whose stored shown-flag is still false; otherwise level 2 is marked
     * skipped before showGiftDialogs checks it. The week's calendar is always refreshed, and
     * pull-to-refresh is re-enabled.
     */
    @SuppressLint("CheckResult")
    @Override
    public void setData(HomePageModel data) {
        if (data.getBbsData() != null) {
            ChildBUHomepageSkinHelper.processSkinBean(this, data.getBbsData().getAppSkin(),data.getBbsData().getAppSkinVersion());

            if (data.getBbsData().getBanners() == null
                    || data.getBbsData().getBanners().size() == 0) {
                banner.setVisibility(View.GONE);
            } else {
                banner.setVisibility(View.VISIBLE);
                BannerHelper.setupBanner(hostActivity, banner, data.getBbsData().getBanners());
                banner.startAutoPlay();
            }
            boolean birthdayDialogShow = SpHelper.getBoolean(getContext(), "birthday_dialog_show");
            if (data.getIsBirthday() != 0 && !birthdayDialogShow) {
                presenter.loadBirthdayUsers(pageIndex);
            } else {
                dialogQueue.addSkippedType(2);
            }
            setSwipeEnabled(data.getBbsData().isSignFlag());
            showGiftDialogs(data);
        }
        presenter.refreshCalendarDay(true,
                calendarView.getCurrentWeekCalendars().get(0),
                calendarView.getCurrentWeekCalendars().get(calendarView.getCurrentWeekCalendars().size() - 1));
        refreshLayout.setEnabled(true);
    }

    /**
     * A pull-to-refresh failure shows the network text; any other failure shows a fixed sign-in
     * failure message.
     */
    @Override
    public void showBadgeError(Throwable e, boolean pullToRefresh) {
        if (pullToRefresh) {
            showToast(getString(R.string.net_exception));
        } else {
            showToast("签到失败");
        }
    }

    /**
     * A failed home load only marks level 7 skipped in the queue.
     */
    @Override
    public void showHomeError(Throwable e, boolean pullToRefresh) {
        //标记为调过
        dialogQueue.addSkippedType(7);

    }

    /**
     * Skipped when the host activity is gone or finishing. Otherwise it tells the list whether the
     * selected day is today, hands over the courses (null from showCalendar clears them) and
     * rebuilds the date line.
     */
    @Override
    public void showCourses(List<CourseModel> courseModels) {
        if (hostActivity == null || hostActivity.isFinishing()) {
            return;
        }
        if (lessonListFragment != null) {
            lessonListFragment.setCurrentDay(calendarView.getSelectedCalendar().isCurrentDay());
            lessonListFragment.setCourseModels(courseModels);
            tvCurDay.setText(getSelectedDateText());
        }
    }

    /**
     * Each time the fragment becomes visible, the pending-comment count is refreshed.
     */
    @Override
    public void onUserVisibleChanged(boolean visible) {
        super.onUserVisibleChanged(visible);
        if (visible) {
            HomePageCommentHelper.refreshShouldCommentCount(this);
        }
    }

    /**
     * Stops the pull-to-refresh spinner after the base error handling.
     */
    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Stops the spinner, then drops the response when its first day's first course starts before
     * the week's first day or more than one day (86400000 ms) after the last day's timestamp, so
     * courses from another week are not drawn. A response whose first day has no courses is not
     * checked this way.
     */
    @Override
    public void showCalendar(CoursesCalendarModel coursesCalendarModel) {
        if (coursesCalendarModel == null || calendarView == null) {
            return;
        }
        refreshLayout.setRefreshing(false);
        List<CoursesCalendarBean> coursesCalendarBeans = coursesCalendarModel.getCourses();
        com.haibin.calendarview.Calendar min = calendarView.getCurrentWeekCalendars().get(0);
        com.haibin.calendarview.Calendar max = calendarView.getCurrentWeekCalendars().get(calendarView.getCurrentWeekCalendars().size() - 1);
        if (coursesCalendarBeans != null && coursesCalendarBeans.size() > 0) {
            CoursesCalendarBean calendarBeanFirst = coursesCalendarBeans.get(0);
            if (calendarBeanFirst != null && calendarBeanFirst.getCourses() != null && calendarBeanFirst.getCourses().size() > 0) {
                CourseModel courseModel = calendarBeanFirst.getCourses().get(0);
                if (min.getTimeInMillis() > courseModel.getLesStartTimeStamp()
                        || courseModel.getLesStartTimeStamp() > (max.getTimeInMillis() + 86400000L)) {
                    return;
                }
            }
        }
        // Calendar markers are built from every returned day, using the given unit suffix.
        calendarView.setSchemeDate(CalendarUtils.buildSchemeMap(coursesCalendarBeans, "节"));
        boolean refresh = false;
        if (coursesCalendarBeans != null && coursesCalendarBeans.size() > 0) {
            // Days are matched to the selection by day of month only, and the first match supplies
            // the list.
            for (CoursesCalendarBean coursesCalendarBean : coursesCalendarBeans) {
                final Date date = DateUtils.parseDate(coursesCalendarBean.getDate());
                if (date == null || DateUtils.getDayOfMonth(date) != calendarView.getSelectedCalendar().getDay()) {
                    continue;
                }
                showCourses(coursesCalendarBean.getCourses());
                refresh = true;
                break;
            }
        }
        // When no day matched and the selected day lies inside the shown week, the list is cleared
        // with null; a selection outside the week is left unchanged.
        if (!refresh) {
            final com.haibin.calendarview.Calendar getCalendarConfig = calendarView.getSelectedCalendar();
            if (getCalendarConfig.compareTo(min) >= 0 && getCalendarConfig.compareTo(max) <= 0) {
                showCourses(null);
            }
        }
    }

    /**
     * Stores the shown-flag first, so later setData calls skip the birthday request. The first
     * response builds the dialog at level 2 and enqueues it. Later pages from loadNextPage only
     * update the dialog while it is showing. birthdayUsersModel keeps the latest page for paging
     * and follow-all.
     */
    @Override
    public void showBirthdayUsers(BirthdayDayUsersModel birthdayUsers) {
        SpHelper.putBoolean(getContext(), "birthday_dialog_show", true);
        birthdayUsersModel = birthdayUsers;
        if (birthdayDialog != null) {
            if (birthdayDialog.isShowing()) {
                birthdayDialog.setUsersModel(birthdayUsers);
            }
        } else {
            birthdayDialog = new BirthdayDialog(this, birthdayUsers);
            birthdayDialog.setLevel(2);
            dialogQueue.enqueue(birthdayDialog);
        }
    }

    /**
     * A null response is ignored, and the dialog is built once and reused. When an update exists,
     * the dialog is filled with the version, size, notes, URL and minimum force-update code and
     * queued at level 7; otherwise level 7 is marked skipped.
     */
    @Override
    public void showUpdate(UpdateModel updateModelData) {
        if (updateModelData == null) {
            return;
        }
        if (updateAppDialog == null) {
            updateAppDialog = new UpdateAppDialog(appContext);
        }
        if (updateModelData.isUpdate()) {
            updateAppDialog.setVersionNum(updateModelData.getNewVersion());
            updateAppDialog.setNewVersion(updateModelData.getTargetSize());
            updateAppDialog.setReleaseNotes(updateModelData.getUpdateLog());
            updateAppDialog.setUpdateUrl(updateModelData.getApkUrl());
            updateAppDialog.setMinVersionCode((long) updateModelData.getMinForceUpdate());
            updateAppDialog.setLevel(7);
            dialogQueue.enqueue(updateAppDialog);
        } else {
            //标记为调过
            dialogQueue.addSkippedType(7);
        }
    }

    /**
     * Adds a debug menu entry that sets the pending-comment count to 1234 through
     * HomePageCommentHelper.
     */
    @Override
    public void addMenuItems(@NonNull Map<String, Object> menuItems) {
        menuItems.put("设置待点评数", (Runnable) () -> HomePageCommentHelper.setCommentCount(this, 1234));
    }

    /**
     * Ignored when null or when the user is not a children-BU teacher; otherwise the three counts
     * go to the prepare, summary and homework items.
     */
    @Override
    public void showWorkbench(KidTeachingWorkbench workbench) {
        if (workbench == null) {
            return;
        }
        if(!UserRoleUtils.isChildrenBuTeacher()){
            return;
        }
        setTodoValue(workbench.getWaitPreviewCourseWareNum(), todoPrepare);
        setTodoValue(workbench.getWaitLessonReportNum(), todoSummary);
        setTodoValue(workbench.getWaitCorrectHomeworkNum(), todoHomework);

    }

    /**
     * Generic despite its parameter names: writes any count into the given item, with "-" for a
     * null count.
     */
    private void setTodoValue(@MaybeNull Integer waitPreviewCourseWareNum, HomeTodoItem todoPrepare) {
        String value = waitPreviewCourseWareNum == null ? "-" : waitPreviewCourseWareNum.toString();
        todoPrepare.getTvValue().setText(value);
    }
}
