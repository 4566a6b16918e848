/*
 * Shows a course-ware library as an expandable list of groups, filtered by grade, version and
 * section chosen in a drop-down popup, with each group's course-ware children fetched on demand.
 * Data flows through CourseWareLibPresenter: loadData either restores saved filters or reloads the
 * groups. The presenter then pushes grade, version and section lists back through showGrades,
 * showVersions and showSectionFilters, and group lists arrive in setData. The test-lesson flag
 * from the arguments selects the preferences key, the popup mode, the event names and how much of
 * the filter label is built. The filter label text doubles as state: while it is empty, loadData
 * treats the filters as not yet initialised.
 */
package com.cyvozo.teacher.am.course_ware;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.liulishuo.filedownloader.FileDownloader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.course_ware.adapter.CourseWareLibExpandableAdapter;
import com.cyvozo.teacher.am.course_ware.presenter.CourseWareLibPresenter;
import com.cyvozo.teacher.am.course_ware.view.PublicCourseWareLibView;
import com.cyvozo.teacher.am.course_ware.model.CourseWareFiltersModel;
import com.cyvozo.teacher.am.course_ware.model.CourseWareLibExpandableGroupEntity;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean;
import com.cyvozo.teacher.am.course_ware.model.PublicCourseWareModel;
import com.cyvozo.teacher.am.course_ware.widget.CourseWareFilterPopup;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.UserRoleUtils;
import com.cyvozo.teacher.am.widget.CommonDialog;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CourseWareLibListFragment extends BaseMvpLceFragment<SmartRefreshLayout, List<CourseWareLibExpandableGroupEntity>,
        PublicCourseWareLibView, CourseWareLibPresenter> implements PublicCourseWareLibView {
    /**
     * Argument key read in initView; when it is absent, getBoolean yields false and the fragment
     * runs in formal-course mode.
     */
    public static final String TEST_LESSON_KEY = "isTestLesson";

    /**
     * Set in initView and consulted by every later step that differs between test and formal
     * course ware.
     */
    private boolean isTestLesson;

    @BindView(R.id.contentView)
    RefreshLayout contentView;

    @BindView(com.cyvozo.teacher.am.R.id.emptyView)
    RelativeLayout emptyView;

    @BindView(com.cyvozo.teacher.am.R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(com.cyvozo.teacher.am.R.id.rlFilter)
    RelativeLayout rlFilter;

    @BindView(com.cyvozo.teacher.am.R.id.tvFilter)
    TextView tvFilter;

    @BindView(com.cyvozo.teacher.am.R.id.ivExplain)
    ImageView ivExplain;

    private CourseWareLibExpandableAdapter expandableAdapter;

    private CourseWareFilterPopup filterPopup;

    /**
     * Returns the presenter's subject filter, or null when called before a presenter exists.
     */
    public FilterLabelValueBean getLifecycleDelegate() {
        return presenter == null ? null : presenter.getSubject();
    }

    /**
     * Returns the presenter's version filter; it dereferences presenter without a check, so a
     * presenter must already exist.
     */
    public FilterLabelValueBean isFastClick() {
        return presenter.getVersion();
    }

    @NonNull
    @Override
    public CourseWareLibPresenter createPresenter() {
        return new CourseWareLibPresenter();
    }


    @Override
    public void loadData(boolean pullToRefresh) {
        // An empty filter label means no filter has been restored yet, so that load goes through
        // initData; later loads only refresh the group list for the current filters.
        if (TextUtils.isEmpty(tvFilter.getText().toString())) {
            initData();
        } else {
            presenter.loadCourseSystems(pullToRefresh);
        }
    }

    /**
     * Asks the presenter to build the filter lists for the current mode, then restores the last
     * selection stored in preferences as JSON under a mode-specific key. A missing or empty entry
     * leaves savedFilters null, and that null is passed on so the presenter decides the defaults.
     */
    @Override
    public void initData() {
        presenter.initFilters(isTestLesson);
        //get user last selected filters
        CourseWareFiltersModel savedFilters = null;
        String jsonStr = SpHelper.getString(appContext, isTestLesson ? "test_course_ware_filters" : "course_ware_filters");
        if (!TextUtils.isEmpty(jsonStr)) {
            savedFilters = new Gson().fromJson(jsonStr, CourseWareFiltersModel.class);
        }
        presenter.initFromFilters(savedFilters);

    }

    @Override
    public void initListener() {
        tvFilter.setOnClickListener(this);
        ivExplain.setOnClickListener(this);
        contentView.setOnRefreshListener(() -> {
            loadData(true);
        });

        //group click
        expandableAdapter.setOnHeaderClickListener((adapter, holder, groupPosition) -> {
            // A header click makes a three-way choice. A collapsed group with cached children just
            // expands, and an expanded group collapses. A collapsed group with null children asks
            // the presenter for its course wares by first knowledge id, and showCourseWares later
            // stores them and expands the group, so children are requested lazily and reused.
            CourseWareLibExpandableGroupEntity g = expandableAdapter.getGroups().get(groupPosition);
            if (!g.isExpand() && g.getChildren() != null) {
                expandableAdapter.expandGroup(groupPosition);
            } else {
                if (g.isExpand()) {
                    expandableAdapter.collapseGroup(groupPosition);
                } else {
                    presenter.loadCourseWares(g.getFirstKnowledgeId(), groupPosition);
                }
            }
        });

        //child click
        expandableAdapter.setOnChildClickListener((adapter, holder, groupPosition, childPosition) -> {
            // Out-of-range group or child positions and null entries return without logging or
            // navigating.
            List<CourseWareLibExpandableGroupEntity> list = expandableAdapter.getGroups();
            if (list == null || groupPosition >= list.size()) return;
            if (list.get(groupPosition).getChildren() == null || childPosition >= list.get(groupPosition).getChildren().size()) {
                return;
            }
            PublicCourseWareModel courseWare = list.get(groupPosition).getChildren().get(childPosition);
            if (courseWare == null) return;

            EventStatisticUtils.onEvent(appContext, isTestLesson ? "教学资料-课件库-点击测评课件" : "课件库-点击正式课件");

            //埋点：课件预览打开
            if (CourseWareModel.getFileType(courseWare.getCoursewareType(), courseWare.getName()) == 1) {
                EventStatisticUtils.onEventWithLabel(appContext, "课件预览-打开+1", "课件库");
            }

            // In test-lesson mode the converted model is flagged as test course ware. The watch
            // screen then opens in save-or-remove mode with a not-collected status and a null
            // final argument.
            CourseWareModel model = CourseWareModel.convert(courseWare);
            if (isTestLesson) {
                model.setTestCourseWare(true);
            }
            AppNavigator.openCourseWareWatch(
                    this,
                    model,
                    WatchCourseWareActivity.WatchMode.SAVE_OR_REMOVE,
                    WatchCourseWareActivity.CourseWareStatus.NOT_COLLECTION,
                    null
            );
        });
    }

    @Override
    public void initView() {
        // Without arguments the method stops here, leaving isTestLesson false and both the adapter
        // and the popup unset; initListener uses expandableAdapter directly, so it depends on this
        // method reaching the adapter creation.
        if (getArguments() == null) return;
        isTestLesson = getArguments().getBoolean(TEST_LESSON_KEY);
        // Only pull-to-refresh is used; group contents are loaded per header click rather than by
        // paging.
        contentView.setLoadMoreEnabled(false);
        // The cast requires the RecyclerView's layout params to be
        // SmartRefreshLayout.LayoutParams, otherwise a ClassCastException is thrown; the 60 dp
        // bottom margin is converted to pixels for this screen before being applied.
        ViewGroup.MarginLayoutParams layoutParams = ((SmartRefreshLayout.LayoutParams) recyclerView.getLayoutParams());
        layoutParams.bottomMargin = ScreenUtils2.dpToPx(appContext, 60f);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(appContext));
        expandableAdapter = new CourseWareLibExpandableAdapter(appContext);
        recyclerView.setAdapter(expandableAdapter);

        // The popup is built after isTestLesson is read because its constructor and
        // updateVisibility take the flag.
        initFilterPopup();
    }

    private void initFilterPopup() {
        filterPopup = new CourseWareFilterPopup(appContext, false, isTestLesson, new CourseWareFilterPopup.FilterSelectListener() {
            // On cancel the label is rebuilt from the presenter's current selections and the group
            // list is reloaded with pullToRefresh false.
            @Override
            public void onCancel() {
                updateFilterText();
                presenter.loadCourseSystems(false);
                EventStatisticUtils.onChildrenBUEventWithLabel(appContext, isTestLesson ? "se_teachresource_courceware_switchcpkjsxtj" : "se_teachresource_courceware_switchzskjsxtj", null);
            }

            // A confirmed selection only stores grade, version and section in the presenter and
            // refreshes the label; no reload starts here.
            @Override
            public void onFilterSelected(FilterLabelValueBean subjectFilter, FilterLabelValueBean gradeFilter,
                                         FilterLabelValueBean versionFilter, FilterLabelValueBean sectionFilter,
                                         FilterLabelValueBean lessonTypeFilter) {
                presenter.setGrade(gradeFilter);
                presenter.setVersion(versionFilter);
                presenter.setSection(sectionFilter);
                updateFilterText();
            }
        });
        // The grade text and lesson-type list are hidden for this library, and updateVisibility
        // then adjusts the rest for the mode.
        filterPopup.gradeText.setVisibility(View.GONE);
        filterPopup.lessonTypeRecycler.setVisibility(View.GONE);
        filterPopup.updateVisibility(isTestLesson);

        // Any dismissal resets the arrow icon and label color that processClick set when showing
        // the popup.
        filterPopup.setOnDismissListener(() -> updateFilterIcon(false));

        filterPopup.gradeAdapter.setOnItemClickListener((adapter, view, position) -> {
            FilterLabelValueBean checked = filterPopup.gradeAdapter.getItem(position);
            // Clicking a null or already-selected grade does nothing; otherwise the section list
            // is emptied until new sections arrive through showSectionFilters.
            if (checked == null || checked.isSelected()) return;

            // 清空联动子项数据
            filterPopup.termAdapter.setNewData(null);

            // Deselects the previously selected grade and selects the entry matching the clicked
            // one, comparing codes for children-BU teachers and ids otherwise, and notifies each
            // changed row. Example: with rows [A selected, B] and B clicked, row 0 is cleared and
            // row 1 set, so rows 0 and 1 redraw.
            for (int i = 0; i < filterPopup.gradeAdapter.getData().size(); i++) {
                FilterLabelValueBean item = filterPopup.gradeAdapter.getItem(i);
                if (item == null) continue;
                if (item.isSelected()) {
                    item.setSelected(false);
                    filterPopup.gradeAdapter.notifyItemChanged(i);
                } else {
                    boolean forChildrenBuTeacher = UserRoleUtils.isChildrenBuTeacher();
                    boolean checkItem = forChildrenBuTeacher ? item.getCode().equals(checked.getCode())
                            : item.getId() == checked.getId();
                    if (checkItem) {
                        item.setSelected(true);
                        filterPopup.gradeAdapter.notifyItemChanged(i);
                    }
                }
            }
            // Marked again after the loop so the clicked bean is selected even if no row matched
            // it, then handed to the presenter.
            checked.setSelected(true);
            presenter.selectGrade(checked);

            // Test lessons show only the grade in the label, so the label can change right away;
            // formal mode updates it once a section is chosen or a new section list arrives.
            if (isTestLesson) {
                updateFilterText();
            }
            String eventName = isTestLesson ? "测评课tab-切换年级成功" : "课件库-正式课tab-切换条件成功";
            EventStatisticUtils.onEvent(appContext, eventName);
        });

        // Same pattern as grade clicks, matching by id only, and it also empties the section list.
        filterPopup.versionAdapter.setOnItemClickListener((adapter, view, position) -> {
            FilterLabelValueBean checked = filterPopup.versionAdapter.getItem(position);
            if (checked == null || checked.isSelected()) return;

            filterPopup.termAdapter.setNewData(null);

            for (int i = 0; i < filterPopup.versionAdapter.getData().size(); i++) {
                FilterLabelValueBean item = filterPopup.versionAdapter.getItem(i);
                if (item == null) continue;
                if (item.isSelected()) {
                    item.setSelected(false);
                    filterPopup.versionAdapter.notifyItemChanged(i);
                } else if (item.getId() == checked.getId()) {
                    item.setSelected(true);
                    filterPopup.versionAdapter.notifyItemChanged(i);
                }
            }
            checked.setSelected(true);
            presenter.selectVersion(checked);
            EventStatisticUtils.onEvent(appContext, "课件库-正式课tab-切换条件成功");
        });

        filterPopup.termAdapter.setOnItemClickListener((adapter, view, position) -> {
            FilterLabelValueBean checked = filterPopup.termAdapter.getItem(position);
            if (checked == null || checked.isSelected()) return;

            // Section clicks clear nothing downstream; after the selection moves, the presenter
            // receives the section and the label is rebuilt.
            for (int i = 0; i < filterPopup.termAdapter.getData().size(); i++) {
                FilterLabelValueBean item = filterPopup.termAdapter.getItem(i);
                if (item == null) continue;
                if (item.isSelected()) {
                    item.setSelected(false);
                    filterPopup.termAdapter.notifyItemChanged(i);
                } else if (item.getId() == checked.getId()) {
                    item.setSelected(true);
                    filterPopup.termAdapter.notifyItemChanged(i);
                }
            }
            checked.setSelected(true);
            presenter.selectSection(checked);

            updateFilterText();
            EventStatisticUtils.onEvent(appContext, "课件库-正式课tab-切换条件成功");
        });
    }

    /**
     * Builds the label as grade/version/section, adding a slash only between non-empty parts. Test
     * lessons stop after the grade, and children-BU teachers get no section part. Example: no
     * grade with version V and section S gives "V/S". An all-empty result clears the label, so the
     * next loadData runs initData again.
     */
    private void updateFilterText() {
        String filter = "";
        if (presenter.getGrade() != null && !TextUtils.isEmpty(presenter.getGrade().getName())) {
            filter = filter + presenter.getGrade().getName();
        }

        if (!isTestLesson) {
            if (presenter.getVersion() != null && !TextUtils.isEmpty(presenter.getVersion().getName())) {
                if (!TextUtils.isEmpty(filter)) {
                    filter += "/";
                }
                filter = filter + presenter.getVersion().getName();
            }

            if (!UserRoleUtils.isChildrenBuTeacher()) {
                if (presenter.getSection() != null && !TextUtils.isEmpty(presenter.getSection().getName())) {
                    if (!TextUtils.isEmpty(filter)) {
                        filter += "/";
                    }
                    filter = filter + presenter.getSection().getName();
                }
            }
        }

        tvFilter.setText(filter);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case com.cyvozo.teacher.am.R.id.tvFilter:
                // Tapping the label while the popup is open closes it. The popup opens only once
                // its grade adapter exists, anchored under the filter bar, and the icon switches
                // to its shown state.
                if (filterPopup == null) return;
                if (filterPopup.isShowing()) {
                    filterPopup.dismiss();
                    return;
                }
                if (filterPopup.gradeAdapter == null) return;
                filterPopup.showAsDropDown(rlFilter);
                updateFilterIcon(true);
                break;
            case com.cyvozo.teacher.am.R.id.ivExplain:
                showExplainDialog();
                break;
        }
    }

    /**
     * Puts a 13 sp TextView holding the fixed explanation into a CommonDialog as its content and
     * shows it on the parent fragment manager with an empty tag.
     */
    private void showExplainDialog() {
        TextView tv = new TextView(appContext);
        tv.setTextSize(13f);
        tv.setText("您在课件管理中浏览的智能课件将展示出所有与知识点相关的题目，以便您有一个全面的了解。备课环节只会基于学生的上课情况出现部分题目哦~");
        tv.setTextColor(getResources().getColor(com.cyvozo.teacher.am.R.color.common_text_color));
        CommonDialog dialog = new CommonDialog("iLA智能课件说明", null, tv, null);
        dialog.show(getParentFragmentManager(), "");
    }

    /**
     * Swaps the right-hand arrow and the label color between the shown and hidden states.
     * setBounds is needed because setCompoundDrawables, unlike the intrinsic-bounds variant, does
     * not set a drawable's bounds itself.
     */
    private void updateFilterIcon(boolean isShow) {
        Drawable drawable;
        if (isShow) {
            drawable = getResources().getDrawable(com.cyvozo.teacher.am.R.mipmap.icon_filter_show);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFilter.setTextColor(getResources().getColor(com.cyvozo.teacher.am.R.color.common_color));
        } else {
            drawable = getResources().getDrawable(com.cyvozo.teacher.am.R.mipmap.icon_filter_hide);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFilter.setTextColor(getResources().getColor(com.cyvozo.teacher.am.R.color.title_text_color));
        }
        tvFilter.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Replacing the section list also rebuilds the label from the presenter's current selections.
     */
    @Override
    public void showSectionFilters(List<FilterLabelValueBean> filterList) {
        filterPopup.termAdapter.setNewData(filterList);
        updateFilterText();
    }

    /**
     * Grade and version lists replace the popup adapter data without touching the label.
     */
    @Override
    public void showGrades(List<FilterLabelValueBean> filterList) {
        filterPopup.gradeAdapter.setNewData(filterList);
    }

    @Override
    public void showVersions(List<FilterLabelValueBean> filterList) {
        filterPopup.versionAdapter.setNewData(filterList);
    }

    /**
     * Shows loadingView; collapseAll below hides it, and setData calls collapseAll on every
     * result.
     */
    @Override
    public void showNoMoreData() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void collapseAll() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.fragment_course_ware_lib_list;
    }

    @Override
    public void setData(List<CourseWareLibExpandableGroupEntity> data) {
        // The loading view is hidden, content is shown and the refresh spinner is stopped before
        // the list changes. A null or empty result installs a new empty list rather than null and
        // shows the empty view.
        collapseAll();
        showContent();
        contentView.setRefreshing(false);
        if (data == null || data.size() == 0) {
            expandableAdapter.setGroups(new ArrayList<>());
            emptyView.setVisibility(View.VISIBLE);
        } else {
            expandableAdapter.setGroups(data);
            emptyView.setVisibility(View.GONE);
        }
        // Fills the label on a result that arrives while it is still empty, such as the first load
        // after initData.
        if (tvFilter.getText().toString().length() == 0) {
            updateFilterText();
        }
        // The explain icon reacts only to an Integer ilaFlag on the current section: 1 shows it,
        // any other integer hides it, and a non-Integer value leaves its visibility as it was.
        // getSection() is dereferenced, so a section must be set by now.
        Object ilaFlag = presenter.getSection().getIlaFlag();
        if (ilaFlag instanceof Integer) {
            // ilaFlag 为 1 时显示智能课件说明入口
            if ((int) ilaFlag == 1) {
                ivExplain.setVisibility(View.VISIBLE);
            } else {
                ivExplain.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void showCourseWares(List<PublicCourseWareModel> courseWares, int groupPosition) {
        // A null or empty result still expands the group but stores nothing, so its children stay
        // null and a later header click on the collapsed group requests them again.
        if (courseWares == null || courseWares.size() == 0) {
            expandableAdapter.expandGroup(groupPosition);
            return;
        }
        CourseWareLibExpandableGroupEntity g = expandableAdapter.getGroups().get(groupPosition);
        // New items are appended when children already exist; otherwise the list itself becomes
        // the children. notifyItemChanged redraws the header before expandGroup shows the rows.
        if (g.getChildren() != null) {
            g.getChildren().addAll(courseWares);
        } else {
            g.setChildren(courseWares);
        }
        g.setLoadMoreState(2);
        expandableAdapter.notifyItemChanged(groupPosition);
        expandableAdapter.expandGroup(groupPosition);
    }

    @Override
    public void onDestroy() {
        // Filter saving is skipped when no presenter exists; saving happens before the base class
        // tears down.
        CourseWareLibPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.saveFilters(appContext.getApplicationContext());
        }
        // Pauses every FileDownloader task, not only tasks started from this screen.
        FileDownloader.getImpl().pauseAll();
        super.onDestroy();
    }
}
