/*
 * Extends the JzvdStd video player with a bottom play button, a finish overlay, a like button and
 * a speed panel that slides in from the side. Each Jzvd lifecycle override calls its parent first
 * and then fans the event out to five static listener lists, so listeners registered once hear
 * every player instance. The first three lists are created on first add, while the two list-player
 * lists always exist. The chosen speed is kept in the speed field and kept in step with
 * JZMediaManager on setup, prepare, restart and speed selection. The study-task and like flags are
 * static as well, so setting them on one player changes them for all.
 */
package com.cyvozo;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayer extends JzvdStd {
    /**
     * Null until the first add; removing the last listener leaves an empty list, not null, so
     * every notify loop checks for null.
     */
    private static List<ProgressListener> progressListeners; // 播放流程监听器
    public static void addProgressListener(ProgressListener l) {
        if (progressListeners == null) {
            progressListeners = new ArrayList<>();
        }
        progressListeners.add(l);
    }
    public static void removeProgressListener(ProgressListener l) {
        if (progressListeners != null) {
            progressListeners.remove(l);
        }
    }

    private static List<ActionListener> actionListeners; // 操作监听器
    public static void addActionListener(ActionListener l) {
        if (actionListeners == null) {
            actionListeners = new ArrayList<>();
        }
        actionListeners.add(l);
    }
    public static void removeActionListener(ActionListener l) {
        if (actionListeners != null) {
            actionListeners.remove(l);
        }
    }

    private static List<OnPlayStateListener> playStateListeners; // 播放状态监听器
    public static void addOnPlayStateListener(OnPlayStateListener l) {
        if (playStateListeners == null) {
            playStateListeners = new ArrayList<>();
        }
        playStateListeners.add(l);
    }
    public static void removeOnPlayStateListener(OnPlayStateListener l) {
        if (playStateListeners != null) {
            playStateListeners.remove(l);
        }
    }

    /**
     * The good-lesson list's listeners: always present, so their loops need no null check.
     */
    private static final List<PlayerStateListener> playerStateListeners = new ArrayList<>(); // 列表播放状态监听器
    public static void addPlayerStateListener(PlayerStateListener l) {
        playerStateListeners.add(l);
    }
    public static void removePlayerStateListener(PlayerStateListener l) {
        playerStateListeners.remove(l);
    }

    private static final List<PlayerActionListener> playerActionListeners = new ArrayList<>(); // 列表操作监听器
    public static void addPlayerActionListener(PlayerActionListener l) {
        playerActionListeners.add(l);
    }
    public static void removePlayerActionListener(PlayerActionListener l) {
        playerActionListeners.remove(l);
    }

    /**
     * Releases every player; the state listeners hear onPlayerRelease first.
     */
    public static void releaseAllPlayers() {
        for (PlayerStateListener l : playerStateListeners) {
            l.onPlayerRelease();
        }
        Jzvd.releaseAllVideos();
    }

    /**
     * Static, so the value set through any player's setIsFinishStudyTask is what every player's
     * onStatePlaying reads when it decides whether to show the finish overlay.
     */
    private static boolean finishStudyTask; // 已完成学习任务
    /**
     * Holds -1 until setIsDoLike is called, and is shared by every player because it is static.
     */
    private static int isDoLike = -1; // 点赞状态

    /**
     * Restored to NORMAL by startVideo and re-read from JZMediaManager in setUp and onPrepared, so
     * it follows the media manager rather than being kept per video.
     */
    private float speed = SpeedOption.NORMAL.speed;

    private boolean simpleMode; // 简单模式
    private boolean loop; // 单视频循环播放
    private boolean playInList; // 是否在课程列表中播放，如果在课程列表播放，则不显示倍速选择功能

    /**
     * Hides the parent's startButton field: this one is the bottom-bar button, while
     * super.startButton is the parent's centre button, and updateStartImage sets icons on both.
     */
    public ImageView startButton;
    protected RelativeLayout finishLayout;
    protected TextView nextVideoText;
    protected TextView tipText;
    protected ImageView likeView;
    protected ImageView finishBackView;
    protected FrameLayout speedLayout;
    protected RecyclerView speedRecycler;
    private SpeedAdapter speedAdapter;
    private TextView speedText;
    /**
     * Records whether the speed panel is slid in, so setSpeedLayoutVisible can skip repeated
     * requests and onConfigurationChanged keeps a hidden panel off to the side.
     */
    private boolean speedShown;

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        startButton = findViewById(R.id.bottom_start);
        finishLayout = findViewById(R.id.rl_play_finish);
        nextVideoText = findViewById(R.id.tv_next_video);
        tipText = findViewById(R.id.tv_tip);
        likeView = findViewById(R.id.like);
        finishBackView = findViewById(R.id.finishViewBack);
        speedText = findViewById(R.id.tvSpeed);
        speedText.setTag(SystemClock.elapsedRealtime());
        speedLayout = findViewById(R.id.flSpeed);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) speedLayout.getLayoutParams();
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // The panel is one third of the screen width, for example 360 px on a 1080 px display.
            // The 10 ms animation then shifts it right by that same width, so it starts hidden,
            // which matches speedShown being false.
            lp.width = dm.widthPixels / 3;
            speedLayout.setLayoutParams(lp);
            ObjectAnimator anim = ObjectAnimator.ofFloat(speedLayout, "translationX", 0f, lp.width);
            anim.setDuration(10);
            anim.start();
        }

        speedRecycler = findViewById(R.id.rvSpeed);
        speedRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The rows appear in this order. These are the shared SpeedOption objects, so their
        // selected flags are the same ones every other player's adapter shows.
        List<SpeedOption> items = new ArrayList<>();
        items.add(SpeedOption.ULTRAFAST);
        items.add(SpeedOption.FAST);
        items.add(SpeedOption.NORMAL);
        items.add(SpeedOption.SLOW);
        speedAdapter = new SpeedAdapter(context, items);
        speedRecycler.setAdapter(speedAdapter);
        // Listeners are told before the field is updated, so onSpeedChanged gets the old speed in
        // its first argument and the new one in its second. The speed then goes to the media
        // manager, the panel slides away and the label is refreshed.
        speedAdapter.setOnItemClickListener((o, position) -> {
            if (actionListeners != null) {
                for (ActionListener l : actionListeners) {
                    l.onSpeedChanged(speed, o.speed, getCurrentPositionWhenPlaying());
                }
            }
            JZMediaManager.setSpeed(o.speed);
            speed = o.speed;
            setSpeedLayoutVisible(false);
            updateSpeedText();
        });

        // Every one of these routes to this class's onClick, which calls super.onClick before its
        // own branches.
        startButton.setOnClickListener(this);
        nextVideoText.setOnClickListener(this);
        likeView.setOnClickListener(this);
        finishBackView.setOnClickListener(this);
        speedText.setOnClickListener(this);
    }

    @Override
    public void setUp(JZDataSource BjPlayer, int type) {
        super.setUp(BjPlayer, type);
        // When currentScreen is 2 the speed label always shows. For 0 or 1 it is hidden while
        // playInList is set, so setPlayInList must be called before setUp for that to take effect.
        if (currentScreen == 2) {
            fullscreenButton.setImageResource(R.drawable.icon_video_full_screen_1);
            speedText.setVisibility(VISIBLE);
        } else if (currentScreen == 0 || currentScreen == 1) {
            fullscreenButton.setImageResource(R.drawable.icon_video_full_screen_0);
            speedText.setVisibility(playInList ? GONE : VISIBLE);
        }
        // With currentScreen 0 the battery and time bar is hidden and the back button forced
        // visible; in any other screen mode the bar is shown.
        if (currentScreen == 0) {
            batteryTimeLayout.setVisibility(View.INVISIBLE);
            backButton.setVisibility(View.VISIBLE);
        } else {
            batteryTimeLayout.setVisibility(View.VISIBLE);
        }
        // speed is re-read from the media manager so the label matches after the mode change.
        speed = JZMediaManager.getSpeed();
        updateSpeedText();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Read again once the media is prepared, so the label shows whatever speed the media
        // manager holds at that point.
        speed = JZMediaManager.getSpeed();
        updateSpeedText();
    }

    @Override
    public void onProgress(int state, long position, long duration) {
        super.onProgress(state, position, duration);
        // Listeners get onSeeked only when currentState equals 3.
        if (currentState == 3) {
            if (progressListeners != null) {
                for (ProgressListener l : progressListeners) {
                    l.onSeeked(position);
                }
            }
            // The mid-lesson exam check runs on the same ticks as onSeeked, with the position
            // passed by the parent's progress callback.
            for (PlayerStateListener l : playerStateListeners) {
                l.checkMidExamTrigger(position);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_standard;
    }

    @Override
    public void onStateAutoComplete() { // 播放自然完成
        // Completion is reported in a fixed order: progress listeners, then play-state listeners
        // (onStopVideo with the full duration followed by onCompleteVideo), then the list's state
        // listeners. After that the finish overlay is hidden.
        super.onStateAutoComplete();
        if (progressListeners != null) {
            for (ProgressListener l : progressListeners) {
                l.onCompleted();
            }
        }
        if (playStateListeners != null) {
            for (OnPlayStateListener l : playStateListeners) {
                l.onStopVideo(getDuration());
                l.onCompleteVideo();
            }
        }
        for (PlayerStateListener l : playerStateListeners) {
            l.onPlayCompleted();
        }
        finishLayout.setVisibility(GONE);
    }

    @Override
    public void onStateNormal() { // 回到初始状态
        super.onStateNormal();
        // Only the list's state listeners hear about the reset; the other two lists get no
        // callback here.
        for (PlayerStateListener l : playerStateListeners) {
            l.onVideoReset();
        }
    }

    @Override
    public void startVideo() { // 播放重置
        // Speed and row selection are reset to NORMAL before super.startVideo(), and setSpeed(speed)
        // applies NORMAL again afterwards.
        JZMediaManager.instance().releaseMediaPlayer();
        speed = SpeedOption.NORMAL.speed;
        // Any selected row other than NORMAL is cleared, and the NORMAL row is always marked and
        // redrawn. For example, with FAST selected only the FAST and NORMAL rows get
        // notifyItemChanged, and the others are left alone.
        for (int i = 0; i < speedAdapter.getItems().size(); i++) {
            SpeedOption o = speedAdapter.getItems().get(i);
            if (o.selected && o.speed != speed) {
                o.selected = false;
                speedAdapter.notifyItemChanged(i);
            } else if (o.speed == speed) {
                o.selected = true;
                speedAdapter.notifyItemChanged(i);
            }
        }
        super.startVideo();
        if (progressListeners != null) {
            for (ProgressListener l : progressListeners) {
                // Reports whatever currentState super.startVideo() left, not a fixed value.
                l.onStateChanged(currentState);
            }
        }
        if (playStateListeners != null) {
            for (OnPlayStateListener l : playStateListeners) {
                // positionInList is the parent's field; the same value goes to onStartVideo here
                // and to onPlayStart below.
                l.onStartVideo(positionInList);
            }
        }
        for (PlayerStateListener l : playerStateListeners) {
            l.onPlayStart(positionInList);
        }
        JZMediaManager.setSpeed(speed);
        updateSpeedText();
        // A restart always hides the finish overlay, even if onStatePlaying showed it earlier.
        finishLayout.setVisibility(View.GONE);
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // Fires on every call of changeUiToPlayingShow, so a listener may hear onPlayResumed more
        // than once without a pause in between.
        if (actionListeners != null) {
            for (ActionListener l : actionListeners) {
                l.onPlayResumed();
            }
        }
        updateSpeedText();
    }

    // 根据播放状态切换按钮图标
    @Override
    public void updateStartImage() {
        // State 7 changes only the centre button and replayTextView and leaves startButton's icon as
        // it was.
        int state = currentState;
        // Sets icons on both buttons: state 3 puts pause icons on both, state 6 puts a replay icon
        // on the centre and a play icon on the bottom, and any other state puts play icons on
        // both. replayTextView is hidden in every branch.
        if (state == 3) {
            super.startButton.setVisibility(View.VISIBLE);
            super.startButton.setImageResource(R.drawable.jz_click_pause_selector);
            replayTextView.setVisibility(View.GONE);
            startButton.setImageResource(R.drawable.video_icon_stop_s);
        } else if (state == 7) {
            super.startButton.setImageResource(R.drawable.jz_click_error_selector);
            replayTextView.setVisibility(View.GONE);
        } else if (state == 6) {
            super.startButton.setVisibility(View.VISIBLE);
            super.startButton.setImageResource(cn.jzvd.R.drawable.jz_click_replay_selector);
            replayTextView.setVisibility(View.GONE);
            startButton.setImageResource(R.drawable.video_icon_play_s);
        } else {
            super.startButton.setImageResource(R.drawable.jz_click_play_selector);
            startButton.setImageResource(R.drawable.video_icon_play_s);
            replayTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) speedLayout.getLayoutParams();
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // The width is recomputed for the new orientation. Only a hidden panel is pushed out
            // again by its new width, so an open panel stays at translation 0.
            lp.width = dm.widthPixels / 3;
            speedLayout.setLayoutParams(lp);
            if (!speedShown) {
                speedLayout.setTranslationX(lp.width);
            }
        }
        // Rebinding every row makes SpeedAdapter apply the text size and margins for the new
        // orientation.
        speedAdapter.notifyItemRangeChanged(0, speedAdapter.getItemCount());
    }

    @Override
    public void onStatePause() { // 播放暂停
        super.onStatePause();
        if (progressListeners != null) {
            for (ProgressListener l : progressListeners) {
                // getCurrentPositionWhenPlaying is called again for each listener, so listeners in
                // different lists could see slightly different values.
                l.onPaused(getCurrentPositionWhenPlaying());
            }
        }
        if (playStateListeners != null) {
            for (OnPlayStateListener l : playStateListeners) {
                l.onPauseVideo(getCurrentPositionWhenPlaying());
            }
        }
        for (PlayerStateListener l : playerStateListeners) {
            l.onPlayPaused(getCurrentPositionWhenPlaying());
        }
        finishLayout.setVisibility(View.GONE);
    }

    @Override
    public void onStatePlaying() { // 播放开始
        super.onStatePlaying();
        if (progressListeners != null) {
            for (ProgressListener l : progressListeners) {
                l.onStarted();
            }
        }
        if (playStateListeners != null) {
            for (OnPlayStateListener l : playStateListeners) {
                l.onPlayVideo();
            }
        }
        for (PlayerStateListener l : playerStateListeners) {
            l.onPlayStarted();
        }
        // In simple mode the listeners are still notified, but the finish overlay is left as it
        // was.
        if (simpleMode) {
            return;
        }
        // The overlay shows only while the shared study-task flag is false.
        if (isFinishStudyTask()) {
            finishLayout.setVisibility(View.GONE);
        } else {
            finishLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_next_video) {// 点击下一节
            if (actionListeners != null) {
                for (ActionListener l : actionListeners) {
                    l.onNextVideoClicked();
                }
            }
            // Both listener kinds hear the next-lesson click, and the overlay is hidden
            // afterwards.
            for (PlayerActionListener l : playerActionListeners) {
                l.playNextVideo();
            }
            finishLayout.setVisibility(View.GONE);

        } else if (id == R.id.like) {
            if (actionListeners != null) {
                for (ActionListener l : actionListeners) {
                    l.onLikeClicked();
                }
            }
            for (PlayerActionListener l : playerActionListeners) {
                l.onLikeClick();
            }
        } else if (id == R.id.fullscreen) {
            // Only the list's action listeners are told here, in addition to whatever
            // super.onClick already did for this view.
            for (PlayerActionListener l : playerActionListeners) {
                l.onFullscreen();
            }
        } else if (id == R.id.bottom_start) {
            // Forwards to the centre button so both share the same start/pause handling.
            super.startButton.performClick();
        } else if (id == R.id.back || id == R.id.finishViewBack) {
            // When currentScreen is 0, back goes to the listeners; otherwise Jzvd.backPress() is called.
            if (currentScreen == 0) {
                if (actionListeners != null) {
                    for (ActionListener l : actionListeners) {
                        l.onBackClicked();
                    }
                }
            } else {
                Jzvd.backPress();
            }
        } else if (id == R.id.tvSpeed) {
            // The speed label opens the panel, and a tap on the video surface closes it.
            setSpeedLayoutVisible(true);
        } else if (id == R.id.surface_container) {
            setSpeedLayoutVisible(false);
        }
    }

    private void setSpeedLayoutVisible(boolean isShow) {
        // speedShown changes as soon as the animation starts, so a repeat call made while the
        // panel is still sliding returns here without starting a second animation.
        if (isShow == speedShown) {
            return;
        }
        if(speedLayout.getVisibility()!=VISIBLE){
            speedLayout.setVisibility(VISIBLE);
        }
        speedShown = isShow;
        // The animation starts from the current translation, so reversing it mid-slide continues
        // from where the panel is. Hiding uses the measured width, which equals the width set in
        // init and onConfigurationChanged.
        float targetValue = isShow ? 0 : speedLayout.getWidth();
        ObjectAnimator animator = ObjectAnimator.ofFloat(speedLayout, "translationX", speedLayout.getTranslationX(), targetValue);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Left empty, so nothing from the parent's showWifiDialog() runs for this player.
     */
    @Override
    public void showWifiDialog() {
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // When looping, completion is followed by a full restart through startVideo().
        if (loop) {
            startVideo();
        }
    }

    @Override
    public void startProgressTimer() { // 定时更新播放进度
        // The position callbacks fire once each time the timer is started, not on every tick.
        super.startProgressTimer();
        if (progressListeners != null) {
            for (ProgressListener l : progressListeners) {
                l.onPositionChanged(getCurrentPositionWhenPlaying());
            }
        }
        if (playStateListeners != null) {
            for (OnPlayStateListener l : playStateListeners) {
                l.onVideoPlaying(getCurrentPositionWhenPlaying());
            }
        }
        for (PlayerStateListener l : playerStateListeners) {
            l.onVideoProgress(getCurrentPositionWhenPlaying());
        }
    }

    public float getSpeed() {
        return speed;
    }

    public boolean isFinishStudyTask() {
        return finishStudyTask;
    }

    public void setIsFinishStudyTask(boolean finish) {
        // Writes the static flag, so every player sees the new value.
        finishStudyTask = finish;
    }

    public int getIsDoLike() {
        return isDoLike;
    }

    public void setIsDoLike(int isDoLike) {
        VideoPlayer.isDoLike = isDoLike;
    }

    public void setLoop(boolean loop) {
        // Read only in onAutoCompletion, where true makes completion restart the video through
        // startVideo.
        this.loop = loop;
    }

    // 设置简单模式
    public void setSimpleMode(boolean simpleMode) {
        this.simpleMode = simpleMode;
        // Turning simple mode off again does not put the back button's image back.
        if (simpleMode) {
            backButton.setImageDrawable(null);
        }
    }

    // 是否在课程列表中播放
    public void setPlayInList(boolean playInList) {
        this.playInList = playInList;
    }

    public void hideFinishLayout() {
        if (finishLayout.getVisibility() != GONE) {
            finishLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek bar's progress is treated as a percentage of the duration: progress 25 with a
        // 200000 ms video gives 50000 ms. The int progress is multiplied by the long duration, so
        // the product is a long.
        long position = seekBar.getProgress() * getDuration() / 100;
        long currentPosition = JZMediaManager.getCurrentPosition();
        if (actionListeners != null) {
            for (ActionListener l : actionListeners) {
                // Dropping at exactly the current position fires neither callback.
                if (position > currentPosition) {
                    l.onSeekStarted();
                } else if (position < currentPosition) {
                    l.rewind();
                }
            }
        }
        for (PlayerActionListener l : playerActionListeners) {
            if (position > currentPosition) {
                l.onFastForward();
            } else if (position < currentPosition) {
                l.onRewind();
            }
        }
        // Listeners are notified first, so currentPosition is read before
        // super.onStopTrackingTouch runs.
        super.onStopTrackingTouch(seekBar);
    }

    private void updateSpeedText() {
        // The default speed shows the fixed word; any other speed prints the float with an x, so
        // 1.5 shows as "1.5x" and 2.0 as "2.0x".
        if (speed == SpeedOption.NORMAL.speed) {
            speedText.setText("倍速");
        } else {
            speedText.setText(speed + "x");
        }
    }

    /**
     * Callbacks come from onStateChanged in startVideo, onSeeked in onProgress, onStarted in
     * onStatePlaying, onPaused in onStatePause, onPositionChanged in startProgressTimer and
     * onCompleted in onStateAutoComplete.
     */
    public interface ProgressListener {
        // 播放状态改变
        void onStateChanged(int state);

        // 播放中的进度回调
        void onSeeked(long position);

        // 启动播放
        void onStarted();

        // 暂停播放
        void onPaused(long currentPosition);

        // 定时更新视频进度
        void onPositionChanged(long currentPosition);

        // 播完了
        void onCompleted();
    }

    /**
     * Play state callbacks of the simple player (personal introduction video).
     */
    public interface OnPlayStateListener {
        /**
         * Called from startVideo with the player's positionInList.
         */
        void onStartVideo(int position);

        void onPlayVideo();

        void onPauseVideo(long currentTime);

        void onVideoPlaying(long position);

        /**
         * Called on natural completion with getDuration(), and followed straight away by
         * onCompleteVideo.
         */
        void onStopVideo(long duration);

        void onCompleteVideo();
    }

    /**
     * onSeekStarted and rewind come from onStopTrackingTouch, onSpeedChanged from the speed panel,
     * and onPlayResumed from changeUiToPlayingShow.
     */
    public interface ActionListener {
        // 点击下一节按钮
        void onNextVideoClicked();

        // 拖动到比之前大的位置
        void onSeekStarted();

        // 拖动到比之前小的位置
        void rewind();

        // 点击点赞按钮
        void onLikeClicked();

        // 点击返回按钮
        void onBackClicked();

        // 暂停后又播放
        void onPlayResumed();

        // 倍速变更
        void onSpeedChanged(float oldSpeed, float newSpeed, long position);
    }

    /**
     * Playback callbacks for the good-lesson list.
     */
    public interface PlayerStateListener {
        // 启动播放，position为列表中的位置
        void onPlayStart(int position);

        // 开始播放
        void onPlayStarted();

        // 播放中的进度回调，检查课中测验
        void checkMidExamTrigger(long position);

        // 定时更新视频进度
        void onVideoProgress(long position);

        // 暂停播放
        void onPlayPaused(long position);

        // 播完了
        void onPlayCompleted();

        // 释放全部播放器
        void onPlayerRelease();

        // 回到初始状态
        void onVideoReset();
    }

    /**
     * User actions on the list player's controls.
     */
    public interface PlayerActionListener {
        // 点击全屏按钮
        void onFullscreen();

        // 拖动到比之前大的位置
        void onFastForward();

        // 拖动到比之前小的位置
        void onRewind();

        // 点击下一节按钮
        void playNextVideo();

        // 点击点赞按钮
        void onLikeClick();
    }
}
