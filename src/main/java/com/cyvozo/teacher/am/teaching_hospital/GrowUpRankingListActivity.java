/*
 * Hosts three growth-ranking tabs (今日, 本周, 本月) in a ViewPager with a sliding tab strip, one
 * GrowUpListFragment per title. Each fragment loads its own list and calls isFastClick or
 * initSwipeFinishLayout here to show or hide the rule button. That button opens a dialog of two
 * fixed rules, built once in initRuleDialog. Tab selections and rule opens are logged through
 * EventStatisticUtils. Page changes also turn the base class's gesture setting on for the first
 * tab only.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.extension.CommonExtensionsKt;
import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.adapter.RankListPagerAdapter;
import com.cyvozo.teacher.am.homepage.view.NoticeView;
import com.cyvozo.teacher.am.homepage.model.RankRuleModel;
import com.cyvozo.teacher.am.teaching_hospital.view.GrowUpRankView;
import com.cyvozo.teacher.am.teaching_hospital.presenter.GrowUpPresenter;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.RankRuleDialog;

import java.util.ArrayList;
import java.util.List;

//成长榜单列表 Activity
public class GrowUpRankingListActivity extends BaseMvpActivity<GrowUpRankView, GrowUpPresenter> implements NoticeView {

    @BindView(com.cyvozo.teacher.am.R.id.iv_back)
    ImageView ivBack;
    @BindView(com.cyvozo.teacher.am.R.id.slidingTabLayout)
    SlidingTabLayout tabLayout;
    /**
     * Unqualified R here is com.cyvozo.lib.thirdparty.R, so this id comes from that library. The
     * other bindings name the app's R in full.
     */
    @BindView(R.id.contentView)
    ViewPager contentView;
    @BindView(com.cyvozo.teacher.am.R.id.imageViewRankRule)
    ImageView imageViewRankRule;

    /**
     * Built once by initRuleDialog from initView and released in onDestroy.
     */
    private RankRuleDialog ruleDialog;

    /**
     * Filled in initData in title order, so a list index equals its tab position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private void initRuleDialog() {
        // The null check makes repeated calls keep the first dialog and its rules.
        if (ruleDialog == null) {
            ruleDialog = new RankRuleDialog(this);
            List<RankRuleModel> ruleModelList = new ArrayList<>();
            ruleModelList.add(new RankRuleModel("已学课程数：", "时间段内，观看完一节培训视频（不含优秀视频），已学课程数 +1；"));
            ruleModelList.add(new RankRuleModel("已学时长：", "时间段内，观看培训视频的累计时长（不含优秀视频），优先按照已学课程数排序，已学课程数相同的情况下，再按已学时长排序。"));
            ruleDialog.setRules(ruleModelList);
        }
    }

    /**
     * 隐藏排行规则按钮
     */
    public void initSwipeFinishLayout() {
        // Called by a fragment when its load fails.
        imageViewRankRule.setVisibility(View.GONE);
    }

    @Override
    public void initBar() {
        // Status bar colour 0 is fully transparent, and fitsSystemWindows(false) lets the layout
        // draw under it; initView offsets the back button to make up for this.
        immersionBar.statusBarDarkFont(false).statusBarColorInt(0).fitsSystemWindows(false).init();
    }

    /**
     * 显示排行规则按钮
     */
    public void isFastClick() {
        // Called by a fragment once its content is shown.
        imageViewRankRule.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        List<String> titles = new ArrayList<>();
        titles.add("今日");
        titles.add("本周");
        titles.add("本月");
        for (int i = 0; i < titles.size(); i++) {
            GrowUpListFragment rankListFragment = new GrowUpListFragment();
            fragments.add(rankListFragment);
        }
        RankListPagerAdapter pagerAdapter = new RankListPagerAdapter(getSupportFragmentManager(), titles, fragments);
        contentView.setAdapter(pagerAdapter);
        // A limit of 3 exceeds the two other pages, so once created all three tabs stay alive and
        // keep their loaded lists while the user switches between them.
        contentView.setOffscreenPageLimit(3);
        tabLayout.setViewPager(contentView);
        // The first tab is shown without a page change, so its event is sent here; later
        // selections are logged by the listener set in initListener.
        EventStatisticUtils.onEvent(this, "4_phb_czb_jr");//排行榜埋点 今日
        setPageName("成长排行榜页面");
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        imageViewRankRule.setOnClickListener(this);
        contentView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                String eventValue = null;
                // Only positions 0..2 have events; any other position leaves eventValue null and
                // nothing is sent.
                switch (position) {
                    case 0:
                        eventValue = "4_phb_czb_jr";
                        break;
                    case 1:
                        eventValue = "4_phb_czb_bz";

                        break;
                    case 2:
                        eventValue = "4_phb_czb_by";
                        break;
                }

                if (eventValue != null) {
                    EventStatisticUtils.onEvent(GrowUpRankingListActivity.this, eventValue);
                }


                // The gesture stays enabled only while the first tab is selected.
                if (position == 0) {
                    GrowUpRankingListActivity.this.setGestureEnabled(true);
                } else {
                    GrowUpRankingListActivity.this.setGestureEnabled(false);
                }
            }
        });
    }

    @Override
    public void initView() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBack.getLayoutParams();
        // Moves the back button below the transparent status bar. For example, a 63 px bar plus
        // dpToPx(7) of 21 px at density 3 gives an 84 px top margin.
        params.topMargin = CommonExtensionsKt.getStatusBarHeight() + CommonExtensionsKt.dpToPx(7);
        initRuleDialog();
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case com.cyvozo.teacher.am.R.id.imageViewRankRule:
                // Guards against a dialog not yet built or already released in onDestroy.
                if (ruleDialog != null) {
                    ruleDialog.show();
                    EventStatisticUtils.onEvent(this, "4_phb_czb_phgz");
                }
                break;
            case com.cyvozo.teacher.am.R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
        if (ruleDialog != null) {
            // Dismissed and released so the dialog does not outlive the activity.
            ruleDialog.dismissDialog();
            ruleDialog = null;
        }

    }

    @NonNull
    @Override
    public GrowUpPresenter createPresenter() {
        return new GrowUpPresenter();
    }

    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.activity_class_grow_up_ranking_list;
    }
}
