/*
 * Runs a knowledge-point search screen: the user types a keyword, browses paged matches from the
 * presenter, selects one row and returns it to the calling screen as an activity result. A fresh
 * first page goes through setData/showSearchResult, which replaces the list, and further pages go
 * through showKnowledge, which appends. While a load-more runs, pull-to-refresh is turned off
 * until finishLoadMore turns it back on. A tap first calls the getOne API and marks the row only
 * on success, so at most one row is selected, tracked by selectedPosition. Manual entry opens
 * InputKnowledgePointActivity for a result, and its first point is returned the same way as a
 * search hit.
 */
package com.cyvozo.teacher.am.knowledge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.loading.ActionLoading;
import com.cyvozo.lib.common.loading.ActionLoadingHelper;
import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.apiservices.ApiClientKt;
import com.cyvozo.teacher.am.homepage.InputKnowledgePointActivity;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo;
import com.cyvozo.teacher.am.knowledge.adapter.SearchKnowledgeAdapter;
import com.cyvozo.teacher.am.knowledge.model.SearchKnowledgeModel;
import com.cyvozo.teacher.am.knowledge.model.SearchKnowledgeModel.KnowledgeInfo;
import com.cyvozo.teacher.am.knowledge.presenter.SearchKnowledgePresenter;
import com.cyvozo.teacher.am.knowledge.view.SearchKnowledgeView;
import com.cyvozo.teacher.am.model.BaseResponse;
import com.cyvozo.teacher.am.model.GetOneBean;
import com.cyvozo.teacher.am.model.GetOneParam;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.LifecycleDisposer;
import com.cyvozo.teacher.am.widget.RefreshLayout;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The activity is its own SearchKnowledgeView and ActionLoading, and the RefreshLayout is the LCE
 * content view.
 */
public class SearchKnowledgeActivity extends BaseMvpLceActivity<RefreshLayout, SearchKnowledgeModel, SearchKnowledgeView, SearchKnowledgePresenter> implements SearchKnowledgeView, ActionLoading {

    @BindView(com.cyvozo.teacher.am.R.id.tvCancel)
    TextView tvCancel;
    @BindView(com.cyvozo.teacher.am.R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(com.cyvozo.teacher.am.R.id.tvCommit)
    TextView tvCommit;
    @BindView(com.cyvozo.teacher.am.R.id.rvKnowledge)
    RecyclerView rvKnowledge;
    @BindView(R.id.contentView)
    RefreshLayout contentView;
    @BindView(com.cyvozo.teacher.am.R.id.retSearch)
    RadiusEditText retSearch;

    @BindView(R.id.loadingView)
    View loadingView;

    /**
     * Shown below the list only after every result has loaded; it holds the manual-entry link
     * manuallyEnterView.
     */
    View footerView;
    /**
     * Becomes the adapter's empty view when a search returns nothing; it contains
     * emptyManuallyEnterView.
     */
    View emptyView;

    TextView manuallyEnterView;
    RadiusTextView emptyManuallyEnterView;
    View headerView;
    /**
     * returnKnowledge puts the chosen KnowledgeInfo into the result intent under this key.
     */
    public static final String SEARCH_RESULT_KEY = "searchResultKnowledge";

    private SearchKnowledgeAdapter adapter;
    /**
     * The total count reported by the latest page; it is compared with the adapter's item count to
     * decide whether more pages remain.
     */
    private int total;
    /**
     * Read from the launching intent and passed unchanged to the manual-entry screen.
     */
    private CourseSystemLevelTwo selectedKnowledgePoint;

    /**
     * The adapter position of the single selected row, or -1 when nothing is selected; each new
     * first page resets it.
     */
    private int selectedPosition = -1;

    /**
     * Adds the footer only when the adapter has none and removes it only when it has exactly one,
     * so repeated calls never stack copies. If footerView is still null because initView has not
     * run, the call does nothing.
     */
    private void setFooterVisible(boolean visible) {
        if (visible) {
            int footerLayoutCount = adapter.getFooterLayoutCount();
            if (footerLayoutCount == 0) {
                if (footerView != null) {
                    adapter.addFooterView(footerView);
                    ViewGroup.LayoutParams params = footerView.getLayoutParams();
                    footerView.setLayoutParams(params);
                }
            }
        } else {
            if (adapter.getFooterLayoutCount() == 1) {
                if (footerView != null) {
                    adapter.removeFooterView(footerView);
                }
            }
        }
    }

    /**
     * Ends the adapter's load-more state and re-enables pull-to-refresh, which the load-more
     * listener turned off so the two loads cannot overlap.
     */
    public void finishLoadMore() {
        adapter.loadMoreComplete();
        contentView.setEnabled(true);
    }

    @Override
    @Nullable
    public View getMActionLoadingView() {
        // Exposes the bound loadingView as the action-loading view; the setter below ignores its
        // argument, so this view never changes.
        return loadingView;
    }

    @Override
    public void setMActionLoadingView(@Nullable View mActionLoadingView) {

    }

    @Override
    public void setData(SearchKnowledgeModel obj) {
        showSearchResult(obj);
    }

    public void showSearchResult(SearchKnowledgeModel pageBean) {
        // Replacing the data makes the old selectedPosition meaningless, so the selection is
        // cleared and the commit button is greyed out.
        selectedPosition = -1;
        tvCommit.setBackgroundColor(Color.parseColor("#D6D7DA"));
        if (pageBean != null) {
            total = pageBean.getTotal();
            adapter.setNewData(pageBean.getList());
            // For example, with total 25 and a first page of 20, load-more is enabled and the
            // footer hidden; with total 20 and 20 loaded, load-more stops and the footer appears.
            if (adapter.getData().size() >= total) {
                adapter.setEnableLoadMore(false);
                setFooterVisible(true);
            } else {
                adapter.setEnableLoadMore(true);
                setFooterVisible(false);
            }
        } else {
            tvCommit.setVisibility(View.GONE);
            adapter.setNewData(null);
        }

        // Commit is visible only for a non-empty list, which overrides the visibility set above,
        // including in the null-page branch.
        boolean isSearchSuccess = pageBean != null && pageBean.getList() != null && pageBean.getList().size() > 0;
        tvCommit.setVisibility(isSearchSuccess ? View.VISIBLE : View.GONE);
        if (!isSearchSuccess) {
            // The empty view is attached only once and is reused by later empty searches.
            if (adapter.getEmptyViewCount() == 0) {
                adapter.setEmptyView(emptyView);
            }
        }

        EventStatisticUtils.onEvent(this, "备课页-补充内容-搜索-完成");

        showContent();

        // The header is shown only when the server reports at least one match, and it is never
        // added twice.
        if (pageBean != null && pageBean.getTotal() > 0) {
            if (adapter.getHeaderLayoutCount() == 0) {
                adapter.addHeaderView(headerView);
            }
        } else {
            adapter.removeAllHeaderView();
        }
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // On failure, both the refresh spinner and the load-more state are stopped so the user can
        // try again.
        contentView.setRefreshing(false);
        finishLoadMore();
    }

    @Override
    public void initData() {
        String subject = getIntent().getStringExtra("subject");
        String grade = getIntent().getStringExtra("grade");
        // editionId and seasonId fall back to -1 when the caller did not supply them; all four
        // filters are handed to the presenter.
        int editionId = getIntent().getIntExtra("editionId", -1);
        int seasonId = getIntent().getIntExtra("seasonId", -1);
        selectedKnowledgePoint = (CourseSystemLevelTwo) getIntent().getSerializableExtra("selectKnowledgePoint");
        presenter.setFilters(subject, grade, editionId, seasonId);
        EventStatisticUtils.onEvent(this, "备课页-补充内容-搜索-打开");

        setPageName("知识点搜索页");
    }

    @Override
    public void initListener() {

        tvCancel.setOnClickListener(this);
        contentView.setOnRefreshListener(() -> loadData(true));
        tvCommit.setOnClickListener(this);

        emptyManuallyEnterView.setOnClickListener(this);
        manuallyEnterView.setOnClickListener(this);

        // Load-more turns off pull-to-refresh, and finishLoadMore (via showKnowledge or showError)
        // turns it back on.
        adapter.setOnLoadMoreListener(() -> {
            contentView.setEnabled(false);
            presenter.loadKnowledgePage(false, true);
        }, rvKnowledge);

        // Tapping the selected row deselects it locally with no network call; tapping any other
        // row selects it only after getOne succeeds.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (isFinishing()) {
                return;
            }
            KnowledgeInfo info = this.adapter.getItem(position);
            if (info == null) {
                return;
            }
            if (info.isSelected()) {
                info.setSelected(false);
                this.adapter.refreshNotifyItemChanged(position);
                selectedPosition = -1;
                tvCommit.setBackgroundColor(Color.parseColor("#D6D7DA"));
                return;
            } else {
                // The request is tied to the activity through LifecycleDisposer, and the loading
                // view is shown on subscribe and hidden in doFinally after either success or
                // error. An error is only printed, so the selection stays as it was.
                LifecycleDisposer.add(this, ApiClientKt.getApiClient().getOne(new GetOneParam(info.getId()))
                        .doOnSubscribe((Consumer<Disposable>) disposable -> showActionLoading())
                        .doFinally(this::hideActionLoading)
                        .subscribe((Consumer<BaseResponse<GetOneBean>>) res -> {
                            GetOneBean getOneBean = res.getData();

                            // The previous selection is cleared before the new one is marked,
                            // which keeps at most one row selected. position is the one captured
                            // when the row was tapped.
                            if (selectedPosition != -1) {
                                KnowledgeInfo firstInfo = this.adapter.getItem(selectedPosition);
                                if (firstInfo != null) {
                                    firstInfo.setSelected(false);
                                    this.adapter.refreshNotifyItemChanged(selectedPosition);
                                }
                            }
                            selectedPosition = position;

                            info.setSelected(true);
                            tvCommit.setBackgroundColor(ContextCompat.getColor(this, com.cyvozo.teacher.am.R.color.common_color));
                            this.adapter.refreshNotifyItemChanged(position);
                            EventStatisticUtils.onEvent(this, "备课页-补充内容-搜索-选中");
                        }, (Consumer<Throwable>) Throwable::printStackTrace));
            }

        });
        // Returns true only for the search action, so other IME actions keep their default
        // handling; an empty keyword is consumed without searching.
        retSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean isInput = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                isInput = true;
                String keyword = retSearch.getText().toString();
                if (TextUtils.isEmpty(keyword)) {//点搜索按钮
                    return true;
                }
                adapter.setKeyword(keyword);
                presenter.searchKeyword(keyword);
                // Hides the soft keyboard after a search, but only when the input method is active
                // and some view has focus.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null && imm.isActive() && getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
            }
            return isInput;
        });
    }

    @Override
    public void initView() {
        // initListener dereferences adapter, emptyManuallyEnterView and manuallyEnterView, so all
        // three must be created here before it runs. The footer, empty and header views are
        // inflated once and reused for every search.
        rvKnowledge.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SearchKnowledgeAdapter(com.cyvozo.teacher.am.R.layout.item_search_knowledge, null);
        rvKnowledge.setAdapter(adapter);
        footerView = View.inflate(this, com.cyvozo.teacher.am.R.layout.layout_search_knowledge_list_foot_view, null);
        emptyView = View.inflate(this, com.cyvozo.teacher.am.R.layout.layout_search_knowledge_list_empty_view, null);
        emptyManuallyEnterView = emptyView.findViewById(com.cyvozo.teacher.am.R.id.rtvEmptyManuallyEnter);
        manuallyEnterView = footerView.findViewById(com.cyvozo.teacher.am.R.id.tvManuallyEnter);
        // Inflating against rvKnowledge with attachToRoot false gives the header RecyclerView
        // layout params without attaching it.
        headerView = LayoutInflater.from(this).inflate(com.cyvozo.teacher.am.R.layout.view_search_knowledge_header, rvKnowledge, false);
        InputUtils.showKeyboard(retSearch, this);
    }

    @Override
    public void showContent() {
        // Besides the base content state, this stops the refresh spinner and re-enables
        // pull-to-refresh, which loadData turned off.
        super.showContent();
        contentView.setRefreshing(false);
        contentView.setEnabled(true);
    }

    /**
     * Must match the request code passed to launchActivity for manual entry, or onActivityResult
     * ignores the result.
     */
    private static final int REQUEST_CODE_INPUT = 0x65;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the manual-entry screen are handled here. Only the first entered point
        // is used, wrapped with id and editionId set to -1 instead of server values.
        if (requestCode == REQUEST_CODE_INPUT && resultCode == RESULT_OK) {
            ArrayList<CourseSystemLevelTwo> courseSystemLevelTwoList = (ArrayList<CourseSystemLevelTwo>) data.getSerializableExtra("inputKnowledgePoints");
            if (courseSystemLevelTwoList != null && courseSystemLevelTwoList.size() != 0) {
                KnowledgeInfo info = new KnowledgeInfo();
                info.setName(courseSystemLevelTwoList.get(0).getKnowledgePointName());
                info.setId(-1);
                info.setEditionId(-1);
                returnKnowledge(info);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void processClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case com.cyvozo.teacher.am.R.id.tvCancel:
                back2Pre();
                break;
            case com.cyvozo.teacher.am.R.id.tvCommit:
                // Commit does nothing without a selection or when the selected position no longer
                // maps to an item.
                if (selectedPosition == -1) {
                    return;
                }
                KnowledgeInfo info = adapter.getItem(selectedPosition);
                if (info == null) {
                    return;
                }
                returnKnowledge(info);
                break;
            // Both manual-entry views open the same screen for a result under REQUEST_CODE_INPUT,
            // passing along the point received in the intent.
            case com.cyvozo.teacher.am.R.id.rtvEmptyManuallyEnter:
            case com.cyvozo.teacher.am.R.id.tvManuallyEnter:
                bundle = new Bundle();
                bundle.putSerializable("selectKnowledgePoint", selectedKnowledgePoint);
                launchActivity(InputKnowledgePointActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_CODE_INPUT));
                break;
        }

    }

    @Override
    @NonNull
    public SearchKnowledgePresenter createPresenter() {
        return new SearchKnowledgePresenter();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Pull-to-refresh stays off until showContent or showError runs. The second argument is
        // false here and true only from the load-more listener.
        contentView.setEnabled(false);
        presenter.loadKnowledgePage(pullToRefresh, false);
    }

    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.activity_search_knowledge;
    }

    /**
     * Returns the item with RESULT_OK under SEARCH_RESULT_KEY and then leaves this screen.
     */
    private void returnKnowledge(KnowledgeInfo info) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SEARCH_RESULT_KEY, info);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        back2Pre();
    }

    @Override
    public void showKnowledge(SearchKnowledgeModel pageBean) {
        if (pageBean != null) {
            total = pageBean.getTotal();
            adapter.addData(pageBean.getList());
            if (adapter.getData().size() >= total) {
                adapter.setEnableLoadMore(false);
                setFooterVisible(true);
            }
        }
        finishLoadMore();
    }

    @Override
    @NotNull
    public <T> Observable<T> withActionLoading(@NotNull Observable<T> request) {
        return ActionLoadingHelper.withActionLoading(this, request);
    }

    @Override
    public void attachActionLoading(@NotNull Activity activity, @LayoutRes int lid) {
        ActionLoadingHelper.attachLoadingView(this, activity, lid);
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
