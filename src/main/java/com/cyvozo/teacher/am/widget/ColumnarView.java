/*
 * Draws a row of equal-width vertical bars whose heights come from a ratio array, all in
 * translucent white, then paints bars solid white from the left as a Timer advances a progress
 * counter. initData4 must run before start, because interval stays 0 until then and Timer.schedule
 * rejects a zero period. start and stop go through changeState, which creates or cancels the
 * Timer, and reset also sets progress back to 0. The timer thread and reset share progress and
 * timer under a lock on the view, while onDraw recomputes every bar's position from the current
 * size and padding.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import java.text.DecimalFormat;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ColumnarView extends View {
    private static final String TAG = "ColumnarView";

    public static final int STATE_STOPPED = 0;
    public static final int STATE_PLAYING = 1;
    /**
     * Milliseconds between progress steps, set by initData4 by spreading the playback length
     * evenly over the columns.
     */
    private long interval;
    public int duration = 16 ;

    /**
     * 列的数量
     */
    private int columnCount = 80 ;
    /**
     * 每列的宽度
     */
    private final int barWidth = 4;
    /**
     * 列的间隙
     */
    private float gap;
    /**
     * 边界摆放
     */
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    /**
     * 推进播放进度的计时器
     */
    private Timer timer;

    /**
     * Height ratios, one per bar; null until initData4 runs, and onDraw draws nothing while it is
     * null.
     */
    private Float[] data;

    /**
     * 长条形的画笔
     */
    private Paint paint;

    /**
     * 自定义view宽高
     */
    private int width;
    private int height;
    /**
     * 已经播放到被标记的进度
     */
    private int progress = 0;
    /**
     * 柱形数据数组
     */
    private RectF[] rects;
    /**
     * 播放的状态，停止/播放中
     */
    private int state = STATE_STOPPED;


    public ColumnarView(Context context) {
        super(context);
        init();
    }


    public ColumnarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColumnarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * 计算每个柱形的位置和高度
     */
    private void layoutBars() {
        for (int i = 0; i < data.length; i++) {
            // Bar i sits after i+1 gaps and i bar widths, and onDraw's gap formula leaves one more
            // gap after the last bar, so the row fills the width evenly.
            float left = paddingLeft + gap * (i + 1) + barWidth * i ;
            float right = left + barWidth ;
            // Each bar is its ratio of the inner height, centred vertically: with height 40, no
            // padding and ratio 0.5, the bar is 20 tall, with top 10 and bottom 30.
            float height = (this.height - paddingTop - paddingBottom) * data[i] ;
            float top = paddingTop + (this.height - height - paddingTop - paddingBottom) / 2;
            float bottom = top + height;
            rects[i].left = left ;
            rects[i].top = top ;
            rects[i].right = right ;
            rects[i].bottom = bottom ;
        }

    }

    /**
     * 生成模拟数据
     */
    private Float[] generateData() {
        if(columnCount == 0){
            columnCount = 80 ;
        }
        Float[] fs = new Float[columnCount];
        new DecimalFormat("0.0");
        Random rand = new Random();
        for (int i=0;i<fs.length; i++) {
            // nextInt(9) gives 0 to 8, so ratios run in tenths from 0.1 to 0.9.
            int f = rand.nextInt(9) + 1 ;
            fs[i] = f/10.0f ;
            Log.d(TAG , "data["+i+"]=" + fs[i] );
        }
        return fs;
    }

    private void init() {
        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#4DFFFFFF")); // 0.3
    }

    private void startTimer() {
        // An existing Timer is reused, and the task starts with no delay, so progress becomes 1 at
        // once.
        if (timer == null) {
            timer = new Timer();
        }
        // Each task remembers its Timer, so a tick already running when stopTimer or reset clears
        // the field leaves progress alone.
        final Timer owner = timer;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (ColumnarView.this) {
                    if (timer != owner) {
                        return;
                    }
                    progress++;
                    if (progress < columnCount) {
                        // postInvalidate is needed because this runs on the Timer thread; no
                        // redraw is posted once progress passes the last column.
                        postInvalidate();
                    }
                }
            }
        };
        timer.schedule(timerTask, 0, interval);
    }

    /**
     * Progress is kept, so a later start resumes from the same bar.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    public int getCurrentState() {
        return state;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }

        // Size and padding are read again on every draw, so the bars follow a resize.
        width = getWidth();
        height = getHeight();
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        Log.d(TAG, "onDraw,mWidth = " + width + " , mHeight =" + height +","+paddingLeft + "|"+paddingTop+"|"+paddingRight+"|"+ paddingBottom);
        // The width left after bars and padding is split into data.length + 1 gaps: width 100, 10
        // bars and no padding give (100 - 40) / 11 ≈ 5.45 px.
        gap = (width - barWidth * data.length - paddingLeft - paddingRight) * 1.0f / (data.length + 1);
        layoutBars();
        // The background is drawn first so the white progress bars cover the grey ones.
        drawBackground(canvas);

        if(progress > 0) {
            drawProgress(canvas, progress);
        }


    }

    /**
     * 画前面的白色的进度条
     */
    private void drawProgress(Canvas canvas, int progress) {
        // Once progress reaches the column count, no bar is painted white.
        if(progress >= columnCount ){
            return ;
        }

        // 画帅气的前方音频条
        paint.setColor(Color.parseColor("#FFFFFF"));
        // The loop includes index progress: progress 3 paints bars 0 to 3.
        for (int i = 0; i < progress+1; i++) {
            canvas.drawRect(rects[i], paint);

            Log.d(TAG, "drawRect ," + i + "--- "+rects[i].left + "|"+rects[i].top+"|"+rects[i].right+"|"+ rects[i].bottom);
        }

    }

    /**
     * 画背景灰色部分音频条
     */
    private void drawBackground(Canvas canvas) {
        paint.setColor(Color.parseColor("#4DFFFFFF")); // 0.3
        Log.d(TAG, "drawBgVoice" ) ;
        for (int i = 0; i < rects.length; i++) {
            canvas.drawRect(rects[i], paint);

            Log.d(TAG, "drawRect ," + i + "--- "+rects[i].left + "|"+rects[i].top+"|"+rects[i].right+"|"+ rects[i].bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获得控件的模式和大小
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = widthSpecSize;
        int height = heightSpecSize;


        // wrap_content falls back to 60 by 20 raw pixels, not scaled by density; other modes use
        // the spec size.
        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {//宽高都是wrap_content
            width=60;
            height=20;
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {//宽度WARP_CONTENT
            width=60;

        } else if (heightSpecMode == MeasureSpec.AT_MOST) {//高度WARP_CONTENT
            height=20;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Changes only the flag: unlike changeState, it neither starts nor stops the timer.
     */
    public void setCurrentState(int state) {
        this.state = state;
    }

    /**
     *
     * @param d 每列的高度比例
     * @param timer 音频的秒数
     */
    public void initData4(Float[] d, int timer) {
        Log.d(TAG, "initData()");
        if (d == null || d.length == 0) return;
        this.columnCount = d.length ;
        this.duration = timer ;

        data = d ;
        // Integer division: 30 s over 80 bars gives 375 ms, and 1 s over 2000 bars gives 0, which
        // is raised to 1 ms.
        interval = Math.max(1, (timer*1000 )/columnCount) ;
        rects = new RectF[d.length];
        for (int i = 0; i < rects.length; i++) {
            rects[i] = new RectF();
        }

        // Progress and any running timer are left as they are.
        invalidate();
    }

    /**
     * 重置状态和进度
     */
    public void reset() {
        // This is the same lock the timer task holds, so no tick can land between stopping the
        // timer and zeroing progress.
        synchronized (this) {
            stopTimer();
            progress = 0;
        }
        state = STATE_STOPPED;
        invalidate();
    }


    public void start() {
        // The state check keeps a second start from scheduling another task on the same Timer.
        if (getCurrentState() != STATE_PLAYING) {
            changeState(STATE_PLAYING);
        }
    }

    public void stop() {
        if (getCurrentState() != STATE_STOPPED) {
            changeState(STATE_STOPPED);
        }
    }

    /**
     * Values other than the two constants are stored but start or stop nothing.
     */
    public void changeState(int state) {
        this.state = state;
        switch (state) {
            case STATE_STOPPED:
                stopTimer();
                break;
            case STATE_PLAYING:
                startTimer();
                break;
            default:
                break;
        }
    }
}
