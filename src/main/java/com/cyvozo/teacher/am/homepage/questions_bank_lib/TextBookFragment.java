/*
 * Shows a textbook's chapters as an expandable list and lets the teacher narrow it by grade,
 * version and textbook through a drop-down popup with three grids. Setup runs as a chain of
 * presenter callbacks: initData asks for subject and phase, showSubjectPhase asks for grades,
 * showFilters picks the grade matching the user's level and asks for editions, and
 * showEditionLevel selects the first version and textbook and, on first open, loads chapters
 * through loadData. The id fields gradeId, versionId and textbookId feed every chapter request,
 * while the name fields build the label text. Tapping a chapter opens its question-list URL,
 * either in the host activity or in a web view activity.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.course_ware.adapter.CourseWareSearchFilterAdapter;
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.presenter.TextBookPresenter;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.ExpandItemOne;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.ExpandItemTwo;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.SubjectAndPhaseModel;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.view.ChapterView;
import com.cyvozo.teacher.am.student_clock_in.SelectQuestionsActivity;
import com.cyvozo.teacher.am.teaching_data.model.EditionAndLevelOneModel;
import com.cyvozo.teacher.am.teaching_data.model.FindChapterModel;
import com.cyvozo.teacher.am.teaching_data.model.QuestionBankFilterModel;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.MaxHeightScrollView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the presenter's ChapterView and as the click listener for the chapter adapter. The
 * refresh layout is the LCE content view, and its spinner is kept in step in showLoading,
 * showContent and showError.
 */
public class TextBookFragment extends BaseMvpLceFragment<RefreshLayout, FindChapterModel, ChapterView, TextBookPresenter>
        implements ChapterView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Every chapter and sub-chapter request in this class uses this page size.
     */
    private static final int PAGE_SIZE = 100;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    //版本筛选栏
    @BindView(R.id.textViewVersionTerm)
    TextView textViewFilter;
    @BindView(R.id.llFilter)
    LinearLayout llFilter;
    private PopupWindow filterPopup;

    /**
     * Holds top-level ExpandItemOne rows (view type 0) and their ExpandItemTwo sub-chapter rows
     * (view type 1).
     */
    private KnowledgePointAdapter knowledgePointAdapter;
    /**
     * Set to 1 by loadData and by confirm; passed as the page of sub-chapter requests.
     */
    private int pageIndex;
    /**
     * Adapter position of the row whose sub-chapters were last requested; showChapterSection
     * expands or collapses this row.
     */
    private int selectedPosition;
    /**
     * Ids chosen by the automatic first-time selection or by the last confirm. Dismissing the popup without confirming
     * puts gradeId, versionId and textbookId back to these.
     */
    private Integer defaultGradeId, defaultVersionId, defaultTextbookId;
    /**
     * Filled by showSubjectPhase and passed with the grade to every editions request; zero until
     * that callback arrives.
     */
    private int subjectId, phaseId;
    /**
     * Ids of the current popup selection. They drive every chapter request, may be null, and are
     * reset to the defaults when the popup closes without confirm.
     */
    private Integer gradeId, versionId, textbookId;

    //年级数据结构
    private CourseWareSearchFilterAdapter gradeAdapter;
    private FilterLabelValueBean selectedGrade;
    /**
     * Set in initData from the user's level; showFilters matches it by exact string against the
     * grade names.
     */
    private String gradeName = "";

    //版本和教材数据结构
    private String versionName = "", textbookName = "";
    /**
     * Maps an edition name to its textbook beans and is rebuilt by each showEditionLevel. The
     * version click handler looks up the textbook grid here by the tapped version's name.
     */
    private Map<String, List<FilterLabelValueBean>> editionTextbooks;
    private CourseWareSearchFilterAdapter versionAdapter, termAdapter;
    private FilterLabelValueBean selectedVersion, selectedTerm;
    /**
     * Set by the confirm button just before dismiss and cleared by the dismiss listener, so it is
     * true only while a confirmed dismiss is being handled.
     */
    private boolean filterConfirmed;
    /**
     * Label text for the current selection, rebuilt by buildFilterText after each pick;
     * isFastClick sends it in the practice URL.
     */
    private String filterText = "";
    /**
     * Label text captured when the popup is opened, and restored to the label on every dismiss.
     */
    private String savedFilterText;
    private boolean autoSelect = true; // 第一次打开需要默认选中
    private boolean fromStudentClockIn; // 从学生打卡跳转过来

    /**
     * Builds the popup once and wires its three grids. Grade picks fetch editions, version picks
     * fill the textbook grid from editionTextbooks, and textbook picks only update state and
     * label. Picks change the id fields at once, but chapters reload only on confirm.
     */
    private void initFilterPopup() {
        View popupView = View.inflate(appContext, R.layout.dialog_course_ware_filter, null);
        filterPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with a transparent background and outside touch enabled, so a tap outside
        // closes it and fires the dismiss listener.
        filterPopup.setFocusable(true);
        filterPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        filterPopup.setOutsideTouchable(true);
        TextView labelTextView = popupView.findViewById(R.id.labelTextView);
        RecyclerView lessonTypeRecyclerView = popupView.findViewById(R.id.lessonTypeRecyclerView);
        // The lesson-type section of the shared layout is hidden; only the grade, version and
        // textbook grids are used.
        labelTextView.setVisibility(View.GONE);
        lessonTypeRecyclerView.setVisibility(View.GONE);
        RadiusTextView rtvConfirm = popupView.findViewById(R.id.rtvConfirm);
        MaxHeightScrollView nestScrollView = popupView.findViewById(R.id.nestScrollView);
        // Caps the scroll area at half the screen height, e.g. 960 px on a display 1920 px tall.
        nestScrollView.setMaxHeight(ScreenUtils2.getDisplayMetrics(appContext).heightPixels / 2);
        View bottomView = popupView.findViewById(R.id.bottomView);

        RecyclerView gradeRecyclerView = popupView.findViewById(R.id.gradeRecyclerView);
        RecyclerView versionRecyclerView = popupView.findViewById(R.id.versionRecyclerView);
        RecyclerView termRecyclerView = popupView.findViewById(R.id.termRecyclerView);
        // One decoration instance is shared by all three grids. Every cell gets 12 dp below it,
        // and every cell except adapter position 0 gets 12 dp on its right.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NotNull Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.right = ScreenUtils2.dpToPx(appContext, 12.0F);
                }
                outRect.bottom = ScreenUtils2.dpToPx(appContext, 12.0F);
            }
        };

        gradeRecyclerView.addItemDecoration(itemDecoration);
        versionRecyclerView.addItemDecoration(itemDecoration);
        termRecyclerView.addItemDecoration(itemDecoration);

        gradeAdapter = new CourseWareSearchFilterAdapter(appContext, null);
        versionAdapter = new CourseWareSearchFilterAdapter(appContext, null);
        termAdapter = new CourseWareSearchFilterAdapter(appContext, null);
        // Each grid has three columns.
        GridLayoutManager gradeRecyclerViewLayoutManager = new GridLayoutManager(appContext, 3);
        GridLayoutManager versionRecyclerViewLayoutManager = new GridLayoutManager(appContext, 3);
        GridLayoutManager termRecyclerViewLayoutManager = new GridLayoutManager(appContext, 3);
        gradeRecyclerView.setAdapter(gradeAdapter);
        gradeRecyclerView.setLayoutManager(gradeRecyclerViewLayoutManager);
        versionRecyclerView.setAdapter(versionAdapter);
        versionRecyclerView.setLayoutManager(versionRecyclerViewLayoutManager);
        termRecyclerView.setAdapter(termAdapter);
        termRecyclerView.setLayoutManager(termRecyclerViewLayoutManager);
        // 筛选框底部区域
        bottomView.setOnClickListener(view -> {
            // Tapping the area below the grids closes the popup the same way as an outside tap, so
            // an unconfirmed pick is rolled back.
            if (filterPopup != null) {
                filterPopup.dismiss();
            }
        });
        // 筛选框的确定
        rtvConfirm.setOnClickListener(view -> {
            // Set before dismiss so the dismiss listener, which runs inside dismiss(), keeps the
            // picked ids instead of restoring the defaults.
            filterConfirmed = true;
            // The confirmed picks become the defaults that later cancelled dismisses fall back to.
            defaultGradeId = gradeId;
            defaultVersionId = versionId;
            defaultTextbookId = textbookId;
            filterPopup.dismiss();
            // Label text, colour and icon are set after dismiss because the dismiss listener has
            // just reset them to the saved text and the down arrow.
            textViewFilter.setText(filterText);
            textViewFilter.setTextColor(getResources().getColor(R.color.title_text_color));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_filter_hide);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textViewFilter.setCompoundDrawables(null, null, drawable, null);
            // 点击确定后是用户选择过的
            pageIndex = 1;
            // Reloads page 1 of the chapters for the confirmed ids, passing true the same way
            // loadData does for a pull-to-refresh.
            presenter.findChapters(gradeId, versionId, textbookId, 1, PAGE_SIZE, true);
        });

        // 点击年级
        gradeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Any manual pick ends auto-selection, so later edition responses no longer record
            // defaults or reload chapters.
            autoSelect = false;
            selectedGrade = gradeAdapter.getItem(position);
            if (selectedGrade == null) {
                return;
            }
            // Marks the tapped grade and, in the loop below, clears every other one. A null item
            // ends the handler early, before the grid refresh and the label update.
            selectedGrade.setSelected(true);
            gradeName = selectedGrade.getName();
            gradeId = selectedGrade.getId();
            // 其他的置为未选定
            for (int i = 0; i < gradeAdapter.getData().size(); i++) {
                if (i != position) {
                    FilterLabelValueBean filterLabelValueBean = gradeAdapter.getItem(i);
                    if (filterLabelValueBean == null) {
                        return;
                    }
                    filterLabelValueBean.setSelected(false);
                }
            }
            gradeAdapter.notifyDataSetChanged();
            filterText = buildFilterText(gradeName, versionName, textbookName);
            textViewFilter.setText(filterText);
            textViewFilter.setTextColor(getResources().getColor(R.color.common_color));

            // A new grade empties the textbook grid. The version grid is refilled by
            // showEditionLevel once getEditions answers, and that callback also picks the first
            // version and textbook; an empty grade name clears the versions instead of querying.
            termAdapter.setNewData(null);
            if (!TextUtils.isEmpty(gradeName)) {
                presenter.getEditions(gradeId, subjectId, phaseId);
            } else {
                versionAdapter.setNewData(null);
            }
        });

        // 点击版本
        versionAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectedVersion = versionAdapter.getItem(position);
            autoSelect = false;
            if (selectedVersion == null) {
                return;
            }
            selectedVersion.setSelected(true);
            versionName = selectedVersion.getName();
            versionId = selectedVersion.getId();

            // Textbooks come from the map built in showEditionLevel, not from a new request. For
            // example, a version whose list is [T1, T2] sets textbookName and textbookId from T1
            // and marks T1 selected. With no list or an empty one, the textbook is cleared to ""
            // and null.
            if (getFilterList(editionTextbooks, versionName) != null
                    && getFilterList(editionTextbooks, versionName).size() > 0 && getFilterList(editionTextbooks, versionName).get(0) != null) {
                textbookName = getFilterList(editionTextbooks, versionName).get(0).getName();
                textbookId = getFilterList(editionTextbooks, versionName).get(0).getId();
                for (FilterLabelValueBean filterLabelValueBean : getFilterList(editionTextbooks, versionName)) {
                    if (textbookName.equals(filterLabelValueBean.getName())) {
                        filterLabelValueBean.setSelected(true);
                        termAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                textbookName = "";
                textbookId = null;
            }

            // 其他的置为未选定
            for (int i = 0; i < versionAdapter.getData().size(); i++) {
                if (i != position) {
                    FilterLabelValueBean filterLabelValueBean = versionAdapter.getItem(i);
                    if (filterLabelValueBean == null) {
                        return;
                    }
                    filterLabelValueBean.setSelected(false);
                }
            }
            versionAdapter.notifyDataSetChanged();
            filterText = buildFilterText(gradeName, versionName, textbookName);
            textViewFilter.setText(filterText);
            textViewFilter.setTextColor(getResources().getColor(R.color.common_color));

            if (!TextUtils.isEmpty(versionName)) {
                // The textbook grid then shows the tapped version's list, whose first entry is
                // already marked.
                termAdapter.setNewData(getFilterList(editionTextbooks, versionName));
            } else {
                termAdapter.setNewData(null);
            }
        });

        // Textbook picks change only textbookName, textbookId and the label; no request is made
        // until confirm.
        termAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectedTerm = termAdapter.getItem(position);
            autoSelect = false;
            if (selectedTerm == null) {
                return;
            }
            selectedTerm.setSelected(true);
            textbookName = selectedTerm.getName();
            textbookId = selectedTerm.getId();
            // 其他的置为未选定
            for (int i = 0; i < termAdapter.getData().size(); i++) {
                if (i != position) {
                    FilterLabelValueBean filterLabelValueBean = termAdapter.getItem(i);
                    if (filterLabelValueBean == null) {
                        return;
                    }
                    filterLabelValueBean.setSelected(false);
                }
            }
            termAdapter.notifyDataSetChanged();
            filterText = buildFilterText(gradeName, versionName, textbookName);
            textViewFilter.setText(filterText);
            textViewFilter.setTextColor(getResources().getColor(R.color.common_color));
        });

        // Runs on every close, confirmed or not, and restores the label colour, the down-arrow
        // icon and the text saved when the popup opened. Only without confirm are the three ids
        // and filterText rolled back to the defaults; the name fields and grid marks keep the
        // cancelled picks.
        filterPopup.setOnDismissListener(() -> {
            textViewFilter.setTextColor(getResources().getColor(R.color.title_text_color));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_course_filter_arrow_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textViewFilter.setCompoundDrawables(null, null, drawable, null);
            textViewFilter.setText(savedFilterText);
            if (!filterConfirmed) {
                //筛选用户未点确定还原原数据
                gradeId = defaultGradeId;
                versionId = defaultVersionId;
                textbookId = defaultTextbookId;
                filterText = savedFilterText;
            }
            // Reset so the next dismiss counts as cancelled unless confirm sets it again.
            filterConfirmed = false;
        });
    }

    @Override
    public void setData(FindChapterModel model) {
        // Chapter results delivered through the LCE base class go through renderChapters.
        renderChapters(model);
    }

    @Override
    public void showChapterSection(FindChapterModel chapterModel) {
        if (chapterModel == null || chapterModel.getChapterList() == null || chapterModel.getChapterList().size() == 0) {
            return;
        }
        // selectedPosition is the row tapped in onItemChildClick, or -1 once renderChapters has
        // replaced the list since that tap.
        ExpandItemOne expandItemOne = (ExpandItemOne) knowledgePointAdapter.getItem(selectedPosition);
        if (expandItemOne == null) {
            return;
        }

        // The response's chapters are appended as sub-rows first. If the row was already open, it
        // is then collapsed and its sub-rows are emptied, so every second tap closes the row and
        // the next tap fetches and opens it again.
        for (int i = 0; i < chapterModel.getChapterList().size(); i++) {
            expandItemOne.addSubItem(new ExpandItemTwo(chapterModel.getChapterList().get(i)));
        }
        if (expandItemOne.isExpanded()) {
            knowledgePointAdapter.collapse(selectedPosition);
            expandItemOne.getSubItems().clear();
        } else {
            knowledgePointAdapter.expand(selectedPosition);
        }
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        // Keeps the pull spinner in step: it is shown only for pull-to-refresh loads.
        contentView.setRefreshing(pullToRefresh);
    }

    public void renderChapters(FindChapterModel data) {
        selectedPosition = -1;
        // A null model or null chapter list empties the adapter, which then shows the empty view
        // set in initView.
        if (data == null || data.getChapterList() == null) {
            knowledgePointAdapter.setNewData(null);
            return;
        }
        // Each chapter becomes a top-level ExpandItemOne row; its sub-chapters are added later by
        // showChapterSection.
        List<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < data.getChapterList().size(); i++) {
            res.add(new ExpandItemOne(data.getChapterList().get(i)));
        }
        knowledgePointAdapter.setNewData(res);
    }

    @Override
    public void clearSelection() {
        // Handles a failed load by showing an error toast, re-enabling the refresh layout and
        // marking the adapter's load-more as failed.
        showToast("加载异常，点击重试");
        contentView.setEnabled(true);
        knowledgePointAdapter.loadMoreFail();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Always reloads from page 1 with the current ids, which are still null before
        // auto-selection has set them.
        pageIndex = 1;
        presenter.findChapters(gradeId, versionId, textbookId, 1, PAGE_SIZE, pullToRefresh);
    }

    @Override
    public void initData() {
        // Arguments are optional; without the flag, chapters open in this fragment's own web view
        // activity.
        if (getArguments() != null) {
            fromStudentClockIn = getArguments().getBoolean("from_student_clock_in", false);
        }
        //默认选中的年级和用户信息一致
        User user = UserSession.getUser();
        // The level name picks the grade that showFilters later matches by name. With no user,
        // gradeName stays empty and matches no non-empty grade name.
        if (user != null) {
            switch (user.getTeaTaughtStuGrade()) {
                case "初中":
                    gradeName = "初一";
                    break;
                case "高中":
                    gradeName = "高一";
                    break;
                default:
                    gradeName = "小一";
                    break;
            }
        }

        // Starts the setup chain; showSubjectPhase continues it.
        presenter.getSubjectAndPhase();
    }

    @Override
    public void initListener() {
        // The filter label uses this fragment as its click listener, and processClick handles its
        // id.
        textViewFilter.setOnClickListener(this);
        knowledgePointAdapter.setOnItemClickListener(this);
        knowledgePointAdapter.setOnItemChildClickListener(this);
        //下拉刷新
        contentView.setOnRefreshListener(() ->
                loadData(true));

    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        knowledgePointAdapter = new KnowledgePointAdapter(appContext, true, null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(knowledgePointAdapter);
        recyclerView.setBackgroundColor(appContext.getResources().getColor(R.color.white));
        // The empty view appears whenever the adapter holds no rows, e.g. after renderChapters
        // gets a null list.
        CommonEmptyView emptyView = new CommonEmptyView(appContext);
        emptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        knowledgePointAdapter.setEmptyView(emptyView);
        // Creates the popup and its grid adapters, which showFilters and showEditionLevel fill
        // later.
        initFilterPopup();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_text_book;
    }

    @Override
    public void showContent() {
        super.showContent();
        // Stops the pull spinner once content is shown.
        contentView.setRefreshing(false);
    }

    public void isFastClick() {
        // Builds a practice URL from the current label text (empty when UserSession has no user),
        // gradeId and subjectId, and opens it in the web view activity.
        Bundle bundle = new Bundle();
        String filter = UserSession.getUser() != null ? filterText : "";
        bundle.putString("url", WebPageUrlService.QuestionBankPracticeUrl(1, 3, filter, null, gradeId, subjectId));
        launchActivity(QuestionListWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base teardown, guarded by a null check.
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores positions outside the current data.
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        // Stored so that showChapterSection knows which row to expand or collapse when the
        // sub-chapters arrive.
        selectedPosition = position; //记住点击的位置
        int type = knowledgePointAdapter.getItemViewType(position);
        switch (type) {
            case 0:
                ExpandItemOne expandItemOne = (ExpandItemOne) knowledgePointAdapter.getItem(position);
                if (expandItemOne == null) {
                    return;
                }
                // Type 0 is a top-level chapter: its sub-chapters are requested with the current
                // grade and version ids and the chapter's own id.
                presenter.findSubChapters(gradeId, versionId, expandItemOne.getQuestionBankChildModel().getId(), pageIndex, PAGE_SIZE, true);
                break;
            // Type 1 sub-chapter rows only pass the null check, and no request is made.
            case 1:
                ExpandItemTwo expandItemTwo = (ExpandItemTwo) knowledgePointAdapter.getItem(position);
                if (expandItemTwo == null) {
                    return;
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        User user = UserSession.getUser();
        // The filter sent with the list URL is rebuilt from the name fields rather than read from
        // filterText. It stays empty when UserSession has no user.
        String filter = "";
        if (user != null) {
            filter = buildFilterText(gradeName, versionName, textbookName);
        }
        Integer chaperId = null;
        String chaperName = "";
        int type = knowledgePointAdapter.getItemViewType(position);
        // Both row types carry a chapter model; an unrecognised view type leaves the id null and
        // the name empty.
        switch (type) {
            case 0:
                ExpandItemOne expandItemOne = (ExpandItemOne) knowledgePointAdapter.getItem(position);
                if (expandItemOne == null) {
                    return;
                }
                chaperId = expandItemOne.getQuestionBankChildModel().getId();
                chaperName = expandItemOne.getQuestionBankChildModel().getName();
                break;
            case 1:
                ExpandItemTwo expandItemTwo = (ExpandItemTwo) knowledgePointAdapter.getItem(position);
                if (expandItemTwo == null) {
                    return;
                }
                chaperId = expandItemTwo.getQuestionBankChildModel().getId();
                chaperName = expandItemTwo.getQuestionBankChildModel().getName();
                break;
        }
        String url = WebPageUrlService.QuestionsBankListUrl(fromStudentClockIn, 1, chaperId, chaperName, 3, filter, null, null);
        // When opened from student clock-in, the host is cast to SelectQuestionsActivity and loads
        // the URL in place; otherwise the URL goes to a new web view activity.
        if (fromStudentClockIn) {
            ((SelectQuestionsActivity) hostActivity).loadQuestionsUrl(url);
        } else {
            bundle.putString("url", url);
            launchActivity(QuestionListWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
        }
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.textViewVersionTerm:
                // Saves the label text before the popup opens so that every dismiss can restore
                // it.
                savedFilterText = textViewFilter.getText().toString();
                Drawable drawable;
                // If the popup is already showing, this branch changes only the icon and colour
                // without dismissing it; otherwise it opens the popup below the filter bar with
                // the show icon.
                if (filterPopup != null && filterPopup.isShowing()) {
                    drawable = getResources().getDrawable(R.mipmap.icon_filter_hide);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textViewFilter.setTextColor(getResources().getColor(R.color.title_text_color));
                } else {
                    drawable = getResources().getDrawable(R.mipmap.icon_filter_show);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textViewFilter.setTextColor(getResources().getColor(R.color.common_color));
                    filterPopup.showAsDropDown(llFilter);
                }
                textViewFilter.setCompoundDrawables(null, null, drawable, null);
                break;
        }
    }

    @Override
    public void showFilters(List<QuestionBankFilterModel> levels) {
        // With no grades, the label is still rebuilt from the names; with only the initial
        // gradeName set, it shows just that name.
        if (levels == null || levels.size() == 0) {
            filterText = buildFilterText(gradeName, versionName, textbookName);
            textViewFilter.setText(filterText);
            return;
        }
        // Grade beans copy only the id and name from the response.
        List<FilterLabelValueBean> filterLabelValueBeanList = new ArrayList<>();
        for (int i = 0; i < levels.size(); i++) {
            FilterLabelValueBean filterLabelValueBean = new FilterLabelValueBean();
            filterLabelValueBean.setId(levels.get(i).getId());
            filterLabelValueBean.setName(levels.get(i).getName());
            filterLabelValueBeanList.add(filterLabelValueBean);
        }
        gradeAdapter.setNewData(filterLabelValueBeanList);
        // Only during auto-selection does each grade whose name equals gradeName become selected,
        // set gradeId and defaultGradeId, and request its editions.
        if (autoSelect) {
            for (FilterLabelValueBean filterLabelValueBean : filterLabelValueBeanList) {
                if (gradeName.equals(filterLabelValueBean.getName())) {
                    selectedGrade = filterLabelValueBean;
                    gradeId = filterLabelValueBean.getId();
                    //记住默认值
                    defaultGradeId = filterLabelValueBean.getId();
                    filterLabelValueBean.setSelected(true);
                    gradeAdapter.notifyDataSetChanged();
                    presenter.getEditions(gradeId, subjectId, phaseId);
                }
            }
        }
    }

    @NotNull
    @Override
    public TextBookPresenter createPresenter() {
        return new TextBookPresenter();
    }


    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
    }

    /**
     * A null map or name returns null, as does a name with no entry; callers treat null like a
     * missing list.
     */
    private List<FilterLabelValueBean> getFilterList(Map<String, List<FilterLabelValueBean>> params, String versionName) {
        if (params != null && versionName != null) {
            return params.get(versionName);
        } else {
            return null;
        }
    }

    /**
     * Joins the non-empty names with slashes, and nulls count as empty. Traced: (A, B, C) gives
     * A/B/C; (A, "", "") gives A; (A, B, "") and (A, "", C) give A/B and A/C; ("", B, C) gives
     * B/C; ("", B, "") gives B; ("", "", C) gives C; all empty gives "".
     */
    private String buildFilterText(String gradeName, String versionName, String textbookName) {
        if (TextUtils.isEmpty(gradeName)) {
            gradeName = "";
        }
        if (TextUtils.isEmpty(versionName)) {
            versionName = "";
        }
        if (TextUtils.isEmpty(textbookName)) {
            textbookName = "";
        }
        if (!TextUtils.isEmpty(gradeName) && !TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(textbookName)) {
            return MessageFormat.format("{0}/{1}/{2}", gradeName, versionName, textbookName);
        }
        if (!TextUtils.isEmpty(gradeName) && TextUtils.isEmpty(versionName) && TextUtils.isEmpty(textbookName)) {
            return MessageFormat.format("{0}{1}{2}", gradeName, versionName, textbookName);
        }
        if (!TextUtils.isEmpty(textbookName) && TextUtils.isEmpty(gradeName) && TextUtils.isEmpty(versionName)) {
            return MessageFormat.format("{0}{1}{2}", gradeName, versionName, textbookName);
        }
        // Order matters: this grade-first case catches every remaining combination with a grade,
        // before the textbook-first case below.
        if (!TextUtils.isEmpty(gradeName) && (TextUtils.isEmpty(versionName) || TextUtils.isEmpty(textbookName))) {
            return MessageFormat.format("{0}/{1}{2}", gradeName, versionName, textbookName);
        }
        if (!TextUtils.isEmpty(textbookName) && (TextUtils.isEmpty(gradeName) || TextUtils.isEmpty(versionName))) {
            return MessageFormat.format("{0}{1}/{2}", gradeName, versionName, textbookName);
        }
        if (!TextUtils.isEmpty(versionName) && TextUtils.isEmpty(gradeName) && TextUtils.isEmpty(textbookName)) {
            return MessageFormat.format("{0}{1}{2}", gradeName, versionName, textbookName);
        }
        if (!TextUtils.isEmpty(versionName) && TextUtils.isEmpty(gradeName) && !TextUtils.isEmpty(textbookName)) {
            return MessageFormat.format("{0}{1}/{2}", gradeName, versionName, textbookName);
        }
        if (!TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(gradeName) && TextUtils.isEmpty(textbookName)) {
            return MessageFormat.format("{0}/{1}{2}", gradeName, versionName, textbookName);
        }
        return "";
    }

    @Override
    public void showSubjectPhase(SubjectAndPhaseModel data) {
        // Null data stops the setup chain, so no grades, editions or chapters load.
        if (data == null) {
            return;
        }
        // The ids are stored for editions requests, then grades are requested; showFilters
        // continues the chain.
        subjectId = data.getSubjectId();
        phaseId = data.getPhaseId();
        presenter.getGrades();
    }

    /**
     * Turns the editions response into the version grid plus a version-name to textbook-list map.
     * It then selects the first version and its first textbook and, during auto-selection, stores them as the defaults.
     */
    @Override
    public void showEditionLevel(EditionAndLevelOneModel editionAndLevelOneModel) {
        //拿到版本和教材后
        if (editionAndLevelOneModel == null || editionAndLevelOneModel.getEditionList() == null) {
            // With no editions, the version grid is emptied and the label rebuilt. The textbook
            // grid and the ids are left as they were, and no chapters load, even during
            // auto-selection.
            versionAdapter.setNewData(null);
            filterText = buildFilterText(gradeName, versionName, textbookName);
            textViewFilter.setText(filterText);
            return;
        }

        // Version beans copy only the id and name from each edition.
        List<FilterLabelValueBean> filterLabelValueBeanList = new ArrayList<>();
        for (int i = 0; i < editionAndLevelOneModel.getEditionList().size(); i++) {
            FilterLabelValueBean filterLabelValueBean = new FilterLabelValueBean();
            filterLabelValueBean.setId(editionAndLevelOneModel.getEditionList().get(i).getId());
            filterLabelValueBean.setName(editionAndLevelOneModel.getEditionList().get(i).getName());
            filterLabelValueBeanList.add(filterLabelValueBean);
        }
        versionAdapter.setNewData(filterLabelValueBeanList);
        // Rebuilt from scratch on every editions response. An edition without textbooks maps to an
        // empty list, an empty-named one is skipped, and a repeated name keeps the last edition's
        // list.
        editionTextbooks = new HashMap<>();
        // 自己做两级数据转换
        for (int i = 0; i < editionAndLevelOneModel.getEditionList().size(); i++) {
            QuestionBankFilterModel edition = editionAndLevelOneModel.getEditionList().get(i);
            String key = edition.getName();
            List<FilterLabelValueBean> childFilterLabelValueBeanList = new ArrayList<>();
            for (int j = 0; edition.getTextbook() != null && j < edition.getTextbook().size(); j++) {
                FilterLabelValueBean filterLabelValueBean = new FilterLabelValueBean();
                if (edition.getTextbook() != null
                        && edition.getTextbook().size() > 0) {
                    filterLabelValueBean.setId(edition.getTextbook().get(j).getId());
                    filterLabelValueBean.setName(edition.getTextbook().get(j).getName());
                }
                childFilterLabelValueBeanList.add(filterLabelValueBean);
            }
            if (!TextUtils.isEmpty(key)) {
                editionTextbooks.put(key, childFilterLabelValueBeanList);
            }
        }
        // The first version and its first textbook become the picks. For example, editions [V1
        // with [T1, T2], V2] give versionName V1 and textbookName T1, and the textbook grid shows
        // [T1, T2].
        versionName = filterLabelValueBeanList.size() > 0 && filterLabelValueBeanList.get(0) != null ? filterLabelValueBeanList.get(0).getName() : "";
        List<FilterLabelValueBean> filterList = getFilterList(editionTextbooks, versionName);
        textbookName = filterList != null && filterList.size() > 0 && filterList.get(0) != null ?
                filterList.get(0).getName() : "";
        termAdapter.setNewData(filterList);
        //默认选中第一个版本
        for (FilterLabelValueBean filterLabelValueBean : filterLabelValueBeanList) {
            if (versionName.equals(filterLabelValueBean.getName())) {
                selectedVersion = filterLabelValueBean;
                versionId = filterLabelValueBean.getId();
                //记住默认值
                if (autoSelect) {
                    defaultVersionId = filterLabelValueBean.getId();
                }
                filterLabelValueBean.setSelected(true);
                versionAdapter.notifyDataSetChanged();
                break;
            }
        }
        // 教材也默认选中
        if (filterList != null && filterList.size() > 0) {
            // The first entry of the list carries textbookName, so it is the one marked selected
            // and, during auto-selection, recorded as defaultTextbookId.
            for (FilterLabelValueBean filterLabelValueBean : filterList) {
                if (textbookName.equals(filterLabelValueBean.getName())) {
                    selectedTerm = filterLabelValueBean;
                    textbookId = filterLabelValueBean.getId();
                    //记住默认值
                    if (autoSelect) {
                        defaultTextbookId = filterLabelValueBean.getId();
                    }
                    filterLabelValueBean.setSelected(true);
                    termAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        filterText = buildFilterText(gradeName, versionName, textbookName);
        textViewFilter.setText(filterText);
        // Only the automatic pass loads chapters; after a manual grade pick, the new version and
        // textbook wait for confirm.
        if (autoSelect) {
            loadData(false);
        }
    }

    @Override
    public void showChapter(FindChapterModel data) {
    }

    @Override
    public void showChapterDetail(FindChapterModel chapterDetailModels) {

    }
}
