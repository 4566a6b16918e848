/*
 * A circular time picker. Its ring sweeps 260° from 140° in drawArc terms (clockwise from 3
 * o'clock) and covers hours 0 to 26 at 10° per hour, leaving a 100° gap that cannot be selected.
 * The selection is a fixed-length arc whose start, currentAngle, is measured clockwise from 12
 * o'clock; setSelection sets its length and start, and dragging along the ring moves it. Each
 * accepted move recomputes the start and end hours in updateSelectedTime, tests them against the
 * occupied ranges from setNoSlideRegion in checkOverlap, and reports the result to
 * OnSelectedTimeListener. onDraw paints the ring, the ticks and labels, the selection, the
 * occupied arcs, and the part each occupied range shares with the selection.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.ALog;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.OccupiedTimeAngle;
import com.cyvozo.teacher.am.homepage.model.OccupiedTimeInfo;
import com.cyvozo.teacher.common.util.TimeUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class TimeSelectionView extends View {
    //圆环、刻度、不可滑动区域、重叠区域和选择区域的画笔
    private Paint gradientPaint, tickPaint, noSlidePaint, overlapPaint, slidePaint;
    /**
     * Used for both width and height whenever the measure spec is not EXACTLY.
     */
    private int defaultSize;
    //圆环的默认厚度
    private int defaultThickness;
    //离圆心的半径
    private float radius;
    //圆环的中心坐标
    private float centerX, centerY;
    //上一次touch点的坐标
    private float touchX, touchY;
    //不可拖动区域的起始角度
    private float noSlideStartAngle; // 不可滑动区域起始角度
    //圆环起始点的角度
    private float startAngleOffset;
    /**
     * Together with startAngleOffset, the ring ends at 400°, which is 40° in drawArc terms or 130°
     * clockwise from 12 o'clock; the gap tests in onDraw and onTouchEvent compare against that
     * 130.
     */
    private float endAngle;         //背景圆环扫过的角度
    //当前时间选择点的角度
    private double currentAngle; // 当前角度
    /**
     * Zero until setSelection runs, and while it is zero onTouchEvent ignores every touch.
     */
    private float sweepAngle;       //选择区域扫过的角度
    private RectF arcBounds;
    /**
     * 360 / 36 gives the 10° per hour used by every conversion between angles and hours here.
     */
    private int slotCount = 36; // 时间槽总数
    private boolean hasOverlap; // 是否重叠
    /**
     * updateSelectedTime sets it from the end hour reaching 24; onTouchEvent reads the previous
     * value to decide where to clamp.
     */
    private boolean interDay; // 标记是否跨天
    private float strokeWidth;      //圆环的线条厚度
    private float tickMargin;
    private int grayColor; // 初始化灰色
    private int darkGrayColor; // 深灰色
    private int highlightColor; // 高亮颜色
    private String[] hourLabels; // 时间标签
    private String selectedStartTime; // 选中的开始时间
    private String selectedEndTime; // 选中的结束时间
    private Context context; // 上下文
    private int textSize; // 文本大小
    /**
     * These hold hours counted from the ring start rather than degrees, for example 7.0 for a
     * start 70° past it.
     */
    private float startTimeDegree, endTimeDegree; // 起始和结束时间的度数
    private float ringMargin;   //圆环的内边距
    private float durationHours;//当前时间选择的长度
    /**
     * Scratch results of updateArcFromTimes, read by onDraw right after each call.
     */
    private float arcStartAngle;//叠加部分的起始角度
    private float arcSweep;     //叠加部分的长度
    private OnSelectedTimeListener listener;
    //默认选择和可滑动区域的画笔颜色
    private int circleColor, slideColor;
    //不可滑动区域的画笔颜色
    private int noSlideColor;
    //重叠部分的画笔颜色
    private int overlapColor;
    //每个刻度的角度
    private static final int TICK_STEP = 10;
    //弧度和角度的转换
    private static final double RAD_TO_DEG = 180.0 / Math.PI;
    private static final int[] GRADIENT_COLORS = new int[]{0xFFD6E4F8, 0xFFD7D6F9};
    /**
     * One entry per occupied range, holding a drawArc start angle, a sweep stored as endAngle, and
     * the start and end on the same scale as startTimeDegree.
     */
    List<OccupiedTimeAngle> occupiedAngles = new ArrayList<>();

    /**
     * All constructors chain into the three-argument one.
     */
    public TimeSelectionView(Context context) {
        this(context, null);
    }

    /**
     * Must run after the constructor has read strokeWidth and the colours, because each stroke
     * paint copies them when it is created. The four ring paints share width, stroke style and
     * round caps, while tickPaint is set up per tick in drawTicks.
     */
    private void initPaints(Context context) {
        this.context = context;
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint.setStrokeWidth(strokeWidth);
        gradientPaint.setStyle(Paint.Style.STROKE);
        gradientPaint.setColor(circleColor);
        gradientPaint.setStrokeCap(Paint.Cap.ROUND); // 设置圆角
        gradientPaint.setShadowLayer(5, 8, 20, 0x8897DD);
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        slidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        slidePaint.setStrokeWidth(strokeWidth);
        slidePaint.setStyle(Paint.Style.STROKE);
        slidePaint.setColor(slideColor);
        slidePaint.setStrokeCap(Paint.Cap.ROUND); // 设置圆角
        slidePaint.setShadowLayer(5, 8, 20, 0x2A639F);
        noSlidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        noSlidePaint.setStrokeWidth(strokeWidth);
        noSlidePaint.setStyle(Paint.Style.STROKE);
        noSlidePaint.setColor(noSlideColor);
        noSlidePaint.setStrokeCap(Paint.Cap.ROUND); // 设置圆角
        overlapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlapPaint.setStrokeWidth(strokeWidth);
        overlapPaint.setStyle(Paint.Style.STROKE);
        overlapPaint.setColor(overlapColor);
        overlapPaint.setStrokeCap(Paint.Cap.ROUND); // 设置圆角


    }

    public TimeSelectionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * The selection starts at 230°, the ring start, with no length, so touches are ignored until
     * setSelection runs. Attribute indexes 0–4 are read by position, and the array is recycled
     * before the paints are built from the values.
     */
    public TimeSelectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startAngleOffset = 140;
        noSlideStartAngle = 230;
        endAngle = 260;
        currentAngle = 230;
        sweepAngle = 0;
        grayColor = getContext().getResources().getColor(R.color.common_text_gray_color);
        darkGrayColor = getContext().getResources().getColor(R.color.common_text_dark_gray_color);
        highlightColor = getContext().getResources().getColor(R.color.default_gradient_color);
        // One label per tick: entry i is drawn at the tick i × 10° clockwise from 12 o'clock, and
        // the empty entries fall on the ticks that drawTicks skips.
        hourLabels = new String[]{"13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "1", "2", "", "", "", "", "", "", "", "", "", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11","12"};
        defaultSize = (int) ScreenUtils2.dpToPxFloat(getContext(), 340);
        defaultThickness = (int) ScreenUtils2.dpToPxFloat(getContext(), 40);
        ringMargin = ScreenUtils2.dpToPxFloat(getContext(), 40);
        tickMargin = ScreenUtils2.dpToPxFloat(getContext(), 5);
        textSize = ScreenUtils2.spToPx(getContext(), 10);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeSelectionView);
        circleColor = typedArray.getColor(0, context.getResources().getColor(R.color.default_circle_color));
        slideColor = typedArray.getColor(4, context.getResources().getColor(R.color.default_slide_color));
        noSlideColor = typedArray.getColor(1, context.getResources().getColor(R.color.default_no_slide_color));
        overlapColor = typedArray.getColor(2, context.getResources().getColor(R.color.default_overlap_color));
        strokeWidth = typedArray.getDimension(3, defaultThickness);
        typedArray.recycle();
        initPaints(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        // The centre is half the measured size: the exact size, or the 340dp default. The radius
        // leaves a 40dp margin inside the shorter side; a 340dp square gives a radius of 130dp.
        centerX = measureWidth(widthMeasureSpec) >> 1;
        centerY = measureHeight(heightMeasureSpec) >> 1;
        if (centerX > centerY) {
            radius = centerY - ringMargin;
        } else {
            radius = centerX - ringMargin;
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Relies on onMeasure having set centerX, centerY and radius. The arc rectangle is a
        // square whose half-side reaches the middle of the stroke plus 5dp, and every drawArc in
        // onDraw uses it.
        float left = centerX - (radius + strokeWidth / 2 + ScreenUtils2.dpToPxFloat(context, 5));
        float top = centerY - (radius + strokeWidth / 2 + ScreenUtils2.dpToPxFloat(context, 5));
        float right = centerX + (radius + strokeWidth / 2 + ScreenUtils2.dpToPxFloat(context, 5));
        float bottom = centerY + (radius + strokeWidth / 2 + ScreenUtils2.dpToPxFloat(context, 5));
        arcBounds = new RectF(left, top, right, bottom);
        // The gradient runs from (8, 8) toward the bottom-right of the ring and repeats mirrored
        // beyond that.
        Shader shader = new LinearGradient(8, 8, radius + strokeWidth / 2 + centerX, radius + strokeWidth / 2 + centerY, GRADIENT_COLORS, null, Shader.TileMode.MIRROR);
        gradientPaint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Background ring from 140° for 260° in drawArc terms, which is 230° round to 130°
        // measured from 12 o'clock.
        canvas.drawArc(arcBounds, startAngleOffset, endAngle, false, gradientPaint);
        drawTicks(canvas);
        // The selection arc is left out while it reaches into the 130°–230° gap. Adding 270 turns
        // an angle from 12 o'clock into drawArc's 3 o'clock origin, so 300 becomes 570, which is
        // 210°.
        if (sweepAngle + currentAngle > 130 && currentAngle < noSlideStartAngle) {
            // 如果选中区域和不可滑动区域重叠
        } else {
            canvas.drawArc(arcBounds, (float) (currentAngle + 270), sweepAngle, false, slidePaint);
        }
        for (OccupiedTimeAngle occupiedAngle : occupiedAngles){
            canvas.drawArc(arcBounds, occupiedAngle.getStartAngle(), occupiedAngle.getEndAngle(), false, noSlidePaint);
        }


        // Each call overwrites arcStartAngle and arcSweep, so it must be followed by its own
        // drawArc; a range with nothing in common with the selection yields a sweep of 0.
        for (OccupiedTimeAngle occupiedAngle : occupiedAngles){
            updateArcFromTimes(startTimeDegree, endTimeDegree, (float) occupiedAngle.getStartTimeProportion(), (float) occupiedAngle.getEndTimeProportion());
            canvas.drawArc(arcBounds, arcStartAngle, arcSweep, false, overlapPaint);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sweepAngle == 0) {
            //时间选择的长度为零，则不可拖动
            return false;
        }
        float curX;
        float curY;
        float offsetX;
        float offsetY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                float temRadius = distanceToCenter(touchX, touchY);
                // Accepts a press only within a band from radius + 20px to radius + strokeWidth +
                // 20px from the centre; returning false on ACTION_DOWN drops the rest of that
                // gesture.
                if (temRadius < radius + 20 || temRadius > radius + strokeWidth + 20) {
                    // 如果按下按钮的位置不在可触摸范围内，返回 false
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                curX = event.getX();
                curY = event.getY();
                offsetX = curX - touchX;
                offsetY = curY - touchY;
                // 如果滑动距离小于一定阈值，返回 false
                if (Math.abs(offsetX) < 5 && Math.abs(offsetY) < 5) {
                    // touchX and touchY are not updated on this path, so small moves add up until
                    // one passes 5px.
                    return false;
                }
                // The cosine is taken against straight down, so acos gives the angle from 6
                // o'clock, and the left/right test converts it to degrees clockwise from 12
                // o'clock. A point below the centre gives 180, to the right 90, to the left 270,
                // and above 0.
                float cosineNum = cosineFromCenter(curX, curY);
                // 计算手指滑过的对应的角度
                if (curX < centerX) {
                    currentAngle = 180 + (Math.acos(cosineNum) * RAD_TO_DEG);
                } else {
                    currentAngle = 180 - (Math.acos(cosineNum) * RAD_TO_DEG);
                }
                // A selection that starts before the ring start (230°) but ends past the ring end
                // (130°) would cross the gap. If the last update was past midnight, it is pinned
                // to end at the ring end, so a 30° selection starts at 100°; otherwise it is
                // pinned to the ring start. No redraw or callback follows on this path.
                if ((currentAngle + sweepAngle > 130 && currentAngle < noSlideStartAngle)) {
                    // 如果选中区域和不可滑动区域重叠
                    ALog.c("mCurrentAngle==" + currentAngle);
                    if (interDay) {
                        currentAngle = 130 - sweepAngle;
                    } else {
                        currentAngle = 230;
                    }
                    return false;
                }
                ALog.c("mCurrentAngle==" + currentAngle);
                // updateSelectedTime fills startTimeDegree and endTimeDegree, which checkOverlap
                // then reads, before the listener gets the strings and flags.
                invalidate();
                updateSelectedTime(); // 更新选中的时间
                checkOverlap(); // 检查重叠
                if (listener != null) {
                    listener.onTimeSelected(selectedStartTime, selectedEndTime, hasOverlap, interDay);
                }
                // The reference point moves only after an accepted move.
                touchX = curX;
                touchY = curY;
                break;
        }
        return true;
    }

    /**
     * Vertical offset divided by distance; screen y grows downward, so the result is 1 straight
     * below the centre, -1 straight above, and 0 level with it.
     */
    private float cosineFromCenter(float curX, float curY) {
        float offsetX, offsetY;
        offsetX = curX - centerX;
        offsetY = curY - centerY;
        return offsetY / (float) (Math.sqrt((offsetX * offsetX) + (offsetY * offsetY)));
    }

    /**
     * Offsets are cut to whole pixels before the hypotenuse is taken, and the result is cut again.
     */
    private int distanceToCenter(float curX, float curY) {
        int offsetX, offsetY;
        offsetX = (int) Math.abs(centerX - curX);
        offsetY = (int) Math.abs(centerY - curY);
        return (int) Math.sqrt((Math.pow(offsetX, 2) + Math.pow(offsetY, 2)));
    }

    /**
     * A null list keeps the current ranges, and any other list, an empty one included, replaces
     * them. Each entry gets a drawArc start from its start time. When getTimeRange returns values,
     * its first two become the entry's start and end, and the sweep is derived from them. An entry
     * whose range is null or empty is still added, without those fields set here.
     */
    public void setNoSlideRegion(List<OccupiedTimeInfo> noSlideRegion) {
        if (noSlideRegion == null) {
            return;
        }
        occupiedAngles.clear();
        //0-360度，一个时间槽为10度
        for (OccupiedTimeInfo occupiedTimeInfo : noSlideRegion) {
            OccupiedTimeAngle occupiedTimeAngle = new OccupiedTimeAngle();
            occupiedTimeAngle.setStartAngle(startTimeToAngle(occupiedTimeInfo.getStartTime()));
            List<Double> time = TimeUtil.getTimeRange(occupiedTimeInfo.getStartTime(), occupiedTimeInfo.getEndTime());
            if (time != null && time.size() > 0) {
                // A non-empty range is also read at index 1, so it must hold at least two values.
                occupiedTimeAngle.setEndAngle(durationToSweep(time.get(0), time.get(1)));
                occupiedTimeAngle.setStartTimeProportion(time.get(0));
                occupiedTimeAngle.setEndTimeProportion(time.get(1));
            }
            occupiedAngles.add(occupiedTimeAngle);
        }
        invalidate();
    }

    public void setOnSelectedTimeListener(OnSelectedTimeListener listener) {
        this.listener = listener;
    }

    /**
     * drawArc angle for a time: 140° plus 10° per hour, so an hour value of 9.5 gives 235°.
     */
    private float startTimeToAngle(String startTime) {
        double time = TimeUtil.parseTimeToHours(startTime);
        return (float) (startAngleOffset + time * (1.0f * 360 / slotCount));
    }

    /**
     * Same mapping as startTimeToAngle for a value already in hours; updateArcFromTimes uses it.
     */
    private float proportionToAngle(float proportion) {
        return startAngleOffset + proportion * (1.0f * 360 / slotCount);
    }

    /**
     * Minutes between the two values, as hours at 10° each, cut to a whole degree: 90 minutes
     * gives 15° and 100 minutes gives 16°.
     */
    private float durationToSweep(double startProportion, double endProportion) {
        double hours = TimeUtil.getMinutesBetween(startProportion, endProportion) / 60.0;
        return (int) (hours * (1.0f * 360 / slotCount));
    }

    /**
     * EXACTLY uses the given size, and every other mode falls back to 340dp.
     */
    private int measureHeight(int measureSpec) {
        int measureMode = MeasureSpec.getMode(measureSpec);
        int measureSpecSize = MeasureSpec.getSize(measureSpec);

        int result;
        // 对View布局时需要分情况讨论
        if (measureMode == MeasureSpec.EXACTLY) {
            // 精确下控件的大小默认和父控件的边缘留出相同的大小
            result = measureSpecSize;
        } else {
            // 达不到精确值，只能抽取合适的大小
            result = defaultSize;
        }

        return result;
    }

    /**
     * Same rule as measureHeight, applied to the width.
     */
    private int measureWidth(int measureSpec) {
        // 获得模式
        int measureMode = MeasureSpec.getMode(measureSpec);
        // 获得了大小
        int measureSpecSize = MeasureSpec.getSize(measureSpec);
        int result;
        //对View布局时需要分情况讨论
        if (measureMode == MeasureSpec.EXACTLY) {
            //精确下控件的大小默认和父控件的边缘留出相同的大小
            result = measureSpecSize;
        } else {
            //达不到精确值，只能抽取合适的大小
            result = defaultSize;
        }
        return result;
    }


    /**
     * Draws each tick at 12 o'clock and turns the canvas 10° about the centre after it, so tick i
     * ends up i × 10° clockwise. degree runs one step ahead of i, starting at 10 for i = 0.
     */
    private void drawTicks(Canvas canvas) {
        int degree = 0;
        canvas.save();
        // 绘制圆环刻度和时间标签
        for (int i = 0; i < slotCount; i++) {
            degree += TICK_STEP;
            tickPaint.setStrokeWidth(ScreenUtils2.dpToPxFloat(context, 1));
            tickPaint.setTextSize(textSize);
            tickPaint.setColor(grayColor);

            // Ticks 14 to 22 (degree 150–230) lie in the gap; the canvas still turns so that later
            // ticks keep their positions.
            if (degree > 140 && degree <= 230) {
                // 不可滑动区域不绘制刻度，只旋转画布
                canvas.rotate(360 / slotCount, centerX, centerY);
                continue;
            }
            // Ticks 11, 12 and 13 use the highlight colour for both the line and the label.
            if (degree == 120 || degree == 130 || degree == 140) {
                tickPaint.setColor(highlightColor);
            }
            // 绘制刻度标记
            canvas.drawLine(centerX, strokeWidth + ScreenUtils2.dpToPxFloat(context, 5), centerX, strokeWidth + tickMargin + ScreenUtils2.dpToPxFloat(context, 6), tickPaint);
            if (degree == 120 || degree == 130 || degree == 140) {
                tickPaint.setColor(highlightColor);
            } else {
                tickPaint.setColor(darkGrayColor);
            }

            // 文本测量
            String timeLabel = hourLabels[i];
            Rect bounds = new Rect();

            tickPaint.getTextBounds(timeLabel, 0, timeLabel.length(), bounds);
            canvas.save();
            // The label sits just below its tick. The local rotation of -i × 10° cancels the turn
            // built up on the canvas so the text stays upright, and x is moved left by half the
            // measured width to centre it.
            canvas.translate(centerX, + strokeWidth+ tickMargin + ScreenUtils2.dpToPxFloat(context, 6) + (bounds.bottom - bounds.top));
            canvas.rotate(-1 * 360.0f / slotCount * i);
            canvas.drawText(timeLabel, -1.0f * (bounds.right - bounds.left) / 2 - 1, bounds.bottom + 10, tickPaint);
            canvas.restore();

            // 360 / slotCount is integer division, exactly 10 here.
            canvas.rotate(360 / slotCount, centerX, centerY);

        }
    }

    /**
     * Converts currentAngle into hours from the ring start at 230°. Angles from 230 upward have
     * 230 subtracted, lower ones have 130 added, and the result is divided by 10, so 300 gives 7.0
     * and 20 gives 15.0. The end is the start rounded to two decimals plus durationHours. The
     * second test overrides the first, leaving interDay true exactly when that end reaches 24.
     */
    private void updateSelectedTime() {
        if (currentAngle - noSlideStartAngle >= 0) {
            startTimeDegree = (float) ((currentAngle - noSlideStartAngle) * 1.0 / (360f / slotCount));
        } else {
            startTimeDegree = (float) ((currentAngle + (360 - noSlideStartAngle)) * 1.0 / (360f / slotCount));
        }
        if (startTimeDegree >= 24) {
            interDay = true;
        } else {
            interDay = false;
        }
        BigDecimal startDecimal = BigDecimal.valueOf(startTimeDegree).setScale(2, RoundingMode.HALF_UP);

        endTimeDegree = (float) startDecimal.add(BigDecimal.valueOf(durationHours)).doubleValue();
        if (endTimeDegree >= 24) {
            interDay = true;
        } else {
            interDay = false;
        }
        ALog.c("startTimeDegree==" + startTimeDegree + "endTimeDegree=" + endTimeDegree + "isInterDay" + interDay);
        BigDecimal endDecimal = BigDecimal.valueOf(endTimeDegree).setScale(2, RoundingMode.HALF_UP);

        selectedStartTime = DateUtils.formatDecimalTime(startDecimal, true);
        selectedEndTime = DateUtils.formatDecimalTime(endDecimal, true);
        ALog.c("selectedStartTime==" + selectedStartTime + "selectedEndTime=" + selectedEndTime);
    }

    /**
     * Compares minutes after passing every value through formatDecimalTime and toTotalMinutes, so
     * all ends are rounded alike. The four tests cover a range inside the selection, the selection
     * start inside a range, the selection end inside a range, and the selection inside a range.
     * The loop stops at the first hit, and an empty list leaves false. Ends that only touch do not
     * count: a selection 660–720 against a range 600–660 passes none of the tests.
     */
    private void checkOverlap() {
        hasOverlap = false; // 假设默认没有重叠

        double startTime = TimeUtil.toTotalMinutes(DateUtils.formatDecimalTime(BigDecimal.valueOf(startTimeDegree).setScale(2, RoundingMode.HALF_UP), false));
        double endTime = TimeUtil.toTotalMinutes(DateUtils.formatDecimalTime(BigDecimal.valueOf(endTimeDegree).setScale(2, RoundingMode.HALF_UP), false));
        for (OccupiedTimeAngle occupiedAngle : occupiedAngles) {
            double startTimeProportion = TimeUtil.toTotalMinutes(DateUtils.formatDecimalTime(BigDecimal.valueOf(occupiedAngle.getStartTimeProportion()).setScale(2, RoundingMode.HALF_UP), false));
            double endTimeProportion = TimeUtil.toTotalMinutes(DateUtils.formatDecimalTime(BigDecimal.valueOf(occupiedAngle.getEndTimeProportion()).setScale(2, RoundingMode.HALF_UP), false));
            if (startTimeProportion >= startTime && endTimeProportion <= endTime) {

                hasOverlap = true;
            } else if (startTime >= startTimeProportion && startTime < endTimeProportion && endTimeProportion <= endTime) {
                // 如果选中区域的开始时间在某个重叠区域内
                hasOverlap = true;
            } else if (startTimeProportion >= startTime && startTimeProportion < endTime && endTime <= endTimeProportion) {
                // 如果选中区域的结束时间在某个重叠区域内
                hasOverlap = true;
            } else if (startTime >= startTimeProportion && endTime <= endTimeProportion) {
                hasOverlap = true;
            } else {
                hasOverlap = false;
            }
            if (hasOverlap) {
                break;
            }
        }
    }

    /**
     * Finds the part of the selection inside one occupied range and stores it as a drawArc start
     * and sweep. The tests use rounded minutes, while the angles come from the raw hour values at
     * 10° each, and the first matching test wins. For a selection from hour 9 to 11 against a
     * range from 10 to 12, the first test holds: the arc starts at proportionToAngle(10) = 240°
     * and sweeps (11 − 10) × 10 = 10°.
     */
    private void updateArcFromTimes(float startTimeDegree, float endTimeDegree, float occupiedStartDegree, float occupiedEndDegree) {
        // 计算起始角度
        double startTime = TimeUtil.toTotalMinutes(DateUtils.formatDecimalTime(BigDecimal.valueOf(startTimeDegree).setScale(2, RoundingMode.HALF_UP), false));
        double endTime = TimeUtil.toTotalMinutes(DateUtils.formatDecimalTime(BigDecimal.valueOf(endTimeDegree).setScale(2, RoundingMode.HALF_UP), false));
        double occupiedStartTime = TimeUtil.toTotalMinutes(DateUtils.formatDecimalTime(BigDecimal.valueOf(occupiedStartDegree).setScale(2, RoundingMode.HALF_UP), false));
        double occupiedEndTime = TimeUtil.toTotalMinutes(DateUtils.formatDecimalTime(BigDecimal.valueOf(occupiedEndDegree).setScale(2, RoundingMode.HALF_UP), false));


        // 检查重叠
        if (startTime <= occupiedStartTime && endTime <= occupiedEndTime && startTime <= occupiedEndTime && endTime > occupiedStartTime) {
            // 情况1：时间段在occupiedAngle前区域重叠
            this.arcStartAngle = proportionToAngle(occupiedStartDegree);
            this.arcSweep = (endTimeDegree - occupiedStartDegree) * (360f / slotCount); // 计算Sweep角度
        } else if (startTime >= occupiedStartTime && endTime <= occupiedEndTime) {
            // 情况2：时间段完全位于occupiedAngle内
            this.arcStartAngle = proportionToAngle(startTimeDegree);
            this.arcSweep = (endTimeDegree - startTimeDegree) * (360f / slotCount); // 计算Sweep角度
        } else if (startTime >= occupiedStartTime && startTime < occupiedEndTime && endTime >= occupiedEndTime) {
            // 情况3：时间段起始位于occupiedAngle内，但结束点在occupiedAngle外
            this.arcStartAngle = proportionToAngle(startTimeDegree);
            this.arcSweep = (occupiedEndDegree - startTimeDegree) * (360f / slotCount); // 计算Sweep角度
        } else if (startTime <= occupiedStartTime && occupiedEndTime <= endTime) {
            // 情况4：occupiedAngle完全位于时间段内
            arcStartAngle = proportionToAngle(occupiedStartDegree);
            arcSweep = (occupiedEndDegree - occupiedStartDegree) * (360f / slotCount);
        } else {
            // 时间段完全在禁用区域外，不绘制
            this.arcStartAngle = 0;
            this.arcSweep = 0;
        }
    }

    /**
     * Gives the currentAngle that setSelection expects for a time. Hours up to 13 map to 230 + 10
     * × h, and later hours wrap by −360, so 7 gives 300 and 15 gives 20, which updateSelectedTime
     * turns back into 7 and 15.
     */
    public float timeToAngle(String hour) {
        double time = TimeUtil.parseTimeToHours(hour); // 获取绝对时间
        double tem = 0;
        if (time <= 13) {
            tem = (noSlideStartAngle + time * (360f / slotCount));
        } else {
            tem = (noSlideStartAngle + time * (360f / slotCount) - 360);
        }
        return (float) tem;
    }

    /**
     * A startAngle of zero or below means none was given, and the start becomes 230° (hour 0). The
     * length in minutes becomes 10° per hour, so 90 minutes gives 15°. hasOverlap is worked out
     * for the new selection.
     */
    public void setSelection(float startAngle, int duration) {
        if (startAngle > 0) {
            currentAngle = startAngle;
        } else {
            currentAngle = 230;
        }

        // durationHours is derived back from sweepAngle so that the two values always agree.
        durationHours = duration * 1f / 60;
        sweepAngle = (durationHours * (360f / slotCount));
        durationHours = (sweepAngle * 1f / (360f / slotCount));
        // Redraws and reports the new selection to the listener at once, the same way an accepted
        // drag does.
        invalidate();
        updateSelectedTime();
        checkOverlap();
        if (listener != null) {
            listener.onTimeSelected(selectedStartTime, selectedEndTime, hasOverlap, interDay);
        }

    }

    /**
     * Receives the formatted start and end, whether any occupied range overlaps, and whether the
     * end reaches hour 24.
     */
    public interface OnSelectedTimeListener {
        void onTimeSelected(String startTime, String endTime, boolean hasOverlap, boolean interDay);
    }

}
