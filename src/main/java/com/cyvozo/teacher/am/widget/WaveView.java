/*
 * Draws a horizontal centre line with a row of vertical bars across it, each bar's height a
 * fraction from 0 to 1 of the content height taken from dataList. Values arrive through setData
 * or, while the state is running, from a Timer thread that appends a random value every
 * refreshInterval milliseconds and calls postInvalidate. The list is capped at maxDrawCount,
 * worked out from the width on the first draw, by dropping the oldest value per add. The timer
 * task and onDraw lock on the view so the bars array is not replaced while bars are laid out and
 * drawn.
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

import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 音频的视图
 */
public class WaveView extends View {
    private static final String TAG = "WaveView";
    public static final int STATE_STOPPED = 0;
    public static final int STATE_RUNNING = 1;
    private Paint barPaint;
    private Paint linePaint;
    private Timer timer;
    /**
     * Stays 0 until the first onDraw, so values added before then are removed straight away and
     * nothing is drawn.
     */
    public int maxDrawCount=0;
    private long refreshInterval = 500;
    /**
     * Rebuilt with one empty RectF per value whenever dataList changes; layoutBars fills the
     * coordinates on each draw.
     */
    private RectF[] bars;

    /**
     * Copy-on-write list lets the timer thread add and remove while the UI thread reads it.
     */
    List<Float> dataList = new CopyOnWriteArrayList<>();



    //默认宽度
    private final int barWidth = 4;
    // 每条线的间隔值
    private float barSpacing = 4;

    private int currentState = STATE_STOPPED;

    private Random random = new Random();
    private int viewWidth;
    private int viewHeight;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;

    private boolean countInitialized = false;

    public WaveView(Context context) {
        super(context);
        init();
    }

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void layoutBars() {
        for (int i = 0; i < dataList.size(); i++) {
            // Each bar takes 4 px spacing plus 4 px width, so bar i starts 8i + 4 px past the left
            // padding: 4, 12, 20 and so on.
            float left = paddingLeft + barSpacing * (i + 1) + i * barWidth;
            // With 20 px of content height, a value of 0.5 gives a 10 px bar with top at 5 and
            // bottom at 15, centred on the baseline.
            float barHeight = (viewHeight - paddingTop - paddingBottom) * dataList.get(i);
            float top = paddingTop + (viewHeight - barHeight - paddingTop - paddingBottom) / 2;
            bars[i].left = left;
            bars[i].top = top;
            bars[i].right = left + barWidth;
            bars[i].bottom = top + barHeight;
        }

    }

    private void init() {
        initPaints();
        barSpacing = 4;
    }

    private void initPaints() {
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(Color.parseColor("#4DFFFFFF"));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#4DFFFFFF"));
        linePaint.setStrokeWidth(2);
    }

    private void startTimer() {
        // A new Timer is needed after stopTimer because a cancelled Timer cannot schedule tasks
        // again.
        if (timer == null)
            timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                synchronized (WaveView.this) {
                    // Random values run from 0.1 to 0.9 in steps of 0.1.
                    dataList.add((random.nextInt(9) + 1) / 10f);
                    if (dataList.size() > maxDrawCount){
                        Log.d(TAG, "remove ,maxDrawCount = "+maxDrawCount);
                        dataList.remove(0);
                    }
                    RectF[] newBars = new RectF[dataList.size()];
                    for (int i = 0; i < newBars.length; i++) {
                        newBars[i] = new RectF();
                    }
                    bars = newBars;
                }
                postInvalidate();
            }
        };
        timer.schedule(task, 0, refreshInterval);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }


    /**
     * 开始加载动画
     */
    public void start() {
        // The guard avoids scheduling a second task on the existing timer when already running.
        if (getCurrentState() != WaveView.STATE_RUNNING) {
            changeState(WaveView.STATE_RUNNING);
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the animation only if it was running when detached; stopTimer on detach keeps
        // the timer from ticking while off-screen.
        if (currentState == STATE_RUNNING && timer == null) {
            startTimer();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getWidth();
        viewHeight = getHeight();
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        // 画一条底线
        drawBaseline(canvas);

        if (!countInitialized) {
            // Fits as many 8 px bar slots as the content width allows with room to spare: a 200 px
            // view with no padding gives (50 - 1) / 2 = 24 bars, the last ending at 192 px.
            maxDrawCount = ((viewWidth - paddingLeft - paddingRight) / barWidth - 1) / 2;
            Log.d(TAG, "maxDrawCount = "+maxDrawCount);
            countInitialized = true;
        }


        if (dataList == null || dataList.size() == 0) {
            return;
        }
        synchronized (this) {
            layoutBars();
            drawBars(canvas);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int defaultWidth = 60;
        int defaultHeight = 20;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int finalWidth = widthSize;
        int finalHeight = heightSize;

        // AT_MOST, as with wrap_content, falls back to 60 by 20 raw pixels per axis; other modes
        // use the size in the spec.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            finalWidth = defaultWidth;
            finalHeight = defaultHeight;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            finalWidth = defaultWidth;
            finalHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            finalWidth = widthSize;
            finalHeight = defaultHeight;
        }
        setMeasuredDimension(finalWidth, finalHeight);
    }

    public void setCurrentState(int currentState) {
        // Changes only the field; unlike changeState it neither starts nor stops the timer.
        this.currentState = currentState;
    }

    /**
     * 这里是查看数据变化时动画效果
     */
    public void setData(float mData){
        dataList.add(mData);

        if (dataList.size() > maxDrawCount){
            Log.d(TAG, "remove ,maxDrawCount = "+maxDrawCount);
            dataList.remove(0);
        }
        // Unlike the timer task, this redraws with invalidate on the calling thread, so it belongs
        // on the UI thread.
        bars = new RectF[dataList.size()];
        for (int i = 0; i < bars.length; i++) {
            bars[i] = new RectF();
        }
        invalidate();
    }


    public void reset() {
        stopTimer();
        currentState = STATE_STOPPED;
        // Clearing the flag makes the next draw recompute maxDrawCount, for example after a size
        // change; dataList itself is kept.
        countInitialized = false;
        invalidate();
    }

    public void stop() {
        if (getCurrentState() != STATE_STOPPED) {
            changeState(WaveView.STATE_STOPPED);
        }
    }

    public void changeState(int state) {
        currentState = state;
        switch (state) {
            case STATE_STOPPED:
                stopTimer();
                break;
            case STATE_RUNNING:
                startTimer();
                break;
            default:
        }
    }

    private void drawBars(Canvas canvas){
        // 从第一个点开始
        barPaint.setColor(Color.parseColor("#FFFFFF"));
        // Bars are always painted opaque white, since the colour is set just before every pass;
        // only the baseline keeps the translucent colour.
        for (int i = 0; i < dataList.size(); i++) {
            canvas.drawRect(bars[i], barPaint);
        }
    }

    private void drawBaseline(Canvas canvas) {
        // The shift halves the content height, placing the line through the vertical centre that
        // the bars are also centred on.
        float y = paddingTop + ((viewHeight - paddingTop - paddingBottom) >> 1);
        float right = viewWidth - paddingRight;
        canvas.drawLine(paddingLeft, y, right, y, linePaint);
    }

}
