/*
 * Draws each day cell of a week row in the calendar library's WeekView: a filled circle behind the
 * selected day, the day number or "今" for today, and one check-in icon chosen from the day's first
 * scheme. onPreviewHook must run before the draw hooks, since it sets the circle radius and the
 * pale circle paint that onDrawSelected and onDrawText read. Scheme markers are not drawn in
 * onDrawScheme, which is left empty; onDrawText draws them as bitmaps directly under the day text
 * instead.
 */
package com.cyvozo.teacher.am.curriculum.calendar_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;

import java.util.List;

public class StudyClockInWeekView extends WeekView {

    /**
     * Text colour for the selected day; it is set in the constructor rather than where it is
     * declared.
     */
    private int selectedTextColor;

    private int redColor=Color.parseColor("#FF7869");
    private int textColor=Color.parseColor("#333333");
    private int otherTextColor=Color.parseColor("#CCCCCC");

    /**
     * 圆形半径
     */
    private int circleRadius;
    private Paint circlePaint;

    public StudyClockInWeekView(Context context) {
        super(context);
        selectedTextColor=Color.parseColor("#FFFFFF");
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // The circle is centred in the item using the library's selected paint, and its radius is
        // 0 until onPreviewHook has run.
        canvas.drawCircle((x+mItemWidth/2), mItemHeight / 2, circleRadius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {

    }

    @Override
    protected void onPreviewHook() {
        super.onPreviewHook();
        // With a 20dp radius at a density of 3 this gives 60px, so the text baseline in onDrawText
        // sits 12px below the vertical centre.
        circleRadius=(int)ScreenUtils2.dpToPxFloat(getContext(),20);
        circlePaint=new Paint();
        // Fills the background circle drawn behind today when today is not selected.
        circlePaint.setColor(Color.parseColor("#FEE5E2"));
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelect) {
        int cx = x + mItemWidth / 2;
        // The baseline is pushed down by a fifth of the radius, and the icon below is drawn with
        // its top edge on this same y.
        int top = mItemHeight / 2 + circleRadius/5;
        if (calendar.isCurrentDay()) {
            //设置"今"的颜色
            if (isSelect) {
                mCurDayTextPaint.setColor(selectedTextColor);
            } else {
                // Today, when not selected, is dark if it has a scheme and grey if not, and it
                // gets the pale circle behind it.
                mCurDayTextPaint.setColor(hasScheme?textColor:otherTextColor);
                canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, circleRadius, circlePaint);
            }
            canvas.drawText("今", cx, top, mCurDayTextPaint);

        } else {
            // Every non-today cell builds a fresh bold, centred 16sp paint instead of using the
            // library's text paints.
            Paint commbasePaint=new Paint();
            commbasePaint.setAntiAlias(true);
            commbasePaint.setStyle(Paint.Style.FILL);
            //日期数字
            commbasePaint.setTextAlign(Paint.Align.CENTER);
            commbasePaint.setFakeBoldText(true);
            commbasePaint.setTextSize(ScreenUtils2.spToPx(getContext(),16));
            commbasePaint.setColor(isSelect?selectedTextColor:hasScheme?textColor:otherTextColor);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, commbasePaint);
        }
        //打卡图片
        List<Calendar.Scheme> schemes=calendar.getSchemes();
        if (schemes!=null && schemes.size()>0){
            // Only the first scheme's type chooses the icon; types outside 0 to 3 draw no icon.
            int type=schemes.get(0).getType();
            Bitmap bitmapTmp ;
            switch (type){
                case 0:
                case 1:
                case 2:
                    int mipmapId=R.mipmap.checked_in_green;
                    if (type==0){
                        // For type 0, today gets the no_checked icons and other days get
                        // finish_checked, with the white variant of each when the day is selected.
                        mipmapId=calendar.isCurrentDay()?(isSelect?R.mipmap.no_checked_white:R.mipmap.no_checked_red):(isSelect?R.mipmap.finish_checked_white:R.mipmap.finish_checked_red);
                    } else {
                        mipmapId=isSelect?R.mipmap.checked_in_white:R.mipmap.checked_in_green;
                    }
                    bitmapTmp = BitmapFactory.decodeResource(getResources(),  mipmapId);
                    canvas.drawBitmap(bitmapTmp, cx - bitmapTmp.getWidth() / 2, top, null);
                    canvas.save();
                    canvas.restore();
                    break;
                case 3:
                    // Type 3 picks the same icons as type 0 on a day that is not today.
                    mipmapId=isSelect?R.mipmap.finish_checked_white:R.mipmap.finish_checked_red;
                    bitmapTmp = BitmapFactory.decodeResource(getResources(),  mipmapId);
                    canvas.drawBitmap(bitmapTmp, cx - bitmapTmp.getWidth() / 2, top, null);
                    canvas.save();
                    canvas.restore();
                    break;
            }

        }
    }
}
