/*
 * Shows one tab of the monthly progress-rate history ranking, taking the rank type, month and year
 * from its host activity. initView builds the list and header. initData picks a date type and the
 * header columns from rank type and tab position before the first load. loadData sends the host's
 * current selection to the presenter, whose results arrive in setData with the own entry first.
 * Pull-to-refresh repeats loadData, so a refresh uses whatever month the host has selected at that
 * moment.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.ProgressRateAdapter;
import com.cyvozo.teacher.am.homepage.presenter.ProgressRatePresenter;
import com.cyvozo.teacher.am.homepage.view.ProgressRateView;
import com.cyvozo.teacher.am.homepage.model.ProgressRateInfo;
import com.cyvozo.teacher.am.homepage.model.ProgressRateModel;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：历史进步率排行榜排名碎片
 */
public class ProgressRateHistoryFragment extends BaseMvpLceFragment<RefreshLayout, ProgressRateModel, ProgressRateView, ProgressRatePresenter> implements ProgressRateView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ProgressRateAdapter adapter;
    private int rankType;
    private int position;
    private int scope;
    /**
     * Derived once in initData from rank type and tab position.
     */
    private int dateType;
    private TextView headSchoolInfluence;
    private TextView headUploadGradeRate;
    private TextView headerTitle;
    private TextView headProgressRate;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank_list;
    }

    @Override
    public void initView() {
        // Requires a ProgressRateHistoryRankActivity host; its flag becomes this fragment's rank
        // type.
        rankType = ((ProgressRateHistoryRankActivity) hostActivity).getFlag();
        // A bundle without the "position" key yields 0, the first tab.
        position = getArguments().getInt("position");
        recyclerView.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false));
        adapter = new ProgressRateAdapter(R.layout.item_progress_rate, null, rankType, position);
        recyclerView.setAdapter(adapter);
        CommonEmptyView emptyView = new CommonEmptyView(appContext);
        emptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        adapter.setEmptyView(emptyView);
        // The header views must exist before initData, which sets their text and visibility.
        initHeaderView();
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(() -> loadData(true));
    }


    @Override
    public void initData() {
        if (rankType == 1) {
            // Rank type 1 maps tabs 0, 1 and 2 to date types 1, 2 and 3; every other rank type
            // uses 1.
            dateType = position + 1;
        } else {
            dateType = 1;
        }
        String headerText;
        if (rankType == 2 && position == 1) {
            headerText = "校徽/学校";
        } else {
            headerText = "头像/姓名";
        }
        headerTitle.setText(headerText);
        // Rank type 2 tab 1 ranks schools, so the progress-rate and upload columns are removed
        // with GONE and the school-influence column is shown; all other tabs show the reverse.
        if (rankType == 2 && position == 1) {
            headProgressRate.setVisibility(View.GONE);
            headUploadGradeRate.setVisibility(View.GONE);
            headSchoolInfluence.setVisibility(View.VISIBLE);
        } else {
            headProgressRate.setVisibility(View.VISIBLE);
            headUploadGradeRate.setVisibility(View.VISIBLE);
            headSchoolInfluence.setVisibility(View.GONE);
        }
        loadData(false);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Month and year are read from the host on every load, so the fragment keeps no date of
        // its own.
        int month = ((ProgressRateHistoryRankActivity) hostActivity).getSelectedMonth();
        int year = ((ProgressRateHistoryRankActivity) hostActivity).getSelectedYear();
        presenter.loadProgressRate(pullToRefresh, month, scope, year, dateType, rankType, position);
    }

    @Override
    public void processClick(View v) {
        // No view is handled, so every click falls through to the default branch.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @NonNull
    @Override
    public ProgressRatePresenter createPresenter() {
        return new ProgressRatePresenter();
    }


    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        // The spinner shows only for pull-to-refresh loads; for a first load it is switched off.
        refreshLayout.setRefreshing(pullToRefresh);
    }

    @Override
    public void showContent() {
        super.showContent();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        refreshLayout.setRefreshing(false);
    }

    private void initHeaderView() {
        View headView = LayoutInflater.from(appContext).inflate(R.layout.head_progress_rate_history_layout, null);
        headerTitle = headView.findViewById(R.id.textViewNumber);
        headProgressRate = headView.findViewById(R.id.textViewHeadProgressRate);
        headSchoolInfluence = headView.findViewById(R.id.textViewHeadSchoolInfluence);
        headUploadGradeRate = headView.findViewById(R.id.textViewHeadUploadGradeRate);
        adapter.addHeaderView(headView);
    }

    @Override
    public void setData(ProgressRateModel model) {
        // Created before the null check, so a null model still hands the adapter an empty,
        // non-null list.
        List<ProgressRateInfo> rankList = new ArrayList<>();
        if (model != null) {
            ProgressRateInfo self = model.getSelfDto();
            rankList.clear();
            List<ProgressRateInfo> list = model.getProgressRateInfos();
            if (self != null) {
                // Own entry flagged with 1 and placed first; e.g. self plus 5 ranked entries gives
                // 6 rows.
                self.setIsOneSelf(1);
                rankList.add(0, self);
            }
            if (list != null && list.size() > 0) {
                rankList.addAll(list);
            }
        }
        adapter.setNewData(rankList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Drops the presenter's pending work once the fragment is destroyed.
            presenter.clearDisposables();
        }
    }
}
