/*
 * Shows two pages in a ViewPager, a MyStudentFragment and a StudentEvaluationFragment, switched
 * either by swiping or by tapping one of two rounded tab labels. initView builds both fragments
 * with their arguments and hands them to TabPagerAdapter. The page-change listener and
 * processClick then keep the two labels' colours matching the current page: the selected label
 * gets the common colour as fill with white text, the other gets a white fill with dark gray text.
 * The back icon leaves the screen, and the search icon opens SearchStudentActivity and logs an
 * analytics event.
 */
package com.cyvozo.teacher.am.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusTextView;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.presenter.PlaceholderPresenter;
import com.cyvozo.teacher.am.homepage.view.DefaultCourseListView;
import com.cyvozo.teacher.common.util.EventStatisticUtils;

import java.util.ArrayList;
import java.util.List;

public class MyStuAndStuEvaluateActivity extends BaseMvpActivity<DefaultCourseListView, PlaceholderPresenter>                                        {


    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.myStuTab)
    RadiusTextView myStuTab;
    @BindView(R.id.stuEvaluateTab)
    RadiusTextView stuEvaluateTab;

    @BindView(com.cyvozo.lib.thirdparty.R.id.contentView)
    ViewPager contentView;

    @BindView(R.id.iv_search_student)
    ImageView ivSearchStudent;
    /**
     * Read once from the launching intent in initView and forwarded only to the first page's
     * arguments.
     */
    private boolean fromAddExamination;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mystu_stu_evaluate;
    }

    @Override
    public void initData() {
        setPageName("我的学生");
    }

    @Override
    public void initListener() {
        imageViewBack.setOnClickListener(this);
        myStuTab.setOnClickListener(this);
        stuEvaluateTab.setOnClickListener(this);
        // The listener reacts to swipes and also to setCurrentItem calls that change the page, so
        // label styling follows every page change; the scroll callbacks are left empty.
        contentView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 is the student list; gestures are enabled there and disabled on the
                // evaluation page, and the two labels swap fill and text colours.
                if (i == 0) {
                    setGestureEnabled(true);
                    myStuTab.getDelegate().setBackgroundColor(getResources().getColor(R.color.common_color));
                    myStuTab.setTextColor(getResources().getColor(R.color.white));
                    stuEvaluateTab.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                    stuEvaluateTab.setTextColor(getResources().getColor(R.color.common_text_dark_gray_color));
                } else {
                    setGestureEnabled(false);
                    myStuTab.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                    myStuTab.setTextColor(getResources().getColor(R.color.common_text_dark_gray_color));
                    stuEvaluateTab.getDelegate().setBackgroundColor(getResources().getColor(R.color.common_color));
                    stuEvaluateTab.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        ivSearchStudent.setOnClickListener(this);

    }

    @Override
    public void initView() {

        // A missing extra defaults to false, so the guide in MyStudentFragment can only appear
        // when the caller sets it.
        fromAddExamination = getIntent().getBooleanExtra("fromAddExamination", false);
        List<Fragment> fragments = new ArrayList<>();

        MyStudentFragment fragmentMyStudent = new MyStudentFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromAddExamination", fromAddExamination);
        fragmentMyStudent.setArguments(bundle);

        fragments.add(fragmentMyStudent);
        StudentEvaluationFragment fragmentEvaluation = new StudentEvaluationFragment();
        Bundle bundleEvaluation = new Bundle();
        // The evaluation page gets a fixed "existed" value of 1 in its own Bundle.
        bundleEvaluation.putInt("existed",1);
        fragmentEvaluation.setArguments(bundleEvaluation);

        fragments.add(fragmentEvaluation);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);

        contentView.setAdapter(adapter);
        // Position 0 matches the order the fragments were added: student list first, evaluation
        // second.
        contentView.setCurrentItem(0);
    }

    @Override
    public void processClick(View view) {

        switch (view.getId()) {
            case R.id.imageViewBack:
                back2Pre();
                break;
            // Colours are set here as well as in onPageSelected because setCurrentItem on the page
            // already shown does not fire onPageSelected, so tapping the current tab would
            // otherwise leave the styling untouched.
            case R.id.myStuTab:
                contentView.setCurrentItem(0);
                myStuTab.getDelegate().setBackgroundColor(getResources().getColor(R.color.common_color));
                myStuTab.setTextColor(getResources().getColor(R.color.white));
                stuEvaluateTab.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                stuEvaluateTab.setTextColor(getResources().getColor(R.color.common_text_dark_gray_color));
                break;
            case R.id.stuEvaluateTab:
                contentView.setCurrentItem(1);
                myStuTab.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                myStuTab.setTextColor(getResources().getColor(R.color.common_text_dark_gray_color));
                stuEvaluateTab.getDelegate().setBackgroundColor(getResources().getColor(R.color.common_color));
                stuEvaluateTab.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.iv_search_student:
                navigateTo(SearchStudentActivity.class);
                // Logs the search tap under a fixed event name after starting the navigation.
                EventStatisticUtils.onEvent(this, "我的学生-点击搜索栏");
                break;
            default:
        }
    }

    @NonNull
    @Override
    public PlaceholderPresenter createPresenter() {
        return new PlaceholderPresenter();
    }

    /**
     * Serves the fragments by list position, so the list passed in fixes both the page count and
     * the page order.
     */
    class TabPagerAdapter extends FragmentPagerAdapter{
        private List<Fragment> fragments;

        TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages rather than a NullPointerException; getItem has no
            // such guard and expects a position below getCount.
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
