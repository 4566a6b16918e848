/*
 * Shows the adjust-time and ask-for-leave message fragments in a ViewPager and keeps it in step
 * with a two-button RadioGroup in both directions. Checking a button moves the pager, and
 * selecting a page checks the matching button. initData reads the "flag" extra to choose which tab
 * starts checked. If initListener has already run, that first check also moves the pager. Each
 * page selection ends analytics tracking for the previous page name in both analytics SDKs and
 * starts it for the new one; onPause ends tracking for the current page and onResume restarts the
 * TCAgent side.
 */
package com.cyvozo.teacher.am.homepage;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.CourseListAdapter;
import com.cyvozo.teacher.am.homepage.presenter.AdjustLessonPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 调课消息页
 */

public class AdjustLessonActivity extends BaseMvpActivity implements ViewPager.OnPageChangeListener,
        RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Read in initData: 1, which is also the default when the extra is absent, checks the
     * adjust-time tab, and any other value checks the ask-for-leave tab.
     */
    private int flag; // 标记，来区分是调课消息，还是请假消息
    /**
     * The order is significant: index 0 is adjust-time and index 1 is ask-for-leave, matching the
     * positions used in onCheckedChanged and onPageSelected.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Stays null until onPageSelected first assigns it, which is why the end-tracking calls check
     * for null.
     */
    private String pageName;  //统计用的页面名



    @Override
    public void processClick(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_adjust_lesson;
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void initListener() {
        rg.setOnCheckedChangeListener(this);
        vp.addOnPageChangeListener(this);
    }

    @Override
    public void initData() {
        flag = getIntent().getIntExtra("flag", 1);
        fragments.add(new MessageAdjustTimeFragment());
        fragments.add(new MessageAskForLeaveFragment());
        // The adapter must be set before a button is checked, because the check moves the pager
        // through onCheckedChanged.
        vp.setAdapter(new CourseListAdapter(getSupportFragmentManager(), fragments));
        if (flag == 1) {
            rg.check(R.id.rb_adjust_time);
        } else {
            rg.check(R.id.rb_ask_for_leave);
        }
    }

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return providePresenter();
    }

    @NonNull
    public AdjustLessonPresenter providePresenter() {
        return new AdjustLessonPresenter();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_adjust_time:
                // Swipe-back is enabled only while the first tab is checked; it is turned off for
                // the second tab.
                setSwipeBackEnable(true);
                vp.setCurrentItem(0);
                break;
            case R.id.rb_ask_for_leave:
                setSwipeBackEnable(false);
                vp.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //结束上一个页面的统计
        if (pageName != null) {
            MobclickAgent.onPageEnd(pageName);
            TCAgent.onPageEnd(this, pageName);
        }

        // Checking the button here keeps the RadioGroup in step after a swipe. When the change
        // started from a button click, that button is already checked, so RadioGroup.check returns
        // without calling the listener again and the two listeners do not loop.
        switch (position) {
            case 0:
                pageName = "换课消息页面";
                rg.check(R.id.rb_adjust_time);
                break;
            case 1:
                pageName = "请假消息页面";
                rg.check(R.id.rb_ask_for_leave);
                break;
        }

        //开始新页面的统计
        MobclickAgent.onPageStart(pageName);
        TCAgent.onPageStart(this, pageName);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is cast to its concrete type because it is held as a plain MvpPresenter.
        if (presenter != null) {
            ((AdjustLessonPresenter) presenter).release();
        }
    }
    @Override
    protected void onResume() {
        // Restarts TCAgent tracking for the page last selected, pairing with the end call made in
        // onPause.
        TCAgent.onPageStart(this, pageName);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Nothing is ended while no page has been selected yet.
        if (pageName != null) {
            MobclickAgent.onPageEnd(pageName);
            TCAgent.onPageEnd(this, pageName);
        }
        super.onPause();
    }

}
