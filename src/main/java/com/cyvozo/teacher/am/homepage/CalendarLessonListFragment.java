/*
 * Adds a date title above the parent's lesson list. The title string is kept in a field, so
 * setTitle works before or after the header view exists. The other setters forward to the parent's
 * setCurrentDay and setCourseModels. findCourse and updateCourse search the adapter's current rows
 * by lesson id.
 */
package com.cyvozo.teacher.am.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvozo.teacher.am.homepage.model.CourseModel;

import java.util.List;

/**
 * The selected day's lessons under a month calendar (course calendar page, month view), with the
 * day's title above them.
 */
public class CalendarLessonListFragment extends HomepageLessonListFragment {
    private TextView titleView;
    private String title;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        titleView = new TextView(getContext());
        // Converts 12 dp to pixels, for example 24 px at density 2.0.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setText(title);
        adapter.addHeaderView(titleView);
        // Keeps the header visible while the list is empty, so the date title still shows above
        // the empty view.
        adapter.setHeaderAndEmpty(true);
        return view;
    }

    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) titleView.setText(title);
    }

    public void setDateTitle(String title) {
        setTitle(title);
    }

    public void setSelectedTime(boolean currentDay) {
        setCurrentDay(currentDay);
    }

    public void setSelectedDayFlag(boolean currentDay) {
        setCurrentDay(currentDay);
    }

    public void setCourses(@Nullable List<CourseModel> courses) {
        setCourseModels(courses);
    }

    // Lesson events carry the lesson id.
    @Nullable
    public CourseModel findCourse(long lessonId) {
        // Before onCreateView runs the adapter is null, so no course is ever found.
        if (adapter == null) return null;
        for (CourseModel model : adapter.getData()) {
            if (model.getLessonId() == lessonId) return model;
        }
        return null;
    }

    public void updateCourse(CourseModel courseModel) {
        CourseModel old = findCourse(courseModel.getLessonId());
        if (old == null) return;
        // The row returned by findCourse is replaced at its own position, so row order is kept. A
        // lesson id with no row leaves the list unchanged.
        adapter.getData().set(adapter.getData().indexOf(old), courseModel);
        adapter.notifyDataSetChanged();
    }
}
