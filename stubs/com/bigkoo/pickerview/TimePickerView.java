// Stand-in for Android-PickerView's TimePickerView: year/month/day/hour/minute/second wheels (ids year, month, day, hour,
// min, second in the caller's layout) within a date range; returnData() hands the picked date to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar start;
    private final Calendar end;
    private final Calendar picked = Calendar.getInstance();

    TimePickerView(Builder b) {
        // The last argument is fixed at false, so this time picker is always laid over the
        // activity and never shown as a dialog, unlike Android-PickerView, whose TimePickerView
        // Builder offers isDialog.
        super(b.context, b.layoutRes, b.customListener, b.backgroundId, b.decorView, false);
        listener = b.listener;
        start = b.start != null ? b.start : new Calendar.Builder().setDate(1900, 0, 1).build();
        end = b.end != null ? b.end : new Calendar.Builder().setDate(2100, 11, 31).build();
        contentView.setBackgroundColor(b.bgColor);
        for (int n = 0; n < 6; n++) {
            final int field = n;
            wheels[n] = wheel(IDS[n]);
            if (wheels[n] == null) continue;
            wheels[n].setVisibility(b.type[n] ? View.VISIBLE : View.GONE);
            wheels[n].setCyclic(false);
            if (b.contentSize > 0) wheels[n].setTextSize(b.contentSize);
            if (b.dividerColor != null) wheels[n].setDividerColor(b.dividerColor);
            if (b.textColorCenter != null) wheels[n].setTextColorCenter(b.textColorCenter);
            if (b.textColorOut != null) wheels[n].setTextColorOut(b.textColorOut);
            wheels[n].isCenterLabel(b.centerLabel);
            if (b.labels != null) wheels[n].setLabel(b.labels[n]);
            wheels[n].setOnItemSelectedListener(index -> {
                int day = field == 2 ? value(2) : picked.get(Calendar.DAY_OF_MONTH);
                picked.set(Calendar.DAY_OF_MONTH, 1);
                if (field != 2) picked.set(FIELDS[field], value(field));
                picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                setDate(picked);
            });
        }
        setDate(b.date != null ? b.date : Calendar.getInstance());
    }

    private int value(int n) {
        Object item = wheels[n].getAdapter() == null ? null : wheels[n].getAdapter().getItem(wheels[n].getCurrentItem());
        int value = item instanceof Integer ? (Integer) item : picked.get(FIELDS[n]) + (n == 1 ? 1 : 0);
        return n == 1 ? value - 1 : value;
    }

    /** Shows the date (kept within the range) on the wheels. */
    public void setDate(Calendar date) {
        Calendar c = (Calendar) date.clone();
        if (c.before(start)) c = (Calendar) start.clone();
        if (c.after(end)) c = (Calendar) end.clone();
        picked.setTimeInMillis(c.getTimeInMillis());
        int year = c.get(Calendar.YEAR), month = c.get(Calendar.MONTH) + 1;
        boolean firstYear = year == start.get(Calendar.YEAR), lastYear = year == end.get(Calendar.YEAR);
        boolean firstMonth = firstYear && month == start.get(Calendar.MONTH) + 1, lastMonth = lastYear && month == end.get(Calendar.MONTH) + 1;
        int[][] bounds = {
                {start.get(Calendar.YEAR), end.get(Calendar.YEAR)},
                {firstYear ? start.get(Calendar.MONTH) + 1 : 1, lastYear ? end.get(Calendar.MONTH) + 1 : 12},
                {firstMonth ? start.get(Calendar.DAY_OF_MONTH) : 1, lastMonth ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH)},
                {0, 23}, {0, 59}, {0, 59}};
        for (int n = 0; n < 6; n++) {
            if (wheels[n] == null) continue;
            wheels[n].setAdapter(new NumericWheelAdapter(bounds[n][0], bounds[n][1]));
            wheels[n].setCurrentItem(c.get(FIELDS[n]) + (n == 1 ? 1 : 0) - bounds[n][0]);
        }
    }

    /** Hands the picked date to the listener. */
    public void returnData() {
        if (listener != null) listener.onTimeSelect(picked.getTime(), contentView);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar date, start, end;
        private Integer dividerColor, textColorCenter, textColorOut;
        private int contentSize, bgColor = 0xFFFFFFFF, backgroundId = 0x66000000;
        private boolean centerLabel = true;
        private String[] labels;
        private ViewGroup decorView;
        private int layoutRes;
        private CustomListener customListener;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** The caller's layout carries its own title. */
        public Builder setTitleText(String text) { return this; }
        /** The caller's layout carries its own title. */
        public Builder setTitleBgColor(int color) { return this; }
        public Builder setType(boolean[] type) { this.type = type; return this; }
        public Builder setDate(Calendar date) { this.date = date; return this; }
        public Builder setRangDate(Calendar start, Calendar end) { this.start = start; this.end = end; return this; }
        public Builder setDividerColor(int color) { dividerColor = color; return this; }
        public Builder setContentSize(int size) { contentSize = size; return this; }
        public Builder setBgColor(int color) { bgColor = color; return this; }
        public Builder setTextColorCenter(int color) { textColorCenter = color; return this; }
        public Builder setTextColorOut(int color) { textColorOut = color; return this; }
        public Builder isCenterLabel(boolean centerLabel) { this.centerLabel = centerLabel; return this; }
        public Builder setBackgroundId(int color) { backgroundId = color; return this; }
        public Builder setDecorView(ViewGroup decorView) { this.decorView = decorView; return this; }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener listener) {
            this.layoutRes = layoutRes;
            customListener = listener;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
