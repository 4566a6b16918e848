/*
 * Hosts three history-ranking tabs for one selected month, with arrows that step the month and a
 * title that shows it. initView fixes the current year and month from the calendar and displays
 * them. initData reads the flag extra, picks the tab titles and creates one history fragment per
 * title in a view pager. The fragments read the selected month, year and flag back through the
 * getters. The arrows move the shared calendar and reload only the visible page through its
 * presenter, while the page-change listener keeps the current page and rank stage in step.
 */
package com.cyvozo.teacher.am.homepage;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.ALog;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.RankListPagerAdapter;
import com.cyvozo.teacher.am.homepage.presenter.StubPresenter;
import com.cyvozo.teacher.am.homepage.view.ProgressBaseView;

import java.util.ArrayList;
import java.util.Calendar;

@Deprecated
public class ProgressRateHistoryRankActivity extends BaseMvpActivity<ProgressBaseView, StubPresenter> implements ProgressBaseView {

    @BindView(R.id.imageViewRight)
    ImageView imageViewRight;
    @BindView(R.id.imageViewArrowLeft)
    ImageView imageViewArrowLeft;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.imageViewArrowRight)
    ImageView imageViewArrowRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(com.cyvozo.lib.thirdparty.R.id.contentView)
    ViewPager contentView;
    private ArrayList<String> titles = new ArrayList<>();
    private Dialog ruleDialog;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private RankListPagerAdapter pagerAdapter;
    /**
     * The 1-based tab number when flag is 1, otherwise 1; passed as the stage argument in
     * loadCurrentPage.
     */
    private int rankStage;
    private int rankGrade;
    /**
     * Index of the visible tab, updated by the page listener and used to pick which fragment
     * reloads.
     */
    private int currentPage;
    /**
     * Year and month when the screen opened; together with currentMonth it caps how far forward
     * the right arrow may go.
     */
    private int currentYear;
    private int currentMonth;
    /**
     * Shared calendar moved by the arrows; updateDateTitle copies its year and month into the
     * selected fields.
     */
    private Calendar calendar;
    /**
     * 1-based selection that fragments read through getSelectedYear and getSelectedMonth.
     */
    private int selectedYear;
    private int selectedMonth;
    /**
     * Intent extra that chooses the tab set; -1 when absent, which gets the second title set.
     */
    private int flag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_rank;
    }

    private TextView positiveButton;

    /**
     * Builds the rule dialog only on the first call and reuses it afterward; the dismiss listener
     * is attached again on every call.
     */
    private void showRuleDialog() {
        if (ruleDialog == null) {
            ruleDialog = new Dialog(this, R.style.customDialog);
            View inflate = View.inflate(this, R.layout.layout_rank_rule_dialog, null);
            positiveButton = inflate.findViewById(R.id.textViewPositive);
            TextView textViewDialogContent = inflate.findViewById(R.id.textViewDialogContent);
            TextView textViewDialogTitle = inflate.findViewById(R.id.textViewDialogTitle);
            textViewDialogTitle.setText("进步率排行榜规则");
            textViewDialogContent.setText(getResources().getString(R.string.progress_rate_rule));
            ruleDialog.setContentView(inflate);
        }
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ruleDialog.dismiss();
            }
        });

    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            // Shows the dialog that showRuleDialog creates, so that method must have run before
            // this branch.
            case R.id.imageViewRight:
                //单击了规则按钮
                ruleDialog.show();
                break;
            // Calendar.add rolls over years, so stepping back from month 1 lands on month 12 of
            // the previous year.
            case R.id.imageViewArrowLeft:
                //上一个月的排行榜
                calendar.add(Calendar.MONTH, -1);
                updateDateTitle();
                loadCurrentPage();
                break;
            case R.id.imageViewArrowRight:
                // One month forward; updateDateTitle then disables the right arrow again once the
                // current month is reached.
                calendar.add(Calendar.MONTH, 1);
                updateDateTitle();
                loadCurrentPage();
                break;
            default:
                break;
        }
    }

    public void loadCurrentPage() {
        // Only the visible page reloads, and the others keep the month they last loaded; the cast
        // holds because initData fills the list only with ProgressRateHistoryFragment.
        ProgressRateHistoryFragment fragment = (ProgressRateHistoryFragment) fragments.get(currentPage);
        // Calls the fragment's presenter directly instead of its loadData, passing this activity's
        // rankGrade and rankStage where the fragment would pass its scope and date type.
        fragment.getPresenter().loadProgressRate(false, selectedMonth, rankGrade, selectedYear, rankStage, flag, currentPage);
    }

    @NonNull
    @Override
    public StubPresenter createPresenter() {
        return new StubPresenter();
    }

    private void updateDateTitle() {
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        //本月和往前都不让再看更后面的了
        if (selectedYear >= currentYear && selectedMonth >= currentMonth) {
            imageViewArrowRight.setEnabled(false);
        } else {
            imageViewArrowRight.setEnabled(true);
        }
        textViewTitle.setText(selectedYear + "年" + selectedMonth + "月");
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setSelectedMonth(int selectedMonth) {
        this.selectedMonth = selectedMonth;
    }

    public void setSelectedYear(int selectedYear) {
        this.selectedYear = selectedYear;
    }

    public int getFlag() {
        return flag;
    }

    public int getSelectedMonth() {
        return selectedMonth;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
        // Dismisses the dialog so it does not outlive the activity's window, then drops the
        // reference.
        if (ruleDialog != null) {
            ruleDialog.dismiss();
            ruleDialog = null;
        }
    }

    @Override
    public void initData() {
        flag = getIntent().getIntExtra("flag", -1);
        // Flag 1 gets the first title set, with rankStage taken from the page (1 for the starting
        // page 0); any other flag gets the second set with rankStage fixed at 1.
        if (flag == 1) {
            titles.add("总榜");
            titles.add("年级榜");
            titles.add("科目榜");
            rankStage = currentPage + 1;
        } else {
            titles.add("个人排行");
            titles.add("学校排行");
            titles.add("校内排行");
            rankStage = 1;
        }
        for (int i = 0; i < titles.size(); i++) {
            // One fragment per title, so the pager always has exactly three pages.
            ProgressRateHistoryFragment fragment = new ProgressRateHistoryFragment();
            fragments.add(fragment);
        }
        pagerAdapter = new RankListPagerAdapter(getSupportFragmentManager(), titles, fragments);
        contentView.setAdapter(pagerAdapter);
        // A limit of 3 covers every other page, so no page's fragment is torn down when it goes
        // off screen.
        contentView.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(contentView);
        setPageName("带学生进步率历史排行榜页");
    }

    @Override
    public void initListener() {
        imageViewArrowLeft.setOnClickListener(this);
        imageViewArrowRight.setOnClickListener(this);
        contentView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ALog.c("position===" + position);
                // Keeps currentPage and rankStage in step with the visible tab; e.g. with flag 1,
                // selecting page 2 sets rankStage to 3.
                currentPage = position;
                if (flag == 1) {
                    rankStage = currentPage + 1;
                } else {
                    rankStage = 1;
                }
                // Only page 0 passes true to setGestureEnabled.
                if (position == 0) {
                    setGestureEnabled(true);
                } else {
                    setGestureEnabled(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        imageViewRight.setOnClickListener(this);
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        // Captured once; currentYear and currentMonth must be set before updateDateTitle compares
        // against them.
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        imageViewRight.setVisibility(View.GONE);
        updateDateTitle();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public int getSelectedYear() {
        return selectedYear;
    }
}
