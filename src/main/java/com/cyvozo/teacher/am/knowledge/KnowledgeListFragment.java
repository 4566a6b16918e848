/*
 * Hosts a filter bar and a selectable knowledge-point list, passing user actions to
 * KnowledgeSelectPresenter and drawing back what the presenter reports through the KnowledgeView
 * and filter callbacks. initData reads the fragment arguments, attaches the filter child fragment
 * and starts the presenter. The views come from the bind calls, and initView then builds the
 * adapter and the empty view. initListener uses both, so it depends on initView having run first.
 * A manually typed point always carries id -1, both from the search callback and from the input
 * screen result.
 */
package com.cyvozo.teacher.am.knowledge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.loading.ActionLoading;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.SelectKnowledgeAdapter;
import com.cyvozo.teacher.am.homepage.InputKnowledgePointActivity;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelThree;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo;
import com.cyvozo.teacher.am.knowledge.utils.KnowledgeSelectCallback;
import com.cyvozo.teacher.am.knowledge.utils.KnowledgeUtils;
import com.cyvozo.teacher.am.knowledge.presenter.KnowledgeSelectPresenter;
import com.cyvozo.teacher.am.knowledge.view.KnowledgeView;
import com.cyvozo.teacher.am.knowledge.model.SearchKnowledgeModel;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.label_filter.core.FilterLabel;
import com.cyvozo.teacher.am.widget.label_filter.prepare_regular.PrepareLessonRegularFilterCallback;
import com.cyvozo.teacher.am.widget.label_filter.prepare_regular.PrepareLessonRegularFilterFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 知识列表框架，包含筛选和知识列表
 */
public class KnowledgeListFragment extends BaseMvpLceFragment<View, ArrayList<MultiItemEntity>, KnowledgeView, KnowledgeSelectPresenter>
        implements KnowledgeView, PrepareLessonRegularFilterCallback, KnowledgeSelectCallback {
    /**
     * 输入知识点的request code
     */
    private static final int REQUEST_INPUT_KNOWLEDGE = 101;
    /**
     * Bound by KnowledgeListFragment_ViewBinding; errorView's id comes from another library's
     * resource class, while manualEnterView is not bound here and is found inside the adapter's
     * empty view in initView.
     */
    @BindView(R.id.rvKnowledge)
    RecyclerView rvKnowledge;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(com.cyvozo.lib.thirdparty.R.id.errorView)
    View errorView;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvKnowledge)
    TextView tvKnowledge;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * 知识点列表数据源
     */
    private SelectKnowledgeAdapter knowledgeAdapter;
    /**
     * 筛选栏Fragment
     */
    private PrepareLessonRegularFilterFragment filterFragment;
    /**
     * 输入课程内容入口view
     */
    private RadiusTextView manualEnterView;
    /**
     * 当前是否对用户可见
     */
    private boolean isUserVisible;
    /**
     * 课节id
     */
    private long lessonId;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_knowledge_list;
    }

    @Override
    public void onShow() {
        // Logs an analytics event each time the fragment is shown.
        EventStatisticUtils.onEvent(appContext, "备课页-补充内容-筛选-打开");
    }

    /**
     * 请求列表数据响应
     *
     * @param data 知识点列表
     */
    public void onListLoaded(Object data) {
        setData((ArrayList<MultiItemEntity>) data);
    }

    /**
     * 显示已选择的知识点
     *
     * @param knowledgePoint 知识点
     */
    @Override
    public void showKnowledgePoint(CourseSystemLevelTwo knowledgePoint) {
        // A non-null point marks its id as selected in the list, shows its bold name and enables
        // the commit button's colour; id -1 switches the tip to the manual-input text. With null,
        // only the labels and button colour reset, while the adapter's selection and the filter
        // fragment are left unchanged.
        if (knowledgePoint != null) {
            knowledgeAdapter.setSelectedId(knowledgePoint.getKnowledgePointId());
            knowledgeAdapter.notifyDataSetChanged();
            tvKnowledge.setVisibility(View.VISIBLE);
            tvKnowledge.setText(knowledgePoint.getKnowledgePointName());
            tvKnowledge.setTypeface(Typeface.DEFAULT_BOLD);
            tvTip.setText(knowledgePoint.getKnowledgePointId() == -1 ? "当前已使用手动输入的课程内容" : "已选课程内容");
            tvTip.setTextSize(10);
            tvCommit.setBackgroundColor(ContextCompat.getColor(appContext, R.color.common_color));
            filterFragment.setSelectKnowledgePoint(knowledgePoint);
        } else {
            tvKnowledge.setVisibility(View.GONE);
            tvTip.setText("未选中课程内容");
            tvTip.setTextSize(12);
            tvCommit.setBackgroundColor(ContextCompat.getColor(appContext, R.color.color_D6D7DA));
        }
        // The presenter is told in both branches, including null, so getSelectedLevelTwo and the
        // commit check stay in step with what is drawn.
        getPresenter().setSelectedLevelTwo(knowledgePoint);
    }

    /**
     * 显示提示信息
     *
     * @param path 要提示的文字
     */
    @Override
    public void showSearchPath(String path) {
        showToast(path);
    }

    /**
     * 初始化数据，自身调用
     */
    @Override
    public void initData() {
        // Without arguments nothing is set up, so neither filterFragment nor the presenter's
        // filter gets created.
        if (getArguments() == null) {
            return;
        }
        String subject = getArguments().getString("subject");
        String grade = getArguments().getString("grade");
        lessonId = getArguments().getLong("lessonId", 0);
        ArrayList<?> selectPoints = (ArrayList<?>) getArguments().getSerializable("selectKnowledgePoints");
        // Only the first element of the passed selection is used as the history point, and an
        // empty or missing list gives null.
        CourseSystemLevelTwo historyKnowledge = selectPoints != null && selectPoints.size() > 0 ? (CourseSystemLevelTwo) selectPoints.get(0) : null;
        String lesStartTime = getArguments().getString("lesStartTimeStr");
        int stuId = getArguments().getInt("stuId");
        filterFragment = PrepareLessonRegularFilterFragment.newInstance(stuId, grade, subject, 1);
        filterFragment.setCallback(this);
        // The filter bar is placed in the fl_book_filter container and calls back into this
        // fragment through setCallback.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_book_filter, filterFragment).commit();
        // The host activity is cast to both FragmentActivity and ActionLoading, so it must be
        // both.
        presenter.initFilter((FragmentActivity) hostActivity, (ActionLoading) hostActivity, filterFragment, lessonId, historyKnowledge, grade, lesStartTime, stuId, subject);
    }

    @Override
    public void initListener() {
        tvCommit.setOnClickListener(this);
        manualEnterView.setOnClickListener(this);
        // Clicks on rows that are not CourseSystemLevelThree, such as group headers, are ignored,
        // as are clicks on the already selected id, so the presenter is not asked to apply the
        // same point twice.
        knowledgeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!(knowledgeAdapter.getItem(position) instanceof CourseSystemLevelThree)) {
                return;
            }
            CourseSystemLevelThree selectKnowledge = (CourseSystemLevelThree) knowledgeAdapter.getItem(position);
            if (selectKnowledge == null) {
                return;
            }
            if (selectKnowledge.getKnowledgePointId() == knowledgeAdapter.getSelectedId()) {
                return;
            }
            // The current school-term label's ila and child flags are copied onto the point as 1
            // or 0 before it is applied; with no term label the point keeps its own flags.
            FilterLabel term = filterFragment.filterResult().get(FilterLabel.FilterLabelType.TYPE_SCHOOL_TERM);
            if (term != null) {
                selectKnowledge.setIlaFlag(term.isIla() ? 1 : 0);
                selectKnowledge.setChildFlag(term.isChildFlag() ? 1 : 0);
            }
            presenter.applyKnowledgePoint(selectKnowledge);
        });
    }

    @Override
    public void initView() {
        rvKnowledge.setLayoutManager(new LinearLayoutManager(appContext, RecyclerView.VERTICAL, false));
        knowledgeAdapter = new SelectKnowledgeAdapter(new ArrayList<>());
        rvKnowledge.setAdapter(knowledgeAdapter);
        // Change animations are turned off so rows refreshed by notifyDataSetChanged after a
        // selection redraw without the change cross-fade.
        if (rvKnowledge.getItemAnimator() != null) {
            ((SimpleItemAnimator) rvKnowledge.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // The empty view holds the manual-entry button, which is why manualEnterView is looked up
        // here rather than bound.
        View emptyView = View.inflate(appContext, R.layout.layout_search_knowledge_list_empty_view, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tvEmpty);
        tvEmpty.setText("暂无内容");
        manualEnterView = emptyView.findViewById(R.id.rtvEmptyManuallyEnter);
        knowledgeAdapter.setEmptyView(emptyView);
    }

    /**
     * 展示异常
     *
     * @param e        异常对象
     * @param pullToRefresh 为true时提示网络异常
     */
    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        // pullToRefresh picks the network-error string, otherwise a textbook-version failure
        // message is shown.
        showToast(pullToRefresh ? getString(R.string.net_exception) : "获取教材版本失败");
    }

    public boolean getLifecycleDelegate() {
        // Reports whether the filter fragment is currently showing.
        return filterFragment.isShowing();
    }


    /**
     * 获取课程内容知识点
     *
     * @return 知识点
     */
    public CourseSystemLevelTwo isFastClick() {
        // Returns the presenter's last level-two point, which may differ from the currently
        // selected one.
        return presenter.getLastLevelTwo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to REQUEST_INPUT_KNOWLEDGE with at least one point is handled;
        // its first name is wrapped in a KnowledgeInfo with id -1 and goes through the same
        // manual-entry path as onSearchKnowledgeReturned.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_INPUT_KNOWLEDGE) {
            ArrayList<?> selectPoints = (ArrayList<?>) data.getSerializableExtra("inputKnowledgePoints");
            if (selectPoints == null || selectPoints.size() == 0) {
                return;
            }
            SearchKnowledgeModel.KnowledgeInfo inputKnowledge = new SearchKnowledgeModel.KnowledgeInfo();
            inputKnowledge.setId(-1);
            inputKnowledge.setName(((CourseSystemLevelTwo) selectPoints.get(0)).getKnowledgePointName());
            presenter.selectSearchResult(lessonId, inputKnowledge, true);
            EventStatisticUtils.onEvent(appContext, "备课页-补充内容-手动输入完成");
        }
    }

    public boolean isKnowledgeReady() {
        return presenter.hasSelectedLevelTwo();
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.tvCommit:
                // Commit requires a selected point; otherwise a toast is shown and nothing is
                // refreshed.
                if (presenter.getSelectedLevelTwo() == null) {
                    showSearchPath("您还未选择课程内容");
                    return;
                }
                presenter.refreshKnowledge(true);
                break;
            case R.id.rtvEmptyManuallyEnter:
                // Opens the input screen with the presenter's filter state as extras, and the
                // request code routes its result back to onActivityResult.
                launchActivity(InputKnowledgePointActivity.class, TransitionType.FOR_RESULT.setExtras(presenter.getFilterState()).setRequestCode(REQUEST_INPUT_KNOWLEDGE));
                break;
            default:
                break;
        }
    }

    public boolean isIlaChecked() {
        return presenter.getSelectedLevelTwo() != null && presenter.getSelectedLevelTwo().isIla();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only a change from visible to hidden triggers refreshKnowledge(false); the flag is
        // updated afterwards so the next call compares against this one.
        if (isUserVisible && !isVisibleToUser) {
            presenter.refreshKnowledge(false);
        }
        isUserVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDismiss(boolean isSelectKnowledge) {
        // Logs the completion event only when the dismissal came with a selected point.
        if (isSelectKnowledge) {
            // 补充内容-筛选-完成
            EventStatisticUtils.onEvent(appContext, "prepareclass_supplement_select_done");
        }
    }

    @NonNull
    @Override
    public KnowledgeSelectPresenter createPresenter() {
        return new KnowledgeSelectPresenter();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.refreshKnowledge(pullToRefresh);
    }

    public void setData(ArrayList<MultiItemEntity> list) {
        // Replaces the adapter's whole list rather than appending to it.
        knowledgeAdapter.setNewData(list);
    }

    /**
     * 展开指定分组并滚动到指定位置
     *
     * @param groupPosition     选项的组索引
     * @param unselectedPoint   滚动到的位置
     */
    @Override
    public void onRangeChanged(int groupPosition, int unselectedPoint) {
        // Expands the group with both adapter flags false and records it as the expanded group.
        // scrollToPositionWithOffset with offset 0 then places the target row at the top edge
        // instead of merely bringing it into view.
        knowledgeAdapter.expand(groupPosition, false, false);
        knowledgeAdapter.setExpandedPosition(groupPosition);
        rvKnowledge.scrollToPosition(unselectedPoint);
        LinearLayoutManager manager = (LinearLayoutManager) rvKnowledge.getLayoutManager();
        if (manager != null) {
            manager.scrollToPositionWithOffset(unselectedPoint, 0);
        }
    }

    /**
     * 处理提交范围选择的结果
     *
     * @param filterResult 筛选结果
     */
    @Override
    public void onConfirmed(@NotNull LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel> filterResult) {
        // Sends the confirmed labels together with the filter fragment's subject, selected point
        // and last point to the presenter.
        getPresenter().submitFilter(filterResult, filterFragment.getStuSubject(), filterFragment.getSelectKnowledgePoint(), filterFragment.getLastKnowledgePoint());
    }

    /**
     * 处理选择搜索结果
     *
     * @param knowledge 知识点，可为空
     */
    @Override
    public void onSearchKnowledgeReturned(@Nullable SearchKnowledgeModel.KnowledgeInfo knowledge) {
        // Id -1 marks a manually typed point, and a null knowledge is passed on as not manual, for
        // example when no result was chosen.
        boolean isManuallyEntered = knowledge != null && knowledge.getId() == -1;
        presenter.selectSearchResult(lessonId, knowledge, isManuallyEntered);
        if (isManuallyEntered) {
            EventStatisticUtils.onEvent(appContext, "备课页-补充内容-手动输入完成");
        }
    }

    public void onSearchStateChanged(boolean searching) {

    }

    /**
     * 处理实际应该展示出来的数据
     *
     * @param knowledgeList 数据
     */
    @Override
    public void onKnowledgeListLoaded(@NotNull ArrayList<MultiItemEntity> knowledgeList) {
        // The list is made visible before the data is set, then scrolled so the selected point is
        // on screen.
        rvKnowledge.setVisibility(View.VISIBLE);
        setData(knowledgeList);
        KnowledgeUtils.scrollToSelectedKnowledge(knowledgeAdapter, rvKnowledge);
    }
}
