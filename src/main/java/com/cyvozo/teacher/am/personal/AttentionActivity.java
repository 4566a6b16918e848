/*
 * A paged list of the users a given user follows, with pull-to-refresh, load-more, opening a
 * user's home page on item tap and a follow toggle on each row. loadData resets paging and
 * requests page 1. setData passes the result to showFansList, which replaces the list; load-more
 * requests nextPage until currentPage reaches totalPages, and onMoreFansLoaded appends. A toggle
 * tap stores selectedPosition and calls the presenter. onFollowSuccess and showFollowError later
 * read that same row, so the position is shared state between the tap and its callbacks. Refresh
 * and load-more are kept apart by disabling one while the other runs.
 */
package com.cyvozo.teacher.am.personal;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.AttentionFansAdapter;
import com.cyvozo.teacher.am.model.AddPointsModel;
import com.cyvozo.teacher.am.model.FollowMessageEvent;
import com.cyvozo.teacher.am.model.NumberMessageEvent;
import com.cyvozo.teacher.am.personal.model.AttentionFansInfo;
import com.cyvozo.teacher.am.personal.model.AttentionFansListModel;
import com.cyvozo.teacher.am.personal.presenter.FollowPresenter;
import com.cyvozo.teacher.am.personal.view.AttentionFansLceView;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 关注的人页
 */
public class AttentionActivity extends BaseMvpLceActivity implements AttentionFansLceView {

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    RelativeLayout loading;
    /**
     * Paging state, e.g. page 1 of a 3-page result sets currentPage 1 and nextPage 2; each
     * appended page raises both, and once currentPage is 3 the next load-more request ends
     * loading.
     */
    private static final int PAGE_SIZE = 15;
    private int totalPages = 0;//总页数
    private int currentPage = 0;//当前页数
    private int nextPage = 1;//下一页
    private int userId;//用户id
    private int selectedPosition;//选择的position
    /**
     * Set only by isFastClick just before points are requested, and read back by showPointsReward
     * to choose the toast text.
     */
    private String followAction;//获取积分行为

    private AttentionFansAdapter fansAdapter;

    /**
     * Runs only after the server confirms a toggle, and flips the row's status locally: 1→0, 2→3,
     * 3→2 and any other value →1. isFollow is true when the new status is 1 or 2. For example,
     * status 3 becomes 2, which counts as following, so followAction becomes "teacher_bbs_follow".
     */
    private void isFastClick() {

        AttentionFansInfo itemData = fansAdapter.getItem(selectedPosition);
        boolean isFollow = false;
        switch (itemData.getFollowStatus()) {
            case 1://我关注
                itemData.setFollowStatus(0);
                isFollow = false;
                break;
            case 2://互相关注
                itemData.setFollowStatus(3);
                isFollow = false;
                break;
            case 3:
                //被关注
                itemData.setFollowStatus(2);
                isFollow = true;
                break;
            default:
                //未关注
                itemData.setFollowStatus(1);
                isFollow = true;
                break;
        }
        fansAdapter.notifyItemChanged(selectedPosition);
        // Decided from the new status: 1 or 2 means the user now follows this row, so the follow
        // action is chosen.
        if (itemData.getFollowStatus() == 1 || itemData.getFollowStatus() == 2) {
            followAction = "teacher_bbs_follow";
        } else {
            followAction = "teacher_bbs_no_follow";
        }
        //圈子增加积分接口
        ((FollowPresenter) presenter).loadPoints(followAction, 1);
        EventBus.getDefault().post(new NumberMessageEvent(4, isFollow));
    }

    @Override
    public void initData() {
        // Defaults to 0 when the intent has no "userId" extra.
        userId = getIntent().getIntExtra("userId", 0);
        loadData(false);
        // Comparing with the logged-in user's id picks the page name: one's own following list or
        // someone else's.
        if (userId == UserSession.getCurrentUser().getUserId()) {
            setPageName("个人中心-我关注的人页");
        } else {
            setPageName("个人主页-关注人列表页");
        }
    }

    @Override
    public void initListener() {
        ((RefreshLayout) contentView).setOnRefreshListener(() -> {
            // Load-more is switched off while a refresh runs, so the two requests cannot both
            // change the list.
            fansAdapter.setEnableLoadMore(false);
            loadData(true);
        });
        //加载更多
        fansAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((RefreshLayout) contentView).setEnabled(false);
                // With no pages left, refresh is enabled again and loading ends; otherwise refresh
                // stays disabled until onMoreFansLoaded or showLoadMoreError enables it.
                if (currentPage >= totalPages) {
                    ((RefreshLayout) contentView).setEnabled(true);
                    fansAdapter.loadMoreEnd();//设置为加载结束
                } else {//异步请求数据
                    ((FollowPresenter) presenter).fetchFollowList(nextPage, PAGE_SIZE, userId);
                }
            }
        }, recyclerView);

        fansAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionFansInfo item = fansAdapter.getItem(position);
                // Tapping a row whose item cannot be found does nothing.
                if (item != null) {
                    AppNavigator.openCircleHomePage(AttentionActivity.this, item.getUserId());
                }
            }
        });

        //关注点击
        fansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved for the follow callbacks, which look up the row by this position.
                selectedPosition = position;
                // Asks for 1 (follow) when the status is 0 or 3, meaning not yet following, and 0
                // (unfollow) for 1 or 2.
                AttentionFansInfo attentionFansInfo = fansAdapter.getItem(position);
                ((FollowPresenter) presenter).followUser(attentionFansInfo.getUserId(), attentionFansInfo.getFollowStatus() == 0 || attentionFansInfo.getFollowStatus() == 3 ? 1 : 0);
            }
        });
        // Both overlays get a null listener, which still makes them clickable, so taps do not fall
        // through to the list while they show.
        loadingView.setOnClickListener(null);
        loading.setOnClickListener(null);
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText("关注");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with no data; showFansList fills it after the first page arrives.
        fansAdapter = new AttentionFansAdapter(R.layout.item_attention_fans_list, null, this);
        recyclerView.setAdapter(fansAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Shown by the adapter whenever the list is empty, including after a first page with no
        // users.
        CommonEmptyView commonEmptyView = new CommonEmptyView(this);
        commonEmptyView.setEmptyViewImage(R.mipmap.icon_attetion_list_empty);
        commonEmptyView.setEmptyViewContent(R.string.empty_attention);
        fansAdapter.setEmptyView(commonEmptyView);
    }

    /**
     * description: 刷新完成
     */
    @Override
    public void showContent() {
        // Besides the base content switch, the refresh spinner is stopped here.
        super.showContent();
        ((RefreshLayout) contentView).setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            ((FollowPresenter) presenter).clearDisposables();
        }
    }

    /**
     * description: 关注或取消错误
     */
    @Override
    public void showFollowError(Throwable e, boolean pullToRefresh) {
        // Runs before any local flip, which happens only on success, so a status of 1 or 2 here
        // means an unfollow failed.
        AttentionFansInfo item = fansAdapter.getItem(selectedPosition);
        String message = "关注失败";
        if (item.getFollowStatus() == 1 || item.getFollowStatus() == 2) {
            message = "取消关注失败";
        }
        showToast(pullToRefresh ? getString(R.string.net_exception) : message);
    }

    /**
     * description: 关注或取消成功
     */
    @Override
    public void onFollowSuccess() {
        // The row is changed only after the server confirms, so a failed request leaves the shown
        // status as it was.
        isFastClick();
        EventBus.getDefault().post(new FollowMessageEvent());//个人中心关注数更新
    }

    @NonNull
    @Override
    public FollowPresenter createPresenter() {
        return new FollowPresenter();
    }

    /**
     * description: 展示关注列表数据
     */
    public void showFansList(AttentionFansListModel attentionFansListModel) {
        totalPages = attentionFansListModel.getPageCount();
        currentPage = attentionFansListModel.getPageNo();
        // Replaces the whole list, so a refresh drops rows appended by earlier load-more calls.
        fansAdapter.setNewData(attentionFansListModel.getUserInfoList());
        // loadData set nextPage to 1, so after the first page it is 2.
        nextPage++;
        // Turns off load-more when the first page does not fill the screen.
        fansAdapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * description: 显示刷新
     *
     * @param active
     */
    @Override
    public void showLoading(boolean active) {
        // The base loading state and the pull-to-refresh spinner always change together.
        super.showLoading(active);
        ((RefreshLayout) contentView).setRefreshing(active);
    }

    /**
     * description: 加载更多错误
     */
    @Override
    public void showLoadMoreError() {
        // Refresh is enabled again and loadMoreFail puts the footer into its tap-to-retry state.
        showToast("加载异常，点击重试");
        ((RefreshLayout) contentView).setEnabled(true);
        fansAdapter.loadMoreFail();
    }

    /**
     * description: 加载数据
     *
     * @param pullToRefresh
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        // Reset before the request, so after a successful refresh showFansList raises it to 2.
        nextPage = 1;
        ((FollowPresenter) presenter).loadFollowList(1, PAGE_SIZE, userId, pullToRefresh);
    }

    /**
     * description: 显示提示正在加载
     */
    @Override
    public void showLoadingOverlay() {
        if (loading.getVisibility() == View.GONE) {
            loading.setVisibility(View.VISIBLE);
        }
    }


    /**
     * description: 加载完成数据
     *
     * @param data
     */
    @Override
    public void setData(Object data) {
        showFansList((AttentionFansListModel) data);
    }

    /**
     * description: 加载更多完成
     *
     * @param data
     */
    @Override
    public void onMoreFansLoaded(AttentionFansListModel data) {
        // Advances the page to request next and enables refresh, which the load-more listener
        // disabled.
        nextPage++;
        ((RefreshLayout) contentView).setEnabled(true);
        fansAdapter.loadMoreComplete();
        fansAdapter.addData(data.getUserInfoList());
        currentPage = data.getPageNo();//当前页数更新
    }

    /**
     * description: 加载数据异常
     */
    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        ((RefreshLayout) contentView).setRefreshing(false);
        if (pullToRefresh) {
            // The refresh failed, so the existing list keeps paging from where it was.
            nextPage = currentPage + 1;
            fansAdapter.setEnableLoadMore(true);
        }
    }

    /**
     * description: 隐藏正在加载中
     */
    @Override
    public void hideLoadingOverlay() {
        if (loading.getVisibility() == View.VISIBLE) {
            loading.setVisibility(View.GONE);
        }
    }


    /**
     * description: 显示获得积分提示
     *
     * @param model
     */
    @Override
    public void showPointsReward(AddPointsModel model) {
        // A null model or zero points shows nothing; otherwise the text follows the action
        // recorded by isFastClick.
        if (model != null && model.getEranPoints() != 0) {
            String rainText = null;
            if (followAction.contentEquals("teacher_bbs_follow")) {
                rainText = "关注成功获得";
            } else if (followAction.contentEquals("teacher_bbs_no_follow")) {
                rainText = "取消关注";
            }
            showToast(rainText + model.getEranPoints() + "彩虹币");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_attention;
    }

    /**
     * Clicks here are handled by the adapter listeners, so this handler has nothing to do.
     */
    @Override
    public void processClick(View v) {
    }
}
