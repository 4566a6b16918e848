/*
 * Shows one month's reward and subsidy records in a pull-to-refresh list. From it the user can
 * change the month, void a record, or open the makeup subsidy screen. initData reads a yyyy-MM
 * month from the intent into monthDate, selectedYear and selectedMonth. loadData then asks
 * SubsidyPresenter for the list, and the presenter answers through the RewardSubsidyView callbacks
 * such as showLoading, setData, showContent, showError and onVoidSuccess. loadData chooses its
 * query by role: teacher accounts send the year and month numbers, and other accounts send the
 * monthDate string, so the three month fields must stay in step. The month picker, the refresh
 * gesture and the return from the makeup screen all end in loadData.
 */
package com.cyvozo.teacher.am.personal;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.RewardSubsidyAdapter;
import com.cyvozo.teacher.am.adapter.itemdecoration.RecycleViewDivider;
import com.cyvozo.teacher.am.personal.model.RewardSubsidyInfo;
import com.cyvozo.teacher.am.personal.model.RewardSubsidyModel;
import com.cyvozo.teacher.am.personal.presenter.SubsidyPresenter;
import com.cyvozo.teacher.am.personal.view.RewardSubsidyView;
import com.cyvozo.teacher.common.util.UserRoleUtils;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.CustomDialog;
import com.cyvozo.teacher.am.widget.RefreshLayout;
import com.cyvozo.teacher.am.widget.SwipeItemLayout;

import java.util.Calendar;
import java.util.Date;

/**
 * 奖励补贴初始页面
 */

public class RewardSubsidyActivity extends BaseMvpLceActivity<RefreshLayout, RewardSubsidyModel, RewardSubsidyView, SubsidyPresenter> implements RewardSubsidyView {

    /**
     * Request code used to open MakeupSubsidyActivity; onActivityResult reloads the list when this
     * code comes back, whatever the result code is.
     */
    public static final int requestCodeMakeup = 0x7fff;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textViewMakeupSubsidy)
    TextView textViewMakeupSubsidy;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.linearLayoutHeadView)
    LinearLayout headView;
    /**
     * Created on the first item child click and reused after that, so its title, text and confirm
     * listener are set only once.
     */
    private CustomDialog confirmDialog;
    private RewardSubsidyAdapter rewardAdapter;
    @BindView(R.id.tetViewSelectDay)
    TextView tetViewSelectDay;
    @BindView(R.id.imageViewSelectDay)
    ImageView imageViewSelectDay;

    /**
     * Holds the same month as selectedYear and selectedMonth; initData and the picker callback
     * update all three together, and only the non-teacher query in loadData reads this string.
     */
    private String monthDate;//yyyy-MM
    /**
     * selectedYear and selectedMonth hold the shown month, with the month counted from 1; both
     * stay 0 when the intent has no usable month, and the teacher query sends them unchanged.
     */
    private int selectedYear;
    private int selectedMonth;
    /**
     * Built only by isFastClick, which initData calls only for a month extra that splits into two
     * parts; while this is null, tapping the select-day icon does nothing.
     */
    private TimePickerView datePicker;
    /**
     * Record most recently tapped in the list; onVoidSuccess changes this object after the
     * presenter reports that the void succeeded.
     */
    private RewardSubsidyInfo selectedInfo;

    /**
     * 创建 选择日期时间 的弹窗
     */
    private void isFastClick() {
        //选中时间
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(Calendar.YEAR, selectedYear);
        selectedDate.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar.MONTH counts from 0, so selectedMonth 1 becomes 0; setting day 1 keeps the date
        // from rolling into the next month, as day 31 would in a 30-day month.
        selectedDate.set(Calendar.MONTH, selectedMonth - 1);

        //开始、结束时间设定
        Calendar startDate = Calendar.getInstance();
        // Earliest date the picker allows; months count from 0 here, so 0 is January.
        startDate.set(2015, 0, 23);
        Calendar endDate = Calendar.getInstance();
        // Latest date the picker allows: month 11 (December) of the year two after the selected
        // year.
        endDate.set((selectedDate.get(Calendar.YEAR) + 2), 11, 28);

        // Runs when the picker hands back a date, and updates the label, all three month fields
        // and the list.
        datePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                tetViewSelectDay.setText(DateUtils.formatYearMonth(date));
                selectedYear = c.get(Calendar.YEAR);
                selectedMonth = c.get(Calendar.MONTH) + 1;
                // Pads single-digit months so that monthDate stays in yyyy-MM form: month 3 of
                // year Y gives Y-03, and month 11 gives Y-11.
                if (selectedMonth < 10) {
                    monthDate = selectedYear + "-0" + selectedMonth;
                } else {
                    monthDate = selectedYear + "-" + selectedMonth;
                }
                // Passes false, as initData does, because this load is not started by the pull
                // gesture.
                loadData(false);
            }
        }).setTitleText("")//标题文字
                .setType(new boolean[]{true, true, false, false, false, false}).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDividerColor(Color.parseColor("#00ffffff"))//分割线颜色
                .setContentSize(22)
                .setBgColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setTextColorCenter(getResources().getColor(R.color.title_text_color))
                .setTextColorOut(Color.parseColor("#BBBBBB"))//设置外部文字的颜色，在指定显示数据的时候外部文字样式的调整
                .isCenterLabel(false)
                .setBackgroundId(getResources().getColor(R.color.condition_selection_shade_bg_color))//设置外部布局背景色，
                .setDecorView(null)
                .setLayoutRes(R.layout.dialog_custom_time_select, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // setOnClickListener(null) still makes the view clickable, so taps on the
                        // panel stop there and do not reach views behind it.
                        RelativeLayout rl = (RelativeLayout) v.findViewById(R.id.rl);
                        rl.setOnClickListener(null);
                        ImageView close = v.findViewById(R.id.picker_close);
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closes the picker without returnData, so onTimeSelect does not
                                // run and the month stays the same.
                                datePicker.dismiss();
                            }
                        });
                        TextView textViewConfirm = v.findViewById(R.id.textViewConfirm);
                        textViewConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel value to onTimeSelect, which
                                // updates the month and reloads; a plain dismiss would drop the
                                // choice.
                                datePicker.returnData();
                                datePicker.dismiss();
                            }
                        });
                    }
                })
                .build();
    }

    @Override
    public void showVoidError(Throwable e, boolean pullToRefresh) {
        // A pull-to-refresh failure shows the generic network message; any other failure shows the
        // void-failed text.
        showToast(pullToRefresh ? getString(R.string.net_exception) : "作废失败");
    }

    @Override
    public void onVoidSuccess() {
        showToast("作废成功");
        // Updates the tapped record's status in place and redraws, so the list is not fetched
        // again.
        selectedInfo.setAuditStatus(3);
        rewardAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward_subsidy;
    }

    @Override
    public void initData() {
        // Expects yyyy-MM; a value that does not split into exactly two parts leaves the year and
        // month at 0 and the picker unbuilt, but loadData still runs.
        monthDate = getIntent().getStringExtra("monthDate");
        if (!StringUtils.isEmpty(monthDate)) {
            String[] split = monthDate.split("-");
            if (split.length == 2) {
                try {
                    selectedYear = Integer.valueOf(split[0]);
                    selectedMonth = Integer.valueOf(split[1]);
                } catch (NumberFormatException e) {
                    // A part that is not a number is only logged; a field set before the failure
                    // keeps its value, and the label shows whatever the fields hold.
                    e.printStackTrace();
                }
                tetViewSelectDay.setText(selectedYear + "年" + selectedMonth + "月");
                isFastClick();
            }
        }
        loadData(false);
        setPageName("查看奖励补贴页");
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(() -> {
            // Load-more is turned off while a pull refresh runs.
            rewardAdapter.setEnableLoadMore(false);
            loadData(true);
        });
        // Both views use the activity as their listener, so their clicks go to processClick.
        textViewMakeupSubsidy.setOnClickListener(this);
        imageViewSelectDay.setOnClickListener(this);
        rewardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the data, and then the tap is
                // ignored.
                selectedInfo = rewardAdapter.getItem(position);
                if (null == selectedInfo) {
                    return;
                }
                if (confirmDialog == null) {
                    confirmDialog = new CustomDialog(RewardSubsidyActivity.this);
                    confirmDialog.setTitleText("温馨提示");
                    confirmDialog.setContentText("你确定要作废补贴申请记录吗？");
                    confirmDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                            // selectedInfo is read when confirm is pressed, not when the dialog
                            // was built, so the reused dialog voids the record tapped last.
                            presenter.deleteSubsidy(selectedInfo.getId());
                        }
                    });
                }
                confirmDialog.show();
            }
        });
        // A null listener still makes the loading overlay clickable, so taps on it do not reach
        // the list underneath.
        loading.setOnClickListener(null);
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText("奖励补贴");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Starts with no data; setData fills it later through setNewData.
        rewardAdapter = new RewardSubsidyAdapter(R.layout.item_reward_subsidy_list, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1));
        recyclerView.setAdapter(rewardAdapter);
        // Turning off change animations makes rows redraw directly when onVoidSuccess calls
        // notifyDataSetChanged.
        if (recyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // 空布局初始化
        CommonEmptyView commonEmptyView = new CommonEmptyView(this);
        // 设置空布局文字
        commonEmptyView.setEmptyViewContent("暂无任何数据");
        // The adapter shows this view whenever its data is empty.
        rewardAdapter.setEmptyView(commonEmptyView);
    }

    @Override
    public void showContent() {
        super.showContent();
        refreshLayout.setRefreshing(false);
        headView.setVisibility(View.VISIBLE);
        // The makeup entry is shown only when both role checks pass; showError hides it again.
        textViewMakeupSubsidy.setVisibility(UserRoleUtils.isTeacherNotChildren() && UserRoleUtils.isNotFullTime()? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code reloads the list, including a cancelled return.
        if (requestCode == requestCodeMakeup) {
            loadData(false);
        }
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.textViewMakeupSubsidy:
                //跳转补贴申请页面
                launchActivity(MakeupSubsidyActivity.class, TransitionType.FOR_RESULT.setRequestCode(requestCodeMakeup));
                break;

            case R.id.imageViewSelectDay:
                // Stays null when initData found no usable month in the intent.
                if (datePicker == null)
                    return;
                datePicker.show();
                break;

            default:
                break;
        }
    }

    @NonNull
    @Override
    public SubsidyPresenter createPresenter() {
        return new SubsidyPresenter();
    }

    @Override
    public void showRefresh(boolean pullToRefresh) {
        super.showRefresh(pullToRefresh);
        refreshLayout.setRefreshing(pullToRefresh);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        if (UserRoleUtils.isTeacherNotChildren()) {
            // Teacher accounts query by year and month numbers; other accounts query by the
            // yyyy-MM string, asking for page 1 with a size of 500.
            presenter.loadSubsidyList(selectedYear, selectedMonth, pullToRefresh);
        } else {
            presenter.loadChildSubsidyList(monthDate, 1, 500, pullToRefresh);
        }
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        refreshLayout.setRefreshing(false);
        // Hides the header and the makeup entry that showContent shows, so they appear only
        // together with loaded content.
        textViewMakeupSubsidy.setVisibility(View.GONE);
        headView.setVisibility(View.GONE);
    }

    @Override
    public void setData(RewardSubsidyModel model) {
        // Replaces the whole list with the model's records.
        rewardAdapter.setNewData(model.getRewardSubsidyInfos());
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }


}
