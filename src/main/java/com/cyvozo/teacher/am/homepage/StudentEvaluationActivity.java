/*
 * Shows a student's evaluations in two swipeable tabs, 已评价 and 未评价, each backed by its own
 * StudentEvaluationFragment. initData reads the student id, name and origin flag from the
 * launching intent. It then builds one fragment per tab title, with arguments telling it which set
 * to load, and wires the pager to the tab layout. initListener reacts to page changes by toggling
 * the base activity's gesture and logging a statistics event whose name depends on whether the
 * screen was opened from student info.
 */
package com.cyvozo.teacher.am.homepage;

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
import com.cyvozo.teacher.am.adapter.StudentEvaluationPagerAdapter;
import com.cyvozo.teacher.am.homepage.presenter.TakeStudentDetailPresenter;
import com.cyvozo.teacher.am.homepage.view.AccountView;
import com.cyvozo.teacher.common.util.EventStatisticUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @core 学生评价列表页面
 */
public class StudentEvaluationActivity extends BaseMvpActivity<AccountView, TakeStudentDetailPresenter> implements AccountView {

    @BindView(com.cyvozo.teacher.am.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.cyvozo.teacher.am.R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(com.cyvozo.teacher.am.R.id.tab_layout)
    XTabLayout tabLayout;

    @BindView(R.id.contentView)
    ViewPager contentView;

    private List<Fragment> fragments = new ArrayList<>();

    private ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * True when the intent's "studentInfo" extra is set; it picks which statistics event names are
     * logged on page changes.
     */
    private boolean fromStudentInfo;

    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.activity_summe_evaluation;
    }


    @Override
    public void initData() {
        // Defaults to -1 when the intent lacks the extra, and is passed on unchanged to both
        // fragments.
        int stuId = getIntent().getIntExtra("stuId", -1);
        fromStudentInfo = getIntent().getBooleanExtra("studentInfo", false);
        String stuName = getIntent().getStringExtra("stuName");
        // Names longer than six characters are cut to six and followed by "..." before 的学生评价. For
        // example, an eight-character name shows its first six characters; a null or empty name
        // shows only 学生评价.
        textViewTitle.setText(TextUtils.isEmpty(stuName) ? "学生评价" :
                (stuName.length() > 6 ? (stuName.substring(0, 6) + "...") : stuName)  + "的学生评价");
        StudentEvaluationFragment fragment;
        tabTitles.add("已评价");
        tabTitles.add("未评价");
        Bundle bundle;
        // The tab index decides the filter: index 0, titled 已评价, gets existed 1 and index 1 gets
        // existed 0, so titles and fragments keep the same order.
        for (int i = 0; i < tabTitles.size(); i++) {
            bundle = new Bundle();
            if (i == 0) {
                // 已评价
                bundle.putInt("existed", 1);
            } else {
                // 未评价
                bundle.putInt("existed", 0);
            }
            bundle.putInt("stuId", stuId);
            fragment = new StudentEvaluationFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        StudentEvaluationPagerAdapter adapter = new StudentEvaluationPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        contentView.setAdapter(adapter);
        // Shows both tabs at once in the tab bar.
        tabLayout.setxTabDisplayNum(2);
        tabLayout.setupWithViewPager(contentView);
        setPageName("学生评价");
    }

    @Override
    public void initListener() {
        contentView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The base activity's gesture is enabled on the first page only.
                if (position == 0) {
                    setGestureEnabled(true);
                } else {
                    setGestureEnabled(false);
                }
                if (position == 0) {
                    // When opened from student info a labelled event is logged; otherwise a plain
                    // event is logged.
                    if (fromStudentInfo) {
                        EventStatisticUtils.onEventWithLabel(StudentEvaluationActivity.this, "学生详情页-报告-课程报告列表-页签", "未评价");
                    } else {
                        EventStatisticUtils.onEvent(StudentEvaluationActivity.this, "教学工作台-学生评价-未评价");
                    }
                } else {
                    if (!fromStudentInfo) {
                        EventStatisticUtils.onEvent(StudentEvaluationActivity.this, "教学工作台-学生评价-已评价");
                    } else {
                        EventStatisticUtils.onEventWithLabel(StudentEvaluationActivity.this, "学生详情页-评价-评价列表-页签", "已评价");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the back arrow is set only when an action bar
        // exists.
        if (getSupportActionBar() != null) {
            // 给左上角图标的左边加上一个返回的图标
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @NonNull
    @Override
    public TakeStudentDetailPresenter createPresenter() {
        return new TakeStudentDetailPresenter();
    }

    @Override
    public void processClick(View view) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter may be null here, so it is checked before its disposables are cleared.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
