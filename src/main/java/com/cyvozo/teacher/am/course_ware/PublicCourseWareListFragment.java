/*
 * Shows a paged list of public courseware with a horizontal semester strip above it and a popup
 * filter for lesson type, grade, subject and version. The presenter does the loading and calls
 * back into the view methods here, such as setData, appendCourseWares and the show…Filter methods.
 * Cached filter options are read from shared preferences as JSON and handed to the presenter.
 * Opening the popup takes a snapshot of the current selection. Dismissing it without pressing
 * confirm restores that snapshot, while confirming after a change asks the presenter to apply the
 * filters. initListener attaches to adapters that initView creates, so initView has to run first.
 */
package com.cyvozo.teacher.am.course_ware;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liulishuo.filedownloader.FileDownloader;
import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.presenter.PublicCourseWarePresenter;
import com.cyvozo.teacher.am.course_ware.adapter.CourseWareFilterAdapter;
import com.cyvozo.teacher.am.course_ware.adapter.CourseWareFilterItemDecoration;
import com.cyvozo.teacher.am.course_ware.adapter.CourseWareListAdapter;
import com.cyvozo.teacher.am.course_ware.adapter.SmallestFilterAdapter;
import com.cyvozo.teacher.am.course_ware.view.PublicCourseWareView;
import com.cyvozo.teacher.am.course_ware.model.CommonCourseWareSearchModel;
import com.cyvozo.teacher.am.course_ware.model.CourseWareFiltersModel;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean;
import com.cyvozo.teacher.am.course_ware.model.PublicCourseWareModel;
import com.cyvozo.teacher.am.util.CourseNavigator;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.am.util.EventTracker;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import com.google.gson.Gson;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 课件库
 */
public class PublicCourseWareListFragment extends BaseMvpLceFragment<RefreshLayout, CommonCourseWareSearchModel, PublicCourseWareView, PublicCourseWarePresenter> implements PublicCourseWareView {

    @BindView(R.id.rlMyCourseWare)
    RelativeLayout rlMyCourseWare;
    @BindView(R.id.tvMyCourseWareNum)
    TextView tvMyCourseWareNum;
    @BindView(R.id.tvFilter)
    TextView tvFilter;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.rvSmallestFilter)
    RecyclerView rvSmallestFilter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * contentView and errorView are resolved through the library module's R class, not this app's
     * R.
     */
    @BindView(com.cyvozo.lib.thirdparty.R.id.contentView)
    RefreshLayout contentView;
    @BindView(R.id.loadingActionView)
    View loadingActionView;
    @BindView(R.id.rlFilter)
    RelativeLayout rlFilter;
    @BindView(com.cyvozo.lib.thirdparty.R.id.errorView)
    TextView errorView;

    /**
     * Built once in initFilterPopup and reused every time the filter opens; onDestroy dismisses it
     * if it is still showing.
     */
    private PopupWindow filterPopup;
    /**
     * Each adapter shows one filter group in the popup; selection lives in each bean's selected
     * flag, and selectFilterItem keeps at most one selected per group.
     */
    private CourseWareFilterAdapter subjectAdapter, gradeAdapter, versionAdapter, lessonTypeAdapter;
    private TextView filterHintView;
    /**
     * Hidden together with filterHintView by updateFilterVisibility when the test lesson type is
     * active; saveFilterSelection reads this visibility to decide whether versions are saved.
     */
    private RecyclerView versionRecyclerView;
    private CourseWareListAdapter courseWareAdapter;//展示的课件列表
    private SmallestFilterAdapter smallestFilterAdapter;

    /**
     * Set by setData and compared with the adapter's item count to decide when paging stops.
     */
    private int totalCount;//所有搜索课件列表总数
    private View filterLoadingView;
    /**
     * Set by every filter click and cleared only when a confirmed dismiss applies the filters, so
     * it stays true after a cancelled dismiss and a later confirm still applies.
     */
    private boolean filterChanged;//过滤器值是否发生改变
    /**
     * Set by the confirm button just before dismissing, so the dismiss listener can tell confirm
     * from cancel; it is reset at the end of every dismiss.
     */
    private boolean filterCommitted;
    // 上次过滤器的选择结果; [lessonTypeIndex, gradeIndex, subjectIndex, versionIndex, versionAdapterList]
    private Object[] savedFilterState;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_public_course_ware_list;
    }

    @Override
    public void initData() {
        // The presenter's initial load runs first, then loadFilters passes it the cached filter
        // set.
        presenter.loadInitialData();
        loadFilters();
    }

    @Override
    public void initListener() {
        errorView.setOnClickListener(this);
        // A null listener still makes the overlay clickable, so while it is visible it absorbs
        // taps aimed at the views beneath it.
        loadingActionView.setOnClickListener(null);
        // loadData disables the refresh layout; setData, onRefreshFinished or showError turn it
        // back on.
        contentView.setOnRefreshListener(() -> loadData(true));
        // The list holds PublicCourseWareModel items, which are converted to CourseWareModel
        // before opening; a null item is ignored.
        courseWareAdapter.setOnItemClickListener((adapter, view, position) -> {
            PublicCourseWareModel courseWare = courseWareAdapter.getItem(position);
            if (courseWare != null)
                openCourseWare(CourseWareModel.convert(courseWare));
        });

        // Loads the next page without a pull refresh; the results come back through
        // appendCourseWares.
        courseWareAdapter.setOnLoadMoreListener(() -> presenter.loadCourseWares(true, false), recyclerView);
        smallestFilterAdapter.setOnItemClickListener((adapter, view, position) -> {
            // selectFilterItem returns null for the semester that is already selected, so tapping
            // it again neither reloads nor logs an event.
            FilterLabelValueBean item = selectFilterItem(position, smallestFilterAdapter);
            if (item != null) {
                presenter.selectSemester(item);
                EventTracker.onEvent(context, "课件库-切换学期");
            }
        });
        tvFilter.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        rlMyCourseWare.setOnClickListener(this);
    }

    @Override
    public void initView() {
        courseWareAdapter = new CourseWareListAdapter(R.layout.item_course_ware_list);
        CommonEmptyView emptyView = new CommonEmptyView(context);
        emptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        emptyView.setEmptyViewContent(R.string.empty_database);
        courseWareAdapter.setEmptyView(emptyView);
        // 屏蔽条目状态切换的默认动画
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(courseWareAdapter);

        smallestFilterAdapter = new SmallestFilterAdapter(R.layout.item_course_ware_smallest_filter, context);
        rvSmallestFilter.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rvSmallestFilter.setAdapter(smallestFilterAdapter);
        rvSmallestFilter.addItemDecoration(new RecyclerView.ItemDecoration() {
            // item 左右分隔距离
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 16dp before the first chip, 16dp after the last and 6dp after the others;
                // with three chips that gives 16|a|6|b|6|c|16, and a single chip gets 16dp on both
                // sides.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = ScreenUtils2.dpToPx(getActivity(), 16.0F);
                }
                if (parent.getChildAdapterPosition(view) == smallestFilterAdapter.getData().size() - 1) {
                    outRect.right = ScreenUtils2.dpToPx(getActivity(), 16.0F);
                } else {
                    outRect.right = ScreenUtils2.dpToPx(getActivity(), 6.0F);
                }
            }
        });
        // Must run in initView because it creates the four filter adapters and filterLoadingView
        // that later callbacks use.
        initFilterPopup();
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
    public void showFilterLoading() {
        // filterLoadingView sits inside the popup layout, so it only shows while the popup is
        // open.
        filterLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFilterLoading() {
        filterLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshFinished() {
        super.onRefreshFinished();
        // Turns pull-to-refresh back on after loadData disabled it.
        contentView.setRefreshing(false);
        contentView.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        // The dismiss listener returns early when tvFilter is already null, so dismissing here
        // does not touch views that are no longer bound.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
        presenter.release(context.getApplicationContext());
        // Pauses every FileDownloader task in the process, not only the ones this screen started.
        FileDownloader.getImpl().pauseAll();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the count is current when the user returns from
        // MyCourseWareActivity.
        presenter.refreshMyCourseWareCount();
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case com.cyvozo.lib.thirdparty.R.id.errorView:
                loadFilters();
                return;
            case R.id.tvFilter:
                // 保存当前过滤器选择状态
                saveFilterSelection();
                EventTracker.onEvent(context, "课件库-筛选-打开");
                filterPopup.showAsDropDown(rlFilter, 0, 0);
                tvFilter.setTextColor(ContextCompat.getColor(context, R.color.common_color));
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_course_filter_arrow_up);
                // setCompoundDrawables uses the drawable's bounds as they are, so without
                // setBounds the arrow would have zero size and not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvFilter.setCompoundDrawables(null, null, drawable, null);
                return;
            case R.id.ivSearch:
                CourseNavigator.openSearch(this, presenter.getChannel(), null);
                return;
            case R.id.rlMyCourseWare:
                navigateTo(MyCourseWareActivity.class);
                return;
        }
    }

    @Override
    public void setFilterTitle(String title) {
        tvFilter.setText(title);
    }

    @NonNull
    @Override
    public PublicCourseWarePresenter createPresenter() {
        return new PublicCourseWarePresenter();
    }

//*** 视图显示相关方法***

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // Clears every loading indicator, including the overlay, the refresh spinner and the
        // load-more footer, and re-enables pulling so the user can retry.
        hideLoading();
        contentView.setRefreshing(false);
        courseWareAdapter.loadMoreComplete();
        contentView.setEnabled(true);
    }

    @Override
    public void updateFilterVisibility(boolean isTest) {
        // Both views are hidden for test lessons and shown for formal ones.
        filterHintView.setVisibility(isTest ? View.GONE : View.VISIBLE);
        versionRecyclerView.setVisibility(isTest ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Blocks a second pull while this request is in flight.
        contentView.setEnabled(false);
        presenter.loadCourseWares(false, pullToRefresh);
    }

    @Override
    //用新获取的课件列表替换当前显示的课件
    public void setData(CommonCourseWareSearchModel courseWareModel) {
        // A null model clears the list and resets totalCount to 0.
        courseWareAdapter.setNewData(courseWareModel != null ? courseWareModel.getData() : null);
        if (courseWareModel != null) {
            totalCount = courseWareModel.getTotal();
            // For example, with a total of 45 and 30 loaded, paging stays on; with a total of 20
            // and 20 loaded, it turns off.
            if (courseWareAdapter.getData().size() >= totalCount)
                courseWareAdapter.setEnableLoadMore(false);
            else
                courseWareAdapter.setEnableLoadMore(true);
        } else {
            totalCount = 0;
        }
        // A page of fewer than 30 items is treated as the last page; for example, 12 items ends
        // paging even if the total is larger.
        if (courseWareModel == null || courseWareModel.getData() == null || courseWareModel.getData().size() < 30) {
            courseWareAdapter.loadMoreEnd();
        }
        contentView.setEnabled(true);
    }

    @Override
    public void appendCourseWares(List<PublicCourseWareModel> courseWareList) {
        // Ends the current load-more state before new rows are added.
        courseWareAdapter.loadMoreComplete();
        if (courseWareList != null && courseWareList.size() > 0) {
            courseWareAdapter.addData(courseWareList);
        }
        // Paging stops on an empty or null page, or once all items are loaded; for example, with a
        // total of 45, appending 15 to 30 reaches 45 and ends it.
        if (courseWareList == null || courseWareList.size() == 0 || courseWareAdapter.getData().size() >= totalCount)
            courseWareAdapter.loadMoreEnd();
    }

    @Override
    public void showSubjectFilter(List<FilterLabelValueBean> newSubjects) {
        subjectAdapter.setNewData(newSubjects);
    }

    @Override
    public void showGradeFilter(List<FilterLabelValueBean> newGrades) {
        gradeAdapter.setNewData(newGrades);
    }

    @Override
    public void showVersionFilter(List<FilterLabelValueBean> newVersions) {
        versionAdapter.setNewData(newVersions);
        // A null version list also clears the semester strip and the courseware list, hides the
        // strip and finishes the refresh.
        if (newVersions == null) {
            smallestFilterAdapter.setNewData(null);
            courseWareAdapter.setNewData(null);
            rvSmallestFilter.setVisibility(View.GONE);
            onRefreshFinished();
        }
    }

    @Override
    public void setLessonTypeSelected(boolean isTest) {
        if (lessonTypeAdapter != null) {
            // Depends on the order built in initFilterPopup: index 0 is the formal lesson and
            // index 1 is the test lesson.
            lessonTypeAdapter.getData().get(0).setSelected(!isTest);
            lessonTypeAdapter.getData().get(1).setSelected(isTest);
            lessonTypeAdapter.notifyDataSetChanged();
        }
    }

//***课件展示相关方法***

    /**
     * 展示学期筛选列表并滚动到选中的位置
     */
    @Override
    public void showSmallestFilter(List<FilterLabelValueBean> list, int selectedPosition) {
        // A null or empty list hides the strip instead of showing an empty row.
        if (list != null && list.size() > 0) {
            rvSmallestFilter.setVisibility(View.VISIBLE);
            smallestFilterAdapter.setNewData(list);
            rvSmallestFilter.scrollToPosition(selectedPosition);
        } else {
            rvSmallestFilter.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMyCourseWareCount(int count) {
        // MessageFormat groups digits by locale, so 1234 shows as "1,234个" in locales that use
        // commas.
        tvMyCourseWareNum.setText(MessageFormat.format("{0}个",  count));
    }

    private void openCourseWare(CourseWareModel courseWare) {
        if (courseWare == null)
            return;
        // ZMG files are rejected with a toast before any event is logged or navigation happens.
        int fileType = CourseWareModel.getFileType(courseWare.getCoursewareType(), courseWare.getName());
        if (fileType == CourseWareModel.ZMG) {
            showToast("暂不支持zmg课件预览");
            return;
        }
        // On test accounts the converted model is marked as test courseware before the viewer
        // opens.
        if (presenter.isTestAccount()) {
            courseWare.setTestCourseWare(true);
        }
        EventTracker.onEvent(context, "1_jxzl_kjk_djkj");
        EventTracker.onEventWithLabel(context, "少儿-功能-查看课件", (String) null);
        AppNavigator.openCourseWareWatch(this, courseWare, WatchCourseWareActivity.WatchMode.SAVE_OR_REMOVE, WatchCourseWareActivity.CourseWareStatus.NOT_COLLECTION, null);
    }

//*** 过滤器弹窗相关方法 ***

    /**
     * 加载过滤器
     */
    private void loadFilters() {
        CourseWareFiltersModel filters = null;
        // The filters are cached as JSON under "course_ware_filters"; when nothing is stored, the
        // presenter receives null.
        String filtersJson = SpHelper.getString(context, "course_ware_filters");
        if (!TextUtils.isEmpty(filtersJson)) {
            filters = new Gson().fromJson(filtersJson, CourseWareFiltersModel.class);
        }
        presenter.setFilters(filters);
    }

    /**
     * 初始化过滤器弹窗
     */
    private void initFilterPopup() {
        View contentView = View.inflate(context, R.layout.layout_ppw_course_ware_filter, null);
        filterPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPopup.setOutsideTouchable(true);
        filterPopup.setFocusable(true);
        // 点击外部可以隐藏PopUpWindow
        filterPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        filterHintView = contentView.findViewById(R.id.tvSubjectHint);

        RecyclerView lessonTypeRecyclerView = contentView.findViewById(R.id.rvLessonType);
        RecyclerView gradeRecyclerView = contentView.findViewById(R.id.rvGrade);
        RecyclerView subjectRecyclerView = contentView.findViewById(R.id.rvSubject);
        versionRecyclerView = contentView.findViewById(R.id.rvVersion);

        lessonTypeRecyclerView.setNestedScrollingEnabled(false);
        // Each filter group uses a three-column grid with 12dp spacing.
        lessonTypeRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        lessonTypeRecyclerView.addItemDecoration(new CourseWareFilterItemDecoration(ScreenUtils2.dpToPx(context, 12.0F)));
        lessonTypeAdapter = new CourseWareFilterAdapter(R.layout.item_textbook_edition_ppw, null);
        lessonTypeRecyclerView.setAdapter(lessonTypeAdapter);
        // The lesson-type options are built locally rather than loaded: formal (id 1) is selected
        // by default and test (id 2) comes second.
        List<FilterLabelValueBean> lessonTypes = new ArrayList<>();
        FilterLabelValueBean formalLesson = new FilterLabelValueBean();
        formalLesson.setSelected(true);
        formalLesson.setName("正式课");
        formalLesson.setId(1);

        FilterLabelValueBean testLesson = new FilterLabelValueBean();
        testLesson.setSelected(false);
        testLesson.setName("测评课");
        testLesson.setId(2);

        lessonTypes.add(formalLesson);
        lessonTypes.add(testLesson);
        lessonTypeAdapter.setNewData(lessonTypes);

        gradeRecyclerView.setNestedScrollingEnabled(false);
        gradeRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        gradeRecyclerView.addItemDecoration(new CourseWareFilterItemDecoration(ScreenUtils2.dpToPx(context, 12.0F)));
        gradeAdapter = new CourseWareFilterAdapter(R.layout.item_textbook_edition_ppw, null);
        gradeRecyclerView.setAdapter(gradeAdapter);

        subjectRecyclerView.setNestedScrollingEnabled(false);
        subjectRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        subjectRecyclerView.addItemDecoration(new CourseWareFilterItemDecoration(ScreenUtils2.dpToPx(context, 12.0F)));
        subjectAdapter = new CourseWareFilterAdapter(R.layout.item_textbook_edition_ppw, null);
        subjectRecyclerView.setAdapter(subjectAdapter);
        lessonTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            FilterLabelValueBean lastSelectedFilterItem = selectFilterItem(position, lessonTypeAdapter);
            if (lastSelectedFilterItem != null) {
                filterChanged = true;
                // The test lesson type is recognised by its display name, not by its id.
                boolean isTest = lastSelectedFilterItem.getName().equals("测评课");
                // 选择正式课或测评课
                presenter.selectLessonType(isTest, true);
            }
        });
        gradeAdapter.setOnItemClickListener((adapter, view, position) -> {
            FilterLabelValueBean lastSelectedFilterItem = selectFilterItem(position, gradeAdapter);
            if (lastSelectedFilterItem != null) {
                filterChanged = true;
                presenter.selectGrade(lastSelectedFilterItem);
            }
        });
        subjectAdapter.setOnItemClickListener((adapter, view, position) -> {
            FilterLabelValueBean selectedItem = selectFilterItem(position, subjectAdapter);
            if (selectedItem != null) {
                filterChanged = true;
                presenter.selectSubject(selectedItem);
            }
        });

        versionRecyclerView.setNestedScrollingEnabled(false);
        versionRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        versionRecyclerView.addItemDecoration(new CourseWareFilterItemDecoration(ScreenUtils2.dpToPx(context, 12.0F)));
        versionAdapter = new CourseWareFilterAdapter(R.layout.item_textbook_edition_ppw, null);
        versionRecyclerView.setAdapter(versionAdapter);
        filterLoadingView = contentView.findViewById(R.id.filterLoading);

        // Tapping the mask dismisses without confirming, so the previous selection is restored.
        contentView.findViewById(R.id.vMask).setOnClickListener(v -> filterPopup.dismiss());
        versionAdapter.setOnItemClickListener((adapter, view, position) -> {
            FilterLabelValueBean selectedItem = selectFilterItem(position, versionAdapter);
            if (selectedItem != null) {
                presenter.selectVersion(selectedItem);
                filterChanged = true;
            }
        });

        // The flag has to be set before dismiss(), because the dismiss listener reads it.
        contentView.findViewById(R.id.tvCommit).setOnClickListener(v -> {
            filterCommitted = true;
            filterPopup.dismiss();
        });

        filterPopup.setOnDismissListener(() -> {
            if (tvFilter == null)
                return;
            tvFilter.setEnabled(false);
            tvFilter.setTextColor(ContextCompat.getColor(context, R.color.common_text_color));
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_course_filter_arrow_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFilter.setCompoundDrawables(null, null, drawable, null);
            // On confirm, the presenter reloads only if some group changed; on cancel, the
            // snapshot is put back.
            if (filterCommitted) {
                // 过滤器发生了选择变化，需要重新加载课件列表
                if (filterChanged) {
                    filterChanged = false;
                    presenter.applyFilters();
                }
                EventTracker.onEvent(context, "课件库-筛选-完成");
            } else {
                // 未点击完成，恢复打开筛选框时的选择
                restoreFilterSelection();
            }
            // Resetting here means the next opening starts unconfirmed.
            filterCommitted = false;
            tvFilter.setEnabled(true);
        });
    }

    /**
     * 保存打开筛选框时的选择状态
     */
    private void saveFilterSelection() {
        if (savedFilterState == null) {
            savedFilterState = new Object[5];
        }
        // 模式
        for (int i = 0; i < lessonTypeAdapter.getData().size(); i++) {
            FilterLabelValueBean item = lessonTypeAdapter.getData().get(i);
            if (item.isSelected()) {
                savedFilterState[0] = i;
                break;
            }
        }
        // 年级
        for (int i = 0; i < gradeAdapter.getData().size(); i++) {
            FilterLabelValueBean item = gradeAdapter.getData().get(i);
            if (item.isSelected()) {
                savedFilterState[1] = i;
                break;
            }
        }
        // 科目
        for (int i = 0; i < subjectAdapter.getData().size(); i++) {
            FilterLabelValueBean item = subjectAdapter.getData().get(i);
            if (item.isSelected()) {
                savedFilterState[2] = i;
                break;
            }
        }
        // 版本
        if (versionRecyclerView != null && versionRecyclerView.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < versionAdapter.getData().size(); i++) {
                FilterLabelValueBean item = versionAdapter.getData().get(i);
                if (item.isSelected()) {
                    savedFilterState[3] = i;
                    break;
                }
            }
            // The list is copied so later setNewData calls on versionAdapter do not change the
            // saved list; the beans themselves are shared, and restore resets their flags from the
            // index.
            List<FilterLabelValueBean> versions = new ArrayList<>(versionAdapter.getData());
            savedFilterState[4] = versions;
        } else {
            savedFilterState[3] = -1;
            savedFilterState[4] = new ArrayList<FilterLabelValueBean>();
        }
    }

    /**
     * 恢复打开筛选框时的选择状态
     */
    private void restoreFilterSelection() {
        // If the popup has never been opened, there is nothing to restore.
        if (savedFilterState == null) {
            return;
        }
        // A null slot falls back to -1, which leaves every item in that group unselected.
        int selectedLessonTypeIndex = -1, selectedGradeIndex = -1, selectedSubjectIndex = -1, selectedVersionIndex = -1;
        List<FilterLabelValueBean> cachedVersions = new ArrayList<>();
        if (savedFilterState[0] != null) {
            selectedLessonTypeIndex = (int) savedFilterState[0];
        }
        if (savedFilterState[1] != null) {
            selectedGradeIndex = (int) savedFilterState[1];
        }
        if (savedFilterState[2] != null) {
            selectedSubjectIndex = (int) savedFilterState[2];
        }
        if (savedFilterState[3] != null) {
            selectedVersionIndex = (int) savedFilterState[3];
        }
        if (savedFilterState[4] != null) {
            cachedVersions = (List<FilterLabelValueBean>) savedFilterState[4];
        }

        // Selects exactly the saved index and clears all other items, so any selection made while
        // the popup was open is undone.
        for (int i = 0; i < lessonTypeAdapter.getData().size(); i++) {
            FilterLabelValueBean item = lessonTypeAdapter.getData().get(i);
            if (i == selectedLessonTypeIndex)
                item.setSelected(true);
            else
                item.setSelected(false);
        }
        lessonTypeAdapter.notifyDataSetChanged();

        for (int i = 0; i < gradeAdapter.getData().size(); i++) {
            FilterLabelValueBean item = gradeAdapter.getItem(i);
            if (item == null)
                continue;
            if (i == selectedGradeIndex)
                item.setSelected(true);
            else
                item.setSelected(false);
        }
        gradeAdapter.notifyDataSetChanged();
        for (int i = 0; i < subjectAdapter.getData().size(); i++) {
            FilterLabelValueBean item = subjectAdapter.getItem(i);
            if (item == null)
                continue;
            if (i == selectedSubjectIndex)
                item.setSelected(true);
            else
                item.setSelected(false);
        }
        subjectAdapter.notifyDataSetChanged();

        for (int i = 0; i < cachedVersions.size(); i++) {
            cachedVersions.get(i).setSelected(i == selectedVersionIndex);
        }
        versionAdapter.setNewData(cachedVersions);
        // With no saved version, the section is hidden to match the state before opening.
        versionRecyclerView.setVisibility(selectedVersionIndex == -1 ? View.GONE : View.VISIBLE);
        // The restored selection is pushed to the presenter; the lesson type counts as test when
        // index 1 was saved, and an empty bean stands for no version.
        presenter.applySelectedFilters(selectedLessonTypeIndex == 1, gradeAdapter.getItem(selectedGradeIndex), subjectAdapter.getItem(selectedSubjectIndex),
                selectedVersionIndex == -1 ? new FilterLabelValueBean() : versionAdapter.getItem(selectedVersionIndex));
    }

    /**
     * 设定过滤器选中的值
     *
     * @param position 点击的条目位置
     * @param adapter  对应的adapter
     * @return 新选中的值；页面已关闭、条目不存在或已选中时为null
     */
    private FilterLabelValueBean selectFilterItem(int position, BaseQuickAdapter<FilterLabelValueBean, BaseViewHolder> adapter) {
        // Returns null if the activity is gone or finishing, the item is missing, or it is already
        // selected. Otherwise it clears the first selected item and selects the tapped one; for
        // example, with 2 selected and 4 tapped, 2 is cleared, 4 is selected and item 4 is
        // returned.
        FilterLabelValueBean selectedItem = adapter.getItem(position);
        if (activity == null || activity.isFinishing() || selectedItem == null || selectedItem.isSelected()) {
            return null;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            FilterLabelValueBean item = adapter.getItem(i);
            if (item != null && item.isSelected()) {
                item.setSelected(false);
                adapter.notifyItemChanged(i);
                // Only one item per group is expected to be selected, so the loop stops at the
                // first one.
                break;
            }
        }
        selectedItem.setSelected(true);
        adapter.notifyItemChanged(position);
        return selectedItem;
    }
}
