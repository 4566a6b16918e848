/*
 * Shows one student's lesson summaries in a two-tab pager, using the student id and optional name
 * from the launching intent. initData builds the title, the tab titles and the two fragments in
 * matching order. It hands these lists to ClassSummaryPagerAdapter and then attaches the tab
 * layout to the pager. initListener logs analytics and switches the gesture setting whenever the
 * selected page changes. The presenter is created through createPresenter and released in
 * onDestroy.
 */
package com.cyvozo.teacher.am.homepage;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.adapter.ClassSummaryPagerAdapter;
import com.cyvozo.teacher.am.homepage.presenter.CourseRankDetailPresenter;
import com.cyvozo.teacher.am.homepage.view.FeedbackView;
import com.cyvozo.teacher.common.util.EventStatisticUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：ClassSummaryActivity.java
 */

public class ClassSummaryActivity extends BaseMvpActivity<FeedbackView, CourseRankDetailPresenter> implements FeedbackView {

    @BindView(R.id.contentView)
    ViewPager contentView;

    @BindView(com.cyvozo.teacher.am.R.id.tabLayout)
    XTabLayout tabLayout;

    @BindView(com.cyvozo.teacher.am.R.id.toolbar)
     Toolbar toolbar;

    @BindView(com.cyvozo.teacher.am.R.id.textViewTitle)
    TextView textViewTitle;

    /**
     * Read from the intent extra "stuId", with 0 when the extra is absent, and passed on to both
     * fragments.
     */
    private int stuId;

    /**
     * Index 0 holds the unsummarized fragment and index 1 the summarized one. This order must
     * match titles, because the adapter pairs the two lists by index and onPageSelected treats
     * index 0 as the unsummarized tab.
     */
    private List<Fragment> fragments;
    private ArrayList<String> titles;//标题
    private ClassSummaryPagerAdapter pagerAdapter;
    private String stuName;

    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.activity_class_summary;
    }

    @Override
    public void initData() {
        stuId = getIntent().getIntExtra("stuId",0);
        stuName = getIntent().getStringExtra("stuName");
        // With no name the generic heading is shown. Otherwise the name is put in front of the
        // summary suffix, so a student called X gets "X的课堂总结".
        textViewTitle.setText(TextUtils.isEmpty(stuName) ? "课堂总结" : stuName + "的课堂总结");
        textViewTitle.setTextSize(18);
        textViewTitle.setTypeface(Typeface.DEFAULT_BOLD);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add("未总结");
        titles.add("已总结");

        // The two fragments get the id in different ways: the first through newInstance(stuId),
        // the second through a Bundle under the key "stuId" set just below.
        Fragment withoutSummaryFragment= WithoutSummaryLessonListFragment.newInstance(stuId);
        Fragment haveSummaryFragment = new HaveSummaryFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("stuId",stuId);

        haveSummaryFragment.setArguments(bundle);

        fragments.add(withoutSummaryFragment);
        fragments.add(haveSummaryFragment);

        pagerAdapter = new ClassSummaryPagerAdapter(getSupportFragmentManager(),titles,fragments);
        contentView.setAdapter(pagerAdapter);
        // The display count of 2 matches the two pages given to the adapter.
        tabLayout.setxTabDisplayNum(2);
        tabLayout.setupWithViewPager(contentView);
        setPageName("课堂总结");

        // The extra "open" event is logged only when the screen was opened for a named student.
        if (!TextUtils.isEmpty(stuName)) {
            EventStatisticUtils.onEvent(this, "学生与我的课程报告-课程报告列表-打开");
        }
    }

    @Override
    public void initListener() {
        contentView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Page 0 turns the gesture on and every other page turns it off. Each selection
                // logs a workbench event, and the student-labelled tab event is logged only when a
                // name was given.
                if (i == 0){
                    setGestureEnabled(true);
                    EventStatisticUtils.onEvent(ClassSummaryActivity.this,"教学工作台-课程总结-未总结");
                    if (!TextUtils.isEmpty(stuName)) {
                        EventStatisticUtils.onEventWithLabel(ClassSummaryActivity.this, "学生与我的课程报告-课程报告列表-页签", "未总结");
                    }
                }else {
                    setGestureEnabled(false);
                    EventStatisticUtils.onEvent(ClassSummaryActivity.this,"教学工作台-课程总结-已总结");
                    if (!TextUtils.isEmpty(stuName)) {
                        EventStatisticUtils.onEventWithLabel(ClassSummaryActivity.this, "学生与我的课程报告-课程报告列表-页签", "已总结");
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initView() {
        // Clears the toolbar's own title, so only textViewTitle shows the heading.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The presenter is released after super.onDestroy, and the null check guards against it
        // never having been set.
        if (presenter != null) {
            presenter.destroy();
        }

    }

    @NonNull
    @Override
    public CourseRankDetailPresenter createPresenter() {
        return new CourseRankDetailPresenter();
    }
}
