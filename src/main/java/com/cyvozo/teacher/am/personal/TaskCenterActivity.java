/*
 * Shows the task center: a header with today's sign-in state and the user's points, above a list
 * of tasks. Each onResume reloads through the presenter, and setData refreshes the points and
 * rows. Tapping sign calls daySign. onSignSuccess stores a toast, shows medals, reloads and posts
 * a sticky event, and the toast appears on the next setData. A task's action button routes by task
 * type to other pages, or asks the presenter for an id that showTaskMessage then uses.
 */
package com.cyvozo.teacher.am.personal;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.TaskCenterAdapter;
import com.cyvozo.teacher.am.frame.FrameActivity;
import com.cyvozo.teacher.am.homepage.NewFreeTimeActivity;
import com.cyvozo.teacher.am.homepage.model.DaySignModel;
import com.cyvozo.teacher.am.model.SignSuccessMessageEvent;
import com.cyvozo.teacher.am.personal.model.TaskCenterModel;
import com.cyvozo.teacher.am.personal.model.TaskInfo;
import com.cyvozo.teacher.am.personal.presenter.PersonalCenterPresenter;
import com.cyvozo.teacher.am.personal.view.TaskCenterView;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;

public class TaskCenterActivity extends BaseMvpLceActivity<RefreshLayout, TaskCenterModel, TaskCenterView, PersonalCenterPresenter> implements TaskCenterView, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * When true, initData shows the medals and logs the sign-in event right away, as onSignSuccess
     * would.
     */
    public static final String EXTRA_IS_SIGNED = "is_signed";
    @BindView(R.id.tvTitle)
    TextView textViewTitle;
    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    RelativeLayout loading;
    private TaskCenterAdapter adapter;
    /**
     * Header views found in initHeaderView rather than bound from the activity layout.
     */
    TextView signTipView;
    TextView signButton;
    RadiusFrameLayout signedLayout;
    private TextView pointsView;
    private View headerView;
    /**
     * Set by onSignSuccess, shown by the next setData, then cleared there.
     */
    private String signSuccessMessage;

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            // Both ids belong to header views that initListener wires to this activity.
            case R.id.tvSign:
                presenter.daySign();
                EventStatisticUtils.onEvent(TaskCenterActivity.this, "shouye_renwuzhongxin_qiandao");
                break;
            case R.id.points:
                navigateTo(IntegralDetailActivity.class);
                EventStatisticUtils.onEvent(this, "任务中心-彩虹币明细");
                break;
            default:
                break;
        }
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(this)
                .inflate(R.layout.header_task_center, recyclerView, false);
        signTipView = headerView.findViewById(R.id.tvSignTip);
        signButton = headerView.findViewById(R.id.tvSign);
        signedLayout = headerView.findViewById(R.id.rflSigned);
        pointsView = headerView.findViewById(R.id.points);
    }

    @Override
    public void onSignSuccess(DaySignModel daySignModel) {
        signSuccessMessage = MessageFormat.format("签到成功,获得{0}彩虹币", daySignModel.getEranPoints());
        getPresenter().showMedals(this);
        loadData(true);
        // Posted sticky, so a subscriber that registers later still receives this sign-in.
        EventBus.getDefault().postSticky(new SignSuccessMessageEvent());
        EventStatisticUtils.onEvent(this, "missioncenter_signin");
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        contentView.setRefreshing(pullToRefresh);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadTaskList(pullToRefresh);
    }

    @Override
    public void showLoading() {
        if (loading.getVisibility() == View.GONE){
            loading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSignError(Throwable e, boolean networkError) {
        showToast(networkError ? getString(R.string.net_exception) : "签到失败");
        // The full-screen overlay is hidden so the page is usable again after the failed sign-in.
        hideLoading();
    }

    @Override
    public void initData() {
        setPageName("任务中心页");
        boolean signed = getIntent().getBooleanExtra(EXTRA_IS_SIGNED, false);
        if (signed) {
            presenter.showMedals(this);
            EventStatisticUtils.onEvent(this, "missioncenter_signin");
        }
        EventStatisticUtils.onEvent(this, "missioncenter_click");
    }

    @Override
    public void initListener() {
        signButton.setOnClickListener(this);
        contentView.setOnRefreshListener(() -> loadData(true));
        adapter.setOnItemChildClickListener(this);
        pointsView.setOnClickListener(this);
        // A null listener still makes the overlay clickable, so it takes touches while visible.
        loading.setOnClickListener(null);
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText(R.string.task_center);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Starts empty; the first onResume loads the data.
        adapter = new TaskCenterAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        CommonEmptyView emptyView = new CommonEmptyView(this);
        emptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        adapter.setEmptyView(emptyView);
        // initListener uses signButton and pointsView, which only initHeaderView sets, so it must
        // run here first.
        initHeaderView();
        adapter.setHeaderView(headerView);
    }

    @Override
    public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read before the id check, so every child click needs a position that exists
        // in the data.
        TaskInfo currentItem = this.adapter.getData().get(position);
        if (view.getId() == R.id.tvOperate) {
            Bundle bundle = new Bundle();
            int type = currentItem.getType();
            // Type 2 asks for an id that is answered in showTaskMessage; types 3 to 8 open
            // FrameActivity with different extras; type 9 may open daily practice; other types do
            // nothing.
            switch (type) {
                case 2:
                    presenter.loadEncryptTeacherId();
                    break;
                case 3:
                    bundle.putBoolean("fromTaskCenter", true);
                    launchActivity(FrameActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                    EventStatisticUtils.onEvent(this, "shouye_renwuzhongxin_fahuati");
                    break;
                case 5:
                case 6:
                case 4:
                    bundle.putInt("currentPosition", 2);
                    launchActivity(FrameActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                    String eventId = null;
                    // The statistic event is chosen by the item's id, not its type; an id other
                    // than 4, 5 or 6 leaves eventId null.
                    switch (currentItem.getId()) {
                        case 4:
                            eventId = "shouye_renwuzhongxin_pinglunhuati";
                            break;
                        case 5:
                            eventId = "shouye_renwuzhongxin_fengxianghuati";
                            break;
                        case 6:
                            eventId = "shouye_renwuzhongxin_guanzhulaoshi";
                            break;
                        default:
                            break;
                    }
                    EventStatisticUtils.onEvent(this, eventId);
                    break;
                case 8:
                    bundle.putInt("currentPosition", 3);
                    launchActivity(FrameActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                    EventStatisticUtils.onEvent(this, "4_rwzx_qpx");
                    break;
                case 9:
                    // Opens only while the bonus count is short of its total: 1 of 3 opens daily
                    // practice, 3 of 3 does nothing.
                    boolean isBonused = currentItem.getCurrentBonusTimes() == currentItem.getTotalBonusTimes();
                    if (!isBonused) {
                        AppNavigator.openDailyPractice(this, "任务中心打开", 0);
                    }
                    break;
                default:
                    break;
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page: with rows already shown it reloads as a
        // pull-to-refresh, otherwise with the full loading state.
        if (adapter.getData().size() > 0) {
            loadData(true);
        } else {
            loadData(false);
        }

    }

    @NonNull
    @Override
    public PersonalCenterPresenter createPresenter() {
        return new PersonalCenterPresenter();
    }

    @Override
    public void setData(TaskCenterModel taskCenterModel) {
        // A null model keeps the current rows and points, but the pending sign-in toast is still
        // shown.
        if (taskCenterModel != null) {
            pointsView.setText(String.valueOf(taskCenterModel.getPoints()));
            adapter.setNewData(taskCenterModel.getTaskCenters());
        }
        if (!TextUtils.isEmpty(signSuccessMessage)) {
            showToast(signSuccessMessage);
            // Cleared so later reloads do not show the toast again.
            signSuccessMessage = null;
        }
    }

    @Override
    public void showError(Throwable e, boolean networkError) {
        super.showError(e, networkError);
        contentView.setRefreshing(false);
    }

    @Override
    public void onLoadError(Throwable e, boolean networkError) {
        showToast(networkError ? "网络异常" : "获取失败");
    }

    @Override
    public void hideLoading() {
        if (loading.getVisibility() == View.VISIBLE){
            loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTaskInfo(TaskInfo taskInfoModel) {
        // Counted as signed today when the current bonus count equals the total; the signed layout
        // then replaces the sign button.
        boolean isSigned = (taskInfoModel.getCurrentBonusTimes() == taskInfoModel.getTotalBonusTimes());
        if (isSigned) {
            signButton.setVisibility(View.GONE);
            signedLayout.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(taskInfoModel.getBonusDescription());
            // Colours from the first "+" to the end; for "Signed +5", start is 7 and end is 9, so
            // "+5" turns red.
            int start = spannableString.toString().indexOf("+");
            int end = spannableString.toString().length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#EF4C4F")), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            signTipView.setText(spannableString);
        } else {
            signButton.setVisibility(View.VISIBLE);
            signButton.setText(MessageFormat.format("签到 +{0}彩虹币",taskInfoModel.getTaskBonus()));
            signedLayout.setVisibility(View.GONE);
            // Unsigned: the button shows today's reward and the tip shows what signing today earns
            // tomorrow.
            signTipView.setText(MessageFormat.format("若今日签到，明日可得{0}彩虹币", taskInfoModel.getNextBonus()));
        }
    }

    @Override
    public void showTaskMessage(String encryptTeacherId) {
        // Reply to loadEncryptTeacherId for task type 2; an empty id opens nothing.
        if (!TextUtils.isEmpty(encryptTeacherId)) {
            Bundle bundle = new Bundle();
            bundle.putString("teaId", encryptTeacherId);
            launchActivity(NewFreeTimeActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_center;
    }
}
