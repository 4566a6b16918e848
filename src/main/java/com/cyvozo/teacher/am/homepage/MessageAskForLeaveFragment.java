package com.cyvozo.teacher.am.homepage;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.MessageAskForLeaveAdapter;
import com.cyvozo.teacher.am.homepage.view.AskForLeaveView;
import com.cyvozo.teacher.am.homepage.model.MessageListBean;
import com.cyvozo.teacher.am.homepage.model.MyWarnModel;
import com.cyvozo.teacher.am.homepage.presenter.AskForLeavePresenter;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

/**
 * Lists leave-request messages, PAGE_SIZE items per page, with pull-to-refresh and load-more.
 * Tapping an item opens the course calendar.
 */
public class MessageAskForLeaveFragment extends BaseMvpLceFragment<RefreshLayout, MyWarnModel, AskForLeaveView,
    AskForLeavePresenter> implements AskForLeaveView {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    private int pageCount = 0;
    private int pageNo = 0;
    private static final int PAGE_SIZE = 10;
    /**
     * The next page to request. A refresh resets it to 1, and every successful page load
     * increments it.
     */
    private int pageIndex = 1;

    private MessageAskForLeaveAdapter adapter;
    private MessageListBean selectedMessage;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_ask_for_leave;
    }

    @Override
    public void processClick(View v) {
        
    }

    @Override
    public AskForLeavePresenter createPresenter() {
        return new AskForLeavePresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setData(MyWarnModel myWarnModel) {
        pageCount = myWarnModel.getMap().getPageCount();
        pageNo = myWarnModel.getMap().getPageNo();
        adapter.setEnableLoadMore(true);
        // The list is replaced first, then disableLoadMoreIfNotFullPage checks the new contents.
        adapter.setNewData(myWarnModel.getMap().getList());
        // After page 1, pageIndex is 2, so the first load-more asks for page 2.
        pageIndex++;
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        pageIndex = 1;
        presenter.loadMessages(pullToRefresh, pageIndex, PAGE_SIZE);
    }


    @Override
    public void initView() {
        adapter = new MessageAskForLeaveAdapter(R.layout.item_message_ask_leave_list, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        CommonEmptyView commonEmptyView = new CommonEmptyView(context);
        commonEmptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        adapter.setEmptyView(commonEmptyView);
    }

    @Override
    public void initListener() {
        contentView.setOnRefreshListener(() -> {
            // Load-more is turned off so no page append runs during the refresh. setData turns it
            // back on.
            adapter.setEnableLoadMore(false);
            loadData(true);
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh stays disabled until the page load ends. Every branch and both callbacks
                // re-enable it.
                contentView.setEnabled(false);
                // A first page shorter than PAGE_SIZE was the last page, so load-more ends at
                // once.
                if (adapter.getData().size() < PAGE_SIZE) {
                    adapter.loadMoreEnd(true);
                    contentView.setEnabled(true);
                } else {
                    // For example, pageNo 2 of pageCount 2 means there is nothing more to fetch.
                    if (pageNo >= pageCount) {
                        contentView.setEnabled(true);
                        adapter.loadMoreEnd();//没有更多数据了
                    } else {
                        presenter.loadMoreMessages(pageIndex, PAGE_SIZE);
                    }
                }

            }
        }, recyclerView); 
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedMessage = MessageAskForLeaveFragment.this.adapter.getData().get(position);
                // A read request is sent only for unread messages (status 0). onReadMessageSuccess
                // then updates selectedMessage.
                if (selectedMessage.getReadStatus() == 0) {
                    presenter.readMessage(selectedMessage.getMsgId(), selectedMessage.getTypeId(), position);
                }
                navigateTo(CourseCalendarActivity.class);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                navigateTo(CourseCalendarActivity.class);
            }
        });

    }

    @Override
    public void initData() {
        loadData(false);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        contentView.setRefreshing(pullToRefresh);
    }

    @Override
    public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
        if (pullToRefresh) {
            // The refresh failed, so the existing list keeps paging from where it was.
            pageIndex = pageNo + 1;
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void onLoadMoreSuccess(MyWarnModel myWarnModel) {
        // pageIndex advances only here, so a failed page is requested again when the user retries.
        pageIndex = pageIndex + 1;
        contentView.setEnabled(true);
        adapter.loadMoreComplete();
        adapter.addData(myWarnModel.getMap().getList());
        pageNo = myWarnModel.getMap().getPageNo();
    }

    @Override
    public void onLoadMoreFailed() {
        showToast("加载异常，点击重试");
        contentView.setEnabled(true);
        // Shows the retry footer. Tapping it requests the same pageIndex again.
        adapter.loadMoreFail();
    }

    @Override
    public void onReadMessageSuccess(int position) {
        selectedMessage.setReadStatus(1);
        adapter.notifyItemChanged(position);
    }
}
