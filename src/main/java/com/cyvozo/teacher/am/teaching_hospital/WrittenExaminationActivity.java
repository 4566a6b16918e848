/*
 * Shows the written-exam page for the selected school phase as a vertical list of up to four
 * sections, each a single list item, with a horizontal tab strip that both follows and drives the
 * list position. The presenter loads data for phaseId, and setData works out which sections have
 * content, stores a 0-or-1 count for each and adds them in a fixed order; those counts give every
 * section's list index. Tapping a tab smooth-scrolls to that index, while finger drags set
 * userScrolling so onScrolled can move the highlight. Picking another phase, pulling to refresh or
 * returning to the screen reloads through loadData.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvozo.lib.common.adapter.BaseAdapter;
import com.cyvozo.lib.common.adapter.HolderData;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.BaseV;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.model.Phase;
import com.cyvozo.teacher.am.model.WrittenPageParam;
import com.cyvozo.teacher.am.teaching_hospital.utils.PhaseUtils;
import com.cyvozo.teacher.am.teaching_hospital.adapter.WrittenBaseStudyHolder;
import com.cyvozo.teacher.am.teaching_hospital.adapter.WrittenExamPaperHolder;
import com.cyvozo.teacher.am.teaching_hospital.adapter.WrittenSpecialPromotionHolder;
import com.cyvozo.teacher.am.teaching_hospital.adapter.WrittenSprintCourseHolder;
import com.cyvozo.teacher.am.teaching_hospital.view.WrittenExaminationView;
import com.cyvozo.teacher.am.teaching_hospital.model.ExamSprintModel;
import com.cyvozo.teacher.am.teaching_hospital.model.SpecialPromotionModel;
import com.cyvozo.teacher.am.teaching_hospital.model.WrittenExaminationModel;
import com.cyvozo.teacher.am.teaching_hospital.presenter.WrittenExamPresenter;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WrittenExaminationActivity extends BaseMvpLceActivity<RefreshLayout, WrittenExaminationModel, WrittenExaminationView, WrittenExamPresenter>
    implements WrittenExaminationView, View.OnTouchListener, BaseV, PhaseSwitcher.PhaseSwitcherCallBack, HeightSupplier {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_view_title)
    TextView textViewTitle;
    @BindView(R.id.text_view_right)
    TextView textViewRight;
    @BindView(R.id.tv_phase)
    TextView tvPhase;
    @BindView(R.id.tab_scroll_view)
    HorizontalScrollView tabScrollView;
    @BindView(R.id.rl_base_study)
    RelativeLayout rlBaseStudy;
    @BindView(R.id.rl_exam_paper)
    RelativeLayout rlExamPaper;
    @BindView(R.id.rl_sprint_course)
    RelativeLayout rlSprintCourse;
    @BindView(R.id.rl_special_promotion)
    RelativeLayout rlSpecialPromotion;
    @BindView(R.id.img_location_one)
    ImageView imgLocationOne;
    @BindView(R.id.img_location_two)
    ImageView imgLocationTwo;
    @BindView(R.id.img_location_three)
    ImageView imgLocationThree;
    @BindView(R.id.img_location_four)
    ImageView imgLocationFour;
    @BindView(R.id.tv_base_study)
    TextView tvBaseStudy;
    @BindView(R.id.tv_exam_paper)
    TextView tvExamPaper;
    @BindView(R.id.tv_sprint_course)
    TextView tvSprintCourse;
    @BindView(R.id.tv_special_promotion)
    TextView tvSpecialPromotion;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.commonListParent)
    View commonListParent;

    /**
     * Holds one item per non-empty section; initView maps each section model class to its holder.
     */
    private BaseAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Set in setData: true only when the section object and its inner list are both non-null and
     * the list is non-empty.
     */
    private boolean hasBasicsLearn;
    private boolean hasExamPaper;
    private boolean hasSpecialPromotion;
    private boolean hasExamSprint;
    /**
     * Each count is 1 when its section is present and 0 otherwise, so a section's list index is
     * the sum of the counts before it. For example, with basics missing and the other three
     * present, exam papers sit at 0, special promotion at 1 and exam sprint at 2.
     * sprintCourseTabCount tracks the special-promotion section.
     */
    private int basicsTabCount;
    private int examPaperTabCount;
    private int sprintCourseTabCount;
    private int examSprintTabCount;

    /**
     * Starts from PhaseUtils and changes when the user picks another phase; every request is made
     * for this value.
     */
    private int phaseId;

    /**
     * One third of the screen width in pixels, used as the scrollX target when the tab strip is
     * animated toward either end.
     */
    private int tabWidth;
    /**
     * True after a finger touches the list; cleared on tab taps so the programmatic scroll does
     * not re-highlight tabs as it passes other sections.
     */
    private boolean userScrolling;
    /**
     * Reused for every tab tap, with a new target position set before each scroll.
     */
    private RecyclerView.SmoothScroller smoothScroller;

    /**
     * The two phases offered by PhaseSwitcher; the one matching phaseId at startup is marked
     * checked.
     */
    private List<Phase> phases;


    @Override
    public int getLayoutId() {
        return R.layout.activity_written_examination;
    }

    @Override
    public int getHeight() {
        return phaseId;
    }

    @Override
    public void initData() {
        phaseId = PhaseUtils.getPhaseId();
        tvPhase.setText(PhaseUtils.phaseNameOf(phaseId));

        phases = new ArrayList<>();
        phases.add(new Phase(1, "小学", 1 == phaseId));
        phases.add(new Phase(2, "中学", 2 == phaseId));
        // The request is made before tabWidth is computed, which works because tabWidth is only
        // read later by the scroll and click handlers.
        loadData(false);

        tabWidth = ScreenUtils2.getDisplayMetrics(this).widthPixels / 3;

        setPageName("笔试");
    }

    @Override
    public void initListener() {
        tvPhase.setOnClickListener(this);
        textViewRight.setOnClickListener(this);
        rlBaseStudy.setOnClickListener(this);
        rlExamPaper.setOnClickListener(this);
        rlSprintCourse.setOnClickListener(this);
        rlSpecialPromotion.setOnClickListener(this);
        recyclerView.setOnTouchListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The highlight only follows finger-driven scrolling; tab taps clear the flag so
                // their own smooth scroll is ignored here.
                if (userScrolling) {
                    // Only an exact match on a section's index changes the highlight. With all
                    // four sections present, a first visible position of 2 selects the third tab,
                    // and any other position leaves the highlight unchanged.
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    if (hasBasicsLearn && firstVisibleItemPosition == 0) {
                        setTabHighlight(true, false, false, false);
                        // Posted to a Handler so the animation starts after this scroll callback
                        // returns; animating scrollX toward -tabWidth pulls the strip back to its
                        // left end, bringing the first tab into view.
                        new Handler().post(() -> {
                            ObjectAnimator animator = ObjectAnimator.ofInt(tabScrollView, "scrollX", -tabWidth);
                            animator.setDuration(100);
                            animator.start();
                        });
                    } else if (hasExamPaper && firstVisibleItemPosition == basicsTabCount) {
                        setTabHighlight(false, true, false, false);
                    } else if (hasSpecialPromotion && firstVisibleItemPosition == basicsTabCount + examPaperTabCount) {
                        setTabHighlight(false, false, true, false);
                    } else if (hasExamSprint && firstVisibleItemPosition == basicsTabCount + examPaperTabCount + sprintCourseTabCount) {
                        setTabHighlight(false, false, false, true);
                        // Animates the strip to scrollX tabWidth so it moves toward the fourth
                        // tab.
                        new Handler().post(() -> {
                            ObjectAnimator animator = ObjectAnimator.ofInt(tabScrollView, "scrollX", tabWidth);
                            animator.setDuration(100);
                            animator.start();
                        });
                    }
                }
            }
        });

        contentView.setOnRefreshListener(() -> {
            // Load-more is turned off before the pull-to-refresh reload is requested.
            adapter.setEnableLoadMore(false);
            loadData(true);
        });
    }

    @Override
    public void initView() {

        setEnableGesture(false);

        // 设置toolbar
        toolbar.setTitle("");
        // The toolbar's own title is blanked because the page title is shown in textViewTitle; the
        // up arrow is enabled only when an action bar exists.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // 初始化标题
        textViewTitle.setText("笔试");
        // Tapping this text opens the wrong-question web page, handled in processClick.
        textViewRight.setVisibility(View.VISIBLE);

        // SNAP_TO_START makes a tab tap bring the section's item to the top of the list instead of
        // the nearest edge.
        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        adapter = new BaseAdapter(this);
        // SpecialPromotionModel is bound to WrittenSprintCourseHolder and ExamSprintModel to
        // WrittenSpecialPromotionHolder, matching the third and fourth tabs.
        adapter.addType(WrittenExaminationModel.BasicsLearnBean.class, WrittenBaseStudyHolder.class);
        adapter.addType(WrittenExaminationModel.ExaminationBean.class, WrittenExamPaperHolder.class);
        adapter.addType(SpecialPromotionModel.class, WrittenSprintCourseHolder.class);
        adapter.addType(ExamSprintModel.class, WrittenSpecialPromotionHolder.class);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new CollegeDecoration());
        CommonEmptyView emptyView = new CommonEmptyView(this);
        emptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        // Set on the adapter so it has a view to show when setData supplies no sections.
        adapter.setEmptyView(emptyView);
        commonListParent.setBackgroundResource(R.color.white);
    }

    @Override
    public void showContent() {
        super.showContent();
        // Stops the pull-to-refresh spinner once content is shown, whether or not the load was a
        // refresh.
        contentView.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check guards the presenter before it clears its disposables on teardown.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads as a refresh each time the activity returns from being stopped, for example
        // after the web page opened from the right-hand text is closed.
        loadData(true);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any press or drag on the list marks the scrolls that follow as user driven.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            userScrolling = true;
        }
        // Returning false leaves the event to the RecyclerView, so scrolling still works.
        return false;
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.text_view_right:
                Bundle bundle = new Bundle();
                String wrongTitlePageUrl = WebPageUrlService.getWrongTitlePageUrl();
                // With no URL, nothing is opened and no event is recorded.
                if (wrongTitlePageUrl == null) {
                    return;
                }
                bundle.putString("url", wrongTitlePageUrl);
                launchActivity(TeacherCertificationWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                EventStatisticUtils.onEvent(this, "教资笔试-点击错题本");
                break;
            case R.id.tv_phase:// 选择学段
                // PhaseSwitcher reports the choice back through onPhaseChecked.
                new PhaseSwitcher(this, phases, this).show(tvPhase);
                break;
            case R.id.rl_base_study:
                setTabHighlight(true, false, false, false);
                // Cleared before the smooth scroll so onScrolled does not override the highlight
                // chosen here.
                userScrolling = false;
                smoothScroller.setTargetPosition(0);
                layoutManager.startSmoothScroll(smoothScroller);
                // As in onScrolled, the strip is animated back toward its left end so the first
                // tab is visible.
                new Handler().post(() -> {
                    ObjectAnimator animator = ObjectAnimator.ofInt(tabScrollView, "scrollX", -tabWidth);
                    animator.setDuration(100);
                    animator.start();
                });
                EventStatisticUtils.onEventWithLabel(this, "教资笔试-点击楼层切换", "基础必学");

                break;
            case R.id.rl_exam_paper:
                setTabHighlight(false, true, false, false);
                userScrolling = false;
                // Exam papers come right after basics, so their index equals basicsTabCount: 1 if
                // basics exist, otherwise 0.
                smoothScroller.setTargetPosition(basicsTabCount);
                layoutManager.startSmoothScroll(smoothScroller);
                EventStatisticUtils.onEventWithLabel(this, "教资笔试-点击楼层切换", "真题&模拟卷");
                break;
            case R.id.rl_sprint_course:
                setTabHighlight(false, false, true, false);
                userScrolling = false;
                smoothScroller.setTargetPosition(basicsTabCount + examPaperTabCount);
                layoutManager.startSmoothScroll(smoothScroller);
                EventStatisticUtils.onEventWithLabel(this, "教资笔试-点击楼层切换", "冲刺课程");
                break;
            case R.id.rl_special_promotion:
                setTabHighlight(false, false, false, true);
                userScrolling = false;
                // The exam-sprint index is the count of all sections before it; with all four
                // present that is 3.
                smoothScroller.setTargetPosition(basicsTabCount + examPaperTabCount + sprintCourseTabCount);
                layoutManager.startSmoothScroll(smoothScroller);
                new Handler().post(() -> {
                    ObjectAnimator animator = ObjectAnimator.ofInt(tabScrollView, "scrollX", tabWidth);
                    animator.setDuration(100);
                    animator.start();
                });
                EventStatisticUtils.onEventWithLabel(this, "教资笔试-点击楼层切换", "专项提升");
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public WrittenExamPresenter createPresenter() {
        return new WrittenExamPresenter();
    }

    @Override
    public void onPhaseChecked(@org.jetbrains.annotations.NotNull Phase phase) {
        // A phase without an id leaves phaseId unchanged and triggers no reload; the label is
        // updated separately whenever a value is present.
        if (phase.getId() != null) {
            phaseId = phase.getId();
            loadData(false);
        }
        if (phase.getValue() != null) {
            tvPhase.setText(phase.getValue());
        }
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        // The spinner is shown only for pull-to-refresh loads.
        contentView.setRefreshing(pullToRefresh);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Always reads the current phaseId, so callers must update it first, as onPhaseChecked
        // does.
        presenter.loadWrittenPage(pullToRefresh, new WrittenPageParam(phaseId));
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // Stops the refresh spinner on failure as well.
        contentView.setRefreshing(false);
    }

    @Override
    public void setData(WrittenExaminationModel writtenExaminationModel) {
        // A null model hides the tab strip and returns early, leaving the list's previous items in
        // place.
        tabScrollView.setVisibility(writtenExaminationModel == null ? View.GONE : View.VISIBLE);
        if (writtenExaminationModel == null) {
            return;
        }

        hasBasicsLearn = writtenExaminationModel.getBasicsLearn() != null
            && writtenExaminationModel.getBasicsLearn().getLearnChapterList() != null
            && writtenExaminationModel.getBasicsLearn().getLearnChapterList().size() > 0;
        hasExamPaper = writtenExaminationModel.getExamination() != null
            && writtenExaminationModel.getExamination().getExaminationPage() != null
            && writtenExaminationModel.getExamination().getExaminationPage().getList() != null
            && writtenExaminationModel.getExamination().getExaminationPage().getList().size() > 0;
        hasSpecialPromotion = writtenExaminationModel.getSpecialPromotion() != null
            && writtenExaminationModel.getSpecialPromotion().getSpecialPromotionList() != null
            && writtenExaminationModel.getSpecialPromotion().getSpecialPromotionList().size() > 0;
        hasExamSprint = writtenExaminationModel.getExamSprint() != null
            && writtenExaminationModel.getExamSprint().getExamSprintPage() != null
            && writtenExaminationModel.getExamSprint().getExamSprintPage().getElements() != null
            && writtenExaminationModel.getExamSprint().getExamSprintPage().getElements().size() > 0;

        // Section order is fixed as basics, exam papers, special promotion, exam sprint; the
        // counts follow that order.
        basicsTabCount = hasBasicsLearn ? 1 : 0;
        examPaperTabCount = hasExamPaper ? 1 : 0;
        sprintCourseTabCount = hasSpecialPromotion ? 1 : 0;
        examSprintTabCount = hasExamSprint ? 1 : 0;

        // The strip is only shown for two or more sections; counts of 0,1,1,0 give a sum of 2, so
        // it is shown.
        int sum = basicsTabCount + examPaperTabCount + sprintCourseTabCount + examSprintTabCount;
        // 当只有1娄层的时候,不显示tab, 或者一层也没有的时候
        tabScrollView.setVisibility(sum == 1 || sum == 0 ? View.GONE : View.VISIBLE);

        // GONE removes tabs for absent sections from the layout so the remaining tabs close up.
        rlBaseStudy.setVisibility(hasBasicsLearn ? View.VISIBLE : View.GONE);
        rlExamPaper.setVisibility(hasExamPaper ? View.VISIBLE : View.GONE);
        rlSprintCourse.setVisibility(hasSpecialPromotion ? View.VISIBLE : View.GONE);
        rlSpecialPromotion.setVisibility(hasExamSprint ? View.VISIBLE : View.GONE);
        // The highlight is reset to the first present section on every load, including refreshes.
        updateTabSelection();

        // Items are added in the same order as the counts so the computed indices match adapter
        // positions.
        List<HolderData> modelData = new ArrayList<>();
        if (hasBasicsLearn) {
            tvBaseStudy.setText(writtenExaminationModel.getBasicsLearn().getName());
            modelData.add(writtenExaminationModel.getBasicsLearn());
        }
        if (hasExamPaper) {
            tvExamPaper.setText(writtenExaminationModel.getExamination().getName());
            modelData.add(writtenExaminationModel.getExamination());
        }
        if (hasSpecialPromotion) {
            tvSprintCourse.setText(writtenExaminationModel.getSpecialPromotion().getName());
            modelData.add(writtenExaminationModel.getSpecialPromotion());
        }
        if (hasExamSprint) {
            tvSpecialPromotion.setText(writtenExaminationModel.getExamSprint().getName());
            modelData.add(writtenExaminationModel.getExamSprint());
        }

        // Replaces all list items with the sections found in this load.
        adapter.setNewData(modelData);

    }

    // highlights the first tab that has content
    private void updateTabSelection() {
        // If none of the four sections is present, no tab is touched and the previous highlight
        // stays.
        if (hasBasicsLearn || hasExamPaper || hasSpecialPromotion) {
            if (hasBasicsLearn) {
                setTabHighlight(true, false, false, false);
            } else if (hasExamPaper) {
                setTabHighlight(false, true, false, false);
            } else if (hasSpecialPromotion) {
                setTabHighlight(false, false, true, false);
            }
        } else if (hasExamSprint) {
            setTabHighlight(false, false, false, true);
        }
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public FragmentActivity getActivity() {
        // The activity itself is returned as the FragmentActivity for the view contract.
        return this;
    }


    private void setTabHighlight(boolean isFirstHover, boolean isSecondHover, boolean isThirdHover, boolean isFourthHover) {

        // INVISIBLE rather than GONE keeps each indicator's space, so tab sizes do not shift when
        // the highlight moves.
        imgLocationOne.setVisibility(isFirstHover ? View.VISIBLE : View.INVISIBLE);
        imgLocationTwo.setVisibility(isSecondHover ? View.VISIBLE : View.INVISIBLE);
        imgLocationThree.setVisibility(isThirdHover ? View.VISIBLE : View.INVISIBLE);
        imgLocationFour.setVisibility(isFourthHover ? View.VISIBLE : View.INVISIBLE);

        tvBaseStudy.setTypeface(isFirstHover ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tvExamPaper.setTypeface(isSecondHover ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tvSprintCourse.setTypeface(isThirdHover ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tvSpecialPromotion.setTypeface(isFourthHover ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        // The selected tab gets the title color and the others the dark gray; both colors are
        // looked up on each call.
        int highlightColor = getResources().getColor(R.color.title_text_color);
        int normalColor = getResources().getColor(R.color.common_text_dark_gray_color);
        tvBaseStudy.setTextColor(isFirstHover ? highlightColor : normalColor);
        tvExamPaper.setTextColor(isSecondHover ? highlightColor : normalColor);
        tvSprintCourse.setTextColor(isThirdHover ? highlightColor : normalColor);
        tvSpecialPromotion.setTextColor(isFourthHover ? highlightColor : normalColor);
    }
}
