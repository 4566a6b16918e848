/*
 * Shows one student's homework, or everyone's homework when no student name is given, as four
 * swipeable tabs built from a ViewPager and an XTabLayout. initView reads the student id, student
 * name, starting tab and platform flag from the launching Intent. initData then uses those fields
 * to build one HomeworkCenterFragment per tab from the parallel tabTitles and tabTypes arrays, so
 * initView has to run first. Each later tab change goes through onTabPageSelected, which renames
 * the page, switches gestures and logs an analytics event whose form depends on the platform flag.
 */
package com.cyvozo.teacher.am.homework;

import android.content.Intent;
import android.graphics.Typeface;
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
import com.cyvozo.teacher.am.adapter.HomeWorkCenterPagerAdapter;
import com.cyvozo.teacher.am.homepage.model.HomeworkArrangeCount;
import com.cyvozo.teacher.am.homework.presenter.HomeworkDetailPresenter;
import com.cyvozo.teacher.am.homework.view.HomeworkArrangeCountView;
import com.cyvozo.teacher.common.util.EventStatisticUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeworkCenterActivity extends BaseMvpActivity<HomeworkArrangeCountView, HomeworkDetailPresenter> implements HomeworkArrangeCountView {

    @BindView(com.cyvozo.teacher.am.R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(com.cyvozo.teacher.am.R.id.toolbar)
    Toolbar toolbar;

    @BindView(com.cyvozo.teacher.am.R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.contentView)
    ViewPager viewPager;

    @BindView(com.cyvozo.teacher.am.R.id.viewDivider)
    View viewDivider;

    /**
     * Defaults to 0 when the Intent has no stuUserId extra, and is handed unchanged to every tab's
     * fragment.
     */
    private int stuUserId;
    /**
     * May be null or empty, in which case the title drops the name prefix.
     */
    private String stuName;
    private List<String> tabTitleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private HomeWorkCenterPagerAdapter adapter;
    /**
     * Tab index taken from the goPosition extra, default 0.
     */
    private int initialPosition;

    private boolean isTeacherPlatform;

    String[] tabTitles = new String[]{
            "待批改", "待提交", "已批改", "已过期",
    };

    // 与 tabTitles 顺序对应的作业类型
    int[] tabTypes = new int[]{
            0, 2, 1, 4,
    };

    @Override
    public void processClick(View view) {

    }

    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.activity_home_work_center;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's disposables after the base teardown, and skips this when no
        // presenter exists.
        if (null != this.presenter) {
            this.presenter.clearDisposables();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @NonNull
    @Override
    public HomeworkDetailPresenter createPresenter() {
        return new HomeworkDetailPresenter();
    }

    @Override
    public void initData() {
        // TextUtils.isEmpty treats null and "" alike, so a missing stuName falls back to the plain
        // title.
        if (!TextUtils.isEmpty(stuName)) {
            textViewTitle.setText(stuName + "的全部作业");
        } else {
            textViewTitle.setText("全部作业");
        }
        // Pairs titles and types by index: for example, i = 1 gives the 待提交 tab a fragment of type
        // 2. Both arrays must keep the same length, or tabTypes[i] throws. A second call would
        // append another four tabs.
        for (int i = 0; i < tabTitles.length; i++) {
            tabTitleList.add(tabTitles[i]);
            fragmentList.add(HomeWorkCenterFragment.newInstance(tabTypes[i], stuUserId));
        }
        adapter = new HomeWorkCenterPagerAdapter(getSupportFragmentManager(), tabTitleList, fragmentList);
        adapter.notifyDataSetChanged();
        viewPager.setAdapter(adapter);
        // A limit equal to the tab count (4) keeps every tab's fragment alive while swiping,
        // instead of recreating the pages further away.
        viewPager.setOffscreenPageLimit(tabTitleList.size());
        // Runs after setAdapter, because the pager has no pages to select before then; false skips
        // the scroll animation.
        viewPager.setCurrentItem(initialPosition, false);
        tabLayout.setxTabDisplayNum(tabTitleList.size());
        tabLayout.setupWithViewPager(viewPager);

        // Sets the page name once at start-up; onTabPageSelected overwrites it on each later tab
        // change.
        setPageName("全部作业页-待批改"); //设置页面名称
    }

    @Override
    public void initListener() {
        // Only onPageSelected does work here; it fires for swipes and for tab taps, because the
        // tab layout is linked to this pager.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onTabPageSelected(position);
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
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //加粗
        textViewTitle.setTypeface(Typeface.DEFAULT_BOLD);
        textViewTitle.setTextSize(18);

        viewDivider.setVisibility(View.INVISIBLE);

        Intent intent = getIntent();
        // These extras must be read here, before initData uses them for the title and the
        // fragments.
        stuUserId = intent.getIntExtra("stuUserId", 0);
        stuName = intent.getStringExtra("stuName");


        initialPosition = getIntent().getIntExtra("goPosition", 0);

        //用以区分埋点来源， true: 老师端初始化； false：学管端初始化
        isTeacherPlatform = getIntent().getBooleanExtra("teacherPlatForm", false);
    }

    @Override
    public void showArrangeCount(HomeworkArrangeCount homeworkArrangeCount) {

    }

    /**
     * Maps a tab index to its page name, gesture setting and analytics event; gestures are enabled
     * only on tab 0. With the teacher-platform flag set, every tab logs one shared event name with
     * a per-tab label; otherwise each tab logs its own event name with no label. For example,
     * position 1 on the teacher platform logs the shared event with label 待提交 and sets the page
     * name 作业中心-待提交.
     */
    private void onTabPageSelected(int position) {
        String pageName = null;
        switch (position) {
            case 0:
                pageName = "作业中心-待批改";
                setGestureEnabled(true);
                if (isTeacherPlatform) {
                    EventStatisticUtils.onEventWithLabel(this, "学生详情页-作业-作业类别-页签", "全部");
                } else {
                    EventStatisticUtils.onEvent(this, "作业中心-全部");
                }
                break;
            case 1:
                pageName = "作业中心-待提交";
                setGestureEnabled(false);
                if (isTeacherPlatform) {
                    EventStatisticUtils.onEventWithLabel(this, "学生详情页-作业-作业类别-页签", "待提交");
                } else {
                    EventStatisticUtils.onEvent(this, "作业中心-待提交");
                }
                break;
            case 2:
                pageName = "作业中心-已批改";
                setGestureEnabled(false);
                if (isTeacherPlatform) {
                    EventStatisticUtils.onEventWithLabel(this, "学生详情页-作业-作业类别-页签", "待批改");
                } else {
                    EventStatisticUtils.onEvent(this, "作业中心-待批改");
                }
                break;
            case 3:
                pageName = "作业中心-已过期";
                setGestureEnabled(false);

                if (isTeacherPlatform) {
                    EventStatisticUtils.onEventWithLabel(this, "学生详情页-作业-作业类别-页签", "已批改");
                } else {
                    EventStatisticUtils.onEvent(this, "作业中心-已批改");
                }
                break;
            // Any index outside 0..3 leaves pageName null, and that null is still passed to
            // setPageName.
            default:
                break;
        }
        setPageName(pageName); //设置页面名称
    }
}
