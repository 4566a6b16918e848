/*
 * Shows the teacher's teaching record on four pages, today, this week, this month and total, in a
 * ViewPager under an XTabLayout. The screen opens on the page given by the WHICH_TAB extra.
 * records holds one TeachRecordModel per page, filled through the four setters. currentPosition,
 * changed only by page selection, decides which record the share button sends to
 * TeachRecordShareActivity. Opening the screen and each page change log an event tagged with the
 * page's type label.
 */
package com.cyvozo.teacher.am.homepage;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.extension.CommonExtensionsKt;
import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.homepage.adapter.TeacherRecordFragmentAdapter;
import com.cyvozo.teacher.am.homepage.model.TeachRecordModel;
import com.cyvozo.teacher.am.homepage.presenter.StudentDayDetailPresenter;
import com.cyvozo.teacher.am.homepage.view.CalendarView2;
import com.cyvozo.teacher.am.personal.TeachRecordShareActivity;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.UserRoleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeachRecordActivity extends BaseMvpActivity<CalendarView2, StudentDayDetailPresenter> {
    @BindView(com.cyvozo.teacher.am.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.cyvozo.teacher.am.R.id.viewDivider)
    View viewDivider;
    @BindView(com.cyvozo.teacher.am.R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(com.cyvozo.teacher.am.R.id.textViewRight)
    TextView textViewRight;
    @BindView(com.cyvozo.teacher.am.R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.contentView)
    ViewPager contentView;
    /**
     * The array has a fixed four slots, one per tab. A slot stays null until its setter runs, and
     * processClick then shows a no-data toast instead of sharing.
     */
    private TeachRecordModel[] records = new TeachRecordModel[4];//0:今日；1:本周；2：本月；3:累计

    /**
     * These are intent extra keys. WHICH_TAB picks the opening page, default 0; for WHERE, 0 or
     * absent selects the first label of the open event and any other value the second.
     */
    public static final String WHICH_TAB = "which_tab";
    public static final String WHERE = "where";

    private List<String> tabTitles;
    private TeacherRecordFragmentAdapter adapter;

    @Override
    public void initBar() {
        immersionBar.statusBarDarkFont(false).statusBarColorInt(0).fitsSystemWindows(false).init();
    }

    public void setTodayRecord(TeachRecordModel todayRecord) {
        records[0] = todayRecord;
    }

    public void setWeekRecord(TeachRecordModel weekRecord) {
        records[1] = weekRecord;
    }

    public void setMonthRecord(TeachRecordModel monthRecord) {
        records[2] = monthRecord;
    }

    public void setTotalRecord(TeachRecordModel totalRecord) {
        records[3] = totalRecord;
    }

    /**
     * Starts at 0 and changes only in onPageSelected. It indexes records and stays within 0 to 3
     * because the adapter has four titles.
     */
    private int currentPosition;

    @Override
    public void initData() {
        tabTitles = new ArrayList<>();
        tabTitles.add("今日");
        tabTitles.add("本周");
        tabTitles.add("本月");
        tabTitles.add ("累计");
        adapter = new TeacherRecordFragmentAdapter (getSupportFragmentManager(), tabTitles);
        contentView.setAdapter(adapter);
        // Keeps one page on each side of the current one alive.
        contentView.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(contentView);
        // tab is not range-checked. ViewPager clamps setCurrentItem to its pages, and the event
        // below labels any value above 2 as the total tab, so tab 7 opens page 3 and logs that
        // label.
        int tab = getIntent().getIntExtra(WHICH_TAB, 0);
        int where = getIntent().getIntExtra(WHERE, 0);
        contentView.setCurrentItem(tab);
        EventStatisticUtils.onEventWithLabel(this, "教学战绩-打开+1", where == 0 ? "教学工作台" : "我的");

        HashMap<String, String> map = new HashMap<> ();

        // This puts TeachRecordActivity's class name in page_id. In onPageSelected, getClass()
        // belongs to the anonymous listener, so the page_id logged there holds that listener
        // class's name.
        map.put("page_id", TeachRecordActivity.class.getName());
        if (tab == 0) {
            map.put("type", "今日");
            EventStatisticUtils.onEventWithMap(this, "teachingrecord_category",map);
        } else if (tab == 1) {
            map.put("type", "本周");
            EventStatisticUtils.onEventWithMap(this, "teachingrecord_category",map);
        } else if (tab == 2) {
            map.put("type", "本月");
            EventStatisticUtils.onEventWithMap(this, "teachingrecord_category",map);
        } else {
            map.put("type", "累计");
            EventStatisticUtils.onEventWithMap(this, "teachingrecord_category",map);
        }
        setPageName("教学战绩");
    }

    @Override
    public void initListener() {
        // setOnPageChangeListener fills ViewPager's single listener slot, which is separate from
        // listeners added with addOnPageChangeListener.
        contentView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                currentPosition = i;
                HashMap<String, String> map = new HashMap<> ();
                map.put("page_id", getClass().getName());
                if (i == 0) {
                    // The gesture is enabled on page 0 and disabled on every other page. Each
                    // branch logs one event for the selected page.
                    setGestureEnabled(true);
                    map.put("type", "今日");
                    EventStatisticUtils.onEventWithMap(TeachRecordActivity.this, "teachingrecord_category",map);
                } else if (i == 1) {
                    setGestureEnabled(false);
                    map.put("type", "本周");
                    EventStatisticUtils.onEventWithMap(TeachRecordActivity.this, "teachingrecord_category",map);
                } else if (i == 2) {
                    setGestureEnabled(false);
                    map.put("type", "本月");
                    EventStatisticUtils.onEventWithMap(TeachRecordActivity.this, "teachingrecord_category",map);
                } else {
                    setGestureEnabled(false);
                    map.put("type", "累计");
                    EventStatisticUtils.onEventWithMap(TeachRecordActivity.this, "teachingrecord_category",map);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        textViewRight.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // The cast needs the toolbar's parent to be a LinearLayout. The top margin keeps the
        // toolbar below the status bar, since initBar turns off fitsSystemWindows.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.topMargin = CommonExtensionsKt.getStatusBarHeight();
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(getResources().getColor(com.cyvozo.teacher.am.R.color.transparent));
        toolbar.setNavigationIcon(com.cyvozo.teacher.am.R.mipmap.back_w);
        viewDivider.setVisibility(View.GONE);
        textViewTitle.setText("教学战绩");
        textViewTitle.setTextSize(18);
        textViewTitle.setTypeface(Typeface.DEFAULT_BOLD);
        textViewTitle.setTextColor(getResources().getColor(com.cyvozo.teacher.am.R.color.white));
        // The share button is hidden whenever UserRoleUtils.isGlobalFlag() returns true.
        textViewRight.setVisibility(UserRoleUtils.isGlobalFlag() ? View.GONE : View.VISIBLE);
        textViewRight.setText("晒一晒");
        textViewRight.setTextSize(16);
        textViewRight.setTextColor(getResources().getColor(com.cyvozo.teacher.am.R.color.white));
        tabLayout.setBackgroundColor(getResources().getColor(com.cyvozo.teacher.am.R.color.transparent));
    }

    @Override
    public void processClick(View v) {
        if (v.getId() == com.cyvozo.teacher.am.R.id.textViewRight) {
            // Only the record of the page being viewed is shared. Example: on page 2 with
            // setMonthRecord never called, records[2] is null and the toast shows.
            if (records == null || records.length == 0 || records[currentPosition] == null) {
                showToast("暂无数据哦");
            } else {
                Bundle bundle = new Bundle();
                // type carries the page index, 0 to 3, next to the serialized record.
                bundle.putInt("type", currentPosition);
                bundle.putSerializable("teachRecordModel", records[currentPosition]);
                launchActivity(TeachRecordShareActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
            }
        }
    }

    @NonNull
    @Override
    public StudentDayDetailPresenter createPresenter() {
        return new StudentDayDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.activity_teacher_record;
    }
}
