/*
 * Shows one tab of the growth ranking as a pull-to-refresh list. The tab index arrives as the
 * "position" argument and becomes rankType. loadData passes rankType with the refresh flag to the
 * presenter. The result reaches setData, which puts the user's own entry ahead of the ranked
 * entries in the adapter built in initView. showContent and showError also cast the host to
 * GrowUpRankingListActivity to show or hide its rule button, so this fragment only works inside
 * that activity.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_hospital.adapter.RankGrowUpAdapter;
import com.cyvozo.teacher.am.teaching_hospital.view.GrowUpRankView;
import com.cyvozo.teacher.am.teaching_hospital.model.GrowUpRankInfo;
import com.cyvozo.teacher.am.teaching_hospital.model.GrowUpRankModel;
import com.cyvozo.teacher.am.teaching_hospital.presenter.GrowUpRankPresenter;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

//成长排名 Fragment
public class GrowUpListFragment extends BaseMvpLceFragment<RefreshLayout, GrowUpRankModel, GrowUpRankView, GrowUpRankPresenter> implements GrowUpRankView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;



    /**
     * Created in initView. setData replaces its whole list each time, and it shows the empty view
     * when that list is empty.
     */
    private RankGrowUpAdapter rankAdapter;


    /**
     * Ranking period sent to the presenter, always kept within 1..3 by initData.
     */
    private int rankType;

    /**
     * 添加列表头部
     */
    private void isFastClick() {
        // Inflated with the list as parent but not attached (false), so the header gets the list's
        // layout params while the adapter decides where it is placed.
        View view = LayoutInflater.from(appContext).inflate(R.layout.head_grow_up_list_layout, recyclerView, false);
        rankAdapter.addHeaderView(view);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        // The spinner shows only for pull-to-refresh; a first load relies on the base class's
        // loading view.
        contentView.setRefreshing(pullToRefresh);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadGrowUpRank(pullToRefresh, rankType);
    }

    @Override
    public void initData() {
        // Tab index 0..2 maps to 1..3, so position 2 gives 3. Bundle.getInt returns 0 for a
        // missing key, giving 1, and any result outside 1..3 falls back to 1; position 5 would
        // give 6, which becomes 1.
        rankType = getArguments().getInt("position") + 1;
        if (rankType < 1 || rankType > 3) {
            rankType = 1;
        }
        // The first load is not a pull-to-refresh, so the spinner stays off.
        loadData(false);
    }

    @Override
    public void initListener() {
        contentView.setOnRefreshListener(() -> loadData(true));
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(appContext, RecyclerView.VERTICAL, false));
        rankAdapter = new RankGrowUpAdapter(R.layout.item_grow_up, null);
        recyclerView.setAdapter(rankAdapter);
        CommonEmptyView emptyView = new CommonEmptyView(appContext);
        emptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        rankAdapter.setEmptyView(emptyView);
        isFastClick();
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank_list;
    }

    @Override
    public void showContent() {
        super.showContent();
        // Stops any pull spinner, then shows the activity's rule button. The tabs share that one
        // button, so the last tab to finish loading decides whether it is visible.
        contentView.setRefreshing(false);
        ((GrowUpRankingListActivity) hostActivity).isFastClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Clears the presenter's disposables when the fragment is destroyed; the null check
            // covers a presenter that was never created.
            presenter.clearDisposables();
        }
    }

    @NonNull
    @Override
    public GrowUpRankPresenter createPresenter() {
        return new GrowUpRankPresenter();
    }

    @Override
    public void setData(GrowUpRankModel data) {
        // Null data or an empty result both end as an empty list, which makes the adapter show its
        // empty view.
        List<GrowUpRankInfo> newList = new ArrayList<>();
        if (data != null) {
            GrowUpRankInfo selfVo = data.getSelfRankVo();
            newList.clear();
            List<GrowUpRankInfo> rankList = data.getRankList();
            // The user's own entry is relabelled 我自己, flagged with isOneSelf 1 and put at index 0.
            // A result with it and three ranked entries gives four rows, self first.
            if (selfVo != null) {
                selfVo.setNickName("我自己");
                selfVo.setIsOneSelf(1);
                newList.add(0, selfVo);
            }
            if (rankList != null && rankList.size() > 0) {
                newList.addAll(rankList);
            }
        }
        rankAdapter.setNewData(newList);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // Stops the spinner, then hides the activity's rule button.
        contentView.setRefreshing(false);
        ((GrowUpRankingListActivity) hostActivity).initSwipeFinishLayout();
    }
}
