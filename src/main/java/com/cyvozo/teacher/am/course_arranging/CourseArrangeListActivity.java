/*
 * Lists smart-arranged trial lessons in a pull-to-refresh RecyclerView and lets the teacher
 * filter, page, open, grab and accept them, acting as the view for CourseListPresenter. initView
 * builds the filter popup and the list adapter, initListener wires gestures to presenter calls,
 * and initData asks the presenter which mode to show before the first load. The presenter then
 * calls back through the SmartTestLessonListView methods: setData replaces the list, showLessons
 * appends a page, and showTimeRange and showConfirm open the time picker and the confirm dialog. A
 * collapsible tip bar above the list is driven by animateTips, which grows or shrinks its layout
 * height.
 */
package com.cyvozo.teacher.am.course_arranging;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nineoldandroids.animation.ValueAnimator;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_arranging.adapter.CourseArrangeAdapter;
import com.cyvozo.teacher.am.course_arranging.adapter.ScreeningAdapter;
import com.cyvozo.teacher.am.course_arranging.presenter.CourseListPresenter;
import com.cyvozo.teacher.am.course_arranging.view.SmartTestLessonListView;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonFullTimeModel;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonModel;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonPartTimeModel;
import com.cyvozo.teacher.am.homepage.NewFreeTimeActivity;
import com.cyvozo.teacher.am.model.LessonMessageEvent;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.CourseSquareEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;
import com.cyvozo.teacher.am.widget.TimePickerDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @feature  智能排课列表页面
 */
@Deprecated
public class CourseArrangeListActivity extends BaseMvpLceActivity<RefreshLayout, List<SmartTestLessonModel>, SmartTestLessonListView, CourseListPresenter> implements SmartTestLessonListView {

    /**
     * Request code used when opening lesson detail in updateLessonState; results with this code go
     * to the presenter in onActivityResult instead of the base class.
     */
    public static final int REQUEST_CODE = 200;

    public static final String EXTRA_LESSON_START = "lesson_start";
    public static final String EXTRA_LESSON_END = "lesson_end";
    public static final String EXTRA_STATUS = "status";

    @BindView(R.id.tvScreening)
    TextView tvScreening;
    @BindView(R.id.rvCourses)
    RecyclerView rvCourses;
    @BindView(com.cyvozo.lib.thirdparty.R.id.contentView)
    RefreshLayout contentView;
    @BindView(com.cyvozo.lib.thirdparty.R.id.loadingView)
    RelativeLayout loadingView;
    @BindView(R.id.loadingActionView)
    RelativeLayout loadingActionView;
    @BindView(R.id.message)
    TextView tvMessage;
    @BindView(R.id.rlTips)
    RelativeLayout rlTips;
    @BindView(R.id.tvNewCourseTips)
    TextView tvNewCourseTips;
    @BindView(R.id.ivCloseTips)
    ImageView ivCloseTips;
    @BindView(R.id.tvSetting)
    TextView tvSetting;
    @BindView(R.id.ivBack)
    ImageView ivBack;


    /**
     * Created empty in initView, then filled by setData, extended by showLessons and prepended to
     * by showPartTimeLessons.
     */
    CourseArrangeAdapter adapter;
    /**
     * Built lazily on the first showTimeRange and reused afterwards, with only its date range
     * reset.
     */
    TimePickerDialog timePicker;
    /**
     * The dialog and its views are built once in showConfirm; cancelButton, confirmButton and
     * startTimeView are only assigned there.
     */
    Dialog confirmDialog;
    Button cancelButton, confirmButton;
    TextView startTimeView;
    /**
     * Full height of the tip bar in pixels, computed from 32dp on the first animateTips call; 0
     * means not yet computed.
     */
    private int tipsHeight;

    /**
     * Filter dropdown shown under tvScreening; its row clicks go to presenter.selectFilter.
     */
    PopupWindow screeningPopup;
    ScreeningAdapter screeningAdapter;

    @NonNull
    @Override
    public CourseListPresenter createPresenter() {
        return new CourseListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_arrange_list;
    }

    /**
     * Builds the filter popup once, so repeated calls do nothing. On any dismiss, the listener
     * restores the down arrow and normal text colour that processClick changed when opening it.
     */
    public void initSwipeLayout() {
        if (screeningPopup != null) {
            return;
        }
        View layout = View.inflate(this, R.layout.layout_ppw_screening, null);
        screeningPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        screeningPopup.setOnDismissListener(() -> {
            tvScreening.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.mipmap.icon_course_filter_arrow_down), null);
            tvScreening.setTextColor(ContextCompat.getColor(this, R.color.common_text_color));
        });
        RecyclerView rlvList = layout.findViewById(R.id.rvScreening);
        RelativeLayout rlRoot = layout.findViewById(R.id.rlParent);
        // Tapping the popup's root area outside the list rows closes it.
        rlRoot.setOnClickListener(v -> {
            if (isFinishing()) {
                return;
            }
            screeningPopup.dismiss();
        });
        rlvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Starts with no rows; initData fills it from presenter.getFilters() after initFilters has
        // run.
        screeningAdapter = new ScreeningAdapter(this, R.layout.item_course_arrange_ppw_screening, null);
        screeningAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isFinishing()) {
                return;
            }
            presenter.selectFilter(position);
            screeningPopup.dismiss();
        });
        rlvList.setAdapter(screeningAdapter);
        //设置PopupWindow属性,点击外面可以关闭
        screeningPopup.setOutsideTouchable(true);
        //设置PopupWindow可被点击
        screeningPopup.setFocusable(true);
        //设置PopupWindow的背景
        screeningPopup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.transparent));
        //设置PopupWindow进入和退出动画
        screeningPopup.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    @Override
    public void initView() {
        // The popup must exist before initData runs, because initData fills screeningAdapter.
        initSwipeLayout();
        rvCourses.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new CourseArrangeAdapter(R.layout.item_course_arrange, new ArrayList<>());
        rvCourses.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // Views given this as their listener are handled by id in processClick.
        tvScreening.setOnClickListener(this);
        // Setting even a null listener makes the overlay clickable, so taps on it are consumed
        // instead of reaching the list below.
        loadingActionView.setOnClickListener(null);
        // Pull-to-refresh turns paging off during the reload and asks for a fresh load with all
        // three flags true.
        contentView.setOnRefreshListener(() -> {
            adapter.setEnableLoadMore(false);
            presenter.refresh(true, true, true);
            EventStatisticUtils.onEvent(this, "1_znpk_lb_xlsx");
        });
        // Load-more disables pull-to-refresh until showLessons, setData or clearLessons re-enable
        // it, so the two loads don't overlap.
        adapter.setOnLoadMoreListener(() -> {
            if (contentView == null) {
                return;
            }
            this.contentView.setEnabled(false);
            presenter.refresh(false, false, false);
            EventStatisticUtils.onEvent(this, "1_znpk_lb_jz");
        }, rvCourses);
        // The operate area opens the lesson detail and the row body selects the lesson; both pass
        // the adapter position.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.llOperate:
                    presenter.showLessonDetail(position);
                    break;
                case R.id.rllParent:
                    presenter.selectLesson(position);
                    break;
                default:
                    break;
            }
        });
        rlTips.setOnClickListener(this);
        ivCloseTips.setOnClickListener(this);
        tvSetting.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back2Pre();
                break;
            case R.id.tvSetting:
                EventStatisticUtils.onEvent(this,"智能排课-列表-点击接课设置");
                navigateTo(CourseArrangeSettingActivity.class);
                break;
            case R.id.rlTips:
                presenter.showPendingLessons();
                break;
            case R.id.ivCloseTips:
                // Closing the tip reuses showEmptyView, which only collapses the tip bar.
                showEmptyView();
                break;
            case R.id.tvScreening:
                // The highlight and up arrow mark the popup as open; the popup's dismiss listener
                // undoes them.
                tvScreening.setTextColor(ContextCompat.getColor(this, R.color.common_color));
                tvScreening.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.mipmap.icon_course_filter_arrow_up), null);
                screeningPopup.showAsDropDown(tvScreening, 0, 0);
                return;
            default:
                break;
        }
    }

    /**
     * initFilters reports full-time or part-time mode and must run before getFilters and the first
     * load. Full-time mode shows a plain empty view and the settings entry. Part-time mode hides
     * settings and shows an empty view whose update link asks the presenter for the teacher id.
     */
    @Override
    public void initData() {
        boolean fullTimeMode = presenter.initFilters();
        adapter.setFullTimeMode(fullTimeMode);
        if (fullTimeMode) {
            //全职模式空页面
            CommonEmptyView emptyView = new CommonEmptyView(this);
            emptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
            adapter.setEmptyView(emptyView);
            tvSetting.setVisibility(View.VISIBLE);
        } else {
            //兼职模式空页面
            CourseSquareEmptyView emptyView = new CourseSquareEmptyView(this);
            emptyView.setEmptyViewImage(R.mipmap.intelligent_img_time);
            emptyView.setEmptyViewContent(R.string.empty_course_square);
            emptyView.getTvUpdateFreeTime().setOnClickListener(view -> presenter.loadEncryptTeacherId());
            adapter.setEmptyView(emptyView);
            tvSetting.setVisibility(View.GONE);
        }
        screeningAdapter.setNewData(presenter.getFilters());
        // The first load skips the calendar.
        loadData(false);
        setPageName("智能排课列表页");
    }

    /**
     * Maps to presenter.refresh(false, true, isLoadCalendar); pull-to-refresh instead passes true
     * for all three flags, and load-more passes false for all three.
     */
    @Override
    public void loadData(boolean isLoadCalendar) {
        presenter.refresh(false, true, isLoadCalendar);
    }

    /**
     * Failure path of a page load: re-enables pull-to-refresh, marks load-more as failed so the
     * footer offers a retry, and hides the loading overlay.
     */
    @Override
    public void clearLessons() {
        showToast("加载异常，点击重试");
        this.contentView.setEnabled(true);
        adapter.loadMoreFail();
        onRetry();
    }

    /**
     * Appends one page; a null or empty page ends paging, so load-more stops firing.
     */
    @Override
    public void showLessons(List<SmartTestLessonModel> list) {
        this.contentView.setEnabled(true);
        adapter.loadMoreComplete();
        if (list == null || list.size() == 0) {
            adapter.loadMoreEnd();
            return;
        }
        adapter.addData(list);
    }

    /**
     * Replaces the whole list and turns load-more off when the items don't fill the screen.
     */
    @Override
    public void setData(List<SmartTestLessonModel> list) {
        this.contentView.setEnabled(true);
        adapter.setNewData(list);
        adapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * Shows the refresh spinner, then after 200 ms inserts the new lessons at the top, scrolls up,
     * collapses the tip bar and stops the spinner.
     */
    @Override
    public void showPartTimeLessons(List<SmartTestLessonPartTimeModel> list) {
        contentView.setRefreshing(true);
        new Handler().postDelayed(() -> {
            adapter.addData(0, list);
            rvCourses.smoothScrollToPosition(0);
            showEmptyView();
            contentView.setRefreshing(false);
        }, 200);
    }

    @Override
    public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    /**
     * Closes the filter popup, puts the chosen filter's title on tvScreening and redraws the
     * filter rows so the selection mark updates.
     */
    @Override
    public void showTitle(String title) {
        EventStatisticUtils.onEventWithLabel(this, "1_znpk_lb_sx", title);
        screeningPopup.dismiss();
        tvScreening.setText(title);
        screeningAdapter.notifyDataSetChanged();
    }

    /**
     * Only collapses the tip bar, and only once it has been measured with a non-zero height.
     */
    @Override
    public void showEmptyView() {
        if (rlTips.getMeasuredHeight() != 0) {
            animateTips(false);
        }
    }

    /**
     * Besides showing the base error view, stops the refresh spinner and hides the loading
     * overlay.
     */
    @Override
    public void showLoadError(Throwable e, boolean pullToRefresh) {
        super.showLoadError(e, pullToRefresh);
        contentView.setRefreshing(false);
        onRetry();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // REQUEST_CODE results reach the presenter whatever the resultCode is.
        if (requestCode == REQUEST_CODE) {
            presenter.applyActivityResult(data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null-checked before its disposables are cleared.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing on pause keeps the popup from staying on screen while the activity is not in
        // front.
        if (screeningPopup != null && screeningPopup.isShowing()) {
            screeningPopup.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventStatisticUtils.onEvent(this, "intelligentcourse_list_click");
    }

    @Override
    public void showCount(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * Hides the blocking loading overlay if it is showing.
     */
    @Override
    public void onRetry() {
        if (loadingActionView.getVisibility() == View.VISIBLE)
            loadingActionView.setVisibility(View.GONE);
    }

    /**
     * Acts only while the overlay is hidden, so repeated calls don't reshow it. isOver picks which
     * window to close first: the confirm dialog, or otherwise the time picker. A null or empty msg
     * falls back to the default loading message.
     */
    @Override
    public void showStatus(String msg, boolean isOver) {
        if (loadingActionView.getVisibility() == View.GONE) {
            if (isOver) {
                confirmDialog.dismiss();
            } else {
                timePicker.dismiss();
            }
            if (!TextUtils.isEmpty(msg)) {
                tvMessage.setText(msg);
            } else {
                tvMessage.setText(R.string.loading_message);
            }
            loadingActionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        contentView.setRefreshing(pullToRefresh);
    }

    /**
     * With isShowButton, the close icon is hidden and the bar collapses by itself 2 s after
     * opening. Without it, the close icon stays visible so the user can collapse the bar.
     */
    @Override
    public void showNotice(String title, boolean isShowButton) {
        tvNewCourseTips.setText(title);
        if (isShowButton) {
            ivCloseTips.setVisibility(View.GONE);
        } else {
            ivCloseTips.setVisibility(View.VISIBLE);
        }
        animateTips(true);
        if (isShowButton) {
            new Handler().postDelayed(() -> {
                animateTips(false);
            }, 2000);
        }
    }

    /**
     * Opens the picker limited to leftTime through rightTime, both epoch millis, starting on
     * leftTime. Example: a range of 10:00 to 12:00 allows any minute between them, while leftTime
     * later than rightTime returns without showing anything.
     */
    @Override
    public void showTimeRange(long leftTime, long rightTime) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.setTimeInMillis(leftTime);
        endDate.setTimeInMillis(rightTime);

        if (startDate.getTimeInMillis() > endDate.getTimeInMillis()) {
            return;
        }
        if (timePicker == null) {
            // On confirm, the picked date goes to presenter.grabLesson.
            timePicker = new TimePickerDialog.TimePickerBuilder(this, (date, v) -> {
                EventStatisticUtils.onEvent(this, "1_znpk_lb_msq_qd");
                presenter.grabLesson(date);
            })
                    .setDate(startDate)
                    .setRangeDate(startDate, endDate)
                    .setLayoutRes(R.layout.layout_course_arrange_time_pick, v -> {
                        TextView submit = v.findViewById(R.id.tvSubmit);
                        // The custom layout supplies its own submit and close views; submit hands
                        // back the picked date through returnData.
                        submit.setOnClickListener(v1 -> timePicker.returnData());
                        ImageView cancel = v.findViewById(R.id.ivClose);
                        cancel.setOnClickListener(v1 -> timePicker.dismiss());
                    })
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setCyclic(true)
                    .setLabel("年", "月", "日", "时", "分", "")
                    .setBgColor(ContextCompat.getColor(this, R.color.white))
                    .setContentTextSize(22)
                    .setTitleColor(ContextCompat.getColor(this, R.color.title_text_color))
                    .setDividerColor(Color.parseColor("#BBBBBB"))
                    .setDecorView(null)
                    .setCancelable(true)
                    .build();
        } else {
            // The reused picker takes the new bounds, with the start passed both as the initial
            // date and as the lower limit, as in the builder.
            timePicker.setDateRange(startDate, startDate, endDate);
        }
        timePicker.show();
        EventStatisticUtils.onEvent(this, "1_znpk_lb_msq");
    }

    /**
     * Opens the free-time screen with the id under the "teaId" extra; a null or empty id does
     * nothing.
     */
    @Override
    public void showTip(String teaId) {
        if (TextUtils.isEmpty(teaId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("teaId", teaId);
        launchActivity(NewFreeTimeActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }

    /**
     * A timeout shows a network error; other failures show a generic fetch failure.
     */
    @Override
    public void showException(Throwable e, boolean isTimeout) {
        String msg = isTimeout ? "网络异常" : "获取失败";
        showToast(msg);
    }

    /**
     * The dialog is built once, but its text and listeners are reset on each call, so the confirm
     * click logs the current full flag; full labels the lesson 1v2, otherwise 1v1.
     */
    @Override
    public void showConfirm(String timeText, String startTime, boolean full) {
        if (confirmDialog == null) {
            confirmDialog = new Dialog(this, R.style.customDialog);
            View confirmView = View.inflate(this, R.layout.layout_confirm_take_classes_dialog, null);
            startTimeView = confirmView.findViewById(R.id.textViewStartCourseTime);
            cancelButton = confirmView.findViewById(R.id.btnCancel);
            confirmButton = confirmView.findViewById(R.id.btnPositive);
            confirmDialog.setContentView(confirmView);
        }
        startTimeView.setText(MessageFormat.format("上课时间：{0}", startTime));
        confirmButton.setOnClickListener(v -> {
            EventStatisticUtils.onEventWithLabel(this, "1_znpk_lb_qdjk_qd", full ? "1v2测评课" : "1v1测评课");
            presenter.acceptLesson();
        });
        cancelButton.setOnClickListener(v -> {
            confirmDialog.dismiss();
        });
        confirmDialog.show();
        EventStatisticUtils.onEventWithLabel(this, "1_znpk_lb_qdjk", full ? "1v2测评课" : "1v1测评课");
    }

    /**
     * Shows the error, posts LessonMessageEvent(1) on the default EventBus and redraws the row at
     * index.
     */
    @Override
    public void showErrorCode(int index, String msg) {
        showToast(msg);
        EventBus.getDefault().post(new LessonMessageEvent(1));
        adapter.notifyItemChanged(index);
    }

    /**
     * Only full-time lessons carry a lesson mode; other lessons pass null. Detail opens for result
     * with REQUEST_CODE, so its result comes back through onActivityResult.
     */
    @Override
    public void updateLessonState(SmartTestLessonModel lesson, boolean clearList) {
        EventStatisticUtils.onEventWithLabel(this, "1_znpk_lb_dj", lesson.getStatusName());
        Integer lessonMode = null;
        if (lesson instanceof SmartTestLessonFullTimeModel) {
            SmartTestLessonFullTimeModel fullTimeModel = (SmartTestLessonFullTimeModel) lesson;
            lessonMode = fullTimeModel.getLessonMode();
        }
        AppNavigator.openSmartTestLessonDetail(this, lesson.getPushId(), lessonMode, REQUEST_CODE);
    }

    /**
     * Animates the rlTips height between 0 and tipsHeight over 1000 ms. It returns early when the
     * layout height already equals the target, so a repeated open or close doesn't restart the
     * animation. At density 3, 32dp gives 96 px, so opening runs from 0 to 96.
     */
    private void animateTips(boolean isOpen) {
        if (rlTips == null) {
            return;
        }
        if (tipsHeight == 0) {
            tipsHeight = (int) ScreenUtils2.dpToPxFloat(this, 32.0F);
        }
        if (isOpen && rlTips.getLayoutParams().height == tipsHeight) {
            return;
        }
        if (!isOpen && rlTips.getLayoutParams().height == 0) {
            return;
        }
        ValueAnimator animatorValue;
        if (isOpen) {
            animatorValue = ValueAnimator.ofInt(0, tipsHeight);
        } else {
            animatorValue = ValueAnimator.ofInt(tipsHeight, 0);
        }

        animatorValue.addUpdateListener(animator -> {
            // rlTips can be nulled by unbind during the 1 s run, so each frame checks it.
            if (rlTips == null) {
                return;
            }
            rlTips.getLayoutParams().height = (Integer) animator.getAnimatedValue();
            rlTips.requestLayout();
        });
        animatorValue.setDuration(1000);
        animatorValue.start();
    }

}
