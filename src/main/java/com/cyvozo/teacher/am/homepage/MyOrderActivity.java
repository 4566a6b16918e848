/*
 * Shows the order history as a paged list with pull-to-refresh and load-more. loadData resets
 * nextPage and asks OrderPresenter for page 1; setData passes the result to showFirstPage, which
 * replaces the list and records the page counts. Load-more requests nextPage through
 * loadOrdersSilently, and showOrder appends each later page, while clearOrders and showError
 * handle failures. The two gestures lock each other out: refresh turns load-more off, and
 * load-more turns refresh off until it ends, completes or fails. Tapping an order opens
 * OrderDetailActivity with its id.
 */
package com.cyvozo.teacher.am.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.MyOrderAdapter;
import com.cyvozo.teacher.am.homepage.model.MyOrderDetailModel;
import com.cyvozo.teacher.am.homepage.model.MyOrderModel;
import com.cyvozo.teacher.am.homepage.presenter.OrderPresenter;
import com.cyvozo.teacher.am.homepage.view.MyOrderView;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

/**历史订单页面
 */
public class MyOrderActivity extends BaseMvpLceActivity<RefreshLayout, MyOrderModel, MyOrderView, OrderPresenter> implements MyOrderView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MyOrderAdapter orderAdapter;
    /**
     * Paging state: totalPages and currentPage come from the response model, and nextPage is the
     * page number the next request asks for.
     */
    private static final int PAGE_SIZE = 10;
    private int totalPages = 0;
    private int currentPage = 0;
    private int nextPage = 1;

    @Override
    public void initData() {
        loadData(false);
        setPageName("我的订单页");
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(() -> {
            // Load-more stays off during a refresh and is turned back on in showFirstPage, or in
            // showError when the refresh fails.
            orderAdapter.setEnableLoadMore(false);
            loadData(true);
        });
        orderAdapter.setOnItemClickListener(this);
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refreshLayout.setEnabled(false);
                // Fewer items than one page, for example 7 against 10, means there is nothing more
                // to fetch.
                if (orderAdapter.getData().size() < PAGE_SIZE) {
                    orderAdapter.loadMoreEnd(true);
                    refreshLayout.setEnabled(true);
                } else { //已经获取到最大页数，停止请求，并关闭加载更多
                    // With totalPages 3 and currentPage 3 the list ends here; with currentPage 2
                    // the page in nextPage is fetched.
                    if (currentPage >= totalPages) {
                        refreshLayout.setEnabled(true);
                        orderAdapter.loadMoreEnd();
                    } else {
                        presenter.loadOrdersSilently(nextPage, PAGE_SIZE);
                    }
                }
            }
        }, recyclerView);

    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText(R.string.history_orders);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//左侧添加一个默认的返回图标
        // Starts with no data; the empty view set below is shown until a page arrives.
        orderAdapter = new MyOrderAdapter(R.layout.item_my_order, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(orderAdapter);
        CommonEmptyView emptyView = new CommonEmptyView(this);
        emptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        orderAdapter.setEmptyView(emptyView);

    }

    @Override
    public void showContent() {
        super.showContent();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // position indexes the adapter's data list, which holds the first page followed by every
        // appended page.
        MyOrderDetailModel model = orderAdapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", model.getId());
        launchActivity(OrderDetailActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }

    @NonNull
    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void setData(MyOrderModel data) {
        showFirstPage(data);
    }

    public void showFirstPage(MyOrderModel model) {
        // Example: loadData sets nextPage to 1, and this first page moves it to 2, so the next
        // load-more asks for page 2.
        totalPages = model.getTotalPageNum();
        currentPage = model.getCurrentPageNum();
        orderAdapter.setEnableLoadMore(true);
        orderAdapter.setNewData(model.getData());
        nextPage++;
        // Turns load-more off when the first page does not fill the list.
        orderAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void showLoading(boolean active) {
        super.showLoading(active);
        // The refresh spinner follows the base loading state.
        refreshLayout.setRefreshing(active);
    }

    @Override
    public void clearOrders() {
        // Re-enables the refresh that onLoadMoreRequested disabled and marks the load-more footer
        // as failed.
        showToast("加载异常，点击重试");
        refreshLayout.setEnabled(true);
        orderAdapter.loadMoreFail();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Every reload, pulled or not, restarts paging from page 1.
        nextPage = 1;
        presenter.loadOrders(1, PAGE_SIZE, pullToRefresh);
    }

    @Override
    public void showOrder(MyOrderModel model) {
        // Each appended page advances nextPage by one and re-enables refresh; currentPage takes
        // the response's number for the end-of-list check.
        nextPage++;
        refreshLayout.setEnabled(true);
        orderAdapter.loadMoreComplete();
        orderAdapter.addData(model.getData());
        currentPage = model.getCurrentPageNum();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        refreshLayout.setRefreshing(false);
        if (pullToRefresh) {
            // The refresh failed, so the existing list keeps paging from where it was.
            nextPage = currentPage + 1;
            orderAdapter.setEnableLoadMore(true);
        }
    }
}
