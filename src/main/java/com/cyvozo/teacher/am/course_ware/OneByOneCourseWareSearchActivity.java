/*
 * Runs a courseware search screen in which the presenter does the searching and the results come
 * back through the view callbacks: personal results in one list, public results in pages in the
 * other. initView reads the intent flags. It then either builds the page at once through
 * setupSearchPage or asks the presenter first, and setRefreshing builds the page afterwards. A
 * filter popup with cascading lists keeps the filter fields and the summary text in
 * textViewFilter, which doSearch and load-more send with each request. In select mode,
 * prepareCourseWareView holds the chosen items up to selectLimit, and result rows are highlighted
 * to match it. Toggles made on rows, or returned from the watch screen, are written back to both,
 * and the final list is returned under the "selectList" extra.
 */
package com.cyvozo.teacher.am.course_ware;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.BaseV;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.adapter.CommonWareSearchAdapter;
import com.cyvozo.teacher.am.course_ware.view.CourseWareSearchView;
import com.cyvozo.teacher.am.course_ware.model.CommonCourseWareSearchModel;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean;
import com.cyvozo.teacher.am.course_ware.model.PublicCourseWareModel;
import com.cyvozo.teacher.am.course_ware.presenter.CoursewareSearchPresenter;
import com.cyvozo.teacher.am.course_ware.widget.CourseWareFilterPopup;
import com.cyvozo.teacher.am.course_ware.widget.PrepareCourseWareView;
import com.cyvozo.teacher.am.course_ware.widget.SelectCourseWareAnimationUtil;
import com.cyvozo.teacher.am.teaching_data.adapter.PersonalWareSearchAdapter;
import com.cyvozo.teacher.am.teaching_data.model.PersonalCourseWareSearchModel;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.DisplayUtil;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 一对一备课-课件搜索页
 */
public class OneByOneCourseWareSearchActivity extends BaseMvpActivity<CourseWareSearchView, CoursewareSearchPresenter> implements CourseWareSearchView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, TextView.OnEditorActionListener, BaseV {

    /**
     * Intent extra key for the portrait-lesson flag that initView reads; when true, the vertical
     * orientation filter is preselected and the selection limit is forced to 5.
     */
    public static final String KEY_PORTRAIT_SCREEN_LESSON = "isPortraitScreenLesson";

    /**
     * Request code for the watch screen; onActivityResult reconciles the selection only for this
     * code with RESULT_OK.
     */
    private static final int REQUEST_WATCH_COURSE_WARE = 0x66;

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(com.cyvozo.lib.thirdparty.R.id.loadingView)
    RelativeLayout loadingView;
    @BindView(com.cyvozo.lib.thirdparty.R.id.errorView)
    TextView errorView;
    @BindView(R.id.llFilter)
    LinearLayout llFilter;
    /**
     * Selection bar holding the chosen courseware; it is visible only in select mode, and its list
     * is the reference for every row highlight on this screen.
     */
    @BindView(R.id.selectedCourseWareView)
    PrepareCourseWareView prepareCourseWareView;

    @BindView(R.id.textViewFilter)
    TextView textViewFilter;

    /**
     * One recycler serves both result adapters; setupSearchPage attaches the personal adapter for
     * type 3 and the public adapter otherwise.
     */
    @BindView(com.cyvozo.lib.thirdparty.R.id.contentView)
    RecyclerView recyclerView;
    /**
     * Container of the result list; in select mode its bottom margin is raised so the bar does not
     * cover the last rows.
     */
    @BindView(R.id.searchResult)
    FrameLayout searchResult;
    @BindView(R.id.editTextSearch)
    EditText editTextSearch;
    @BindView(R.id.textViewCancel)
    TextView textViewCancel;
    /**
     * Shown only while the current result list has at least one item, and made invisible on an
     * empty result or an empty keyword.
     */
    @BindView(R.id.divider_line)
    View dividerView;

    // 标记搜索关键字
    private String keyword;

    // 个人课件的搜索结果适配器
    private PersonalWareSearchAdapter personalAdapter;
    // 其他课件的搜索结果适配器
    private CommonWareSearchAdapter publicAdapter;

    /**
     * 分类
     */
    private FilterLabelValueBean categoryFilter;
    /**
     * 项目id，为-1时不需要过滤
     */
    private int subjectId;
    /**
     * Intent subject name, sent together with the first popup list's choice when editions are
     * loaded for category 1.
     */
    private String subjectName;
    /**
     * 是否显示全部讲次类型
     */
    private boolean showAllLessonType;
    /**
     * 是否是竖版课
     */
    private boolean portraitLesson;
    /**
     * 是否为选择课件模式
     */
    private boolean selectMode;
    /**
     * Set by a tap in the popup's versionAdapter list and cleared whenever the first list changes;
     * its id is sent to loadFormalLessonOuterData.
     */
    private FilterLabelValueBean gradeFilter;
    /**
     * Set by a tap in the popup's gradeAdapter list (the first cascade level); the version list's
     * listener dereferences it.
     */
    private FilterLabelValueBean subjectFilter;
    /**
     * Total hit count taken from the first page only; load-more stops once the adapter holds this
     * many items.
     */
    private int totalCount;
    /**
     * Set by a tap in the popup's termAdapter list; when non-null, its childFlag decides the
     * childFlag sent with each search.
     */
    private FilterLabelValueBean versionFilter;
    // 筛选器
    private CourseWareFilterPopup filterPopup;
    /**
     * Next page to request: doSearch resets it to 1, and each non-null public result advances it
     * by one.
     */
    private int pageIndex = 1;
    /**
     * Page size that load-more compares against; a first page shorter than 15 items ends paging at
     * once.
     */
    private final int pageSize = 15;
    // 当前查看的课件
    private CourseWareModel currentCourseWare;
    /**
     * Maximum number of items the bar may hold, set in setupSearchPage; onItemClick compares the
     * bar size against it.
     */
    private int selectLimit;
    /**
     * Non-null means orientation filtering is active; the portrait path and setRefreshing(true)
     * preset it, and the popup replaces it only while it is already set.
     */
    private FilterLabelValueBean orientationFilter;
    /**
     * True when the watch screen was opened from a result row, and false when it was opened from
     * the bar; it is passed to updateCourseWare when a watched item is unselected.
     */
    private boolean selectPending = false;
    /**
     * 未选筛选项时使用的childFlag
     */
    private boolean childFlagOnly;

    /**
     * Presenter used by the base MVP class; the search and filter requests all go through it.
     */
    @NonNull
    @Override
    public CoursewareSearchPresenter createPresenter() {
        return new CoursewareSearchPresenter();
    }

    /**
     * Hands the presenter this activity as its host.
     */
    @Nullable
    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    /**
     * Layout that supplies all the views bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_course_ware_search;
    }

    /**
     * Marks each personal result that matches a bar item as selected before the list goes to the
     * adapter, so rows render already highlighted; a null or empty list shows the empty view
     * instead.
     */
    @Override
    public void showPersonalSearchResults(List<PersonalCourseWareSearchModel> fileSearchModelList) {
        // The nested match runs only in select mode with both lists non-empty; with a bar of 3
        // items and 10 results it makes at most 30 comparisons, stopping early per row at the
        // first match.
        if (selectMode && fileSearchModelList != null && fileSearchModelList.size() > 0 && prepareCourseWareView.getSelectList().size() > 0) {

            // 设置备课栏中已备课的课件状态高亮
            for (PersonalCourseWareSearchModel item : fileSearchModelList) {
                for (CourseWareModel preparedItem : prepareCourseWareView.getSelectList()) {
                    if (preparedItem.isSamePrivateCourseWare(item)) {
                        item.setSelected(true);
                        break;
                    }
                }
            }
        }
        // Replaces the list wholesale; personal search has no paging.
        personalAdapter.setNewData(fileSearchModelList);
        if (fileSearchModelList != null && fileSearchModelList.size() > 0) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.INVISIBLE);
            showEmptyView();
        }
        // Highlighting uses the trimmed live text of the box, not the stored keyword, so
        // surrounding spaces do not affect matching.
        personalAdapter.setSearchKeyword(editTextSearch.getText().toString().trim());

        if (selectMode) {
            EventStatisticUtils.onEventWithLabel(this, "备课页-选择课件-搜索-完成", "我的课件");
        } else {
            EventStatisticUtils.onEvent(this, "课件库-我的课件-搜索-完成");
        }
    }

    @Override
    public void showPersonalCourseWareError(Throwable e, boolean noNetwork) {

    }

    /**
     * Builds a new empty view on each call and attaches it to whichever adapter matches the
     * category: id 3 gets the personal adapter, and any other id the public one. categoryFilter
     * must already be set by setupSearchPage.
     */
    private void showEmptyView() {
        CommonEmptyView emptyView = new CommonEmptyView(this);
        emptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        emptyView.setEmptyViewContent("搜不到课件,可以尝试换个关键字试试?");
        if (categoryFilter.getId() == 3) {
            personalAdapter.setEmptyView(emptyView);
        } else {
            publicAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Cancel returns the bar's current list as the result; the filter button toggles the popup,
     * which stays null for type 3, so the button does nothing there.
     */
    @Override
    public void processClick(View view) {
        if (view.getId() == R.id.textViewCancel) {
            finishWithResult(prepareCourseWareView.getSelectList());
            back2Pre();
        } else if (view.getId() == R.id.textViewFilter) {
            if (filterPopup != null) {
                if (filterPopup.isShowing()) {
                    filterPopup.dismiss();
                } else {
                    // The keyboard is hidden before the dropdown is anchored under the filter bar,
                    // and the arrow is switched to its open state; the dismiss listener switches
                    // it back.
                    DisplayUtil.hideKeyboard(editTextSearch);
                    filterPopup.showAsDropDown(llFilter);
                    updateFilterArrow(true);
                }
            }
        }
    }

    /**
     * Filters that arrive as versions fill the popup's gradeAdapter list, the first level of the
     * cascade.
     */
    @Override
    public void showVersionFilters(List<FilterLabelValueBean> filters) {
        filterPopup.gradeAdapter.setNewData(filters);
    }

    /**
     * Merges one page of public results: page 1 replaces the list and records the total, and later
     * pages are appended after closing the pending load-more. Every non-null result advances
     * pageIndex. A first search leaves it at 2, so the next load-more asks for page 2 and then
     * moves it to 3.
     */
    @Override
    public void showCommonSearchResult(CommonCourseWareSearchModel publicPageModel) {
        if (publicPageModel == null) {
            return;
        }

        // The filter bar is shown again for every category except personal.
        if (categoryFilter.getId() != 3) {
            llFilter.setVisibility(View.VISIBLE);
        }

        // Same highlight pass as for personal results, with the null-safe public comparison,
        // applied to each page before it is shown or appended.
        if (selectMode && publicPageModel.getData() != null && prepareCourseWareView.getSelectList().size() > 0) {
            // 设置备课栏中已选课件的状态为高亮
            for (PublicCourseWareModel item : publicPageModel.getData()) {
                for (CourseWareModel preparedItem : prepareCourseWareView.getSelectList()) {
                    if (isSameCourseWare(preparedItem, item)) {
                        item.setSelected(true);
                        break;
                    }
                }
            }
        }
        // Analytics and the total count are recorded only for the first page, so loading more does
        // not repeat the completion events.
        if (pageIndex == 1) {
            if (selectMode) {
                EventStatisticUtils.onEventWithLabel(this, "备课页-选择课件-搜索-完成", "掌门课件");
            } else {
                EventStatisticUtils.onEvent(this, "课件库-搜索-完成");
                if (categoryFilter.getId() != 3) {
                    EventStatisticUtils.onEvent(this, "课件库-搜索成功+1");
                }
            }
            totalCount = publicPageModel.getTotal();
            publicAdapter.setNewData(publicPageModel.getData());
            if (publicPageModel.getData() != null && publicPageModel.getData().size() > 0) {
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.INVISIBLE);
                showEmptyView();
            }
            publicAdapter.setKeyword(editTextSearch.getText().toString().trim());

            // 一页满了才允许加载更多
            publicAdapter.disableLoadMoreIfNotFullPage();
        } else {
            // The pending load-more is closed before the rows are appended, so the adapter can
            // trigger the next page.
            publicAdapter.loadMoreComplete();
            publicAdapter.addData(publicPageModel.getData());
        }
        // An empty page ends paging; a null data list falls through and leaves load-more as it
        // was.
        if (publicPageModel.getData() != null && publicPageModel.getData().size() == 0) {
            publicAdapter.loadMoreEnd();
        }
        pageIndex++;
    }

    @Override
    public void showFilterError(Throwable e, boolean noNetwork) {
    }

    /**
     * Filters that arrive as grades fill the popup's termAdapter list, the third level of the
     * cascade.
     */
    @Override
    public void showGradeFilters(List<FilterLabelValueBean> filters) {
        filterPopup.termAdapter.setNewData(filters);
    }

    /**
     * Filters that arrive as subjects fill the popup's versionAdapter list, the second level of
     * the cascade.
     */
    @Override
    public void showSubjectFilters(List<FilterLabelValueBean> filters) {
        filterPopup.versionAdapter.setNewData(filters);
    }

    /**
     * Only hides the loading view.
     */
    @Override
    public void showEmpty() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showSearchError(Throwable e, boolean noNetwork) {
    }

    /**
     * A true flag presets the vertical orientation filter, as the portrait path in initView does;
     * false builds the page without it. In both cases setupSearchPage runs, and in the non-select,
     * non-portrait path of initView this is the only call that builds the page.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            orientationFilter = new FilterLabelValueBean(2, "竖版", null, true);
        }
        setupSearchPage();
    }

    /**
     * Only shows the loading view; no filter field is touched here.
     */
    @Override
    public void clearFilters() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        // A failed search page arrives here; past page 1 it was a load-more.
        if (pageIndex > 1) {
            publicAdapter.loadMoreFail();
        }
    }

    /**
     * Shows the network message when noNetwork is set, and a generic search failure text
     * otherwise.
     */
    @Override
    public void showRefreshError(Throwable e, boolean noNetwork) {
        showToast(noNetwork ? getString(R.string.net_exception) : "搜索失败");
    }

    /**
     * Reads the intent flags, creates both adapters with the select-mode flag and empty data, and
     * then decides how the page is built. The adapters must exist before initListener runs,
     * because it registers listeners on them.
     */
    @Override
    public void initView() {
        // The knowledge id is stored on the presenter directly, with 0 when the extra is missing.
        getPresenter().selectedKnowledgeId = getIntent().getIntExtra("knowledgeId", 0);
        showAllLessonType = getIntent().getBooleanExtra("showAllLessonType", true);
        portraitLesson = getIntent().getBooleanExtra(KEY_PORTRAIT_SCREEN_LESSON, false);
        selectMode = getIntent().getBooleanExtra("isSelectMode", false);
        childFlagOnly = getIntent().getBooleanExtra("isChildFlag", false);
        prepareCourseWareView.setSupportVScreen(portraitLesson);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Both adapters start with null data; the first search fills them.
        personalAdapter = new PersonalWareSearchAdapter(this, selectMode, R.layout.item_course_ware_lib, null);
        publicAdapter = new CommonWareSearchAdapter(this, selectMode, portraitLesson, R.layout.item_course_ware_lib, null);
        recyclerView.setLayoutManager(layoutManager);

        // 禁止修改更新的动画
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // With change animations off, the many notifyItemChanged calls that toggle a selected flag
        // redraw rows in place without a cross-fade.
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }

        // Three paths: a portrait lesson presets the vertical filter and builds at once; the
        // non-select mode asks the presenter and builds later through setRefreshing; the select
        // mode builds at once without an orientation filter.
        if (portraitLesson) { // 竖版课
            // 竖版课默认筛选竖版课件
            orientationFilter = new FilterLabelValueBean(2, "竖版", null, true);
            setupSearchPage();
        } else if (!selectMode) {
            //请求v屏教师标识
            presenter.checkVScreenTeacher();
        } else {
            setupSearchPage();
        }
    }

    // 初始化搜索页
    private void setupSearchPage() {
        // The type extra defaults to 1; 1, 2 and 3 get their own names, and any other value keeps
        // the default name while its number becomes the category id.
        int searchType = getIntent().getIntExtra("type", 1);
        String searchTypeName = "正式课";
        switch (searchType) {
            case 1:
                searchTypeName = "正式课";
                break;
            case 2:
                searchTypeName = "测评课";
                break;
            case 3:
                searchTypeName = "个人";
                break;
        }
        // Personal search (type 3) has no filter bar and no popup.
        if (searchType != 3) {
            llFilter.setVisibility(View.VISIBLE);
        }
        // The category id fixed here decides the adapter, the empty view, the analytics labels and
        // most of the filter rules for the rest of the screen.
        categoryFilter = new FilterLabelValueBean(searchType, searchTypeName, null, true);
        // Only one adapter is attached, so the category id must not leave the 3 or non-3 side of
        // that split; the lesson-type list only switches among the popup's own categories.
        recyclerView.setAdapter(searchType == 3 ? personalAdapter : publicAdapter);
        prepareCourseWareView.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        // A 48dp bottom margin makes room for the bar that becomes visible in select mode.
        if (selectMode) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) searchResult.getLayoutParams();
            lp.bottomMargin = (int) ScreenUtils2.dpToPxFloat(this, 48.0F);
            searchResult.setLayoutParams(lp);
        }
        // The popup is created only here, so filterPopup remains null for type 3, and code that
        // reaches it must be limited to non-personal pages.
        if (searchType != 3) {
            setupFilterPopup();
        }

        // 延时弹出键盘
        new Handler().postDelayed(() -> InputUtils.showKeyboard(editTextSearch, this), 100);

        // 读取默认筛选条件
        int editionId = getIntent().getIntExtra("editionId", -1);
        // Missing grade, subject or edition extras stay at -1, and each -1 is sent to the
        // presenter as null so that filter is not applied.
        int gradeId = getIntent().getIntExtra("gradeId", -1);
        subjectId = getIntent().getIntExtra("subjectId", -1);
        subjectName = getIntent().getStringExtra("subjectName");
        // The orientation flag sent is true whenever an orientation filter exists, whatever its
        // id.
        presenter.setPublicFilters(categoryFilter.getId(), gradeId != -1 ? gradeId : null, subjectId != -1 ? subjectId : null, editionId != -1 ? editionId : null, null, orientationFilter != null);

        if (selectMode) {
            //可选择的总数
            selectLimit = UserSession.getAppConfig().getPrepareCourseWareLimit();
            if (selectLimit == 0) {
                selectLimit = 5;
            }
            if (portraitLesson) {
                // 竖版课只能选5个课件
                selectLimit = 5;
            }
            // The previously chosen list comes in under the same "selectList" key that
            // finishWithResult writes, so the bar reopens with the earlier choices; a missing
            // extra gives an empty bar.
            List<CourseWareModel> selectedCourseWareList = (ArrayList<CourseWareModel>) getIntent().getSerializableExtra("selectList");
            if (selectedCourseWareList == null) {
                selectedCourseWareList = new ArrayList<>();
            }
            prepareCourseWareView.setCourseWares(selectLimit, selectedCourseWareList);
            EventStatisticUtils.onEventWithLabel(this, "备课页-选择课件-搜索-打开", categoryFilter.getId() != 3 ? "掌门课件" : "我的课件");
        } else {
            if (categoryFilter.getId() == 3) {
                EventStatisticUtils.onEvent(this, "课件库-我的课件-搜索-打开");
            } else {
                EventStatisticUtils.onEvent(this, "课件库-搜索-打开");
            }
        }
        // Loading the grade filters comes last, after the category and default filters have been
        // handed to the presenter.
        presenter.loadGrades();
    }

    // 布局筛选项目选项卡，并设置监听器
    private void setupFilterPopup() {
        // The third argument tells the popup whether the category is the assessment type (id 2).
        filterPopup = new CourseWareFilterPopup(this, showAllLessonType, categoryFilter.getId() == 2, new CourseWareFilterPopup.FilterSelectListener() {
            @Override
            public void onFilterSelected(FilterLabelValueBean categoryFilter, FilterLabelValueBean subjectFilter, FilterLabelValueBean gradeFilter, FilterLabelValueBean versionFilter, FilterLabelValueBean orientationFilter) {
                // Copies the popup's choices into the activity's fields; the lambdas below read
                // these same fields later.
                OneByOneCourseWareSearchActivity.this.categoryFilter = categoryFilter;
                OneByOneCourseWareSearchActivity.this.subjectFilter = subjectFilter;
                OneByOneCourseWareSearchActivity.this.gradeFilter = gradeFilter;
                OneByOneCourseWareSearchActivity.this.versionFilter = versionFilter;
                if (OneByOneCourseWareSearchActivity.this.orientationFilter != null) {
                    // 已有方向筛选时才更新
                    OneByOneCourseWareSearchActivity.this.orientationFilter = orientationFilter;
                }
                // Visibility is recomputed only when the popup reports a category, since
                // updateFilterVisibility reads categoryFilter.
                if (categoryFilter != null) {
                    // 更新筛选项是否显示课件类型状态
                    updateFilterVisibility();
                }
                updateFilterText();
            }

            @Override
            public void onCancel() {
                updateFilterText();
                textViewFilter.setTextColor(getResources().getColor(R.color.title_text_color));
                // Passes, by position, the category id, the first list's id, the intent subjectId,
                // gradeFilter's id and versionFilter's id, each null when unset; the orientation
                // flag is true only when the filter's id is 2.
                presenter.setPublicFilters(categoryFilter.getId(), subjectFilter != null ? subjectFilter.getId() : null, subjectId != -1 ? subjectId : null, gradeFilter != null ? gradeFilter.getId() : null, versionFilter != null ? versionFilter.getId() : null, orientationFilter != null && orientationFilter.getId() == 2);
                doSearch();
            }
        });

        // 关闭时恢复筛选箭头
        filterPopup.setOnDismissListener(() -> updateFilterArrow(false));

        //年级列表项点击事件监听器
        filterPopup.gradeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Handles a tap in the first cascade list. Each tap clears the lower levels,
            // gradeFilter, versionFilter and the term list. Tapping the chosen item again
            // unselects it and also empties the version list, leaving subjectFilter null.
            // Otherwise the tapped item becomes the only one selected.
            FilterLabelValueBean filterLabelValueBean = filterPopup.gradeAdapter.getItem(position);
            if (filterLabelValueBean == null) {
                return;
            }
            // Lower choices are reset before the selection is read, so a change at this level
            // never keeps a stale lower filter.
            subjectFilter = null;
            gradeFilter = null;
            versionFilter = null;
            filterPopup.termAdapter.setNewData(null);

            // 高亮所选年级项，去除与该项目id不相同的项目高亮
            if (filterLabelValueBean.isSelected()) {
                // 若该项目已经是选中状态则去掉高亮并返回
                filterLabelValueBean.setSelected(false);
                filterPopup.gradeAdapter.notifyItemChanged(position);
                filterPopup.versionAdapter.setNewData(null);
                updateFilterText();
                return;
            }
            // Single-select pass: the item with the tapped id is highlighted and stored, and any
            // other highlighted item is cleared; a null item ends the whole listener early.
            for (int i = 0; i < filterPopup.gradeAdapter.getData().size(); i++) {
                FilterLabelValueBean valueBean = filterPopup.gradeAdapter.getItem(i);
                if (valueBean == null) {
                    return;
                }
                if (valueBean.getId() == filterLabelValueBean.getId()) {
                    valueBean.setSelected(true);
                    filterPopup.gradeAdapter.notifyItemChanged(i);
                    subjectFilter = valueBean;
                } else if (valueBean.isSelected()) {
                    valueBean.setSelected(false);
                    filterPopup.gradeAdapter.notifyItemChanged(i);
                }
            }

            // Editions are loaded only for formal lessons (category 1), keyed by the chosen item's
            // name and the intent subject name.
            if (categoryFilter.getId() == 1) {
                presenter.loadTextBookEditions(subjectFilter.getName(), subjectName);
            }
            updateFilterText();
        });

        //版本列表项点击事件监听器
        filterPopup.versionAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Handles a tap in the second cascade level with the same toggle and single-select
            // pattern; the chosen item becomes gradeFilter, and the third level is reset on every
            // tap.
            FilterLabelValueBean filterLabelValueBean = filterPopup.versionAdapter.getItem(position);
            if (filterLabelValueBean == null) {
                return;
            }
            gradeFilter = null;
            versionFilter = null;
            filterPopup.termAdapter.setNewData(null);

            // 高亮所选项目项，去除与该项目id不相同的项目高亮
            if (filterLabelValueBean.isSelected()) {
                // 若该项目已经是选中状态则去掉高亮并返回
                filterLabelValueBean.setSelected(false);
                filterPopup.versionAdapter.notifyItemChanged(position);
                updateFilterText();
                return;
            }
            for (int i = 0; i < filterPopup.versionAdapter.getData().size(); i++) {
                FilterLabelValueBean valueBean = filterPopup.versionAdapter.getItem(i);
                if (valueBean == null) {
                    return;
                }
                if (valueBean.getId() == filterLabelValueBean.getId()) {
                    valueBean.setSelected(true);
                    filterPopup.versionAdapter.notifyItemChanged(i);
                    gradeFilter = valueBean;
                } else if (valueBean.isSelected()) {
                    valueBean.setSelected(false);
                    filterPopup.versionAdapter.notifyItemChanged(i);
                }
            }
            // subjectFilter is dereferenced here, so this list may only be tapped after an item is
            // chosen in the first list.
            presenter.loadFormalLessonOuterData(subjectFilter.getId(), subjectId, gradeFilter.getId());

            updateFilterText();
        });

        //学期列表项点击事件监听器
        filterPopup.termAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Handles a tap in the third cascade level; the choice becomes versionFilter, whose
            // childFlag is used by later searches.
            FilterLabelValueBean filterLabelValueBean = filterPopup.termAdapter.getItem(position);
            if (filterLabelValueBean == null) {
                return;
            }
            versionFilter = null;

            // 高亮所选项目项，去除与该项目id不相同的项目高亮
            if (filterLabelValueBean.isSelected()) {
                // 若该项目已经是选中状态则去掉高亮并返回
                filterLabelValueBean.setSelected(false);
                filterPopup.termAdapter.notifyItemChanged(position);
                updateFilterText();
                return;
            }
            // Same single-select pass as the other levels; only rows whose state changes are
            // redrawn.
            for (int i = 0; i < filterPopup.termAdapter.getData().size(); i++) {
                FilterLabelValueBean valueBean = filterPopup.termAdapter.getItem(i);
                if (valueBean == null) {
                    return;
                }
                if (valueBean.getId() == filterLabelValueBean.getId()) {
                    valueBean.setSelected(true);
                    filterPopup.termAdapter.notifyItemChanged(i);
                    versionFilter = valueBean;
                } else if (valueBean.isSelected()) {
                    valueBean.setSelected(false);
                    filterPopup.termAdapter.notifyItemChanged(i);
                }
            }

            updateFilterText();
        });

        filterPopup.cwTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Handles a tap in the courseware type list, which feeds orientationFilter.
            FilterLabelValueBean filterLabelValueBean = filterPopup.cwTypeAdapter.getItem(position);
            if (filterLabelValueBean == null) {
                return;
            }

            // 高亮所选类型，去除非所选类型项目高亮
            if (filterLabelValueBean.isSelected() || categoryFilter.getId() == 1) {
                // Tapping the current type does nothing, so once a type is picked it cannot be
                // cleared here; formal lessons (category 1) ignore the list entirely.
                return;
            }

            for (int i = 0; i < filterPopup.cwTypeAdapter.getData().size(); i++) {
                FilterLabelValueBean valueBean = filterPopup.cwTypeAdapter.getItem(i);
                if (valueBean == null) {
                    return;
                }
                if (valueBean.getId() == filterLabelValueBean.getId()) {
                    valueBean.setSelected(true);
                    filterPopup.cwTypeAdapter.notifyItemChanged(i);
                    orientationFilter = valueBean;
                } else if (valueBean.isSelected()) {
                    valueBean.setSelected(false);
                    filterPopup.cwTypeAdapter.notifyItemChanged(i);
                }
            }
            updateFilterText();
        });
        // The lesson-type list is clickable only outside select mode, so in select mode the
        // category stays as the intent set it.
        if (!selectMode) {
            //讲次类型列表点击事件监听
            filterPopup.lessonTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Selecting a new lesson type replaces categoryFilter and resets the whole cascade
                // below it; tapping the current type does nothing.
                FilterLabelValueBean filterLabelValueBean = filterPopup.lessonTypeAdapter.getItem(position);
                if (filterLabelValueBean == null) {
                    return;
                }
                // 高亮所选讲次类型，去除非所选类型项目高亮
                if (!filterLabelValueBean.isSelected()) {
                    // Every item is written and one notifyDataSetChanged covers them all, unlike
                    // the per-row updates used in the other lists.
                    for (FilterLabelValueBean valueBean : filterPopup.lessonTypeAdapter.getData()) {
                        if (valueBean.getId() == filterLabelValueBean.getId()) {
                            valueBean.setSelected(true);
                            categoryFilter = valueBean;
                        } else {
                            valueBean.setSelected(false);
                        }
                    }
                    filterPopup.lessonTypeAdapter.notifyDataSetChanged();
                    // 重置筛选项目
                    if (filterPopup.gradeAdapter.getData().size() > 0) {
                        // Only the first highlighted item in the first list is cleared, matching
                        // its single-select rule.
                        for (int i = 0; i < filterPopup.gradeAdapter.getData().size(); i++) {
                            FilterLabelValueBean valueBean = filterPopup.gradeAdapter.getItem(i);
                            if (valueBean != null && valueBean.isSelected()) {
                                valueBean.setSelected(false);
                                filterPopup.gradeAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                        subjectFilter = null;
                        gradeFilter = null;
                        versionFilter = null;
                    }
                    // 按是否测评课更新筛选项显示
                    filterPopup.updateVisibility(filterLabelValueBean.getId() == 2);
                    // 重置版本和册次
                    filterPopup.versionAdapter.setNewData(null);
                    // The version and term lists are emptied because their contents belonged to
                    // the previous category.
                    filterPopup.termAdapter.setNewData(null);

                    // 更新筛选项是否显示课件类型状态
                    updateFilterVisibility();
                }
            });
        }

        // Sets the initial type visibility and summary text from the defaults read out of the
        // intent.
        updateFilterVisibility();
        updateFilterText();
    }

    /**
     * 更新筛选项是否显示课件类型
     */
    private void updateFilterVisibility() {
        // Formal lessons hide the type section; other categories show it only when an orientation
        // filter exists, and otherwise the section keeps its current visibility.
        if (categoryFilter.getId() == 1) {
            filterPopup.cwTypeText.setVisibility(View.GONE);
            filterPopup.cwTypeRecycler.setVisibility(View.GONE);
        } else if (orientationFilter != null) {
            filterPopup.cwTypeText.setVisibility(View.VISIBLE);
            filterPopup.cwTypeRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // Names the page for the base class.
        setPageName("课件搜索页");
    }

    @Override
    public void initListener() {
        // The cancel and filter clicks reach processClick through the base class.
        textViewCancel.setOnClickListener(this);
        editTextSearch.setOnEditorActionListener(this);
        textViewFilter.setOnClickListener(this);
        // Both adapters get listeners because either one may be attached, depending on the
        // category.
        personalAdapter.setOnItemClickListener(this);
        personalAdapter.setOnItemChildClickListener(this);
        publicAdapter.setOnItemClickListener(this);
        publicAdapter.setOnItemChildClickListener(this);
        // 加载更多
        publicAdapter.setOnLoadMoreListener(() -> {
            // Load-more decides whether a next page exists. A first page under 15 items ends
            // paging; for example, 12 loaded items end it. With 30 loaded of 42 it requests page
            // pageIndex, which is 3 at that point. With 42 of 42 it ends.
            if (publicAdapter.getData().size() < pageSize) {
                publicAdapter.loadMoreEnd();
                return;
            }
            // 已加载全部结果时结束加载更多
            if (publicAdapter.getData().size() >= totalCount) {
                publicAdapter.loadMoreEnd();
            } else {
                // childFlag comes from the third-level choice when one exists (true only for
                // childFlag 1), and otherwise from the intent's isChildFlag.
                boolean childFlag = true;
                if (versionFilter != null) {
                    childFlag = versionFilter.getChildFlag() == 1;
                } else {
                    childFlag = childFlagOnly;
                }
                // Later pages reuse the keyword stored by doSearch, not the current box text, so
                // editing the box does not change the running query.
                presenter.searchCourseWares(keyword, pageIndex, textViewFilter.getText().toString(), childFlag);
            }
        }, recyclerView);
        // The bar's listener is registered only in select mode, when the bar is visible.
        if (selectMode) {
            prepareCourseWareView.setSelectedViewListener(new PrepareCourseWareView.SelectedViewListener() {
                @Override
                public void onCommit(List<CourseWareModel> selectList) {
                    // Commit returns the bar's list and closes the screen through
                    // finishWithResult.
                    finishWithResult((Serializable) selectList);
                }

                @Override
                public void onSelectedViewHide() {
                    // When the bar closes, every visible row's flag is recomputed from the bar's
                    // list, so removals made inside the bar show up in the results.
                    if (categoryFilter.getId() == 3) {
                        for (PersonalCourseWareSearchModel selectModel : personalAdapter.getData()) {
                            selectModel.setSelected(false);
                            for (CourseWareModel item : prepareCourseWareView.getSelectList()) {
                                if (item.isSamePrivateCourseWare(selectModel)) {
                                    selectModel.setSelected(true);
                                    break;
                                }
                            }
                        }
                        personalAdapter.notifyDataSetChanged();
                    } else {
                        for (PublicCourseWareModel model : publicAdapter.getData()) {
                            model.setSelected(false);
                            for (CourseWareModel item : prepareCourseWareView.getSelectList()) {
                                if (isSameCourseWare(item, model)) {
                                    model.setSelected(true);
                                    break;
                                }
                            }
                        }
                        publicAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onSelectedViewShow() {

                }

                @Override
                public void onCourseWareSelectChanged(boolean checked, CourseWareModel model) {
                }

                @Override
                public void onCourseWareClick(CourseWareModel courseWare) {
                    // Opening from the bar clears selectPending, so an unselect returned by the
                    // watch screen is passed to updateCourseWare with false.
                    currentCourseWare = courseWare;
                    selectPending = false;
                    AppNavigator.openCourseWareWatch(OneByOneCourseWareSearchActivity.this, currentCourseWare, WatchCourseWareActivity.WatchMode.SELECT, WatchCourseWareActivity.CourseWareStatus.SELECTED, REQUEST_WATCH_COURSE_WARE);
                }

                @Override
                public void onClear() {
                }
            });
        }

        // Clearing the search box also clears the filter cascade, but only while the filter bar is
        // visible.
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter bar is made visible only on non-personal pages, where the popup
                // exists, so filterPopup is set whenever this branch runs.
                if (llFilter.getVisibility() == View.VISIBLE) {
                    // 按键删除完了的时候，清空筛选项
                    if (s.length() == 0) {
                        // 重置筛选项目
                        for (int i = 0; i < filterPopup.gradeAdapter.getData().size(); i++) {
                            FilterLabelValueBean valueBean = filterPopup.gradeAdapter.getItem(i);
                            if (valueBean != null && valueBean.isSelected()) {
                                valueBean.setSelected(false);
                                filterPopup.gradeAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                        subjectFilter = null;
                        gradeFilter = null;
                        versionFilter = null;

                        // 重置版本和册次
                        filterPopup.versionAdapter.setNewData(null);
                        filterPopup.termAdapter.setNewData(null);
                    }
                }
                return;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Null-safe wrapper: either side null counts as no match; otherwise the comparison rule
     * belongs to the bar's model.
     */
    private boolean isSameCourseWare(@Nullable CourseWareModel preparedWare, @Nullable PublicCourseWareModel resultWare) {
        return resultWare != null && preparedWare != null && preparedWare.isSamePublicCourseWare(resultWare);
    }

    /**
     * Applies the selection state returned from the watch screen to the bar and to the matching
     * row. Adding an unselected item sets type to 1 and removing a selected one sets it to 2. If
     * the bar refuses the add, nothing changes. A returned state equal to the current one leaves
     * type at 0 and nothing is updated.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Outside select mode, or with no watched item, the result goes to the base class.
        if (currentCourseWare == null || !selectMode) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // 选择模式下返回了更新是否选中的状态
        if (requestCode == REQUEST_WATCH_COURSE_WARE && resultCode == Activity.RESULT_OK) {
            int type = 0; // 1 add   2remove
            // With RESULT_OK the intent is dereferenced directly, so the watch screen must return
            // data with a "status" extra.
            WatchCourseWareActivity.CourseWareStatus status = (WatchCourseWareActivity.CourseWareStatus) data.getSerializableExtra("status");
            if (status != null) {
                // The current flag is the one copied when the watch screen was opened, from the
                // row in onItemClick or from the bar item.
                if (status == WatchCourseWareActivity.CourseWareStatus.SELECTED && !currentCourseWare.isSelected()) {
                    // 未选中课件时，选择
                    if (prepareCourseWareView.addCourseWare(currentCourseWare)) {
                        type = 1;
                        prepareCourseWareView.ivDrawer.setImageResource(R.mipmap.icon_drawer);
                    } else {
                        return;
                    }
                } else if (status == WatchCourseWareActivity.CourseWareStatus.NOT_SELECTED && currentCourseWare.isSelected()) {
                    // 已选中课件时，取消
                    prepareCourseWareView.updateCourseWare(currentCourseWare, selectPending);
                    // The drawer icon switches to its disabled image once the removal empties the
                    // bar.
                    if (prepareCourseWareView.getSelectList() != null && prepareCourseWareView.getSelectList().size() == 0) {
                        prepareCourseWareView.ivDrawer.setImageResource(R.mipmap.icon_drawer_disable);
                    }
                    type = 2;
                }
                // Only the first row matching the watched item is updated, to selected for an add
                // and unselected for a remove.
                if (type != 0) {
                    if (categoryFilter.getId() == 3) {
                        for (int i = 0; i < personalAdapter.getData().size(); i++) {
                            PersonalCourseWareSearchModel model = personalAdapter.getItem(i);
                            if (model == null) {
                                continue;
                            }
                            if (currentCourseWare.isSamePrivateCourseWare(model)) {
                                // 更新单选选中状态
                                model.setSelected(type != 2);
                                personalAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    } else {
                        // The public adapter may return a null item here, which isSameCourseWare
                        // treats as no match.
                        for (int i = 0; i < publicAdapter.getData().size(); i++) {
                            PublicCourseWareModel model = publicAdapter.getItem(i);
                            if (isSameCourseWare(currentCourseWare, model)) {
                                // 更新单选选中状态
                                model.setSelected(type != 2);
                                publicAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 执行搜索
     */
    private void doSearch() {
        // The keyword is stored untrimmed and reused by load-more; only an empty box is rejected,
        // so text of spaces still searches.
        keyword = editTextSearch.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入课件名称");
            dividerView.setVisibility(View.INVISIBLE);
            // An empty keyword clears whichever list the category uses, rather than leaving old
            // results on screen.
            if (categoryFilter.getId() == 3) {
                personalAdapter.setNewData(null);
            } else {
                publicAdapter.setNewData(null);
            }
        } else {
            // A new search restarts paging at page 1; showCommonSearchResult then advances the
            // page.
            pageIndex = 1;
            boolean childFlag = true;
            if (versionFilter != null) {
                childFlag = versionFilter.getChildFlag() == 1;
            } else {
                childFlag = childFlagOnly;
            }
            presenter.searchCourseWares(keyword, pageIndex, textViewFilter.getText().toString(),childFlag);
            // The summary is refreshed after the request, so the request carries the summary text
            // as it stood just before.
            updateFilterText();
        }
    }

    /**
     * 刷新筛选项目信息
     */
    private void updateFilterText() {
        // 更新项目文本为所选项目
        String filterName = categoryFilter != null ? categoryFilter.getName() : null;
        // Builds a slash-separated summary: the category, then the first level (or "all"), then
        // the second and third levels. Each level is added only when the one above is set.
        // Category A with first X, second Y and no third gives A/X/Y, plus the orientation name
        // for categories other than 1.
        if (subjectFilter == null) {
            filterName += "/全部";
        } else {
            filterName += "/" + subjectFilter.getName();
            if (gradeFilter != null) {
                filterName += "/" + gradeFilter.getName();
                if (versionFilter != null) {
                    filterName += "/" + versionFilter.getName();
                }
            }
        }
        if (categoryFilter != null && categoryFilter.getId() != 1 && orientationFilter != null) {
            filterName += "/" + orientationFilter.getName();
        }
        textViewFilter.setText(filterName);
    }

    /**
     * Switches the filter arrow and the text colour between the open and closed states of the
     * popup.
     */
    private void updateFilterArrow(boolean isShowing) {
        Drawable drawable;
        if (!isShowing) {
            drawable = getResources().getDrawable(R.mipmap.icon_filter_hide);
            // The bounds are set because setCompoundDrawables draws using the drawable's own
            // bounds, and without them the arrow has no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textViewFilter.setTextColor(getResources().getColor(R.color.title_text_color));
        } else {
            drawable = getResources().getDrawable(R.mipmap.icon_filter_show);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textViewFilter.setTextColor(getResources().getColor(R.color.common_color));
        }
        textViewFilter.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME actions can arrive with a null event, so the Enter key is checked only when an event
        // exists. The key's release is taken without a second search.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            return true;
        }
        // The search action from the keyboard, or an Enter key event that was not filtered out
        // above, runs one search and hides the keyboard.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            doSearch();
            InputUtils.hideKeyboardFromView(editTextSearch, this);
            return true;
        }
        return false;
    }

    /**
     * Handles the buttons inside a row; positions outside the attached adapter's data are ignored.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        switch (view.getId()) {
            default:
                break;
            // Opens the linked courseware of a public row in watch-only mode with no request code,
            // so the selection is not affected.
            case R.id.rllMatchingCourseWare:
                PublicCourseWareModel model = publicAdapter.getItem(position);
                if (model != null && model.getLinkedCourseware() != null) {
                    // Linked items of assessment pages (category 2) are flagged as test courseware
                    // before being opened.
                    CourseWareModel courseWareModel = CourseWareModel.convert(model.getLinkedCourseware());
                    if (categoryFilter.getId() == 2) {
                        courseWareModel.setTestCourseWare(true);
                    }
                    // 查看按钮
                    AppNavigator.openCourseWareWatch(this, courseWareModel, WatchCourseWareActivity.WatchMode.ONLY_WATCH, WatchCourseWareActivity.CourseWareStatus.NOT_SELECTED, null);
                }
                break;

            // The select button flips the row's flag first, then builds a bar model from the row.
            // Personal rows are copied field by field as private courseware, and public rows go
            // through convert.
            case R.id.flBtn:
                CourseWareModel courseWareModel = new CourseWareModel();
                if (categoryFilter.getId() == 3) {
                    PersonalCourseWareSearchModel personalCourseWareSearchModel = personalAdapter.getItem(position);
                    if (personalCourseWareSearchModel == null) {
                        return;
                    }
                    personalCourseWareSearchModel.setSelected(!personalCourseWareSearchModel.isSelected());
                    courseWareModel.setCoursewareId(personalCourseWareSearchModel.getId());
                    courseWareModel.setCoursewareType(personalCourseWareSearchModel.getDocType());
                    courseWareModel.setName(personalCourseWareSearchModel.getName());
                    courseWareModel.setOwnerType(CourseWareModel.PRIVATE_COURSE_WARE);
                    courseWareModel.setSelected(personalCourseWareSearchModel.isSelected());
                } else {
                    PublicCourseWareModel publicCourseWareModel = publicAdapter.getItem(position);
                    if (publicCourseWareModel == null) {
                        return;
                    }
                    publicCourseWareModel.setSelected(!publicCourseWareModel.isSelected());
                    courseWareModel = CourseWareModel.convert(publicCourseWareModel);
                }
                // An id of 0 stops here, before the bar is touched.
                if (courseWareModel.getCoursewareId() == 0) {
                    return;
                }
                // Selection adds the item to the bar and animates it toward the drawer icon, while
                // unselection removes it through updateCourseWare with true.
                if (courseWareModel.isSelected()) {
                    if (prepareCourseWareView != null) {
                        if (prepareCourseWareView.addCourseWare(courseWareModel)) {
                            // At the end of the fly animation the drawer icon is set to disabled
                            // if the bar is empty, and to its normal image otherwise.
                            SelectCourseWareAnimationUtil.startFlyAnimation((ViewGroup) prepareCourseWareView.getParent(), view, prepareCourseWareView.ivDrawer, imageView -> {
                                if (prepareCourseWareView != null && prepareCourseWareView.getSelectList() != null && prepareCourseWareView.getSelectList().size() == 0) {
                                    imageView.setImageResource(R.mipmap.icon_drawer_disable);
                                } else {
                                    imageView.setImageResource(R.mipmap.icon_drawer);
                                }
                            });
                        } else {
                            // The bar refused the item, so the row's flag is restored and the
                            // statistic and the row refresh are skipped.
                            if (categoryFilter.getId() == 3) {
                                personalAdapter.getItem(position).setSelected(false);
                            } else {
                                publicAdapter.getItem(position).setSelected(false);
                            }
                            return;
                        }
                    }
                    // The analytics event is sent only for a successful add, not for a removal.
                    HashMap<String, String> labelMap = new HashMap<>();
                    labelMap.put("coursewaretype", "搜索");
                    EventStatisticUtils.onEventWithMap(this, "prepareclass_clickcourseware", labelMap);
                } else {
                    prepareCourseWareView.updateCourseWare(courseWareModel, true);
                }
                // Only the tapped row is redrawn to show its new flag.
                if (categoryFilter.getId() == 3) {
                    personalAdapter.notifyItemChanged(position);
                } else {
                    publicAdapter.notifyItemChanged(position);
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        WatchCourseWareActivity.WatchMode watchMode = null;
        WatchCourseWareActivity.CourseWareStatus courseWareStatus = null;
        Integer requestCode = null;
        if (selectMode) {
            // Select mode always asks for a result; outside select mode only public categories 1
            // and 2 set the request code, so a personal item opens without one.
            requestCode = REQUEST_WATCH_COURSE_WARE;
            EventStatisticUtils.onEventWithLabel(this, "备课页-选择课件-查看课件", "搜索");
        } else {
            if (categoryFilter.getId() == 3) {
                EventStatisticUtils.onEvent(this, "课件库-我的课件-搜索-点击课件");
            } else {
                EventStatisticUtils.onEvent(this, "课件库-搜索-点击课件");
            }
        }
        // Categories other than 1, 2 and 3 open an empty model with null mode and status.
        currentCourseWare = new CourseWareModel();
        switch (categoryFilter.getId()) {
            default:
                break;
            case 1:
            case 2:
                requestCode = REQUEST_WATCH_COURSE_WARE;
                PublicCourseWareModel publicCourseWareModel = publicAdapter.getItem(position);
                if (publicCourseWareModel == null) {
                    return;
                }
                // The selected flag of a public row is carried over through convert, and the
                // branch below reads it to pick the status.
                currentCourseWare = CourseWareModel.convert(publicCourseWareModel);
                if (categoryFilter.getId() == 2) {
                    currentCourseWare.setTestCourseWare(true);
                }
                if (selectMode) {
                    watchMode = WatchCourseWareActivity.WatchMode.SELECT;
                    if (currentCourseWare.isSelected()) {
                        courseWareStatus = WatchCourseWareActivity.CourseWareStatus.SELECTED;
                    } else {
                        courseWareStatus = WatchCourseWareActivity.CourseWareStatus.NOT_SELECTED;
                        // Reaching the limit only blocks selection in the watch screen; an item
                        // that is already selected can still be unselected.
                        if (prepareCourseWareView.getSelectList().size() >= selectLimit) {
                            // 达到上限时，点击不可选择
                            watchMode = WatchCourseWareActivity.WatchMode.DISABLE_SELECT;
                        }
                    }
                } else {
                    // Outside select mode, public items open with the not-collected status and
                    // personal items with the collected status.
                    watchMode = WatchCourseWareActivity.WatchMode.SAVE_OR_REMOVE;
                    courseWareStatus = WatchCourseWareActivity.CourseWareStatus.NOT_COLLECTION;
                }
                break;

            case 3:
                PersonalCourseWareSearchModel personalCourseWareSearchModel = personalAdapter.getItem(position);
                if (personalCourseWareSearchModel == null) {
                    return;
                }
                currentCourseWare.setCoursewareId(personalCourseWareSearchModel.getId());
                currentCourseWare.setOwnerType(CourseWareModel.PRIVATE_COURSE_WARE);
                currentCourseWare.setName(personalCourseWareSearchModel.getName());
                currentCourseWare.setCoursewareType(personalCourseWareSearchModel.getDocType());
                currentCourseWare.setSelected(personalCourseWareSearchModel.isSelected());
                if (selectMode) {
                    watchMode = WatchCourseWareActivity.WatchMode.SELECT;
                    if (currentCourseWare.isSelected()) {
                        courseWareStatus = WatchCourseWareActivity.CourseWareStatus.SELECTED;
                    } else {
                        courseWareStatus = WatchCourseWareActivity.CourseWareStatus.NOT_SELECTED;
                        if (prepareCourseWareView.getSelectList().size() >= selectLimit) {
                            // 达到上限时，点击不可选择
                            watchMode = WatchCourseWareActivity.WatchMode.DISABLE_SELECT;
                        }
                    }
                } else {
                    watchMode = WatchCourseWareActivity.WatchMode.SAVE_OR_REMOVE;
                    courseWareStatus = WatchCourseWareActivity.CourseWareStatus.COLLECTION;
                }
                if (selectMode) {
                    EventStatisticUtils.onEvent(this, "课件库-我的课件-搜索-点击课件");
                }
                break;

        }
        // Marks the open as coming from a result row, so an unselect returned later is passed to
        // updateCourseWare with true.
        selectPending = true;
        AppNavigator.openCourseWareWatch(this, currentCourseWare, watchMode, courseWareStatus, requestCode);
    }

    /**
     * Returns the list under the "selectList" key that setupSearchPage reads, with RESULT_OK, and
     * then leaves the screen.
     */
    private void finishWithResult(Serializable selectList) {
        Intent intent = new Intent();
        intent.putExtra("selectList", selectList);
        setResult(RESULT_OK, intent);
        back2Pre();
    }

}
