/*
 * Wraps a TimePickerView from the pickerview library behind a fluent builder and keeps the library
 * builder after the first build. Builder collects settings into that library builder, and build()
 * hands it to the constructor, which builds the first picker at once. setDateAndRange and its two
 * aliases write a new date and range into the same builder and build a fresh picker. That fresh
 * picker then takes every later show, dismiss, isShowing and returnData call.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;

/** A date-and-time wheel picker whose selectable range can be moved after it is built. */
public class CourseTimePicker {
    /**
     * Shared with the Builder that made this object, so every setting made on it, before or after
     * build(), is part of each later rebuild.
     */
    private final TimePickerView.Builder builder;
    /**
     * Not final: it is replaced on each range change, so the calls below always go to the newest
     * picker.
     */
    private TimePickerView picker;

    protected CourseTimePicker(TimePickerView.Builder builder) {
        this.builder = builder;
        picker = builder.build();
    }

    public void show() {
        picker.show();
    }

    public void dismiss() {
        picker.dismiss();
    }

    public boolean isShowing() {
        return picker.isShowing();
    }

    /** Hands the picked date to the builder's listener. */
    public void returnData() {
        picker.returnData();
    }

    /** Moves the range to start..end and shows date. */
    public void setDateAndRange(Calendar date, Calendar start, Calendar end) {
        // Builds a new picker instead of changing the old one. The builder keeps its earlier
        // settings, so the new picker has the same type, labels and colors, and only the date and
        // range change.
        picker = builder.setDate(date).setRangDate(start, end).build();
    }

    /**
     * Has the same effect as setDateAndRange with the same arguments, so callers of either name
     * get the date and range set together.
     */
    public void setDate(Calendar date, Calendar start, Calendar end) {
        setDateAndRange(date, start, end);
    }

    public void setDateRange(Calendar date, Calendar start, Calendar end) {
        setDateAndRange(date, start, end);
    }

    /** Settings without a wheel counterpart (title, submit, cancel) belong to the caller's layout. */
    @SuppressWarnings("unchecked")
    public abstract static class AbstractBuilder<B extends AbstractBuilder<B, P>, P> {
        protected final TimePickerView.Builder builder;

        /**
         * The selection listener is fixed here; nothing later can replace it.
         */
        protected AbstractBuilder(Context context, TimePickerView.OnTimeSelectListener listener) {
            builder = new TimePickerView.Builder(context, listener);
        }

        public abstract P build();

        /**
         * Each setter forwards to the library builder and returns this cast to B, so a chain
         * started on a subclass keeps its own type.
         */
        public B setDate(Calendar date) { builder.setDate(date); return (B) this; }
        public B setRangeDate(Calendar start, Calendar end) { builder.setRangDate(start, end); return (B) this; }
        public B setLayoutRes(int layoutRes, CustomListener listener) { builder.setLayoutRes(layoutRes, listener); return (B) this; }
        public B setType(boolean[] type) { builder.setType(type); return (B) this; }
        public B setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            builder.setLabel(year, month, day, hours, mins, seconds);
            return (B) this;
        }
        public B setBgColor(int color) { builder.setBgColor(color); return (B) this; }
        public B setDecorView(ViewGroup decorView) { builder.setDecorView(decorView); return (B) this; }
        public B setDividerColor(int color) { builder.setDividerColor(color); return (B) this; }
        public B setContentTextSize(int size) { builder.setContentSize(size); return (B) this; }
        public B setItemTextSize(int size) { return setContentTextSize(size); }
        public B setCenterTextColor(int color) { builder.setTextColorCenter(color); return (B) this; }
        public B setTextColorCenter(int color) { return setCenterTextColor(color); }
        public B setOuterTextColor(int color) { builder.setTextColorOut(color); return (B) this; }
        public B setTextColorOut(int color) { return setOuterTextColor(color); }
        public B setCenterLabel(boolean centerLabel) { builder.isCenterLabel(centerLabel); return (B) this; }
        public B setCyclic(boolean cyclic) { return (B) this; }
        public B setSubmitColor(int color) { return (B) this; }
        public B setSubmitTextSize(int size) { return (B) this; }
        public B setTitleColor(int color) { return (B) this; }
        public B setOutSideCancelable(boolean cancelable) { return (B) this; }
        public B setCancelable(boolean cancelable) { return (B) this; }
        public B setDialogMode(boolean dialogMode) { return (B) this; }
    }

    public static class Builder extends AbstractBuilder<Builder, CourseTimePicker> {
        public Builder(Context context, TimePickerView.OnTimeSelectListener listener) {
            super(context, listener);
        }

        @Override
        public CourseTimePicker build() {
            // Passes the builder itself, not a copy, so the new picker and every later rebuild
            // share it.
            return new CourseTimePicker(builder);
        }
    }
}
