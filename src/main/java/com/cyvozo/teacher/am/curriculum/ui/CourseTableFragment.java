/*
 * Hosts the course table inside a scroll view under a root view that reports horizontal swipes.
 * Swipes are passed on to a CourseTableListener, course data is passed through to CourseTableView,
 * and on start the scroll view jumps to the 360dp mark and slides up into place. captureBitmap
 * renders the whole scroll content and crops it to the band holding lessons, defaulting to the
 * 432dp to 1024dp range.
 */
package com.cyvozo.teacher.am.curriculum.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import butterknife.BindView;

import com.haibin.calendarview.Calendar;
import com.cyvozo.lib.common.base.BaseMvpFragment;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.curriculum.callback.CurriculumView;
import com.cyvozo.teacher.am.curriculum.presenter.CurriculumPresenter;
import com.cyvozo.teacher.am.homepage.model.CoursesCalendarModel;
import com.cyvozo.teacher.common.util.BitmapUtils;

/**
 * @Description: 课程表
 */
public class CourseTableFragment extends BaseMvpFragment<CurriculumView, CurriculumPresenter>
        implements CurriculumView, CustomCourseTableRootView.OnSwipeListener {

    public CourseTableListener listener;

    @BindView(R.id.rootView)
    CustomCourseTableRootView rootView;

    @BindView(com.cyvozo.R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.timeTable)
    CourseTableView courseTableView;

    private TranslateAnimation scrollAnimation;

    @Override
    public CurriculumPresenter createPresenter() {
        return new CurriculumPresenter();
    }

    @Override
    public void onSwipeRight() {

        // A right swipe maps to onTableMoveStart and a left swipe, below, maps to onTableMoveEnd;
        // with no listener set, the swipe is ignored.
        if (listener != null) listener.onTableMoveStart();
    }

    public void setCourseTableListener(CourseTableListener listener) {
        this.listener = listener;
    }

    public void setCourseData(CoursesCalendarModel coursesCalendarModel,Calendar calendar) {

        courseTableView.bindCourses(coursesCalendarModel,calendar);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        rootView.setOnMoveListener(this);
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void initView() {
        scrollView.post(() -> {
            // The view fields can be set to null by unbinding before this posted task runs, so the
            // task stops here in that case.
            if (scrollView == null) return;
            scrollView.smoothScrollTo(0,(int) ScreenUtils2.dpToPxFloat(mContext,360));
            // Every argument pair is RELATIVE_TO_SELF, so the scroll view slides from one full
            // height below its place up to its place over 400ms.
            scrollAnimation = new TranslateAnimation(1,0,1,0,1,1,1,0);
            scrollAnimation.setDuration(400);
            scrollView.startAnimation(scrollAnimation);
        });
    }

    public void isFastClick() {
        if (courseTableView == null) return;
        courseTableView.clearCells();
    }

    public Bitmap captureBitmap() {

        // The cells are refreshed first so that the capture and the cell bounds used below match
        // the current data.
        courseTableView.refreshCells();

        Bitmap bitmap = BitmapUtils.captureScrollView(scrollView);

        int minLessonTop = (int) ScreenUtils2.dpToPxFloat(mContext, 432);
        int minLessonBottom = ScreenUtils2.dpToPx(mContext, 1008);

        if (courseTableView.isEmpty()) {
            // With no lessons the crop is the fixed band from 432dp down to 1024dp, which is 592dp
            // high.
            return BitmapUtils.cropBitmap(bitmap, 0, minLessonTop, ScreenUtils2.dpToPx(mContext, 1024) - (int) ScreenUtils2.dpToPxFloat(mContext, 432));
        }

        // As an example, with cells from 500dp to 800dp both checks pass and the fixed band is
        // returned, while cells from 300dp to 1100dp get cropped from 300dp with a height of
        // 808dp.
        if (courseTableView.getCellBottom() > minLessonTop && (courseTableView.getCellTop() > minLessonTop || courseTableView.getCellBottom() > minLessonBottom)) {
            if (courseTableView.getCellTop() < minLessonBottom && (courseTableView.getCellTop() < minLessonTop || courseTableView.getCellBottom() < minLessonBottom)) {
                if (courseTableView.getCellTop() >= minLessonTop && courseTableView.getCellBottom() <= minLessonBottom) {
                    return BitmapUtils.cropBitmap(bitmap, 0, minLessonTop, ScreenUtils2.dpToPx(mContext, 1024) - (int) ScreenUtils2.dpToPxFloat(mContext, 432));
                } else {
                    return BitmapUtils.cropBitmap(bitmap, 0, courseTableView.getCellTop(), courseTableView.getCellBottom() - courseTableView.getCellTop() + ScreenUtils2.dpToPx(mContext, 8));
                }
            }
            // This is reached when the cells start at or below 1008dp, for example from 1050dp to
            // 1100dp, and it crops from 432dp down to the cell bottom plus 8dp.
            return BitmapUtils.cropBitmap(bitmap, 0, minLessonTop, courseTableView.getCellBottom() - minLessonTop + ScreenUtils2.dpToPx(mContext, 8));
        } else {
            // This is reached when the cells end at or above 432dp, for example from 100dp to
            // 400dp, and it crops from the cell top down to 1024dp.
            return BitmapUtils.cropBitmap(bitmap, 0, courseTableView.getCellTop(), (int) ScreenUtils2.dpToPxFloat(mContext, 1024) - courseTableView.getCellTop());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops an animation that is still running on the scroll view after the
        // fragment is destroyed.
        if (scrollAnimation!=null)scrollAnimation.cancel();
    }

    @Override
    public void onSwipeLeft() {

        if (listener != null) listener.onTableMoveEnd();
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_course_table_view;
    }

    public interface CourseTableListener {
        void onTableMoveStart();

        void onTableMoveEnd();
    }
}
