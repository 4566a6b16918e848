/*
 * Shows a paged list of event items, current or history depending on the isHistory extra, and
 * opens a detail web page when an item is tapped. loadData asks the presenter for page 1. That
 * result arrives through setData and showEventData, which replace the whole list. Later pages
 * arrive through showEvent and are appended; clearEvents handles a failed load-more. nextPage,
 * currentPageNum and totalPageNum are the paging state these callbacks keep in step. initView must
 * run before initListener and initData, because both depend on the adapter and flag it sets up.
 */
package com.cyvozo.teacher.am.homepage;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.cyvozo.teacher.am.adapter.CyvozoEventAdapter;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.homepage.presenter.ActivityPresenter;
import com.cyvozo.teacher.am.homepage.view.CyvozoEventView;
import com.cyvozo.teacher.am.homepage.model.CyvozoEventItem;
import com.cyvozo.teacher.am.homepage.model.CyvozoEventModel;
import com.cyvozo.teacher.am.webview.NewsDetailsActivity;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

/**
 * 事迹页
 */
public class CyvozoEventActivity extends BaseMvpLceActivity<RefreshLayout, Object, CyvozoEventView, ActivityPresenter>
        implements CyvozoEventView, BaseQuickAdapter.OnItemClickListener {


    /**
     * Page size sent with every request. A list shorter than this cannot have another page.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewRight)
    TextView textViewRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * 是否历史事迹页
     */
    private boolean isHistory;
    /**
     * 总的页数
     */
    private int totalPageNum = 0;
    /**
     * 当前页
     */
    private int currentPageNum = 0;
    /**
     * Created empty in initView. showEventData replaces its list and showEvent appends to it.
     */
    private CyvozoEventAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zm_teacher_event;
    }

    @Override
    public void initData() {
        loadData(false);
        setPageName("星河事迹页");
    }


    /**
     * Page number the next load-more request asks for. loadData resets it to 1 and each successful
     * page adds one: after page 1 arrives it is 2, after page 2 it is 3.
     */
    private int nextPage = 1;

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(() -> {
            // showEventData turns load-more back on once the refreshed first page is shown.
            adapter.setEnableLoadMore(false);//防止下拉刷新的时候还可以上拉加载
            loadData(true);
        });
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull refresh stays disabled while a page loads. The two branches that finish at
                // once re-enable it here; showEvent or clearEvents re-enable it after a request.
                refreshLayout.setEnabled(false);
                // The true argument ends load-more and hides the footer, with no request sent.
                if (adapter.getData().size() < PAGE_SIZE) {
                    adapter.loadMoreEnd(true);
                    refreshLayout.setEnabled(true);
                } else {
                    // With totalPageNum 3, pages 2 and 3 are fetched. Once showEvent sets
                    // currentPageNum to 3, the next request ends loading instead.
                    if (currentPageNum >= totalPageNum) {
                        refreshLayout.setEnabled(true);
                        adapter.loadMoreEnd();
                    } else {
                        presenter.loadActivitiesSilently(nextPage, PAGE_SIZE, isHistory);
                    }
                }
            }
        }, recyclerView);
        // Registers the activity as the click listener for textViewRight; processClick handles
        // that id.
        textViewRight.setOnClickListener(this);
    }


    @Override
    public void initView() {
        // Must be read before the adapter is built, because the adapter receives this flag and
        // loadData sends it with every request.
        isHistory = getIntent().getBooleanExtra("isHistory", false);
        toolbar.setTitle("");
        textViewTitle.setText(R.string.cyvozo_story);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        int layoutId = R.layout.item_cyvozo_event;
        adapter = new CyvozoEventAdapter(layoutId, null, isHistory);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        CommonEmptyView view = new CommonEmptyView(this);
        view.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        // The adapter shows this view whenever its list is empty.
        adapter.setEmptyView(view);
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
            presenter.dispose();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter clickedAdapter, View view, int position) {
        if (position < 0 || position >= clickedAdapter.getData().size()) {
            return;
        }
        // Reads from the activity's own adapter. It is the only adapter this listener is
        // registered on, so the bounds check above covers it.
        CyvozoEventItem item = this.adapter.getData().get(position);
        if (null == item) {
            return;
        }
        String url = WebPageUrlService.getDailyOrNewsDetailUrl(item.getId(), 5);
        // No detail page opens when no URL is returned for this item.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", item.getActivityTitle());
        launchActivity(NewsDetailsActivity.class, TransitionType.CAN_BACK.setExtras(bundle));

        // Raises the view count locally and redraws only this row, so the visit shows without
        // reloading the list.
        CyvozoEventItem activity = this.adapter.getData().get(position);
        activity.setViewCount(activity.getViewCount() + 1);
        this.adapter.notifyItemChanged(position);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.textViewRight://打开历史事迹页
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHistory", true);//是否历史
                // Opens a new instance of this activity with isHistory set to true, so it loads
                // history pages.
                launchActivity(CyvozoEventActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                break;
        }
    }

    @NonNull
    @Override
    public ActivityPresenter createPresenter() {
        return new ActivityPresenter();
    }

    @Override
    public void setData(Object data) {
        // The presenter's result for loadData must be a CyvozoEventModel, or this cast throws.
        showEventData((CyvozoEventModel) data);
    }


    public void showEventData(CyvozoEventModel model) {
        // onLoadMoreRequested compares these two counters to decide whether another page exists.
        totalPageNum = model.getTotalPageNum();
        currentPageNum = model.getCurrentPageNum();
        adapter.setEnableLoadMore(true);
        adapter.setNewData(model.getData());

        // nextPage was reset to 1 by loadData, so the next load-more asks for page 2.
        nextPage++;
        // Turns load-more off again if the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void showLoading(boolean show) {
        super.showLoading(show);
        refreshLayout.setRefreshing(show);
    }

    @Override
    public void clearEvents() {
        // Runs when a load-more request fails. Pull refresh comes back and the footer switches to
        // its retry state.
        showToast("加载异常，点击重试");
        refreshLayout.setEnabled(true);
        adapter.loadMoreFail();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        nextPage = 1;
        presenter.loadActivities(1, PAGE_SIZE, pullToRefresh, isHistory);
    }

    @Override
    public void showEvent(CyvozoEventModel model) {
        // totalPageNum is not updated here, so the total from the first page stays in force.
        nextPage++;
        refreshLayout.setEnabled(true);
        adapter.loadMoreComplete();
        adapter.addData(model.getData());
        currentPageNum = model.getCurrentPageNum();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // Stops the spinner for both a failed pull refresh and a failed first load.
        refreshLayout.setRefreshing(false);
        if (pullToRefresh) {
            // The refresh failed, so the existing list keeps paging from where it was.
            nextPage = currentPageNum + 1;
            adapter.setEnableLoadMore(true);
        }
    }
}
