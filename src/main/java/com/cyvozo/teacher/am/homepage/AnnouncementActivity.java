/*
 * Shows a paged list of notices with pull-to-refresh and load-more, and opens a tapped notice in
 * WebViewActivity. A first load or a refresh resets nextPage to 1 and calls presenter.loadNotices.
 * setData then replaces the list and records pageNo and pageCount. Each load-more calls
 * presenter.fetchNotices with nextPage, and showAnnouncement appends that page. Pull-to-refresh
 * and load-more switch each other off while one of them runs, and when the screen comes back from
 * an opened notice the tapped row is marked read locally.
 */
package com.cyvozo.teacher.am.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.constants.ApiEndpoints;
import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.WebViewActivity;
import com.cyvozo.teacher.am.adapter.AnnouncementAdapter;
import com.cyvozo.teacher.am.homepage.model.AnnouncementItemBean;
import com.cyvozo.teacher.am.homepage.model.AnnouncementModel;
import com.cyvozo.teacher.am.homepage.presenter.NoticePresenter;
import com.cyvozo.teacher.am.homepage.view.AnnouncementView;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

public class AnnouncementActivity extends BaseMvpLceActivity<RefreshLayout, AnnouncementModel, AnnouncementView, NoticePresenter> implements AnnouncementView, BaseQuickAdapter.OnItemClickListener {

    /**
     * Rows per request; a list shorter than this after the first load means there is nothing more
     * to fetch.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.contentView)
    RefreshLayout contentView;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    private AnnouncementAdapter adapter;
    /**
     * pageCount and pageNo come from the last response; load-more stops once pageNo reaches
     * pageCount.
     */
    private int pageCount = 0;
    /**
     * Request code passed with the notice web view launch.
     */
    public static final int REQUEST_CODE_WEBVIEW = 32766;

    /**
     * Row tapped last, or -1 when none; isFastClick reads it when the screen restarts.
     */
    private int clickedPosition = -1;
    private int pageNo = 0;
    /**
     * Page number the next load-more asks for. Example: the first load fetches page 1 and moves
     * this to 2, and each appended page adds 1 more.
     */
    private int nextPage = 1;
    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.activity_announcement;
    }

    @Override
    public void initListener() {

        // Uses adapter, so initView must already have created it before this runs.
        contentView.setOnRefreshListener(() -> {
            // 刷新时禁止上拉加载更多
            adapter.setEnableLoadMore(false);
            loadData(true);
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh stays off while a page loads; the two end branches turn it back
                // on at once, and showAnnouncement and clearAnnouncements turn it back on after a
                // fetch.
                contentView.setEnabled(false);
                // A list shorter than one page has no further pages; loadMoreEnd(true) ends paging
                // and hides the end footer.
                if (adapter.getData().size() < PAGE_SIZE) {
                    adapter.loadMoreEnd(true);
                    contentView.setEnabled(true);
                } else {
                    // Example: with pageCount 3, pageNo 3 ends paging, while pageNo 2 fetches
                    // nextPage, which is 3 by then.
                    if (pageNo >= pageCount) {
                        contentView.setEnabled(true);
                        adapter.loadMoreEnd();
                    } else {
                        presenter.fetchNotices(nextPage, PAGE_SIZE);
                    }
                }
            }
        }, recyclerView);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        // Keeps the refresh layout's spinner in step with loading; only a pull-to-refresh shows
        // it.
        contentView.setRefreshing(pullToRefresh);
    }

    @Override
    public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Every full reload starts over from page 1; setData then moves nextPage on to 2.
        nextPage = 1;
        presenter.loadNotices(pullToRefresh, 1, PAGE_SIZE);
    }

    @Override
    public void initData() {
        loadData(false);
        setPageName("掌门公告页面");
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText("掌门公告");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Starts with no data; setData fills it.
        adapter = new AnnouncementAdapter(com.cyvozo.teacher.am.R.layout.item_announcement, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        CommonEmptyView emptyView = new CommonEmptyView(this);
        emptyView.setEmptyViewImage(com.cyvozo.teacher.am.R.mipmap.icon_common_list_empty);
        // The adapter shows this view while the list is empty.
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Clears the presenter's disposables once the screen is gone.
            presenter.clearDisposables();
        }
    }

    @Override
    public void processClick(View v) {

    }


    /**
     * 刷新是读取状态修改完之后即时显示到界面上
     */
    public void isFastClick(){
        // The bounds check covers a list that was refreshed or shrank since the tap. Setting read
        // status 1 and notifying only that row updates it without a reload.
        if (clickedPosition >= 0 && clickedPosition < adapter.getData().size()) {
            AnnouncementItemBean announcementItemBean = adapter.getData().get(clickedPosition);
            announcementItemBean.setReadStatus(1);
            adapter.notifyItemChanged(clickedPosition);
        }
    }
    @Override
    public void onItemClick(BaseQuickAdapter clickedAdapter, View view, int position) {
        // Positions outside the adapter data are ignored.
        if (position < 0 || position >= clickedAdapter.getData().size()) {
            return;
        }
        AnnouncementItemBean msg = adapter.getItem(position);
        // Recorded before the null check, so a null item still leaves it set until onRestart
        // clears it.
        clickedPosition = position;
        if (msg == null) return;

        Bundle bundle = new Bundle();
        // The URL carries the notice id, its current read status and the teacher id from
        // UserSession.
        String url = ApiEndpoints.getTeacherApiBaseUrl()
                + "v1/teacherApp/app/notice/read?id=" + msg.getId()
                + "&readStatus=" + msg.getReadStatus() + "&teaId=" + UserSession.getInstance().getTeaId();
        bundle.putString("url", url);
        bundle.putString("title", "公告详情");
        // Opened for result with REQUEST_CODE_WEBVIEW; the read mark is applied in onRestart, not
        // in a result callback.
        launchActivity(WebViewActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_CODE_WEBVIEW));
        EventStatisticUtils.onEvent(this, "shouye_xiaoxi_chakangonggao");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs whenever the screen comes back from being stopped, so clickedPosition is
        // cleared after use and only a tapped row is marked read.
        isFastClick();
        clickedPosition = -1;
    }

    @Override
    public NoticePresenter createPresenter() {
        return new NoticePresenter();
    }

    @Override
    public void setData(AnnouncementModel model) {
        // Records paging state, turns load-more back on after a refresh switched it off, and
        // replaces the whole list.
        pageCount = model.getPageCount();
        pageNo = model.getPageNo();
        adapter.setEnableLoadMore(true);
        adapter.setNewData(model.getList());
        nextPage++;
        // Turns load-more off again when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void showAnnouncement(AnnouncementModel model) {
        // Counts this page as fetched; the pageNo from the response decides in onLoadMoreRequested
        // whether paging goes on.
        nextPage++;
        contentView.setEnabled(true);
        adapter.loadMoreComplete();
        adapter.addData(model.getList());
        pageNo = model.getPageNo();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
        // Example: a refresh fails while pageNo is 2, so nextPage becomes 3 and load-more
        // continues after the rows already shown.
        if (pullToRefresh) {
            // The refresh failed, so the existing list keeps paging from where it was.
            nextPage = pageNo + 1;
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void clearAnnouncements() {
        // Shows a retry toast, gives pull-to-refresh back and puts the load-more footer into its
        // failed state, where a tap retries.
        showToast("加载异常，点击重试");
        contentView.setEnabled(true);
        adapter.loadMoreFail();
    }
}
