/*
 * Hosts the historical teaching-time ranking as three ViewPager tabs of
 * TakeStudentHistoryFragment, one per title chosen by the "flag" intent extra. A Calendar acts as
 * a month cursor: the arrows move it one month, refreshDateTitle copies it into displayYear and
 * displayMonth and updates the title, and loadCurrentPage reloads every tab's presenter for that
 * month. The fragments read rankFlag, displayMonth and displayYear back through public getters.
 * Because the right arrow is disabled at the month captured when initView runs, the cursor cannot
 * be moved forward past that month.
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
import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.adapter.RankListPagerAdapter;
import com.cyvozo.teacher.am.homepage.presenter.CourseRankSummaryPresenter;
import com.cyvozo.teacher.am.homepage.view.SettingsView;

import java.util.ArrayList;
import java.util.Calendar;

public class TakeStudentHistoryRankActivity extends BaseMvpActivity<SettingsView,CourseRankSummaryPresenter> implements SettingsView{

    @BindView(com.cyvozo.teacher.am.R.id.imageViewArrowLeft)
    ImageView imageViewArrowLeft;
    
    @BindView(com.cyvozo.teacher.am.R.id.imageViewArrowRight)
    ImageView imageViewArrowRight;

    @BindView(R.id.imageViewRight)
    ImageView imageViewRight;

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;

    @BindView(R.id.contentView)
    ViewPager contentView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    private ArrayList<String> titles = new ArrayList<>();

    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * From the "flag" intent extra, or -1 when absent. A value of 2 picks the three board tabs and
     * position-based rank levels.
     */
    private int rankFlag;

    /**
     * Position plus 1 on the selected page when rankFlag is 2, otherwise 1.
     */
    private int rankLevel;
    
    /**
     * Captured once in initView; with currentMonth it marks the latest month the right arrow can
     * reach.
     */
    private int currentYear;
    
    private int currentMonth;
    
    /**
     * Month shown in the title and read by the fragments on every load; refreshDateTitle
     * recomputes it from calendar.
     */
    private int displayYear;
    
    private int displayMonth;
    
    private RankListPagerAdapter pagerAdapter;

    private Dialog ruleDialog;
    
    private TextView positiveButton;
    
    /**
     * Month cursor that the arrow clicks move; created in initView before the first
     * refreshDateTitle.
     */
    private Calendar calendar;
    
    /**
     * 当前选中的页面
     */
    private int currentPage;
    

    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.activity_history_rank;
    }

    /**
     * Builds the dialog once and reuses it on later calls, while the dismiss listener is set again
     * on each call.
     */
    private void showRuleDialog() {
        if (ruleDialog == null) {
            ruleDialog = new Dialog(this, com.cyvozo.teacher.am.R.style.customDialog);
            View contentView = View.inflate(this, com.cyvozo.teacher.am.R.layout.layout_rank_rule_dialog, null);
            positiveButton = contentView.findViewById(com.cyvozo.teacher.am.R.id.textViewPositive);
            TextView dialogContent = contentView.findViewById(com.cyvozo.teacher.am.R.id.textViewDialogContent);
            TextView dialogTitle = contentView.findViewById(com.cyvozo.teacher.am.R.id.textViewDialogTitle);
            dialogTitle.setText("带学生时长排行榜规则");
            dialogContent.setText(getResources().getString(com.cyvozo.teacher.am.R.string.take_student_rule));
            ruleDialog.setContentView(contentView);
        }
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ruleDialog.dismiss();
            }
        });
    }
    
    /**
     * For example, on entry the cursor equals the current month, so both comparisons hold and the
     * right arrow is disabled. One month back, the month test fails within the same year and the
     * arrow is enabled again.
     */
    private void refreshDateTitle(){
    	displayYear = calendar.get(Calendar.YEAR);
    	displayMonth = calendar.get(Calendar.MONTH)+1;
    	if(displayYear >= currentYear && displayMonth >= currentMonth){
    		imageViewArrowRight.setEnabled(false);
    	}else{
    		imageViewArrowRight.setEnabled(true);
    	}
    	String title = displayYear+"年"+displayMonth+"月";
    	textViewTitle.setText(title);
    }

    /**
     * Every tab that has been created is reloaded for the new month, each with its own rank level.
     */
    private void loadCurrentPage(){
    	for (int i = 0; i < fragments.size(); i++) {
    		TakeStudentHistoryFragment fragment = (TakeStudentHistoryFragment) fragments.get(i);
    		if (fragment.getPresenter() != null) {
    			// Rank type is i plus 1 for flag 2, else 1, with position i, e.g. flag 2 and tab 2
    			// give rank type 3 and position 2; tabs whose presenter is still null are skipped.
    			fragment.getPresenter().loadStudentDayRank(false,displayYear, displayMonth, rankFlag == 2 ? i + 1 : 1, rankFlag, i);
    		}
    	}
    }
    
    public void setRankFlag(int rankFlag) {
        this.rankFlag = rankFlag;
    }
    
    /**
     * Overwrites only the field. The calendar stays put, so the next arrow click or
     * refreshDateTitle replaces this value from the cursor.
     */
    public void setDisplayMonth(int displayMonth) {
		this.displayMonth = displayMonth;
	}
    
    public void setDisplayYear(int displayYear) {
		this.displayYear = displayYear;
	}

    /**
     * Read by each fragment's initView to get rankFlag.
     */
    public int initSwipeFinishLayout() {
        return this.rankFlag;
    }

    /**
     * Returns displayMonth; fragments call it on each load as the month to fetch.
     */
    public int isFastClick() {
        return this.displayMonth;
    }

    @Override
    public void initData() {
        rankFlag = getIntent().getIntExtra("flag", -1);
        if (rankFlag == 2) {
            // currentPage is still 0 here unless a page was already selected, which gives
            // rankLevel 1.
            rankLevel = currentPage + 1;
        } else {
            rankLevel = 1;
        }
        if(rankFlag ==  2){
        	titles.add("总榜");
            titles.add("年级榜");
            titles.add("科目榜");
        }else{
            titles.add("个人排行");
            titles.add("学校排行");
            titles.add("校内排行");
        }
        // Creates one fragment per title, giving three tabs in either mode.
        for (int i = 0; i < titles.size(); i++) {
            TakeStudentHistoryFragment competitionFragment = new TakeStudentHistoryFragment();
            fragments.add(competitionFragment);
        }
        pagerAdapter = new RankListPagerAdapter(getSupportFragmentManager(), titles, fragments);
        contentView.setAdapter(pagerAdapter);
        // A limit of 3 keeps all three pages alive once created, so loadCurrentPage can reach each
        // tab's presenter.
        contentView.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(contentView);
        setPageName("带学生时长历史排行榜页面");
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {

            case com.cyvozo.teacher.am.R.id.imageViewArrowLeft:
                // Calendar.add rolls the year, so stepping back from month 1 gives month 12 of the
                // previous year.
                calendar.add(Calendar.MONTH,-1);
                refreshDateTitle();
                loadCurrentPage();
                break;
            case com.cyvozo.teacher.am.R.id.imageViewArrowRight:
            	calendar.add(Calendar.MONTH,1);
                refreshDateTitle();
                loadCurrentPage();
                break;
            case R.id.imageViewRight:
                ruleDialog.show();
                break;
        }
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
                currentPage = position;
                if (rankFlag == 2) {
                    rankLevel = position + 1;
                } else {
                    rankLevel = 1;
                }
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
        // The calendar must exist before refreshDateTitle reads it, and currentYear and
        // currentMonth are taken from it so the first title shows today's month.
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH)+1;
        // The rule button starts hidden; nothing in this class shows it again.
        imageViewRight.setVisibility(View.GONE);
        refreshDateTitle();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public int getDisplayYear() {
		return displayYear;
	}
    
    @Override
    protected void onDestroy() {
        // Clears the presenter's subscriptions and dismisses any open rule dialog so the window is
        // not left attached to a finished activity.
        super.onDestroy();
        if(presenter != null){
        	presenter.clearDisposables();
        }
        if(ruleDialog != null){
            ruleDialog.dismiss();
            ruleDialog = null;
        }
    }


    @NonNull
    @Override
    public CourseRankSummaryPresenter createPresenter() {
        return new CourseRankSummaryPresenter();
    }

}
