/*
 * Runs the pre-class preparation screen: a pager of three tabs (knowledge points, courseware,
 * homework) whose fragments come from PrepareLessonAdapter. initData checks the lesson id or uid
 * from the intent and asks the presenter for course details. showCourseInfo must run before
 * showCourseWareAndHomework, since setupPages reads the stored model, and most later methods
 * assume both the model and the adapter are set. selectTab restyles the tab strip from fragment
 * state, EventBus knowledge events hand the chosen knowledge level to the presenter, and back
 * presses, the mask and the dialogs lead out through the presenter's save, submit or load calls.
 */
package com.cyvozo.teacher.am.prepare_lesson;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.BaseV;
import com.cyvozo.lib.common.loading.ActionLoading;
import com.cyvozo.lib.common.loading.ActionLoadingHelper;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.homepage.model.CourseModel;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo;
import com.cyvozo.teacher.am.homework.PreparesHomeworkListFragment;
import com.cyvozo.teacher.am.homework.model.HomeworkByLessonIdModel;
import com.cyvozo.teacher.am.knowledge.KnowledgeListFragment;
import com.cyvozo.teacher.am.model.LessonMessageEvent;
import com.cyvozo.teacher.am.prepare_lesson.adapter.PrepareLessonAdapter;
import com.cyvozo.teacher.am.prepare_lesson.view.PrepareLessonView;
import com.cyvozo.teacher.am.prepare_lesson.model.IlaOrChildFlagKnowledgeChangeEvent;
import com.cyvozo.teacher.am.prepare_lesson.model.PrepareChangeKnowledgeEvent;
import com.cyvozo.teacher.am.prepare_lesson.model.PrepareFirstSetKnowledgeEvent;
import com.cyvozo.teacher.am.prepare_lesson.presenter.PrepareLessonPresenter;
import com.cyvozo.teacher.common.util.CacheKeys;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.CustomDialog;
import com.cyvozo.teacher.am.widget.SlideViewPager;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Description : 上课前备课页面（课件作业）界面
 */
public class PrepareLessonActivity extends BaseMvpActivity<PrepareLessonView, PrepareLessonPresenter> implements PrepareLessonView, ActionLoading, BaseV {

    /**
     * Intent extra keys: lessonId is a long defaulting to -1, lessonUid a String, doWhat the tab
     * index to open (a TAB_* value), isIla a boolean, and fromPageName a label sent with the
     * opening analytics event.
     */
    public static final String KEY_LESSON_ID = "lessonId";
    public static final String KEY_LESSON_UID = "lessonUid";
    public static final String KEY_DO_WHAT = "doWhat";
    public static final String KEY_IS_ILA = "isIla";
    public static final String KEY_FROM_PAGE_NAME = "fromPageName";

    /*课程id*/
    private long lessonId;

    /**
     * Alternative lesson identifier; initData finishes the activity only when lessonId is -1 and
     * this is also null or empty.
     */
    private String lessonUid;

    /**
     * 第几个tab
     */
    public static final int TAB_KNOWLEDGE = 0;
    /**
     * These indices match the adapter's fragment array: index 0 is cast to KnowledgeListFragment,
     * 1 to PrepareCourseWareFragment and 2 to PreparesHomeworkListFragment throughout this class.
     */
    public static final int TAB_COURSE_WARE = 1;
    public static final int TAB_HOMEWORK = 2;

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolDivider)
    View toolDivider;
    @BindView(R.id.head)
    LinearLayout head;

    @BindView(R.id.tvKnowledge)
    TextView tvKnowledge;

    @BindView(R.id.tvCourseWare)
    TextView tvCourseWare;

    @BindView(R.id.tvHomework)
    TextView tvHomework;

    @BindView(com.cyvozo.lib.common.R.id.viewPager)
    SlideViewPager viewPager;

    @BindView(com.cyvozo.lib.thirdparty.R.id.loadingView)
    View loadingView;

    @BindView(R.id.tvError)
    TextView tvError;
    @BindView(R.id.rlError)
    RelativeLayout rlError;

    @BindView(R.id.rlParent)
    RelativeLayout rlParent;

    @BindView(R.id.vMask)
    View vMask;

    /**
     * Stored by showCourseInfo; setupPages and selectTab dereference it, so it must be set before
     * the pages are built.
     */
    private CourseModel courseModel;

    /**
     * Null until showCourseWareAndHomework builds the pages; handleBackPress and processClick
     * check for null, while the event handlers and showCourseWares index its fragments directly.
     */
    PrepareLessonAdapter adapter;

    /**
     * Index of the tab last styled by selectTab; goToNextPage and handleBackPress read it, and the
     * page listener compares against it to skip repeats.
     */
    private int currentPage;

    /**
     * 是否是ila模式
     */
    private boolean isIla;

    @Override
    public int getLayoutId() {
        return R.layout.activity_prepare_lesson;
    }

    @Override
    public void initListener() {
        // Registration here is paired with unregister in onDestroy; the three @Subscribe methods
        // receive events on the main thread.
        rlError.setOnClickListener(this);
        EventBus.getDefault().register(this);
        tvKnowledge.setOnClickListener(this);
        tvCourseWare.setOnClickListener(this);
        tvHomework.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // setupPages styles the tab before calling setCurrentItem, so currentPage already
                // equals position and this callback skips a second restyle; isFinishing stops
                // restyling while the activity closes.
                if (currentPage != position && !isFinishing()) {
                    selectTab(position);
                }
            }
        });

        // The toolbar arrow, the hardware back key and the mask click all share handleBackPress as
        // their exit path.
        toolbar.setNavigationOnClickListener(v -> handleBackPress());

        vMask.setOnClickListener(this);
    }

    /*选择第几个tab*/
    private void selectTab(int position) {
        // Any tab change hides the lock mask shown by setLocked.
        if (vMask.getVisibility() == View.VISIBLE) {
            vMask.setVisibility(View.GONE);
        }
        currentPage = position;
        PrepareCourseWareFragment prepareCourseWareFragment = (PrepareCourseWareFragment) adapter.getFragments()[1];
        PreparesHomeworkListFragment preparesHomeworkListFragment = (PreparesHomeworkListFragment) adapter.getFragments()[2];
        // In ila mode both courseware and homework count as done. Otherwise courseware is done
        // when the fragment's non-ila selection has at least one item, and homework when the
        // course has a homework id above 0 or the homework fragment holds an assignable model;
        // e.g. homeWorkId 0 and no model gives the uncommit icon.
        boolean hasCourseWares = isIla || (prepareCourseWareFragment.getSelectedWithoutIla() != null && prepareCourseWareFragment.getSelectedWithoutIla().size() > 0);
        boolean hasHomework = isIla || courseModel.getHomeWorkId() > 0 || preparesHomeworkListFragment.getAssignableModel() != null;
        // The active tab gets the selected style; the knowledge tab is always shown as done when
        // it is not active.
        switch (currentPage) {
            case TAB_KNOWLEDGE:
                setTabActive(tvKnowledge);
                setTabIcon(tvCourseWare, hasCourseWares);
                setTabIcon(tvHomework, hasHomework);
                break;
            case TAB_COURSE_WARE:
                setTabIcon(tvKnowledge, true);
                setTabActive(tvCourseWare);
                setTabIcon(tvHomework, hasHomework);
                break;
            case TAB_HOMEWORK:
                setTabIcon(tvKnowledge, true);
                setTabIcon(tvCourseWare, hasCourseWares);
                setTabActive(tvHomework);
                break;
        }
        EventStatisticUtils.onEventWithLabel(this, "prepareclass_category", PrepareLessonActivity.class.getName());
    }

    /**
     * 处理点击返回时的逻辑
     */
    private void handleBackPress() {
        // With the error panel up or no pages built there is nothing to save, so the activity is
        // left at once.
        if (rlError.getVisibility() == View.VISIBLE || adapter == null) {
            back2Pre();
            return;
        }
        //获取知识点fragment
        boolean isEmtyShowTip = false;
        KnowledgeListFragment knowledgeListFragment = (KnowledgeListFragment) adapter.getFragments()[0];
        PrepareCourseWareFragment coursewareFragment = (PrepareCourseWareFragment) adapter.getFragments()[1];
        // A true result from the current tab's fragment skips the save; on the homework tab the
        // flag stays false, so the presenter is always asked to save.
        switch (currentPage) {
            case TAB_KNOWLEDGE:
                //如果在选择知识点
                isEmtyShowTip = knowledgeListFragment.getLifecycleDelegate();
                break;
            case TAB_COURSE_WARE:
                //如果在选择课件
                isEmtyShowTip = coursewareFragment.getDelegate();
            default:
                break;
        }

        if (!isEmtyShowTip) {
            presenter.saveLesson(adapter);
        }
    }

    private void reloadData() {
        rlError.setVisibility(View.GONE);
        // Reads the ila flag from the launch intent, not from the isIla field that events update.
        boolean isIla = getIntent().getBooleanExtra(KEY_IS_ILA, false);
        presenter.loadCourseDetails(lessonId, lessonUid, isIla);
    }

    public void initSwipeFinishLayout() {
        presenter.submitLesson(adapter);
    }

    /*ila/child模式切换*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void IlaOrChildFlagKnowledgeChangeEvent(IlaOrChildFlagKnowledgeChangeEvent event) {
        if (event == null) {
            return;
        }
        // Assumes the pages are built: the adapter's fragments are indexed without a null check.
        PrepareCourseWareFragment prepareCourseWareFragment = (PrepareCourseWareFragment) adapter.getFragments()[1];
        PreparesHomeworkListFragment preparesHomeworkListFragment = (PreparesHomeworkListFragment) adapter.getFragments()[2];
        //切换模式，切换课件和作业页面
        prepareCourseWareFragment.setSelectMode(event.isChildFlag());
        preparesHomeworkListFragment.getLifecycleDelegate();
        CourseSystemLevelTwo mCourseSystemLevelTw = new CourseSystemLevelTwo(true, event.getSelectKnowledgeName(), event.getSelectKnowledgeId(), event.isIla(), event.isChildFlag());
        presenter.changeKnowledgeLevel(mCourseSystemLevelTw);
        isIla = event.isIla();
    }

    /**
     * 未布置作业时的提交提示
     */
    @Override
    public void showContent() {
        // Prompt for when no homework is assigned yet: 'submit now' dismisses and hands the
        // adapter to presenter.loadFromFragments, while 'assign homework' only dismisses so the
        // user stays on the page.
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitleText("");
        dialog.setContentText("当前还未布置作业，是否布置完作业后提交？");
        dialog.setCancelText("立即提交");
        dialog.setPositiveText("布置作业");
        dialog.setCancelListener(v -> {
            dialog.dismiss();
            presenter.loadFromFragments(adapter);
            EventStatisticUtils.onEvent(this, "备课页-返回-成功");
        });

        dialog.setPositiveListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * 未选择课件时的提交提示
     */
    @Override
    public void showEmpty() {
        // Same prompt for missing courseware, except the positive button also moves the pager to
        // the courseware tab.
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitleText("");
        dialog.setContentText("当前还未选择课件，是否选择完课件后提交？");
        dialog.setCancelText("立即提交");
        dialog.setPositiveText("选择课件");
        dialog.setCancelListener(v -> {
            dialog.dismiss();
            presenter.loadFromFragments(adapter);
            EventStatisticUtils.onEvent(this, "备课页-返回-成功");
        });

        dialog.setPositiveListener(v -> {
            dialog.dismiss();
            viewPager.setCurrentItem(TAB_COURSE_WARE, true);
        });
        dialog.show();
    }

    @Override
    public void initBar() {
        // Dark status bar text over a status bar colour of 0, which is fully transparent in ARGB.
        immersionBar.statusBarDarkFont(true).statusBarColorInt(0).fitsSystemWindows(false).init();
    }

    @Override
    public void showCourseInfo(CourseModel courseModel) {
        //显示课程信息
        this.courseModel = courseModel;
    }

    @Override
    public void showCourseWares(List<CourseWareModel> courseWareModelList) {
        // Passes the list to the courseware fragment at index 1, so the pages must already be
        // built.
        PrepareCourseWareFragment prepareCourseWareFragment = (PrepareCourseWareFragment) adapter.getFragments()[1];
        prepareCourseWareFragment.setCourseWares(courseWareModelList);
    }

    @Override
    public void showCourseWareAndHomework(List<CourseWareModel> courseWareModelList, HomeworkByLessonIdModel homework, boolean showTentacle) {
        //初始化fragmentPage
        setupPages(courseModel, courseWareModelList, homework, showTentacle);
        //知识点是否为空，可以滑动
        viewPager.setSlide(presenter.hasKnowledgePoints(null));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void prepareFirstSetKnowledgeEvent(PrepareFirstSetKnowledgeEvent event) {
        if (event == null) {
            return;
        }
        CourseSystemLevelTwo mCourseSystemLevelTw = new CourseSystemLevelTwo(true, event.getSelectKnowledgeName(), event.getSelectKnowledgeId(), event.isIla(), event.isChildFlag());
        presenter.changeKnowledgeLevel(mCourseSystemLevelTw);
        // After a first knowledge choice swiping is unlocked unconditionally.
        viewPager.setSlide(true);
        isIla = event.isIla();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void preparesKnowledgeEvent(PrepareChangeKnowledgeEvent event) {
        //备课修改知识点
        if (event == null) {
            return;
        }

        CourseSystemLevelTwo mCourseSystemLevelTw = new CourseSystemLevelTwo(true, event.getSelectKnowledgeName(), event.getSelectKnowledgeId(), event.isIla(), event.isChildFlag());
        presenter.changeKnowledgeLevel(mCourseSystemLevelTw);
        viewPager.setSlide(true);


        // When the change came from a commit click, the pager moves one tab ahead.
        if (event.isClickCommit()) {
            goToNextPage();
        }
        isIla = event.isIla();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
    }


    private void setupPages(CourseModel courseModel, List<CourseWareModel> courseWareModelList, HomeworkByLessonIdModel homework, boolean showTentacle) {
        // Tip text 'please select course content first', switched on or off by setLocked.
        viewPager.setTip("请先选择课程内容");
        boolean isIla = getIntent().getBooleanExtra(KEY_IS_ILA, false);
        //初始化tab  课程信息，课件列表，作业详情
        adapter = new PrepareLessonAdapter(this, getSupportFragmentManager(), courseModel, courseWareModelList, homework, isIla, showTentacle);
        viewPager.setAdapter(adapter);
        // Only a course whose knowledge point is non-null opens the requested doWhat tab (default
        // knowledge) and logs the matching open event; otherwise the pager stays on its first page
        // and only the supplement event is logged.
        if (courseModel.getKnowledgepoint() != null) {
            int doWhat = getIntent().getIntExtra(KEY_DO_WHAT, TAB_KNOWLEDGE);
            selectTab(doWhat);
            viewPager.setCurrentItem(doWhat);
            switch (doWhat) {
                case TAB_KNOWLEDGE:
                    //备课-补充知识点
                    EventStatisticUtils.onEventWithLabelAndPageId(this, "prepareclass_supplement_click", null, PrepareLessonActivity.class.getName());
                    break;
                case TAB_COURSE_WARE:
                    //备课-选择课件-打开
                    EventStatisticUtils.onEvent(this, "备课页-选择课件-打开");
                    break;
                case TAB_HOMEWORK:
                    //备课-布置作业-打开
                    EventStatisticUtils.onEvent(this, "备课页-布置作业-打开");
                    break;
            }
        } else {
            EventStatisticUtils.onEventWithLabel(this, "prepareclass_supplement_click", PrepareLessonActivity.class.getName());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the key never reaches the default handling; handleBackPress decides
        // whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLessonInfo(long lessonId, String message) {
        // Posts a LessonMessageEvent with code 3 for this lesson id, hides the loading view, shows
        // the given message and leaves.
        EventBus.getDefault().post(new LessonMessageEvent(3, lessonId));
        showRetry();
        showToast(message);
        back2Pre();
    }

    public void goToNextPage() {
        // From the homework tab the index becomes 3, which ViewPager clamps to the last page.
        viewPager.setCurrentItem(currentPage + 1, true);
    }

    private void setTabIcon(TextView textView, boolean isCommit) {
        // The inactive style: done or not-done icon at its minimum size on the left, with regular
        // gray text.
        Drawable drawable = getResources().getDrawable(isCommit ? R.mipmap.icon_prepare_tab_commit : R.mipmap.icon_prepare_tab_uncommit);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setTextColor(ContextCompat.getColor(this, R.color.common_text_dark_gray_color));
        textView.setTypeface(Typeface.DEFAULT);
    }

    private void setTabActive(TextView textView) {
        // The active style: selected icon, main text colour and bold typeface; selectTab applies
        // it to exactly one tab.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_prepare_tab_select);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setTextColor(ContextCompat.getColor(this, R.color.common_text_color));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void setLoadingVisible(boolean loadingVisible) {
        // Whatever the argument, this hides the loading view and shows the error panel; true picks
        // the network-exception string, false the 'fetch failed, please retry' text.
        loadingView.setVisibility(View.GONE);
        rlError.setVisibility(View.VISIBLE);
        String msg = "获取失败，请重试";
        if (loadingVisible) {
            msg = getString(R.string.net_exception);
        }
        tvError.setText(msg);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initData() {
        // -1 is the missing-id marker checked below.
        lessonId = getIntent().getLongExtra(KEY_LESSON_ID, -1);
        lessonUid = getIntent().getStringExtra(KEY_LESSON_UID);
        // Cached homework ids and the added-id list for this lesson id are cleared on every open,
        // before validation, even if the activity then finishes.
        SpHelper.remove(this, CacheKeys.getHomeworkIdsKey(lessonId));
        SpHelper.remove(this, CacheKeys.getAddedIdsListKey(lessonId));
        // Leaves only when both ids are absent; e.g. lessonId 42 with no uid still loads.
        if (lessonId == -1 && TextUtils.isEmpty(lessonUid)) {
            finish();
            return;
        }
        reloadData();
        setPageName("课前备课页");
        presenter.setContext(this);
        String fromName = getIntent().getStringExtra(PrepareLessonActivity.KEY_FROM_PAGE_NAME);
        HashMap<String, String> mHashMap = new HashMap<>();
        // fromPageName may be absent, in which case a null value goes into the map.
        mHashMap.put("from", fromName);
        mHashMap.put("page_id", PrepareLessonActivity.class.getName());
        EventStatisticUtils.onEventWithMap(this, "prepareclass_click", mHashMap);
    }

    @Override
    public void initView() {
        setGestureEnabled(false);
        toolbar.setTitle("");
        textViewTitle.setText("备课");
        textViewTitle.setTextSize(18);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolDivider.setVisibility(View.GONE);
        // A limit of 3 keeps all three tab fragments created whichever page is shown, so the
        // fragments read by index stay alive while their tab is off screen.
        viewPager.setOffscreenPageLimit(3);
    }

    public RelativeLayout isFastClick() {
        return rlParent;
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            // The library error view and the error panel both retry loading.
            case com.cyvozo.lib.thirdparty.R.id.errorView:
            case R.id.rlError:
                reloadData();
                break;
            case R.id.tvKnowledge:
                viewPager.setCurrentItem(TAB_KNOWLEDGE, true);
                break;
            case R.id.tvCourseWare:
            case R.id.tvHomework:
                // The courseware and homework tabs open only when the presenter finds knowledge
                // points in the knowledge fragment; otherwise a 'please select course content
                // first' toast is shown.
                if (adapter == null || adapter.getFragments() == null || adapter.getFragments().length == 0) {
                    return;
                }
                KnowledgeListFragment knowledgeListFragment = (KnowledgeListFragment) adapter.getFragments()[0];
                boolean hasKnowledgePoints = presenter.hasKnowledgePoints(knowledgeListFragment);
                if (hasKnowledgePoints) {
                    viewPager.setCurrentItem(v.getId() == R.id.tvCourseWare ? TAB_COURSE_WARE : TAB_HOMEWORK, true);
                } else {
                    showToast("请先选择课程内容");
                }
                break;
            case R.id.vMask:
                handleBackPress();
                break;
            default:
                break;
        }
    }

    @Override
    public void showError() {
        // Shows the loading view; showRetry below is its counterpart that hides it.
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRetry() {
        if (loadingView.getVisibility() != View.GONE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoNetwork() {
        // Without network the screen is simply left.
        back2Pre();
    }

    /**
     * 更新备课页的课件状态
     */
    public void updateCourseWareStatus(boolean isCommit) {
        // The courseware tab's icon is left alone while it is active, so its selected style is
        // kept; the presenter's skip flag is updated in every case.
        if (currentPage != TAB_COURSE_WARE) {
            Drawable drawable = getResources().getDrawable(isCommit ? R.mipmap.icon_prepare_tab_commit : R.mipmap.icon_prepare_tab_uncommit);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCourseWare.setCompoundDrawables(drawable, null, null, null);
        }
        presenter.setSkipExisting(isCommit);
    }

    @NonNull
    @Override
    public PrepareLessonPresenter createPresenter() {
        return new PrepareLessonPresenter();
    }

    public void setLocked(boolean isLock) {
        // Locking disables swiping and its tip and shows a mask whose click runs the back
        // handling; selectTab hides the mask on the next tab change.
        viewPager.setSlide(!isLock);
        viewPager.setEnableTip(!isLock);
        vMask.setVisibility(isLock ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideLoading() {
        // Exit prompt for unsubmitted work: 'exit now' leaves only if presenter.applyPendingLevel
        // returns false, 'save and exit' hands the adapter to presenter.loadFromFragments.
        CustomDialog dialog = new CustomDialog(this);
        dialog.setContentText("备课内容未提交\n继续退出？");
        dialog.setCancelText("立即退出");
        dialog.setPositiveText("保存并退出");
        dialog.setCancelListener(v -> {
            dialog.dismiss();
            if (!presenter.applyPendingLevel()) {
                back2Pre();
            }
        });
        dialog.setPositiveListener(v -> {
            dialog.dismiss();
            presenter.loadFromFragments(adapter);
            EventStatisticUtils.onEvent(this, "备课页-返回-成功");
        });
        dialog.show();
    }

    /**
     * Ignores the given view; the getter below always returns the bound loadingView.
     */
    @Override
    public void setMActionLoadingView(@Nullable View mActionLoadingView) {
    }

    @Nullable
    @Override
    public View getMActionLoadingView() {
        return loadingView;
    }

    @Override
    @NotNull
    public <T> Observable<T> withActionLoading(@NotNull Observable<T> observable) {
        return ActionLoadingHelper.withActionLoading(this, observable);
    }

    @Override
    public void attachActionLoading(@NotNull Activity activity, @LayoutRes int contentViewResId) {
        ActionLoadingHelper.attachLoadingView(this, activity, contentViewResId);
    }

    @Nullable
    @Override
    public FragmentActivity getActivity() {
        return PrepareLessonActivity.this;
    }

    @Override
    public void hideActionLoading() {
        ActionLoadingHelper.hideActionLoading(this);
    }

    @Override
    public void showActionLoading() {
        ActionLoadingHelper.showActionLoading(this);
    }
}
