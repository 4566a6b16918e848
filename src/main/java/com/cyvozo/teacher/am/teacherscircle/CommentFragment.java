/*
 * Shows the signed-in teacher's comment notifications as a paged, pull-to-refresh list with an
 * inline reply box, hosted in a NotifyListActivity. Loading goes through NotifyPresenter: loadData
 * fetches the first page into setData, load-more fetches later pages into showNotifyList, and
 * nextPage, pageIndex and pageCount carry the paging state between those callbacks. Tapping a row
 * asks the presenter whether its topic and reply still exist, and showTopicCheck then opens the
 * matching detail screen or shows a toast. The reply bar is visible only while the soft keyboard
 * is up, and a tap on the host outside the input hides the keyboard through the host's touch
 * listener.
 */
package com.cyvozo.teacher.am.teacherscircle;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.CommentAdapter;
import com.cyvozo.teacher.am.teacherscircle.model.CheckTopicModel;
import com.cyvozo.teacher.am.teacherscircle.model.CommentListInfo;
import com.cyvozo.teacher.am.teacherscircle.model.NotifyModel;
import com.cyvozo.teacher.am.teacherscircle.presenter.NotifyPresenter;
import com.cyvozo.teacher.am.teacherscircle.view.NotifyView;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;
import com.cyvozo.teacher.lib_faceview.faceview.KeyboardChangeHelper;

/**
 * 评论fragment页
 */

public class CommentFragment extends BaseMvpLceFragment<RefreshLayout, NotifyModel, NotifyView, NotifyPresenter> implements NotifyView,
        BaseQuickAdapter.OnItemChildClickListener, NotifyListActivity.TouchEventListener,
        KeyboardChangeHelper.KeyboardChangeListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(com.cyvozo.lib.thirdparty.R.id.contentView)
    RefreshLayout mContentView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;

    @BindView(R.id.et_comment)
    EditText etComment;

    @BindView(R.id.ll_send)
    LinearLayout llSend;

    @BindView(R.id.ll_edittext)
    LinearLayout llEdittext;
    @BindView(R.id.ll_send_comment)
    LinearLayout llSendComment;
    /**
     * Overlay shown while a topic check is in flight. It consumes taps that land on it (see
     * initListener).
     */
    @BindView(R.id.loading)
    RelativeLayout loading;
    /**
     * Mirrors the last keyboard callback. While it is true, row child clicks are ignored.
     */
    private boolean keyboardVisible;

    private NotifyListActivity notifyActivity;
    private CommentAdapter commentAdapter;
    /**
     * Rows per request. When load-more fires on a list holding fewer rows than this, the list is
     * treated as complete.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * pageCount and pageIndex come from the latest response and decide when load-more stops.
     */
    private int pageCount = 0;
    private int pageIndex = 0;
    /**
     * Row picked with its reply button. processClick sends the reply against it and leaves it set
     * afterwards.
     */
    private CommentListInfo replyComment;
    /**
     * Page number the next load-more will request. loadData resets it to 1, and it advances after
     * each successful page.
     */
    private int nextPage = 1;
    /**
     * Row last tapped. showTopicCheck reads it when the presenter's check returns, so a newer tap
     * before then changes which row is opened.
     */
    private CommentListInfo selectedComment;

    /**
     * Views whose area counts as the input for onTouch. A touch inside them keeps the keyboard up.
     */
    private View[] getEditViews() {
        return new View[]{llEdittext};
    }

    @Override
    public void initData() {
    }

    private void requestFirstPage() {
        loadData(false);
    }

    @Override
    public void showTopicCheckStart() {
        if(loading.getVisibility() == View.GONE){
            loading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideTopicCheck() {
        if(loading.getVisibility() == View.VISIBLE){
            loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTopicCheckError(Throwable e, boolean showPullToRefresh) {
        showToast(showPullToRefresh ? getString(R.string.net_exception) : e.getMessage());
    }

    /**
     * Load-more failed. This turns pull-to-refresh back on (onLoadMoreRequested had turned it off)
     * and shows the adapter's failed footer so the user can retry.
     */
    @Override
    public void showNotifyListError() {
        showToast("加载异常，点击重试");
        contentView.setEnabled(true);
        commentAdapter.loadMoreFail();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
        if (pullToRefresh) {
            // The refresh failed, so the existing list keeps paging from where it was.
            nextPage = pageIndex + 1;
            // Re-allows load-more, which the refresh listener switched off before refreshing.
            commentAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void initListener() {
        // The existence check runs before any navigation. Its answer lands in showTopicCheck,
        // which reads selectedComment rather than this position.
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedComment = commentAdapter.getData().get(position);
                if (selectedComment == null){
                    return;
                }
                int topicId = selectedComment.getTopicId();
                int replyId = selectedComment.getSenderContentId();
                presenter.checkTopic(topicId,replyId);
            }
        });
        commentAdapter.setOnItemChildClickListener(this);
        mContentView.setOnRefreshListener(() -> {
            commentAdapter.setEnableLoadMore(false);
            loadData(true);
        });
        llSend.setOnClickListener(this);
        // The host must be a NotifyListActivity or this cast throws. The touch listener added here
        // is removed in onDestroy.
        notifyActivity = (NotifyListActivity) getActivity();
        // 注册监听
        notifyActivity.addTouchListener(this);
        KeyboardChangeHelper helper = new KeyboardChangeHelper(notifyActivity);
        helper.setKeyboardChangeListener(this);
        //加载更多
        commentAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // setOnClickListener(null) still marks these views clickable, so taps on the error and
        // loading views are consumed instead of reaching views behind them.
        errorView.setOnClickListener(null);
        loading.setOnClickListener(null);
    }

    @Override
    public void processClick(View v) {
        // Sends the typed text as a reply to the row whose 回复 was tapped (replyComment).
        String text = etComment.getText().toString();
        // Nothing is sent unless the tap is on the send button, a row was picked through its reply
        // button, and the text isn't blank. An all-space entry is ignored and stays in the field.
        if (v.getId() != R.id.ll_send || replyComment == null || text.trim().isEmpty()) return;
        presenter.sendReply(2, replyComment.getTopicId(), 0, text, replyComment.getSenderContentId(), replyComment.getSenderContentId(), replyComment.getSender(), replyComment.getSenderName());
        // The field is cleared and the keyboard hidden as soon as the request is issued, before
        // its result is known.
        etComment.setText("");
        InputUtils.hideKeyboardFromView(notifyActivity, etComment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    public void initView() {
        loadHeadImage(appContext,UserSession.getCurrentUser().getHeadImage(),ivUserHead);
        // The adapter starts empty and setData supplies the first page. The empty view shows
        // whenever the list has no rows.
        commentAdapter = new CommentAdapter(R.layout.item_comment_list, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(commentAdapter);
        CommonEmptyView emptyView = new CommonEmptyView(appContext);
        emptyView.setEmptyViewImage(R.mipmap.icon_comment_list_empty);
        commentAdapter.setEmptyView(emptyView);

        // The first page is requested here only when the fragment is already visible to the user.
        if (getUserVisibleHint()) {
            requestFirstPage();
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
        if (presenter != null) {
            presenter.clearDisposables();
        }
        notifyActivity.removeTouchListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // While the keyboard is open, taps on the reply and avatar areas do nothing.
        if (keyboardVisible) {
            return;
        }
        int viewId = view.getId();
        switch (viewId) {
            case R.id.tv_reply:
                // Opens the keyboard and records the row. The reply itself is sent later from
                // processClick.
                InputUtils.showKeyboard(etComment, getContext());
                replyComment = commentAdapter.getData().get(position);
                break;
            case R.id.rl_user:
            case R.id.image_user_head:
                CommentListInfo comment = commentAdapter.getItem(position);
                if (comment != null) {
                    AppNavigator.openZmCircleHomePage(this, comment.getSender());
                }
                break;
        }
    }

    /**
     * Example with pageCount 3: after the first page nextPage is 2, so pages 2 and 3 are
     * requested. Once a response reports idx 3, pageIndex equals pageCount and the next call ends
     * loading. A first page shorter than 10 rows ends loading at once, with no request.
     */
    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays off during a page fetch. showNotifyList, showNotifyListError or
        // one of the end branches below turns it back on.
        contentView.setEnabled(false);
        if (commentAdapter.getData().size() < PAGE_SIZE) {
            commentAdapter.loadMoreEnd();
            contentView.setEnabled(true);
        } else if (pageIndex >= pageCount) {
            contentView.setEnabled(true);
            commentAdapter.loadMoreEnd();
        } else {
            presenter.loadNotifyFeed(nextPage, PAGE_SIZE);
        }
    }

    @Override
    public NotifyPresenter createPresenter() {
        return new NotifyPresenter();
    }

    /**
     * Replaces the whole list with the first page, so a refresh discards earlier pages. nextPage
     * moves from 1 to 2 here.
     */
    public void showNotifyData(NotifyModel data) {
        commentAdapter.setNewData(data.getData());
        pageCount = data.getPageCount();
        pageIndex = data.getIdx();
        nextPage++;
        commentAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void setData(NotifyModel data) {
        showNotifyData(data);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        contentView.setRefreshing(refreshing);
    }

    @Override
    public void loadData(boolean fromCache) {
        // Every first-page load restarts paging at page 1, whether it comes from pull-to-refresh
        // (true) or the first visible load (false).
        nextPage = 1;
        presenter.loadNotifyList(fromCache, nextPage, PAGE_SIZE);
    }

    @Override
    public void showNotifyList(NotifyModel data) {
        // Appends a later page. nextPage advances only on success, so a failed fetch retries the
        // same page.
        nextPage++;
        contentView.setEnabled(true);
        commentAdapter.loadMoreComplete();
        commentAdapter.addData(data.getData());
        pageIndex = data.getIdx();
    }

    /**
     * Compares only the first id in the array with the view's id. A null view never matches.
     */
    private boolean isViewIdMatch(View view, int[] viewId) {
        if (view == null) {
            return false;
        }
        if (viewId[0] == view.getId()) {
            return true;
        }
        return false;
    }

    @Override
    public void showTopicCheck(CheckTopicModel data) {
        // A missing existence flag is treated the same as topic and reply both being gone.
        if (data == null || data.getExistTopic() == null || data.getExistReply() == null){
            showToast("此话题(评论)都已被删除或不存在");
            return;
        }
        // Type 1 rows open the topic screen and type 2 rows open the comment screen. Other types
        // do nothing. Navigation needs both flags to equal 1. Any other pair shows the toast for
        // whichever flag is 0, or the combined toast otherwise.
        int targetType = selectedComment.getTargetType();
        switch(targetType){
            case 1:   //跳转话题详情
                if(data.getExistTopic() == 1 && data.getExistReply() == 1){
                    EventStatisticUtils.onChildrenBUEventWithLabel(appContext, "少儿-功能-查看掌门圈消息详情", null);
                    Bundle bundle = new Bundle();
                    bundle.putInt("topicId", selectedComment.getTopicId());
                    bundle.putInt("fromReplyId", selectedComment.getSenderContentId());
                    bundle.putBoolean("fromCommunityMessage", true);
                    launchActivity(TopicDetailsActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                }else if(data.getExistTopic() == 1 && data.getExistReply() == 0){
                    showToast("此评论已被删除或不存在");
                }else if(data.getExistTopic() == 0 && data.getExistReply() == 1){
                    showToast("此话题已被删除或不存在");
                }else {
                    showToast("此话题(评论)都已被删除或不存在");
                }
                break;
            case 2:   //跳转评论详情
                if(data.getExistTopic() == 1 && data.getExistReply() == 1){
                    Bundle bundle = new Bundle();
                    bundle.putInt("topicId", selectedComment.getTopicId());
                    bundle.putInt("fromReplyId", selectedComment.getSenderContentId());
                    bundle.putBoolean("fromCommunityMessage", true);
                    launchActivity(CommentDetailActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                }else if(data.getExistTopic() == 1 && data.getExistReply() == 0){
                    showToast("此评论已被删除或不存在");
                }else if(data.getExistTopic() == 0 && data.getExistReply() == 1){
                    showToast("此话题已被删除或不存在");
                }else {
                    showToast("此话题(评论)都已被删除或不存在");
                }
                break;
        }
    }

    @Override
    public void onTouch(MotionEvent ev) {
        // Only the initial press is handled, so the keyboard is hidden once per gesture when a
        // touch lands outside the input while the input has focus.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View[] editViews = getEditViews();
            if (isTouchInside(editViews, ev)) {
                return;
            }
            if (getLifecycleDelegate() != null && getLifecycleDelegate().length != 0) {
                View currentFocus = notifyActivity.getCurrentFocus();
                if (isViewIdMatch(currentFocus, getLifecycleDelegate())) {
                    InputUtils.hideKeyboardFromView(notifyActivity, etComment);
                    clearViewFocus(currentFocus, getLifecycleDelegate());
                }
            }
        }
    }

    /**
     * The strict comparisons exclude edges. For a view at left 0 with width 100, x 100 counts as
     * outside. The event's coordinates are compared with on-screen positions, so both must be in
     * the same space.
     */
    public boolean isTouchInside(View[] views, MotionEvent ev) {
        boolean isInside = false;
        if (views != null && views.length != 0) {
            int[] location = new int[2];
            for (View view : views) {
                view.getLocationOnScreen(location);
                int left = location[0];
                int top = location[1];
                if (ev.getX() > left && ev.getX() < (left + view.getWidth()) &&
                        ev.getY() > top && ev.getY() < (top + view.getHeight())) {
                    isInside = true;
                    break;
                }
            }
        }
        return isInside;
    }

    /**
     * Only currentFocus is used. The id array does not affect which view loses focus.
     */
    private void clearViewFocus(View currentFocus, int[] views) {
        currentFocus.clearFocus();
    }

    /**
     * The stored flag also gates onItemChildClick.
     */
    @Override
    public void onKeyboardChange(boolean showKeyboard, int keyboardHeight) {
        keyboardVisible = showKeyboard;
        if (showKeyboard) {
            llSendComment.setVisibility(View.VISIBLE);
        } else {
            llSendComment.setVisibility(View.GONE);
        }
    }
    /**
     * 加载图片
     *
     * @param url  地址
     * @param view 控件
     */
    private void loadHeadImage(Context context, String url,ImageView view) {
        // A null or empty URL falls back to the default head image. Otherwise the photo
        // placeholder drawable is passed for both of the loader's drawable arguments.
        if (url == null || url.length() == 0) {
            view.setImageResource(R.mipmap.default_head_image);
        } else {
            GlideImageLoader.loadWithPlaceholder(context, url, view, R.mipmap.icon_picker_photo_placeholder, R.mipmap.icon_picker_photo_placeholder);
        }
    }

    /**
     * Builds a new one-element array holding the comment field's id on each call. onTouch uses it
     * to tell whether that field holds focus.
     */
    public int[] getLifecycleDelegate() {
        return new int[]{R.id.et_comment};
    }
}
