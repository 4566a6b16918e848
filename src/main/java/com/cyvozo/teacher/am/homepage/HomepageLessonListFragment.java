/*
 * Holds a lesson list that is filled only through setCourseModels and its aliases; loadCourses
 * just clears it. Taps on rows and action buttons go to AppNavigator, with the parent fragment as
 * host. The empty text follows the currentDay flag. The public methods check for a missing view or
 * adapter, so calls made before onCreateView are dropped or only stored.
 */
package com.cyvozo.teacher.am.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.common.base.BaseView;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.adapter.CourseAdapter;
import com.cyvozo.teacher.am.homepage.model.CourseModel;
import com.cyvozo.teacher.am.widget.CalendarEmptyView;
import com.cyvozo.teacher.common.util.AppNavigator;

import java.util.List;

/**
 * The lessons of the day selected in the home calendar. The host loads them and hands them over;
 * a tap opens the lesson, the row's action buttons open summary or preparation.
 */
public class HomepageLessonListFragment extends Fragment {
    private RecyclerView recyclerView;
    protected CourseAdapter adapter;
    private CalendarEmptyView emptyView;
    /**
     * Starts true, so the empty text uses the today wording until a day is set.
     */
    private boolean currentDay = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homepage_lesson_list, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CourseAdapter(getContext(), R.layout.item_homepage_lesson, null, true);
        emptyView = new CalendarEmptyView(requireContext());
        adapter.setEmptyView(emptyView);
        // Runs right after the empty view is created, so its text matches currentDay from the
        // first frame.
        showEmptyText();
        adapter.setOnItemClickListener((a, v, position) -> openLesson(adapter.getItem(position)));
        // The tapped button's tag is cast to String and used as the action code.
        adapter.setOnItemChildClickListener((a, v, position) -> onAction(adapter.getItem(position), (String) v.getTag()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Nullable
    private BaseView host() {
        // Only a parent fragment that implements BaseView is used. Otherwise null is handed to
        // AppNavigator.
        return getParentFragment() instanceof BaseView ? (BaseView) getParentFragment() : null;
    }

    private void openLesson(@Nullable CourseModel model) {
        // BaseQuickAdapter returns null for a position outside its data, so such taps do nothing.
        if (model == null) return;
        AppNavigator.openLessonDetail(host(), model.getLessonId(), model.getLessonUid(), model.getLessonMode(), model.getLessonType(), null);
    }

    // The action codes are those CourseAdapter puts on the buttons' tags.
    private void onAction(@Nullable CourseModel model, @Nullable String type) {
        if (model == null || type == null) return;
        // "C1" and "4" open the summary editor. "1" to "3" open preparation, with 0 and false as
        // fixed arguments. Any other code, for example "5", opens the lesson just as a row tap
        // does.
        switch (type) {
            case "C1":
            case "4":
                AppNavigator.openWriteSummary(host(), model.getLessonId(), model.getLessonUid(), model.getStuId(), "首页");
                break;
            case "1":
            case "2":
            case "3":
                AppNavigator.openPrepareLesson(host(), "首页", model.getLessonId(), model.getLessonUid(), 0, model.getLessonType(), model.getLessonMode(), false);
                break;
            default:
                openLesson(model);
                break;
        }
    }

    private void showEmptyText() {
        if (emptyView != null) {
            emptyView.setEmptyViewContent(currentDay ? "今天没有课程" : "当天没有课程");
        }
    }

    public void setCourseModels(@Nullable List<CourseModel> courseModels) {
        if (adapter != null) adapter.setNewData(courseModels);
    }

    public void setCourseList(@Nullable List<CourseModel> courseModels) {
        setCourseModels(courseModels);
    }

    public void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
        showEmptyText();
    }

    /**
     * A null calendar leaves currentDay and the empty text unchanged.
     */
    public void setSelectedCalendar(@Nullable com.haibin.calendarview.Calendar calendar) {
        if (calendar != null) setCurrentDay(calendar.isCurrentDay());
    }

    // The host's presenter loads the day's lessons; until they arrive the list shows the new day empty.
    public void loadCourses(com.haibin.calendarview.Calendar calendar) {
        setSelectedCalendar(calendar);
        setCourseModels(null);
    }

    /**
     * Only scrolls back to the first row; the data and the day flag are kept.
     */
    public void reset() {
        scrollToTop();
    }

    public void scrollToTop() {
        if (recyclerView != null) recyclerView.scrollToPosition(0);
    }

    public void showFreeTimeSetting() {
        BaseView host = host();
        // Without a BaseView parent, nothing is launched. Otherwise the screen is opened with an
        // empty bundle as extras.
        if (host != null) host.launchActivity(NewFreeTimeActivity.class, TransitionType.CAN_BACK.setExtras(new Bundle()));
    }
}
