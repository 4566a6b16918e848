/*
 * Shows the user's collected topics as a paged list backed by CollectionPresenter, with pull to
 * refresh and load more. loadData asks for the first page. Results come back through setData for
 * that page and showCollection for later pages, and totalPages, currentPage and pageIndex carry
 * the paging state between these calls. Row taps can open the author page, toggle a like, check
 * that a topic still exists before opening its details, or cancel a collection after a
 * confirmation dialog. EventBus handlers, registered in initData and unregistered in onDestroy,
 * keep row counts and membership in step with events posted elsewhere.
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
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.util.CountFormatUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.CollectionAdapter;
import com.cyvozo.teacher.am.model.CollectionTopicMessageEvent;
import com.cyvozo.teacher.am.model.DeleteTopicMessageEvent;
import com.cyvozo.teacher.am.model.NumberMessageEvent;
import com.cyvozo.teacher.am.model.TopicListFabulousMessageEvent;
import com.cyvozo.teacher.am.personal.model.CollectionModel;
import com.cyvozo.teacher.am.personal.model.TopicListInfo;
import com.cyvozo.teacher.am.personal.presenter.CollectionPresenter;
import com.cyvozo.teacher.am.personal.view.CollectionView;
import com.cyvozo.teacher.am.teacherscircle.TopicDetailsActivity;
import com.cyvozo.teacher.am.teacherscircle.model.CheckTopicModel;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.CustomDialog;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏页面
 */
public class CollectionActivity extends BaseMvpLceActivity implements CollectionView {


    @BindView(2131298629)
    TextView textViewTitle;
    @BindView(2131297539)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(2131298697)
    Toolbar toolbar;

    /**
     * Created in initView with no data and used by initData and initListener, so initView has to
     * run before both or they dereference null.
     */
    private CollectionAdapter adapter;
    /**
     * Count container of the row whose like was tapped last; playFabulousAnimation reads its
     * children to update the icon, the count and the floating +1/-1 label.
     */
    private LinearLayout fabulousLayout;
    /**
     * Row whose like request was sent last. playFabulousAnimation acts on this index.
     */
    private int fabulousPosition;
    /**
     * Topic whose cancel-collection request was sent last. showCancelSuccess removes it.
     */
    private TopicListInfo cancelTopic;
    /**
     * Row tapped last for opening details; showCheckTopic reads its topic id from the list and
     * passes the index on as the position extra.
     */
    public int selectedPosition;
    private int totalPages = 0;//总页数
    private int currentPage = 0;//当前页数
    /**
     * Next page number to ask for on load more: loadData resets it to 1 and each arriving page
     * advances it, so it is 2 once the first page is shown.
     */
    private int pageIndex = 1;
    /**
     * loadData passes the literal 10 instead of this constant, so pages only line up while both
     * stay equal.
     */
    private static final int PAGE_SIZE = 10;//每页加载数量
    /**
     * Kept in a field so onDestroy can dismiss a dialog that is still on screen.
     */
    private CustomDialog dialog;//对话框


    @Override
    public int getLayoutId() {
        return R.layout.activity_collection;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        // false marks this as the initial load, not a pull to refresh.
        loadData(false);
        setPageName("个人中心-我的收藏页");
    }


    /**
     * 初始化监听器
     */
    @Override
    public void initListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TopicListInfo info = CollectionActivity.this.adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.imageViewHead:
                        TopicListInfo t = CollectionActivity.this.adapter.getItem(position);
                        if(t != null){
                            AppNavigator.openZmCircleHomePage(CollectionActivity.this, t.getAuthorId());
                        }
                        break;
                    case R.id.linearLayoutFabulousCount:
                        fabulousLayout = (LinearLayout) view;
                        fabulousPosition = position;
                        // Asks for the opposite of the current state: liked (1) sends 0 to unlike,
                        // and any other value sends 1 to like.
                        int httpLiked = info.getHttpLiked();
                        int status = httpLiked == 1 ? 0 : 1;
                        ((CollectionPresenter) presenter).likeTopic(CollectionActivity.this, info.getTopicId(), status);
                        break;
                    case R.id.textViewContent:  //跳转到帖子详情
                        // selectedPosition is read later by showCheckTopic, once the presenter
                        // reports whether the topic still exists.
                        selectedPosition = position;
                        ((CollectionPresenter) presenter).checkTopic(CollectionActivity.this, CollectionActivity.this.adapter.getData().get(position).getTopicId());
                        break;
                    case R.id.textViewDelete:
                        // The listener captures info, so the topic cancelled is the one tapped.
                        // Row removal on success goes by the same topic.
                        dialog = new CustomDialog(CollectionActivity.this);
                        dialog.setTitleText("温馨提示");
                        dialog.setContentText("确定取消收藏此贴？");
                        dialog.show();
                        dialog.setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelTopic = info;
                                ((CollectionPresenter) presenter).collectTopic(CollectionActivity.this, info.getTopicId());
                                dialog.dismiss();
                            }
                        });
                        break;

                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                ((CollectionPresenter) presenter).checkTopic(CollectionActivity.this, CollectionActivity.this.adapter.getData().get(position).getTopicId());//跳转到帖子详情
            }
        });

        ((RefreshLayout) contentView).setOnRefreshListener(() -> {
            // Load more is paused while the whole list reloads; showError turns it back on if the
            // refresh fails.
            adapter.setEnableLoadMore(false);
            loadData(true);
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((RefreshLayout) contentView).setEnabled(false);
                // With 3 pages: after page 1, currentPage is 1 and pageIndex is 2; pages 2 and 3
                // follow, and once currentPage reaches 3 the list is marked as ended without a
                // request.
                if (currentPage >= totalPages) {
                    ((RefreshLayout) contentView).setEnabled(true);
                    adapter.loadMoreEnd();
                } else {
                    ((CollectionPresenter) presenter).fetchCollectionList(pageIndex, PAGE_SIZE);
                }
            }
        }, recyclerView);
        // Setting even a null listener makes the overlay clickable, so while it is visible it
        // takes touches instead of passing them to the list below.
        loading.setOnClickListener(null);

        adapter.setOnTopicClickListener(new CollectionAdapter.TopicClickListener() {
            @Override
            public void onTopicClick(TopicListInfo info) {
                TopicListInfo.TagBean tag = info.getTag();
                // Tapping the tag of a post without a tag does nothing.
                if(tag != null){
                    AppNavigator.openZmCircleTagDetail(CollectionActivity.this, tag.getId(), tag.getName());
                }

            }
        });
    }


    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText("我的收藏");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //创建线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        // Starts with no data, so the empty view set below stays visible until a page with topics
        // arrives.
        adapter = new CollectionAdapter(this, R.layout.item_collection_list, null);
        recyclerView.setAdapter(adapter);
        CommonEmptyView emptyView = new CommonEmptyView(this);
        emptyView.setEmptyViewImage(R.mipmap.icon_collection_list_empty);
        emptyView.setEmptyViewContent(R.string.empty_collection);
        adapter.setEmptyView(emptyView);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            ((CollectionPresenter) presenter).clearDisposables();

        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed and released here.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @NonNull
    @Override
    public CollectionPresenter createPresenter() {
        return new CollectionPresenter();
    }

    @Override
    public void showRefreshing(boolean pullToRefresh) {
        super.showRefreshing(pullToRefresh);
        ((RefreshLayout) contentView).setRefreshing(pullToRefresh);
    }

    /**
     * 首页加载
     */
    public void showFirstPage(CollectionModel modelData) {
        // Replaces the whole list with page one and records the page count and page number.
        // pageIndex goes from 1, set by loadData, to 2, the page load more asks for next.
        totalPages = modelData.getPageCount();
        currentPage = modelData.getPageNo();
        adapter.setNewData(modelData.getTopicList());
        pageIndex++;
        // Turns load more off when the first page does not fill the RecyclerView, so it is not
        // triggered straight away.
        adapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * 加载更多
     */
    @Override
    public void showCollection(CollectionModel model) {
        // Runs for each later page: it advances pageIndex, reopens refresh, ends the load-more
        // footer and appends the rows. The page number from the response is what the next
        // load-more check compares with totalPages.
        pageIndex++;
        ((RefreshLayout) contentView).setEnabled(true);
        adapter.loadMoreComplete();
        adapter.addData(model.getTopicList());
        currentPage = model.getPageNo();
    }

    @Override
    public void showCancelSuccess() {
        showToast("取消收藏成功");
        // Looked up by object instead of a stored position, so rows removed in the meantime do not
        // shift the target; -1 means the row is already gone.
        int index = adapter.getData().indexOf(cancelTopic);
        if (index >= 0) {
            adapter.remove(index);
        }
    }

    @Override
    public void showCancelError() {
        showToast("取消失败");
    }

    /**
     * 加载异常
     */
    @Override
    public void hideLoading() {
        // Used here to mark a failed load-more page: loadMoreFail lets the user retry from the
        // footer, and the same pageIndex is asked for again because it was not advanced.
        showToast("加载异常，点击重试");
        ((RefreshLayout) contentView).setEnabled(true);
        adapter.loadMoreFail();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Reset before asking for page 1; showFirstPage then advances it to 2.
        pageIndex = 1;
        ((CollectionPresenter) presenter).loadCollectionList(1, 10, pullToRefresh);
    }

    @Override
    public void hideRefreshing() {
        super.hideRefreshing();
        ((RefreshLayout) contentView).setRefreshing(false);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        ((RefreshLayout) contentView).setRefreshing(false);
        if (pullToRefresh) {
            // The refresh failed, so the existing list keeps paging from where it was.
            pageIndex = currentPage + 1;
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void setData(Object data) {
        // Any data that is not a CollectionModel throws ClassCastException here.
        showFirstPage((CollectionModel) data);
    }

    @Override
    public void processClick(View v) {

    }


    @Override
    public void hideCheckTopicLoading() {
        // The visibility checks make repeated show or hide calls no-ops.
        if (loading.getVisibility() == View.VISIBLE) {
            loading.setVisibility(View.GONE);
        }

    }

    @Override
    public void showCheckTopicLoading() {
        if (loading.getVisibility() == View.GONE) {
            loading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetworkError() {
        showToast(getString(R.string.net_exception));
    }

    @Override
    public void playFabulousAnimation() {
        // Assumes the row at fabulousPosition is still the one whose like was sent.
        int position = fabulousPosition;
        TopicListInfo topicListInfo = adapter.getItem(position);
        int visible;
        String changeText;
        boolean status;

        // Flips the local state to match the request that was sent: liked becomes unliked with one
        // fewer like, otherwise liked with one more, so 5 liked becomes 4 unliked.
        if (topicListInfo.getHttpLiked() == 1) {
            status = false;
            changeText = "-1";
            visible = View.VISIBLE;
            topicListInfo.setHttpLiked(0);
            topicListInfo.setFabulousCount(topicListInfo.getFabulousCount() - 1);
        } else {
            status = true;
            changeText = "+1";
            visible = View.VISIBLE;
            topicListInfo.setHttpLiked(1);
            topicListInfo.setFabulousCount(topicListInfo.getFabulousCount() + 1);
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.applaud_animation);
        // Depends on the row layout: child 0 of the count container is a RelativeLayout holding
        // the icon (0) and the +1/-1 label (1), and child 1 is the count text. Reordering the item
        // layout breaks these casts.
        RelativeLayout child = (RelativeLayout) fabulousLayout.getChildAt(0);
        TextView textViewFabulousCount = (TextView) fabulousLayout.getChildAt(1);
        TextView textView = (TextView) child.getChildAt(1);
        ImageView imageView = (ImageView) child.getChildAt(0);
        textViewFabulousCount.setText(CountFormatUtils.formatCountCapped9999(topicListInfo.getFabulousCount()));
        textViewFabulousCount.setTextColor(getResources().getColor(status ? R.color.common_color : R.color.common_text_dark_gray_color));
        imageView.setImageResource(status ? R.mipmap.icon_zm_circle_fabulous_selected : R.mipmap.icon_zm_circle_fabulous_normal);

        textView.setVisibility(visible);
        textView.setText(changeText);
        textView.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                textView.setVisibility(View.GONE);
                // Posted only after the animation ends, with type 3, the row position, the topic
                // id and the new like state.
                EventBus.getDefault().post(new TopicListFabulousMessageEvent(3, position, topicListInfo.getTopicId(), status));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelCollectionMessage(CollectionTopicMessageEvent messageEvent) {
        // Acts only when the list has rows and the message is "cancelCollection". The topic is
        // found by a linear scan of topic ids.
        if (adapter.getData() != null && adapter.getData().size() != 0 && messageEvent.getMessage().contentEquals("cancelCollection")) {
            Integer topicId = messageEvent.getTopicId();
            Integer topicPosition = -1;
            for(int i = 0; i < adapter.getData().size(); i++){
                TopicListInfo data = adapter.getData().get(i);
                if(data.getTopicId() == topicId){
                    topicPosition = i;
                    break;
                }
            }
            // 帖子不在列表中时不做处理
            if (topicPosition < 0) {
                return;
            }
            adapter.remove(topicPosition);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerTopicListMessage(NumberMessageEvent messageEvent) {
        if (adapter.getData() != null && adapter.getData().size() != 0) {
            Integer topicId = messageEvent.getTopicId();
            Integer topicPosition = -1;
            for(int i = 0; i < adapter.getData().size(); i++){
                TopicListInfo data = adapter.getData().get(i);
                if(data.getTopicId() == topicId){
                    topicPosition = i;
                    break;
                }
            }
            // 帖子不在列表中时不做处理
            if (topicPosition < 0) {
                return;
            }
            TopicListInfo info = adapter.getData().get(topicPosition);
            // Type 1 adds one view. Type 2 adds or removes one comment depending on isAdd. Type 3
            // moves the like count by one and sets httpLiked to match. Any other type changes
            // nothing, but the list is still refreshed.
            switch (messageEvent.getType()) {
                case 1:
                    info.setViewCount(info.getViewCount() + 1);
                    break;
                case 2:
                    if (messageEvent.isAdd()) {
                        info.setCommentCount(info.getCommentCount() + 1);
                    } else {
                        info.setCommentCount(info.getCommentCount() - 1);
                    }

                    break;
                case 3:
                    int fabulousCount = messageEvent.isAdd() ? info.getFabulousCount() + 1 : info.getFabulousCount() - 1;
                    info.setFabulousCount(fabulousCount);
                    info.setHttpLiked(messageEvent.isAdd() ? 1 : 0);
                    break;

            }
            adapter.notifyDataSetChanged();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerDelteTopicMessage(DeleteTopicMessageEvent messageEvent) {
        if (adapter.getData() != null && adapter.getData().size() != 0) {
            Integer topicId = messageEvent.getTopicId();
            Integer topicPosition = -1;
            for(int i = 0; i < adapter.getData().size(); i++){
                TopicListInfo data = adapter.getData().get(i);
                if(data.getTopicId() == topicId){
                    topicPosition = i;
                    break;
                }
            }
            // 帖子不在列表中时不做处理
            if (topicPosition < 0) {
                return;
            }
            // A topic deleted elsewhere is removed here, found by topic id as in the other
            // handlers.
            adapter.remove(topicPosition);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 检查帖子
     */
    @Override
    public void showCheckTopic(CheckTopicModel model) {
        // selectedPosition was set when the row was tapped. An existTopic of 1 opens the details
        // with that row's topic id and position, and any other value shows the topic-deleted
        // message.
        if (model.getExistTopic() == 1) { //帖子存在
            Bundle bundle = new Bundle();
            bundle.putInt("topicId", adapter.getData().get(selectedPosition).getTopicId());
            bundle.putInt("position", selectedPosition);
            launchActivity(TopicDetailsActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
        } else {
            showToast(getResources().getString(R.string.topic_delete));
        }
    }

    @Override
    public void showLikeError() {
        showToast("点赞失败");
    }

}
