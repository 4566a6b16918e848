/*
 * Shows a class-hour ranking list in one RecyclerView, with up to three tabs: total, personal and
 * group. initData reads the page position and decides from the current user and app config which
 * tabs are visible. It then gives the presenter an event id and the one-based position and starts
 * the load. The cursor under the tabs is first placed after flTotal's first layout. Tab clicks go
 * to the presenter's switchRankType, and showTimeListPage moves the cursor and sets the rule that
 * getRankRules returns. setData lists the user's own entry first, followed by the ranking.
 */
package com.cyvozo.teacher.am.homepage;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.TimeListAdapter;
import com.cyvozo.teacher.am.homepage.presenter.RankingPresenter;
import com.cyvozo.teacher.am.homepage.view.TimeListPageView;
import com.cyvozo.teacher.am.homepage.model.RankRuleModel;
import com.cyvozo.teacher.am.homepage.model.RankingGroupListInfo;
import com.cyvozo.teacher.am.homepage.model.RankingPersonalListInfo;
import com.cyvozo.teacher.am.homepage.model.TimeListModel;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 课时排行 页面
 */
public class TimeListFragment extends BaseMvpLceFragment<RefreshLayout, TimeListModel, TimeListPageView, RankingPresenter>
        implements TimeListPageView {

    /**
     * Underline cursor. showTimeListPage sets its left margin to centre it under the chosen tab.
     */
    @BindView(R.id.vCursor)
    View vCursor;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.flTotal)
    FrameLayout flTotal;

    @BindView(R.id.flPersonal)
    FrameLayout flPersonal;

    @BindView(R.id.flGroup)
    FrameLayout flGroup;

    @BindView(R.id.tvPersonal)
    TextView tvPersonal;

    @BindView(R.id.tvGroup)
    TextView tvGroup;

    @BindView(R.id.llTabs)
    LinearLayout llTabs;


    /**
     * Text view inside headerView, looked up in initView and written by showUpdateTime.
     */
    private TextView updateTimeView;


    /**
     * Last value passed to setUserVisibleHint, used to report the rank type only on a change from
     * hidden to visible.
     */
    private boolean isUserVisible;
    /**
     * Rule returned by getRankRules; it is replaced each time showTimeListPage selects a tab.
     */
    private RankRuleModel currentRule;
    private RankRuleModel defaultRule;
    private TimeListAdapter adapter;

    private View headerView;

    /**
     * Label of the selected tab, sent as the event label in getRankRules. It stays null until
     * showTimeListPage first runs.
     */
    private String rankTitle;

    @NonNull
    @Override
    public RankingPresenter createPresenter() {
        return new RankingPresenter();
    }

    /**
     * The adapter starts with no data. setHeaderAndEmpty(true) keeps the header alongside the
     * empty view. The header itself starts GONE until showUpdateTime finds a time.
     */
    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false));
        adapter = new TimeListAdapter(R.layout.item_time_list, null);
        recyclerView.setAdapter(adapter);
        CommonEmptyView view = new CommonEmptyView(appContext);
        view.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        adapter.setEmptyView(view);
        headerView = getLayoutInflater().inflate(R.layout.header_time_list, recyclerView, false);
        updateTimeView = headerView.findViewById(R.id.tv_update_time);
        adapter.setHeaderView(headerView);
        adapter.setHeaderAndEmpty(true);
        headerView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        contentView.setRefreshing(pullToRefresh);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadRank(pullToRefresh);
    }

    /**
     * The position defaults to 0 when no arguments are set.
     */
    @Override
    public void initData() {
        int position = 0;
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
        User user = UserSession.getCurrentUser();
        // With no logged-in user, nothing is loaded and the layout listener is never added, so the
        // cursor is never placed.
        if (user == null) {
            return;
        }
        // An empty teacherOA hides the whole tab row. Otherwise the personal and group labels are
        // prefixed with it.
        if (TextUtils.isEmpty(user.getTeacherOA())) {
            llTabs.setVisibility(View.GONE);
        } else {
            tvPersonal.setText(MessageFormat.format("{0}个人排名", user.getTeacherOA()));
            tvGroup.setText(MessageFormat.format("{0}小组排名", user.getTeacherOA()));
        }
        // Initial rule, used until the index-0 rule replaces it when the cursor is first placed.
        currentRule = new RankRuleModel("总排名：", "所有老师的正式课时长排名");
        String unionEventId = "排行榜-";
        // Maps the one-based position to an event id. A position outside 1 to 4 keeps the bare
        // prefix.
        switch (position + 1) {
            case 1:
                unionEventId = "leaderboard_class_today";
                break;
            case 3:
                unionEventId = "leaderboard_class_month";
                break;
            case 2:
                unionEventId = "排行榜-" + "课时榜-本周";
                break;
            case 4:
                unionEventId = "排行榜-" + "课时榜-累积";
                break;
        }
        // The group tab is hidden for users who are not full-time and for position 4.
        if (!user.getFullTime() || position + 1 == 4) {
            flGroup.setVisibility(View.GONE);
        }
        // For full-time users the group tab is also hidden unless the app config's group-rank flag
        // is exactly "true".
        if (user.getFullTime() && !TextUtils.equals("true", UserSession.getAppConfig().getDisplayGroupRank())) {
            flGroup.setVisibility(View.GONE);
        }
        presenter.setRankParams(unionEventId, position +1);
        loadData(false);
        // 首次布局完成后再定位游标
        flTotal.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself first, so the cursor is placed under the first tab
                // only once.
                flTotal.removeOnLayoutChangeListener(this);
                showTimeListPage(0);
            }
        });

    }

    @Override
    public void initListener() {
        contentView.setOnRefreshListener(() -> loadData(true));
        // The fragment itself handles these clicks, which arrive in processClick.
        flTotal.setOnClickListener(TimeListFragment.this);
        flPersonal.setOnClickListener(TimeListFragment.this);
        flGroup.setOnClickListener(TimeListFragment.this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_time_rank_list;
    }

    @Override
    public void showContent() {
        super.showContent();
        // The host activity must be a ClassHourRankingListActivity; the rank-rule icon is shown
        // only after content loads.
        contentView.setRefreshing(false);
        ((ClassHourRankingListActivity) hostActivity).showRankRuleIcon();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // On error the rank-rule icon is hidden, so rules are offered only alongside loaded data.
        contentView.setRefreshing(false);
        ((ClassHourRankingListActivity) hostActivity).hideRankRuleIcon();
    }

    @Override
    public void setData(TimeListModel model) {
        // The header time is updated first, even when the model is null.
        showUpdateTime(model);
        // The list holds the selfDto entry at index 0 if present, then the ranking. A null model
        // gives an empty list, so the adapter shows its empty view.
        List datas = new ArrayList();
        if (null != model) {
            Object info = model.getSelfDto();
            datas.clear();
            List dtoList = model.getRankList();
            if (info != null) {
                datas.add(0, info);
            }
            if (dtoList != null && dtoList.size() > 0) {
                datas.addAll(dtoList);
            }
        }
        adapter.setNewData(datas);
    }

    /**
     * The time is taken only from the first ranking item, and only when that item is a personal or
     * group info. An empty list, any other type or an empty time hides the header. For example,
     * "10:00" becomes "数据更新时间：10:00".
     */
    private void showUpdateTime(@Nullable TimeListModel data) {
        String updateTimeText = "";
        if (data != null) {
            List items = data.getRankList();
            if (items != null && !items.isEmpty()) {
                Object firstItem = items.get(0);
                String dataUpdateTime = "";
                if (firstItem instanceof RankingPersonalListInfo) {
                    dataUpdateTime = ((RankingPersonalListInfo) firstItem).getUpdateTime();
                } else if (firstItem instanceof RankingGroupListInfo) {
                    dataUpdateTime = ((RankingGroupListInfo) firstItem).getUpdateTime();
                }
                if (!TextUtils.isEmpty(dataUpdateTime)) {
                    updateTimeText = dataUpdateTime;
                    updateTimeText = MessageFormat.format("数据更新时间：{0}", updateTimeText);
                }
            }
        }
        headerView.setVisibility(TextUtils.isEmpty(updateTimeText) ? View.GONE : View.VISIBLE);
        updateTimeView.setText(updateTimeText);
    }

    /**
     * Returns a one-item list holding the current rule. Each call also logs an event labelled with
     * rankTitle.
     */
    public List<RankRuleModel> getRankRules() {
        List<RankRuleModel> list = new ArrayList<>();
        list.add(currentRule);
        EventStatisticUtils.onEventWithLabel(appContext, "排行榜-课时榜-排行规则", rankTitle);
        return list;
    }

    /**
     * Example: on a 1080px screen with the group tab visible, tabsCount is 3 and itemWidth is 360.
     * At density 3, cursorWidth is half of 90px, which is 45. Index 1 gives left = 360 + 180 - 45
     * = 495, which centres a 90px cursor at 540. An index outside 0 to 2 leaves left at 0 and the
     * rule unchanged.
     */
    @Override
    public void showTimeListPage(int index) {
        if (vCursor.getVisibility() != View.VISIBLE) {
            vCursor.setVisibility(View.VISIBLE);
        }
        // Only the group tab's visibility sets the tab count. A hidden llTabs still uses 2.
        int tabsCount = flGroup.getVisibility() == View.VISIBLE ? 3 : 2;
        int itemWidth = ScreenUtils2.getDisplayMetrics(appContext).widthPixels / tabsCount;
        int cursorWidth = (int) ScreenUtils2.dpToPxFloat(appContext, 30.0F) / 2;
        int left = 0;
        switch (index) {
            case 0:
                rankTitle = "总榜";
                left = itemWidth / 2 - cursorWidth;
                currentRule = new RankRuleModel("总排名：", "所有老师的总课时长排名\n");
                break;
            case 1:
                rankTitle = "学科个人榜";
                left = itemWidth + itemWidth / 2 - cursorWidth;
                currentRule = new RankRuleModel("学科个人排名：", "本学科内老师的总课时长排名\n" +
                        "学科分为四类：\n文综（语文、政治、历史、地理）\n理综（化学、物理、生物、科学）\n数学（数学、奥数）\n英语\n");
                break;
            case 2:
                rankTitle = "学科小组榜";
                left = itemWidth * 2 + itemWidth / 2 - cursorWidth;
                currentRule = new RankRuleModel("学科小组排名：",
                        "本学科内各小组的人均课时量排名（仅限转正老师小组）\n" +
                                "学科分为四类：\n" +
                                "文综（语文、政治、历史、地理）\n" +
                                "理综（化学、物理、生物、科学）\n" +
                                "数学（数学、奥数）\n" +
                                "英语\n");
                break;
        }

        // The cast requires vCursor's parent to be a LinearLayout.
        LinearLayout.LayoutParams cursorLayoutParams = (LinearLayout.LayoutParams) vCursor.getLayoutParams();
        cursorLayoutParams.setMargins(left, 0, 0, 0);
        vCursor.setLayoutParams(cursorLayoutParams);
    }

    @Override
    public void processClick(View view) {
        // The indices 0 to 2 match the cases in showTimeListPage.
        switch (view.getId()) {
            case R.id.flTotal:
                presenter.switchRankType(appContext, 0);
                break;
            case R.id.flPersonal:
                presenter.switchRankType(appContext, 1);
                break;
            case R.id.flGroup:
                presenter.switchRankType(appContext, 2);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisibleHint) {
        super.setUserVisibleHint(isUserVisibleHint);
        // Reports only on a change from false to true, and only once the presenter exists.
        // isUserVisible is updated either way, so a hint that arrives before the presenter exists
        // is never reported later.
        if (presenter != null && !isUserVisible && isUserVisibleHint) {
            presenter.reportRankType(appContext);
        }
        isUserVisible = isUserVisibleHint;
    }


}
