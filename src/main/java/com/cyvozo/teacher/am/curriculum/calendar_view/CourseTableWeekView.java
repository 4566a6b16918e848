/*
 * Renders a week row that never marks a selection. onDrawSelected draws nothing, and onDrawText
 * ignores its isSelected flag. The current day always shows 今 in the accent colour. Other days
 * show their number dark for first-scheme type 1 or 3 and muted otherwise. The first scheme's
 * label goes below the number, using the accent colour for type 1 and the muted colour for types 2
 * and 3.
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

public class CourseTableWeekView extends WeekView {

    private int accentColor = Color.parseColor("#FF7869");
    private int textColor = Color.parseColor("#333333");
    private int mutedColor = Color.parseColor("#CCCCCC");
    public CourseTableWeekView(Context context) {
        super(context);
    }


    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // Draws nothing for the selected day, so selection is invisible in this row.
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        List<Calendar.Scheme> schemes = calendar.getSchemes();
        if (schemes != null && schemes.size() > 0) {
            Calendar.Scheme scheme = schemes.get(0);
            // A type outside 1 to 3 leaves mSchemeTextPaint with the colour of the previously drawn cell.
            if(scheme.getType() == 1){
                mSchemeTextPaint.setColor(accentColor);
            }else if(scheme.getType() == 2||scheme.getType() == 3){
                mSchemeTextPaint.setColor(mutedColor);
            }
            int textSize = ScreenUtils2.spToPx(getContext(),9F);
            mSchemeTextPaint.setTextSize(textSize);
            // The label baseline is 39dp from the row top, centred on the cell's x.
            canvas.drawText(scheme.getScheme(), x + mItemWidth / 2f, ScreenUtils2.dpToPx(getContext(),39f), mSchemeTextPaint);
        }
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cX = x + mItemWidth / 2;
        // The number's baseline is 25dp from the row top; there is no y offset because WeekView
        // supplies only x.
        int cY = ScreenUtils2.dpToPx(getContext(),25f);
        if(calendar.isCurrentDay()){
            // Today is coloured the same whether selected or not, unlike the other week views.
            mCurDayTextPaint.setColor(accentColor);
            canvas.drawText("今", cX , cY  , mCurDayTextPaint);
        }else{
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setFakeBoldText(true);
            int textSize = ScreenUtils2.spToPx(getContext(),16F);
            paint.setTextSize(textSize);
            List<Calendar.Scheme> schemes = calendar.getSchemes();
            if (schemes != null && schemes.size() > 0) {
                Calendar.Scheme scheme = schemes.get(0);
                // A type 2 day gets a muted number here while its label is also muted.
                if(scheme.getType() == 1 || scheme.getType() == 3){
                    paint.setColor(textColor);
                }else{
                    paint.setColor(mutedColor);
                }
            }else{
                paint.setColor(mutedColor);
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cX , cY  , paint);
        }

    }


}
