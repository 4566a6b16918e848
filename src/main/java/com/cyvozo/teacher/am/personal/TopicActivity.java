/*
 * Lists topics page by page in a pull-to-refresh, load-more list driven by MyTopicPresenter, which
 * reports back through the MyTopicView callbacks. initView creates topicAdapter, initData
 * registers with EventBus and requests page 1, and initListener wires up refresh, load-more, like,
 * tag and item taps. The paging state in pageCount, pageNo and nextPage is moved together by
 * loadData, showTopicData, onLoadMoreSuccess and showError. Tapping a topic first asks the
 * presenter whether it still exists, and onCheckTopicResult opens TopicDetailsActivity only when
 * it does. EventBus events adjust view, comment and like counts or remove deleted topics in place,
 * and onDestroy unregisters and clears the presenter's disposables.
 */
package com.cyvozo.teacher.am.personal;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.teacher.common.util.NumberFormatUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.TopicAdapter;
import com.cyvozo.teacher.am.model.DeleteTopicMessageEvent;
import com.cyvozo.teacher.am.model.NumberMessageEvent;
import com.cyvozo.teacher.am.model.TopicListFabulousMessageEvent;
import com.cyvozo.teacher.am.personal.model.TopicListInfo;
import com.cyvozo.teacher.am.personal.model.TopicModel;
import com.cyvozo.teacher.am.personal.presenter.MyTopicPresenter;
import com.cyvozo.teacher.am.personal.view.MyTopicView;
import com.cyvozo.teacher.am.teacherscircle.TopicDetailsActivity;
import com.cyvozo.teacher.am.teacherscircle.model.CheckTopicModel;
import com.cyvozo.teacher.am.util.JumpUtil;
import com.cyvozo.teacher.am.util.UserManager;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 我的话题
 */
public class TopicActivity extends BaseMvpLceActivity implements MyTopicView {

    @BindView(R.id.textViewRight)
    TextView textViewRight;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    RelativeLayout loading;
    /**
     * Created in initView; initData, initListener and the callbacks all dereference it, so
     * initView must have run first.
     */
    private TopicAdapter topicAdapter;
    /**
     * pageCount and pageNo mirror the last server response, and nextPage is the page the next
     * load-more will request. With pageCount 3, the first load leaves pageNo at 1 and nextPage at
     * 2, and each successful load-more raises both by one. Once pageNo reaches 3, the next request
     * ends paging.
     */
    private int pageCount = 0;
    private int pageNo = 0;
    private int nextPage = 1;
    /**
     * fabulousPosition and fabulousLayout are recorded by the like tap and read back in
     * onFabulousSuccess, so they always describe the most recent like tap.
     */
    private int fabulousPosition;
    private LinearLayout fabulousLayout;
    /**
     * Set on each item or content tap, and read by onCheckTopicResult to choose which topic to
     * open.
     */
    public int clickPosition;
    private static final int PAGE_SIZE = 10;
    private int userId;

    @Override
    public void onLoadMoreSuccess(TopicModel topicModel) {
        // nextPage advances only on success, so after onLoadMoreFailed a retry requests the same
        // page again.
        nextPage++;
        ((RefreshLayout) contentView).setEnabled(true);
        // Pull-to-refresh was disabled in onLoadMoreRequested so that a refresh and a page load
        // never overlap; the line above re-enables it before the footer finishes.
        topicAdapter.loadMoreComplete();
        topicAdapter.addData(topicModel.getTopicList());
        // pageNo is taken from the response instead of being counted locally, so the end check in
        // onLoadMoreRequested compares the server's own numbers.
        pageNo = topicModel.getPageNo();
    }

    @NonNull
    @Override
    public MyTopicPresenter createPresenter() {
        return new MyTopicPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_topic;
    }

    @Override
    public void onFabulousFailed() {
        showToast("点赞失败");
    }

    @Override
    public void onFabulousSuccess() {
        // Copied into a final local so the animation callback posts this like's position, even if
        // another tap changes fabulousPosition before the animation ends.
        final int likedPosition = fabulousPosition;
        TopicListInfo info = topicAdapter.getItem(likedPosition);
        boolean isPublic;
        String add;
        // The request sent type 0 for an already-liked topic and 1 otherwise, so success flips the
        // local state. For example, an unliked topic with count 5 becomes liked with count 6 and
        // shows "+1"; a liked topic with count 5 becomes unliked with count 4 and shows "-1".
        if (info.getHttpLiked() == 1) {
            info.setHttpLiked(0);
            info.setFabulousCount(info.getFabulousCount() - 1);
            isPublic = false;
            add = "-1";
        } else {
            info.setHttpLiked(1);
            info.setFabulousCount(info.getFabulousCount() + 1);
            isPublic = true;
            add = "+1";
        }
        //新增点赞的动画
        Animation applaudAni = AnimationUtils.loadAnimation(TopicActivity.this, R.anim.applaud_animation);
        //点赞按钮的layout
        final RelativeLayout fabulousButtonLayout = (RelativeLayout) fabulousLayout.getChildAt(0);
        // These child lookups assume the tapped layout holds a RelativeLayout first (image at
        // index 0, the +1/-1 label at index 1) and the count TextView second; reordering the item
        // layout breaks these casts.
        final TextView fabulousCount = (TextView) fabulousLayout.getChildAt(1);
        final TextView fabulousTv = (TextView) fabulousButtonLayout.getChildAt(1);
        final ImageView fabulousImg = (ImageView) fabulousButtonLayout.getChildAt(0);
        fabulousCount.setText(NumberFormatUtils.formatCount(info.getFabulousCount()));
        fabulousCount.setTextColor(isPublic ? getResources().getColor(R.color.common_color) : getResources().getColor(R.color.common_text_dark_gray_color));
        fabulousImg.setImageResource(isPublic ? R.mipmap.icon_zm_circle_fabulous_selected : R.mipmap.icon_zm_circle_fabulous_normal);
        // The label is visible only while the animation runs, and onAnimationEnd hides it again.
        fabulousTv.setVisibility(View.VISIBLE);
        fabulousTv.setText(add);
        fabulousTv.startAnimation(applaudAni);
        applaudAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fabulousTv.setVisibility(View.GONE);
                // The event is posted only after the animation finishes; type 3 marks a like
                // change, and isPublic carries the new liked state.
                EventBus.getDefault().post(new TopicListFabulousMessageEvent(3, likedPosition, info.getTopicId(), isPublic));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy; the @Subscribe handlers below run on the
        // main thread.
        EventBus.getDefault().register(this);
        userId = UserManager.getInstance().getUserId();
        topicAdapter.setUserId(userId);
        // false marks this as the initial load rather than a pull-to-refresh, so showLoading does
        // not start the refresh spinner.
        loadData(false);
        setPageName("个人中心-我的个人主页-我的话题页");
    }

    @Override
    public void initListener() {
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickPosition = position;
                ((MyTopicPresenter) presenter).checkTopic(Integer.valueOf(topicAdapter.getData().get(position).getTopicId()));
            }
        });
        //刷新事件
        ((RefreshLayout) contentView).setOnRefreshListener(() -> {
            // Load-more is turned off during a refresh so that a page append cannot land on the
            // new first page; showTopicData or showError turns it back on.
            topicAdapter.setEnableLoadMore(false);
            loadData(true);
        });
        topicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((RefreshLayout) contentView).setEnabled(false);
                // When pageNo >= pageCount the last page is already shown (for example pageNo 3 of
                // pageCount 3), so the footer switches to its end state instead of requesting page
                // 4.
                if (pageNo >= pageCount) {
                    ((RefreshLayout) contentView).setEnabled(true);
                    topicAdapter.loadMoreEnd();
                } else {
                    ((MyTopicPresenter) presenter).loadMoreTopicList(nextPage, PAGE_SIZE);
                }
            }
        }, recyclerView);
        //item 子View点击事件
        topicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TopicListInfo info = topicAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.linearLayoutFabulousCount:
                        fabulousPosition = position;
                        fabulousLayout = (LinearLayout) view;
                        // Type 0 asks to remove an existing like (httpLiked 1), and type 1 asks to
                        // add one.
                        int type = info.getHttpLiked() == 1 ? 0 : 1;
                        ((MyTopicPresenter) presenter).fabulousTopic(info.getTopicId(), type);
                        break;
                    case R.id.textViewContent:
                        clickPosition = position;
                        ((MyTopicPresenter) presenter).checkTopic(Integer.valueOf(topicAdapter.getData().get(position).getTopicId()));
                        break;
                }
            }
        });
        // setOnClickListener makes a view clickable even with a null listener, so the loading
        // overlay consumes taps instead of passing them to the list underneath.
        loading.setOnClickListener(null);
        // Clicks on this view reach processClick, which opens TopicDraftActivity.
        textViewRight.setOnClickListener(this);
        topicAdapter.setTagClickListener(new TopicAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(TopicListInfo topicListInfo) {
                TopicListInfo.TagBean tagBean = topicListInfo.getTag();
                // A topic without a tag ignores the tag tap.
                if (tagBean == null) {
                    return;
                }
                JumpUtil.toTopicTag(TopicActivity.this, tagBean.getId(), tagBean.getName());
            }
        });
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText("我的话题");
        textViewRight.setText("帖子草稿");
        textViewRight.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts with null data; showTopicData fills the list through setNewData.
        topicAdapter = new TopicAdapter(this, R.layout.item_topic_list, null);
        recyclerView.setAdapter(topicAdapter);
        CommonEmptyView emptyView = new CommonEmptyView(this);
        emptyView.setEmptyViewImage(R.mipmap.icon_topic_list_empty);
        emptyView.setEmptyViewContent(R.string.empty_topic);
        // The empty view shows whenever the adapter holds no items, for example after a first page
        // with an empty topic list.
        topicAdapter.setEmptyView(emptyView);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerTopicListMessage(NumberMessageEvent event) {
        // Returns early when the list is missing or empty, then finds the topic by id; only the
        // first matching row is changed.
        if (topicAdapter.getData() == null) {
            return;
        }
        int position = -1;
        if (topicAdapter.getData().size() == 0) {
            return;
        }

        Integer topicId = event.getTopicId();
        for (int i = 0; i < topicAdapter.getData().size(); i++) {
            if (topicAdapter.getData().get(i).getTopicId() == topicId) {
                position = i;
                break;
            }
        }
        // A topic that is not among the loaded rows is ignored.
        if (position == -1) {
            return;
        }
        TopicListInfo topicListInfo = topicAdapter.getData().get(position);
        // 1: view count, 2: comment count, 3: fabulous count
        switch (event.getType()) {
            // Type 1 always adds one view.
            case 1:
                topicListInfo.setViewCount(topicListInfo.getViewCount() + 1);
                break;
            case 2:
                if (event.isAdd()) {
                    topicListInfo.setCommentCount(topicListInfo.getCommentCount() + 1);
                } else {
                    topicListInfo.setCommentCount(topicListInfo.getCommentCount() - 1);
                }

                break;
            // Type 3 sets httpLiked to match isAdd and moves the count by one; for example, 7 with
            // isAdd true becomes 8 and liked.
            case 3:
                int addSubtractNumber = 0;
                if (event.isAdd()) {
                    addSubtractNumber = topicListInfo.getFabulousCount() + 1;
                    topicListInfo.setHttpLiked(1);
                } else {
                    addSubtractNumber = topicListInfo.getFabulousCount() - 1;
                    topicListInfo.setHttpLiked(0);
                }
                topicListInfo.setFabulousCount(addSubtractNumber);
                break;
            default:
                break;
        }
        // Redraws the whole list, even when the type matched no case.
        topicAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerDelteTopicMessage(DeleteTopicMessageEvent event) {
        if (topicAdapter.getData() == null) {
            return;
        }
        int position = -1;
        if (topicAdapter.getData().size() == 0) {
            return;
        }

        Integer topicId = event.getTopicId();
        for (int i = 0; i < topicAdapter.getData().size(); i++) {
            if (topicAdapter.getData().get(i).getTopicId() == topicId) {
                position = i;
                break;
            }
        }
        if (position == -1) {
            return;
        }
        // Removes only the first row with the matching id.
        topicAdapter.remove(position);
        topicAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MvpPresenter presenter = this.presenter;
        // The presenter is null-checked before clearDisposables is called on it.
        if (presenter != null) {
            ((MyTopicPresenter) presenter).clearDisposables();
        }
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.textViewRight:
                navigateTo(TopicDraftActivity.class);
                break;
        }
    }

    @Override
    public void onNetworkError() {
        showToast(getString(R.string.net_exception));
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // Only a pull-to-refresh turns on the RefreshLayout spinner; the first load relies on the
        // base class's loading state.
        super.showLoading(pullToRefresh);
        ((RefreshLayout) contentView).setRefreshing(pullToRefresh);
    }

    @Override
    public void showContent() {
        super.showContent();
        ((RefreshLayout) contentView).setRefreshing(false);
    }

    @Override
    public void hideLoadingView() {
        // Each toggle acts only from the opposite state, so repeated calls change nothing.
        if (loading.getVisibility() == View.VISIBLE) loading.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        if (loading.getVisibility() == View.GONE) loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMoreFailed() {
        showToast("加载异常，点击重试");
        ((RefreshLayout) contentView).setEnabled(true);
        // Leaves the footer in its retry state, and because nextPage was not advanced, the retry
        // requests the same page.
        topicAdapter.loadMoreFail();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        ((RefreshLayout) contentView).setRefreshing(false);
        if (pullToRefresh) {
            // The refresh failed, so the existing list keeps paging from where it was.
            nextPage = pageNo + 1;
            topicAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Every full reload restarts at page 1, and showTopicData then advances nextPage to 2.
        nextPage = 1;
        ((MyTopicPresenter) presenter).getTopicList(nextPage, PAGE_SIZE, pullToRefresh);
    }

    /**
     * 用于判断是否能进入该话题
     *
     * @param checkTopicModel
     */
    @Override
    public void onCheckTopicResult(CheckTopicModel checkTopicModel) {
        // An existTopic of 1 opens the details; any other value shows the deleted-topic toast.
        if (checkTopicModel.getExistTopic() == 1) {
            //1=存在
            Bundle bundle = new Bundle();
            // Uses the clickPosition saved at tap time and passes that row's topic id and position
            // to the details screen.
            bundle.putInt("topicId", topicAdapter.getData().get(clickPosition).getTopicId());
            bundle.putInt("position", clickPosition);
            launchActivity(TopicDetailsActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
        } else {
            //0=不存在话题已被删除
            showToast(getResources().getString(R.string.topic_delete));
        }
    }

    @Override
    public void setData(Object model) {
        // The model must be a TopicModel, or this cast throws ClassCastException.
        showTopicData((TopicModel) model);
    }

    public void showTopicData(TopicModel topicModel) {
        // Replaces the list rather than appending to it, so the first load and every refresh take
        // this path.
        pageCount = topicModel.getPageCount();
        pageNo = topicModel.getPageNo();
        topicAdapter.setEnableLoadMore(true);
        topicAdapter.setNewData(topicModel.getTopicList());
        nextPage++;
        // BaseQuickAdapter turns load-more off when this first page does not fill the screen.
        topicAdapter.disableLoadMoreIfNotFullPage();
    }
}
