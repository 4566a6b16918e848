/*
 * Shows a month calendar of a teacher's lessons, lets the user pick lessons on any day and submits
 * them as a leave request. setData stores each month's response, marks the days that have lessons
 * on the calendar and then lists the lessons of the selected day. Taps on list rows toggle them in
 * selectedLeaves, which persists across day and month changes. The commit button then takes one of
 * two paths, chosen by fullTime read in initData: full-time sends bare lesson ids, while part-time
 * splits the lessons into free and paid groups and first confirms the paid cost. On success a
 * sticky event is posted and the page closes.
 */
package com.cyvozo.teacher.am.homepage;

import android.app.Dialog;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.PartTimeLeaveAdapter;
import com.cyvozo.teacher.am.adapter.RemainingLeaveAdapter;
import com.cyvozo.teacher.am.homepage.view.PartTimeLeaveView;
import com.cyvozo.teacher.am.homepage.model.PartTimeLeaveInfo;
import com.cyvozo.teacher.am.homepage.model.PartTimeLeaveModel;
import com.cyvozo.teacher.am.homepage.model.RemainingLeaveInfo;
import com.cyvozo.teacher.am.homepage.model.RemainingLeaveModel;
import com.cyvozo.teacher.am.homepage.presenter.PartTimeLeavePresenter;
import com.cyvozo.teacher.am.model.LessonMessageEvent;
import com.cyvozo.teacher.am.util.ViewTouchUtils;
import com.cyvozo.teacher.am.util.AppSettings;
import com.cyvozo.teacher.am.widget.CalendarEmptyView;
import com.cyvozo.teacher.am.widget.CustomDialog;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 老师请假
 */

public class PartTimeLeaveActivity extends BaseMvpLceActivity<RefreshLayout, PartTimeLeaveModel, PartTimeLeaveView, PartTimeLeavePresenter> implements PartTimeLeaveView {
    @BindView(R.id.buttonCommit)
    Button buttonCommit;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.textViewToday)
    TextView tvToday;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewRight)
    TextView textViewRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Today's date, captured once in initView from the calendar; isToday compares against these,
     * so they do not roll over if the page stays open past midnight.
     */
    private int curYear;
    private int curMonth;
    private int curDay;
    /**
     * Year and month of the data last requested, plus the day whose lessons are listed; the
     * calendar listener reloads whenever a selection falls outside selectedYear/selectedMonth.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private Dialog ruleDialog;
    private TextView positiveButton;
    private PartTimeLeaveAdapter partTimeLeaveAdapter;
    private CustomDialog tipDialog;
    /**
     * Every lesson the user has ticked, across all days and months viewed; showSelectedDayLeaves
     * re-marks rows whose lessonId appears here, and the commit methods read only this list.
     */
    List<PartTimeLeaveInfo.PartTimeLeave> selectedLeaves = new ArrayList<>();
    private java.util.Calendar calendar;
    private PartTimeLeaveInfo.PartTimeLeave selectedLeave;
    private int selectedPosition;
    private TextView selectTimesText;
    private List<PartTimeLeaveInfo> partTimeLeaveInfos;
    /**
     * The same list instance is handed to the adapter in initView and refilled in place by
     * showSelectedDayLeaves.
     */
    private List<PartTimeLeaveInfo.PartTimeLeave> displayLeaves = new ArrayList<>();
    private boolean fullTime;
    private TextView availableTimesText;
    private List<RemainingLeaveInfo> remainingLeaveInfos;
    private RemainingLeaveAdapter remainingLeaveAdapter;
    private Dialog remainingLeaveDialog;
    private TextView knowButton;
    private RecyclerView remainingLeaveRecyclerView;

    @NonNull
    @Override
    public PartTimeLeavePresenter createPresenter() {
        return new PartTimeLeavePresenter();
    }

    @Override
    public void setData(PartTimeLeaveModel o) {
        if (o != null) {
            partTimeLeaveInfos = o.getPartTimeLeaveInfos();
            markLeaveDays();
            showSelectedDayLeaves();
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The request carries fullTime, so initData must read it from AppSettings before the first
        // call here.
        presenter.loadLeaveData(fullTime, selectedYear, selectedMonth, pullToRefresh);
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back_w);
        textViewRight.setVisibility(View.VISIBLE);

        curYear = calendarView.getCurYear();
        curMonth = calendarView.getCurMonth();
        curDay = calendarView.getCurDay();
        selectedYear = curYear;
        selectedMonth = curMonth;
        selectedDay = curDay;
        //设置默认显示的月份和当天
        textViewTitle.setText(getResources().getString(R.string.part_time_leave_title, selectedYear, selectedMonth));
        // The adapter is built over displayLeaves, so later clear and addAll calls on that list
        // change what the adapter holds.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        partTimeLeaveAdapter = new PartTimeLeaveAdapter(this, R.layout.item_part_time_leave_list, displayLeaves);
        recyclerView.setAdapter(partTimeLeaveAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        //设置下拉刷新布局不可用
        contentView.setEnabled(false);

        CalendarEmptyView emptyView = new CalendarEmptyView(this);
        emptyView.setEmptyViewImage(R.mipmap.calendar_img_rest);
        emptyView.setEmptyViewContent("今天没有课程,好好休息一下吧~");
        partTimeLeaveAdapter.setEmptyView(emptyView);

        // selectTimesText and availableTimesText come from this header, and initListener attaches
        // a click listener to availableTimesText, so initView must run before initListener.
        View headerView = LayoutInflater.from(this).inflate(R.layout.head_part_time_leave, null);
        partTimeLeaveAdapter.setHeaderView(headerView);
        selectTimesText = (TextView) headerView.findViewById(R.id.tetViewSelectTimesForLeave);
        availableTimesText = (TextView) headerView.findViewById(R.id.tetViewAvailableTimesForLeave);
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_calendar, null);
        partTimeLeaveAdapter.setFooterView(footerView);
        // The header stays visible even while the empty view is shown, so the selection count
        // remains on screen on days without lessons.
        partTimeLeaveAdapter.setHeaderAndEmpty(true);

        tipDialog = new CustomDialog(this);
        tipDialog.setTitleText("温馨提示");
    }

    @Override
    public void initListener() {
        // Setting even a null listener makes the loading overlay clickable, so taps on it are
        // consumed instead of reaching the views below.
        loading.setOnClickListener(null);
        tvToday.setOnClickListener(this);
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Clicks, month swipes and the Today button's scroll (isClick false) all change the
                // state. The day is stored before the month check. That way setData, which runs after
                // a month reload, shows the newly selected day.
                selectedDay = calendar.getDay();
                textViewTitle.setText(getResources().getString(R.string.part_time_leave_title, calendar.getYear(), calendar.getMonth()));
                boolean isCurrentDay = isToday(calendar.getYear(), calendar.getMonth(), calendar.getDay());
                tvToday.setVisibility(isCurrentDay ? View.GONE : View.VISIBLE);
                if (!isSelectedMonth(calendar.getYear(), calendar.getMonth())) {
                    //切换到其他月份时重新加载数据
                    selectedYear = calendar.getYear();
                    selectedMonth = calendar.getMonth();
                    loadData(false);
                } else {
                    showSelectedDayLeaves();
                }
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });
        partTimeLeaveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The click position counts data rows only; toggleSelectedLeave adds the header
                // count back when it refreshes the row.
                selectedLeave = partTimeLeaveAdapter.getItem(position);
                selectedPosition = position;
                toggleSelectedLeave();
            }
        });
        buttonCommit.setOnClickListener(this);
        textViewRight.setOnClickListener(this);
        availableTimesText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        fullTime = AppSettings.getUserInfo().getFullTime();
        loadData(false);
        setPageName("请假页");
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.buttonCommit:
                if (fullTime) {
                    commitFullTimeLeave();
                }else {
                    commitPartTimeLeave();
                }
                break;
            case R.id.textViewToday:
                // Scrolling to today fires onCalendarSelect, which reloads the month if needed and
                // hides this button.
                calendarView.scrollToCurrent();
                break;
            case R.id.textViewRight:
                initRuleDialog();
                ruleDialog.show();
                break;
            case R.id.tetViewAvailableTimesForLeave:
                showRemainingLeaveDialog();
                break;
        }
    }

    private void commitFullTimeLeave() {
        List<Integer> lessonIds = new ArrayList<>();
        // An empty selection still sends a request with an empty id list; the part-time path shows
        // a toast instead.
        if (selectedLeaves != null && selectedLeaves.size() > 0) {
            for (PartTimeLeaveInfo.PartTimeLeave partTimeLeave : selectedLeaves) {
                lessonIds.add(partTimeLeave.getLessonId());
            }
        }
        presenter.requestFullTimeLeave(lessonIds);
    }

    private void commitPartTimeLeave() {
        List<PartTimeLeaveInfo.PartTimeLeave> freeLeaves = new ArrayList<>();
        List<PartTimeLeaveInfo.PartTimeLeave> paidLeaves = new ArrayList<>();
        if (selectedLeaves != null && selectedLeaves.size() > 0) {
            for (PartTimeLeaveInfo.PartTimeLeave partTimeLeave : selectedLeaves) {
                if (partTimeLeave.getType() == 1) {
                    paidLeaves.add(partTimeLeave);

                } else {
                    freeLeaves.add(partTimeLeave);
                }
            }
            // The limit is checked here and not on each tap, because toggleSelectedLeave enforces
            // 10 only for full-time users.
            if (selectedLeaves.size() > 10) {
                showToast("单次请假不能超过10节课");
                return;
            }
            if (paidLeaves.size() > 0) {
                // Each paid lesson costs 0.25 course hours, built from strings so that no binary
                // fraction enters the product; for example, 3 paid lessons give 0.75 and 4 give
                // 1.00 at two decimal places.
                BigDecimal courseHour = new BigDecimal(String.valueOf(0.25));
                BigDecimal count = new BigDecimal(String.valueOf(paidLeaves.size()));
                BigDecimal totalCourseHour = courseHour.multiply(count).setScale(2, RoundingMode.HALF_UP);
                tipDialog.setContentText(getResources().getString(R.string.part_time_leave_cost_course_hour, totalCourseHour.toString()));
                tipDialog.show();
                // The request is sent only when the confirmation is accepted; dismissing the
                // dialog another way leaves the selection untouched.
                tipDialog.setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipDialog.dismiss();
                        presenter.requestPartTimeLeave(freeLeaves, paidLeaves);
                    }
                });
            } else {
                presenter.requestPartTimeLeave(freeLeaves, paidLeaves);
            }
        } else {
            showToast("没有选择请假的课程");
        }
    }

    private void initRuleDialog() {
        // The dialog and its text are built once, so the rule text reflects fullTime at the first
        // tap.
        if (ruleDialog == null) {
            ruleDialog = new Dialog(this, R.style.customDialog);
            View v = View.inflate(this, R.layout.layout_rule_leave_dialog, null);
            positiveButton = (TextView) v.findViewById(R.id.textViewPositive);
            TextView content = (TextView) v.findViewById(R.id.textViewDialogContent);
            ruleDialog.setContentView(v);
            content.setText(getString(fullTime ? R.string.full_time_rule_leave_desc : R.string.part_time_rule_leave_desc));
        }
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ruleDialog.dismiss();
            }
        });
    }

    private void showRemainingLeaveDialog() {
        if (remainingLeaveDialog == null) {
            remainingLeaveDialog = new Dialog(this, R.style.customDialog);
            View remainingView = View.inflate(this, R.layout.layout_remaining_leave_dialog, null);
            remainingLeaveRecyclerView = (RecyclerView) remainingView.findViewById(R.id.recyclerViewRemainingLeave);
            knowButton = (TextView) remainingView.findViewById(R.id.textViewKnow);
            remainingLeaveDialog.setContentView(remainingView);
            // The list height is fixed when the dialog is first built: 18 percent of the screen
            // height for up to 4 entries and 50 percent for more. If no data has arrived by then,
            // the layout height is left as inflated.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) remainingLeaveRecyclerView.getLayoutParams();
            if (remainingLeaveInfos != null) {
                if (remainingLeaveInfos.size() <= 4) {
                    params.height = (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.18f);
                } else {
                    params.height = (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.5f);
                }

            }
            remainingLeaveRecyclerView.setLayoutParams(params);
            remainingLeaveRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            remainingLeaveAdapter = new RemainingLeaveAdapter(R.layout.item_remaining_leave_list, null);
            remainingLeaveRecyclerView.setAdapter(remainingLeaveAdapter);
        }

        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remainingLeaveDialog.dismiss();
            }
        });
            // The dialog opens only once setRemainingLeaveData has stored a non-empty list;
            // otherwise the tap does nothing.
            if (remainingLeaveInfos != null && remainingLeaveInfos.size() > 0) {
                remainingLeaveAdapter.setNewData(remainingLeaveInfos);
                remainingLeaveDialog.show();
        }
    }

    private boolean isToday(int year, int month, int day) {
        if (curYear != year) {
            return false;
        }
        if (curMonth != month) {
            return false;
        }
        if (curDay != day) {
            return false;
        }
        return true;
    }

    private boolean isSelectedMonth(int year, int month) {
        if (selectedYear != year) {
            return false;
        }
        if (selectedMonth != month) {
            return false;
        }
        return true;
    }

    /**
     * Dates come back as strings and are parsed per entry. The first entry that matches the
     * selected day fills the list and returns. Each non-matching entry hides the commit button and
     * empties the adapter, so with no match the page ends with the empty view and no button.
     */
    private void showSelectedDayLeaves() {
        if (partTimeLeaveInfos != null && partTimeLeaveInfos.size() > 0) {
            for (PartTimeLeaveInfo partTimeLeaveInfo : partTimeLeaveInfos) {
                Date date = DateUtils.parse(partTimeLeaveInfo.getDate());
                int year = DateUtils.getYear(date);
                int month = DateUtils.getMonth(date);
                int day = DateUtils.getDay(date);
                if (year == selectedYear && month == selectedMonth && day == selectedDay) {
                    buttonCommit.setVisibility(View.VISIBLE);
                    displayLeaves.clear();

                    // Lessons from the enough list come first, followed by the no-enough ones,
                    // which are all forced to type 1.
                    List<PartTimeLeaveInfo.PartTimeLeave> enoughLeaves = partTimeLeaveInfo.getEnoughList();
                    if (enoughLeaves != null && enoughLeaves.size() > 0) {
                        displayLeaves.addAll(enoughLeaves);
                    }
                    List<PartTimeLeaveInfo.PartTimeLeave> noEnoughLeaves = partTimeLeaveInfo.getNoEnoughList();
                    if (noEnoughLeaves != null && noEnoughLeaves.size() > 0) {
                        noEnoughLeaves.get(0).setFlag(32767);
                        //余额为零或者可用次数为零 标记为付费课
                        for (PartTimeLeaveInfo.PartTimeLeave partTimeLeave : noEnoughLeaves) {
                            partTimeLeave.setType(1);
                        }
                        displayLeaves.addAll(noEnoughLeaves);
                    }

                    // Entries are fresh objects after each load, so selection is restored by
                    // comparing lessonId against selectedLeaves.
                    for (int i = 0; i < selectedLeaves.size(); i++) {
                        PartTimeLeaveInfo.PartTimeLeave selectedLeave = selectedLeaves.get(i);
                        for (int j = 0; j < displayLeaves.size(); j++) {
                            PartTimeLeaveInfo.PartTimeLeave displayLeave = displayLeaves.get(j);
                            if (selectedLeave.getLessonId() == displayLeave.getLessonId()) {
                                displayLeave.setSelected(true);
                            }
                        }
                    }
                    partTimeLeaveAdapter.setNewData(displayLeaves);
                    return;
                } else {
                    buttonCommit.setVisibility(View.GONE);
                }
                partTimeLeaveAdapter.setNewData(null);
            }
        } else {
            buttonCommit.setVisibility(View.GONE);
            partTimeLeaveAdapter.setNewData(null);
        }
    }

    private void toggleSelectedLeave() {
        // For full-time users, type 1 rows cannot be selected, and a new selection is refused once
        // 10 lessons are held; deselecting is always allowed.
        if (fullTime) {
            if (selectedLeave.getType() == 1) {
                return;
            }
            if (!selectedLeave.isSelected() && selectedLeaves.size() >= 10) {
                showToast("单次请假不能超过10节课");
                return;
            }
        }
        selectedLeave.setSelected(!selectedLeave.isSelected());

        if (selectedLeave.isSelected()) {
            selectedLeaves.add(selectedLeave);
        } else {
            // Removal goes through List.remove(Object), which matches by equals on the stored
            // lesson object.
            selectedLeaves.remove(selectedLeave);
        }

        partTimeLeaveAdapter.notifyItemChanged(partTimeLeaveAdapter.getHeaderLayoutCount() + selectedPosition);

        selectTimesText.setText(getResources().getString(R.string.part_time_leave_select_count, selectedLeaves.size()));
    }

    //在日历上标记当前月份中有课程的日期
    private void markLeaveDays() {
        // A new map is passed on each load, so marks from the previously shown month are replaced.
        // Several entries on the same day produce equal keys and collapse into one mark.
        Map<String, Calendar> schemeMap = new HashMap<>();
        if (partTimeLeaveInfos != null && partTimeLeaveInfos.size() > 0) {
            for (PartTimeLeaveInfo partTimeLeaveInfo : partTimeLeaveInfos) {
                Date date = DateUtils.parse(partTimeLeaveInfo.getDate());
                int year = DateUtils.getYear(date);
                int month = DateUtils.getMonth(date);
                int day = DateUtils.getDay(date);
                if (year == selectedYear && month == selectedMonth) {
                    // Every marked day uses this same fixed ARGB color.
                    Calendar schemeCalendar = getSchemeCalendar(selectedYear, selectedMonth, day, 0xFF40DB25);
                    schemeMap.put(schemeCalendar.toString(), schemeCalendar);
                }
            }
        }
        calendarView.setSchemeDate(schemeMap);
    }

    private Calendar getSchemeCalendar(int year, int month, int day, int color) {
        Calendar schemeCalendar = new Calendar();
        schemeCalendar.setYear(year);
        schemeCalendar.setMonth(month);
        schemeCalendar.setDay(day);
        schemeCalendar.setSchemeColor(color);
        return schemeCalendar;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancelRequests();
        }
        // Open dialogs are dismissed so that none stays attached to the window of a finished
        // activity.
        if (ruleDialog != null) {
            ruleDialog.dismiss();
            ruleDialog = null;
        }
        if (remainingLeaveDialog != null) {
            remainingLeaveDialog.dismiss();
            remainingLeaveDialog = null;
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    @Override
    public void showLoadingView() {
        if (loading.getVisibility() == View.GONE) {
            loading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingView() {
        if (loading.getVisibility() == View.VISIBLE) {
            loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRemainingLeaveData(RemainingLeaveModel leaveModel) {
        // An empty or missing list leaves the previous total and remainingLeaveInfos unchanged.
        if (leaveModel != null && leaveModel.getFullTimeRemainingLeaveInfos() != null
                && leaveModel.getFullTimeRemainingLeaveInfos().size() > 0) {
            remainingLeaveInfos = leaveModel.getFullTimeRemainingLeaveInfos();
            // The header shows the sum of getRemainingNum over all entries; for example, entries
            // of 2 and 3 give 5.
            int allRemainingNum = 0;
            for (RemainingLeaveInfo remainingLeaveInfo : remainingLeaveInfos) {
                allRemainingNum += remainingLeaveInfo.getRemainingNum();
            }
            availableTimesText.setText(getResources().getString(R.string.part_time_leave_count_desc, allRemainingNum));
        }
    }

    @Override
    public void onFullTimeLeaveSuccess() {
        onLeaveSuccess();
    }

    private void onLeaveSuccess() {
        showToast("请假成功");
        // The event is posted as sticky, so a subscriber that registers after this page closes
        // still receives it.
        EventBus.getDefault().postSticky(new LessonMessageEvent(2));
        back2Pre();
    }

    @Override
    public void onFullTimeLeaveFailed(Throwable e, boolean networkError) {
        showToast(networkError ? getString(R.string.net_exception) : "请假失败");
    }

    @Override
    public void onPartTimeLeaveSuccess() {
        onLeaveSuccess();
    }

    @Override
    public void onPartTimeLeaveFailed(Throwable e, boolean networkError) {
        showToast(networkError ? getString(R.string.net_exception) : "请假失败");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_part_time_leave;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked on every touch event: while the touch lies inside the calendar, the gesture
        // handled by setEnableGesture is turned off so that swipes reach the calendar; touches
        // elsewhere turn it back on.
        if (ViewTouchUtils.isTouchInView(calendarView, ev)) {
            setEnableGesture(false);
        }else {
            setEnableGesture(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showContent() {
        super.showContent();
        // The remaining-leave text, which opens the per-item dialog, is shown only to full-time
        // users.
        if (fullTime) {
            availableTimesText.setVisibility(View.VISIBLE);
        }
    }
}
