package com.cyvozo.teacher.am.frame;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.blankj.ALog;
import com.umeng.message.PushAgent;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.BaseV;
import com.cyvozo.lib.common.constants.PreferenceKeys;
import com.cyvozo.lib.common.devtools.MenuProvider;
import com.cyvozo.lib.common.loading.ActionLoading;
import com.cyvozo.lib.common.loading.ActionLoadingHelper;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.lib.common.util.FileNameUtil;
import com.cyvozo.lib.common.util.FileUtils2;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.frame.model.ChangeVirtualRoleTypeEvent;
import com.cyvozo.teacher.am.frame.model.CheckCommunityMessageModel;
import com.cyvozo.teacher.am.frame.model.TabClickEvent;
import com.cyvozo.teacher.am.frame.model.VirtualRoleTypeModel;
import com.cyvozo.teacher.am.frame.presenter.MainPresenter;
import com.cyvozo.teacher.am.frame.view.IFrameView;
import com.cyvozo.teacher.am.frame.view.MainView;
import com.cyvozo.teacher.am.homepage.model.DownloadSkinsEvent;
import com.cyvozo.teacher.am.model.AddPointsModel;
import com.cyvozo.teacher.am.model.AppConfigModel;
import com.cyvozo.teacher.am.model.ChangeFrameSelectTabMessageEvent;
import com.cyvozo.teacher.am.model.CommonUserDataModel;
import com.cyvozo.teacher.am.model.PostTopicDraftMessageEvent;
import com.cyvozo.teacher.am.model.PostTopicDraftTeachersCircleMessageEvent;
import com.cyvozo.teacher.am.model.PostTopicMessageEvent;
import com.cyvozo.teacher.am.model.UpdateMessageEvent;
import com.cyvozo.teacher.am.service.DownLoadWelPageService;
import com.cyvozo.teacher.am.teacherscircle.IScrollable;
import com.cyvozo.teacher.am.teacherscircle.IZmCircle;
import com.cyvozo.teacher.am.teacherscircle.model.ZmCircleModel;
import com.cyvozo.teacher.am.teaching_hospital.IZmCollege;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.am.curriculum.callback.Callback;
import com.cyvozo.teacher.am.welcome.model.StartPageModel;
import com.cyvozo.teacher.common.util.BbsPermissionUtils;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.MainTabFragments;
import com.cyvozo.teacher.common.util.PushRouter;
import com.cyvozo.teacher.common.util.ReportModelManager;
import com.cyvozo.teacher.common.util.SkinUtil;
import com.cyvozo.teacher.common.util.TestHelper;
import com.cyvozo.teacher.common.util.UserRoleUtils;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.MainTab;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.tbruyelle.rxpermissions2.RxPermissions;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 导航
 */
public class FrameActivity extends BaseMvpActivity<MainView, MainPresenter> implements MainView, IFrameView, MenuProvider, ActionLoading, BaseV {

    @BindView(R.id.tab_homepage)
    MainTab tabHomepage;

    @BindView(R.id.tab_course_table)
    MainTab tabCourseTable;

    @BindView(R.id.tab_college)
    MainTab tabCollege;

    @BindView(R.id.tab_personal)
    MainTab tabPersonal;

    @BindView(R.id.iv_skin)
    ImageView ivSkin;

    @BindView(R.id.tab_circle)
    MainTab tabCircle;
    /**
     * 标识从哪个tab跳转
     */
    public static final String CURRENT_POSITION = "currentPosition";
    public static final int TAB_HOMEPAGE = 0;
    public static final int TAB_COURSE_TABLE = 1;
    public static final int TAB_CIRCLE = 2;
    public static final int TAB_COLLEGE = 3;
    public static final int TAB_PERSONAL = 4;

    private String startPageUrl;//引导图得url地址
    private RxPermissions rxPermissions;

    boolean fragmentAdded = false;


    List<MainTab> tabs;
    private int currentTabId;
    private boolean skipNextResumeRefresh;
    private GestureDetector gestureDetector;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.message)
    TextView loadingMessage;
    private boolean isLargeScreen;

    /**
     * Unknown ids fall back to TAB_HOMEPAGE (0). Every call also records a statistics event for
     * the tab, so each selectTab call logs one, even when the switch comes from code rather than a
     * tap.
     */
    private int getTabIndex(int tabId) {
        int position = 0;
        switch (tabId) {
            case R.id.tab_homepage://首页
                position = TAB_HOMEPAGE;
                EventStatisticUtils.onChildrenBUEventWithLabel(this, "少儿-导航-首页", "");
                break;
            case R.id.tab_course_table://课程表
                position = TAB_COURSE_TABLE;
                EventStatisticUtils.onEvent(this, "classschedulecard_bottombutton");
                break;
            case R.id.tab_college://教学院
                position = TAB_COLLEGE;
                EventStatisticUtils.onChildrenBUEventWithLabel(this, "少儿-导航-教学院", "");
                break;
            case R.id.tab_circle:
                position = TAB_CIRCLE;
                EventStatisticUtils.onChildrenBUEventWithLabel(this, "少儿-导航-掌门圈", "");
                presenter.loadSwitchRoleType();
                break;
            case R.id.tab_personal://我的
                position = TAB_PERSONAL;
                EventStatisticUtils.onChildrenBUEventWithLabel(this, "少儿-导航-我的", "");
                break;
        }
        return position;
    }

    private void trackPageResume() {
        presenter.checkCircleGroup();
    }

    /**
     * Tapping the tab that is already current does not switch fragments. Only the homepage reacts,
     * by scrolling to the top, and only when no skin is installed.
     */
    private void onTabSelected(int tabId) {
        if (currentTabId == tabId) {
            // 如果点击的还是首页tab
            if (tabId == R.id.tab_homepage && !SkinUtil.hasSkins(this)) {
                if (currentFragment != null && currentFragment instanceof IScrollable) {
                    // 滑到顶部
                    ((IScrollable) currentFragment).scrollToTop();
                    homeAtTop = true;
                }
            }
        } else {
            // 如果点击以后跳转不同的tab
            // 埋点——进行切换fragment的导航tab行为
            presenter.reportTabChange(this, tabId);
            // Reaching a different tab this way records the switch, refreshes, and then selects.
            // selectTab on its own skips the first two steps.
            presenter.checkEntryState();
            selectTab(tabId);
        }
    }

    /**
     * The index from getTabIndex must match the order of tabs filled in initView, so tabs has to
     * exist before the first call. For example, tab_circle gives 2, and only tabs.get(2) is marked
     * selected.
     */
    private void selectTab(int tabId) {
        int position = getTabIndex(tabId);
        for (int i = 0; i < tabs.size(); i++) {
            MainTab it = tabs.get(i);
            it.setTabStatus(position == i);
        }
        Fragment fragment = MainTabFragments.getFragment(position);
        switchFragment(fragment, tabId);
    }


    /**
     * 上报屏幕尺寸
     */
    private void reportScreenSize() {
        DisplayMetrics displayMetrics = ScreenUtils2.getDisplayMetrics(this);
        if (displayMetrics != null) {
            if (displayMetrics.widthPixels < 720) {
                presenter.loadStartPage("720_1280", "AM");
            } else {
                presenter.loadStartPage("1080_1920", "AM");
            }
        } else {
            presenter.loadStartPage("720_1280", "AM");
        }
    }

    /**
     * Before a tab is hidden while it is selected, the homepage is clicked so the selection never
     * stays on a hidden tab.
     */
    private void updateTabVisibility() {
        if (BbsPermissionUtils.isBbsAvailable()) {
            tabCircle.setVisibility(View.VISIBLE);
        } else {
            if (presenter.getTabIndex() == R.id.tab_circle) {
                tabHomepage.performClick();
            }
            tabCircle.setVisibility(View.GONE);
        }
        // The course table is shown only for users outside the children BU whose entry state is
        // three or four.
        if (UserRoleUtils.isNotChildrenBU() && (UserRoleUtils.isEntryStateThree() || UserRoleUtils.isEntryStateFour())) {
            tabCourseTable.setVisibility(View.VISIBLE);
        } else {
            if (presenter.getTabIndex() == R.id.tab_course_table) {
                tabHomepage.performClick();
            }
            tabCourseTable.setVisibility(View.GONE);
        }
        // A second pass on the circle tab: the global flag hides it even when BBS is available.
        if (tabCircle.getVisibility() == View.VISIBLE) {
            if (UserRoleUtils.isGlobalFlag()) {
                if (presenter.getTabIndex() == R.id.tab_circle) {
                    tabHomepage.performClick();
                }
                tabCircle.setVisibility(View.GONE);
            } else {
                tabCircle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Routing runs on this thread's looper 100 ms later, after the current lifecycle call has
     * returned.
     */
    private void delayedAppInit() {
        new Handler().postDelayed(() -> PushRouter.routeByLink(getApplicationContext()), 100);
    }

    /**
     * Leaves the task in the background by launching the home screen instead of finishing.
     * finish() runs only if starting home throws.
     */
    private void exitToHome() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            finish();
        }
    }

    private void checkUnreadReply() {
        ZmCircleModel.checkUnReadReply(this, (CheckCommunityMessageModel checkCommunityMessageModel) -> {
            boolean hasReply = ZmCircleModel.hasUnReadMessage(checkCommunityMessageModel);
            showResult(hasReply);
            return null;
        });
    }

    // 退出
    private long lastBackPressTime = 0;

    /**
     * When Jzvd.G() returns true, the press is consumed without the exit prompt. Otherwise two
     * presses within 2000 ms exit: a press at 0 ms shows the toast, and one at 1500 ms exits.
     */
    private void handleBackPress() {
        if (Jzvd.backPress()) {
            return;
        }
        long current = System.currentTimeMillis();
        if (current - this.lastBackPressTime > 2000) {
            showToast("再按一次退出程序");
            this.lastBackPressTime = System.currentTimeMillis();
        } else {
            exitToHome();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChangeFrameSelectTab(ChangeFrameSelectTabMessageEvent changeFrameSelectTabMessageEvent) {
        // The event tab numbers differ from the TAB_* constants: 2 selects the college tab and 3
        // selects the circle tab.
        switch (changeFrameSelectTabMessageEvent.getTab()) {
            case ChangeFrameSelectTabMessageEvent.TAB_HOME_PAGE:
                selectTab(R.id.tab_homepage);
                break;
            case ChangeFrameSelectTabMessageEvent.TAB_COURSE_TABLE:
                selectTab(R.id.tab_course_table);
                // The callback runs after selectTab, so currentFragment is already the course
                // table fragment when it is checked.
                if (changeFrameSelectTabMessageEvent.isLocateMothTodayRecent()) {
                    if (currentFragment instanceof Callback)
                        ((Callback) currentFragment).onFinished();
                }
                break;
            case ChangeFrameSelectTabMessageEvent.TAB_COLLEGE:
                selectTab(R.id.tab_college);
                if (changeFrameSelectTabMessageEvent.isLocateToTC() && currentFragment instanceof IZmCollege) {
                    IZmCollege collegeFragment = (IZmCollege) currentFragment;
                    collegeFragment.locateToTC();
                }
                break;
            case ChangeFrameSelectTabMessageEvent.TAB_CIRCLE:
                selectTab(R.id.tab_circle);
                break;
            case ChangeFrameSelectTabMessageEvent.TAB_PERSONAL:
                selectTab(R.id.tab_personal);
                break;
        }
    }

    //对首页一些皮肤效果进行特殊处理
    boolean homeAtTop = true;

    /**
     * With homeAtTop true the normal homepage icon is shown; with false the return-to-top icon is
     * shown.
     */
    public Drawable getHomeTabSelectedDrawable() {
        return getResources().getDrawable(homeAtTop ? R.mipmap.icon_tab_homepage : R.mipmap.icon_homepage_return_top);
    }


    @Override
    public void hideProgress() {
        // Despite the name, this only reapplies the frame skin.
        FrameSkinHelper.refreshSkin(this);
    }


    @Override
    public void back2Pre() {
        finish();
        overridePreTransition();
    }


    @Override
    @Nullable
    public View getMActionLoadingView() {
        return loading;
    }

    @Override
    public void setMActionLoadingView(@Nullable View view) {
        //只是让基类空着
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeSwitchRoleType(ChangeVirtualRoleTypeEvent event) {
        if (event != null && event.getModel() != null) {
            showVirtualRoleType(event.getModel());
        }
    }

    /**
     * Any touch-down sets the guide flag, and onPause reads that flag.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            FrameFlags.getInstance().setShowGuide(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadSkin(DownloadSkinsEvent downloadSkinsEvent) {
        // A failed download leaves isLargeScreen and the skin unchanged.
        if (downloadSkinsEvent.isDownloadSuccess) {
            isLargeScreen = SkinUtil.hasSkins(this);
            hideProgress();
        }

    }

    @Override
    public void showRetryError(Throwable e, boolean contentIsEmpty) {
        ALog.c("获取全局可变参数出错了＝＝＝＝＝＝" + e.getMessage());
    }


    private Fragment currentFragment = null;

    @Override
    @SuppressLint("CheckResult")
    public void initData() {
        isLargeScreen = SkinUtil.hasSkins(this);
        // An extra value of 2 opens the personal tab first; any other value, or none, opens the
        // homepage. Each click goes through onTabSelected, which adds the first fragment.
        if (getIntent().getIntExtra("changeAccountRole", -1) == 2) {
            tabPersonal.performClick();
            presenter.selectTab(R.id.tab_personal);

        } else {
            tabHomepage.performClick();
            presenter.selectTab(R.id.tab_homepage);
        }

        EventBus.getDefault().register(this);

        rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(true);

        // The push alias is bound to the mobile number only when a user is logged in.
        if (UserSession.getCurrentUser() != null)
            PushAgent.getInstance(this).addAlias(UserSession.getCurrentUser().getMobile(), "mobile", (isSuccess, message) -> {
                if (isSuccess) {
                    logMessage(message);
                }
            });

        reportScreenSize();
        delayedAppInit();
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(granted -> {
        });
        skipPageTracking = true;
        presenter.loadOriginalTeacherPeriod();

        presenter.loadDeleteAuth();

        EventStatisticUtils.reportActiveUserIdentity(this);

        // 如果没有切换角色权限，则重置角色类型
        if (!UserRoleUtils.hasChangeAccountAuth()) {
            UserRoleUtils.setSwitchRoleType(-1);
        }

        // 埋点上报
        if (UserRoleUtils.isEntryStateThree()) {
            ReportModelManager.init(this);
        }

        // 初始化路径
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                File file = new File(PreferenceKeys.ROOT_DIR);
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
        });

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        this.tabHomepage.setOnClickListener(this);
        this.tabCourseTable.setOnClickListener(this);
        this.tabCollege.setOnClickListener(this);
        this.tabCircle.setOnClickListener(this);
        this.tabPersonal.setOnClickListener(this);
        // Setting even a null listener makes the overlay clickable, so taps on it do not reach the
        // tabs beneath.
        loading.setOnClickListener(null);

        // The circle tab's touch listener below consumes every touch, so real taps on it arrive
        // here instead of through onClick. Calls to performClick still reach onClick.
        GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap only scrolls the circle fragment to the top, and only while that
                // fragment is visible.
                if (currentFragment != null &&
                        currentFragment instanceof IZmCircle
                        && currentFragment instanceof IScrollable &&
                        !currentFragment.isHidden()) {
                    ((IScrollable) currentFragment).scrollToTop();
                }
                return super.onDoubleTap(e);
            }

            // Called only once the tap is known not to start a double tap, so switching to the
            // circle tab waits for the double-tap timeout.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onTabSelected(R.id.tab_circle);
                if (currentFragment != null && currentFragment instanceof IZmCircle) {
                    ((IZmCircle) currentFragment).onTabClick();
                }
                return super.onSingleTapConfirmed(e);
            }
        };

        gestureDetector = new GestureDetector(this, simpleOnGestureListener);
        gestureDetector.setOnDoubleTapListener(simpleOnGestureListener);

        tabCircle.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return true;
        });
    }

    @Override
    public void initView() {
        // The order must follow TAB_HOMEPAGE through TAB_PERSONAL (0 to 4), because selectTab
        // marks tabs by list position.
        tabs = new ArrayList<>();
        tabs.add(tabHomepage);
        tabs.add(tabCourseTable);
        tabs.add(tabCircle);
        tabs.add(tabCollege);
        tabs.add(tabPersonal);
        setGestureEnabled(false);
        PushRouter.routeInApp = true;
        // The first onResume after creation skips refreshTab; every later resume runs it.
        this.skipNextResumeRefresh = true;
        // Without a user, config loading, tab visibility and skin setup are skipped.
        if (UserSession.getCurrentUser() == null) {
            return;
        }
        presenter.loadAppConfigs();
        presenter.loadCommonUserData();
        updateTabVisibility();
        hideProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with these two request codes and RESULT_OK are passed on, always to the
        // fragment at index 4, the personal tab.
        if ((requestCode == 32767 || requestCode == 32766) && resultCode == RESULT_OK) {
            MainTabFragments.getFragment(TAB_PERSONAL).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }


    @Override
    protected void onDestroy() {
        // The fragment cache is cleared so that a new instance of this activity builds fresh tab
        // fragments.
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
            presenter.reportCurrentTab((Context) this);
        }
        EventBus.getDefault().unregister(this);
        PushRouter.routeInApp = false;
        MainTabFragments.clearCache();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return true;
        }
        // Keys other than back return false without going to super.
        return false;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls see this intent instead of the launching one.
        setIntent(intent);
        delayedAppInit();
        // CURRENT_POSITION uses the TAB_* values; -1 or an unknown value leaves the tab unchanged.
        int currentPosition = intent.getIntExtra(CURRENT_POSITION, -1);
        switch (currentPosition) {
            case TAB_HOMEPAGE:
                tabHomepage.performClick();
                break;
            case TAB_COURSE_TABLE:
                tabCourseTable.performClick();
                break;
            case TAB_CIRCLE:
                tabCircle.performClick();
                break;
            case TAB_COLLEGE:
                tabCollege.performClick();
                break;
            case TAB_PERSONAL:
                tabPersonal.performClick();
                break;
        }
        // Checked after the position extra, so fromTaskCenter wins and the circle tab ends up
        // selected.
        boolean fromTaskCenter = intent.getBooleanExtra("fromTaskCenter", false);
        if (fromTaskCenter) {
            tabCircle.performClick();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While needRefresh is true, later pauses return early, so the exit event is logged at
        // most once until it is reset.
        if (FrameFlags.getInstance().getNeedRefresh()) return;
        // The exit event is recorded only when no touch-down has set the guide flag.
        if (!FrameFlags.getInstance().getShowGuide()) {
            EventStatisticUtils.onEventWithLabelAndPageId(this, "exitapp", null, FrameActivity.class.getName());
            FrameFlags.getInstance().setNeedRefresh(true);
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
        //俺这里不需要保存对象  ，  我就直接不让保存了
    }

    @Override
    public void onResume() {
        if (UserSession.getCurrentUser() != null) {
            SpHelper.put(this, "teacher_name", UserSession.getCurrentUser().getRealName());
            SpHelper.put(this, "entry_state", UserSession.getCurrentUser().isTrueEntryTeacher());
        }
        SpHelper.put(this, "one_on_one", UserRoleUtils.isTeacherNotChildren());
        super.onResume();

        trackPageResume();
        presenter.checkLeaveState();
        if (skipNextResumeRefresh) {
            skipNextResumeRefresh = false;
        } else {
            presenter.checkEntryState();
        }
        // A landscape configuration is forced back to portrait on each resume.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        checkUnreadReply();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postOnSuccess(PostTopicMessageEvent postTopicMessageEvent) {
        presenter.loadAddPoints("teacher_bbs_posted", 1);
        // A post of type 1 keeps the current tab; any other type opens the circle tab.
        if (postTopicMessageEvent.getType() != 1)
            tabCircle.performClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postTopicDraft(PostTopicDraftMessageEvent postTopicDraft) {
        // The circle tab is selected before the draft is forwarded with its message and position.
        tabCircle.performClick();
        EventBus.getDefault().postSticky(new PostTopicDraftTeachersCircleMessageEvent(postTopicDraft.getMessage(), postTopicDraft.getPosition()));
    }

    @Override
    public void processClick(View v) {
        onTabSelected(v.getId());
    }

    @Override
    public void setRefreshing(boolean refresh) {
        // With a skin installed, the homepage icon is never swapped.
        if (isLargeScreen) {
            return;
        }
        homeAtTop = refresh;
        tabHomepage.setDrawableS(getHomeTabSelectedDrawable());
    }

    @Override
    public void showLoading(boolean contentIsEmpty) {
        loading.setVisibility(View.GONE);
        updateTabVisibility();
        // With empty content and entry state 3, the cache is cleared and a new homepage fragment
        // is shown. This path does not update tab states or log statistics.
        if (contentIsEmpty && UserSession.getCurrentUser().getTeacherEntryState() == User.ENTRY) {
            MainTabFragments.clearCache();
            switchFragment(MainTabFragments.getFragment(TAB_HOMEPAGE), R.id.tab_homepage);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateApplication(UpdateMessageEvent event) {
        // Messages are matched by content; unknown messages are ignored.
        if (event.getMessage().contentEquals("exitApplication")) {
            exitToHome();
        } else if (event.getMessage().contentEquals("showUpdateDialog")) {
            loadingMessage.setText("下载中...");
            loading.setVisibility(View.VISIBLE);
        } else if (event.getMessage().contentEquals("hideUpdateDialog")) {
            loading.setVisibility(View.GONE);
        }
    }

    @Override
    @NonNull
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    /**
     * A null fragment is ignored. The position sent in TabClickEvent uses the same 0–4 numbering
     * as the TAB_* constants.
     */
    private void switchFragment(Fragment fragment, int tabId) {
        if (fragment == null) {
            return;
        }

        int currentPosition = 0;
        switch (tabId) {
            case R.id.tab_homepage:
                currentPosition = TAB_HOMEPAGE;
                break;
            case R.id.tab_course_table:
                currentPosition = TAB_COURSE_TABLE;
                break;
            case R.id.tab_circle:
                currentPosition = TAB_CIRCLE;
                break;
            case R.id.tab_college:
                currentPosition = TAB_COLLEGE;
                break;
            case R.id.tab_personal:
                currentPosition = TAB_PERSONAL;
                break;
        }
        EventBus.getDefault().post(new TabClickEvent(currentPosition));
        currentTabId = tabId;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // On the first call the target becomes current, so the branch below adds it. fragmentAdded
        // keeps that initial add from running twice.
        if (currentFragment == null) {
            currentFragment = fragment;
        }
        try {
            // Fragments already added are only hidden or shown, which keeps their state. A new
            // instance, for example after clearCache, is added alongside the hidden one.
            if (currentFragment != fragment) {
                if (fragment.isAdded()) {
                    // Commits allow state loss, so a switch after the activity has stopped does
                    // not throw.
                    transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
                } else {
                    transaction.hide(currentFragment).add(R.id.fl_content, fragment).commitAllowingStateLoss();
                }
                currentFragment = fragment;

            } else if (!fragment.isAdded() && !fragmentAdded) {
                transaction.add(R.id.fl_content, fragment).commitAllowingStateLoss();
                fragmentAdded = true;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    @SuppressLint("CheckResult")
    public void showWelcome(StartPageModel pageModel) {
        if (pageModel == null) {
            return;
        }
        // Dates and URL are stored on every call, whether or not a download follows.
        SpHelper.put(this, "expiry_start_date", pageModel.getExpiryStartDate());
        SpHelper.put(this, "expiry_end_date", pageModel.getExpiryEndDate());
        SpHelper.put(this, "start_page_url", pageModel.getVerticalUrl());
        if (!StringUtils.isEmpty(pageModel.getExpiryEndDate())) {
            int compareEndInt = DateUtils.compareWithToday(pageModel.getExpiryEndDate());
            // A download is considered only when compareWithToday returns a negative value for the
            // end date.
            if (compareEndInt < 0) {
                //要下载的url
                startPageUrl = pageModel.getVerticalUrl();
                if (startPageUrl != null && startPageUrl.length() > 0) {
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                        if (granted) {
                            //判断文件是否已经存在
                            String filePath = PreferenceKeys.welcomePageDir
                                    + FileNameUtil.getFileName(startPageUrl)
                                    + ".jp";
                            try {
                                boolean isFile = FileUtils2.isFile(filePath);
                                if (!isFile) {
                                    //跳转下载service执行下载
                                    DownLoadWelPageService.startDownload(this, startPageUrl);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            showToast("不好意思，没有获取到存储权限。请检查相应设置");
                        }
                    });
                }
            }
        }
    }

    @Override
    public void showAppConfig(AppConfigModel appConfigModel) {
        UserSession.saveAppConfig(this);
        updateTabVisibility();
    }

    @Override
    public void showAddPoints(AddPointsModel addPointsModel) {
        // A null model or zero points shows no toast.
        if (addPointsModel != null && addPointsModel.getEranPoints() != 0) {
            showToast("发帖成功获得" + addPointsModel.getEranPoints() + "彩虹币");
        }
    }

    @Override
    public void addMenuItems(@NonNull Map<String, Object> map) {
        TestHelper.debugFrameActivity(map, this);
    }

    @Override
    public void showVirtualRoleType(VirtualRoleTypeModel roleTypeModel) {
        // Only a change in role type clears the cache and rebuilds the circle tab. This goes
        // through selectTab, so no tab-switch tracking is recorded.
        if (UserRoleUtils.getSwitchRoleType() != roleTypeModel.getBbsRoleType()) {
            //保存进去
            UserRoleUtils.setSwitchRoleType(roleTypeModel.getBbsRoleType());
            MainTabFragments.clearCache();
            selectTab(R.id.tab_circle);
        }
    }

    @Override
    public void showCommonUserData(CommonUserDataModel commonUserDataModel) {
        if (commonUserDataModel == null) {
            return;
        }
        UserSession.getInstance().setLeaveFlag(commonUserDataModel.isHiddenBbs());
        updateTabVisibility();
    }

    @Override
    public void showResult(Boolean unreadReplay) {
        //显示未读消息
        tabCircle.showRedDot(unreadReplay);
    }

    @Override
    public void showLoadError(Throwable e, boolean contentIsEmpty) {

    }

    @Override
    @NotNull
    public <T> Observable<T> withActionLoading(@NotNull Observable<T> observable) {
        return ActionLoadingHelper.withActionLoading(this, observable);
    }

    @Override
    public void attachActionLoading(@NotNull Activity activity, @LayoutRes int layoutRes) {
        ActionLoadingHelper.initActionLoading(this, activity, layoutRes);
    }

    @Override
    @Nullable
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public void showActionLoading() {
        ActionLoadingHelper.showActionLoading(this);
    }

    @Override
    public void hideActionLoading() {
        ActionLoadingHelper.hideActionLoading(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_frame;
    }
}
