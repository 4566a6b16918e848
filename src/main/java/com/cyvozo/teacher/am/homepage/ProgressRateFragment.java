/*
 * Shows one tab of a progress-rate ranking as a pull-to-refresh list, with the user's own entry
 * pinned at the top. initView reads the rank type from the host activity and the tab position from
 * the arguments. It then builds the adapter with an inflated header and a blank footer, and sets
 * the header labels. initData takes the current year and month and derives a rank level from type
 * and position, then loadData asks the presenter, whose results come back through setData and the
 * show methods. Rank type and position together steer the header layout, the request arguments and
 * where the add button leads.
 */
package com.cyvozo.teacher.am.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.ProgressRateAdapter;
import com.cyvozo.teacher.am.homepage.presenter.ProgressRateRankPresenter;
import com.cyvozo.teacher.am.homepage.view.ProgressRateListView;
import com.cyvozo.teacher.am.homepage.model.ProgressRateInfo;
import com.cyvozo.teacher.am.homepage.model.ProgressRateModel;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ProgressRateFragment extends BaseMvpLceFragment<RefreshLayout, ProgressRateModel, ProgressRateListView, ProgressRateRankPresenter> implements ProgressRateListView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.buttonAdd)
    Button buttonAdd;
    @BindView(R.id.textViewNotAdd)
    TextView textViewNotAdd;

    private ProgressRateAdapter adapter;
    private int rankType;
    private int position;
    /**
     * Request level picked in initData from rankType and position; it stays 0 when no branch
     * assigns it.
     */
    private int rankLevel;
    /**
     * Filled from the device calendar in initData; month is stored 1-based because Calendar.MONTH
     * counts from 0.
     */
    private int year;
    private int month;
    private TextView indexName;
    private TextView indexValue;
    private TextView headerTitle;
    private ViewGroup indexLayout;
    private View selectDescRow;
    private TextView headProgressRate;
    /**
     * Nothing is posted to it here; its pending callbacks and messages are only cleared in
     * onDestroy.
     */
    private Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank_list;
    }

    @Override
    public void initView() {
        // Assumes the host is ProgressRateRankingListActivity; any other host makes this cast
        // throw ClassCastException.
        rankType = ((ProgressRateRankingListActivity) hostActivity).getRankType();
        // Without arguments the fragment behaves as the first tab, position 0.
        position = getArguments() != null ? getArguments().getInt("position") : 0;
        recyclerView.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false));
        adapter = new ProgressRateAdapter(R.layout.item_progress_rate, null, rankType, position);
        recyclerView.setAdapter(adapter);
        CommonEmptyView emptyView = new CommonEmptyView(appContext);
        emptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        adapter.setEmptyView(emptyView);
        //添加头部
        initHeaderView();
        // A 78dp empty footer pads the end of the list below the last row.
        View footerView = new View(appContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(appContext, 78));
        footerView.setLayoutParams(layoutParams);
        adapter.setFooterView(footerView);
        // Must run after initHeaderView, because it writes to the header views that method looks
        // up.
        updateHeaderText();
    }

    @Override
    public void initListener() {
        // Pull-to-refresh repeats the same request with the same month and rank level; only the
        // spinner flag differs.
        refreshLayout.setOnRefreshListener(() -> loadData(true));
        buttonAdd.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        //处理不同排行榜的排行等级--------------------------------------------------------------------
        if (rankType == 2) {
            // For rank type 2, tabs 0, 1 and any later tab map to levels 4, 3 and 2.
            if (position == 0) {
                rankLevel = 4;
            } else if (position == 1) {
                rankLevel = 3;
            } else {
                rankLevel = 2;
            }
        } else {
            // For other rank types, tab 0 maps to 4 and tab 2 to 1; tab 1 assigns nothing, so
            // rankLevel keeps its earlier value, 0 on a new fragment.
            if (position == 0) {
                rankLevel = 4;
            } else if (position == 2) {
                rankLevel = 1;
            }
        }
        //------------------------------------------------------------------------------
        loadData(false);
    }

    //第一次进来和刷新进来都是用这一个方法请求数据
    @Override
    public void loadData(boolean pullToRefresh) {
        // Sends month, a fixed 2, year, rankLevel, rankType and position in the order the
        // presenter's method declares.
        presenter.loadProgressRank(pullToRefresh, month, 2, year, rankLevel, rankType, position);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.buttonAdd:
                // Tab 0 opens the student screen with type 1 and records a statistics event, tab 1
                // uses type 2 with no event, and other tabs ignore the click.
                if (position == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putBoolean("fromAddExamination", true);//从添加试卷过来
                    launchActivity(MyStuAndStuEvaluateActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                    EventStatisticUtils.onEvent(appContext, "shouye_paihangbang_jinbulvbang_tianjiashijuan");
                } else if (position == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putBoolean("fromAddExamination", true);//从添加试卷过来
                    launchActivity(MyStuAndStuEvaluateActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                }
                break;
        }
    }

    @NonNull
    @Override
    public ProgressRateRankPresenter createPresenter() {
        return new ProgressRateRankPresenter();
    }


    @Override
    public void showLoading(boolean pullToRefresh) {
        // The spinner shows only for pull-to-refresh loads; for a first load it is switched off.
        super.showLoading(pullToRefresh);
        refreshLayout.setRefreshing(pullToRefresh);
    }

    @Override
    public void showContent() {
        super.showContent();
        // Stops the spinner on success; the host shows its rule icon here and hides it in
        // showError, so the icon follows the latest load result.
        refreshLayout.setRefreshing(false);
        ((ProgressRateRankingListActivity) hostActivity).showRankRuleIcon();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        refreshLayout.setRefreshing(false);
        ((ProgressRateRankingListActivity) hostActivity).hideRankRuleIcon();
    }


    private void updateHeaderText() {
        String headerText;
        // Rank type 1 tab 1 lists schools, so the progress-rate column header is made INVISIBLE,
        // which keeps its space, and the title switches.
        if (rankType == 1 && position == 1) {
            headProgressRate.setVisibility(View.INVISIBLE);
            headerText = "校徽/学校";
        } else {
            headProgressRate.setVisibility(View.VISIBLE);
            headerText = "头像/姓名";
        }

        headerTitle.setText(headerText);
        // The index row appears for type 1 tab 2, type 2 tab 1 and type 2 tab 2; only the final
        // branch also hides the select-description row, which the other branches leave untouched.
        if (rankType == 1 && position == 2) {
            indexName.setText("我的学校");
            indexLayout.setVisibility(View.VISIBLE);
        } else if (rankType == 2 && position == 1) {
            indexName.setText("当前年级");
            indexLayout.setVisibility(View.VISIBLE);
        } else if (rankType == 2 && position == 2) {
            indexName.setText("当前科目");
            indexLayout.setVisibility(View.VISIBLE);
        } else {
            indexLayout.setVisibility(View.GONE);
            selectDescRow.setVisibility(View.GONE);
        }
    }

    private void initHeaderView() {
        View headView = LayoutInflater.from(appContext).inflate(R.layout.head_progress_rate_layout, null);
        adapter.addHeaderView(headView);
        headerTitle = headView.findViewById(R.id.textViewNumber);
        indexName = headView.findViewById(R.id.textViewIndexName);
        indexValue = headView.findViewById(R.id.textViewIndexValue);
        headProgressRate = headView.findViewById(R.id.textViewHeadProgressRate);
        indexLayout = headView.findViewById(R.id.linearLayoutIndex);
        selectDescRow = headView.findViewById(R.id.tableRowSelectDesc);
    }

    //初次进来和刷新进来都是用这一个方法更新数据
    @Override
    public void setData(ProgressRateModel model) {
        if (model != null) {
            // Built fresh on each call, so the adapter never shares a list with an earlier load.
            List<ProgressRateInfo> rankList = new ArrayList<>();
            ProgressRateInfo selfDto = model.getSelfDto();
            rankList.clear();
            List<ProgressRateInfo> list = model.getProgressRateInfos();
            // The own entry is placed first
            if (selfDto != null) {
                // Flags the own entry with 1 and inserts it at index 0; e.g. a self entry plus 3
                // ranked entries gives 4 rows with self first.
                selfDto.setIsOneSelf(1);
                rankList.add(0, selfDto);
            }
            if (list != null && list.size() > 0) {
                rankList.addAll(list);
            }
            // Replaces any earlier rows, so a refresh does not append to the old list.
            adapter.setNewData(rankList);
            String category = model.getCategory();
            // The category shows in the header only when non-empty; otherwise it is hidden rather
            // than left showing a stale value.
            if (!StringUtils.isEmpty(category)) {
                indexValue.setVisibility(View.VISIBLE);
                indexValue.setText(category);
            } else {
                indexValue.setVisibility(View.GONE);
            }
        } else {
            // A null model empties the list, which lets the adapter fall back to the empty view
            // set in initView.
            adapter.setNewData(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Drops the presenter's pending work and any queued handler messages so nothing runs
            // against the destroyed fragment.
            presenter.clearDisposables();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

}
