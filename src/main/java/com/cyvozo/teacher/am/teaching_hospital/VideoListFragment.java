/*
 * Shows a paged, pull-to-refresh list of lesson videos that play inline, and keeps the list rows
 * in step with callbacks from the video player. The presenter loads pages using filter fields that
 * EventBus filter messages replace; showVideoList replaces the adapter data and appendVideoList
 * adds to it, and each one advances pageIndex. onPlayStart records currentPosition, and later
 * player callbacks use it to find the playing row's model and views. onPlayStart also adds a
 * hidden question overlay to the window and requests the mid-play questions; checkMidExamTrigger
 * shows one when playback reaches its second, and answerQuestion hides it and resumes playback.
 * Watch time is measured from onPlayStarted and reported once, at the next progress, pause or
 * completion callback for the same video.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JZMediaManager;

import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.cyvozo.VideoPlayer;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_hospital.adapter.GoodVideoListAdapter;
import com.cyvozo.teacher.am.teaching_hospital.model.ExamineSummaryModel;
import com.cyvozo.teacher.am.teaching_hospital.model.MidExamineEvent;
import com.cyvozo.teacher.am.teaching_hospital.model.MidExamineListModel;
import com.cyvozo.teacher.am.teaching_hospital.model.TrainAndCheckEvent;
import com.cyvozo.teacher.am.teaching_hospital.model.VideoDetailModel;
import com.cyvozo.teacher.am.teaching_hospital.model.VideoFilterMessage;
import com.cyvozo.teacher.am.teaching_hospital.model.VideoListModel;
import com.cyvozo.teacher.am.teaching_hospital.presenter.VideoListPresenter;
import com.cyvozo.teacher.am.teaching_hospital.view.VideoListView;
import com.cyvozo.teacher.am.util.AppSettings;
import com.cyvozo.teacher.am.util.EventTracker;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;
import com.cyvozo.teacher.am.widget.RoundImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 页面描述：好课示范视频列表页面
 */
public class VideoListFragment extends BaseMvpLceFragment<RefreshLayout, Object, VideoListView, VideoListPresenter<VideoListView>>
        implements RecyclerView.OnChildAttachStateChangeListener, BaseQuickAdapter.OnItemChildClickListener, VideoPlayer.PlayerActionListener, VideoPlayer.PlayerStateListener, VideoListView {

    /**
     * Pull-to-refresh container; it is disabled while a load-more request runs and enabled again
     * in appendVideoList, so the two requests do not overlap.
     */
    @BindView(com.cyvozo.lib.thirdparty.R.id.contentView)
    RefreshLayout contentView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.cyvozo.lib.thirdparty.R.id.loadingView)
    RelativeLayout loadingView;
    @BindView(com.cyvozo.lib.thirdparty.R.id.errorView)
    TextView errorView;

    private int pendingPosition;
    /**
     * Top area of the question overlay; its click listener is cleared each time a question is
     * shown.
     */
    private RelativeLayout questionTopLayout;
    /**
     * Question view inside the overlay, rebound to the playing video's id on every play start.
     */
    private CustomQuestionDialog questionDialog;
    /**
     * 当前视频id
     */
    private int trackedPosition = -1;

    /**
     * Created in initView only when the arguments carry a thematicId; otherwise it stays null, and
     * initListener and initData return at once.
     */
    GoodVideoListAdapter videoListAdapter;

    /**
     * Number of the next page to request: it is reset to FIRST_PAGE before a first-page load and
     * incremented after each page arrives, so after page 1 is shown a load-more asks for page 2.
     */
    private int pageIndex = 1;
    /**
     * A page with fewer items than this ends paging in appendVideoList.
     */
    private static final int PAGE_SIZE = 15;
    private static final int FIRST_PAGE = 1;

    /**
     * 课程类型
     */
    private int lessonType;

    /**
     * 专题ID
     */
    private int thematicId;

    /**
     * True if the page is currently resumed, false otherwise.
     */
    private boolean isResumed;

    /**
     * Overlay inflated on each play start and attached to the activity window; it stays INVISIBLE
     * until a question is due.
     */
    private View questionView;

    /**
     * 年级筛选
     */
    private String[] gradeFilter = new String[0];

    /**
     * 学科筛选
     */
    private String[] subjectFilter = new String[0];

    /**
     * 是否观看筛选
     */
    private int isViewedFilter = -1;

    /**
     * 排序条件
     */
    private String sortField = "";

    /**
     * 选择观看视频在接口返回的position
     */
    private int detailPosition = -1;

    /**
     * 正在播放的视频在接口返回的position
     */
    private int currentPosition = -1;

    /**
     * 答题视频的position
     */
    private int savedAnswerPosition = -1;
    /**
     * 当前页面是否跳转详情函数
     */
    private boolean isDetailOpen;

    /**
     * Used by the auto-advance scrolling in onPlayCompleted and playNextVideo.
     */
    private LinearLayoutManager layoutManager;

    /**
     * 测验概要
     */
    private ExamineSummaryModel examineSummary;

    /**
     * Questions for the video now playing; cleared on each play start and filled by the presenter
     * only when the video has a mid task; entries are marked answered so each one is shown at most
     * once.
     */
    private List<MidExamineListModel> midExamineList;

    /**
     * Wall-clock milliseconds when watch tracking began; 0 means no measurement is open.
     */
    private long watchStartTime;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_list;
    }

    @NonNull
    @Override
    public VideoListPresenter<VideoListView> createPresenter() {
        return createVideoListPresenter();
    }

    /**
     * The LCE base passes data as Object; it is cast to VideoListModel, so any other type throws
     * ClassCastException.
     */
    @Override
    public void setData(Object data) {
        showVideoList((VideoListModel) data);
    }

    @NonNull
    public VideoListPresenter createVideoListPresenter() {
        return new VideoListPresenter();
    }

    @Override
    public void processClick(View v) {

    }

    /**
     * Flags the page as resumed, which answerQuestion requires, and registers the fragment as an
     * attach-state listener; onPause removes it again, so its detach handling runs only while
     * resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        //问过一道题的位置
        isResumed = true;
        // Reads the row position that openVideoDetail or onPlayStart stored under the same key.
        savedAnswerPosition = SpHelper.getInt(context, "answerPosition");
        recyclerView.addOnChildAttachStateChangeListener(this);
    }

    /**
     * Replaces every filter from the message: an empty grade or subject becomes an empty array,
     * and the sort field is taken as given. It then reloads page 1 with the pull-to-refresh flag
     * set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVideoFilterMessage(VideoFilterMessage videoFilterMessage) {
        isViewedFilter = videoFilterMessage.getIsViewEd();
        if (!TextUtils.isEmpty(videoFilterMessage.getGrade())) {
            // 年级筛选
            gradeFilter = new String[]{videoFilterMessage.getGrade()};
        } else {
            gradeFilter = new String[0];
        }

        if (!TextUtils.isEmpty(videoFilterMessage.getSubject())) {
            // 学科筛选
            subjectFilter = new String[]{videoFilterMessage.getSubject()};
        } else {
            subjectFilter = new String[0];
        }

        // 排序条件
        sortField = videoFilterMessage.getSortField();

        // Reset so that showVideoList moves it to 2 once the new first page arrives.
        pageIndex = FIRST_PAGE;

        // Sent with the pull-to-refresh flag set to true.
        presenter.getVideoList(gradeFilter, pageIndex, PAGE_SIZE, sortField,
                "", subjectFilter, 1, lessonType, isViewedFilter, true);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTrain(TrainAndCheckEvent trainAndCheck) {
        // Looks up the player in the row saved under "answerPosition"; when that row has no player
        // view on screen, the method returns.
        savedAnswerPosition = SpHelper.getInt(context, "answerPosition");
        VideoPlayer jzVideo = (VideoPlayer) videoListAdapter.getViewByPosition(savedAnswerPosition, R.id.jzVideo);
        if (jzVideo == null || jzVideo.getRootView() == null) {
            return;
        }
        TextView tvTip = jzVideo.getRootView().findViewById(com.cyvozo.lib.common.R.id.tv_tip);
    }


    /**
     * 回答题目
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void answerQuestion(MidExamineEvent event) {

        // Answers are ignored when the activity is gone, the page is paused or no overlay has been
        // created yet.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (!isResumed || questionView == null) {
            return;
        }

        // Marks the answered question so checkMidExamTrigger skips it; the event's index must lie
        // within the list, or get throws.
        if (midExamineList != null && midExamineList.size() > 0) {
            if (midExamineList.get(event.getQuestionPosition()) != null) {
                midExamineList.get(event.getQuestionPosition()).setIsAnswered(1);
            }
        }

        // The overlay is hidden before playback resumes, so it does not cover the video.
        questionView.setVisibility(View.INVISIBLE);

        // Resumes the current row's player: when its currentState is 5 and its currentScreen is 1
        // it clicks the start button; otherwise, and when no player is found, it calls
        // JZMediaManager.start directly.
        VideoPlayer jzVideo = (VideoPlayer) videoListAdapter.getViewByPosition(currentPosition, R.id.jzVideo);
        if (jzVideo != null && jzVideo.startButton != null) {

            if (jzVideo.currentState == 5 && jzVideo.currentScreen == 1) {
                jzVideo.startButton.performClick();
            } else {
                JZMediaManager.start();
            }

        } else {
            JZMediaManager.start();
        }
    }

    /**
     * Player callbacks such as onPlayStart reach this fragment only after it is added here as a
     * static listener on VideoPlayer; unregisterVideoListeners removes both listeners.
     */
    public void registerVideoListeners() {
        VideoPlayer.addPlayerStateListener((VideoPlayer.PlayerStateListener) this);
        VideoPlayer.addPlayerActionListener((VideoPlayer.PlayerActionListener) this);
    }

    public void unregisterVideoListeners() {
        VideoPlayer.removePlayerStateListener((VideoPlayer.PlayerStateListener) this);
        VideoPlayer.removePlayerActionListener((VideoPlayer.PlayerActionListener) this);
    }

    /**
     * Handles a first-page result: it turns paging back on, replaces all rows, advances pageIndex,
     * and lets the adapter turn load-more off again when the rows do not fill the list.
     */
    public void showVideoList(VideoListModel videoList) {
        // 请求分页加载
        videoListAdapter.setEnableLoadMore(true);

        videoListAdapter.setNewData(videoList.getElements());

        pageIndex++;

        videoListAdapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * Handles a load-more result. For example, 15 items only complete the load and move pageIndex
     * from 2 to 3, while 9 items or a null list call loadMoreEnd so no further page is requested.
     * pageIndex advances in every case.
     */
    @Override
    public void appendVideoList(VideoListModel videoList) {
        pageIndex++;
        contentView.setEnabled(true);
        videoListAdapter.loadMoreComplete();

        if (videoList == null || videoList.getElements() == null || videoList.getElements().size() < PAGE_SIZE) {
            contentView.setEnabled(true);
            videoListAdapter.loadMoreEnd();
        }

        if (videoList != null && videoList.getElements() != null) {
            videoListAdapter.addData(videoList.getElements());
        }
    }

    @Override
    public void setExamineSummary(ExamineSummaryModel examineSummaryModel) {
        examineSummary = examineSummaryModel;
    }

    /**
     * A failed summary request clears any summary cached earlier.
     */
    @Override
    public void onSummaryError(Throwable e, boolean isNetworkError) {
        examineSummary = null;
    }

    @Override
    public void setMidExamineList(List<MidExamineListModel> list) {
        midExamineList = list;
    }

    @Override
    public void showErrorMessage(Throwable error, boolean pullToRefresh) {
        // A pull-to-refresh failure shows a fixed network message; any other failure shows the
        // error's own message.
        showToast(pullToRefresh ? "网络异常" : error.getMessage());
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Releases every player before the rows are replaced, so no player keeps playing a row
        // that is gone.
        VideoPlayer.releaseAllPlayers();
        //加载视频列表第一页
        pageIndex = FIRST_PAGE;
        presenter.getVideoList(gradeFilter, pageIndex, PAGE_SIZE, sortField,
                "", subjectFilter, 1, lessonType, isViewedFilter, pullToRefresh);
    }

    @Override
    public void initView() {
        // Setup needs arguments that include thematicId; lessonType falls back to 0 when it is
        // absent.
        if (getArguments() == null) {
            return;
        }

        lessonType = getArguments().getInt("lessonType");
        thematicId = getArguments().getInt("thematicId", -1);

        if (thematicId == -1) {
            return;
        }

        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        videoListAdapter = new GoodVideoListAdapter(R.layout.item_video);
        recyclerView.setAdapter(videoListAdapter);

        // Binding lets the two-argument getViewByPosition calls used throughout find row views
        // without being passed the RecyclerView.
        videoListAdapter.bindToRecyclerView(recyclerView);

        CommonEmptyView emptyView = new CommonEmptyView(context);
        emptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        emptyView.setEmptyViewContent("暂无数据");
        videoListAdapter.setEmptyView(emptyView);
    }

    @Override
    public void initListener() {
        // Skipped when initView did not create the adapter.
        if (videoListAdapter == null) {
            return;
        }
        // EventBus throws when an object is registered twice, so registration happens only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 下拉刷新
        contentView.setOnRefreshListener(() -> loadData(true));

        // 加载更多
        videoListAdapter.setOnLoadMoreListener(() -> {
            // Disables pull-to-refresh during the load-more request and asks for the current
            // pageIndex with the same filters as loadData.
            trackEvent("4_splb_sljz");
            contentView.setEnabled(false);
            presenter.loadMoreVideoList(gradeFilter, pageIndex, PAGE_SIZE, sortField, "",
                    subjectFilter, 1, lessonType, isViewedFilter);
        }, recyclerView);

        // Stays attached for the fragment's life: when a row whose player holds the URL now
        // playing leaves the window, every video is released unless the current player's
        // currentScreen is 2.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                VideoPlayer jzvd = view.findViewById(R.id.jzVideo);
                if (jzvd != null && jzvd.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                    Jzvd currentJzvd = cn.jzvd.JzvdMgr.getCurrentJzvd();
                    if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        // 列表点击事件
        videoListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap on a row opens that row's detail page.
            openVideoDetail(position);
        });

        //点赞
        videoListAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        if (videoListAdapter == null) {
            return;
        }
        // Cleared so no player callback acts on a row from before the reload.
        currentPosition = -1;
        // The summary is requested before the first page is loaded, without the refresh spinner.
        presenter.getExamineSummary(thematicId);
        loadData(false);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // Keeps the refresh spinner in step with the LCE state; showContent and showError both
        // stop it.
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
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Only the like icon is handled. isLike is true when the row is not liked yet, so each tap
        // toggles it. The row is updated locally before the presenter request, and a failed
        // request only shows a toast.
        if (view.getId() == R.id.ivLike) {
            if (position >= 0 && position < videoListAdapter.getData().size()) {
                boolean isLike = videoListAdapter.getData().get(position).getIsLike() == 0;
                updateLikeState(isLike, position);
                presenter.toggleLike(videoListAdapter.getData().get(position));
            }
        }
    }

    /**
     * 更行视频点赞状态
     *
     * @param isLike   是否点赞
     * @param position 点赞视频的下标
     */
    @Override
    public void updateLikeState(boolean isLike, int position) {

        // Positions outside the adapter are ignored.
        if (position < 0 || position >= videoListAdapter.getItemCount()) {
            return;
        }
        VideoDetailModel videoInfo = videoListAdapter.getItem(position);
        if (videoInfo == null) {
            return;
        }

        // Unliking decrements the count but never below 0 (3 becomes 2, 0 stays 0); liking adds
        // one (3 becomes 4).
        if (!isLike) {
            videoInfo.setIsLike(0);
            if (videoInfo.getTotalLikeNum() > 0) {
                videoInfo.setTotalLikeNum(videoInfo.getTotalLikeNum() - 1);
            }
        } else {
            videoInfo.setIsLike(1);
            videoInfo.setTotalLikeNum(videoInfo.getTotalLikeNum() + 1);
        }

        // When the count text is not on screen, the method returns after updating the model, so
        // the icon, the player flag, the toast and the tracking event are all skipped.
        TextView tvLike = (TextView) videoListAdapter.getViewByPosition(recyclerView, position, R.id.tvLikeValue);
        if (tvLike == null) {
            return;
        }
        tvLike.setText(context.getString(R.string.teaching_hospital_like_count, videoInfo.getTotalLikeNum()));

        SVGAImageView ivLike = (SVGAImageView) videoListAdapter.getViewByPosition(recyclerView, position, R.id.ivLike);
        if (ivLike != null) {
            if (videoInfo.getIsLike() == 1) {
                // The icon is disabled while the like animation plays; onFinished enables it
                // again.
                ivLike.setEnabled(false);

                SVGAParser parser = new SVGAParser(context);

                try {
                    // parser.a is given the "icon_video_like.svga" asset; on completion the result
                    // is set as the icon's drawable and paused, and any exception is only printed.
                    parser.a("icon_video_like.svga", new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@org.jetbrains.annotations.NotNull com.opensource.svgaplayer.SVGAVideoEntity videoItem) {

                            com.opensource.svgaplayer.SVGADrawable drawable = new com.opensource.svgaplayer.SVGADrawable(videoItem, new SVGADynamicEntity());

                            ivLike.setImageDrawable(drawable);
                            ivLike.pauseAnimation();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // When the animation finishes, the static liked image replaces it; on repeat, the
                // animation is started again.
                ivLike.setCallback(new com.opensource.svgaplayer.SVGACallback() {
                    @Override
                    public void onFinished() {
                        ivLike.setImageResource(R.mipmap.video_icon_zan_s);
                        ivLike.setEnabled(true);
                    }

                    @Override
                    public void onRepeat() {
                        ivLike.startAnimation();
                    }

                    @Override
                    public void onStep(int i, double v) {

                    }

                    @Override
                    public void onPause() {

                    }
                });

            } else {
                // The not-liked state shows the static icon.
                ivLike.setImageResource(R.mipmap.video_icon_zan_n);
            }
        }

        // This looks up the player in the row that was liked.
        VideoPlayer jzVideo = (VideoPlayer) videoListAdapter.getViewByPosition(position, R.id.jzVideo);
        // Only a like shows a toast and sends a tracking event; both branches copy the new state
        // to the row's player when it is on screen.
        if (isLike) {
            showToast("点赞成功");
            if (jzVideo != null) {
                jzVideo.setIsDoLike(1);
            }

            // 4_splb_dz
            trackEvent("4_splb_dz");
        } else {
            if (jzVideo != null) {
                jzVideo.setIsDoLike(0);
            }
        }
    }

    /**
     * 点赞失败
     */
    @Override
    public void onLikeFailed(boolean isLike) {
        // Shows a toast only; the model and views that updateLikeState changed stay in their new
        // state.
        if (isLike) {
            showToast("点赞失败");
        } else {
            showToast("取消点赞失败");
        }
    }

    /**
     * 开始计时观看时长
     *
     * @param videoId 当前的视频
     */
    private void startWatchTracking(int videoId) {
        // Opens a measurement: the start time and the video id to match, which reportWatchTime
        // compares against.
        watchStartTime = System.currentTimeMillis();
        trackedPosition = videoId;
    }

    /**
     * 上报观看时长
     *
     * @param videoId  当前的视频
     * @param position 视频观看的位置
     */
    private void reportWatchTime(int videoId, long position) {
        // Reports only for the tracked video and only while a measurement is open. For example, a
        // start at 10,000 ms and now at 25,500 ms give a duration of 15 s, and a position of
        // 62,300 ms is sent as 62 s. Clearing both fields afterwards limits reporting to once per
        // start.
        if (trackedPosition != videoId) {
            return;
        }
        long now = System.currentTimeMillis();
        if (watchStartTime == 0L || now == 0L) {
            return;
        }
        int duration = (int) ((now - watchStartTime) / 1000L);
        presenter.reportWatchDuration(trackedPosition, (int) (position / 1000L), duration);
        watchStartTime = 0L;
        trackedPosition = -1;
    }

    /**
     * 不可见时暂停当前的播放器
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Playback is paused before the visibility change is passed on to the base class.
        if (!isVisibleToUser) {
            pauseVideo();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so answerQuestion ignores events while paused.
        isResumed = false;
        recyclerView.removeOnChildAttachStateChangeListener(this);
        pauseVideo();
    }

    /**
     * Asks Jzvd to pause only when the current row is in range and its player is on screen; while
     * a detail page is open, every video is released as well.
     */
    private void pauseVideo() {
        // 触发当前视频暂停事件
        if (videoListAdapter != null && currentPosition >= 0 && currentPosition < videoListAdapter.getData().size()
                && (VideoPlayer) videoListAdapter.getViewByPosition(recyclerView, currentPosition, R.id.jzVideo) != null) {
            Jzvd.goOnPlayOnPause();
        }
        // 切换到其他界面如详情页暂停当前的播放事件
        if (isDetailOpen) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the single registration made in initListener.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 打开视频播放页（详情页）
     */
    private void openVideoDetail(int position) {
        // Stores the position for onResume and refreshTrain, and keeps it in detailPosition so
        // onActivityResult knows which row to replace. The position is expected to come from the
        // row click and to be in range.
        SpHelper.putInt(context, "answerPosition", position);
        isDetailOpen = true;
        //该处position用于返回
        detailPosition = position;
        VideoDetailModel videoInfo = videoListAdapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("videoId", videoInfo.getId());
        bundle.putInt("thematicId", videoInfo.getThematicId());
        bundle.putInt("fromVideoList", 1);
        bundle.putString("videoLabel", "好课示范");
        bundle.putBoolean("is_single_video_play_mode", true);
        // Request code 1 is the code that onActivityResult checks.
        launchActivity(VideoPlayActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(1));
        // 进入详情页事件 4_splb_xq
        trackEvent("4_splb_xq");
    }

    /**
     * 视频请求详情后的返回刷新数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 1 with data, the returned "video" model replaces the row at
        // detailPosition and that row is redrawn; resultCode is not checked. Any other case,
        // including request 1 without data, goes to the base class.
        if (requestCode == 1 && videoListAdapter != null && detailPosition >= 0 && detailPosition < videoListAdapter.getData().size()
                && data != null) {
            VideoDetailModel videoDetail = (VideoDetailModel) data.getSerializableExtra("video");
            if (videoDetail != null) {
                videoListAdapter.getData().set(detailPosition, videoDetail);
                videoListAdapter.notifyItemChanged(detailPosition);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 当前页面是否跳转详情函数
     */
    public void setDetailOpen(boolean detailOpen) {
        // While this is true, pauseVideo releases all videos; openVideoDetail sets it to true.
        isDetailOpen = detailOpen;
    }

    private void trackEvent(String id) {
        EventTracker.track(context, id);
    }

    private boolean isCurrentVideoValid() {
        // True only when a row is playing, currentPosition is below the data size, and both the
        // presenter and the adapter exist.
        return (currentPosition != -1 && presenter != null && videoListAdapter != null && videoListAdapter.getData().size() > currentPosition);
    }

    @Override
    public void onPlayStart(int position) {

        if (this.getContext() == null) return;
        if (this.getActivity() == null || getActivity().isFinishing()) return;
        // Stored before the validity check, so even a position out of range is remembered and
        // saved.
        this.currentPosition = position;
        SpHelper.putInt(context, "answerPosition", this.currentPosition);
        if (!isCurrentVideoValid()) {
            return;
        }

        VideoDetailModel videoPlayedInfo = videoListAdapter.getData().get(currentPosition);
        if (videoPlayedInfo == null) {
            return;
        }

        // The server-side view count and watch record are requested, and the local count is raised
        // by one, for example from 120 to 121, so the row can show the new value at once.
        presenter.addViewCount(videoPlayedInfo.getId());
        presenter.addWatchRecord(AppSettings.getUser().getUserId(), videoPlayedInfo.getId());

        int addOneViewCount = 1;

        videoPlayedInfo.setTotalViewNum(videoListAdapter.getData().get(currentPosition).getTotalViewNum() + addOneViewCount);

        TextView viewCount = (TextView) videoListAdapter.getViewByPosition(currentPosition, R.id.tvPlayCount);
        if (viewCount != null && context != null) {
            viewCount.setText(getString(R.string.teaching_hospital_play_count, videoPlayedInfo.getTotalViewNum()));
        }

        // The previous overlay is detached before a new one is inflated, so the window holds one
        // overlay at a time.
        if (questionView != null && questionView.getParent() != null) {
            ((ViewGroup) questionView.getParent()).removeView(questionView);
        }
        questionView = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_question_fragment, null);
        questionTopLayout = questionView.findViewById(R.id.rl_top);
        questionDialog = (CustomQuestionDialog) questionView.findViewById(R.id.question_dialog);

        questionDialog.setVideoId(videoPlayedInfo.getId());
        questionDialog.loadQuestionPage();

        // The window's attributes object is used as the overlay's layout params, with both
        // dimensions set to MATCH_PARENT; the overlay is added invisible.
        ViewGroup.LayoutParams layoutParams = ((Activity) this.getContext()).getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        questionView.setVisibility(View.INVISIBLE);
        ((Activity) this.getContext()).getWindow().addContentView(questionView, layoutParams);

        // The previous video's questions are dropped; until the presenter delivers the new list,
        // checkMidExamTrigger finds no questions.
        midExamineList = null;
        if (videoPlayedInfo.getHasMidTask() == 1) {
            presenter.getMidExamineList(AppSettings.getUser().getUserId(), videoPlayedInfo.getId());
        }


    }

    @Override
    public void onPlayStarted() {
        if (!isCurrentVideoValid()) {
            return;
        }
        // Once playback is under way, the row's watch tip, bottom bar and mask are hidden.
        RadiusTextView tvTip = (RadiusTextView) videoListAdapter.getViewByPosition(currentPosition, R.id.rtvWatchTip);
        if (tvTip != null) {
            tvTip.setVisibility(View.GONE);
        }

        RelativeLayout rlBottomInfoBar = (RelativeLayout) videoListAdapter.getViewByPosition(currentPosition, R.id.rlBottom);
        if (rlBottomInfoBar != null) {
            rlBottomInfoBar.setVisibility(View.GONE);
        }

        RoundImageView rivMask = (RoundImageView) videoListAdapter.getViewByPosition(currentPosition, R.id.rivMask);
        if (rivMask != null) {
            rivMask.setVisibility(View.GONE);
        }


        VideoDetailModel videoPlayedInfo = videoListAdapter.getData().get(currentPosition);
        if (videoPlayedInfo == null) {
            return;
        }

        // Starts the measurement that the next progress, pause or completion callback reports.
        startWatchTracking(videoPlayedInfo.getId());

        EventTracker.track(context, "任一地方播放好课示范视频即+1");

        trackEvent("4_splb_bf");
    }

    @Override
    public void checkMidExamTrigger(long position) {
        // position is in milliseconds and is compared in whole seconds: 30,999 ms gives 30, which
        // matches a question whose midShowTime is 30. Only the first unanswered match is handled,
        // and the loop returns after it even when the dialog or player is missing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (midExamineList == null || midExamineList.size() <= 0) {
            return;
        }

        for (int i = 0; i < midExamineList.size(); i++) {
            int questionPoint = midExamineList.get(i).getId();

            if (position / 1000 != midExamineList.get(i).getMidShowTime() || midExamineList.get(i).getIsAnswered() != 0) {
                continue;
            }

            VideoPlayer jzVideo = (VideoPlayer) videoListAdapter.getViewByPosition(currentPosition, R.id.jzVideo);
            VideoDetailModel videoPlayedInfo = videoListAdapter.getData().get(currentPosition);

            if (videoPlayedInfo != null && jzVideo != null && jzVideo.startButton != null) {
                if (questionDialog != null) {
                    questionDialog.setQuestionPosition(i);
                    // The question is marked answered at once, so later ticks within the same
                    // second do not schedule it again.
                    midExamineList.get(i).setIsAnswered(1);
                    // After a one-second delay the video is paused: with currentState 3 and
                    // currentScreen 1 the start button is clicked; otherwise the media is paused
                    // and onPlayPaused runs. The question and overlay are then shown.
                    jzVideo.postDelayed(() -> {

                        if (jzVideo.startButton == null) return;

                        if (jzVideo.currentState == 3 && jzVideo.currentScreen == 1) {
                            jzVideo.startButton.performClick();
                        } else {
                            JZMediaManager.pause();
                            onPlayPaused(position);
                        }

                        questionDialog.showQuestion(questionPoint);

                        questionView.setVisibility(View.VISIBLE);

                        questionTopLayout.setOnClickListener(null);
                        EventTracker.track(getContext(), "课中答题-出现");

                    }, 1000);

                    return;
                }
            }
            // 只处理第一道到达出题时间的题目
            return;
        }


    }


    @Override
    public void onVideoProgress(long currentPositionMills) {
        // On each progress tick the tip, bottom bar and mask of the playing row are shown again;
        // the first tick after a start also sends the watch report.
        if (!isCurrentVideoValid()) {
            return;
        }

        VideoDetailModel videoInfo = videoListAdapter.getData().get(currentPosition);
        if (videoInfo == null) {
            return;
        }

        RadiusTextView tvTip = (RadiusTextView) videoListAdapter.getViewByPosition(currentPosition, R.id.rtvWatchTip);
        if (tvTip != null) {
            videoListAdapter.setWatchTip(videoInfo, tvTip);
        }

        RelativeLayout rlBottomInfoBar = (RelativeLayout) videoListAdapter.getViewByPosition(currentPosition, R.id.rlBottom);
        if (rlBottomInfoBar != null) {
            rlBottomInfoBar.setVisibility(View.VISIBLE);
        }

        RoundImageView rivMask = (RoundImageView) videoListAdapter.getViewByPosition(currentPosition, R.id.rivMask);
        if (rivMask != null) {
            rivMask.setVisibility(View.VISIBLE);
        }

        reportWatchTime(videoInfo.getId(), currentPositionMills);
    }

    @Override
    public void onPlayPaused(long currentPositionMills) {
        if (!isCurrentVideoValid()) {
            return;
        }

        VideoDetailModel videoInfo = videoListAdapter.getData().get(currentPosition);
        if (videoInfo == null) {
            return;
        }

        VideoPlayer jzVideo = (VideoPlayer) videoListAdapter.getViewByPosition(currentPosition, R.id.jzVideo);
        // The row overlays come back only when the player's control bar exists and is not visible.
        // Reporting and tracking run in every case.
        if (jzVideo == null || jzVideo.bottomContainer == null || jzVideo.bottomContainer.getVisibility() == View.VISIBLE) {
        } else {
            RadiusTextView tvTip = (RadiusTextView) videoListAdapter.getViewByPosition(currentPosition, R.id.rtvWatchTip);
            if (tvTip != null) {
                videoListAdapter.setWatchTip(videoInfo, tvTip);
            }

            RelativeLayout rlBottomInfoBar = (RelativeLayout) videoListAdapter.getViewByPosition(currentPosition, R.id.rlBottom);
            if (rlBottomInfoBar != null) {
                rlBottomInfoBar.setVisibility(View.VISIBLE);
            }

            RoundImageView rivMask = (RoundImageView) videoListAdapter.getViewByPosition(currentPosition, R.id.rivMask);
            if (rivMask != null) {
                rivMask.setVisibility(View.VISIBLE);
            }
        }

        // The paused position is reported, and the pause is tracked, whether or not the overlays
        // came back.
        reportWatchTime(videoInfo.getId(), currentPositionMills);

        trackEvent("4_splb_zt");
    }

    @Override
    public void onPlayCompleted() {
        // Shows the tip and bottom bar again and closes the watch measurement with position 0.
        if (!isCurrentVideoValid()) {
            return;
        }

        VideoDetailModel videoInfo = videoListAdapter.getData().get(currentPosition);
        if (videoInfo == null) {
            return;
        }

        RadiusTextView tvTip = (RadiusTextView) videoListAdapter.getViewByPosition(currentPosition, R.id.rtvWatchTip);
        if (tvTip != null) {
            videoListAdapter.setWatchTip(videoInfo, tvTip);
        }

        RelativeLayout rlBottomInfoBar = (RelativeLayout) videoListAdapter.getViewByPosition(currentPosition, R.id.rlBottom);
        if (rlBottomInfoBar != null) {
            rlBottomInfoBar.setVisibility(View.VISIBLE);
        }

        VideoPlayer jzVideo = (VideoPlayer) videoListAdapter.getViewByPosition(currentPosition, R.id.jzVideo);

        /**
         * 课中测验与课后作业是否都已完成
         */
        int hasMidTask = videoInfo.getHasMidTask() == 1 ? 1 : 0;
        int isMidTaskSuc = videoInfo.getIsMidTaskSuc() == 1 ? 1 : 0;

        int hasTask = videoInfo.getHasTask() == 1 ? 1 : 0;
        int isTaskSuc = videoInfo.getIsTaskSuc() == 1 ? 1 : 0;

        // The tasks count as finished when each task that exists has succeeded; for example, a mid
        // task that has not succeeded makes it false even when there is no homework. Then the
        // start button is reset and a "last video" toast is shown.
        boolean isFinishStudyTask = (hasMidTask == 0 || isMidTaskSuc != 0) && (hasTask == 0 || isTaskSuc != 0);

        if (jzVideo != null) {
            jzVideo.setIsFinishStudyTask(isFinishStudyTask);
            if (isFinishStudyTask) {
                /**
                 * 滚动到下一个item并播放
                 * */
                int visiblePosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                // Scrolls by the first child's height and then to the next row. The target is
                // currentPosition + 1 when the first visible row lies above the current one, and
                // otherwise the first visible row + 1: visible 3 and current 5 give 6, and visible
                // 7 and current 5 give 8.
                recyclerView.scrollBy(0, layoutManager.getChildAt(0).getHeight());


                if (currentPosition != -1) {
                    recyclerView.scrollToPosition(currentPosition + 1);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(visiblePosition < currentPosition ? currentPosition + 1 : visiblePosition + 1, 0);

                }

                // The next row's player is looked up right after scrolling; when that row is not
                // laid out yet the lookup returns null and nothing starts.
                VideoPlayer jzvd = (VideoPlayer) videoListAdapter.getViewByPosition(recyclerView, (visiblePosition < currentPosition ? currentPosition : visiblePosition) + 1, R.id.jzVideo);
                if (jzvd != null) {
                    jzvd.startButton.performClick();

                }
            } else {
                ((Jzvd) jzVideo).startButton.setImageResource(R.drawable.jz_play_normal);
                showToast("最后一个视频了哦");
            }
        }

        reportWatchTime(videoInfo.getId(), 0L);
    }

    @Override
    public void onFullscreen() {
        // Fullscreen is tracked only while a valid row is playing; fast forward and rewind follow
        // the same rule.
        if (!isCurrentVideoValid()) {
            return;
        }

        VideoDetailModel videoInfo = videoListAdapter.getData().get(currentPosition);
        if (videoInfo == null) {
            return;
        }

        trackEvent("4_splb_qp");
    }

    @Override
    public void onFastForward() {
        if (isCurrentVideoValid()) {
            trackEvent("4_splb_kj");
        }
    }

    @Override
    public void onRewind() {
        if (isCurrentVideoValid()) {
            trackEvent("4_splb_kt");
        }
    }

    @Override
    public void playNextVideo() {
        // At the last row only a toast is shown; otherwise it scrolls and starts the next row in
        // the same way as onPlayCompleted.
        if (currentPosition == videoListAdapter.getItemCount() - 1) {
            showToast("最后一个视频了哦");
        } else {
            // 滚动到下一个item并播放
            int visiblePosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
            recyclerView.scrollBy(0, layoutManager.getChildAt(0).getHeight());

            if (currentPosition != -1) {
                recyclerView.scrollToPosition(currentPosition + 1);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(visiblePosition < currentPosition ? currentPosition + 1 : visiblePosition + 1, 0);
            }

            VideoPlayer jzvd = (VideoPlayer) videoListAdapter.getViewByPosition(recyclerView, (visiblePosition < currentPosition ? currentPosition : visiblePosition) + 1, R.id.jzVideo);
            if (jzvd != null) {
                jzvd.startButton.performClick();//播放下一个开始播放
            }
        }
    }

    /**
     * 点赞
     */
    @Override
    public void onLikeClick() {
        // currentPosition must be a valid index, or get throws; the like is toggled just as a tap
        // on a row's like icon toggles it.
        boolean isLike = videoListAdapter.getData().get(currentPosition).getIsLike() == 0;
        updateLikeState(isLike, currentPosition);
        presenter.toggleLike(videoListAdapter.getData().get(currentPosition));
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // Passes the detach to Jzvd's static handler; this listener is registered only between
        // onResume and onPause.
        Jzvd.onChildViewDetachedFromWindow(view);
    }

    @Override
    public void onPlayerRelease() {
    }

    @Override
    public void onVideoReset() {
    }
}
