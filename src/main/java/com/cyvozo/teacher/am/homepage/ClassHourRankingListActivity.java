/*
 * Hosts four ranking tabs (day, week, month and cumulative), each a TimeListFragment shown in a
 * ViewPager that is linked to a SlidingTabLayout. initData builds the titles, the fragments and
 * the pager adapter, chooses the starting page, and logs a statistics event. The page-change
 * listener keeps currentPage in step with the pager. The rule icon reads the rules from the
 * fragment at currentPage into a RankRuleDialog, and the right toolbar text opens the history
 * screen. The plain R import comes from the third-party library, so ids from the app's own
 * resources are written out in full.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.extension.CommonExtensionsKt;
import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.adapter.RankListPagerAdapter;
import com.cyvozo.teacher.am.homepage.presenter.UnboundPresenter;
import com.cyvozo.teacher.am.homepage.view.NoticeView;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.RankRuleDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class ClassHourRankingListActivity extends BaseMvpActivity<NoticeView, UnboundPresenter> implements NoticeView {

    /**
     * Intent extra naming the tab to select on open. When absent it defaults to the month tab for
     * screens opened from a push, and to 0 otherwise.
     */
    public static final String WHICH_RANK_KEY = "key_which_rank";
    /**
     * These constants match the order in which initData adds the tab titles, so each one is also a
     * page index.
     */
    public static final int RANK_DAY = 0;
    public static final int RANK_WEEK = 1;
    public static final int RANK_MONTH = 2;
    public static final int RANK_TOTAL = 3;

    @BindView(com.cyvozo.teacher.am.R.id.slidingTabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.contentView)
    ViewPager contentView;
    @BindView(com.cyvozo.teacher.am.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.cyvozo.teacher.am.R.id.textViewRight)
    TextView textViewRight;
    @BindView(com.cyvozo.teacher.am.R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(com.cyvozo.teacher.am.R.id.imageViewRankRule)
    ImageView imageViewRankRule;

    /**
     * Created in initView and dismissed and nulled in onDestroy, which is why the click handler
     * checks it for null.
     */
    private RankRuleDialog rankRuleDialog;

    /**
     * tabTitles and tabFragments are filled in parallel in initData, so index i holds the title
     * and fragment of the same tab.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    /**
     * Starts at 0 and changes only in onPageSelected; the rule dialog uses it to pick a fragment.
     */
    private int currentPage;
    /**
     * Read from the intent once in initData. For example, with no rank extra but fromPush set to
     * true, it becomes RANK_MONTH, which is 2.
     */
    private int initialTab;

    public void hideRankRuleIcon() {
        imageViewRankRule.setVisibility(View.GONE);
    }

    @Override
    public void initBar() {
        // A colour of 0 is fully transparent, and content is not fitted to the system windows, so
        // initView pushes the toolbar down by the status bar height.
        immersionBar.statusBarDarkFont(false).statusBarColorInt(0).fitsSystemWindows(false).init();
    }


    public void showRankRuleIcon() {
        imageViewRankRule.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        initialTab = getIntent().getIntExtra(WHICH_RANK_KEY,
                getIntent().getBooleanExtra("fromPush", false) ? RANK_MONTH : RANK_DAY);

        tabTitles.add("日榜");
        tabTitles.add("周榜");
        tabTitles.add("月榜");
        tabTitles.add("累积");

        // One fragment per title, so there are always four pages.
        for (int i = 0; i < tabTitles.size(); i++) {

            TimeListFragment fragment = new TimeListFragment();
            tabFragments.add(fragment);
        }

        RankListPagerAdapter pagerAdapter = new RankListPagerAdapter(getSupportFragmentManager(), tabTitles, tabFragments);

        contentView.setAdapter(pagerAdapter);
        contentView.setOffscreenPageLimit(4); //预加载4个页面
        //从推送进入时定位到月榜
        if (getIntent().getBooleanExtra("fromPush", false)) {
            // This picks page 2 or 0 from the push flag alone; the rank extra is applied through
            // the tab layout below.
            contentView.setCurrentItem(2);
        } else {
            contentView.setCurrentItem(0);
        }

        // The tab layout must be attached to the pager before setCurrentTab, so that the tab index
        // refers to these pages.
        tabLayout.setViewPager(contentView);
        tabLayout.setCurrentTab(initialTab);

        // Logged on every open with the same fixed type value, whichever tab is selected first.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "总榜");
        map.put("page_id", ClassHourRankingListActivity.class.getName());
        EventStatisticUtils.onEventWithMap(this, "leaderboard_class_today", map);
        setPageName("课时排行榜页面");
    }

    @Override
    public void initListener() {
        textViewRight.setOnClickListener(this);
        imageViewRankRule.setOnClickListener(this);

        contentView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // The gesture is turned on only while the first page is selected, and off on every
                // other page.
                if (position == 0) {
                    setGestureEnabled(true);
                } else {
                    setGestureEnabled(false);
                }
            }
        });
    }

    @Override
    public void initView() {

        ((RelativeLayout.LayoutParams) toolbar.getLayoutParams()).topMargin = CommonExtensionsKt.getStatusBarHeight();
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);  //开启默认返回键
        }
        // Set after setSupportActionBar, which replaces the default up icon that the line above
        // enables.
        toolbar.setNavigationIcon(com.cyvozo.teacher.am.R.mipmap.back_w);    //替换默认返回键
        textViewRight.setText("历史排行榜");
        textViewRight.setVisibility(View.VISIBLE);
        rankRuleDialog = new RankRuleDialog(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.clearDisposables();
        // Dismissing the dialog before the activity goes away keeps the dialog from outliving its
        // window.
        if (rankRuleDialog != null) {
            rankRuleDialog.dismissDialog();
            rankRuleDialog = null;
        }
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case com.cyvozo.teacher.am.R.id.textViewRight:  //历史排行榜
                navigateTo(ClassHourHistoryRankActivity.class);
                EventStatisticUtils.onEvent(this, "shouye_paihangbang_keshibang_lishipaihang");
                break;
            case com.cyvozo.teacher.am.R.id.imageViewRankRule:
                if (rankRuleDialog != null) {
                    // The cast holds because initData adds only TimeListFragment instances;
                    // currentPage chooses which tab's rules are shown.
                    TimeListFragment timeListFragment = (TimeListFragment) tabFragments.get(currentPage);
                    rankRuleDialog.setRules(timeListFragment.getRankRules());
                    rankRuleDialog.show();
                }
                EventStatisticUtils.onEvent(this, "shouye_paihangbang_keshibang_paihangguize");
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.activity_class_hour_ranking_list;
    }

    @NonNull
    @Override
    public UnboundPresenter createPresenter() {
        return new UnboundPresenter();
    }

}
