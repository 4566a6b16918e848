package com.cyvozo.teacher.am.curriculum.calendar_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.haibin.calendarview.WeekBar;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;

public class StudyClockInWeekBarView extends WeekBar {

    public StudyClockInWeekBarView(Context context) {
        super(context);
        // The labels come from custom_week_bar; onWeekStartChange(week) casts every child to TextView, and
        // getWeekName indexes a 7-entry range.
        LayoutInflater.from(context).inflate(R.layout.custom_week_bar, this, true);
        setTextColor(context.getResources().getColor(R.color.editText_hint_text_color));
        setTextSize( ScreenUtils2.spToPx(context, 14f));
    }

    @Override
    protected void onWeekStartChange(int week) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setText(getWeekName(i, week));
        }
    }

    // shifts the week day names according to the week start
    private String getWeekName(int i, int week) {
        String[] weekNames = getContext().getResources().getStringArray(R.array.chinese_week_string_array_one);
        // With week 1 the array order is kept; with week 2 each index shifts forward, so i=6 gives
        // 0; any other value shifts it back, so i=0 gives 6.
        if (week == 1) {
            return weekNames[i];
        } else if (week == 2) {
            return weekNames[(i == 6) ? 0 : i + 1];
        } else {
            return weekNames[(i == 0) ? 6 : i - 1];
        }
    }
}
