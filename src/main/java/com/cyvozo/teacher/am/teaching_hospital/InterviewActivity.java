/*
 * Shows the interview page: a list of up to three content sections (basic study, special
 * promotion, exam sprint) for the selected school phase, plus a tab strip that jumps to a section
 * and follows the list while the user drags it. initData sets the phase and asks the presenter to
 * load. The presenter hands the result to setData, which works out which sections exist, their
 * list positions and which tabs to show. Tab clicks smooth-scroll to a section's position, and the
 * scroll listener highlights a tab only when the scroll came from touch. Choosing a phase in the
 * picker reloads data for that phase id.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.model.InterviewPageParam;
import com.cyvozo.teacher.am.model.Phase;
import com.cyvozo.teacher.am.teaching_hospital.utils.PhaseUtils;
import com.cyvozo.teacher.am.teaching_hospital.adapter.InterviewBaseStudyHolder;
import com.cyvozo.teacher.am.teaching_hospital.adapter.InterviewSpecialPromotionHolder;
import com.cyvozo.teacher.am.teaching_hospital.adapter.InterviewSprintCourseHolder;
import com.cyvozo.teacher.am.teaching_hospital.view.InterviewView;
import com.cyvozo.teacher.am.teaching_hospital.model.InterviewExamSprintModel;
import com.cyvozo.teacher.am.teaching_hospital.model.InterviewModel;
import com.cyvozo.teacher.am.teaching_hospital.model.InterviewSpecialPromotionModel;
import com.cyvozo.teacher.am.teaching_hospital.presenter.InterviewPresenter;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class InterviewActivity extends BaseMvpLceActivity<RefreshLayout, InterviewModel, InterviewView, InterviewPresenter> implements InterviewView, BaseV, PhaseSwitcher.PhaseSwitcherCallBack {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.tvPhase)
    TextView tvPhase;
    @BindView(R.id.ll_interview__switch)
    LinearLayout llInterviewSwitch;
    @BindView(R.id.rl_base_study)
    RelativeLayout rlBase;
    @BindView(R.id.rl_sprint_course)
    RelativeLayout rlSprintCourse;
    @BindView(R.id.rl_special_promotion)
    RelativeLayout rlSpecial;
    @BindView(R.id.tv_base_study)
    TextView textViewBase;
    @BindView(R.id.tv_sprint_course)
    TextView textViewSprint;
    @BindView(R.id.tv_special_promotion)
    TextView textViewSpecial;
    @BindView(R.id.img_location_one)
    ImageView imgLocationOne;
    @BindView(R.id.img_location_two)
    ImageView imgLocationTwo;
    @BindView(R.id.img_location_three)
    ImageView imgLocationThree;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Phase options handed to the picker. Each is flagged by its third argument when its id equals
     * currentPhaseId at start-up.
     */
    private List<Phase> phases;
    /**
     * Id sent with every load request. It is set from PhaseUtils in initData and replaced by the
     * picker in onPhaseChecked.
     */
    private int currentPhaseId;
    private LinearLayoutManager layoutManager;
    private BaseAdapter adapter;
    private RecyclerView.SmoothScroller smoothScroller;
    /**
     * True once touch has moved the list, and cleared by tab clicks. Only while it is true does
     * onScrolled change the highlighted tab.
     */
    private boolean userScrolling;
    /**
     * 1 when the basic-study section exists, else 0. Sections are added in a fixed order, so this
     * equals the adapter position of the special-promotion section.
     */
    private int basicStudySlot;
    /**
     * 0 or 1 as well. basicStudySlot + specialPromotionSlot is the adapter position of the
     * exam-sprint section.
     */
    private int specialPromotionSlot;
    /**
     * Only used to count visible sections when deciding whether the tab strip shows.
     */
    private int examSprintFlag;
    /**
     * These three flags are set in setData. Each is true only when its section's list is non-null
     * and non-empty.
     */
    private boolean hasBasicStudy;
    private boolean hasSpecialPromotion;
    private boolean hasExamSprint;

    // Highlights the tab of the first section that has content.
    private void isFastClick() {
        // Exam sprint wins only when it is the sole section. When no section exists, no branch
        // runs and the tabs keep their previous highlight.
        if (!hasBasicStudy && !hasSpecialPromotion && hasExamSprint) {
            highlightTab(false, false, true);
        } else if (!hasBasicStudy && hasSpecialPromotion) {
            highlightTab(false, true, false);
        } else if (hasBasicStudy) {
            highlightTab(true, false, false);
        }
    }

    @Override
    public void initData() {
        currentPhaseId = PhaseUtils.getPhaseId();
        tvPhase.setText(PhaseUtils.phaseNameOf(currentPhaseId));
        phases = new ArrayList<>();
        phases.add(new Phase(1, "小学", 1 == currentPhaseId));
        phases.add(new Phase(2, "中学", 2 == currentPhaseId));
        // First load passes false. Pull-to-refresh and onRestart pass true.
        loadData(false);
        setPageName("面试");
    }

    @Override
    public void initListener() {
        tvPhase.setOnClickListener(this);
        contentView.setOnRefreshListener(() -> {
            // Load-more is switched off before the refresh reload.
            adapter.setEnableLoadMore(false);
            loadData(true);
        });
        rlBase.setOnClickListener(this);
        rlSprintCourse.setOnClickListener(this);
        rlSpecial.setOnClickListener(this);
        // Tabs follow the list only while the user drags it, not during tab-triggered scrolls.
        recyclerView.setOnTouchListener((v, event) -> {
            // Returning false lets the RecyclerView still handle the drag. The flag is never
            // cleared here, so scrolling that continues after the finger lifts still updates the
            // tabs.
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                userScrolling = true;
            }
            return false;
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (userScrolling) {
                    // Matches must be exact and run in section order. For example, with basic
                    // absent and special present, position 0 fails the first test but equals
                    // basicStudySlot (0), so the special tab lights.
                    int position = layoutManager.findFirstVisibleItemPosition();
                    if (hasBasicStudy && position == 0) {
                        highlightTab(true, false, false);
                    } else if (hasSpecialPromotion && position == basicStudySlot) {
                        highlightTab(false, true, false);
                    } else if (hasExamSprint && position == basicStudySlot + specialPromotionSlot) {
                        highlightTab(false, false, true);
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        setEnableGesture(false);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        textViewTitle.setText("面试");
        // SNAP_TO_START puts the target item at the top. After a tab scroll, that section is
        // therefore the first visible item, which the scroll listener relies on. The one scroller
        // is reused, with a new target set on each click.
        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        // The adapter chooses a holder by the class of each data item. That is why setData adds
        // the section model objects themselves.
        adapter = new BaseAdapter(this);
        adapter.addType(InterviewModel.BasicsLearnBean.class, InterviewBaseStudyHolder.class);
        adapter.addType(InterviewExamSprintModel.class, InterviewSpecialPromotionHolder.class);
        adapter.addType(InterviewSpecialPromotionModel.class, InterviewSprintCourseHolder.class);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new CollegeDecoration());
        // Shown by the adapter when setData supplies an empty list.
        CommonEmptyView emptyView = new CommonEmptyView(this);
        emptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter may be null here, so the disposables are cleared only if it was created.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads with the refresh flag whenever the activity comes back to the foreground.
        loadData(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_interview;
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.tvPhase:
                // The picker is anchored to tvPhase and reports back through onPhaseChecked and
                // onDismiss on this activity.
                new PhaseSwitcher(this, phases, this).show(tvPhase);
                break;
            case R.id.rl_base_study:
                highlightTab(true, false, false);
                // Cleared before scrolling, so the scroll listener does not re-highlight tabs as
                // the animation passes other sections.
                userScrolling = false;
                smoothScroller.setTargetPosition(0);
                layoutManager.startSmoothScroll(smoothScroller);
                EventStatisticUtils.onEventWithLabel(this, "面试-点击楼层切换", "基础必学");
                break;
            case R.id.rl_sprint_course:
                highlightTab(false, true, false);
                userScrolling = false;
                // This tab shows only when the special-promotion section exists. Its position is
                // basicStudySlot, so it is 0 or 1.
                smoothScroller.setTargetPosition(basicStudySlot);
                layoutManager.startSmoothScroll(smoothScroller);
                EventStatisticUtils.onEventWithLabel(this, "面试-点击楼层切换", "冲刺课程");
                break;
            case R.id.rl_special_promotion:
                highlightTab(false, false, true);
                userScrolling = false;
                // The exam-sprint position is the number of sections before it. For example, basic
                // absent and special present gives 0 + 1 = 1.
                smoothScroller.setTargetPosition(basicStudySlot + specialPromotionSlot);
                layoutManager.startSmoothScroll(smoothScroller);
                EventStatisticUtils.onEventWithLabel(this, "面试-点击楼层切换", "专项提升");
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public InterviewPresenter createPresenter() {
        return new InterviewPresenter();
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onPhaseChecked(@NotNull Phase phase) {
        // A null id keeps the previous phase and skips the reload. The label is updated
        // separately, only when the value is non-null.
        if (phase.getId() != null) {
            currentPhaseId = phase.getId();
            loadData(false);
        }
        if (phase.getValue() != null) {
            tvPhase.setText(phase.getValue());
        }
    }

    @Override
    public void showLoading(boolean loading) {
        super.showLoading(loading);
        contentView.setRefreshing(loading);
    }

    @Override
    public void loadData(boolean b) {
        // The parameter is built from currentPhaseId at call time, so that field must be set
        // before calling.
        presenter.loadInterview(b, new InterviewPageParam(currentPhaseId));
    }

    @Override
    public void showError(Throwable e, boolean b) {
        super.showError(e, b);
        contentView.setRefreshing(false);
    }

    @Override
    public void setData(InterviewModel interviewModel) {
        // A null model hides the strip and leaves the list and tabs unchanged.
        llInterviewSwitch.setVisibility(interviewModel == null ? View.GONE : View.VISIBLE);
        if (interviewModel == null) return;
        // A section object whose list is empty counts as absent, so it gets no tab and no list
        // item.
        hasBasicStudy = interviewModel.getBasicsLearn() != null && interviewModel.getBasicsLearn().getBasicsLearnList() != null && interviewModel.getBasicsLearn().getBasicsLearnList().size() > 0;
        hasSpecialPromotion = interviewModel.getSpecialPromotion() != null && interviewModel.getSpecialPromotion().getSpecialPromotionList() != null && interviewModel.getSpecialPromotion().getSpecialPromotionList().size() > 0;
        hasExamSprint = interviewModel.getExamSprint() != null && interviewModel.getExamSprint().getExamSprintPage() != null && interviewModel.getExamSprint().getExamSprintPage().getElements() != null && interviewModel.getExamSprint().getExamSprintPage().getElements().size() > 0;
        basicStudySlot = hasBasicStudy ? 1 : 0;
        specialPromotionSlot = hasSpecialPromotion ? 1 : 0;
        examSprintFlag = hasExamSprint ? 1 : 0;
        // The strip is visible only for two or three sections. For example, basic and exam present
        // gives 1 + 0 + 1 = 2, so it shows; a single section hides it.
        int temp = basicStudySlot + specialPromotionSlot + examSprintFlag;
        llInterviewSwitch.setVisibility(temp == 1 || temp == 0 ? View.GONE : View.VISIBLE);
        rlBase.setVisibility(hasBasicStudy ? View.VISIBLE : View.GONE);
        rlSprintCourse.setVisibility(hasSpecialPromotion ? View.VISIBLE : View.GONE);
        rlSpecial.setVisibility(hasExamSprint ? View.VISIBLE : View.GONE);
        // The highlight is reset to the first present section on every load, including refreshes.
        isFastClick();
        // Items are added in the fixed order basic, special, exam. The slot arithmetic used for
        // tab scrolling and scroll tracking depends on this order.
        List<HolderData> holderDataList = new ArrayList<>();
        if (hasBasicStudy) {
            textViewBase.setText(interviewModel.getBasicsLearn().getName());
            holderDataList.add(interviewModel.getBasicsLearn());
        }
        if (hasSpecialPromotion) {
            textViewSprint.setText(interviewModel.getSpecialPromotion().getName());
            holderDataList.add(interviewModel.getSpecialPromotion());
        }
        if (hasExamSprint) {
            textViewSpecial.setText(interviewModel.getExamSprint().getName());
            holderDataList.add(interviewModel.getExamSprint());
        }
        // Replaces the whole list. An empty list brings up the empty view.
        adapter.setNewData(holderDataList);
    }

    /**
     * Every tab whose flag is true gets the indicator, bold text and the highlight colour; callers
     * pass one true flag. INVISIBLE rather than GONE keeps the indicators' space, so the tabs do
     * not shift.
     */
    private void highlightTab(boolean normalCourseVisibility, boolean sprintCourseVisibility, boolean specialAdjustVisibility) {
        imgLocationOne.setVisibility(normalCourseVisibility ? View.VISIBLE : View.INVISIBLE);
        imgLocationTwo.setVisibility(sprintCourseVisibility ? View.VISIBLE : View.INVISIBLE);
        imgLocationThree.setVisibility(specialAdjustVisibility ? View.VISIBLE : View.INVISIBLE);
        textViewBase.setTypeface(normalCourseVisibility ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        textViewSprint.setTypeface(sprintCourseVisibility ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        textViewSpecial.setTypeface(specialAdjustVisibility ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        int colorHighLight = getResources().getColor(R.color.title_text_color);
        int colorNormal = getResources().getColor(R.color.common_text_dark_gray_color);
        textViewBase.setTextColor(normalCourseVisibility ? colorHighLight : colorNormal);
        textViewSprint.setTextColor(sprintCourseVisibility ? colorHighLight : colorNormal);
        textViewSpecial.setTextColor(specialAdjustVisibility ? colorHighLight : colorNormal);
    }

    @Nullable
    @Override
    public FragmentActivity getActivity() {
        // Lets the view interface expose this activity as its FragmentActivity.
        return this;
    }
}
