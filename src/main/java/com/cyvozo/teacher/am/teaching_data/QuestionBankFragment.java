/*
 * Shows a question bank as a pull-to-refresh, expandable list of chapters, filtered by
 * grade/subject and by textbook edition, in either a general mode or an own-bank mode chosen by
 * the MY_QUESTION_BANK_KEY argument. The ChapterListView methods are the display side: setData
 * fills the top-level chapters, showChapter and updateChapter fill a group's children, and
 * showFilters and showTitle drive the filter bar. initView builds the adapter and the filter popup
 * that initListener and these callbacks rely on, and onDestroy drops them again. The two filter
 * tabs open one shared drop-down popup, and closing it by any route hands its current left and
 * right selections to the presenter. Tapping a loaded child chapter opens
 * QuestionBankWebViewActivity for that chapter.
 */
package com.cyvozo.teacher.am.teaching_data;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_data.adapter.ExpandableGroup;
import com.cyvozo.teacher.am.teaching_data.adapter.QuestionBankExpandableAdapter;
import com.cyvozo.teacher.am.teaching_data.model.FindChapterModel;
import com.cyvozo.teacher.am.teaching_data.model.QuestionBankChildModel;
import com.cyvozo.teacher.am.teaching_data.model.QuestionBankFilterModel;
import com.cyvozo.teacher.am.teaching_data.questionbank.QuestionBankPresenter;
import com.cyvozo.teacher.am.teaching_data.view.ChapterListView;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.QuestionBankFilterPopup;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 题库
 */

public class QuestionBankFragment extends BaseMvpLceFragment<RefreshLayout, FindChapterModel,
        ChapterListView, QuestionBankPresenter> implements ChapterListView {

    @BindView(R.id.tvFilter1)
    TextView tvFilter1;
    @BindView(R.id.tvFilter2)
    TextView tvFilter2;
    @BindView(com.cyvozo.lib.thirdparty.R.id.errorView)
    TextView errorView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.cyvozo.lib.thirdparty.R.id.contentView)
    RefreshLayout contentView;
    @BindView(com.cyvozo.lib.thirdparty.R.id.loadingView)
    RelativeLayout loadingView;
    @BindView(R.id.emptyView)
    TextView emptyView;


    QuestionBankFilterPopup filterPopup;
    Dialog loadingDialog;
    @BindView(R.id.rlDivider)
    RelativeLayout rlDivider;
    @BindView(R.id.dividerLine)
    View dividerLine;
    @BindView(R.id.dividerBlock)
    View dividerBlock;
    @BindView(R.id.llFilter)
    LinearLayout llFilter;
    @BindView(R.id.rlMy)
    RelativeLayout rlMy;
    @BindView(R.id.tvNum)
    TextView tvNum;
    /**
     * Read once from the arguments in initView, and false when there are none. It picks the popup
     * and adapter mode, which header views show, which statistic event is logged and which
     * presenter calls onResume makes.
     */
    private boolean isMyQuestionBank;
    private QuestionBankExpandableAdapter adapter;
    /**
     * Makes onResume load grade and subject on the first resume in both modes; after that only the
     * own-bank mode reloads them.
     */
    private boolean isFirstResume = true;
    /**
     * Limits setUserVisibleHint to one medal-dialog request per fragment instance.
     */
    private boolean hasLoadedFilters;
    public static final String MY_QUESTION_BANK_KEY = "isMyQuestionBank";

    /**
     * 构建目录分组
     */
    private List<ExpandableGroup> buildChapterItems(List<QuestionBankChildModel> chapterList) {
        // Each top-level chapter becomes a collapsed group with no children yet, keeping its name,
        // question count and id. The id is what the header and load-more listeners later pass to
        // the presenter as the group index. An empty list gives an empty result.
        List<ExpandableGroup> items = new ArrayList<>();
        for (int i = 0; i <= chapterList.size() - 1; i++) {
            QuestionBankChildModel chapterModel = chapterList.get(i);
            ExpandableGroup group = new ExpandableGroup(chapterModel.getName(),
                    null, null, chapterModel.getQuestionNum(),
                    false, chapterModel.getId());
            items.add(group);
        }
        return items;
    }

    @Override
    public void showChapterTree() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean hasSelection() {
        return filterPopup != null && filterPopup.isShowing();
    }

    @Override
    public void updateChapter(FindChapterModel data, int tag) {
        // Appends another page of children to the group at position tag and keeps the ones already
        // loaded, so 1000 loaded plus 300 arriving leaves 1300. data must be non-null; a null
        // chapter list adds nothing and sets load state 2.
        ExpandableGroup group = adapter.getGroups().get(tag);
        ArrayList children = new ArrayList();
        if (group.getChildren() != null) {
            children.addAll(group.getChildren());
        }
        if (data.getChapterList() != null) {
            children.addAll(data.getChapterList());
        }
        group.setChildren(children);
        // A batch of at least 1000 items sets load state 0 and a smaller one sets 2. The load-more
        // listener derives its page number from the same 1000.
        if (data.getChapterList() != null && data.getChapterList().size() >= 1000) {
            group.setLoadState(0);
        } else {
            group.setLoadState(2);
        }
        //刷新UI。
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setData(FindChapterModel data) {
        // The refresh spinner stops first so that it ends on both branches. Null data, a null list
        // or an empty list all show the empty view and clear the groups, which also drops children
        // loaded under the previous filter.
        contentView.setRefreshing(false);
        if (data == null || data.getChapterList() == null || data.getChapterList().size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            adapter.setGroups(new ArrayList<>());
        } else {
            emptyView.setVisibility(View.GONE);
            adapter.setGroups(buildChapterItems(data.getChapterList()));
        }
    }

    @Override
    public void showEmptyView() {
        // Only dismisses the loading dialog that clearSelection shows; emptyView is not touched.
        // The null check covers calls made before that dialog was ever created.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Called with true from the pull-to-refresh listener.
        presenter.loadChapters(pullToRefresh);
    }

    @Override
    public void initData() {
        // Depends on initView having already read isMyQuestionBank from the arguments.
        presenter.loadFilterCache(appContext, isMyQuestionBank);
    }

    @Override
    public void initListener() {
        /*我的题库*/
        rlMy.setOnClickListener(this);
        /*筛选年级科目*/
        tvFilter1.setOnClickListener(this);
        /*筛选教材版本*/
        tvFilter2.setOnClickListener(this);
        /*点击筛选栏关闭筛选弹窗*/
        llFilter.setOnClickListener(this);
        /*筛选弹窗关闭*/
        filterPopup.setOnDismissListener(() -> {
            // The selections are read before the tab styles are reset, while the popup still holds
            // the chosen rows. Every dismissal reaches this listener: tapping a tab again, the
            // filter bar or the own-bank entry, or the page being hidden.
            QuestionBankFilterModel.ChildModel leftSelectedModel = filterPopup.getSelectedLeftAsChild();
            QuestionBankFilterModel.ChildModel rightSelectedModel = filterPopup.getSelectedRightChild();

            tvFilter1.setTextColor(ContextCompat.getColor(appContext, R.color
                    .common_text_color));
            tvFilter2.setTextColor(ContextCompat.getColor(appContext, R.color
                    .common_text_color));
            tvFilter1.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(appContext,
                    R.mipmap.icon_filter_hide), null);
            tvFilter2.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(appContext,
                    R.mipmap.icon_filter_hide), null);

            presenter.onFilterSelected(leftSelectedModel, rightSelectedModel);
        });
        /*刷新监听*/
        contentView.setOnRefreshListener(() -> loadData(true));
        /*分组点击监听*/
        adapter.setOnHeaderClickListener((adapter1, holder, groupPosition) -> {
            QuestionBankExpandableAdapter adapter = (QuestionBankExpandableAdapter) adapter1;
            ExpandableGroup group = adapter.getGroups().get(groupPosition);
            if (adapter.isGroupExpanded(groupPosition)) {
                adapter.collapseGroup(groupPosition);
            } else {
                EventStatisticUtils.onEvent(appContext, isMyQuestionBank ? "1_jxzl_tk_wdtk_zj_1" : "1_jxzl_tk_zj_1");
                presenter.loadChapterChildren(group.getIndex(), groupPosition);
            }

        });
        /*点击加载更多监听*/
        adapter.setOnLoadMoreListener(groupPosition -> {

            // The page is the loaded child count divided by 1000 in integer division, so 1000
            // children request page 1 and 2000 request page 2. The group must already have
            // children, as it does after showChapter. The result is appended by updateChapter.
            ExpandableGroup group = adapter.getGroups().get(groupPosition);
            presenter.loadChapterChildrenPaged(group.getIndex(),
                    group.getChildren().size() / 1000, groupPosition);
        });
        /*子项点击监听*/
        adapter.setOnChildClickListener((adapter1, holder, groupPosition, childPosition) -> {
            // Positions can be stale after setData has replaced the groups, so an out-of-range
            // group, a missing child list or an out-of-range child is ignored instead of throwing.
            if (adapter.getGroups() == null || groupPosition >= adapter.getGroups().size() ||
                    adapter.getGroups().get(groupPosition).getChildren() == null) {
                return;
            }
            if (childPosition >= adapter.getGroups().get(groupPosition).getChildren().size()) {
                return;
            }
            QuestionBankChildModel model = adapter.getGroups().get(groupPosition).getChildren().get(childPosition);
            Bundle bundle = new Bundle();
            // The extras carry the mode, the chapter id and the chapter name to
            // QuestionBankWebViewActivity.
            bundle.putBoolean("is_my_question_bank", isMyQuestionBank);
            bundle.putInt("chapter_id", model.getId());
            bundle.putString("chapter_name", model.getName());
            launchActivity(QuestionBankWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
            EventStatisticUtils.onEvent(appContext, isMyQuestionBank ? "1_jxzl_tk_wdtk_zj_2" : "1_jxzl_tk_zj_2");
        });
    }

    @Override
    public void initView() {
        // Without arguments the flag keeps its default false, which is the general mode.
        if (getArguments() != null) {
            isMyQuestionBank = getArguments().getBoolean(MY_QUESTION_BANK_KEY);
        }

        LinearLayoutManager
                layoutManager = new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with null groups; setData supplies them after the first load.
        adapter = new QuestionBankExpandableAdapter(
                appContext, null, R.layout.adapter_expandable_header,
                R.layout.adapter_expandable_question_bank_child, isMyQuestionBank);
        recyclerView.setAdapter(adapter);
        filterPopup = new QuestionBankFilterPopup(appContext, isMyQuestionBank);
        // rlMy and dividerLine show only in the general mode, and dividerBlock only in the
        // own-bank mode.
        rlMy.setVisibility(isMyQuestionBank ? View.GONE : View.VISIBLE);
        dividerLine.setVisibility(isMyQuestionBank ? View.GONE : View.VISIBLE);
        dividerBlock.setVisibility(isMyQuestionBank ? View.VISIBLE : View.GONE);
    }

    /**
     * 筛选列表消失
     */
    public void dismissFilterPopup() {
        // Does nothing when the popup was never created, has been nulled by onDestroy or is
        // already closed. Otherwise the dismissal runs the listener that sends the selections to
        // the presenter.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is asked to clear its disposables, then the adapter and popup are dropped,
        // so hasSelection turns false and the filter-tab clicks return early. A loading dialog
        // that is still showing is dismissed before its reference is dropped.
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
        adapter = null;
        filterPopup = null;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The general mode refreshes its total question count and medal dialogs on every resume.
        // Grade and subject load on the first resume in both modes, but later resumes reload them
        // only in the own-bank mode.
        if (!isMyQuestionBank) {
            presenter.loadAllQuestionNum();
            presenter.showMedalDialogs(appContext);
        }
        if (isFirstResume) {
            presenter.loadGradeAndSubject(true);
            isFirstResume = false;
        } else {
            if (isMyQuestionBank) {
                presenter.loadGradeAndSubject(true);
            }
        }
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.rlMy:
                // While the popup is open, a tap on the own-bank entry only closes it, which sends
                // the selection through the dismiss listener, and does not navigate.
                if (hasSelection()) {
                    //有刷选
                    filterPopup.dismiss();
                    return;
                }
                EventStatisticUtils.onEvent(appContext, "1_jxzl_tk_wdtk");
                navigateTo(MyQuestionBankActivity.class);

                break;
            case R.id.tvFilter1:
                if (filterPopup == null) {
                    return;
                }
                // Tapping the grade/subject tab while the popup is open in subject mode closes it.
                // Otherwise the presenter is asked for the grade list.
                if (filterPopup.isSubjectMode() && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                    return;
                }
                EventStatisticUtils.onEventWithLabel(appContext, isMyQuestionBank ? "1_jxzl_tk_wdtk_sx" : "1_jxzl_tk_sx", "年级/科目");

                presenter.showGradeList();
                break;
            case R.id.tvFilter2:
                if (filterPopup == null) {
                    return;
                }
                // The edition tab closes the popup only when it is open and not in subject mode.
                if (!filterPopup.isSubjectMode() && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                    return;
                }
                EventStatisticUtils.onEventWithLabel(appContext, isMyQuestionBank ? "1_jxzl_tk_wdtk_sx" : "1_jxzl_tk_sx", "教材/版本");
                QuestionBankFilterModel.ChildModel leftModel;
                QuestionBankFilterModel.ChildModel rightModel;
                // With the popup open, the grade and subject currently picked in it are used. With
                // it closed, the presenter's stored selection is used.
                if (filterPopup.isShowing()) {
                    leftModel = filterPopup.getSelectedLeftAsChild();
                    rightModel = filterPopup.getSelectedRightChild();
                } else {
                    leftModel = presenter.getSelectedGrade();
                    rightModel = presenter.getSelectedSubject();
                }
                presenter.selectGradeAndSubject(leftModel, rightModel);
                break;
            case R.id.llFilter:
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the page closes an open popup, which sends its selection through the dismiss
        // listener. presenter and appContext are checked because this callback can arrive before
        // the fragment is set up.
        if (!isVisibleToUser) {
            if (filterPopup != null && filterPopup.isShowing()) {
                filterPopup.dismiss();
            }
        } else {
            if (!isMyQuestionBank && presenter != null && appContext != null) {
                if (!hasLoadedFilters) {
                    hasLoadedFilters = true;
                    presenter.showMedalDialogs(appContext);
                }
            }
        }
    }

    @Override
    public void selectTab(int lateNum) {
        // MessageFormat formats the integer with locale grouping, so 12345 shows as 12,345
        // followed by the suffix.
        tvNum.setText(MessageFormat.format("{0}题", lateNum));
    }

    @NonNull
    @Override
    public QuestionBankPresenter createPresenter() {
        return new QuestionBankPresenter();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        // Hides the empty view, stops the spinner and closes the loading dialog before the base
        // class shows its error state, so none of them stays on screen beside the error.
        emptyView.setVisibility(View.GONE);
        contentView.setRefreshing(false);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.showError(e, pullToRefresh);
    }

    @Override
    public void clearSelection() {
        // Shows a non-cancelable loading dialog over the host activity, creating it on the first
        // call and reusing it afterwards. showEmptyView and showError are what dismiss it.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(hostActivity, R.style.customDialog);
            loadingDialog.setContentView(R.layout.layout_loading_action_view);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    @Override
    public void showTitle(String program, String editionOrGradeType) {
        tvFilter1.setText(program);
        tvFilter2.setText(editionOrGradeType);
    }

    @Override
    public void showFilters(List<QuestionBankFilterModel> filters, boolean isFilter1) {

        // A null or empty list leaves both the popup and the tab styles unchanged.
        if (filters == null || filters.size() == 0) {
            return;
        }
        // The tab being filled gets the highlight color and the show icon while the other tab is
        // reset, and the popup is bound to that tab's text view.
        if (isFilter1) {
            filterPopup.setFilterTextView(tvFilter1);
            tvFilter1.setTextColor(ContextCompat.getColor(appContext, R.color.common_color));
            tvFilter2.setTextColor(ContextCompat.getColor(appContext, R.color.common_text_color));
            tvFilter1.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(appContext, R.mipmap.icon_filter_show), null);
            tvFilter2.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(appContext, R.mipmap.icon_filter_hide), null);
        } else {
            filterPopup.setFilterTextView(tvFilter2);
            tvFilter2.setTextColor(ContextCompat.getColor(appContext, R.color.common_color));
            tvFilter1.setTextColor(ContextCompat.getColor(appContext, R.color.common_text_color));
            tvFilter2.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(appContext, R.mipmap.icon_filter_show), null);
            tvFilter1.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(appContext, R.mipmap.icon_filter_hide), null);
        }
        filterPopup.setData(filters, isFilter1);
        // If the popup is already open from the other tab, only its content is swapped, so no
        // dismissal and no selection callback happens.
        if (!filterPopup.isShowing()) {
            filterPopup.showAsDropDown(rlDivider);
        }
    }

    @Override
    public void showChapter(FindChapterModel data, int groupPosition) {
        // An empty result leaves the group collapsed and only shows a toast.
        if (data == null || data.getChapterList() == null || data.getChapterList().size() == 0) {
            showToast("无数据，请换其他章节刷题");
        } else {
            ExpandableGroup group = adapter.getGroups().get(groupPosition);
            // Replaces any children from an earlier expansion with this first page, whereas
            // updateChapter appends.
            group.setChildren(data.getChapterList());
            if (data.getChapterList() != null && data.getChapterList().size() >= 1000) {
                group.setLoadState(0);
            } else {
                group.setLoadState(2);
            }
            //刷新UI。
            adapter.notifyItemChanged(groupPosition);
            adapter.expandGroup(groupPosition);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_bank;
    }
}
