/*
 * Shows a teaching-material screen as a pager. The first page is always a courseware list. A
 * question-bank page and two tabs with a sliding cursor are added unless the user config's
 * question-bank switch is empty or "off". initData and initListener read the questionBankEnabled
 * flag that initView sets, so initView must run first. Tab taps, swipes, resume and pause all go
 * through highlightTab and trackTab, which share currentTabId and currentPageName so that the
 * analytics page-start and page-end calls stay paired.
 */
package com.cyvozo.teacher.am.teaching_data;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusTextView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.PublicCourseWareListFragment;
import com.cyvozo.teacher.am.teaching_data.presenter.CourseWarePresenter;
import com.cyvozo.teacher.am.teaching_data.view.CourseWareView;
import com.cyvozo.teacher.am.util.EventTracker;
import com.cyvozo.teacher.am.util.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 教学资料课件列表
 */
public class CourseWareAndQuestionActivity extends BaseMvpActivity<CourseWareView, CourseWarePresenter> implements CourseWareView {

    @BindView(com.cyvozo.lib.common.R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvCourseWare)
    TextView tvCourseWare;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.rtvCursor)
    RadiusTextView rtvCursor;

    /**
     * Pages in pager order: index 0 is the courseware list, and index 1 is the question bank,
     * present only when it is enabled.
     */
    private List<Fragment> fragments;
    FragmentPagerAdapter pagerAdapter;

    // 标签页宽度
    private int tabWidth;
    // 游标位置调整
    private int cursorOffset;
    // 当前标签页
    private int currentPosition;

    // 埋点用
    private int currentTabId;
    /**
     * Set once in initView. When false there is one page, and the tab views, cursor and tab
     * analytics stay unused.
     */
    private boolean questionBankEnabled;
    /**
     * Becomes true at the end of initData, so onResume restarts tab tracking only after the
     * starting tab has been chosen.
     */
    private boolean tabInitialized;
    private String currentPageName;

    // 选中标签卡
    private int highlightTab(int position) {
        // Gives the chosen tab the accent color and the other tab gray, and returns that tab's
        // view id as the analytics key. Any position other than 0 or 1 changes no colors and
        // returns 0.
        int tabId = 0;
        if (position == 0) {
            tvCourseWare.setTextColor(ContextCompat.getColor(this, R.color.common_color));
            tvQuestion.setTextColor(ContextCompat.getColor(this, R.color.common_text_dark_gray_color));
            tabId = R.id.tvCourseWare;
        } else if (position == 1) {
            tvCourseWare.setTextColor(ContextCompat.getColor(this, R.color.common_text_dark_gray_color));
            tvQuestion.setTextColor(ContextCompat.getColor(this, R.color.common_color));
            tabId = R.id.tvQuestion;
        }
        return tabId;
    }

    // 标签页埋点
    private void trackTab(int tabId) {
        // Keeps at most one analytics page open. The same id again does nothing, and -1 ends the
        // open page and resets the state. Any other id logs a click event, ends the previous page
        // if there was one, and starts the new one. Example: with courseware open, a swipe to the
        // question bank ends the courseware page, starts the question-bank page, and stores the
        // question-bank id.
        if (tabId == currentTabId) {
            return;
        } else if (tabId == -1) {
            if (currentPageName != null) {
                MobclickAgent.onPageEnd(currentPageName);
                TCAgent.onPageEnd(this, currentPageName);
            }
            currentPageName = null;
            currentTabId = 0;
            return;
        }

        String pageName = null;
        // This default name stays in use only for an id that matches neither tab, and then no page
        // is started.
        String btn = "1_jxzl_tk";
        if (tabId == R.id.tvCourseWare) {
            btn = "shouye_jiaoxue_ziliao_kejianku";
            pageName = "课件首页";
        } else if (tabId == R.id.tvQuestion) {
            btn = "1_jxzl_tk";
            pageName = "题库首页";
        }
        EventTracker.onEvent(this, btn);

        // Zero means no page is open, either on the first selection or after a pause reset the
        // state.
        if (currentTabId == 0) {
            if (pageName != null) {
                MobclickAgent.onPageStart(pageName);
                TCAgent.onPageStart(this, pageName);
            }
        } else {
            if (currentPageName != null) {
                MobclickAgent.onPageEnd(currentPageName);
                TCAgent.onPageEnd(this, currentPageName);
            }
            if (pageName != null) {
                MobclickAgent.onPageStart(pageName);
                TCAgent.onPageStart(this, pageName);
            }
        }
        currentPageName = pageName;
        currentTabId = tabId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts page tracking that onPause closed. currentTabId is 0 here only after such a
        // reset, so the first resume after initData's own tracking does not start a second page.
        if (questionBankEnabled && tabInitialized && currentTabId == 0) {
            trackTab(highlightTab(currentPosition));
        }
    }

    @Override
    protected void onPause() {
        if (questionBankEnabled) {
            // Ends the open analytics page before the activity leaves the foreground, pairing with
            // the restart in onResume.
            trackTab(-1);
        }
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lib_of_course_ware_and_questison;
    }

    @Override
    public void initView() {
        // A null, empty or "off" value leaves only the courseware page.
        String questionBankSwitch = UserManager.getUserConfig().getQuestionBank();
        fragments = new ArrayList<>();

        Fragment courseWareFragment = new PublicCourseWareListFragment();
        Bundle bundle = new Bundle();
        // Passes the caller's lesson id to the courseware list, or -1 when the intent has none.
        bundle.putLong("lessonId", getIntent().getLongExtra("lessonId", -1));
        courseWareFragment.setArguments(bundle);
        fragments.add(courseWareFragment);

        if (TextUtils.isEmpty(questionBankSwitch) || questionBankSwitch.equals("off")) {
            questionBankEnabled = false;
            textViewTitle.setVisibility(View.VISIBLE);
            tvCourseWare.setVisibility(View.GONE);
            tvQuestion.setVisibility(View.GONE);
            rtvCursor.setVisibility(View.GONE);
        } else {
            questionBankEnabled = true;
            textViewTitle.setVisibility(View.GONE);
            Fragment questionBankFragment = new QuestionBankFragment();
            bundle = new Bundle();
            bundle.putBoolean("isMyQuestionBank", false);
            questionBankFragment.setArguments(bundle);
            fragments.add(questionBankFragment);
        }

        // Serves pages straight from the fragments list, and getItem returns null for a position
        // past the end.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments != null ? fragments.size() : 0;
            }

            @Override
            public Fragment getItem(int position) {
                if (fragments == null || position >= fragments.size()) {
                    return null;
                }
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    @NonNull
    public CourseWarePresenter createPresenter() {
        return new CourseWarePresenter();
    }

    @Override
    public void initData() {
        if (questionBankEnabled) {
            // Starting tab from the intent, 0 (courseware) by default.
            currentPosition = getIntent().getIntExtra("tabNumber", 0);
            // Highlights the starting tab and starts its page tracking before the pager moves to
            // it.
            trackTab(highlightTab(currentPosition));
            viewPager.setCurrentItem(currentPosition);
            tabInitialized = true;
        } else {
            // Single-page mode: the plain title takes the place of the tabs, and one labeled event
            // is logged with no page-start tracking.
            textViewTitle.setText("课件");
            EventTracker.onEventWithLabel(this, "少儿-首页-教学资料-课件", "");
        }
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        if (questionBankEnabled) {
            // Waits for a layout pass, when the tab and cursor widths are known, then centers the
            // cursor under the current tab and removes itself so it runs once. Example: a 200 px
            // tab and a 60 px cursor give an offset of 70, so the left margin is 70 on tab 0 and
            // 270 on tab 1.
            tvCourseWare.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                    .OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 保证组件、宽度的初始化
                    rtvCursor.setVisibility(View.VISIBLE);
                    tabWidth = tvCourseWare.getWidth();
                    int cursorWidth = rtvCursor.getWidth();
                    cursorOffset = (tabWidth - cursorWidth) / 2;
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rtvCursor.getLayoutParams();

                    if (currentPosition == 0) {
                        lp.leftMargin = cursorOffset;
                    } else {
                        lp.leftMargin = tabWidth + cursorOffset;
                    }
                    rtvCursor.setLayoutParams(lp);
                    // 释放监听
                    tvCourseWare.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            tvCourseWare.setOnClickListener(this);
            tvQuestion.setOnClickListener(this);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rtvCursor.getLayoutParams();
                    // Moves the cursor with the swipe while the left page is position 0. Both
                    // branches reduce to offset × tabWidth + cursorOffset. Example: with tabWidth
                    // 200 and cursorOffset 70, a swipe halfway across (0.5) gives a margin of 170.
                    if (currentPosition == 0 && position == 0) {
                        lp.leftMargin = (int) (currentPosition * tabWidth + positionOffset * tabWidth +
                                cursorOffset);
                    } else if (currentPosition == 1 && position == 0) {
                        lp.leftMargin = (int) (currentPosition * tabWidth + (positionOffset - 1) * tabWidth +
                                cursorOffset);
                    }
                    rtvCursor.setLayoutParams(lp);
                }

                @Override
                public void onPageSelected(int position) {
                    // Updates the colors and page tracking for both swipes and tab taps. It then
                    // logs a labeled event and stores the position that the cursor math and
                    // onResume read.
                    trackTab(highlightTab(position));
                    String pageName;
                    if (position == 0) {
                        pageName = "少儿-首页-教学资料-课件";
                    } else {
                        pageName = "少儿-首页-教学资料-题库";
                    }
                    EventTracker.onEventWithLabel(CourseWareAndQuestionActivity.this,pageName,"");
                    currentPosition = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.tvCourseWare:
                // A tab tap only moves the pager, and the highlighting and page tracking follow
                // from onPageSelected.
                viewPager.setCurrentItem(0);
                EventTracker.onEventWithLabel(this, "少儿-首页-教学资料-课件", "");
                break;
            case R.id.tvQuestion:
                viewPager.setCurrentItem(1);
                EventTracker.onEventWithLabel(this, "少儿-首页-教学资料-题库", "");
                break;
            case R.id.ivBack:
                back2Pre();
                break;
        }
    }
}
