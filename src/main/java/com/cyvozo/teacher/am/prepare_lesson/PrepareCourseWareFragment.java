/*
 * Hosts the course-ware picking step: three child lists (all, mine, recent) switched by tabs, plus
 * a PrepareCourseWareView tray that holds the chosen items up to a configured limit. The tray is
 * the record of the selection. After results from the watch and search screens, and after each tab
 * switch, refreshChildSelectLists pushes the tray's selection to every child so it redraws its
 * checked state. Opening an item stores it in watchedCourseWare and starts the watch screen for a
 * result, which onActivityResult then applies to the tray. The presenter keeps the items passed in
 * at start so the changed set can be computed later.
 */
package com.cyvozo.teacher.am.prepare_lesson;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpFragment;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.lib.common.view.hollow_view.RoundCornerHollowView;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.PrepareLessonAllCourseWareFragment;
import com.cyvozo.teacher.am.course_ware.PrepareLessonRecentCourseWareFragment;
import com.cyvozo.teacher.am.course_ware.SelectMyCourseWareFragment;
import com.cyvozo.teacher.am.course_ware.WatchCourseWareActivity;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.course_ware.widget.PrepareCourseWareView;
import com.cyvozo.teacher.am.course_ware.widget.SelectCourseWareAnimationUtil;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo;
import com.cyvozo.teacher.am.prepare_lesson.model.PrepareChangeKnowledgeEvent;
import com.cyvozo.teacher.am.prepare_lesson.presenter.CoursewareChangeTracker;
import com.cyvozo.teacher.am.prepare_lesson.view.PrepareLessonBaseView;
import com.cyvozo.teacher.am.teaching_data.resource.CourseWareUtil;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrepareCourseWareFragment extends BaseMvpFragment<PrepareLessonBaseView, CoursewareChangeTracker> implements PrepareLessonBaseView, PrepareLessonCourseWareCallback {
    private PrepareLessonAllCourseWareFragment allCourseWareFragment;
    private SelectMyCourseWareFragment myCourseWareFragment;
    private PrepareLessonRecentCourseWareFragment recentCourseWareFragment;
    private Fragment currentFragment;
    /**
     * -1 means no lesson or knowledge point was passed. Both values are forwarded unchanged to the
     * child lists.
     */
    private long lessonId = -1;
    private int knowledgeId = -1;
    @BindView(R.id.prepareCourseWareView)
    PrepareCourseWareView prepareCourseWareView;

    @BindView(R.id.loadingActionView)
    View loadingView;
    @BindView(R.id.rlTabs)
    RelativeLayout rlTabs;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvMine)
    TextView tvMine;
    @BindView(R.id.tvRecent)
    TextView tvRecent;
    @BindView(R.id.vCursor)
    View vCursor;


    /**
     * Bundle and intent keys used to pass the selection to and from the search screen.
     */
    public static final String KEY_SELECT_LIST = "selectList";

    public static final String KEY_IS_SELECT_MODE = "isSelectMode";

    private String subject;
    private String grade;

    /**
     * Request codes that let onActivityResult tell the watch screen result from the search screen
     * result.
     */
    public static final int REQUEST_WATCH_COURSE_WARE = 102;
    public static final int REQUEST_SELECT_COURSE_WARE = 103;
    /**
     * The most items the tray may hold, checked before adding in onCourseWareClick and when
     * choosing the watch mode in setCourseWareSelected.
     */
    private int prepareCourseWareLimit;
    public static final String KEY_SELECTED_COURSE_WARE_LIST = "selectedCourseWareList";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_prepare_course_ware_list;
    }

    @Override
    public void initData() {
        // Stays null when no arguments are given, and the presenter and the tray then receive
        // null.
        List<CourseWareModel> coursewares = null;

        if (getArguments() != null) {
            lessonId = getArguments().getLong("lessonId", -1);
            subject = getArguments().getString("subject");
            grade = getArguments().getString("grade");
            ArrayList<CourseSystemLevelTwo> selectKnowledgePoints = (ArrayList<CourseSystemLevelTwo>) getArguments().getSerializable("selectKnowledgePoints");
            CourseSystemLevelTwo knowledgePoint = null;
            // Only the first knowledge point in the list is used. An id of -1 leaves knowledgeId
            // at -1.
            if (selectKnowledgePoints != null && selectKnowledgePoints.size() > 0) {
                knowledgePoint = selectKnowledgePoints.get(0);
            }
            if (knowledgePoint != null && knowledgePoint.getKnowledgePointId() != -1) {
                knowledgeId = knowledgePoint.getKnowledgePointId();
            }
            coursewares = (List<CourseWareModel>) getArguments().getSerializable(PrepareCourseWareFragment.KEY_SELECTED_COURSE_WARE_LIST);
        }
        prepareCourseWareLimit = UserSession.getAppConfig().getPrepareCourseWareLimit();
        // A configured limit of 0 falls back to 5.
        prepareCourseWareLimit = prepareCourseWareLimit == 0 ? 5 : prepareCourseWareLimit;
        // The presenter keeps this starting list so that isFastClick can later report what changed
        // against it.
        presenter.saveCoursewares(coursewares);

        // The child fragments must exist before the switchTab call below; with a null target that
        // call only moves the cursor and adds nothing.
        initChildFragments();

        if (mActivity instanceof PrepareLessonActivity) {
            // Tells the host activity whether any course ware was preselected; a null or empty
            // list reports false.
            boolean haveCourseWares = coursewares != null && coursewares.size() > 0;
            ((PrepareLessonActivity) mActivity).updateCourseWareStatus(haveCourseWares);
        }
        prepareCourseWareView.setCourseWares(prepareCourseWareLimit, coursewares);

        switchTab(allCourseWareFragment, 0);
    }

    @Override
    public void initListener() {
        // The check stops a repeated initListener call from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvAll.setOnClickListener(this);
        tvMine.setOnClickListener(this);
        tvRecent.setOnClickListener(this);
        prepareCourseWareView.setSelectedViewListener(new PrepareCourseWareView.SelectedViewListener() {
            @Override
            public void onClear() {

            }

            @Override
            public void onCommit(List<CourseWareModel> selectedList) {
                // Commit in the tray moves the host activity to its next page.
                notifyParentSelectionChanged();
            }

            @Override
            public void onSelectedViewHide() {
                // The host is locked while the tray is open and unlocked when it closes. Closing
                // also pushes any tray edits to the child lists.
                if (getActivity() instanceof PrepareLessonActivity) {
                    ((PrepareLessonActivity) getActivity()).setLocked(false);
                }
                refreshChildSelectLists();
            }

            @Override
            public void onCourseWareClick(CourseWareModel model) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }

                // Tapping an item inside the tray opens it on the watch screen rather than
                // removing it directly.
                setCourseWareSelected(model, model.isIla());
            }

            @Override
            public void onCourseWareSelectChanged(boolean isChecked, CourseWareModel model) {

            }

            @Override
            public void onSelectedViewShow() {
                if (getActivity() instanceof PrepareLessonActivity) {
                    ((PrepareLessonActivity) getActivity()).setLocked(true);
                }
            }
        });
    }


    @Override
    public void initView() {
        prepareCourseWareView.getCommitView().setText("下一步");
    }

    /**
     * Returns true when the tray was open and has just been hidden. Otherwise, on the all tab, it
     * reports whether that tab's filter is showing; on the other tabs it returns false.
     */
    public boolean getDelegate() {
        if (prepareCourseWareView.isSelectedViewShown()) {
            prepareCourseWareView.hideSelectedView();
            return true;
        } else if (currentFragment == allCourseWareFragment) {
            return allCourseWareFragment.isFilterShowing();
        }
        return false;
    }

    /**
     * Hands the current selection, without ILA items, to the presenter, which compares it with the
     * list saved in initData and returns the changed items.
     */
    public List<CourseWareModel> isFastClick() {
        return  presenter.getChangedCoursewares(prepareCourseWareView.getSelectListExcludeILA());
    }
    public List<CourseWareModel> getSelectedWithoutIla() {
        return prepareCourseWareView.getSelectListExcludeILA();
    }

    public boolean hasSelection(){
        return prepareCourseWareView.getSelectList().size() > 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled only when RESULT_OK comes with data, so a cancelled screen leaves
        // the tray as it is.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_SELECT_COURSE_WARE) {
                List<CourseWareModel> selectList = (List<CourseWareModel>) data.getSerializableExtra(PrepareCourseWareFragment.KEY_SELECT_LIST);
                // The search screen returns the whole selection, which replaces the tray contents.
                prepareCourseWareView.setSelectedList(selectList);
                refreshChildSelectLists();
                // Returning here skips the super call, which runs only for the other request
                // codes.
                return;
            } else if (requestCode == REQUEST_WATCH_COURSE_WARE) {
                if (watchedCourseWare != null) {
                    WatchCourseWareActivity.CourseWareStatus status = (WatchCourseWareActivity.CourseWareStatus) data.getSerializableExtra("status");
                    if (status != null) {
                        // The returned status is compared with the item's own flag, so only a real
                        // change edits the tray. SELECTED on an unselected item adds it, and
                        // NOT_SELECTED on a selected item removes it.
                        if (status == WatchCourseWareActivity.CourseWareStatus.SELECTED && !watchedCourseWare.isSelected()) {
                            prepareCourseWareView.addCourseWare(watchedCourseWare);
                            prepareCourseWareView.ivDrawer.setImageResource(R.mipmap.icon_drawer);
                            refreshChildSelectLists();
                        } else if (status == WatchCourseWareActivity.CourseWareStatus.NOT_SELECTED && watchedCourseWare.isSelected()) {
                            prepareCourseWareView.updateCourseWare(watchedCourseWare, true);
                            // Removing the last item also closes the tray.
                            if (prepareCourseWareView.getSelectList() != null && prepareCourseWareView.getSelectList().size() == 0) {
                                prepareCourseWareView.hideSelectedView();
                            }
                            refreshChildSelectLists();
                        }
                    }
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread and forwarded to each child list that has been created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void preparesKnowledgeEvent(PrepareChangeKnowledgeEvent event) {
        if (allCourseWareFragment != null) {
            allCourseWareFragment.processMessageEvent(event);
        }
        if (myCourseWareFragment != null) {
            myCourseWareFragment.onKnowledgeChanged(event);
        }
        if (recentCourseWareFragment != null) {
            recentCourseWareFragment.processMessageEvent(event);
        }
    }

    private void notifyParentSelectionChanged() {
        if (getActivity() instanceof PrepareLessonActivity) {
            ((PrepareLessonActivity) getActivity()).goToNextPage();
        }
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.tvAll:
                switchTab(allCourseWareFragment, 0);
                break;
            case R.id.tvMine:
                switchTab(myCourseWareFragment, 1);
                break;
            case R.id.tvRecent:
                switchTab(recentCourseWareFragment, 2);
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The guide is scheduled at most once per fragment instance, the first time the fragment
        // becomes visible.
        if (isVisibleToUser && !guideScheduled && !guideShown) {
            showTabsGuide();
        }
    }

    /**
     * guideScheduled stops repeat scheduling. guideShown holds the stored flag once the layout
     * listener has read it.
     */
    private boolean guideScheduled;
    private boolean guideShown;

    private void showTabsGuide() {
        if (guideScheduled) {
            return;
        }
        guideScheduled = true;
        // Waits for a layout pass of the tab bar so that its position and height are known. The
        // listener removes itself so it runs only once.
        rlTabs.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                rlTabs.removeOnLayoutChangeListener(this);
                // A stored flag limits the guide to one showing across launches. The flag is set
                // before the dialog is built, so it stays set even if the dialog never appears.
                guideShown = SpHelper.getBoolean(mContext, "is_show_prepare_lesson_new_course_ware_tabs", false);
                if (guideShown) {
                    return;
                }
                SpHelper.putBoolean(mContext, "is_show_prepare_lesson_new_course_ware_tabs", true);

                Dialog guideDialog = new Dialog(mContext, R.style.guide_dialog_transparent);
                Window window = guideDialog.getWindow();
                // Without a window the dialog is not shown, although the flag is already set.
                if (window == null) {
                    return;
                }
                int statusBarHeight = ScreenUtils2.getStatusBarHeight(getResources());
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(attributes);
                window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                View view = View.inflate(mContext, R.layout.layout_guide_prepare_lesson_select_course_ware_tabs, null);
                RoundCornerHollowView holeView = view.findViewById(R.id.vMask);
                holeView.setCornerRadius(ScreenUtils2.dpToPx(mContext, 8.0f));
                RelativeLayout.LayoutParams holeLP = (RelativeLayout.LayoutParams) holeView.getLayoutParams();
                int[] positions = new int[2];
                rlTabs.getLocationInWindow(positions);
                // The mask's height reaches the bottom of the tabs, measured below the status bar,
                // and its top padding leaves the tab area as the hole. Example: tabs at y 300 in
                // the window, 120 tall, with a 60 px status bar, give a height of 360 and a top
                // padding of 240.
                holeLP.height = positions[1] + rlTabs.getHeight() - statusBarHeight;
                holeView.setLayoutParams(holeLP);
                holeView.setPadding(0, holeLP.height - rlTabs.getHeight(), 0, 0);

                view.findViewById(R.id.rtvIKnow).setOnClickListener(knowView -> guideDialog.dismiss());
                guideDialog.setContentView(view);
                // The dialog is not cancelable, so only the button closes the guide.
                guideDialog.setCancelable(false);

                guideDialog.show();
            }
        });
    }

    /**
     * Gives each child list that exists the tray's current selection, so their checked marks match
     * it.
     */
    private void refreshChildSelectLists() {
        if (allCourseWareFragment != null) {
            allCourseWareFragment.refreshSelectStatus(prepareCourseWareView.getSelectList());
        }
        if (myCourseWareFragment != null) {
            myCourseWareFragment.onCourseWaresChanged(prepareCourseWareView.getSelectList());
        }
        if (recentCourseWareFragment != null) {
            recentCourseWareFragment.refreshSelectStatus(prepareCourseWareView.getSelectList());
        }
    }

    private void initChildFragments() {
        // The same bundle is set on all three children, and each is opened in select mode.
        Bundle bundle = new Bundle();
        bundle.putLong("lessonId", lessonId);
        bundle.putInt("knowledgeId", knowledgeId);
        bundle.putBoolean("isSelectMode", true);
        bundle.putString("subject", subject);
        bundle.putString("grade", grade);

        allCourseWareFragment = new PrepareLessonAllCourseWareFragment();
        allCourseWareFragment.setArguments(bundle);
        allCourseWareFragment.setCallback(this);

        myCourseWareFragment = new SelectMyCourseWareFragment();
        myCourseWareFragment.setArguments(bundle);
        myCourseWareFragment.setCourseWareListener(this);

        recentCourseWareFragment = new PrepareLessonRecentCourseWareFragment();
        recentCourseWareFragment.setArguments(bundle);
        recentCourseWareFragment.setPrepareCourseWareFragment(this);
    }

    public void setSelectMode(boolean isSelectMode) {
        // The tray always gets true, whatever isSelectMode is. Only the all and mine lists receive
        // the flag; the recent list just clears and reloads.
        prepareCourseWareView.setAllSelected(true);
        if (allCourseWareFragment != null) {
            allCourseWareFragment.resetAndReload(isSelectMode);
        }
        if (myCourseWareFragment != null) {
            myCourseWareFragment.setChildFlag(isSelectMode);
        }
        if (recentCourseWareFragment != null) {
            recentCourseWareFragment.clearAndReload();
        }

    }

    @Override
    public void onCourseWaresLoaded(@Nullable List<?> coursewares) {
        // Marks freshly loaded items as selected where they appear in the tray, so newly loaded
        // pages show the right checks.
        CourseWareUtil.setCourseWareSelectStatus(coursewares, prepareCourseWareView.getSelectList());
    }


    public void setCourseWares(List<CourseWareModel> coursewares) {
        // Does nothing while the bound view is still null.
        if (prepareCourseWareView != null) {
            prepareCourseWareView.setCourseWares(prepareCourseWareLimit, coursewares);
        }
    }


    @NonNull
    @Override
    public CoursewareChangeTracker createPresenter() {
        return new CoursewareChangeTracker();
    }

    @Override
    public void removeCourseWare(CourseWareModel model) {
        // Opens the lesson plan watch screen for the model without a request code, so no result
        // comes back to onActivityResult.
        AppNavigator.openLessonPlanWatch(this, model, null);
    }

    private CourseWareModel watchedCourseWare;

    @Override
    public void setCourseWareSelected(@NotNull CourseWareModel model, boolean isInteractiveLesson) {
        if (model == null) {
            return;
        }
        // Remembered so that the watch screen's result in onActivityResult can be applied to this
        // model.
        watchedCourseWare = model;
        boolean isSelected = model.isSelected();

        Bundle bundle = new Bundle();
        bundle.putSerializable("watchModel", model);


        // Interactive lessons can only be watched. An unselected item, when the tray already holds
        // the limit, can be watched but not selected; any other item can be toggled. Example: a
        // limit of 5, with 5 chosen and the item unselected, gives DISABLE_SELECT.
        WatchCourseWareActivity.WatchMode mode = WatchCourseWareActivity.WatchMode.SELECT;

        if (isInteractiveLesson) {
            mode = WatchCourseWareActivity.WatchMode.ONLY_WATCH;
        } else if (!isSelected && prepareCourseWareView.getSelectList().size() == prepareCourseWareLimit) {
            mode = WatchCourseWareActivity.WatchMode.DISABLE_SELECT;
        }
        WatchCourseWareActivity.CourseWareStatus status = isSelected ? WatchCourseWareActivity.CourseWareStatus.SELECTED : WatchCourseWareActivity.CourseWareStatus.NOT_SELECTED;
        AppNavigator.openCourseWareWatch(this, model, mode, status, REQUEST_WATCH_COURSE_WARE);

        int type = CourseWareModel.getFileType(model.getCoursewareType(), model.getName());
        // The preview statistic is sent only for file type 1.
        if (type == 1) {
            EventStatisticUtils.onEventWithLabel(mContext,"课件预览-打开+1","备课页");
        }
    }

    @Override
    public boolean onCourseWareClick(CourseWareModel model, @NotNull View clickView) {
        if (model == null) {
            return false;
        }
        // When the tray is full this shows a toast and returns false without adding; for example,
        // with a limit of 5 and 5 already chosen, the item is rejected.
        if (prepareCourseWareView.getSelectList().size() >= prepareCourseWareLimit) {
            showToast("已选课件数已满");
            return false;
        }
        prepareCourseWareView.addCourseWare(model);
        if (getActivity() instanceof PrepareLessonActivity) {
            // The fly animation runs from the tapped view to the drawer icon. Its callback shows
            // the disabled drawer icon if the tray is empty and the enabled one otherwise.
            SelectCourseWareAnimationUtil.startFlyAnimation(((PrepareLessonActivity) getActivity()).isFastClick(), clickView, prepareCourseWareView.ivDrawer, drawerView -> {
                if (prepareCourseWareView.getSelectList() == null || prepareCourseWareView.getSelectList().size() == 0) {
                    drawerView.setImageResource(R.mipmap.icon_drawer_disable);
                } else {
                    drawerView.setImageResource(R.mipmap.icon_drawer);
                }
            });
        }
        // true tells the caller that the item was added.
        return true;
    }

    @Override
    public void selectCourseWare(CourseWareModel model) {
        prepareCourseWareView.updateCourseWare(model, true);
    }

    @Override
    public void restoreState(@NotNull Bundle span) {
        // A null bundle is replaced with a new one. Either way, select mode, a false
        // showAllLessonType flag and the current selection are added before the search screen is
        // opened for a result.
        if (span == null) {
            span = new Bundle();
        }
        span.putBoolean(KEY_IS_SELECT_MODE, true);
        span.putBoolean("showAllLessonType", false);
        span.putSerializable(KEY_SELECT_LIST, prepareCourseWareView.getSelectList());
        AppNavigator.openCourseWareSearch(this, span, REQUEST_SELECT_COURSE_WARE);
    }

    private void switchTab(Fragment target, int position) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vCursor.getLayoutParams();
        String type = null;
        int mScanX = 0;
        // The tabs split the screen width into thirds, and the cursor is placed at a tab's centre
        // minus half of 26 dp. Example: at 1080 px wide and 3x density (26 dp = 78 px), the
        // margins are 141, 501 and 861 for tabs 0, 1 and 2.
        int child2widthPx = ScreenUtils2.getDisplayMetrics(mContext).widthPixels / 3;
        int cursorSize = ScreenUtils2.dpToPx(mContext, 26.0f) / 2;
        // All tabs are reset to normal before the chosen one is made bold. An unknown position
        // leaves none bold and the cursor margin at 0.
        tvAll.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvMine.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvRecent.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        switch (position) {
            case 0:
                //All
                mScanX = child2widthPx / 2 - cursorSize;
                tvAll.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                type = "青禾课件";
                break;
            case 1:
                //mine
                mScanX = child2widthPx + child2widthPx / 2 - cursorSize;
                tvMine.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                type = "我的课件";
                break;
            case 2:
                //recent
                mScanX = child2widthPx * 2 + child2widthPx / 2 - cursorSize;
                tvRecent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                type = "最近已用课件";
                break;
            default:
                break;
        }
        layoutParams.setMargins(mScanX, 0, 0, 0);
        vCursor.setLayoutParams(layoutParams);
        if (vCursor.getVisibility() != View.VISIBLE) {
            vCursor.setVisibility(View.VISIBLE);
        }
        // A null target still moves the cursor, but sends no statistic, changes no fragment and
        // skips the refresh.
        if (target == null) {
            return;
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("coursewaretype", type);
        EventStatisticUtils.onEventWithMap(mContext,"prepareclass_coursewarecategory", param);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // On the first switch currentFragment becomes the target, so the branch below only adds
        // it.
        if (currentFragment == null) {
            currentFragment = target;
        }
        // Fragments are hidden and shown rather than replaced, so each list keeps its state; a
        // target is added to flContent the first time it is shown. commitAllowingStateLoss lets
        // the commit go through even after the state has been saved.
        if (currentFragment != target) {
            if (target.isAdded()) {
                transaction.hide(currentFragment).show(target).commitAllowingStateLoss();
            } else {
                transaction.hide(currentFragment).add(R.id.flContent, target).commitAllowingStateLoss();
            }
            currentFragment = target;
        } else if (!target.isAdded()) {
            transaction.add(R.id.flContent, target).commitAllowingStateLoss();
        }

        // Syncs the newly shown list with the tray selection.
        refreshChildSelectLists();
    }

}
