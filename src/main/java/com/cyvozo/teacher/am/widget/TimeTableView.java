/*
 * Draws a timeline six screen widths wide, with hour ticks and labels running from 21:00 of the
 * previous day to 08:00 of the next, and a shaded block for each PeriodTime. onMeasure derives the
 * pixels-per-minute scale and the full width from the screen width, and onDraw reads both fields,
 * so drawing relies on an earlier measure pass. setTimeTableData swaps the periods and asks for a
 * redraw.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;

import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.homepage.model.PeriodTime;

import java.util.ArrayList;
import java.util.List;

public class TimeTableView extends View {

    /**
     * Height used unless the parent fixes it exactly; 70dp leaves room for the 50dp strip and for
     * labels whose baseline sits at 64dp.
     */
    private int defaultHeight = (int) ScreenUtils2.dpToPxFloat(getContext(), 70f);

    /**
     * Whole pixels per minute, truncated by integer division in onMeasure; every x coordinate in
     * onDraw is derived from it.
     */
    private int pixelsPerMinute;

    private int totalWidth;

    private List<PeriodTime> periodTimes = new ArrayList<>();

    public TimeTableView(Context context) {
        this(context, null);
    }

    public TimeTableView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeTableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the spec size only in EXACTLY mode; AT_MOST and UNSPECIFIED both give defaultHeight,
     * so an AT_MOST limit is not applied.
     */
    private int measureSize(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = defaultHeight;
        }
        return result;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();

        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawRect(0, 0, totalWidth, ScreenUtils2.dpToPxFloat(getContext(), 50), paint);

        // Shade the hours before 00:00 and after 24:00; the timeline starts 3.5 hours before midnight
        paint.setColor(Color.parseColor("#FFB2B3"));
        // Hour h of the strip sits at h * 60 * pixelsPerMinute and midnight is at 3.5 hours. This
        // band runs from the left edge to midnight. The next band starts at 32.5 hours, where the
        // 05:00 tick falls, and runs to totalWidth.
        canvas.drawRect(0, ScreenUtils2.dpToPxFloat(getContext(), 15), 60 * pixelsPerMinute * 3.5f, ScreenUtils2.dpToPxFloat(getContext(), 35), paint);
        canvas.drawRect(60 * pixelsPerMinute * 32.5f, ScreenUtils2.dpToPxFloat(getContext(), 15), totalWidth, ScreenUtils2.dpToPxFloat(getContext(), 35), paint);

        for (PeriodTime periodTime : periodTimes) {
            // Periods reuse the shaded colour and count minutes from the midnight tick. For
            // example, with pixelsPerMinute 3, minutes 480 to 540 span x = 630 + 1440 = 2070 to
            // 2250.
            canvas.drawRect(60 * pixelsPerMinute * 3.5f + periodTime.getStartMinute() * pixelsPerMinute, ScreenUtils2.dpToPxFloat(getContext(), 15)
                    , 60 * pixelsPerMinute * 3.5f + periodTime.getEndMinute() * pixelsPerMinute, ScreenUtils2.dpToPxFloat(getContext(), 35), paint);
        }

        paint.setAntiAlias(true);
        paint.setTextSize(ScreenUtils2.spToPx(getContext(), 12));
        for (int i = -3; i < 33; i++) {
            // Ticks start half an hour in and step by one hour: i = -3 gives 30 * pixelsPerMinute,
            // and i = 0 gives 210 * pixelsPerMinute, the 3.5-hour midnight offset used above.
            final int x = 30 * pixelsPerMinute * (1 + (i + 3) * 2);
            paint.setColor(Color.parseColor("#EEEEEE"));
            canvas.drawLine(x, ScreenUtils2.dpToPxFloat(getContext(), 5), x, ScreenUtils2.dpToPxFloat(getContext(), 45), paint);

            String text;
            // Negative indices label the previous evening (-3 gives 21:00). Indices above 23 label
            // the next morning (24 gives 00:00, 32 gives 08:00), where a single leading zero
            // suffices because i - 24 is at most 8.
            if (i < 0) {
                text = (24 + i) + ":00";
            } else if (i > 23) {
                text = "0" + (i - 24) + ":00";
            } else {
                text = (i) + ":00";
                if (i < 10) {
                    text = "0" + text;
                }
            }
            paint.setColor(Color.parseColor("#999999"));
            canvas.drawText(text, x - ScreenUtils2.dpToPxFloat(getContext(), 15), ScreenUtils2.dpToPxFloat(getContext(), 64), paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = measureSize(heightMeasureSpec);
        DisplayMetrics displayMetrics = ScreenUtils2.getDisplayMetrics(getContext());
        int wid = displayMetrics.widthPixels;
        // A 1080px screen gives 1080 / 6 / 60 = 3 px per minute and a total width of 6480, exactly
        // 36 hours. Widths that are not multiples of 360 lose the remainder in the scale, so the
        // ticks end short of totalWidth. The widthMeasureSpec is not consulted.
        pixelsPerMinute = wid / 6 / 60;
        totalWidth = wid * 6;
        setMeasuredDimension(totalWidth, heightSize);
    }

    public void setTimeTableData(List<PeriodTime> list) {
        // Keeps the given list itself and redraws; it must not be null, because onDraw iterates
        // it.
        periodTimes = list;
        invalidate();
    }
}
