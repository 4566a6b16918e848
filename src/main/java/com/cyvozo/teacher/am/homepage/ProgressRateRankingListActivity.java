/*
 * Shows the student progress-rate ranking screen as three ProgressRateFragment pages in a
 * ViewPager under a SlidingTabLayout, with tab titles and rule texts chosen by whether the current
 * user is full-time. initView places the toolbar below the status bar and builds three
 * RankRuleDialog instances, one per tab, each filled with its rule list. initData builds the tabs
 * and fragments and attaches the pager adapter. A page-change listener stores the selected page in
 * currentTabIndex, and processClick reads it to decide which rule dialog the rule icon opens.
 * onDestroy clears presenter subscriptions and dismisses and drops all three dialogs.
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
import com.cyvozo.teacher.am.homepage.presenter.ProgressRateSummaryPresenter;
import com.cyvozo.teacher.am.homepage.view.ReportBaseView;
import com.cyvozo.teacher.am.homepage.model.RankRuleModel;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.RankRuleDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：学生进步率排行榜页面
 */
public class ProgressRateRankingListActivity extends BaseMvpActivity<ReportBaseView, ProgressRateSummaryPresenter> implements ReportBaseView {
    /**
     * View fields are assigned by ButterKnife from the layout; the ids come from two different R
     * classes, the library's and this module's.
     */
    @BindView(com.cyvozo.lib.thirdparty.R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(com.cyvozo.lib.thirdparty.R.id.textViewRight)
    TextView textViewRight;
    @BindView(com.cyvozo.lib.thirdparty.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.cyvozo.teacher.am.R.id.slidingTabLayout)
    SlidingTabLayout tabLayout;
    @BindView(com.cyvozo.lib.thirdparty.R.id.contentView)
    ViewPager contentView;
    @BindView(com.cyvozo.teacher.am.R.id.imageViewRankRule)
    ImageView imageViewRankRule;

    /**
     * Parallel to tabFragments: the title at index i labels the fragment at index i, and both
     * lists go to RankListPagerAdapter together.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    private RankListPagerAdapter pagerAdapter;
    /**
     * Set to 2 for full-time users and 1 otherwise in initData; the tab titles are chosen from
     * this value at that point.
     */
    private int rankType;                  //1非全职 2全职
    /**
     * Rule dialog for tab 0; processClick picks it when currentTabIndex is 0.
     */
    private RankRuleDialog overallRankPopup;

    /**
     * Rule dialog for tab 1.
     */
    private RankRuleDialog schoolRankPopup;

    /**
     * Rule dialog for every other tab index, so tab 2 here.
     */
    private RankRuleDialog subjectRankPopup;

    private List<RankRuleModel> overallRules;
    private List<RankRuleModel> groupRules;
    private List<RankRuleModel> subjectRules;

    /**
     * Cached in setupRankRules and used there to choose the group and subject rule texts.
     */
    private boolean fullTime;
    /**
     * Starts at 0, matching the pager's first page, and changes only in onPageSelected.
     */
    private int currentTabIndex;

    private int initialTabCount = 2;

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public int getRankType() {
        return rankType;
    }

    @Override
    public void initBar() {
        // Makes the status bar transparent with light icons and lets content draw under it, which
        // is why initView adds the status bar height as the toolbar's top margin.
        immersionBar.statusBarDarkFont(false)
                .statusBarColorInt(0).fitsSystemWindows(false).init();
    }

    public void hideRankRuleIcon() {
        imageViewRankRule.setVisibility(View.GONE);
    }


    @Override
    public void initData() {
        // Both branches add exactly three titles, so the pager always has three pages.
        rankType = UserSession.getCurrentUser().getFullTime() ? 2 : 1;
        if (rankType == 2)//全职
        {
            tabTitles.add("总榜");
            tabTitles.add("年级榜");
            tabTitles.add("科目榜");
        } else//非全职
        {
            tabTitles.add("个人排行");
            tabTitles.add("学校排行");
            tabTitles.add("校内排行");
        }

        // One new ProgressRateFragment per title keeps the two lists the same length.
        for (int i = 0; i < tabTitles.size(); i++) {
            ProgressRateFragment progressRateFragment = new ProgressRateFragment();
            tabFragments.add(progressRateFragment);
        }
        pagerAdapter = new RankListPagerAdapter(getSupportFragmentManager(), tabTitles, tabFragments);
        contentView.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate fragments.
        contentView.setOffscreenPageLimit(3);
        // SlidingTabLayout reads its titles from the pager's adapter, so the adapter must be set
        // before this call.
        tabLayout.setViewPager(contentView);

        setPageName("学生进步率榜页面");
    }

    @Override
    public void initListener() {
        // The activity itself is the click listener; clicks on both views are handled in
        // processClick.
        textViewRight.setOnClickListener(this);
        imageViewRankRule.setOnClickListener(this);
        contentView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentTabIndex = position;
                // Pages 1 and 2 each log their own statistics event; page 0 logs none.
                if (position != 0) {
                    if (position == 1) {
                        EventStatisticUtils.onEvent(ProgressRateRankingListActivity.this, "shouye_paihangbang_jinbulvbang_xuexipaihang");
                    } else {
                        EventStatisticUtils.onEvent(ProgressRateRankingListActivity.this, "shouye_paihangbang_jinbulvbang_xiaoneipaihang");
                    }
                }
                // The gesture stays on only for the first page; selecting page 1 or 2 turns it off
                // until page 0 is selected again.
                if (position == 0) {
                    setGestureEnabled(true);
                } else {
                    setGestureEnabled(false);
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.activity_progress_rate_ranking_list;
    }

    @Override
    public void initView() {
        // The cast requires the toolbar's parent to be a RelativeLayout; the top margin of one
        // status bar height pushes the toolbar below the transparent status bar set in initBar.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        linearParams.topMargin = CommonExtensionsKt.getStatusBarHeight();
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // setSupportActionBar was just called, so getSupportActionBar returns this toolbar's
        // action bar here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//添加默认的返回图标
        toolbar.setNavigationIcon(com.cyvozo.teacher.am.R.mipmap.back_w);//设置返回键图标
        textViewRight.setText("历史排行榜");
        // The history entry is hidden, so its case in processClick only runs after the view is
        // made visible.
        textViewRight.setVisibility(View.GONE);

        setupRankRules();
    }

    /**
     * Builds all three rule dialogs up front; each dialog's rules depend on the user's full-time
     * flag.
     */
    private void setupRankRules() {
        overallRankPopup = new RankRuleDialog(this);
        schoolRankPopup = new RankRuleDialog(this);
        subjectRankPopup = new RankRuleDialog(this);

        fullTime = UserSession.getCurrentUser().getFullTime();
        overallRules = new ArrayList<>();
        overallRules.clear();
        overallRules.add(new RankRuleModel("进步率：", "进步率=进步的学生数/总学生数；"));
        overallRules.add(new RankRuleModel("上传率：", "上传率=上传成绩数/总学生数；"));
        overallRules.add(new RankRuleModel("总学生数计入规则：", "学生数大于等于3人参与排行，学生状态是正常上课的，结业和结课的除外；"));
        overallRules.add(new RankRuleModel("进步标准：", "根据最近6个月的学生成绩算出每个学生的K值，K值大于0为进步，K值小于0为退步；"));
        overallRules.add(new RankRuleModel("排序规则：", "优先进步率，当进步率相等时，再按上传率排行；"));
        // Only this dialog and, for non-full-time users, the school dialog get a 0.5 height ratio;
        // the subject dialog keeps RankRuleDialog's default.
        overallRankPopup.setHeightRatio(0.5f);
        overallRankPopup.setRules(overallRules);

        groupRules = new ArrayList<>();
        groupRules.clear();
        // Full-time users get a single grade-ranking rule; other users get four school-ranking
        // rules.
        if (fullTime) {
            groupRules.add(new RankRuleModel("年级排行：", "是根据老师教授年级的成绩进步率参与排行；比如教课年级是小学，参与的是小学组排行；如果老师带多个年级，多个年级都参与排行，页面显示的是成绩进步率高的年级；"));
        } else {
            schoolRankPopup.setHeightRatio(0.5f);
            groupRules.add(new RankRuleModel("学校影响力：", "是指所在学校在启航所有学校中的排行；"));
            groupRules.add(new RankRuleModel("上传率：", "上传率=所有老师的上传成绩数/所有老师名下的学生总和；"));
            groupRules.add(new RankRuleModel("总学生数计入规则：", "学生数大于等于3人参与排行，学生状态是正常上课的，结业和结课的除外；"));
            groupRules.add(new RankRuleModel("排序规则：", "优先上传率，当上传率相等时，再按进步率排行；"));
        }
        schoolRankPopup.setRules(groupRules);

        subjectRules = new ArrayList<>();
        subjectRules.clear();
        if (fullTime) {
            subjectRules.add(new RankRuleModel("科目排行：", "是根据老师第一科目的进步率参与所在大组的排行；比如第一科目是语文，参与的是文综组排行；"));
        } else {
            subjectRules.add(new RankRuleModel("校内排行：", "是指个人进步率在本校内的排行；"));
        }
        subjectRankPopup.setRules(subjectRules);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter may be absent, so it is checked before its subscriptions are cleared.
        if (null != presenter) {
            presenter.clearDisposables();
        }

        // Each dialog is dismissed and then nulled; the null checks in processClick stop a later
        // click from showing a released dialog.
        if (null != overallRankPopup) {
            overallRankPopup.dismissDialog();
            overallRankPopup = null;
        }

        if (null != schoolRankPopup) {
            schoolRankPopup.dismissDialog();
            schoolRankPopup = null;
        }

        if (null != subjectRankPopup) {
            subjectRankPopup.dismissDialog();
            subjectRankPopup = null;
        }
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case com.cyvozo.teacher.am.R.id.imageViewRankRule:
                EventStatisticUtils.onEvent(this, "shouye_paihangbang_jinbulvbang_paihangguize");
                // Index 0 maps to the overall dialog, 1 to the school dialog, and any other value
                // to the subject dialog; for example, index 2 opens subjectRankPopup.
                if (currentTabIndex == 0) {
                    if (null != overallRankPopup) {
                        overallRankPopup.show();
                    }
                } else if (currentTabIndex == 1) {
                    if (null != schoolRankPopup) {
                        schoolRankPopup.show();
                    }
                } else {
                    if (null != subjectRankPopup) {
                        subjectRankPopup.show();
                    }
                }

                break;
            case com.cyvozo.lib.thirdparty.R.id.textViewRight://历史排行榜
                // Reached only from the history text, which initView hides.
                navigateTo(ProgressRateHistoryRankActivity.class);
                break;
        }
    }


    /**
     * 显示 排名规则 icon
     */
    public void showRankRuleIcon() {
        // Counterpart of hideRankRuleIcon; makes the icon that opens the current tab's rule dialog
        // visible again.
        imageViewRankRule.setVisibility(View.VISIBLE);
    }


    @NonNull
    @Override
    public ProgressRateSummaryPresenter createPresenter() {
        // Returns a new ProgressRateSummaryPresenter; onDestroy clears its subscriptions.
        return new ProgressRateSummaryPresenter();
    }
}
