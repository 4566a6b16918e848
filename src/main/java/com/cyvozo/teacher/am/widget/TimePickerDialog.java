/*
 * A CourseTimePicker subclass created only through its two nested builders. Both take the same
 * arguments and pass the inherited builder field to the private constructor, so either one yields
 * a TimePickerDialog.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;

import com.bigkoo.pickerview.TimePickerView;

/** The course-arranging screens' name for a {@link CourseTimePicker}. */
public class TimePickerDialog extends CourseTimePicker {
    /**
     * The constructor is private, so instances come only from Builder or TimePickerBuilder.
     */
    private TimePickerDialog(TimePickerView.Builder builder) {
        super(builder);
    }

    public static class Builder extends AbstractBuilder<Builder, TimePickerDialog> {
        public Builder(Context context, TimePickerView.OnTimeSelectListener listener) {
            super(context, listener);
        }

        @Override
        public TimePickerDialog build() {
            return new TimePickerDialog(builder);
        }
    }

    public static class TimePickerBuilder extends AbstractBuilder<TimePickerBuilder, TimePickerDialog> {
        public TimePickerBuilder(Context context, TimePickerView.OnTimeSelectListener listener) {
            super(context, listener);
        }

        @Override
        public TimePickerDialog build() {
            return new TimePickerDialog(builder);
        }
    }
}
