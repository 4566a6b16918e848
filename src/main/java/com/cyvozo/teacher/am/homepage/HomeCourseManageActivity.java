/*
 * A course-management screen that hosts one of two lesson lists, small-class or one-on-one, in
 * R.id.frameLayout and swaps them with tab buttons. initView reads the intent extras and then
 * schedules initSwipeFinishLayout on the main-thread scheduler. That method picks the first
 * fragment from the current user's children-BU flag and the teach type. processClick swaps lists
 * by hiding currentFragment and adding or showing the other; each fragment is created at most
 * once. The right-hand title text opens the student's timetable as a web page, and activity
 * results are forwarded to every attached fragment.
 */
package com.cyvozo.teacher.am.homepage;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.homepage.model.CourseModel;
import com.cyvozo.teacher.am.homepage.presenter.TeacherPresenter;
import com.cyvozo.teacher.am.homepage.view.HomepageBaseView;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.LifecycleDisposer;
import com.cyvozo.teacher.common.util.ObservableExtKt;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.webview.CourseWebViewActivity;

import io.reactivex.Observable;

/**
 * 课程管理
 */
public class HomeCourseManageActivity extends BaseMvpActivity<HomepageBaseView, TeacherPresenter> {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.textView_title)
    TextView textViewTitle;
    @BindView(R.id.textView_right)
    TextView textViewRight;

    @BindView(R.id.rllTab)
    RadiusLinearLayout rllTab;

    @BindView(R.id.smallCourseButton)
    RadiusTextView smallCourseButton;

    @BindView(R.id.oneByOneCourseButton)
    RadiusTextView oneByOneCourseButton;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Placeholder until initSwipeFinishLayout adds the first fragment and records it here.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * Created lazily, either at start-up or on the first tap of its tab, and reused after that by
     * switchFragment.
     */
    private SmallLessonManageFragment smallLessonFragment;
    private OneOnOneLessonManageFragment oneOnOneLessonFragment;

    private int teachType;
    private int classPosition;
    /**
     * studentId and stuUserId are read from the intent only on the teacher platform; otherwise
     * they stay null and are passed as null to the fragment factories.
     */
    private Integer studentId;
    private Integer stuUserId;
    private String studentName;
    private boolean isTeacherPlatform = false;
    private boolean isFromChildBuDetail = false;
    /**
     * Set only when the screen is opened from the children-BU class detail page; only the
     * small-class fragment receives it.
     */
    private Long classId;

    private void initSwipeFinishLayout() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // With no current user, neither branch runs, so no fragment is added and currentFragment
        // stays the placeholder.
        if (UserSession.getCurrentUser() != null && UserSession.getCurrentUser().isChildrenBU()) {
            // From the class detail page, the tab row is hidden and the plain title is shown
            // instead, so tabs cannot be switched there.
            rllTab.setVisibility(isFromChildBuDetail ? View.GONE : View.VISIBLE);
            tvTitle.setVisibility(isFromChildBuDetail ? View.VISIBLE : View.GONE);
            // Any teach type other than small class gets the one-on-one list.
            if (teachType == CourseModel.TEACH_TYPE_SMALL_CLASS) {
                smallLessonFragment = SmallLessonManageFragment.newInstance(isTeacherPlatform, classPosition, studentId, stuUserId, classId);
                ft.add(R.id.frameLayout, smallLessonFragment).commit();
                currentFragment = smallLessonFragment;
            } else {
                oneOnOneLessonFragment = OneOnOneLessonManageFragment.newInstance(isTeacherPlatform, classPosition, studentId, stuUserId);
                ft.add(R.id.frameLayout, oneOnOneLessonFragment).commit();
                currentFragment = oneOnOneLessonFragment;
            }

        } else if (UserSession.getCurrentUser() != null && !UserSession.getCurrentUser().isChildrenBU()) {
            // Users outside the children BU always get the one-on-one list. Off the teacher
            // platform, the timetable link is INVISIBLE rather than GONE, so it keeps its space in
            // the title bar.
            textViewTitle.setVisibility(View.VISIBLE);
            if (isTeacherPlatform) {
                textViewRight.setVisibility(View.VISIBLE);
            } else {
                textViewRight.setVisibility(View.INVISIBLE);
            }
            oneOnOneLessonFragment = OneOnOneLessonManageFragment.newInstance(isTeacherPlatform, classPosition, studentId, stuUserId);
            ft.add(R.id.frameLayout, oneOnOneLessonFragment).commit();
            currentFragment = oneOnOneLessonFragment;
        }
    }

    @Override
    public void initData() {
        studentName = getIntent().getStringExtra("studentName");
        if (UserSession.getCurrentUser() != null) {
            if (!UserSession.getCurrentUser().isChildrenBU()) {
                // The title depends on isTeacherPlatform, which initView fills from the
                // "teacherPlatForm" extra.
                textViewTitle.setText(isTeacherPlatform ? studentName + "的全部课程" : "全部课程");
            } else {
                textViewTitle.setText("课程管理");
            }
        }
        setPageName("课程管理列表页");
    }

    @Override
    public void initListener() {
        smallCourseButton.setOnClickListener(this);
        oneByOneCourseButton.setOnClickListener(this);
        textViewRight.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setGestureEnabled(false);
        isTeacherPlatform = getIntent().getBooleanExtra("teacherPlatForm", false);
        // teachType defaults to small class and classPosition defaults to 0 when these extras are
        // missing.
        teachType = getIntent().getIntExtra("teachType", CourseModel.TEACH_TYPE_SMALL_CLASS);
        classPosition = getIntent().getIntExtra("classPosition", 0);
        if (isTeacherPlatform) {
            studentId = getIntent().getIntExtra("studentId", 0);
            stuUserId = getIntent().getIntExtra("stuUserId", 0);
        }
        isFromChildBuDetail = getIntent().getBooleanExtra("isFromChildBUClassDetailPage", false);
        if (isFromChildBuDetail) {
            // classId stays null unless the screen comes from the class detail page; in that case
            // a missing extra gives 0.
            classId = getIntent().getLongExtra("classId", 0L);
        }
        ivBack.setImageResource(R.drawable.ic_arrow_back_black_24dp);
        ivBack.setOnClickListener(view -> back2Pre());
        textViewTitle.setTextColor(getResources().getColor(R.color.title_text_color));
        textViewTitle.setTextSize(18);
        textViewTitle.setTypeface(Typeface.DEFAULT_BOLD);
        // The title and the timetable link start hidden; initSwipeFinishLayout decides which ones
        // to show for each user type.
        textViewTitle.setVisibility(View.GONE);
        textViewRight.setVisibility(View.GONE);
        textViewRight.setText("课表");
        textViewRight.setTextColor(getResources().getColor(R.color.title_text_color));
        // The first fragment is added when the main-thread scheduler delivers the single item, not
        // during initView itself. The subscription is handed to removeOnDestroy with this
        // activity, and any error is only printed.
        ObservableExtKt.removeOnDestroy(Observable.just(1)
                .observeOn(LifecycleDisposer.mainThread()).subscribe(integer -> initSwipeFinishLayout(), Throwable::printStackTrace), this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every attached fragment, hidden ones included, receives the same result.
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            for (int i = 0; i < getSupportFragmentManager().getFragments().size(); i++) {
                Fragment fragment = getSupportFragmentManager().getFragments().get(i);
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Disposes the presenter's pending work after the base class's own destroy handling.
            presenter.clearDisposables();
        }
    }


    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.smallCourseButton:
                // Tapping the tab that is already shown does nothing: no transaction, no colour
                // change and no event.
                if (currentFragment == smallLessonFragment) {
                    break;
                }
                if (smallLessonFragment == null) {
                    smallLessonFragment = SmallLessonManageFragment.newInstance(isTeacherPlatform, classPosition, studentId, stuUserId, classId);
                }
                switchFragment(smallLessonFragment);
                // The selected tab turns white and the other turns grey.
                smallCourseButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                oneByOneCourseButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_f4f4f4));
                EventStatisticUtils.onEventWithLabel(this, "课程管理-切换类别页签", "小班课");
                break;

            case R.id.oneByOneCourseButton:
                if (currentFragment == oneOnOneLessonFragment) {
                    break;
                }
                if (oneOnOneLessonFragment == null) {
                    oneOnOneLessonFragment = OneOnOneLessonManageFragment.newInstance(isTeacherPlatform, classPosition, studentId, stuUserId);
                }
                switchFragment(oneOnOneLessonFragment);
                smallCourseButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_f4f4f4));
                oneByOneCourseButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                EventStatisticUtils.onEventWithLabel(this, "课程管理-切换类别页签", "1对1");
                break;

            case R.id.textView_right:
                Bundle bundle = new Bundle();
                // A null studentId is sent as 0; the same URL is used for viewing and for sharing.
                String url = WebPageUrlService.getStudentCourseCalendarPageUrl(studentId == null ? 0 : studentId, studentName, "", true);
                bundle.putString("url", url);
                bundle.putString("title", studentName + "的课表");
                bundle.putString("share_url", url);
                bundle.putString("stu_name", studentName);
                bundle.putString("fromWhich", "table");
                launchActivity(CourseWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                EventStatisticUtils.onEvent(this, "学生与我的课程-点击课表");
                break;

            default:
                break;
        }
    }

    private void switchFragment(Fragment nextFragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The first switch to a fragment adds it to the container and later switches only show it.
        // The outgoing fragment is hidden, not removed, so both keep their state.
        if (!nextFragment.isAdded()) {
            transaction.hide(currentFragment).add(R.id.frameLayout, nextFragment).commit();
        } else {
            transaction.hide(currentFragment).show(nextFragment).commit();
        }
        // Recorded after the commit so that the next switch hides this fragment.
        currentFragment = nextFragment;
    }


    @NonNull
    @Override
    public TeacherPresenter createPresenter() {
        return new TeacherPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_course_manage;
    }
}
