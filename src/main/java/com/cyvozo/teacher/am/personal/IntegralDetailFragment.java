/*
 * Shows one type of point record as a paged list with pull-to-refresh and load-more, fetched
 * through PointBillPresenter. The "type" argument is 0 or 1, and each request sends type + 1.
 * loadData resets page to 1 and asks for a full load, whose result arrives in setData and replaces
 * the list. Load-more asks for the page in page, and its result is appended in showIntegralDetail.
 * page is the next page to request, while pageNo and pageCount come from the server and decide
 * when load-more ends. Refresh is disabled during load-more and re-enabled when the load ends or
 * fails.
 */
package com.cyvozo.teacher.am.personal;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.IntegralDetailAdapter;
import com.cyvozo.teacher.am.personal.model.IntegralDetailModel;
import com.cyvozo.teacher.am.personal.presenter.PointBillPresenter;
import com.cyvozo.teacher.am.personal.view.IntegralDetailView;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

public class IntegralDetailFragment extends BaseMvpLceFragment implements IntegralDetailView {

    /**
     * Number of items requested per page.
     */
    private static final int PAGE_SIZE = 15;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    private IntegralDetailAdapter adapter;
    /**
     * Total page count from the last full load; it is not updated on load-more.
     */
    private int pageCount = 0;

    /**
     * Page number the server reported last.
     */
    private int pageNo=0;
    /**
     * Next page number to request; each successful load increments it.
     */
    private int page=1;
    private int type;

    @Override
    public void initData() {
        loadData(false);
    }

    @Override
    public void initListener() {
        ((RefreshLayout) contentView).setOnRefreshListener(() -> {
            // Load-more is switched off so a refresh and a load-more never run together; showData
            // turns it back on.
            adapter.setEnableLoadMore(false);
            loadData(true);
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((RefreshLayout) contentView).setEnabled(false);
                // For example, pageNo 3 with pageCount 3 means no more pages, so the footer shows
                // the end and refresh is enabled again.
                if (pageNo >= pageCount) {
                    ((RefreshLayout) contentView).setEnabled(true);
                    adapter.loadMoreEnd();
                } else {
                    ((PointBillPresenter) presenter).loadPointBillSilently(type + 1, page, PAGE_SIZE);
                }
            }
        }, recyclerView);
    }

    @Override
    public void initView() {
        // getArguments must not be null here; the activity sets "type" before adding the fragment.
        type = getArguments().getInt("type");
        recyclerView.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data; rows arrive through showData.
        adapter = new IntegralDetailAdapter(R.layout.item_integral_detail_list, null, type);
        recyclerView.setAdapter(adapter);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Shown by the adapter whenever the list is empty.
        CommonEmptyView commonEmptyView = new CommonEmptyView(appContext);
        commonEmptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        commonEmptyView.setEmptyViewContent("暂无数据");
        adapter.setEmptyView(commonEmptyView);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_integral_detail;
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void showContent() {
        super.showContent();
        ((RefreshLayout) contentView).setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter's pending subscriptions when the fragment is destroyed.
        if (presenter != null)
            ((PointBillPresenter) presenter).clearDisposables();
    }

    @Override
    public PointBillPresenter createPresenter() {
        return new PointBillPresenter();
    }

    @Override
    public void setData(Object data) {
        IntegralDetailModel model = (IntegralDetailModel) data;
        showData(model);
    }

    public void showData(IntegralDetailModel model) {

        // After loadData set page to 1, the increment below makes it 2, so the first load-more
        // asks for page 2.
        pageCount = model.getPageCount();
        pageNo = model.getPageNo();

        adapter.setEnableLoadMore(true);
        adapter.setNewData(model.getIntegralDetailInfos());
        page++;
        // Turns load-more off again when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void showLoading(boolean show) {
        super.showLoading(show);
        ((RefreshLayout) contentView).setRefreshing(show);
    }

    @Override
    public void hideLoading() {
        // Re-enables refresh and marks load-more as failed, so the adapter can offer a retry.
        showToast("加载异常，点击重试");
        ((RefreshLayout) contentView).setEnabled(true);
        adapter.loadMoreFail();

    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Every full load or refresh restarts from page 1.
        page = 1;

        ((PointBillPresenter) presenter).loadPointBill(type + 1, page, PAGE_SIZE, pullToRefresh);

    }

    @Override
    public void showIntegralDetail(IntegralDetailModel model) {
        // For example, after page 2 is appended page becomes 3.
        page++;
        ((RefreshLayout) contentView).setEnabled(true);
        adapter.loadMoreComplete();
        adapter.addData(model.getIntegralDetailInfos());
        pageNo = model.getPageNo();

    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        ((RefreshLayout) contentView).setRefreshing(false);
        if (pullToRefresh) {
            // The refresh failed, so the existing list keeps paging from where it was.
            page = pageNo + 1;
            // The refresh turned load-more off, so it is turned back on; with pageNo 2, the next
            // request is page 3.
            adapter.setEnableLoadMore(true);
        }
    }

}
