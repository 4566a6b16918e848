/*
 * Hosts the course calendar screen, showing either a month or week child fragment in
 * mainFrameLayout and restyling the two toggle buttons to match. initData picks the first view
 * from the user's role or, for the children business unit, from the saved CurriculumSettings
 * choice. processClick later switches views, opens course management, adds a lesson or starts
 * sharing a screenshot of the current view. switchFragment keeps currentFragment pointing at the
 * visible child, and selectDate, refreshLessons and the month-show runnable act through it.
 * EventBus is registered in initListener and unregistered in onDestroy; it delivers tab clicks
 * that refresh lessons and a message that hides the share animation overlay.
 */
package com.cyvozo.teacher.am.curriculum.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.BaseMvpFragment;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.curriculum.presenter.CurriculumPresenter;
import com.cyvozo.teacher.am.curriculum.callback.CurriculumView;
import com.cyvozo.teacher.am.frame.model.TabClickEvent;
import com.cyvozo.teacher.am.homepage.HomeCourseManageActivity;
import com.cyvozo.teacher.am.model.CourseTableMessageEvent;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.UserRoleUtils;

import org.jetbrains.annotations.NotNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the calendar event listener itself, so onFinished arriving from there can move the
 * screen to the month view.
 */
public class CurriculumFragment extends BaseMvpFragment<CurriculumView, CurriculumPresenter> implements com.cyvozo.teacher.am.curriculum.view.CurriculumEventListener, CurriculumView {
    @BindView(R.id.weekButton)
    com.aries.ui.view.radius.RadiusTextView weekButton;
    @BindView(R.id.monthButton)
    com.aries.ui.view.radius.RadiusTextView monthButton;
    @BindView(R.id.imageViewLeft)
    ImageView imageViewLeft;
    @BindView(R.id.imageViewRight)
    ImageView imageViewRight;
    @BindView(R.id.dvAddLesson)
    ImageView dvAddLesson;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.rlSVGAImageView)
    RelativeLayout rlSVGAImageView;
    @BindView(R.id.svgaImageView)
    SVGAImageView svgaImageView;

    private MonthViewFragment monthViewFragment;
    private WeekViewFragment weekViewFragment;
    /**
     * Starts as a bare Fragment that is never added, so the first switchFragment call has
     * something to hide; after that it references the last fragment passed to switchFragment.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * Title passed to CourseTableShareActivity under the key course_table; it is set just before
     * each share launch.
     */
    private String courseTableTitle;


    /**
     * Marks month as selected with a white bold month button and a grey plain week button;
     * setWeekSelectedStyle is the exact mirror, so the two must change together to keep the toggle
     * consistent.
     */
    private void setMonthSelectedStyle() {
        monthButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
        monthButton.setTextColor(getResources().getColor(R.color.title_text_color));
        monthButton.setTypeface(Typeface.DEFAULT_BOLD);
        weekButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_f4f4f4));
        weekButton.setTextColor(getResources().getColor(R.color.common_light_black_color));
        weekButton.setTypeface(Typeface.DEFAULT);
    }

    private void setWeekSelectedStyle() {
        weekButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
        weekButton.setTextColor(getResources().getColor(R.color.title_text_color));
        weekButton.setTypeface(Typeface.DEFAULT_BOLD);
        monthButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_f4f4f4));
        monthButton.setTextColor(getResources().getColor(R.color.common_light_black_color));
        monthButton.setTypeface(Typeface.DEFAULT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_curriculum;
    }

    @NonNull
    @Override
    public CurriculumPresenter createPresenter() {
        return new CurriculumPresenter();
    }

    @Override
    public void initBar() {
        ImmersionBar immersionBar = getImmersionBar();
        if (immersionBar != null) {
            // As a colour int, -1 is 0xFFFFFFFF, opaque white, which is why dark status bar text
            // is requested alongside it.
            immersionBar.statusBarDarkFont(true).statusBarColorInt(-1).fitsSystemWindows(true).init();
        }
    }

    /**
     * Forwards the date to whichever child is visible; before the first switch, currentFragment is
     * the placeholder and the call does nothing.
     */
    public void selectDate(int year, int month, int day) {
        if (currentFragment instanceof MonthViewFragment) {
            ((MonthViewFragment) currentFragment).selectDate(year, month, day);
        } else if (currentFragment instanceof WeekViewFragment) {
            ((WeekViewFragment) currentFragment).selectDate(year, month, day);
        }
    }

    @Override
    public void initData() {
        // The month fragment is created here even when week is shown first, so refreshLessons and
        // the share button can reach it; the week fragment is created only when chosen, and
        // processClick creates it on demand otherwise.
        monthViewFragment = MonthViewFragment.newInstance(-1, -1, -1);
        // Outside the children business unit, the start view follows the entry state, with state
        // four opening week; inside it, the last choice saved by processClick wins.
        if (UserRoleUtils.isNotChildrenBU()) {
            if (UserRoleUtils.isEntryStateFour()) {
                setWeekSelectedStyle();
                switchFragment(weekViewFragment = new WeekViewFragment());
                EventStatisticUtils.onEvent(mContext, "课程日历-周视图打开+1");
            } else {
                setMonthSelectedStyle();
                switchFragment(monthViewFragment);
                EventStatisticUtils.onEvent(mContext, "课程日历-月视图打开+1");
            }
        } else {
            if (com.cyvozo.teacher.am.curriculum.CurriculumSettings.getInstance().isMonthView()) {
                setMonthSelectedStyle();
                switchFragment(monthViewFragment);
                EventStatisticUtils.onEvent(mContext, "课程日历-月视图打开+1");
            } else {
                setWeekSelectedStyle();
                switchFragment(weekViewFragment = new WeekViewFragment());
                EventStatisticUtils.onEvent(mContext, "课程日历-周视图打开+1");
            }
        }

        // Replays a month request that came through onFinished before the view existed. It runs
        // after the initial switch, so the month click either switches from week or returns early
        // when month is already current, and scrollToToday is reached in both cases.
        if (pendingShowMonth) {
            monthShowRunnable.run();
        }
    }

    @Override
    public void initListener() {
        // The check stops a second register call, which EventBus rejects with an exception for an
        // already registered subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // All six buttons use this fragment as their click listener, and processClick switches on
        // the view id.
        weekButton.setOnClickListener(this);
        monthButton.setOnClickListener(this);
        imageViewLeft.setOnClickListener(this);
        imageViewRight.setOnClickListener(this);
        dvAddLesson.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        // The back arrow stays hidden unless the caller passes is_show_back_btn as true; a missing
        // arguments bundle counts as false.
        if (getArguments() != null && getArguments().getBoolean("is_show_back_btn")) {
            ivBack.setVisibility(View.VISIBLE);
        }

        // This role combination turns the right icon into share, hidden when the global flag is
        // set, and moves the view-switch icon to the left; every other role gets only the switch
        // icon on the right. processClick tests the same condition for imageViewRight, so the two
        // must stay in step.
        if (UserRoleUtils.isNotChildrenBU() && UserRoleUtils.isEntryStateThree()) {
            imageViewLeft.setVisibility(View.VISIBLE);
            imageViewLeft.setImageResource(R.mipmap.icon_view_switch);

            imageViewRight.setImageResource(R.mipmap.topic_icon_share);
            imageViewRight.setVisibility(UserRoleUtils.isGlobalFlag() ? View.GONE : View.VISIBLE);
        } else {
            imageViewLeft.setVisibility(View.GONE);
            imageViewRight.setImageResource(R.mipmap.icon_view_switch);
            imageViewRight.setVisibility(View.VISIBLE);
        }

        dvAddLesson.setVisibility(UserRoleUtils.isTeacherNotChildren() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshLessons() {
        // Either child may still be null here, because the week view is created only on demand;
        // loadData(true) reloads the month calendar.
        if (monthViewFragment != null) {
            monthViewFragment.loadData(true);
        }
        if (weekViewFragment != null) {
            weekViewFragment.getDelegate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabClick(TabClickEvent event) {
        // Events can arrive while the host activity is closing; they are dropped then, as are null
        // events.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        if (event == null) {
            return;
        }

        // Only tab tag 1 triggers a refresh; other tabs are ignored.
        if (event.getTabTag() == 1) {
            refreshLessons();
        }
    }


    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack: {
                // Uses the base activity's back navigation when available, otherwise simply
                // finishes the host activity.
                if (mActivity instanceof BaseMvpActivity){
                    ((BaseMvpActivity)mActivity).back2Pre();
                }else {
                    mActivity.finish();
                }
                break;
            }
            case R.id.weekButton: {// 周视图
                // Clicking the view that is already selected returns before any restyling or
                // statistics event.
                if (currentFragment == weekViewFragment) {
                    return;
                }
                if (weekViewFragment == null) {
                    weekViewFragment = new WeekViewFragment();
                }
                setWeekSelectedStyle();
                switchFragment(weekViewFragment);
                // Only the children business unit persists the choice, because initData reads the
                // saved setting only for that unit.
                if (UserRoleUtils.isChildrenBU()) {
                    com.cyvozo.teacher.am.curriculum.CurriculumSettings.getInstance().setMonthView(false);
                }
                EventStatisticUtils.onEvent(mContext, "课程日历-周视图打开+1");
                break;
            }
            case R.id.monthButton: {// 月视图
                if (currentFragment == monthViewFragment) {
                    return;
                }
                if (monthViewFragment == null) {
                    monthViewFragment = MonthViewFragment.newInstance(-1, -1, -1);
                }
                setMonthSelectedStyle();
                switchFragment(monthViewFragment);
                if (UserRoleUtils.isChildrenBU()) {
                    com.cyvozo.teacher.am.curriculum.CurriculumSettings.getInstance().setMonthView(true);
                }
                EventStatisticUtils.onEvent(mContext, "课程日历-月视图打开+1");
                break;
            }
            case R.id.imageViewLeft: {
                // The left icon is visible only in the role where the right icon shares, so it
                // takes over opening course management.
                launchActivity(HomeCourseManageActivity.class, TransitionType.CAN_BACK.setExtras(new Bundle()));
                break;
            }
            case R.id.dvAddLesson: {// 添加排课

                AppNavigator.openLessonWithSwitch(this, new Bundle(), false, 0, null);
                break;
            }

            case R.id.imageViewRight:
                // Same role test as initView: here the right icon shares a screenshot of the
                // visible view; otherwise it acts as the view switch and opens
                // HomeCourseManageActivity.
                if (UserRoleUtils.isNotChildrenBU() && UserRoleUtils.isEntryStateThree()) {
                    EventStatisticUtils.onEvent(mContext, "classschedule_clickshare");

                    // captureCalendarImage is called once to check that a capture succeeds and
                    // again for the path that is passed on. An empty result falls through to the
                    // week test, which fails while month is visible, so nothing happens.
                    if (monthViewFragment != null && (currentFragment instanceof MonthViewFragment) && !TextUtils.isEmpty(monthViewFragment.captureCalendarImage())) {
                        Bundle bundle = new Bundle();
                        courseTableTitle = "月课表";
                        // In month mode the share screen opens at once. Otherwise the calendar is
                        // expanded first, and the share screen opens only when the screenshot
                        // listener delivers the file path, with setCalendarChanging set around
                        // that wait.
                        if (monthViewFragment.isMonthMode()) {
                            bundle.putString("share_file_path", monthViewFragment.captureCalendarImage());
                            bundle.putString("course_table", courseTableTitle);
                            launchActivity(CourseTableShareActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                        } else {
                            monthViewFragment.setCalendarChanging(true);
                            monthViewFragment.calendarLayout.expand();
                            monthViewFragment.setScreenshotListener(shareFilePath -> {
                                bundle.putString("share_file_path", shareFilePath);
                                bundle.putString("course_table", courseTableTitle);
                                monthViewFragment.setCalendarChanging(false);
                                launchActivity(CourseTableShareActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                            });
                        }
                    } else if (weekViewFragment != null && currentFragment instanceof WeekViewFragment && !TextUtils.isEmpty(weekViewFragment.captureAndSave())) {

                        // The overlay with the share animation stays visible until a
                        // CourseTableMessageEvent of type 2 reaches svgaViewHide.
                        rlSVGAImageView.setVisibility(View.VISIBLE);
                        playShareAnimation(svgaImageView);

                        // The second capture and the launch run 50 ms later on the thread that
                        // handled the click, so the overlay is shown before the share screen
                        // starts.
                        new Handler().postDelayed(() -> {
                            Bundle bundle = new Bundle();
                            courseTableTitle = "周课表";
                            bundle.putString("share_file_path", weekViewFragment.captureAndSave());
                            bundle.putString("course_table", courseTableTitle);
                            launchActivity(CourseTableShareActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                        }, 50);
                    }
                } else {
                    launchActivity(HomeCourseManageActivity.class, TransitionType.CAN_BACK.setExtras(new Bundle()));
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void svgaViewHide(CourseTableMessageEvent event) {
        if (event == null) {
            return;
        }

        // Only type 2 hides the overlay; the null check on the view covers events arriving after
        // the views were unbound.
        if (event.getType() == 2) {
            if (rlSVGAImageView != null) {
                rlSVGAImageView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Returns early while detached, because getChildFragmentManager fails without a host.
     */
    private void switchFragment(Fragment showFragment) {
        if (getActivity() == null || getContext() == null) {
            return;
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Children are hidden rather than replaced, so each keeps its state between switches; the
        // first switch to a fragment adds it and later ones show it. Example: going from month to
        // week the first time hides month and adds week, and switching back hides week and shows
        // month. commitAllowingStateLoss avoids the exception a normal commit throws after state
        // is saved.
        if (!showFragment.isAdded()) {
            transaction.hide(currentFragment).add(R.id.mainFrameLayout, showFragment).commitAllowingStateLoss();
        } else {
            transaction.hide(currentFragment).show(showFragment).commitAllowingStateLoss();
        }

        // Updated only after the commit, so the next call hides this fragment.
        currentFragment = showFragment;
    }

    private void playShareAnimation(SVGAImageView animationView) {
        // Hands the name share_course_table.svga and a completion callback to SVGAParser; on
        // completion the result is wrapped in an SVGADrawable with an empty dynamic entity and
        // played in the given view. onError does nothing and thrown exceptions are only printed,
        // so in those cases the overlay stays up without animation.
        SVGAParser svgaParser = new SVGAParser(mContext);
        try {
            svgaParser.a("share_course_table.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {

                    if (animationView == null) {
                        return;
                    }

                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, new SVGADynamicEntity());
                    animationView.setImageDrawable(drawable);
                    animationView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by onFinished when the view is not ready yet; initData consumes it.
     */
    private boolean pendingShowMonth = false; // 标记是否需要延迟处理

    /**
     * Clears the flag first, then clicks the month button so the usual switching path runs, and
     * finally scrolls the month view to today if it is the visible child.
     */
    private final Runnable monthShowRunnable = new Runnable() {
        @Override
        public void run() {
            pendingShowMonth = false;
            monthButton.performClick();
            if (currentFragment instanceof MonthViewFragment) {
                ((MonthViewFragment) currentFragment).scrollToToday();
            }
        }
    };

    @Override
    public void onFinished() {
        // getView() is null before the view is created, when monthButton cannot be clicked yet, so
        // the request is deferred to initData.
        if (getView() == null) {
            // 视图未创建，标记为需要处理
            pendingShowMonth = true;
        } else {
            // 视图已创建，直接执行
            monthShowRunnable.run();
        }
    }

}
