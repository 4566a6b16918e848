/*
 * Shows one tab of the historical teaching-time ranking in a RecyclerView with a header. Each load
 * asks the host TakeStudentHistoryRankActivity for the month and year on display, so reloads
 * follow the host's date arrows. rankFlag from the host and the "position" argument decide the
 * rank type, the header title and the adapter's row style. StudentDayRankPresenter results arrive
 * in setData, which puts the caller's own entry first.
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
import com.cyvozo.teacher.am.adapter.TakeStudentAdapter;
import com.cyvozo.teacher.am.homepage.presenter.StudentDayRankPresenter;
import com.cyvozo.teacher.am.homepage.view.TakeStudentView;
import com.cyvozo.teacher.am.homepage.model.TakeStudentInfo;
import com.cyvozo.teacher.am.homepage.model.TakeStudentModel;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.util.List;

public class TakeStudentHistoryFragment extends BaseMvpLceFragment<RefreshLayout, TakeStudentModel, TakeStudentView, StudentDayRankPresenter>
        implements TakeStudentView{


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private TakeStudentAdapter adapter;

    private TextView headerTitleView;

    /**
     * Read from the host in initView; 2 makes rankType follow the tab position.
     */
    private int rankFlag;

    private int position;

    private int rankType;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank_list;
    }

    /**
     * Needs the adapter from initView, and must run before initData, which writes headerTitleView.
     */
    private void isFastClick() {
        View headView = LayoutInflater.from(appContext).inflate(R.layout.head_take_student_history_layout, null);
        headerTitleView = headView.findViewById(2131298431);
        adapter.addHeaderView(headView);//添加头部
    }


    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        refreshLayout.setRefreshing(pullToRefresh);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The host's isFastClick returns its displayMonth, so month and year match the title the
        // host shows.
        int month = ((TakeStudentHistoryRankActivity)hostActivity).isFastClick();
        int year = ((TakeStudentHistoryRankActivity)hostActivity).getDisplayYear();
        presenter.loadStudentDayRank(pullToRefresh, year, month, rankType, rankFlag, position);
    }

    @Override
    public void initData() {
        // With rankFlag 2, positions 0, 1 and 2 become rankType 1, 2 and 3; otherwise rankType is
        // 1.
        if (rankFlag == 2) {
            rankType = position + 1;
        } else {
            rankType = 1;
        }

        String title = "头像/姓名";

        // Only the school-ranking tab of a non-2 flag shows the badge/school heading.
        if (rankFlag == 1 && position == 1) {//学校排行
            title = "校徽/学校";
        }
        headerTitleView.setText(title);
        loadData(false);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(() -> loadData(true));
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public void initView() {
        // The cast requires TakeStudentHistoryRankActivity as host; any other host throws
        // ClassCastException.
        rankFlag = ((TakeStudentHistoryRankActivity) hostActivity).initSwipeFinishLayout();
        position = getArguments().getInt("position", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(appContext, RecyclerView.VERTICAL, false));
        adapter = new TakeStudentAdapter(R.layout.item_take_student, null, rankFlag, position);
        recyclerView.setAdapter(adapter);
        CommonEmptyView emptyView = new CommonEmptyView(appContext);
        emptyView.setEmptyViewImage(com.cyvozo.teacher.am.R.mipmap.icon_common_list_empty);
        adapter.setEmptyView(emptyView);
        isFastClick();
    }

    @Override
    public void showContent() {
        super.showContent();
        // Stops any pull-to-refresh spinner once content is shown.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check keeps onDestroy from throwing when the presenter was never set.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @NonNull
    @Override
    public StudentDayRankPresenter createPresenter() {
        return new StudentDayRankPresenter();
    }

    /**
     * A null model clears the list. Otherwise the caller's own rank, when present, becomes a row
     * marked isOneSelf 1 at index 0, so it sits directly under the header.
     */
    @Override
    public void setData(TakeStudentModel model) {
        if (model != null) {
            TakeStudentModel.OwnerTakeStudentRank ownerTakeStudentRank = model.getOwnerTakeStudentRank();
            List<TakeStudentInfo> takeStudentInfos = model.getTakeStudentInfos();
            if (ownerTakeStudentRank != null) {
                TakeStudentInfo takeStudentInfo = new TakeStudentInfo();
                takeStudentInfo.setIsOneSelf(1);
                takeStudentInfo.setNickName(ownerTakeStudentRank.getNickName());
                takeStudentInfo.setMobile(ownerTakeStudentRank.getMobile());
                // Day counts are stored as decimal strings of the owner record's numeric values.
                takeStudentInfo.setAvgDays(String.valueOf(ownerTakeStudentRank.getAvgTeachDay()));
                takeStudentInfo.setLongestDays(String.valueOf(ownerTakeStudentRank.getLongestTeachDay()));
                takeStudentInfo.setHeadImage(ownerTakeStudentRank.getAvatar());
                takeStudentInfo.setSchoolBadge(ownerTakeStudentRank.getSchoolBadge());
                takeStudentInfo.setSchoolName(ownerTakeStudentRank.getSchoolName());
                takeStudentInfo.setRanking(ownerTakeStudentRank.getRank());
                takeStudentInfo.setTeacherLevel(ownerTakeStudentRank.getRating());
                takeStudentInfos.add(0, takeStudentInfo);
            }
            adapter.setNewData(takeStudentInfos);
        } else {
            adapter.setNewData(null);
        }
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // Stops the spinner after a failed load.
        refreshLayout.setRefreshing(false);
    }
}
