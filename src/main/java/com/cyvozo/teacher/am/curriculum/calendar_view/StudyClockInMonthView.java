/*
 * Renders a month grid of daily clock-in status, with all drawing done in onDrawText. For each
 * cell it paints, in this order, an optional grey band, the selection circle, a ring behind an
 * unselected current day, the day number or 今, and a status icon chosen by the first scheme's
 * type. Later draws sit on top of earlier ones, so the text and icon stay visible over the band
 * and circles. The number turns muted when there is no scheme or its type is -2. The circle radius
 * and both extra paints come from onPreviewHook, and onDrawText uses them.
 */
package com.cyvozo.teacher.am.curriculum.calendar_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;

import java.util.List;

public class StudyClockInMonthView extends MonthView {

    private int accentColor = Color.parseColor("#FF7869");
    private int textColor = Color.parseColor("#333333");
    private int mutedColor = Color.parseColor("#CCCCCC");
    private int whiteColor = Color.parseColor("#FFFFFF");
    /**
     * Radius is 0, and bgPaint and ringPaint are null, until onPreviewHook runs.
     */
    private int circleRadius;
    private Paint bgPaint;
    private Paint ringPaint;

    public StudyClockInMonthView(Context context) {
        super(context);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Returning false and drawing nothing leaves the selection circle to onDrawText, which
        // draws it beneath the text.
        return false;
    }

    @Override
    protected void onPreviewHook() {
        circleRadius = (int) ScreenUtils2.dpToPxFloat(getContext(), 20f);
        mSchemePaint.setStyle(Paint.Style.STROKE);
        bgPaint = new Paint();
        bgPaint.setColor(Color.parseColor("#F4F5F7"));
        ringPaint = new Paint();
        ringPaint.setColor(Color.parseColor("#FEE5E2"));
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cX = x + mItemWidth / 2;
        // Unlike the course views, the text is placed around the cell's vertical centre, so band,
        // circles and number share cY.
        int cY = y + mItemHeight / 2;
        List<Calendar.Scheme> schemes = calendar.getSchemes();
        // When there are no schemes, scheme stays null and the colour choices below treat that the
        // same as type -2, which is muted.
        Calendar.Scheme scheme = null;
        if (schemes != null && schemes.size() > 0) {
            scheme = schemes.get(0);
            // The band spans the full cell width and is as tall as the circle, from cY -
            // circleRadius to cY + circleRadius, and is drawn only when the first scheme's getOther()
            // equals "drawRect".
            if ("drawRect".equals(scheme.getOther())) {
                canvas.drawRect(x, cY - circleRadius, x + mItemWidth, cY + circleRadius, bgPaint);
            }
        }

        if (isSelected) {
            canvas.drawCircle(cX, cY, circleRadius, mSelectedPaint);
        }
        if (calendar.isCurrentDay()) {
            if (isSelected) {
                mCurDayTextPaint.setColor(whiteColor);
            } else {
                // The ring is drawn only for an unselected current day, and it comes after the
                // band so it covers it.
                mCurDayTextPaint.setColor(scheme != null && scheme.getType() != -2 ? textColor : mutedColor);
                canvas.drawCircle(cX, cY, circleRadius, ringPaint);
            }
            // The baseline sits a fifth of the radius below centre; with a 60px radius that is cY
            // + 12.
            canvas.drawText("今", cX, cY + circleRadius / 5, mCurDayTextPaint);
        } else {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setFakeBoldText(true);
            int textSize = ScreenUtils2.spToPx(getContext(), 16F);
            paint.setTextSize(textSize);
            if (isSelected) {
                paint.setColor(whiteColor);
            } else {
                // Same rule as the current day: dark for any scheme type except -2, muted when
                // there is no scheme or type -2.
                paint.setColor(scheme != null && scheme.getType() != -2 ? textColor : mutedColor);
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cX, cY + circleRadius / 5, paint);
        }
        if (schemes != null && schemes.size() > 0) {
            // the icon below the day number depends on the scheme type
            switch (schemes.get(0).getType()) {
                case 0:
                    // Type 0 chooses the no_checked icons when calendar.isCurrentDay() holds and the
                    // finish_checked icons otherwise, using the white variant when the day is
                    // selected.
                    int redResourceId = calendar.isCurrentDay() ? isSelected ? R.mipmap.no_checked_white : R.mipmap.no_checked_red : isSelected ? R.mipmap.finish_checked_white : R.mipmap.finish_checked_red;
                    // The bitmap is decoded from resources on every draw of the cell.
                    Bitmap btyRed = BitmapFactory.decodeResource(getResources(), redResourceId);
                    // The icon is centred horizontally and its top is half its own height below
                    // cY; a 30px-high icon at cY 100 starts at y 115.
                    canvas.drawBitmap(btyRed, cX - btyRed.getWidth() / 2, cY + btyRed.getHeight() / 2, null);
                    canvas.save();
                    canvas.restore();
                    break;
                case 1:
                // Types 1 and 2 share the green checked-in icon, white when the day is selected,
                // and ignore whether the day is today.
                case 2:
                    int greenResourceId = isSelected ? R.mipmap.checked_in_white : R.mipmap.checked_in_green;
                    Bitmap btyGreen = BitmapFactory.decodeResource(getResources(), greenResourceId);
                    canvas.drawBitmap(btyGreen, cX - btyGreen.getWidth() / 2, cY + btyGreen.getHeight() / 2, null);
                    canvas.save();
                    canvas.restore();
                    break;
                case 3:

                    // Type 3 uses type 0's finish_checked icons without the calendar.isCurrentDay() branch.
                    int bypassResourceId = isSelected ? R.mipmap.finish_checked_white : R.mipmap.finish_checked_red;
                    Bitmap btyBypass = BitmapFactory.decodeResource(getResources(), bypassResourceId);
                    canvas.drawBitmap(btyBypass, cX - btyBypass.getWidth() / 2, cY + btyBypass.getHeight() / 2, null);
                    canvas.save();
                    canvas.restore();
                    break;
            }
        }

    }
}
