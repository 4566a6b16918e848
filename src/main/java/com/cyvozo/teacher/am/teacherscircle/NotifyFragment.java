/*
 * Shows a paged list of notifications with pull-to-refresh and load-more. loadData restarts at
 * page 1. setData replaces the list with a first page, and showNotifyList appends each later page
 * that onLoadMoreRequested asks for. These methods share page, currentIdx and pageCount to decide
 * what to request next and when to stop. The first load waits until the fragment is visible. Row
 * taps open a topic, a private letter or a user's home page, depending on the item.
 */
package com.cyvozo.teacher.am.teacherscircle;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.NotifyAdapter;
import com.cyvozo.teacher.am.personal.PrivateLetterActivity;
import com.cyvozo.teacher.am.teacherscircle.model.CheckTopicModel;
import com.cyvozo.teacher.am.teacherscircle.model.CommentListInfo;
import com.cyvozo.teacher.am.teacherscircle.model.NotifyModel;
import com.cyvozo.teacher.am.teacherscircle.presenter.NotifyFeedPresenter;
import com.cyvozo.teacher.am.teacherscircle.view.NotifyPageView;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.TopicHelper;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class NotifyFragment extends BaseMvpLceFragment<RefreshLayout, NotifyModel, NotifyPageView, NotifyFeedPresenter>
        implements NotifyPageView, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private static final int pageSize = 10;
    private NotifyAdapter adapter;
    /**
     * pageCount is the total number of pages reported with the first page, currentIdx is the index
     * of the last page received, and page is the next page number to request.
     */
    private int pageCount = 0;
    private int currentIdx = 0;
    private int page = 1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.cyvozo.lib.thirdparty.R.id.contentView)
    RefreshLayout contentView;

    /**
     * Set only in initView, so a visibility hint that arrives before the views exist does not
     * trigger a load.
     */
    private boolean needsLoad = false;


    @Override
    public void loadData(boolean pullToRefresh) {
        page = 1;
        presenter.loadNotifyList(appContext, pullToRefresh, page, pageSize);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        // The refresh spinner shows only for pull-to-refresh loads; showContent and showError stop
        // it.
        contentView.setRefreshing(pullToRefresh);
    }

    @Override
    public void showError(Throwable e, final boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
        if (pullToRefresh) {
            // The refresh failed, so the existing list keeps paging from where it was.
            page = currentIdx + 1;
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void initListener() {
        contentView.setOnRefreshListener(() -> {
            // Load-more is switched off while a refresh runs so the two requests do not overlap;
            // showError turns it back on if the refresh fails.
            adapter.setEnableLoadMore(false);
            loadData(true);
        });
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void initView() {
        needsLoad = true;
        adapter = new NotifyAdapter(R.layout.item_notify_list, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(appContext, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        CommonEmptyView emptyView = new CommonEmptyView(appContext);
        emptyView.setEmptyViewImage(R.mipmap.icon_message_list_empty);
        adapter.setEmptyView(emptyView);

        // If the fragment is already visible when its views are built, it loads now, since
        // setUserVisibleHint may have run before needsLoad was set.
        if (getUserVisibleHint())
            isFastClick();
    }

    private void isFastClick() {
        loadData(false);
    }

    @Override
    public NotifyFeedPresenter createPresenter() {
        return new NotifyFeedPresenter();
    }

    @Override
    public void showNotifyList(NotifyModel notifyModel) {
        // page moves past the page just appended and currentIdx records that page, which
        // onLoadMoreRequested compares with pageCount.
        page++;
        contentView.setEnabled(true);
        adapter.loadMoreComplete();
        adapter.addData(notifyModel.getData());
        currentIdx = notifyModel.getIdx();
    }

    @Override
    public void setData(NotifyModel data) {
        NotifyModel noteModel = data;

        showNotificationList(noteModel);
    }

    public void showNotificationList(NotifyModel notifyModel) {
        adapter.setNewData(notifyModel.getData());
        // Worked example with pageSize 10: if the first page reports idx 1 and pageCount 3, page
        // ends at 2. Load-more then fetches pages 2 and 3 and stops once currentIdx reaches 3.
        pageCount = notifyModel.getPageCount();
        currentIdx = notifyModel.getIdx();
        page++;
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void showNotifyListError() {
        showToast("加载异常，点击重试");
        contentView.setEnabled(true);
        // Marks the load-more footer as failed and re-enables the pull-to-refresh that
        // onLoadMoreRequested disabled.
        adapter.loadMoreFail();
    }

    @Override
    public void showCheckTopicError() {
        showToast( getString(R.string.net_exception));
    }

    @Override
    public void showTopicCheck(CheckTopicModel model, Integer sourceId) {
        // Only an existing topic is opened, using the id that was checked; otherwise a toast is
        // shown.
        if (model.getExistTopic().intValue() == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("topicId", sourceId);
            launchActivity(TopicDetailsActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
        } else {
            showToast(getResources().getString(R.string.topic_delete));
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter!=null){
            presenter.clearDisposables();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notify;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while a page may be loading. Each branch that ends loading
        // turns it back on, and for a sent request showNotifyList or showNotifyListError does so.
        contentView.setEnabled(false);
        // A list shorter than one page has no further pages, so the footer shows the end.
        if (adapter.getData().size() < pageSize) {
            adapter.loadMoreEnd();
            contentView.setEnabled(true);
        } else {
            // Example: with pageCount 3, a list whose last page had idx 3 stops here instead of
            // asking for page 4.
            if (currentIdx >= pageCount) {
                contentView.setEnabled(true);
                adapter.loadMoreEnd();
            } else {
                presenter.loadNotifyFeed(this, page, pageSize);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisibleHint) {
        super.setUserVisibleHint(isUserVisibleHint);
        // Loads once, the first time the fragment becomes visible after its views exist, then
        // clears the flag.
        if (isUserVisibleHint && needsLoad) {
            isFastClick();
            needsLoad = false;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        EventStatisticUtils.onChildrenBUEventWithLabel(appContext, "少儿-功能-查看掌门圈消息详情", null);
        CommentListInfo info = this.adapter.getData().get(position);
        // targetType 1 checks the topic first and continues in showTopicCheck. For targetType 3,
        // action 71 opens a private letter, action 41 does nothing and any other action opens the
        // sender's home page. Other types do nothing.
        if (info.getTargetType() == 1) {
            presenter.checkTopic(info.getTopicId());
        } else if (info.getTargetType() == 3) {
            if (info.getAction()==71){
                Bundle bundle = new Bundle();
                bundle.putInt("userId", info.getSender());
                bundle.putString("userName", info.getSenderName());
                launchActivity(PrivateLetterActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
            }else if (info.getAction() != 41){
                AppNavigator.openZmCircleHomePage(this,info.getSender());
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final CommentListInfo info = this.adapter.getData().get(position);
        int i = view.getId();
        if (i == R.id.tv_express_thanks) {
            // hostActivity must be a FragmentActivity for this cast.
            TopicHelper.answerCake((FragmentActivity) hostActivity, info.getSenderContentId(), new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Marks the item answered only after answerCake reports success, then redraws
                    // that row.
                    info.setAnswered(1);
                    NotifyFragment.this.adapter.notifyItemChanged(position);
                    return null;
                }
            });
            // Redraws the row right away, before answerCake's callback has set answered.
            this.adapter.notifyItemChanged(position);
        }
    }
}
