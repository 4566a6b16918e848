// Stand-in for JiaoZiVideoPlayer 6.x (cn.jzvd), a video host: the player view with its states, start button, seek bar
// and progress timer, playing through the JZMediaInterface set with setMediaInterface (no picture surface).
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

public abstract class Jzvd extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int SCREEN_WINDOW_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;
    public static final int CURRENT_STATE_IDLE = -1;
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    public int currentState = CURRENT_STATE_IDLE;
    public int currentScreen = -1;
    public long seekToInAdvance;
    public int positionInList = -1;
    public ImageView startButton;
    public ImageView fullscreenButton;
    public SeekBar progressBar;
    public ViewGroup bottomContainer;
    public JZDataSource jzDataSource;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
                long position = getCurrentPositionWhenPlaying();
                long duration = getDuration();
                onProgress(duration <= 0 ? 0 : (int) (position * 100 / duration), position, duration);
                postDelayed(this, 300);
            }
        }
    };

    public Jzvd(Context context) {
        super(context);
        init(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        startButton = findViewById(R.id.start);
        fullscreenButton = findViewById(R.id.fullscreen);
        progressBar = findViewById(R.id.bottom_seek_progress);
        bottomContainer = findViewById(R.id.layout_bottom);
        if (startButton != null) {
            startButton.setOnClickListener(this);
        }
        if (fullscreenButton != null) {
            fullscreenButton.setOnClickListener(this);
        }
        if (progressBar != null) {
            progressBar.setOnSeekBarChangeListener(this);
        }
    }

    public void setUp(String url, String title, int screen) {
        setUp(new JZDataSource(url, title), screen);
    }

    public void setUp(JZDataSource dataSource, int screen) {
        jzDataSource = dataSource;
        currentScreen = screen;
        onStateNormal();
    }

    @Override
    public void onClick(View v) {
        // Fullscreen clicks are ignored here; JiaoZiVideoPlayer's player switches to full screen
        // on them.
        if (v.getId() != R.id.start || jzDataSource == null) {
            return;
        }
        if (currentState == CURRENT_STATE_PLAYING) {
            JZMediaManager.pause();
            onStatePause();
        } else if (currentState == CURRENT_STATE_PAUSE) {
            JZMediaManager.start();
            onStatePlaying();
        } else if (currentState != CURRENT_STATE_PREPARING) {
            startVideo();
        }
    }

    public void startVideo() {
        releaseAllVideos();
        JzvdMgr.setFirstFloor(this);
        JZMediaManager.setDataSource(jzDataSource);
        // Prepares at once; the library's startVideo also takes audio focus, keeps the screen on
        // and prepares only when its TextureView surface is ready.
        JZMediaManager.instance().prepare();
        onStatePreparing();
    }

    /** The media engine is ready: plays from seekToInAdvance. */
    public void onPrepared() {
        if (seekToInAdvance > 0) {
            JZMediaManager.seekTo(seekToInAdvance);
            seekToInAdvance = 0;
        }
        JZMediaManager.start();
        onStatePlaying();
    }

    public void onStateNormal() {
        currentState = CURRENT_STATE_NORMAL;
        cancelProgressTimer();
    }

    public void onStatePreparing() {
        currentState = CURRENT_STATE_PREPARING;
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
    }

    public void onStatePlaying() {
        currentState = CURRENT_STATE_PLAYING;
        startProgressTimer();
    }

    public void onStatePause() {
        currentState = CURRENT_STATE_PAUSE;
        cancelProgressTimer();
    }

    public void onStateError() {
        currentState = CURRENT_STATE_ERROR;
        cancelProgressTimer();
    }

    public void onStateAutoComplete() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
        cancelProgressTimer();
        if (progressBar != null) {
            progressBar.setProgress(100);
        }
    }

    /** The media engine played to the end. */
    public void onAutoCompletion() {
        // Only sets the completed state; the library's player also leaves full screen and releases
        // the media engine here.
        onStateAutoComplete();
    }

    public void onError(int what, int extra) {
        // Any error code leads here to the error state and a release; the library's player ignores
        // some what and extra codes.
        onStateError();
        JZMediaManager.instance().releaseMediaPlayer();
    }

    public void startProgressTimer() {
        removeCallbacks(progressTick);
        post(progressTick);
    }

    public void cancelProgressTimer() {
        removeCallbacks(progressTick);
    }

    public void onProgress(int progress, long position, long duration) {
        if (progressBar != null && progress != 0) {
            progressBar.setProgress(progress);
        }
    }

    public long getCurrentPositionWhenPlaying() {
        return currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE ? JZMediaManager.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return JZMediaManager.getDuration();
    }

    public void showWifiDialog() {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        cancelProgressTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            JZMediaManager.seekTo(seekBar.getProgress() * getDuration() / 100);
            startProgressTimer();
        }
    }

    /** Leaves full screen if the current player is in it; true when the back press was used. */
    public static boolean backPress() {
        Jzvd current = JzvdMgr.getCurrentJzvd();
        if (current != null && current.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            // Resets this same player to the normal screen and state, stopping its progress timer;
            // the library hands playback back from the full-screen player to the one it came from.
            current.setUp(current.jzDataSource, SCREEN_WINDOW_NORMAL);
            return true;
        }
        return false;
    }

    public static void releaseAllVideos() {
        Jzvd current = JzvdMgr.getCurrentJzvd();
        JZMediaManager.instance().releaseMediaPlayer();
        if (current != null) {
            current.onStateNormal();
            JzvdMgr.setFirstFloor(null);
        }
    }

    /** A list row left the window: the current player inside it is released unless it is in full screen. */
    public static void onChildViewDetachedFromWindow(View view) {
        Jzvd current = JzvdMgr.getCurrentJzvd();
        if (current == null || current.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            return;
        }
        for (ViewParent p = current; p != null; p = p.getParent()) {
            if (p == view) {
                releaseAllVideos();
                return;
            }
        }
    }

    public static void goOnPlayOnPause() {
        Jzvd current = JzvdMgr.getCurrentJzvd();
        if (current != null && current.currentState == CURRENT_STATE_PLAYING) {
            JZMediaManager.pause();
            current.onStatePause();
        }
    }

    public static void goOnPlayOnResume() {
        Jzvd current = JzvdMgr.getCurrentJzvd();
        // Restarts any paused player; the library's version remembers the state from
        // goOnPlayOnPause and keeps a video the user had paused still paused.
        if (current != null && current.currentState == CURRENT_STATE_PAUSE) {
            JZMediaManager.start();
            current.onStatePlaying();
        }
    }

    public static void setMediaInterface(JZMediaInterface mediaInterface) {
        JZMediaManager.instance().jzMediaInterface = mediaInterface;
    }
}
