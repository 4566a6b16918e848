package com.cyvozo.teacher.am.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.cyvozo.lib.common.util.ScreenUtils2;

import java.util.List;

/**
 * @describe 单周视图
 */
public class CyvozoCalendarWeekView extends WeekView {

    private int dotOffset;
    private int selectedColor = Color.parseColor("#EF4C4F");
    private int textColor = Color.parseColor("#333333");
    private int mutedTextColor = Color.parseColor("#CCCCCC");
    private Paint dotPaint = new Paint();
    private float dotRadius;
    private int circleRadius;

    public CyvozoCalendarWeekView(Context context) {
        super(context);
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint.setColor(selectedColor);
        dotRadius = ScreenUtils2.dpToPxFloat(context, 2.0F);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean isSelected) {
        // Vertical centre is mItemHeight / 2 with no row offset, since this override receives only x.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2,
                circleRadius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onPreviewHook() {
        circleRadius = (int) ScreenUtils2.dpToPxFloat(getContext(), 20.0F);
        // Integer division runs before the multiply. With mItemHeight = 100 and circleRadius = 60, (40 / 11)
        // * 5 = 15.
        dotOffset = (mItemHeight - circleRadius) / 11 * 5;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        final boolean selected = isSelected(calendar);
        List<Calendar.Scheme> schemes = calendar.getSchemes();
        // Only the first scheme is checked. Type 1 comes from buildSchemeList when a course has a
        // pending action.
        if (schemes != null && schemes.size() > 0) {
            if (schemes.get(0).getType() == 1) {
                // The dot is white when isSelected(calendar) is true, otherwise selectedColor.
                if (selected) {
                    dotPaint.setColor(Color.WHITE);
                } else {
                    dotPaint.setColor(selectedColor);
                }
                // The dot sits dotOffset above mItemHeight, shifted down by half its radius.
                canvas.drawCircle(x + mItemWidth / 2,
                        mItemHeight - dotOffset + dotRadius / 2,
                        dotRadius,
                        dotPaint);
            }
        }
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // When calendar.isCurrentDay() is true, "今" is drawn with mCurDayTextPaint at baseline mTextBaseLine in place of the day
        // number.
        if (calendar.isCurrentDay()) {
            if (isSelected) {
                mCurDayTextPaint.setColor(Color.WHITE);
            } else {
                mCurDayTextPaint.setColor(selectedColor);
            }
            canvas.drawText("今", cx, mTextBaseLine, mCurDayTextPaint);
        } else {
            // Only mSchemeTextPaint's text size is copied. Colours follow selected, then hasScheme, then muted.
            Paint p = new Paint();
            p.setAntiAlias(true);
            p.setStyle(Paint.Style.FILL);
            p.setTextAlign(Paint.Align.CENTER);
            p.setFakeBoldText(true);
            p.setTextSize(mSchemeTextPaint.getTextSize());
            if (isSelected) {
                p.setColor(Color.WHITE);
                canvas.drawText(String.valueOf(calendar.getDay()),
                        cx, mTextBaseLine, p);
            } else if (hasScheme) {
                p.setColor(textColor);
            } else {
                p.setColor(mutedTextColor);
            }
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx, mTextBaseLine, p);
        }
    }
}
