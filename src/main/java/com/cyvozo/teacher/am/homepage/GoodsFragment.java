/*
 * Shows a paged list of goods for the type given in the fragment arguments, and a tap opens
 * GoodsDetailActivity for that item. loadData asks the presenter for page 1 and showGoodsList
 * replaces the list; load-more then requests pageIndex until currentPage reaches totalPages, and
 * appendGoodsList adds each page. While pull-to-refresh runs, load-more is disabled, and while
 * load-more runs, pull-to-refresh is disabled.
 */
package com.cyvozo.teacher.am.homepage;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.adapter.GoodsAdapter;
import com.cyvozo.teacher.am.homepage.view.GoodsListView;
import com.cyvozo.teacher.am.homepage.model.GoodsInfo;
import com.cyvozo.teacher.am.homepage.model.GoodsModel;
import com.cyvozo.teacher.am.homepage.presenter.GoodsListPresenter;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

/**
 * <p>
 * 商品列表
 */
public class GoodsFragment extends BaseMvpLceFragment implements
        BaseQuickAdapter.OnItemClickListener,
        GoodsListView {

    /**
     * Page size sent with each request; a list with fewer items than this is treated as having no
     * more pages.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * This id comes from the library R class imported above, while the other resources use the
     * app's R by its full name.
     */
    @BindView(R.id.contentView)
    RefreshLayout contentView;

    @BindView(com.cyvozo.teacher.am.R.id.recyclerView)
    RecyclerView recyclerView;

    private GoodsAdapter adapter;

    /**
     * Page counts reported by the server; load-more ends once currentPage is at least totalPages.
     */
    private int totalPages = 0;
    private int currentPage = 0;
    /**
     * Next page to request: it is 1 before the first result and rises after each page arrives.
     * With totalPages 3, the first page sets it to 2, load-more then asks for 2 and 3, and
     * currentPage 3 ends loading.
     */
    private int pageIndex = 1;
    private int type;


    @Override
    public MvpPresenter createPresenter() {
        return createGoodsPresenter();
    }

    @Override
    public void setData(Object o) {
        showGoodsList((GoodsModel) o);
    }


    public GoodsListPresenter createGoodsPresenter() {
        return new GoodsListPresenter();
    }

    public void showGoodsList(GoodsModel data) {
        totalPages = data.getTotalPageNum();
        currentPage = data.getCurrentPageNum();
        // Load-more is turned back on after a refresh disabled it, then switched off again if the
        // first page doesn't fill the screen.
        adapter.setEnableLoadMore(true);
        adapter.setNewData(data.getData());
        pageIndex++;
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Every load, refresh or not, restarts from page 1; pageIndex moves on only when the
        // result arrives.
        pageIndex = 1;
        ((GoodsListPresenter) presenter).loadGoodsList(isRefresh, type, pageIndex, PAGE_SIZE);
    }

    @Override
    public void initView() {
        adapter = new GoodsAdapter(com.cyvozo.teacher.am.R.layout.item_goods_list, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        CommonEmptyView emptyView = new CommonEmptyView(context);
        emptyView.setEmptyViewImage(com.cyvozo.teacher.am.R.mipmap.icon_common_list_empty);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void initListener() {
        contentView.setOnRefreshListener(() -> {
            // Load-more is off during a refresh so the two requests don't overlap.
            adapter.setEnableLoadMore(false);
            loadData(true);
        });
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh stays off while a page loads; the end branches here,
                // appendGoodsList and showLoadMoreError turn it back on.
                contentView.setEnabled(false);
                if (adapter.getData().size() < PAGE_SIZE) {
                    adapter.loadMoreEnd(true);
                    contentView.setEnabled(true);
                } else {
                    if (currentPage >= totalPages) {
                        contentView.setEnabled(true);
                        adapter.loadMoreEnd();
                    } else {
                        ((GoodsListPresenter) presenter).loadMoreGoods(type, pageIndex, PAGE_SIZE);
                    }
                }
            }
        }, recyclerView);
    }

    @Override
    public void initData() {
        // getArguments must not be null here; a missing "type" key gives 0.
        type = getArguments().getInt("type");
        loadData(false);
    }

    @Override
    public void showLoading(boolean isRefresh) {
        super.showLoading(isRefresh);
        contentView.setRefreshing(isRefresh);
    }

    @Override
    public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    @Override
    public void showError(Throwable e, boolean isRefresh) {
        super.showError(e, isRefresh);
        contentView.setRefreshing(false);
        if (isRefresh) {
            // The refresh failed, so the existing list keeps paging from where it was.
            pageIndex = currentPage + 1;
            // Load-more is re-enabled after the refresh listener disabled it, unless the kept list
            // doesn't fill a page.
            adapter.setEnableLoadMore(true);
            adapter.disableLoadMoreIfNotFullPage();
        }
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GoodsInfo info = this.adapter.getData().get(position);
        Bundle bundle = new Bundle();
        // GoodsDetailActivity reads this "goodsId" extra to load the item.
        bundle.putInt("goodsId", info.getGoodsId());
        launchActivity(GoodsDetailActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }

    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.layout_zm_teacher_common_list;
    }

    @Override
    public void appendGoodsList(GoodsModel data) {
        pageIndex++;
        contentView.setEnabled(true);
        adapter.loadMoreComplete();
        adapter.addData(data.getData());
        currentPage = data.getCurrentPageNum();
    }

    @Override
    public void showLoadMoreError() {
        // loadMoreFail leaves the footer in its failed state, and pull-to-refresh is enabled
        // again.
        showToast("加载异常，点击重试");
        contentView.setEnabled(true);
        adapter.loadMoreFail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            ((GoodsListPresenter) presenter).destroy();
        }
    }
}
