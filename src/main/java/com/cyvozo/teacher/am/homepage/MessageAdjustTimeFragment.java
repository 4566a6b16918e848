package com.cyvozo.teacher.am.homepage;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.MessageAdjustTimeAdapter;
import com.cyvozo.teacher.am.homepage.view.AdjustTimeView;
import com.cyvozo.teacher.am.homepage.model.ChangeClassParamModel;
import com.cyvozo.teacher.am.homepage.model.MessageListBean;
import com.cyvozo.teacher.am.homepage.model.MyWarnModel;
import com.cyvozo.teacher.am.homepage.model.ProcessJsonModel;
import com.cyvozo.teacher.am.homepage.presenter.AdjustTimePresenter;
import com.cyvozo.teacher.am.model.LessonMessageEvent;
import com.cyvozo.teacher.am.util.EventTracker;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists change-class messages page by page, PAGE_SIZE items at a time. It supports
 * pull-to-refresh, load-more, and agree or refuse on each item.
 */
public class MessageAdjustTimeFragment extends BaseMvpLceFragment<RefreshLayout, MyWarnModel, AdjustTimeView,
    AdjustTimePresenter> implements AdjustTimeView {
    
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingActionView)
    RelativeLayout loadingActionView;

    private int pageCount = 0;
    private int pageNo = 0;
    /**
     * The next page to request. It starts at 1, and each successful page load moves it forward by
     * one.
     */
    private int pageIndex = 1;

    private MessageAdjustTimeAdapter adapter;
    private MessageListBean selectedMessage;
    private int clickedPosition;
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_ask_for_leave;
    }

    @Override
    public void processClick(View v) {
        
    }

    @Override
    public AdjustTimePresenter createPresenter() {
        return new AdjustTimePresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setData(MyWarnModel myWarnModel) {
        // pageCount and pageNo are read by the load-more check in initListener.
        pageCount = myWarnModel.getMap().getPageCount();
        pageNo = myWarnModel.getMap().getPageNo();
        // Load-more is switched back on here because the refresh listener turns it off before
        // reloading.
        adapter.setEnableLoadMore(true);
        adapter.setNewData(myWarnModel.getMap().getList());
        // After page 1 arrives, pageIndex goes from 1 to 2, so the first load-more asks for page
        // 2.
        pageIndex++;
        // This must follow setNewData so it checks the new list. It stops load-more when the first
        // page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // A refresh always starts again from page 1 and replaces the list rather than appending to
        // it.
        pageIndex = 1;
        presenter.loadMessages(pullToRefresh, pageIndex, PAGE_SIZE);
    }

    @Override
    public void initView() {
        adapter = new MessageAdjustTimeAdapter(R.layout.item_message_adjust_time_list, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        CommonEmptyView commonEmptyView = new CommonEmptyView(context);
        commonEmptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        adapter.setEmptyView(commonEmptyView);
    }

    @Override
    public void initListener() {
        // Setting even a null listener makes the overlay clickable. While it is visible, it takes
        // taps meant for the list underneath.
        loadingActionView.setOnClickListener(null);
        contentView.setOnRefreshListener(() -> {
            // Stops a page append from running while the list is being replaced.
            adapter.setEnableLoadMore(false);
            loadData(true);
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh stays off while a page loads. Both end branches below turn it
                // back on, and so do the success and failure callbacks.
                contentView.setEnabled(false);
                // Fewer than PAGE_SIZE items means the first page was already the last one.
                // Passing true hides the end footer.
                if (adapter.getData().size() < PAGE_SIZE) {
                    adapter.loadMoreEnd(true);
                    contentView.setEnabled(true);
                } else {
                    // For example, pageNo 3 of pageCount 3 leaves nothing to fetch.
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
                // Kept so that onReadMessageSuccess can mark this message as read.
                selectedMessage = MessageAdjustTimeFragment.this.adapter.getData().get(position);
                markMessageRead(position);
                navigateTo(CourseCalendarActivity.class);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The agree and refuse success callbacks update the row at clickedPosition. A
                // later child click replaces it.
                clickedPosition = position;
                //获取refuseInfo
                MessageListBean messageListBean = MessageAdjustTimeFragment.this.adapter.getItem(position);
                ProcessJsonModel processJsonModel = messageListBean.getProcessJsonModel();
                // With no process JSON, refuseInfo is null, and agree or refuse then sends
                // nothing.
                ChangeClassParamModel refuseInfo = processJsonModel != null ? processJsonModel.getRefuseInfo().getChangeClassParamModel() : null;

                switch (view.getId()) {
                    case R.id.textViewAgree:
                        if (refuseInfo != null) {
                            presenter.agreeChangeClass(refuseInfo.getLesId(), refuseInfo.getMsgId());
                            EventTracker.onEvent(context, "shouye_xiaoxizhongxin_huankexiaoxi_tongyi");
                        }
                        break;
                    case R.id.textViewOperation:
                        selectedMessage = messageListBean;
                        markMessageRead(position);
                        navigateTo(CourseCalendarActivity.class);
                        break;
                    case R.id.textViewRefuse:
                        if (refuseInfo != null) {
                            presenter.refuseChangeClass(refuseInfo.getLesId(), refuseInfo.getMsgId());
                            EventTracker.onEvent(context, "shouye_xiaoxizhongxin_huankexiaoxi_jujue");
                        }
                        break;
                }
            }
        });
    }

    private void markMessageRead(int position) {
        // Only unread messages (status 0) send a read request. The position comes back in
        // onReadMessageSuccess.
        if (selectedMessage.getReadStatus() == 0) {
            presenter.readMessage(selectedMessage.getMsgId(), selectedMessage.getTypeId(), position);
        }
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
    public void showOperationLoading() {
        if (loadingActionView.getVisibility() == View.GONE) {
            loadingActionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideOperationLoading() {
        if (loadingActionView.getVisibility() == View.VISIBLE) {
            loadingActionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMoreSuccess(MyWarnModel myWarnModel) {
        // pageIndex moves forward only on success, so a retry after failure asks for the same page
        // again.
        pageIndex = pageIndex + 1;
        contentView.setEnabled(true);
        adapter.loadMoreComplete();
        adapter.addData(myWarnModel.getMap().getList());
        // The server's pageNo is used by the next pageNo >= pageCount check.
        pageNo = myWarnModel.getMap().getPageNo();
    }

    @Override
    public void onLoadMoreFailed() {
        showToast("加载异常，点击重试");
        contentView.setEnabled(true);
        // Shows the retry footer. Tapping it calls onLoadMoreRequested again with the unchanged
        // pageIndex.
        adapter.loadMoreFail();
    }

    @Override
    public void onReadMessageSuccess(int position) {
        selectedMessage.setReadStatus(1);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onRefuseChangeClassSuccess() {
        adapter.getItem(clickedPosition).setAdjustTimeMessageType(2);
        adapter.notifyItemChanged(clickedPosition);
    }

    @Override
    public void onRefuseChangeClassFailed(Throwable e, boolean pullToRefresh) {
        // When pullToRefresh is true, the general network message is shown instead of the
        // action-specific one.
        showToast(pullToRefresh? getString(R.string.net_exception) : "拒绝换课失败");
    }

    @Override
    public void onAgreeChangeClassSuccess() {
        adapter.getItem(clickedPosition).setAdjustTimeMessageType(1);
        adapter.notifyItemChanged(clickedPosition);
        // Posts a LessonMessageEvent with value 2 on the default EventBus for any subscribers.
        EventBus.getDefault().post(new LessonMessageEvent(2));
    }

    @Override
    public void onAgreeChangeClassFailed(Throwable e, boolean pullToRefresh) {
        showToast(pullToRefresh? getString(R.string.net_exception) : "同意换课失败");
    }
}
