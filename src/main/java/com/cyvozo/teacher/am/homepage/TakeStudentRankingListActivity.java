/*
 * Shows a three-page ranking of how long teachers have taught students. Each page is a
 * TakeStudentFragment in a ViewPager, driven by a SlidingTabLayout. initView builds the toolbar
 * and calls initRankRules, which reads the user's full-time flag and fills three rule lists.
 * initData picks the tab titles from that same flag, so titles and rules agree only when
 * initRankRules has already run. A page change swaps the list shown by the shared RankRuleDialog,
 * logs an event on pages 1 and 2, and enables the gesture only on page 0.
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
import com.cyvozo.teacher.am.homepage.model.RankRuleModel;
import com.cyvozo.teacher.am.homepage.presenter.TakeStudentSummaryPresenter;
import com.cyvozo.teacher.am.homepage.view.ReportView;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.RankRuleDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我是带学生排行榜排行榜
 */

public class TakeStudentRankingListActivity extends BaseMvpActivity<ReportView, TakeStudentSummaryPresenter> implements ReportView {

    @BindView(com.cyvozo.teacher.am.R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(com.cyvozo.teacher.am.R.id.textViewRight)
    TextView textViewRight;
    @BindView(com.cyvozo.teacher.am.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.cyvozo.teacher.am.R.id.slidingTabLayout)
    SlidingTabLayout tabLayout;
    /**
     * This ID comes through the imported library R class, while the other bindings name the app
     * module's R; the binding class looks it up the same way.
     */
    @BindView(R.id.contentView)
    ViewPager contentView;
    @BindView(com.cyvozo.teacher.am.R.id.imageViewRankRule)
    ImageView imageViewRankRule;

    /**
     * These two lists run in parallel for the pager adapter: titles.get(i) labels
     * fragments.get(i), and initData appends to both.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();


    private RankListPagerAdapter pagerAdapter;
    private RankRuleDialog rankRuleDialog;
    /**
     * There is one rule list per page: personal for 0, grade for 1 and subject for 2 or higher,
     * chosen in onPageSelected. All three stay null until initRankRules runs.
     */
    private List<RankRuleModel> personalRankRules;
    private List<RankRuleModel> gradeRankRules;
    private List<RankRuleModel> subjectRankRules;

    /**
     * With three pages, a limit of 3 keeps every fragment alive whichever page is current.
     */
    private int pageLimit = 3;

    /**
     * Copied from the current user in initRankRules; true selects the first title set and the
     * single-entry rule lists.
     */
    private boolean fullTime;

    /**
     * setTab can set this, but initData overwrites it with 2 or 1. initSwipeFinishLayout returns
     * it as is.
     */
    private int tab;

    public void setTab(int tab) {
        this.tab = tab;
    }

    @Override
    public void initBar() {
        immersionBar.statusBarDarkFont(false)
                .statusBarColorInt(0)
                .fitsSystemWindows(false).init();
    }

    public int initSwipeFinishLayout() {
        return tab;
    }

    /**
     * The null check on rankRuleDialog makes this run once, so later calls keep the same dialog
     * and lists. Full-time users get one entry per list; everyone else gets two, the second being
     * the update rule. The dialog starts on the personal list to match page 0.
     */
    private void initRankRules() {
        if (rankRuleDialog == null) {
            rankRuleDialog = new RankRuleDialog(this);
            fullTime = UserSession.getCurrentUser().getFullTime();
            personalRankRules = new ArrayList<>();
            personalRankRules.clear();

            gradeRankRules = new ArrayList<>();
            gradeRankRules.clear();

            subjectRankRules = new ArrayList<>();
            subjectRankRules.clear();

            if (fullTime) {
                personalRankRules.add(new RankRuleModel("个人排行：", "根据老师学生关系表来判断，结业和结课的都不算，按带学生最长的时长来排行；"));
                gradeRankRules.add(new RankRuleModel("年级排行：", "是根据老师教授年级的带学生时长参与排行；比如教课年级是小学，参与的是小学组排行；如果老师带多个年级，多个年级都参与排行，页面显示的是带学生时长高的年级；"));
                subjectRankRules.add(new RankRuleModel("科目排行：", "是根据老师第一科目带学生时长参与排行；比如第一科目是语文，参与的是文综组排行；"));
            } else {
                personalRankRules.add(new RankRuleModel("个人排行：", "根据老师学生关系表来判断，结业和结课的都不算，按带学生最长的时长来排行；"));
                personalRankRules.add(new RankRuleModel("数据更新规则：", "实时更新；"));

                gradeRankRules.add(new RankRuleModel("学校排行：", "是指从学校维度计算老师带学生时长的均值来排行；"));
                gradeRankRules.add(new RankRuleModel("数据更新规则：", "实时更新；"));

                subjectRankRules.add(new RankRuleModel("校内排行：", "是指老师带学生最长时长在校内的排行；"));
                subjectRankRules.add(new RankRuleModel("数据更新规则：", "实时更新；"));
            }
            rankRuleDialog.setRules(personalRankRules);
        }
    }

    @Override
    public void initData() {

        // type mirrors fullTime: true gives 2 and the first title set, false gives 1 and the
        // second. Either way there are three titles.
        int type;

        // 2: full-time tabs, 1: part-time tabs
        if (fullTime) {
            type = 2;
        } else {
            type = 1;
        }

        tab = type;

        if (type == 2) {
            titles.add("总榜");
            titles.add("年级榜");
            titles.add("科目榜");
        } else {
            titles.add("个人排行");
            titles.add("学校排行");
            titles.add("校内排行");
        }

        // Creates one TakeStudentFragment per title, so three pages in both modes; the fragments
        // get no arguments here.
        for (int loop = 0; loop < titles.size(); loop++) {
            fragments.add(new TakeStudentFragment());
        }

        pagerAdapter = new RankListPagerAdapter(getSupportFragmentManager(), titles, fragments);
        contentView.setAdapter(pagerAdapter);
        contentView.setOffscreenPageLimit(pageLimit);
        // The strip is attached only after the adapter is set on the pager, so the pager already
        // has its pages.
        tabLayout.setViewPager(contentView);
        setPageName("带学生时长榜页面");

    }

    @Override
    public void initListener() {
        // Both views send their clicks to processClick. initView hides textViewRight, so only the
        // rule icon can be clicked unless it is shown again.
        textViewRight.setOnClickListener(this);
        imageViewRankRule.setOnClickListener(this);
        // rankRuleDialog is used here without a null check, so initRankRules must have built it
        // before the first page change.
        contentView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Example: swiping to position 1 shows gradeRankRules and logs one event. Position
                // 2, or any higher index, falls through to the subject list.
                if (position == 0) {
                    rankRuleDialog.setRules(personalRankRules);
                } else if (position == 1) {
                    rankRuleDialog.setRules(gradeRankRules);
                    EventStatisticUtils.onEvent(TakeStudentRankingListActivity.this, "shouye_paihangbang_daixueshengshichangbang_xuexiaopaihang");

                } else {
                    rankRuleDialog.setRules(subjectRankRules);
                    EventStatisticUtils.onEvent(TakeStudentRankingListActivity.this, "shouye_paihangbang_daixueshengshichangbang_xaioneipaihang");
                }

                if (position == 0) {
                    TakeStudentRankingListActivity.this.setGestureEnabled(true);
                } else {
                    TakeStudentRankingListActivity.this.setGestureEnabled(false);
                }
            }
        });
    }

    @Override
    public void initView() {
        // The cast needs the toolbar's parent to be a RelativeLayout, or it throws
        // ClassCastException. initBar turns off fitsSystemWindows, so the toolbar is pushed down
        // by the status bar height to keep it out from under the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.topMargin = CommonExtensionsKt.getStatusBarHeight();

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(com.cyvozo.teacher.am.R.mipmap.back_w);

        textViewRight.setVisibility(View.GONE);

        // This builds the dialog and sets fullTime, which initData reads to choose the tab titles.
        initRankRules();
    }

    /**
     * These public methods change only the rule icon's visibility: showRankRule shows it and
     * isFastClick hides it.
     */
    public void showRankRule() {
        imageViewRankRule.setVisibility(View.VISIBLE);
    }

    public void isFastClick() {
        imageViewRankRule.setVisibility(View.GONE);
    }

    /**
     * After super.onDestroy, the presenter's subscriptions are cleared and the dialog is dismissed
     * and set to null. processClick checks for that null before showing it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }

        if (rankRuleDialog != null) {
            rankRuleDialog.dismissDialog();
            rankRuleDialog = null;
        }
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case com.cyvozo.teacher.am.R.id.imageViewRankRule:
                EventStatisticUtils.onEvent(this, "shouye_paihangbang_daixueshengshichangbang_paihangguize");
                if (rankRuleDialog != null) {
                    rankRuleDialog.show();
                }
                break;
            case com.cyvozo.teacher.am.R.id.textViewRight:
                // Only reachable while textViewRight is visible; it opens the history ranking
                // screen.
                navigateTo(TakeStudentHistoryRankActivity.class);
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public TakeStudentSummaryPresenter createPresenter() {
        return new TakeStudentSummaryPresenter();
    }

    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.activity_take_student_ranking_list;
    }

}
