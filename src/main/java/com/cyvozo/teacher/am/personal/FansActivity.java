/*
 * Shows a paged list of a user's fans, with pull-to-refresh, load-more and follow toggling, driven
 * by FansPresenter through the AttentionFansView callbacks. loadData asks for page 1. setData
 * replaces the list, appendFans adds later pages, and both advance nextPage. currentPage and
 * totalPages from each response decide when load-more ends. A follow tap stores clickedPosition,
 * which the success and error callbacks read later to update or report on that same item.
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
import com.cyvozo.teacher.am.personal.presenter.FansPresenter;
import com.cyvozo.teacher.am.personal.view.AttentionFansView;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

public class FansActivity extends BaseMvpLceActivity implements AttentionFansView {

  /**
   * Every request, first page or later, asks for 15 items.
   */
  private static final int PAGE_SIZE = 15;

  @BindView(R.id.loading)
  RelativeLayout loading;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.textViewTitle)
  TextView textViewTitle;

  private int clickedPosition, userId;
  private String followAction;
  /**
   * Example: loadData sets nextPage to 1, and a first response with pageNo 1 and pageCount 3
   * leaves nextPage at 2. Load-more fetches page 2, appendFans sets currentPage 2 and nextPage 3,
   * and page 3 follows. After that, currentPage 3 >= totalPages 3 ends loading.
   */
  private int totalPages = 0, currentPage = 0, nextPage = 1;
  private AttentionFansAdapter fansAdapter;

  @Override
  public void initData() {
    // userId defaults to 0 when the extra is missing. It is compared with the signed-in user to
    // choose the page name.
    userId = getIntent().getIntExtra("userId", 0);
    loadData(false);
    if (userId == UserSession.getCurrentUser().getUserId()) {
      setPageName("个人中心-我的粉丝页");
    } else {
      setPageName("个人主页-粉丝列表页");
    }
  }

  @Override
  public void initListener() {
    RefreshLayout refreshLayout = (RefreshLayout) contentView;
    refreshLayout.setOnRefreshListener(() -> {
      // Load-more is switched off during a refresh so the two cannot request pages at once.
      // showFansList switches it back on.
      fansAdapter.setEnableLoadMore(false);
      loadData(true);
    });
    fansAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // Refresh is blocked while a page loads. It is re-enabled in appendFans, in
        // onLoadMoreError, or here when no pages remain.
        refreshLayout.setEnabled(false);
        if (currentPage >= totalPages) {
          refreshLayout.setEnabled(true);
          fansAdapter.loadMoreEnd();//完成加载数据，下次不再重新加载
        } else {
          ((FansPresenter) presenter).loadFansSilently(nextPage, PAGE_SIZE, userId);
        }
      }
    }, recyclerView);


    fansAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= adapter.getData().size()) return;
        AttentionFansInfo fansInfo = fansAdapter.getItem(position);
        if (fansInfo != null) {
          AppNavigator.openZmCircleHomePage(FansActivity.this, fansInfo.getUserId());
        }
      }
    });
    fansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= adapter.getData().size()) return;
        clickedPosition = position;
        AttentionFansInfo fansInfo = fansAdapter.getItem(clickedPosition);
        // Statuses 0 and 3 request a follow (1) and statuses 1 and 2 request an unfollow (0),
        // matching the flip that isFastClick makes after success.
        if (fansInfo == null) return;
        ((FansPresenter) presenter).followUser(fansInfo.getUserId(), fansInfo.getFollowStatus() == 0 || fansInfo.getFollowStatus() == 3 ? 1 : 0);
      }
    });
    // Null listeners make the overlays swallow touches meant for the list below
    loadingView.setOnClickListener(null);
    loading.setOnClickListener(null);
  }

  @Override
  public void initView() {
    toolbar.setTitle("");
    textViewTitle.setText("粉丝");
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    // The adapter starts with no data. The empty view appears whenever the list has no items.
    fansAdapter = new AttentionFansAdapter(R.layout.item_attention_fans_list, null, this);
    recyclerView.setAdapter(fansAdapter);
    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    CommonEmptyView commonEmptyView = new CommonEmptyView(this);
    commonEmptyView.setEmptyViewImage(R.mipmap.icon_attetion_list_empty);
    commonEmptyView.setEmptyViewContent(R.string.empty_fans);
    fansAdapter.setEmptyView(commonEmptyView);
  }

  @Override
  public void showContent() {
    super.showContent();
    ((RefreshLayout) contentView).setRefreshing(false);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      ((FansPresenter) presenter).clearDisposables();
    }
  }

  @Override
  public void onFollowError(Throwable error, boolean isNetException) {
    // The item has not been flipped on failure, so its current status still tells whether a follow
    // or an unfollow was attempted.
    AttentionFansInfo fansInfo = fansAdapter.getItem(clickedPosition);
    String msg = "关注失败";
    if (fansInfo.getFollowStatus() == 1 || fansInfo.getFollowStatus() == 2) {
      msg = "取消关注失败";
    }
    showToast(isNetException ? getString(R.string.net_exception) : msg);
  }

  @Override
  public void onFollowSuccess() {
    isFastClick();
    EventBus.getDefault().post(new FollowMessageEvent());
  }


  @NonNull
  @Override
  public FansPresenter createPresenter() {
    return new FansPresenter();
  }

  @Override
  public void processClick(View view) {

  }

  public void showFansList(AttentionFansListModel data) {
    totalPages = data.getPageCount();
    currentPage = data.getPageNo();
    // Load-more is re-enabled after a refresh, then turned off again if the first page does not
    // fill the screen.
    fansAdapter.setEnableLoadMore(true);
    fansAdapter.setNewData(data.getUserInfoList());
    nextPage = nextPage + 1;
    fansAdapter.disableLoadMoreIfNotFullPage();
  }

  @Override
  public void showLoading(boolean pullToRefresh) {
    super.showLoading(pullToRefresh);
    ((RefreshLayout) contentView).setRefreshing(pullToRefresh);
  }

  @Override
  public void onLoadMoreError() {
    showToast("加载异常，点击重试");
    ((RefreshLayout) contentView).setEnabled(true);
    fansAdapter.loadMoreFail();
  }

  @Override
  public void loadData(boolean pullToRefresh) {
    // A refresh or first load always restarts at page 1, whatever was loaded before.
    nextPage = 1;
    ((FansPresenter) presenter).loadFans(1, PAGE_SIZE, userId, pullToRefresh);
  }

  @Override
  public void showLoadingLayout() {
    if (loading.getVisibility() == View.GONE) {
      loading.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void setData(Object data) {
    showFansList((AttentionFansListModel) data);
  }

  @Override
  public void appendFans(AttentionFansListModel data) {
    // Counters move only after a page arrives, so a failed load-more retries the same nextPage.
    nextPage = nextPage + 1;
    ((RefreshLayout) contentView).setEnabled(true);
    fansAdapter.loadMoreComplete();
    fansAdapter.addData(data.getUserInfoList());
    currentPage = data.getPageNo();
  }

  @Override
  public void showError(Throwable error, boolean isNetException) {
    super.showError(error, isNetException);
    ((RefreshLayout) contentView).setRefreshing(false);
    // The presenter passes the refresh flag here. The refresh failed, so the existing list keeps
    // paging from where it was.
    if (isNetException) {
      nextPage = currentPage + 1;
      fansAdapter.setEnableLoadMore(true);
    }
  }

  @Override
  public void hideLoadingLayout() {
    if (loading.getVisibility() == View.VISIBLE) {
      loading.setVisibility(View.GONE);
    }
  }

  @Override
  public void onPointsAdded(AddPointsModel addPointsModel) {
    // No toast when the model is null or no points were earned. The message prefix comes from
    // followAction, which isFastClick sets before asking for points.
    if (addPointsModel == null || addPointsModel.getEranPoints() == 0) return;
    String msg = null;
    if (followAction.contentEquals("teacher_bbs_follow")) {
      msg = "关注成功获得";
    } else if (followAction.contentEquals("teacher_bbs_no_follow")) {
      msg = "取消关注";
    }
    showToast(msg + addPointsModel.getEranPoints() + "彩虹币");
  }

  // Flips the clicked item's follow state after the server accepted the change
  private void isFastClick() {
    // Flip: 1 becomes 0, 2 becomes 3, 3 becomes 2, and anything else becomes 1. For example,
    // status 3 becomes 2, with isFollow true and action teacher_bbs_follow.
    AttentionFansInfo fansInfo = fansAdapter.getItem(clickedPosition);
    boolean isFollow = false;
    int status = fansInfo.getFollowStatus();
    if (status == 1) {
      fansInfo.setFollowStatus(0);
    } else if (status == 2) {
      fansInfo.setFollowStatus(3);
    } else if (status == 3) {
      fansInfo.setFollowStatus(2);
      isFollow = true;
    } else {
      fansInfo.setFollowStatus(1);
      isFollow = true;
    }
    fansAdapter.notifyItemChanged(clickedPosition);
    // The action is chosen from the status before the flip, so statuses 1 and 2, the followed
    // states, report an unfollow.
    if (status == 1 || status == 2) {
      followAction = "teacher_bbs_no_follow";
    } else {
      followAction = "teacher_bbs_follow";
    }
    ((FansPresenter) presenter).loadPoints(followAction, 1);
    EventBus.getDefault().post(new NumberMessageEvent(4, isFollow));

  }


  @Override
  public int getLayoutId() {
    return R.layout.activity_zm_teacher_fans;
  }

}
