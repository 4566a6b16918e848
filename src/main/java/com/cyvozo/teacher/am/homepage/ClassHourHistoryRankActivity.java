/*
 * Shows a month-by-month personal ranking history: the toolbar arrows step a Calendar back and
 * forward, and each step reloads the list for the month now shown. initView records the opening
 * month as the latest one allowed and calls updateDateTitle, which copies the calendar into
 * currentYear and currentMonth. loadData sends those two values to the presenter. The presenter
 * then answers through showLoading, setData, showContent or showError. Because loadData reads
 * fields set in initView, initView must run before initData.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.TimeListAdapter;
import com.cyvozo.teacher.am.homepage.model.RankingPersonalListInfo;
import com.cyvozo.teacher.am.homepage.model.TimeListModel;
import com.cyvozo.teacher.am.homepage.presenter.PersonalRankPresenter;
import com.cyvozo.teacher.am.homepage.view.RankingListView;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 正式课课时历史排行榜
 */
public class ClassHourHistoryRankActivity extends BaseMvpLceActivity<RefreshLayout, TimeListModel<RankingPersonalListInfo>, RankingListView, PersonalRankPresenter> implements RankingListView {

    /**
     * Created in initView; addListHeader and setData both depend on it existing first.
     */
    private TimeListAdapter rankAdapter;
    /**
     * The single source for the month on display; the arrow handlers move it, and updateDateTitle
     * reads it back.
     */
    private Calendar calendar;
    // 初始年月
    private int initialYear;
    /**
     * Recorded once in initView from the current month, and used as the upper bound for the
     * forward arrow.
     */
    private int initialMonth;
    //当前显示选中的年月
    private int currentYear;
    /**
     * Derived from calendar in updateDateTitle; these are the values passed to the presenter.
     */
    private int currentMonth;

    @BindView(R.id.imageViewArrowLeft)
    ImageView imageViewArrowLeft;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.imageViewArrowRight)
    ImageView imageViewArrowRight;
    @BindView(R.id.imageViewRight)
    ImageView imageViewRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Must run after rankAdapter is created in initView, otherwise the header has no adapter to
     * attach to.
     */
    private void addListHeader() {
        // 添加列表头部
        View header = LayoutInflater.from(this).inflate(R.layout.head_class_hour_history_rank_layout,null);
        rankAdapter.addHeaderView(header);
    }

    private void updateDateTitle() {
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12. For example, index 2 becomes
        // month 3.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        // The forward arrow is disabled only once the opening month is shown again. For example,
        // with an initial month of 3, showing month 2 of the same year gives 2 >= 3 as false, so
        // the arrow stays enabled.
        if (currentYear >= initialYear && currentMonth >= initialMonth) {
            imageViewArrowRight.setEnabled(false);
        } else {
            imageViewArrowRight.setEnabled(true);
        }

        textViewTitle.setText(currentYear + "年" + currentMonth + "月");
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        // The refresh spinner shows only for pull-to-refresh loads; arrow-driven loads pass false.
        contentView.setRefreshing(pullToRefresh);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The presenter takes the month before the year.
        presenter.loadRankList(pullToRefresh, currentMonth, currentYear);
    }

    @Override
    public void initData() {
        loadData(false);
        setPageName("正式课课时历史排行榜");
    }

    @Override
    public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    @Override
    public void initListener() {
        // A pull gesture reloads the same month with pullToRefresh set to true.
        contentView.setOnRefreshListener(() -> loadData(true));
        imageViewArrowLeft.setOnClickListener(this);
        imageViewArrowRight.setOnClickListener(this);
        imageViewRight.setOnClickListener(this);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // The spinner is stopped on error as well as in showContent, so it never stays spinning
        // after a failed pull.
        contentView.setRefreshing(false);
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        calendar = Calendar.getInstance();
        initialYear = calendar.get(Calendar.YEAR);
        initialMonth = calendar.get(Calendar.MONTH) + 1;
        imageViewRight.setVisibility(View.GONE);
        updateDateTitle();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with no data and is filled only through setNewData in setData.
        rankAdapter = new TimeListAdapter(R.layout.item_time_list, null);
        recyclerView.setAdapter(rankAdapter);
        CommonEmptyView emptyView = new CommonEmptyView(this);
        emptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        // The empty view appears whenever setData passes an empty list, including when the data is
        // null.
        rankAdapter.setEmptyView(emptyView);
        addListHeader();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.clearDisposables();
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.imageViewArrowLeft:
                // Calendar.add rolls the year over. For example, month index 0 minus 1 becomes
                // index 11 of the previous year.
                calendar.add(Calendar.MONTH, -1);
                updateDateTitle();
                loadData(false);
                break;
            case R.id.imageViewArrowRight:
                calendar.add(Calendar.MONTH, 1);
                updateDateTitle();
                loadData(false);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_hour_history_rank;
    }

    @NonNull
    @Override
    public PersonalRankPresenter createPresenter() {
        return new PersonalRankPresenter();
    }

    @Override
    public void setData(TimeListModel<RankingPersonalListInfo> data) {
        // A new list is built on every call, so null data still replaces the old rows with an
        // empty list.
        List<RankingPersonalListInfo> result = new ArrayList<>();
        if (data != null) {
            RankingPersonalListInfo self = data.getSelfDto();
            result.clear();
            List<RankingPersonalListInfo> rankingPersonalListInfos = data.getRankList();
            if (self != null) {
                // The user's own entry, when present, is always placed first, ahead of the ranked
                // list.
                result.add(0, self);
            }
            // A null or empty rank list adds nothing, which leaves only the self entry, if any.
            if (rankingPersonalListInfos != null && rankingPersonalListInfos.size() > 0) {
                result.addAll(rankingPersonalListInfos);
            }
        }
        rankAdapter.setNewData(result);
    }
}
