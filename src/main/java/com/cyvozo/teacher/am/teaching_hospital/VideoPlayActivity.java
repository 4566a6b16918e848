/*
 * Drives a video detail screen in one of two modes chosen by an Intent flag: a single video with
 * related videos, or a thematic series whose three-item directory and all-course popup choose the
 * playing video. initData reads the extras and asks the presenter to load data. The presenter
 * answers through showThematicDetail and showVideoDetail, which bind text, set up the player,
 * refresh the study-task card, and then either show the coin-exchange panel or start playback.
 * Player callbacks, attached between onResume and shortly after onPause, upload watch records,
 * schedule the 80% completion check and raise mid-video questions. EventBus events feed answered
 * questions and assessment results back into the shared videoDetail field.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JZMediaManager;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.ninegrid.ImageInfo;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.cyvozo.VideoPlayer;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.glide.GlideRoundTransform;
import com.cyvozo.lib.common.util.NetUtils;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.CourseIntroduceAdapter;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.homepage.ImageBrowseActivity;
import com.cyvozo.teacher.am.personal.TaskCenterActivity;
import com.cyvozo.teacher.am.teaching_hospital.utils.PhaseUtils;
import com.cyvozo.teacher.am.teaching_hospital.adapter.ThematicVideoListAdapter;
import com.cyvozo.teacher.am.teaching_hospital.adapter.VideoPlaySeriesCourseAdapter;
import com.cyvozo.teacher.am.teaching_hospital.view.ThematicPageView;
import com.cyvozo.teacher.am.teaching_hospital.model.MidExamineEvent;
import com.cyvozo.teacher.am.teaching_hospital.model.MidExamineListModel;
import com.cyvozo.teacher.am.teaching_hospital.model.ThematicDetailModel;
import com.cyvozo.teacher.am.teaching_hospital.model.ThematicModel;
import com.cyvozo.teacher.am.teaching_hospital.model.TrainAndCheckEvent;
import com.cyvozo.teacher.am.teaching_hospital.model.VideoDetailModel;
import com.cyvozo.teacher.am.teaching_hospital.presenter.VideoDetailPresenter;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.CustomDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and as a static progress and action listener of VideoPlayer. Many
 * handlers read videoDetail, so those that can run before the first detail arrives check it for
 * null.
 */
public class VideoPlayActivity extends BaseMvpActivity<ThematicPageView, VideoDetailPresenter> implements ThematicPageView, VideoPlayer.ProgressListener ,VideoPlayer.ActionListener{

    /**
     * 阶段 id 的 Intent 参数名
     */
    public static final String PHASE_ID = "phase_id";

    /**
     * 是否是单视频播放模式
     */
    public static final String IS_SINGLE_VIDEO_PLAY_MODE = "is_single_video_play_mode";

    @BindView(R.id.rtvLessonType)
    RadiusTextView rtvLessonType;
    @BindView(R.id.videoPlayer)
    VideoPlayer videoPlayer;
    @BindView(com.cyvozo.lib.thirdparty.R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.ivExpand)
    ImageView ivExpand;
    @BindView(R.id.tvIntroduction)
    TextView tvIntroduction;
    @BindView(R.id.rllLike)
    RadiusLinearLayout rllLike;
    @BindView(R.id.rvSeriesCourse)
    RecyclerView rvSeriesCourse;
    @BindView(R.id.tvLikeValue)
    TextView tvLikeCount;
    @BindView(R.id.tvWatchCount)
    TextView tvWatchCount;
    @BindView(R.id.tvSeriesCourseTitle)
    TextView tvSeriesCourseTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(com.cyvozo.lib.thirdparty.R.id.loadingView)
    View loadingView;
    @BindView(R.id.tvError)
    TextView tvError;
    @BindView(R.id.rlError)
    RelativeLayout rlError;
    @BindView(R.id.rvIntroductionImg)
    RecyclerView rvIntroductionImg;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * Created lazily by bindVideoInfo, and only in single-video mode; it stays null in thematic
     * mode, and the expand click checks for that before using it.
     */
    CourseIntroduceAdapter introduceAdapter;
    /**
     * The question overlay views are inflated on the first showQuestionDialog call and then
     * reused; they stay null until a pending mid-video question has been found.
     */
    CustomQuestionDialog questionDialog;
    View questionView;
    RelativeLayout questionTopLayout;
    /**
     * Holds -1 when the extra is absent; a click on a series thematic replaces it before the next
     * loadThematicDetail call.
     */
    private int thematicId;
    /**
     * Holds -1 when no specific video was requested, which makes showThematicDetail fall back to
     * the element flagged as last watched, or else to the first element.
     */
    private int videoId;
    /**
     * Assigned only in showThematicDetail; bindVideoInfo, refreshSeriesCourseList and the
     * next-video lookups read it in thematic mode.
     */
    private ThematicDetailModel thematicDetail;
    @BindView(R.id.ivLike)
    SVGAImageView ivLike;
    /**
     * A new dialog is built on each showCoinConvertDialog call; only the latest one is kept, and
     * onDestroy dismisses it.
     */
    private CustomDialog coinDialog;
    /**
     * In single-video mode this is the video's own like total; in thematic mode it is the sum over
     * all series elements. showSelected then moves it by one per like or unlike.
     */
    private int likeCount;
    private int watchCount;
    /**
     * When the extra equals 1, back2Pre returns firstVideo to the caller as the result.
     */
    private int fromVideoList;
    private boolean introExpanded;
    /**
     * Set once, from the first detail shown in single-video mode, and later returned by back2Pre.
     */
    private VideoDetailModel firstVideo;
    /**
     * initData replaces a missing value with the "其他" label. The label is sent as an analytics
     * parameter and selects the category events in onStateChanged.
     */
    private String videoLabel;

    @BindView(R.id.statusBar)
    View statusBar;

    @BindView(R.id.ivLikeTipImg)
    ImageView ivLikeTipImg;

    /**
     * Non-null from scheduling until cancelLikeTip runs, so scheduleLikeTip posts at most one tip
     * until the handler is cancelled.
     */
    private Handler likeTipHandler;
    private Handler finishHandler;
    /**
     * Created once and reused by every later schedule; cancelFinishCheck drops the handler but
     * keeps this runnable.
     */
    private Runnable finishRunnable;
    /**
     * Delays removal of the static player listeners by 100 ms after onPause; onResume clears any
     * pending removal, so a quick pause and resume keeps the listeners attached.
     */
    private final Handler listenerHandler = new Handler();
    /**
     * Start time in milliseconds of the watch stretch not yet uploaded, where 0 means no stretch
     * is open. onCompleted and onSpeedChanged open a stretch, and recordWatchProgress closes it.
     */
    private long watchStartTime;
    /**
     * Converts wall-clock time into video time; for example, 30 s watched at 1.5 is counted as 45
     * s, and the finish-check delay is divided by this factor.
     */
    private float playSpeed = 1.0f;
    private Integer phaseId;

    private boolean isSingleVideoMode;
    private VideoDetailModel videoDetail;
    /**
     * These views come from the directory ViewStub and exist only after initCourseDirectory runs,
     * which happens in thematic mode.
     */
    RecyclerView rvCourseDirectory;
    TextView tvMoreCourse;

    /**
     * Looked up in the player's root view in initView; it may be null, so every write checks it
     * first.
     */
    TextView tvTip;

    @BindView(R.id.vsCourseDirectory)
    ViewStub vsCourseDirectory;

    @BindView(R.id.vsPayCoin)
    ViewStub vsPayCoin;
    /**
     * Null until the coin ViewStub is inflated by showCoinConvertView.
     */
    RelativeLayout rlCoinConvert;
    ImageView ivCoinCover;
    ImageView ivCoinBack;
    RadiusTextView rtvCoinConvertNum;

    @BindView(R.id.vsPromptMobileNetwork)
    ViewStub vsPromptMobileNetwork;
    RelativeLayout rlMobileNetwork;
    TextView tvPlay;

    @BindView(R.id.vsStudyTask)
    ViewStub vsStudyTask;
    /**
     * The study-task views below come from one ViewStub, which refreshStudyTaskView inflates the
     * first time the video has a task.
     */
    LinearLayout llVideoStudyTask;
    RadiusRelativeLayout rrlMidQuestion,rrlWatchFinish,rrlAssessment;
    ImageView ivMidFlag,ivWatchFlag,ivAssessmentFlag;
    RelativeLayout rlAssessmentStart;
    RadiusTextView rtvAssessmentStart;
    /**
     * The directory adapter shows at most a three-item window, while allCourseAdapter holds the
     * full list inside the popup; both mark the playing item by id.
     */
    ThematicVideoListAdapter courseDirectoryAdapter;
    VideoPlaySeriesCourseAdapter seriesCourseAdapter;

    ThematicVideoListAdapter allCourseAdapter;
    TextView tvCourseNum;
    PopupWindow allCoursePopup;
    /**
     * The next unanswered question that lies ahead of the playhead, chosen by findMidExamine and
     * cleared by answerQuestion.
     */
    private MidExamineListModel midExamine; // 中途考试题

    /**
     * Does nothing without a pending question. The first call inflates the question layout and
     * adds it over the window content as INVISIBLE, and onSeeked later shows it. Each call loads
     * the question page for the current video, so the content is ready before the overlay appears.
     */
    private void showQuestionDialog() {
        if (midExamine == null)
            return;
        if (questionView == null) {
            questionView = LayoutInflater.from(this).inflate(R.layout.layout_question_fragment, contentView, false);
            questionTopLayout = questionView.findViewById(R.id.rl_top);
            questionDialog = questionView.findViewById(R.id.question_dialog);

            // The overlay's params are forced to MATCH_PARENT in both directions so that it covers
            // the whole window.
            ViewGroup.LayoutParams lp = getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            questionView.setVisibility(View.INVISIBLE);
            getWindow().addContentView(questionView, lp);
        }
        questionDialog.setVideoId(videoDetail.getId());
        questionDialog.loadQuestionPage();
    }

    /**
     * A ViewStub can inflate only once because it removes itself from its parent, so the
     * rlCoinConvert null check keeps later calls to refreshing the coin-count label.
     */
    private void showCoinConvertView() {
        if (rlCoinConvert == null) {
            View view = vsPayCoin.inflate();
            rlCoinConvert = view.findViewById(R.id.rlCoinConvert);
            ivCoinCover = view.findViewById(R.id.ivCoinCover);
            ivCoinBack = view.findViewById(R.id.ivCoinBack);
            rtvCoinConvertNum = view.findViewById(R.id.rtvCoinConvertNum);
            rtvCoinConvertNum.setOnClickListener(this);
        }
        rtvCoinConvertNum.setText(getResources().getString(R.string.coin_conversion_num, videoDetail.getCoinNum()));
    }

    /**
     * Returns true when every task that exists has been passed. Fields are compared to 1, so any
     * other value counts as 0. Example: hasMidTask 1 with isMidTaskSuc 0 gives false whatever the
     * other task says, while hasMidTask 0, hasTask 1 and isTaskSuc 1 gives true.
     */
    private boolean isTaskFinished(){
        int hasMidTask =videoDetail.getHasMidTask() == 1 ? 1 : 0;
        int isMidTaskSuc =videoDetail.getIsMidTaskSuc() == 1 ? 1 : 0;
        int hasTask =videoDetail.getHasTask() ==  1 ? 1 : 0;
        int isTaskSuc =videoDetail.getIsTaskSuc() ==  1 ? 1 : 0;
        return (hasMidTask==0 || isMidTaskSuc==1) && (hasTask==0  || isTaskSuc==1);
    }

    /**
     * On Wi-Fi, playback starts at once. On mobile data, the prompt whose play button calls
     * startVideo is shown instead. With neither connection, nothing happens.
     */
    private void handlePlayClick() {
        if (NetUtils.isWifiConnected(this)) {
            // For state 5 on screen 0, the player's own start button is clicked so that its toggle
            // logic resumes; any other state starts the video afresh.
            if (videoPlayer.currentState == 5 && videoPlayer.currentScreen == 0) {
                videoPlayer.startButton.performClick();
            } else {
                videoPlayer.startVideo();
            }
        } else if (NetUtils.isMobileConnected(this)) {
            if (rlMobileNetwork == null) {
                View view = vsPromptMobileNetwork.inflate();
                rlMobileNetwork = view.findViewById(R.id.rlMobileNetwork);
                tvPlay = view.findViewById(R.id.tvPlay);
                tvPlay.setOnClickListener(this);
            }
            rlMobileNetwork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the open watch stretch and uploads it. The pending finish check is cancelled first,
     * even when no stretch is open, because the callers that reopen a stretch reschedule it.
     * Example: a start 20,000 ms ago at speed 1.5 gives 30 s, and a position of 95,400 ms is sent
     * as 95.
     */
    private void recordWatchProgress(long position){
        cancelFinishCheck();
        long now = System.currentTimeMillis();
        if (watchStartTime != 0 && now != 0 && videoDetail != null) {
            int videoId = videoDetail.getId();
            int duration = (int) ((now - watchStartTime) / 1000.0 * playSpeed);
            presenter.uploadRecord(videoId, (int) (position / 1000), duration);
            // Zeroing the start time means a second call before the next stretch opens uploads
            // nothing.
            watchStartTime = 0;
            // The local viewDuration accumulates so that scheduleFinishCheck can measure progress
            // without another request.
            videoDetail.setViewDuration(videoDetail.getViewDuration()+duration);
        }
    }

    /**
     * Takes the title and introduction from the video in single mode and from the thematic info
     * otherwise, so thematic mode needs thematicDetail to be set and tvMoreCourse to have been
     * inflated by initCourseDirectory. The introduction image grid is configured only once.
     */
    private void bindVideoInfo() {
        String name = isSingleVideoMode ? videoDetail.getName() : thematicDetail.getThematicInfoDto().getName();
        String introduction = isSingleVideoMode ? videoDetail.getVideoIntroduction() : thematicDetail.getThematicInfoDto().getThematicIntroduction();
        tvTitle.setText(name);
        tvLikeCount.setText(MessageFormat.format("有用{0}", likeCount));
        tvWatchCount.setText(MessageFormat.format("{0}人已学习", watchCount));
        tvIntroduction.setText(introduction);

        boolean reverseImageLayout = false;
        if (isSingleVideoMode) {
            if (introduceAdapter == null) {
                // A three-column grid that refuses vertical scrolling, so the surrounding scroll
                // view does all the scrolling.
                rvIntroductionImg.setLayoutManager(new GridLayoutManager(this, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rvIntroductionImg.setNestedScrollingEnabled(false);
                rvIntroductionImg.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        // Adds a 6 dp bottom gap to every item from position 2 onward.
                        if (parent.getChildLayoutPosition(view) > 1)
                            outRect.bottom = (int) ScreenUtils2.dpToPxFloat(VideoPlayActivity.this, 6);
                    }
                });
                introduceAdapter = new CourseIntroduceAdapter(this, null);
                rvIntroductionImg.setAdapter(introduceAdapter);
                // The browser receives the full picture list, while position indexes the shown
                // list; because the shown list is a prefix of the full one, the index points at
                // the same picture.
                introduceAdapter.setOnItemClickListener((adapter1, view, position) -> {
                    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                    for (String url : videoDetail.getIntroductionPicList()) {
                        ImageInfo info = new ImageInfo();
                        info.setThumbnailUrl(url);
                        info.setBigImageUrl(url);
                        imageInfo.add(info);
                    }
                    Intent intent = new Intent(this, ImageBrowseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("IMAGE_INFO", imageInfo);
                    bundle.putInt("CURRENT_ITEM", position);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    trackEvent("4_bfxqy_cktp");
                });
            }
            List<String> list = new ArrayList<>();
            if (videoDetail.getIntroductionPicList() != null) {
                // With more than three pictures, only the first three are shown and the expand
                // arrow appears; reverseImageLayout records this so the text check below does not
                // hide the arrow.
                if (videoDetail.getIntroductionPicList().size() > 3) {
                    list.addAll(videoDetail.getIntroductionPicList().subList(0, 3));
                    ivExpand.setVisibility(View.VISIBLE);
                    ivExpand.setImageResource(R.mipmap.zhankai);
                    reverseImageLayout = true;
                } else {
                    list.addAll(videoDetail.getIntroductionPicList());
                    ivExpand.setVisibility(View.GONE);
                }
            }
            introduceAdapter.setNewData(list);
        } else {
            rvIntroductionImg.setVisibility(View.GONE);
            boolean hasDirectoryExpand = false;
            // The directory shows only three items, so the "more" link appears only when the
            // series holds more than three.
            if (thematicDetail.getVideoInfoDtoPage().getElements().size() > 3) {
                hasDirectoryExpand = true;
            }
            tvMoreCourse.setVisibility(hasDirectoryExpand ? View.VISIBLE : View.GONE);
        }
        boolean finalReverseImageLayout = reverseImageLayout;

        // The line count is known only after layout, so a one-shot global layout listener removes
        // itself and then decides. More than three lines shows the arrow; otherwise the arrow is
        // hidden unless the pictures need it. Example: 2 lines with 5 pictures keeps the arrow
        // visible. Finally, the text is clamped to three lines.
        tvIntroduction.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tvIntroduction == null) return;
                tvIntroduction.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int lineCount = tvIntroduction.getLineCount();
                if (lineCount > 3) {
                    ivExpand.setVisibility(View.VISIBLE);
                    ivExpand.setImageResource(R.mipmap.zhankai);
                } else if (!finalReverseImageLayout) {
                    ivExpand.setVisibility(View.GONE);
                }
                tvIntroduction.setMaxLines(3);
            }
        });
    }

    /**
     * 显示彩虹币兑换
     */
    private boolean showCoinConvertIfNeeded(){
        if (videoDetail.getNeedRainbowCoin()==1 && videoDetail.getCoinNum()>0 && videoDetail.isBuy()==0) {
            showCoinConvertView();
            rlCoinConvert.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * Shows the task card only when a mid-video question or an assessment exists. With both tasks,
     * the mid and assessment rows show and the start button appears once either task is passed.
     * With only mid questions, the mid and watch-finish rows show with no button. With only an
     * assessment, the assessment and watch-finish rows show with the button.
     */
    private void refreshStudyTaskView(){

        boolean hasMidTask =videoDetail.getHasMidTask() == 1;
        boolean isMidTaskSuc =videoDetail.getIsMidTaskSuc() == 1;
        boolean hasTask =videoDetail.getHasTask() ==  1;
        boolean isTaskSuc =videoDetail.getIsTaskSuc() ==  1;
        boolean isFinish =videoDetail.getIsFinished() ==  1;
        if (hasMidTask || hasTask) {
            if (llVideoStudyTask == null) {
                View view = vsStudyTask.inflate();
                llVideoStudyTask = view.findViewById(R.id.llVideoStudyTask);
                rrlMidQuestion = view.findViewById(R.id.rrlMidQuestion);
                rrlWatchFinish = view.findViewById(R.id.rrlWatchFinish);
                rrlAssessment = view.findViewById(R.id.rrlAssessment);
                ivMidFlag = view.findViewById(R.id.ivMidFlag);
                ivWatchFlag = view.findViewById(R.id.ivWatchFlag);
                ivAssessmentFlag = view.findViewById(R.id.ivAssessmentFlag);
                rlAssessmentStart = view.findViewById(R.id.rlAssessmentStart);
                rtvAssessmentStart = view.findViewById(R.id.rtvAssessmentStart);
                rtvAssessmentStart.setOnClickListener(this);
            }
            llVideoStudyTask.setVisibility(View.VISIBLE);
            // Flags use INVISIBLE rather than GONE, so the rows keep their width whether or not a
            // task is marked done.
            ivMidFlag.setVisibility(isMidTaskSuc ? View.VISIBLE : View.INVISIBLE);
            ivAssessmentFlag.setVisibility(isTaskSuc ? View.VISIBLE : View.INVISIBLE);
            ivWatchFlag.setVisibility(isFinish ? View.VISIBLE : View.INVISIBLE);

            if(hasMidTask && hasTask) {
                rrlMidQuestion.setVisibility(View.VISIBLE);
                rrlAssessment.setVisibility(View.VISIBLE);
                rrlWatchFinish.setVisibility(View.GONE);
                if (isMidTaskSuc || isTaskSuc) {
                    rlAssessmentStart.setVisibility(View.VISIBLE);
                }else{
                    rlAssessmentStart.setVisibility(View.GONE);
                }
            }else if(hasMidTask){
                rrlMidQuestion.setVisibility(View.VISIBLE);
                rrlAssessment.setVisibility(View.GONE);
                rrlWatchFinish.setVisibility(View.VISIBLE);
                rlAssessmentStart.setVisibility(View.GONE);
            }else {
                rrlMidQuestion.setVisibility(View.GONE);
                rrlAssessment.setVisibility(View.VISIBLE);
                rrlWatchFinish.setVisibility(View.VISIBLE);
                rlAssessmentStart.setVisibility(View.VISIBLE);
            }

            // Label order: a passed assessment lets the user review the questions; otherwise a
            // finished watch enables starting; otherwise the button is grey and asks the user to
            // finish watching. processClick still checks isFinished on click.
            if (rlAssessmentStart.getVisibility()==View.VISIBLE){
                if (isTaskSuc) {
                    rtvAssessmentStart.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.common_color));
                    rtvAssessmentStart.setText("查看题目");
                }else{
                    if(isFinish){
                        rtvAssessmentStart.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.common_color));
                        rtvAssessmentStart.setText("立即开始");
                    }else{
                        rtvAssessmentStart.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_D6D7DA));
                        rtvAssessmentStart.setText("需观看完成");
                    }
                }
            }

        }else {
            // The card is hidden only if it was ever inflated; a video without tasks never
            // inflates the stub.
            if (llVideoStudyTask !=null)
            llVideoStudyTask.setVisibility(View.GONE);
        }
    }

    /**
     * In single-video mode, the lesson-type badge is shown only when the lesson type equals 2.
     */
    private void loadVideoCover() {
        if (isSingleVideoMode) {
           this.rtvLessonType.setVisibility(videoDetail.getLessonType() == 2 ? View.VISIBLE : View.GONE);

        }
        videoPlayer.setUp(videoDetail.getOssUrl(), videoDetail.getName(), 0);
        if (TextUtils.isEmpty(videoDetail.getCover())) {
            videoPlayer.thumbImageView.setImageResource(R.mipmap.moren_icon);
        } else {
            // The cover is center-cropped, then rounded with a radius of 4; the default cover
            // image serves as both placeholder and error image.
            Glide.with(this)
                    .load(videoDetail.getCover())
                    .transform(
                            new CenterCrop(),
                            new GlideRoundTransform(this,4)
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.mipmap.bg_default_video_cover)
                    .error(R.mipmap.bg_default_video_cover)
                    .dontAnimate()
                    .into(videoPlayer.thumbImageView);
        }
        // The saved break point is stored in seconds and the player expects milliseconds; for
        // example, 75 becomes 75,000, so playback resumes at that point.
        videoPlayer.seekToInAdvance = videoDetail.getBreakSecond() * 1000;
    }

    /**
     * Builds a three-item window that starts at the playing video and slides back near the end.
     * Example: with 10 items and the playing index 9, 9 + 3 > 10 moves the start to 7, showing
     * 7–9. With 2 items the start becomes -1, is clamped to 0, and the end is capped at 2. An id
     * that is not found leaves the index at 0.
     */
    private void refreshSeriesCourseList() {
        List<VideoDetailModel> seriesList = new ArrayList<>(thematicDetail.getVideoInfoDtoPage().getElements());
        int playingIndex = 0;
        for(int i=0;i<seriesList.size();i++){
            if (courseDirectoryAdapter.getPlayingId()== seriesList.get(i).getId()){
                playingIndex = i;
                break;
            }
        }
        if (playingIndex + 3 > seriesList.size()) {
            playingIndex = seriesList.size() - 3;
        }
        int startIndex = playingIndex >= 0 ? playingIndex : 0;
        int endIndex = startIndex + 3 > seriesList.size() ? seriesList.size() : startIndex + 3;
        // subList is a view of the copied list, so the adapter never holds a view of the model's
        // own list.
        List<VideoDetailModel> subList = seriesList.subList(startIndex, endIndex);
        courseDirectoryAdapter.setNewData(subList);
    }

    /**
     * Builds the popup once, with outside touch and focus enabled, and wires its item clicks to
     * playVideo, ignoring the video already playing. Each opening refills the count and list, dims
     * the window to alpha 0.3, and pauses playback; dismissing restores full alpha and resumes.
     */
    private void showAllCoursePopup() {
        if (allCoursePopup == null) {
            View parent = View.inflate(this, R.layout.layout_ppw_video_play_all_course, null);
            allCoursePopup = new PopupWindow(parent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            allCoursePopup.setOutsideTouchable(true);
            allCoursePopup.setFocusable(true);
            allCoursePopup.setBackgroundDrawable(new ColorDrawable(0));
            allCoursePopup.setAnimationStyle(R.style.PasswordDialogAnim);
            parent.findViewById(R.id.rlAllCourseParent).setOnClickListener(this);
            parent.findViewById(R.id.ivClose).setOnClickListener(this);
            tvCourseNum = parent.findViewById(R.id.tvCourseNum);
            RecyclerView rvAllCourse = parent.findViewById(R.id.rvAllCourse);
            rvAllCourse.setLayoutManager(new LinearLayoutManager(this));
            rvAllCourse.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.bottom = (int) ScreenUtils2.dpToPxFloat(VideoPlayActivity.this, 20);
                }
            });
            allCourseAdapter = new ThematicVideoListAdapter(this, R.layout.item_thematic_play_video_list, null);
            rvAllCourse.setAdapter(allCourseAdapter);
            allCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
                VideoDetailModel model = allCourseAdapter.getItem(position);
                if (model == null || videoDetail == null || model.getId() == videoDetail.getId())
                    return;
                playVideo(model);
                allCoursePopup.dismiss();
                EventStatisticUtils.onEvent(this, "教学院-播放详情页-点击课程目录");
            });
            // Dismissal, whether by close button, backdrop or item pick, resumes through the same
            // state-5 check that handlePlayClick uses.
            allCoursePopup.setOnDismissListener(() -> {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
                if(videoPlayer.currentState == 5 && videoPlayer.currentScreen == 0){
                    videoPlayer.startButton.performClick();
                }else {
                    JZMediaManager.start();
                }
            });
        }
        // This return happens after the popup is built, so a later call can still show it once
        // thematic data arrives.
        if (thematicDetail == null)
            return;
        // The count shows the server's total, which can differ from the number of elements loaded
        // into the list.
        tvCourseNum.setText(MessageFormat.format("全部课程({0})", thematicDetail.getVideoInfoDtoPage().getTotalElements()));
        if (videoDetail != null)
            allCourseAdapter.setPlayingId(videoDetail.getId());
        allCourseAdapter.setNewData(thematicDetail.getVideoInfoDtoPage().getElements());
        allCoursePopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        // The pause branch calls onPaused itself so the current watch stretch is uploaded before
        // the popup covers the screen.
        if(videoPlayer.currentState == 3 && videoPlayer.currentScreen == 0){
            videoPlayer.startButton.performClick();
        }else {
            JZMediaManager.pause();
            onPaused(videoPlayer.getCurrentPositionWhenPlaying());
        }
    }

    /**
     * When the price does not exceed the user's coin balance, confirming sends the conversion
     * request; otherwise the positive button leads to the task center.
     */
    private void showCoinConvertDialog() {
        if (videoDetail == null) return;
        coinDialog = new CustomDialog(this);
        coinDialog.setTitleText(MessageFormat.format("是否使用{0}个彩虹币兑换该视频?", videoDetail.getCoinNum()));
        coinDialog.setCancelText("取消");
        coinDialog.setTitleSize(16);
        coinDialog.setContentSize(14);

        if (videoDetail.getCoinNum() <= videoDetail.getTotaCoinNum()) {
            coinDialog.setContentText("兑换后永久有效");
            coinDialog.setContentColor(getResources().getColor(R.color.common_text_dark_gray_color));
            String coinStr = String.valueOf(videoDetail.getCoinNum());
            // Prices longer than four digits are shortened for the button; for example, 123456
            // becomes "1234...".
            String shortCoinNum = coinStr.length() > 4 ? coinStr.substring(0, 4) + "..." : coinStr;
            coinDialog.setPositiveText(MessageFormat.format("{0}个彩虹币兑换", shortCoinNum));

            coinDialog.setPositiveListener(v -> {
                coinDialog.dismiss();
                presenter.convertCoin(videoDetail.getId());
            });
        } else {
            coinDialog.setContentText("你的彩虹币不足,请先去赚取彩虹币");
            coinDialog.setContentColor(getResources().getColor(R.color.common_color));

            coinDialog.setPositiveText("去任务中心");
            coinDialog.setPositiveListener(v -> {
                coinDialog.dismiss();
                navigateTo(TaskCenterActivity.class);
            });
        }
        coinDialog.show();
    }

    /**
     * Shows the like tip two minutes after scheduling, unless the video is already liked. The
     * delayed task checks again because a like or a video switch can happen during the wait.
     */
    private void scheduleLikeTip() {
        if (videoDetail.getIsLike() == 1) return;
        if (likeTipHandler != null) return;
        likeTipHandler = new Handler();
        likeTipHandler.postDelayed(() -> {
            if (isFinishing() || ivLikeTipImg == null) return;
            VideoDetailModel current = videoDetail;
            if (current == null || current.getIsLike() != 0) return;
            ivLikeTipImg.setVisibility(View.VISIBLE);
        }, 120_000L);
    }

    /**
     * The target is 80% of the video's duration in seconds, rounded up. If the watched time
     * already reaches it, the video is marked finished at once. Otherwise one runnable is posted
     * for the remaining time scaled by speed. Example: a duration of 300 gives 240; 90 s watched
     * at 2x posts (150 × 1000) / 2 = 75,000 ms.
     */
    private void scheduleFinishCheck() {
        int viewDuration = videoDetail.getViewDuration();
        int target = (int) Math.ceil(videoDetail.getVideoDuration() * 0.8);
        if (viewDuration >= target) {
            videoDetail.setIsFinished(1);
            refreshStudyTaskView();
            return;
        }
        // Removing the earlier post keeps at most one pending finish check through this handler.
        if (finishHandler != null && finishRunnable != null) {
            finishHandler.removeCallbacks(finishRunnable);
        }
        if (finishHandler == null) finishHandler = new Handler();
        if (finishRunnable == null) {
            finishRunnable = () -> {
                // The activity may be finishing, or the video gone, by the time the delay ends.
                if (isFinishing() || videoDetail == null) return;
                videoDetail.setIsFinished(1);
                refreshStudyTaskView();
            };
        }
        finishHandler.postDelayed(finishRunnable, (long) ((target - viewDuration) * 1000 / playSpeed));
    }

    /**
     * Nulling the handler lets scheduleLikeTip post again later.
     */
    private void cancelLikeTip() {
        if (likeTipHandler != null) {
            likeTipHandler.removeCallbacksAndMessages(null);
            likeTipHandler = null;
        }
    }

    /**
     * The runnable survives here and is reposted by the next scheduleFinishCheck on a new handler.
     */
    private void cancelFinishCheck() {
        if (finishHandler != null) {
            finishHandler.removeCallbacksAndMessages(null);
            finishHandler = null;
        }
    }

    /**
     * Picks the first unanswered question, in list order, whose show time in seconds lies after
     * the current position in milliseconds. Example: with questions at 30 s and 120 s and the
     * position at 45,000 ms, 30,000 is not ahead, so the 120 s question is chosen. The field is
     * cleared first so that a stale question is not kept.
     */
    private void findMidExamine() {
        midExamine = null;
        if (videoDetail == null || videoDetail.getMiddleExamineInfoDTOList() == null)
            return;
        for (int i = 0; i < videoDetail.getMiddleExamineInfoDTOList().size(); i++) {
            MidExamineListModel value = videoDetail.getMiddleExamineInfoDTOList().get(i);
            if (value.getIsAnswered() == 0 && value.getMidShowTime() * 1000 > videoPlayer.getCurrentPositionWhenPlaying()) {
                midExamine = value;
                break;
            }
        }
    }

    // 把当前视频的数据写回专题列表和全部课程列表
    private void updateCurrentVideoInLists() {
        // showVideoDetail calls this before replacing videoDetail, so the outgoing video's local
        // changes (watched time, finish flag, like state) replace its entry by id in both lists;
        // only the first match is replaced.
        if (videoDetail == null) return;

        if (thematicDetail != null) {
            for (int i = 0; i < thematicDetail.getVideoInfoDtoPage().getElements().size(); i++) {
                VideoDetailModel video = thematicDetail.getVideoInfoDtoPage().getElements().get(i);
                if (videoDetail.getId() == video.getId()) {
                    thematicDetail.getVideoInfoDtoPage().getElements().set(i, videoDetail);
                    break;
                }
            }
        }

        // The popup adapter exists only after the all-course popup has been opened once.
        if (allCourseAdapter == null) {
            return;
        }

        for (int i = 0; i < allCourseAdapter.getData().size(); i++) {
            VideoDetailModel video = allCourseAdapter.getItem(i);
            if (video == null) {
                continue;
            }

            if (video.getId() == videoDetail.getId()) {
                allCourseAdapter.setData(i, videoDetail);
                break;
            }
        }
    }

    /**
     * Inflates the directory stub once, in thematic mode, and wires clicks so that choosing a
     * different video releases the player and loads its detail; a click on the playing video is
     * ignored.
     */
    private void initCourseDirectory() {
        if (rvCourseDirectory == null) {
            View view = vsCourseDirectory.inflate();
            rvCourseDirectory = view.findViewById(R.id.rvCourseDirectory);
            tvMoreCourse = view.findViewById(R.id.tvMoreCourse);
            tvMoreCourse.setOnClickListener(this);
            rvCourseDirectory.setLayoutManager(new LinearLayoutManager(this));
            rvCourseDirectory.setNestedScrollingEnabled(false);
            rvCourseDirectory.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.bottom = (int) ScreenUtils2.dpToPxFloat(VideoPlayActivity.this, 20);
                }
            });

            courseDirectoryAdapter = new ThematicVideoListAdapter(this, R.layout.item_thematic_play_video_list, null);
            courseDirectoryAdapter.setOnItemClickListener((adapter, view1, position) -> {
                VideoDetailModel model = courseDirectoryAdapter.getItem(position);
                if (model == null || videoDetail == null)
                    return;

                if (model.getId() == videoDetail.getId()) {
                    return;
                }

                playVideo(model);
                EventStatisticUtils.onEvent(this, "教学院-播放详情页-点击课程目录");
            });
        }
        rvCourseDirectory.setAdapter(courseDirectoryAdapter);
    }

    /**
     * No analytics event is sent while the label is null.
     */
    private void trackEvent(String constraint) {
        if (videoLabel == null) return;
        EventStatisticUtils.onEvent(this, constraint);
    }

    /**
     * The player's own like button always sends 1, while the rllLike click sends the opposite of
     * the current state.
     */
    @Override
    public void onLikeClicked() {
        if (videoDetail == null) {
            return;
        }
        presenter.likeVideo(1, videoDetail.getId());
        trackEvent("4_bfxqy_dz");
    }

    /**
     * In single-video mode, the shared series adapter receives related videos; the title is hidden
     * when the list is empty.
     */
    @Override
    public void showVideos(List<VideoDetailModel> list) {
        seriesCourseAdapter.setNewData(list);
        tvSeriesCourseTitle.setVisibility(seriesCourseAdapter.getData().size()== 0 ?View.GONE:View.VISIBLE);
    }

    /**
     * In thematic mode, the same adapter receives related thematics instead of videos.
     */
    @Override
    public void showThematicList(List<ThematicModel> list) {
        seriesCourseAdapter.setNewData(list);
        tvSeriesCourseTitle.setVisibility(seriesCourseAdapter.getData().size()== 0 ?View.GONE:View.VISIBLE);
    }

    /**
     * Opens a new watch stretch, prepares the next mid-video question, and schedules the
     * completion check unless the video is already finished.
     */
    @Override
    public void onCompleted() {
        watchStartTime = System.currentTimeMillis();
        findMidExamine();//查询中途考试题
        showQuestionDialog(); //中途考试
        if (videoDetail != null && videoDetail.getIsFinished() == 0) {
            scheduleFinishCheck();
        }
    }

    @Override
    public void initBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColorInt(Color.WHITE)
                .init();
    }

    @Override
    public void onBackClicked() {
        back2Pre();
    }

    /**
     * When the screen was opened from a video list, the first video shown is returned as the
     * "video" extra with RESULT_OK before closing.
     */
    @Override
    public void back2Pre() {
        if (fromVideoList == 1) {
            Intent intent = new Intent();
            intent.putExtra("video", firstVideo);
            setResult(RESULT_OK, intent);
        }
        super.back2Pre();
    }

    @Override
    public void onPaused(long pausePosition) {
        recordWatchProgress(pausePosition);
        trackEvent("4_bfxqy_zt");
    }

    /**
     * Runs on the main thread. It marks the held question and the list entry at the event's
     * position as answered, hides the overlay and resumes playback. Once every question in the
     * list is answered, the mid task is marked passed locally and the card is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void answerQuestion(MidExamineEvent event) {
        if (!isFinishing() && questionView != null && videoPlayer != null && videoPlayer.startButton!=null) {
            if (midExamine != null) {
                midExamine.setIsAnswered(1);
                videoDetail.getMiddleExamineInfoDTOList().get(event.getQuestionPosition()).setIsAnswered(1);
            }
            midExamine = null;
            questionView.setVisibility(View.INVISIBLE);
            if(videoPlayer.currentState == 5 && videoPlayer.currentScreen == 0){
                videoPlayer.startButton.performClick();
            }else {
                JZMediaManager.start();
            }
            // 遍历中途考试题目 查看所有题目是否全部回答完成
            for (MidExamineListModel model :videoDetail.getMiddleExamineInfoDTOList()){
                if (model.getIsAnswered()==0){
                    return;
                }
            }
            videoDetail.setIsMidTaskSuc(1);
            refreshStudyTaskView();
        }
    }

    /**
     * Acts only while a question is pending and the position falls within one second after its
     * show time. Example: a show time of 120 covers 120,000–121,000 ms. A question that the dialog
     * already holds by id is not reloaded.
     */
    @Override
    public void onSeeked(long position) {
        if (midExamine == null) {
            return;
        }

        if (videoPlayer == null || videoPlayer.startButton == null) {
            return;
        }

        if (questionDialog !=null && position - midExamine.getMidShowTime() * 1000L >= 0 && position - midExamine.getMidShowTime() * 1000L <= 1000) {
            if (midExamine.getIsAnswered() == 0 && questionDialog.getQuId() != midExamine.getId()) {
                questionDialog.setQuestionPosition(videoDetail.getMiddleExamineInfoDTOList().indexOf(midExamine));
                questionDialog.showQuestion(midExamine.getId());
                // After 100 ms, the task checks that the question is still pending, pauses
                // playback (uploading progress in the pause path) and reveals the overlay.
                videoPlayer.postDelayed(() -> {
                    if (videoPlayer == null || midExamine == null) {
                        return;
                    }
                    if(videoPlayer.currentState == 3 && videoPlayer.currentScreen == 0){
                        videoPlayer.startButton.performClick();
                    }else {
                        JZMediaManager.pause();
                        onPaused(position);
                    }
                    questionView.setVisibility(View.VISIBLE);
                    // Clearing the top layout's listener means taps there do nothing while the
                    // question is shown.
                    questionTopLayout.setOnClickListener(null);
                    EventStatisticUtils.onEvent(this, "课中答题-出现");
                }, 100);
            }
        }
    }

    /**
     * Each position report uploads the open stretch; the next stretch opens at the next
     * onCompleted or speed change.
     */
    @Override
    public void onPositionChanged(long position) {
        recordWatchProgress(position);
    }

    @Override
    public void onSeekStarted() {
        trackEvent("4_bfxqy_kj");
    }

    /**
     * Applies the presenter's like result locally: the player flag, the model's total and
     * likeCount move by one. For example, 10 becomes 11 on a like. The colors and icon then follow
     * the new state.
     */
    @Override
    public void showSelected(int isLike) {
        videoPlayer.setIsDoLike(isLike);
        videoDetail.setIsLike(isLike);
        videoDetail.setTotalLikeNum(videoDetail.getTotalLikeNum() + (isLike == 1 ? 1 : -1));
        likeCount += isLike == 1 ? 1 : -1;
        tvLikeCount.setText(MessageFormat.format("有用{0}", likeCount));
        if (videoDetail.getIsLike() == 0) {
            showToast("取消点赞");
            videoPlayer.setIsDoLike(0);
            tvLikeCount.setTextColor(getResources().getColor(R.color.common_text_dark_gray_color));
            rllLike.getDelegate().setBackgroundColor(Color.parseColor("#F8F8F8"));
            ivLike.setImageResource(R.mipmap.video_icon_zan_n);
        } else {
            showToast("点赞成功");
            videoPlayer.setIsDoLike(1);
            tvLikeCount.setTextColor(getResources().getColor(R.color.yellow_F5A623));
            rllLike.getDelegate().setBackgroundColor(Color.parseColor("#FFF6E6"));
            cancelLikeTip();
        }
        // On a like, the button stays disabled while the like animation plays, so no second
        // request can be sent until onRepeat enables it again.
        if (videoDetail.getIsLike() == 1) {
            rllLike.setEnabled(false);
            SVGAParser parser = new SVGAParser(this);
            try {
                parser.a("icon_video_like.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        // The parsed animation is wrapped in a drawable with no dynamic content
                        // and started on the like icon.
                        SVGADrawable drawable = new SVGADrawable(videoItem, new SVGADynamicEntity());
                        ivLike.setImageDrawable(drawable);
                        ivLike.startAnimation();
                    }

                    @Override
                    public void onError() {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The callback's onRepeat() is where the filled icon and the enabled button come back.
            ivLike.setCallback(new com.opensource.svgaplayer.SVGACallback() {
                @Override
                public void onPause() {
                }

                @Override
                public void onStep(int i, double v) {
                }

                @Override
                public void onFinished() {
                    ivLike.pauseAnimation();
                }

                @Override
                public void onRepeat() {
                    if (ivLike != null) {
                        ivLike.setImageResource(R.mipmap.video_icon_zan_s);
                        rllLike.setEnabled(true);
                    }
                }
            });
        } else {
            ivLike.setImageResource(R.mipmap.video_icon_zan_n);
        }
    }

    @Override
    public void showEmptyState() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showRefresh() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Each call counts one view locally and reports one to the server, then sends the open-page
     * analytics.
     */
    @Override
    public void onStateChanged(int state) {
        videoDetail.setTotalViewNum(videoDetail.getTotalViewNum() + 1);
        presenter.addWatchCount(videoDetail.getId());
        HashMap<String, String> params = new HashMap<>();
        params.put(isSingleVideoMode ? "单视频详情" : "组合视频详情", videoLabel);
        EventStatisticUtils.onEventWithMap(this, "教学院-播放详情页播放视频+1", params);
        EventStatisticUtils.onChildrenBUEventWithMap(this, "少儿-教学院-播放详情页播放视频+1", params);

        // A local copy of the label is matched against nine category names; any other label gives
        // -1, and no category event is sent.
        String videoLabel = this.videoLabel;//视频标签
       if (videoLabel !=null && UserSession.getCurrentUser()!=null){
            boolean isHasTeacherCertificate = UserSession.getCurrentUser().isHasTeacherCertificate();//是否有教资
            int videoCate;
            // The teacher-certificate state is sent as the event label for the category events.
            String hasTeacherCer =  isHasTeacherCertificate ? "已有教资": "无教资";
            switch (videoLabel) {
                case "好课示范": videoCate = 0; break;
                case "入职培训": videoCate = 1; break;
                case "教学技能": videoCate = 2; break;
                case "教资笔试章节": videoCate = 3; break;
                case "专项提升笔试": videoCate = 4; break;
                case "冲刺课程笔试": videoCate = 5; break;
                case "基础必学面试": videoCate = 6; break;
                case "专项提升面试": videoCate = 7; break;
                case "冲刺课程面试": videoCate = 8; break;
                default: videoCate = -1; break;
            }
            switch (videoCate) {
                case 1: // 入职培训：1
                    EventStatisticUtils.onEvent(this, "任一地方播放入职培训视频即+1");
                    break;
                case 0: // 好课示范：0
                    EventStatisticUtils.onEvent(this, "任一地方播放好课示范视频即+1");
                    break;
                case 2: // 教学技能：2
                    EventStatisticUtils.onEvent(this, "任一地方播放教学技能视频即+1");
                    break;
                case 6: // 基础必学面试：6
                    EventStatisticUtils.onEventWithLabel(this, "任一地方播放教资面试基础必学视频即+1", hasTeacherCer);
                    EventStatisticUtils.onNoEntryEventWithLabel(this, "教学院-任一地方播放教资面试基础必学视频即+1",PhaseUtils.getPhaseName());
                    //无教资老师教资面试基础必学视频播放量+1
                    if(!isHasTeacherCertificate) {
                        EventStatisticUtils.onEventWithLabel(this, "教学院-任一地方播放教资面试基础必学视频即+1（无教资老师）", PhaseUtils.getPhaseName());
                    }
                    break;
                case 7: // 专项提升面试：7
                    EventStatisticUtils.onEventWithLabel(this, "任一地方播放教资面试专项提升视频即+1", hasTeacherCer);
                    break;
                case 8: // 冲刺课程面试：8
                    EventStatisticUtils.onEventWithLabel(this, "任一地方播放教资面试冲刺课程视频即+1", hasTeacherCer);
                    EventStatisticUtils.onNoEntryEventWithLabel(this, "教学院-任一地方播放教资面试考前冲刺视频即+1",PhaseUtils.getPhaseName());
                    break;
                case 3: // 教资笔试章节：3
                    EventStatisticUtils.onEventWithLabel(this, "任一地方播放教资笔试章节视频即+1", hasTeacherCer);
                    EventStatisticUtils.onNoEntryEventWithLabel(this, "教学院-任一地方播放教资笔试章节视频即+1",PhaseUtils.getPhaseName());
                    //无教资老师教资笔试章节视频播放量+1
                    if(!isHasTeacherCertificate) {
                        EventStatisticUtils.onEventWithLabel(this, "教学院-任一地方播放教资笔试章节视频即+1（无教资老师）", PhaseUtils.getPhaseName());
                    }
                    break;
                case 4: // 专项提升笔试：4
                    EventStatisticUtils.onEventWithLabel(this, "任一地方播放教资笔试专项提升视频即+1", hasTeacherCer);
                    break;
                case 5: // 冲刺课程笔试：5
                    EventStatisticUtils.onEventWithLabel(this, "任一地方播放教资笔试冲刺课程视频即+1", hasTeacherCer);
                    EventStatisticUtils.onNoEntryEventWithLabel(this, "教学院-任一地方播放教资笔试考前冲刺视频即+1",PhaseUtils.getPhaseName());
                    //无教资老师教资笔试考前冲刺视频播放量+1
                    if(!isHasTeacherCertificate) {
                        EventStatisticUtils.onNoEntryEventWithLabel(this, "教学院-任一地方播放教资笔试考前冲刺视频即+1（无教资老师）", PhaseUtils.getPhaseName());
                    }
                    break;
            }
        }

    }

    /**
     * Reads the extras, where -1 means absent. Single mode loads the video and its related videos;
     * thematic mode loads the thematic detail and inflates the directory. Both modes then share
     * the series-click handler and the page-open analytics.
     */
    @Override
    public void initData() {
        showRefresh();
        phaseId = getIntent().getIntExtra(PHASE_ID, -1);
        // A missing phase is passed to the presenter as null.
        phaseId = phaseId == -1 ? null : phaseId;
        videoLabel = getIntent().getStringExtra("videoLabel");
        if (videoLabel == null){
            videoLabel = "其他";
        }
        thematicId = getIntent().getIntExtra("thematicId", -1);
        fromVideoList = getIntent().getIntExtra("fromVideoList", 0);
        isSingleVideoMode = getIntent().getBooleanExtra(IS_SINGLE_VIDEO_PLAY_MODE, false);
        videoId = getIntent().getIntExtra("videoId", -1);
        if (isSingleVideoMode) {
            seriesCourseAdapter = new VideoPlaySeriesCourseAdapter<>(this, R.layout.item_thematic_play_thematic_list, null);
            presenter.loadVideoDetails(videoId);
            presenter.loadVideoDetailExcellent(videoId, phaseId);
        }  else {
            seriesCourseAdapter = new VideoPlaySeriesCourseAdapter<>(this, R.layout.item_thematic_play_thematic_list, null);
            presenter.loadThematicDetail(thematicId, phaseId);
            initCourseDirectory();
        }
        rvSeriesCourse.setAdapter(seriesCourseAdapter);

        // Single mode releases the player and loads the clicked video. Thematic mode shows the
        // loading view, pauses in state 3, and loads the clicked thematic. Because videoId stays
        // -1 there, showThematicDetail falls back to the last-watched element.
        seriesCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
            videoId = -1;
            if (isSingleVideoMode) {
                VideoDetailModel model = (VideoDetailModel) seriesCourseAdapter.getItem(position);
                if (model != null) {
                    videoId = model.getId();
                    Jzvd.releaseAllVideos();
                    presenter.loadVideoDetails(model.getId());
                    presenter.loadVideoDetailExcellent(videoId, phaseId);
                }
            } else {
                ThematicModel model = (ThematicModel) seriesCourseAdapter.getItem(position);
                if (model != null) {
                    showRefresh();
                    thematicId = model.getId();
                    if (videoPlayer.currentState == 3) videoPlayer.startButton.performClick();
                    presenter.loadThematicDetail(thematicId, phaseId);
                }
            }
            HashMap<String, String> params = new HashMap<>();
            params.put(isSingleVideoMode ? "单视频详情" : "组合视频详情", videoLabel);
            EventStatisticUtils.onEventWithMap(this, "教学院-播放详情页-点击系列视频", params);
        });
        setPageName("视频详情页");
        HashMap<String, String> params = new HashMap<>();
        params.put(isSingleVideoMode ? "单视频详情" : "组合视频详情", videoLabel);
        EventStatisticUtils.onEventWithMap(this, "教学院-播放详情页打开+1", params);
        EventStatisticUtils.onChildrenBUEventWithMap(this, "少儿-教学院-播放详情页打开+1", params);

    }

    /**
     * Registering only when not yet registered avoids EventBus rejecting a second registration of
     * the same subscriber.
     */
    @Override
    public void initListener() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rllLike.setOnClickListener(this);
        ivExpand.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvError.setOnClickListener(this);
    }

    /**
     * Sizes the status-bar spacer and sets up the two-column series grid. The like button starts
     * hidden.
     */
    @Override
    public void initView() {
        LinearLayout.LayoutParams statusBarLp = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        statusBarLp.height = ImmersionBar.getStatusBarHeight(this);
        statusBar.setLayoutParams(statusBarLp);

        rvSeriesCourse.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvSeriesCourse.setNestedScrollingEnabled(false);
        rvSeriesCourse.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int space = (int) ScreenUtils2.dpToPxFloat(VideoPlayActivity.this, 6);
                // Even positions get a right inset and odd positions a left inset, which puts a 12
                // dp gap between the two columns.
                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    outRect.right = space;
                } else {
                    outRect.left = space;
                }
                outRect.bottom = (int) ScreenUtils2.dpToPxFloat(VideoPlayActivity.this, 28);
            }
        });

        // tvTip is searched from the window's root view, so it can be found anywhere in the
        // hierarchy the player is attached to.
        View tvTipRoot = videoPlayer.getRootView();
        videoPlayer.setPlayInList(false);
        tvTip = tvTipRoot.findViewById(com.cyvozo.lib.common.R.id.tv_tip);
        rllLike.setVisibility(View.GONE);
    }

    @Override
    public void showCompletion() {
        contentView.setVisibility(View.VISIBLE);
        rlError.setVisibility(View.GONE);
        ivBack.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the status bar is hidden and the spacer collapses to 0; in portrait both
        // are restored.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //真全屏沉浸式代码
            ImmersionBar.hideStatusBar(this.getWindow());
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            lp.height = 0;
            statusBar.setLayoutParams(lp);
        } else {
            ImmersionBar.showStatusBar(this.getWindow());
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            lp.height = ImmersionBar.getStatusBarHeight(this);
            statusBar.setLayoutParams(lp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        disableSwipeFinish();
        super.onCreate(savedInstanceState);
    }

    /**
     * Releases the player, cancels both timers, closes the dialog and popup, and unregisters from
     * EventBus before flushing any stretch still open.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
        cancelLikeTip();
        cancelFinishCheck();
        if (coinDialog != null) coinDialog.dismiss();
        if (allCoursePopup != null)
            allCoursePopup.dismiss();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // 上传剩余的观看记录
        long now = System.currentTimeMillis();
        if (watchStartTime != 0 && now != 0 && videoDetail != null) {
            int duration = (int) (now - watchStartTime);
            // The position sent is the elapsed milliseconds plus the break point less 5 s.
            // Example: 40,000 ms elapsed with a break point of 60 gives 40,000 + 55,000 = 95,000,
            // uploaded as 95.
            recordWatchProgress(duration + (videoDetail.getBreakSecond()-5) * 1000);
        }
    }

    /**
     * Pauses playback: in state 3 on screen 0 through the start button, otherwise through the
     * media manager, whose exceptions are printed and ignored before progress is uploaded. The
     * listeners are removed 100 ms later.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(videoPlayer.currentState == 3 && videoPlayer.currentScreen == 0){
            videoPlayer.startButton.performClick();
        }else {
            try{
                JZMediaManager.pause();
            }catch (Exception e){
                e.printStackTrace();
            }

            onPaused(videoPlayer.getCurrentPositionWhenPlaying());
        }

        listenerHandler.postDelayed(() -> {
            VideoPlayer.removeProgressListener(this);
            VideoPlayer.removeActionListener(this);
        }, 100);
    }

    /**
     * Cancels any removal still pending from onPause before adding the listeners again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        listenerHandler.removeCallbacksAndMessages(null);
        VideoPlayer.addProgressListener(this);
        VideoPlayer.addActionListener(this);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            // Expanding shows up to 1000 lines and every picture; collapsing returns to three
            // lines and at most three pictures. In thematic mode the picture list stays empty and
            // the adapter is null.
            case R.id.ivExpand:
                if (videoDetail == null) return;
                List<String> nImgList = new ArrayList<>();
                int size = videoDetail.getIntroductionPicList() != null ? videoDetail.getIntroductionPicList().size() : 0;
                if (introExpanded) {
                    ivExpand.setImageResource(R.mipmap.zhankai);
                    tvIntroduction.setMaxLines(3);
                    if (isSingleVideoMode)
                        nImgList.addAll(size > 3 ? videoDetail.getIntroductionPicList().subList(0, 3) : videoDetail.getIntroductionPicList());
                } else {
                    ivExpand.setImageResource(R.mipmap.shouqi);
                    tvIntroduction.setMaxLines(1000);
                    if (isSingleVideoMode)
                        nImgList.addAll(videoDetail.getIntroductionPicList());
                }
                introExpanded = !introExpanded;
                String introduction = isSingleVideoMode ? videoDetail.getVideoIntroduction() : thematicDetail.getThematicInfoDto().getThematicIntroduction();
                tvIntroduction.setText(introduction);
                if (introduceAdapter != null) {
                    introduceAdapter.setNewData(nImgList);
                }
                break;
            case R.id.ivBack:
                back2Pre();
                break;
            case R.id.rllLike:
                if (videoDetail == null) return;
                ivLikeTipImg.setVisibility(View.GONE);
                cancelLikeTip();
                // Sends the opposite of the current like state and cancels the pending tip.
                presenter.likeVideo(videoDetail.getIsLike() == 1 ? 0 : 1, videoDetail.getId());
                break;
            case R.id.tvPlay:
                // The user accepted mobile data in the prompt, so playback starts without another
                // network check.
                rlMobileNetwork.setVisibility(View.GONE);
                videoPlayer.startVideo();
                break;
            case R.id.rtvCoinConvertNum:
                showCoinConvertDialog();
                break;
            case R.id.tvMoreCourse:
                showAllCoursePopup();
                break;
            case R.id.ivClose:
            case R.id.rlAllCourseParent:
                if (allCoursePopup != null && allCoursePopup.isShowing())
                    allCoursePopup.dismiss();
                break;
            case R.id.tv_error:
                showRefresh();
                rlError.setVisibility(View.GONE);
                ivBack.setVisibility(View.GONE);
                if (isSingleVideoMode) {
                    presenter.loadVideoDetails(videoId);
                    presenter.loadVideoDetailExcellent(videoId, phaseId);
                } else {
                    presenter.loadThematicDetail(thematicId, phaseId);
                }
                break;
            case R.id.rtvAssessmentStart:
                // Works only after the watch is marked finished. It pauses in state 3, resets the
                // start icon, and opens the assessment web page built from the video id and the
                // examine summary's finish flag; the result returns through refreshTrain.
                if (videoPlayer !=null && videoDetail != null && videoDetail.getIsFinished()==1) {
                    if (videoPlayer.currentState == 3) {
                        Jzvd.goOnPlayOnPause();
                    }
                    ((Jzvd) videoPlayer).startButton.setImageResource(R.drawable.jz_play_normal);
                    String url = WebPageUrlService.getTrainAndCheckPageUrl(videoDetail.getId(),videoDetail.getExamineSummary().getIsFinish());
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    launchActivity(TrainAndCheckWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                    EventStatisticUtils.onEvent(this, "4_cgdt_dk");
                }
                break;
        }

    }

    /**
     * On a success value of "1", the assessment is marked passed, the summary is marked finished
     * with its count raised by one, and the card, player flag and tip are updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTrain(TrainAndCheckEvent trainAndCheckEvent) {
        if (trainAndCheckEvent.getIsSuccess().equals("1")) {
            if (videoDetail != null){
                videoDetail.setIsTaskSuc(1);
                VideoDetailModel.ExamineSummary examineSummary = videoDetail.getExamineSummary();
                examineSummary.setIsFinish(1);
                examineSummary.setFinishNum(examineSummary.getFinishNum()+1);
            }
            refreshStudyTaskView();
            boolean isFinishStudyTask = isTaskFinished();
            videoPlayer.setIsFinishStudyTask(isFinishStudyTask);
            if (isFinishStudyTask && tvTip != null) {
                tvTip.setText("恭喜你已完成本视频的学习");
            }
        }
    }




    @Override
    public void rewind() {
        trackEvent("4_bfxqy_kt");
    }

    @NonNull
    @Override
    public VideoDetailPresenter createPresenter() {
        return new VideoDetailPresenter();
    }

    /**
     * Finds the current video's index in the active list; if the id is not found, the index stays
     * 0, so the second item is loaded. Example: with 5 items at index 4, size becomes 4 and the
     * toast appears. Only the detail is requested, without releasing the player first.
     */
    @Override
    public void onNextVideoClicked() {
        if (videoDetail == null) return;

        int size = 0;
        int pos = 0;
        if (isSingleVideoMode) {
            List<VideoDetailModel> datas = seriesCourseAdapter.getData();
            size = datas.size();
            for (int i = 0; i < datas.size(); i++) {
                if (videoDetail.getId() == datas.get(i).getId()) {
                    pos = i;
                    break;
                }
            }
        } else {
            size = thematicDetail.getVideoInfoDtoPage().getElements().size();
            for (int i = 0; i < size; i++) {
                VideoDetailModel model = thematicDetail.getVideoInfoDtoPage().getElements().get(i);
                if (model != null && model.getId() == videoDetail.getId()) {
                    pos = i;
                    break;
                }
            }
        }
        size = size - 1;
        if (pos == size) {
            showToast("没有下一个视频哦~~~");
            return;
        }
        VideoDetailModel nextVideo;
        if (isSingleVideoMode) {
            nextVideo = (VideoDetailModel) seriesCourseAdapter.getItem(pos + 1);
        } else {
            nextVideo = thematicDetail.getVideoInfoDtoPage().getElements().get(pos + 1);
        }
        if (nextVideo == null) return;
        presenter.loadVideoDetails(nextVideo.getId());
    }

    /**
     * Uploads the stretch at the old speed and opens the next one at once. Example: 10 s at 1x,
     * then a switch to 2x, uploads 10 and adds 10 to the watched time. The finish check is then
     * rescheduled with the new speed.
     */
    @Override
    public void onSpeedChanged(float from, float to, long position) {
        long now = System.currentTimeMillis();
        if (watchStartTime == 0 || now == 0 || videoDetail == null) return;
        int videoId = videoDetail.getId();
        int duration = (int) ((now - watchStartTime) / 1000.0 * from);
        presenter.uploadRecord(videoId, (int) (position / 1000), duration);
        watchStartTime = now;
        videoDetail.setViewDuration(videoDetail.getViewDuration()+duration);
        playSpeed = to;
        scheduleFinishCheck();
        HashMap<String, String> params = new HashMap<>();
        params.put("speed", to+"x");
        EventStatisticUtils.onEventWithMap(this, "academy_selectvideospeed", params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    /**
     * Uploads any open stretch with position 0, then looks for the next video. In thematic mode
     * the index defaults to the last one, so an id that is not found means there is no next video.
     * When every task is passed and a next video exists, its detail is loaded at once.
     */
    @Override
    public void onStarted() {
        recordWatchProgress(0);
        if (videoPlayer == null || videoDetail == null) return;
        VideoDetailModel nextVideo = null;
        if (isSingleVideoMode) {
            List<VideoDetailModel> datas = seriesCourseAdapter.getData();
            int pos = 0;
            for (int i = 0; i < datas.size(); i++) {
                if (videoDetail.getId() == datas.get(i).getId()) {
                    pos = i;
                    break;
                }
            }
            if(pos < datas.size() - 1){
                nextVideo = datas.get(pos + 1);
            }else{
                showToast("最后一个视频了哦");
            }
        } else {
            int pos = thematicDetail.getVideoInfoDtoPage().getElements().size()-1;
            for (int i = 0; i < thematicDetail.getVideoInfoDtoPage().getElements().size(); i++) {
                if (thematicDetail.getVideoInfoDtoPage().getElements().get(i).getId() == videoDetail.getId()) {
                    pos = i;
                    break;
                }
            }

            if(pos < thematicDetail.getVideoInfoDtoPage().getElements().size() - 1){
                nextVideo = thematicDetail.getVideoInfoDtoPage().getElements().get(pos + 1);
            }
        }
        boolean isFinishStudyTask = isTaskFinished();
        videoPlayer.setIsFinishStudyTask(isFinishStudyTask);
        if (isFinishStudyTask  && nextVideo != null) {
            presenter.loadVideoDetails(nextVideo.getId());
        }
    }

    /**
     * An empty series shows the offline toast and the back button. Otherwise the likes are summed
     * and a start video is picked: the requested id when found, else the last element flagged
     * isLast, because the loop does not break, else the first element. Example: with videoId -1
     * and elements 2 and 4 flagged, element 4 is chosen.
     */
    @Override
    public void showThematicDetail(ThematicDetailModel thematicDetail) {
        if (thematicDetail == null) return;
        ivBack.setVisibility(View.GONE);

        if (thematicDetail.getVideoInfoDtoPage().getElements().size() == 0) {
            showEmptyState();
            showToast("该专题已下架");
            ivBack.setVisibility(View.VISIBLE);
            return;
        }
        likeCount = 0;
        watchCount = thematicDetail.getThematicInfoDto().getDistinctTotalViewNum();
        // The field must be set before bindVideoInfo, which reads it in thematic mode.
        this.thematicDetail = thematicDetail;
        List<VideoDetailModel> seriesList = new ArrayList<>(this.thematicDetail.getVideoInfoDtoPage().getElements());
        int lastWatchVideoId = -1;
        for (int i = 0; i < seriesList.size(); i++) {
            VideoDetailModel value = seriesList.get(i);
            likeCount += value.getTotalLikeNum();
            if (videoId == -1) {
                if (value.getIsLast() == 1) {
                    lastWatchVideoId = value.getId();
                }
            }else{
                if (videoId == value.getId()) {
                    lastWatchVideoId = value.getId();
                }
            }
        }

        if (lastWatchVideoId == -1) {
            lastWatchVideoId = seriesList.get(0).getId();
        }
        if(!isSingleVideoMode) {
            if (courseDirectoryAdapter != null) {
                courseDirectoryAdapter.setPlayingId(lastWatchVideoId);
                refreshSeriesCourseList();
            }
            if (allCourseAdapter != null) {
                allCourseAdapter.setPlayingId(lastWatchVideoId);
                allCourseAdapter.notifyDataSetChanged();
            }

        }
        presenter.loadVideoDetails(lastWatchVideoId);
        bindVideoInfo();
        presenter.loadSeriesThematicList(thematicDetail.getThematicInfoDto().getId(), thematicDetail.getThematicInfoDto().getSectionId(), phaseId);
    }

    /**
     * Hides the coin panel, starts playback, and marks the video bought locally so that
     * showCoinConvertIfNeeded does not show the panel for it again.
     */
    @Override
    public void showPage(int buyStatus) {
        rlCoinConvert.setVisibility(View.GONE);
        showToast("兑换成功, 视频可正常播放");
        handlePlayClick();
        videoDetail.setBuy(1);
    }

    private void playVideo(VideoDetailModel videoDetailModel) {
        if (videoDetailModel != null) {
            Jzvd.releaseAllVideos();
            presenter.loadVideoDetails(videoDetailModel.getId());
        }
    }

    /**
     * First writes the outgoing video back into the lists, then adopts the new one. Single mode
     * refreshes the counts and texts; thematic mode moves the playing marks only when the id has
     * changed. Then the cover, the task card, and either the coin panel or autoplay follow.
     */
    @Override
    public void showVideoDetail(VideoDetailModel videoDetail) {
        updateCurrentVideoInLists();
        this.videoDetail = videoDetail;

        if (isSingleVideoMode) {
            likeCount = videoDetail.getTotalLikeNum();
            watchCount = videoDetail.getDistinctTotalViewNum();
            bindVideoInfo();
            if (firstVideo == null) firstVideo = videoDetail;
        }else {
            if (courseDirectoryAdapter != null && videoDetail.getId() != courseDirectoryAdapter.getPlayingId()) {
                courseDirectoryAdapter.setPlayingId(this.videoDetail.getId());
                refreshSeriesCourseList();
            }
            if (allCourseAdapter != null && videoDetail.getId() != allCourseAdapter.getPlayingId()) {
                allCourseAdapter.setPlayingId(videoDetail.getId());
                allCourseAdapter.notifyDataSetChanged();
            }
        }

        loadVideoCover();
        refreshStudyTaskView();
        // A paid video shows the panel without autoplay; otherwise any panel left from the
        // previous video is hidden and playback starts.
        if (!showCoinConvertIfNeeded()) {
            if (rlCoinConvert != null)
                rlCoinConvert.setVisibility(View.GONE);
            handlePlayClick();
        }
        if (tvTip != null) {
            tvTip.setText(isTaskFinished()?"恭喜你已完成本视频的学习": "你还未完成学习任务，完成后才算考核通过哦");
        }
    }

    /**
     * Always hides the loading view. A network error shows the generic network message, and any
     * other error shows its own message; hasError adds the retry panel and the back button.
     */
    @Override
    public void showLoadResult(boolean hasError, Throwable error, boolean isNetError) {
        showEmptyState();
        if (error != null) {
            showToast(isNetError ? getResources().getString(R.string.net_exception) : error.getMessage());
        }

        if (hasError) {
            tvError.setText("加载失败，点击重试");
            rlError.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayResumed() {

    }
}
