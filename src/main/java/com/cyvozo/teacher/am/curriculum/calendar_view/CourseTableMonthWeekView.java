/*
 * Renders one week row with the same colours, 21dp selection circle and scheme rules as the month
 * cell view. WeekView passes only an x offset, so every vertical position is measured from the top
 * of the row. The selected day keeps whatever colour mSelectedPaint already has, because it is not
 * recoloured here. The number's colour follows the first scheme's type: 1 or 3 is dark, anything
 * else is muted. A selected day draws its number in white.
 */
package com.cyvozo.teacher.am.curriculum.calendar_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.cyvozo.lib.common.util.ScreenUtils2;

import java.util.List;

public class CourseTableMonthWeekView extends WeekView {

    private int accentColor = Color.parseColor("#FF7869");
    private int textColor = Color.parseColor("#333333");
    private int mutedColor = Color.parseColor("#CCCCCC");
    /**
     * Pixel radius of the selection circle, set by onPreviewHook and 0 before it runs.
     */
    private int circleRadius;

    public CourseTableMonthWeekView(Context context) {
        super(context);
    }


    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // Vertical centre is mItemHeight / 2 from the row top, with the 21dp radius set in onPreviewHook().
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, circleRadius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onPreviewHook() {
        // Truncated to int after dp conversion, so 21dp at density 2.75 gives 57px, not 57.75.
        circleRadius = (int) ScreenUtils2.dpToPxFloat(getContext(), 21f);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        boolean isSelected = isSelected(calendar);
        List<Calendar.Scheme> schemes = calendar.getSchemes();
        // Only the first scheme is used; a selected day gets white, and a type outside 1 to 3
        // keeps mSchemeTextPaint's previous colour.
        if (schemes != null && schemes.size() > 0) {
            Calendar.Scheme scheme = schemes.get(0);
            if (isSelected) {
                mSchemeTextPaint.setColor(Color.WHITE);
            } else if (scheme.getType() == 1) {
                mSchemeTextPaint.setColor(accentColor);
            } else if (scheme.getType() == 2 || scheme.getType() == 3) {
                mSchemeTextPaint.setColor(mutedColor);
            }
            int textSize = ScreenUtils2.spToPx(getContext(), 9F);
            mSchemeTextPaint.setTextSize(textSize);
            // The label baseline is an absolute 39dp from the row top, so it lines up across all
            // seven cells.
            canvas.drawText(scheme.getScheme(), x + mItemWidth / 2f, ScreenUtils2.dpToPx(getContext(), 39f), mSchemeTextPaint);
        }
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cX = x + mItemWidth / 2;
        // The number's baseline is 25dp from the row top, above the 39dp scheme label.
        int cY = ScreenUtils2.dpToPx(getContext(), 25f);
        if (calendar.isCurrentDay()) {
            if (isSelected) {
                mCurDayTextPaint.setColor(Color.WHITE);
            } else {
                // An unselected current day shows 今 in the accent colour instead of its number.
                mCurDayTextPaint.setColor(accentColor);
            }
            canvas.drawText("今", cX, cY, mCurDayTextPaint);
        } else {
            // A new bold, centred 16sp paint per cell keeps this cell's colour from affecting the
            // next.
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setFakeBoldText(true);
            int textSize = ScreenUtils2.spToPx(getContext(), 16F);
            paint.setTextSize(textSize);
            if (isSelected) {
                paint.setColor(Color.WHITE);
                canvas.drawText(String.valueOf(calendar.getDay()), cX, cY, paint);
            } else {
                List<Calendar.Scheme> schemes = calendar.getSchemes();
                if (schemes != null && schemes.size() > 0) {
                    Calendar.Scheme scheme = schemes.get(0);
                    // Only types 1 and 3 get the dark colour; type 2, other types and days without
                    // schemes are muted.
                    if (scheme.getType() == 1 || scheme.getType() == 3) {
                        paint.setColor(this.textColor);
                    } else {
                        paint.setColor(mutedColor);
                    }
                } else {
                    paint.setColor(mutedColor);
                }
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cX, cY, paint);


        }

    }


}
