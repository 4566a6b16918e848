/*
 * Shows a paged list of income and expense records, loading the first page through the presenter
 * and appending later pages as the list is scrolled. The first page (and each refresh) comes back
 * through setData, which replaces the list, while each later page comes back through
 * showIncomeCost, which appends to it. The fields pageCount, pageNo and nextPage carry the paging
 * state between these callbacks and the load-more listener. Pull-to-refresh and load-more each
 * switch the other off while they run, and each result or error callback switches it back on.
 */
package com.cyvozo.teacher.am.personal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.IncomeCostAdapter;
import com.cyvozo.teacher.am.personal.model.IncomeCostModel;
import com.cyvozo.teacher.am.personal.presenter.IncomeCostPresenter;
import com.cyvozo.teacher.am.personal.view.IncomeCostView;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

/**
 * 收支明细 Activity
 */

public class IncomeCostDetailActivity extends BaseMvpLceActivity implements IncomeCostView {

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private IncomeCostAdapter adapter;

    /**
     * pageCount and pageNo are copied from server responses; nextPage is the page number the next
     * load-more request asks for.
     */
    private int pageCount = 0;  // 页数
    private int pageNo = 0;  // 当前页
    private int nextPage = 1;
    private static final int PAGE_SIZE = 10;  // 单页数量


    @Override
    public int getLayoutId() {
        return R.layout.activity_income_cost_detail;

    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void initData() {
        // Passing false means the refresh spinner stays off for the first load, because
        // showLoading forwards this flag to setRefreshing.
        loadData(false);
        setPageName("收支明细页");
    }

    @Override
    public void initListener() {
        ((RefreshLayout) refreshLayout).setOnRefreshListener(() -> {
            // Load-more is switched off so it cannot overlap the refresh; setIncomeCostData or a
            // failed refresh turns it back on.
            adapter.setEnableLoadMore(false);
            loadData(true);
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((RefreshLayout) refreshLayout).setEnabled(false);
                // A list shorter than one page means the server had no more, e.g. 7 items with
                // PAGE_SIZE 10 ends paging at once.
                if (adapter.getData().size() < PAGE_SIZE)
                {
                    adapter.loadMoreEnd();
                    ((RefreshLayout) refreshLayout).setEnabled(true);
                } else {
                    // With pageNo 3 and pageCount 3 the last page is already shown, so no request
                    // is sent.
                    if(pageNo >= pageCount)
                    {
                        ((RefreshLayout) refreshLayout).setEnabled(true);
                        adapter.loadMoreEnd();
                    }
                    else {
                        ((IncomeCostPresenter) presenter).loadIncomeCostSilently(nextPage, PAGE_SIZE);
                    }
                }
            }
        }, recyclerView);
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText("收支明细");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //设置列表类型
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Passing null data starts the list empty, so the empty view appears until the first page
        // arrives.
        adapter = new IncomeCostAdapter(R.layout.item_income_cost_list, null);
        recyclerView.setAdapter(adapter);
        CommonEmptyView commonEmptyView = new CommonEmptyView(this);
        commonEmptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        adapter.setEmptyView(commonEmptyView);
    }

    @Override
    public void showContent() {
        super.showContent();
        ((RefreshLayout) refreshLayout).setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The presenter may be null here, so it is checked before its pending requests are
        // cleared.
        if(null != presenter) {
            ((IncomeCostPresenter) presenter).clearDisposables();
        }
    }

    @NonNull
    @Override
    public IncomeCostPresenter createPresenter() {
        return new IncomeCostPresenter();
    }

    @Override
    public void setData(Object data) {
        setIncomeCostData((IncomeCostModel) data);
    }

    public void setIncomeCostData(IncomeCostModel data) {
        // Replaces the whole list with page 1; since loadData reset nextPage to 1, the increment
        // makes the next load-more ask for page 2.
        pageCount = data.getPageCount();
        pageNo = data.getPageNo();
        adapter.setEnableLoadMore(true);
        adapter.setNewData(data.getIncomeCostInfoList());
        nextPage++;
        // Turns load-more off again when the new data does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        ((RefreshLayout) refreshLayout).setRefreshing(pullToRefresh);
    }

    @Override
    public void hideLoading() {
        // Marks the load-more footer as failed so it offers a retry; nextPage is unchanged, so the
        // retry asks for the same page.
        showToast("加载异常，点击重试");
        ((RefreshLayout) refreshLayout).setEnabled(true);
        adapter.loadMoreFail();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Every full load or refresh restarts at page 1.
        nextPage = 1;
        ((IncomeCostPresenter) presenter).loadIncomeCost(1, PAGE_SIZE, pullToRefresh);
    }

    @Override
    public void showIncomeCost(IncomeCostModel data) {
        // After page 2 arrives nextPage becomes 3.
        nextPage++;
        ((RefreshLayout) refreshLayout).setEnabled(true);
        adapter.loadMoreComplete();
        adapter.addData(data.getIncomeCostInfoList());
        // Updating pageNo lets the load-more listener stop once it reaches pageCount.
        pageNo = data.getPageNo();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        ((RefreshLayout) refreshLayout).setRefreshing(false);
        // With page 2 still on screen, a failed refresh sets nextPage to 3 and reopens load-more.
        if (pullToRefresh) {
            // The refresh failed, so the existing list keeps paging from where it was.
            nextPage = pageNo + 1;
            adapter.setEnableLoadMore(true);
        }
    }



}
