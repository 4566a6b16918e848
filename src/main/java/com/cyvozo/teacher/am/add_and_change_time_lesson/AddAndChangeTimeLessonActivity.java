/*
 * Runs a weekly lesson grid where a teacher either places up to ten new lessons for a chosen
 * student (lessonId 0) or moves one existing lesson to a new time (any other lessonId). The
 * presenter loads time slots, days, student info and per-cell lessons and hands them back through
 * the view callbacks. showTimeLines must come before showCellTable, because it creates
 * tableViewAdapter and sets timeStepMinutes, which the later call uses. Taps, long presses and
 * drags then change the adapter's CellModel lesson lists and the shared selectedLessons list in
 * place. Here "column" indexes a time slot within a day and "row" indexes a day, as in
 * getCellItem(row, column). Junior mode uses 45-minute cells with a blocked buffer cell on each
 * side of an added lesson, while senior mode uses 60-minute cells with minute-level overlap
 * checks.
 */
package com.cyvozo.teacher.am.add_and_change_time_lesson;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusTextView;
import com.evrencoskun.tableview.TableView;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.lib.common.util.RegexUtils;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.add_and_change_time_lesson.adapter.TableViewAdapter;
import com.cyvozo.teacher.am.add_and_change_time_lesson.view.AddLessonView;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.AddLessonsStudentModel;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.CellModel;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.CheckStudentClassHourModel;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.DateModel;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.LessonTimeModel;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.TimeLineModel;
import com.cyvozo.teacher.am.add_and_change_time_lesson.presenter.LessonTimeTablePresenter;
import com.cyvozo.teacher.am.add_and_change_time_lesson.widget.CheckOpenLessonsResultDialog;
import com.cyvozo.teacher.am.add_and_change_time_lesson.widget.SelectLessonInfoDialogFragment;
import com.cyvozo.teacher.am.add_and_change_time_lesson.widget.Callback;
import com.cyvozo.teacher.am.add_and_change_time_lesson.widget.SelectedLessonsInfoPopupWindow;
import com.cyvozo.teacher.am.apiservices.body.homepage.OpenRegularLessonBody;
import com.cyvozo.teacher.am.homepage.ArrangeCoursesSuccessActivity;
import com.cyvozo.teacher.am.homepage.model.LessonModel;
import com.cyvozo.teacher.am.model.LessonIds;
import com.cyvozo.teacher.am.model.LessonMessageEvent;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.CommonDialog;
import com.cyvozo.teacher.am.widget.CustomDialog;
import com.cyvozo.teacher.am.widget.LessonRuleDialog;
import com.cyvozo.teacher.am.widget.TableDragView;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * Besides being the MVP view for LessonTimeTablePresenter, the activity receives onDragEdge
 * callbacks from the TableDragView it adds while a lesson is dragged.
 */
public class AddAndChangeTimeLessonActivity extends BaseMvpActivity<AddLessonView, LessonTimeTablePresenter> implements AddLessonView, TableDragView.OnDragListener {
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult, so a granted phone
     * permission retries callChargeTeacher.
     */
    private static final int REQUEST_CODE_CALL_PHONE = 10111;
    @BindView(com.cyvozo.lib.thirdparty.R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.textViewEmpty)
    TextView textViewEmpty;
    @BindView(R.id.tableView)
    TableView tableView;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llStudent)
    LinearLayout llStudent;
    @BindView(R.id.tvStudent)
    TextView tvStudent;
    @BindView(R.id.llDuration)
    LinearLayout llDuration;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvAddLessonsTip)
    TextView tvAddLessonsTip;
    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.loadingActionView)
    View loadingActionView;
    @BindView(R.id.flSelectNum)
    FrameLayout flSelectNum;
    @BindView(R.id.empty_show)
    View emptyView;
    @BindView(R.id.tvSelectedNum)
    TextView tvSelectedNum;
    @BindView(R.id.rtvCommit)
    RadiusTextView rtvCommit;
    @BindView(R.id.rlError)
    RelativeLayout rlError;
    /**
     * Zero means new lessons are being added. Any other value is the id of the lesson being
     * rescheduled, and it switches the title, the commit path and the availability checks, which
     * then skip added lessons.
     */
    private long lessonId;
    TableViewAdapter tableViewAdapter;
    private long courseId;
    /**
     * Lesson length in minutes chosen for the current student. isTimeAvailable and
     * isTimeRangeAvailable read this field instead of taking a parameter, which is why
     * onDragFinished swaps it for a moment.
     */
    private int lessonDuration;
    TextView tvLessonTip;
    TextView tvLessonTime;
    TextView tvLessonStudentName;
    RadiusTextView rtvTestLesson;
    RadiusTextView rtvFromClass;
    PopupWindow popupWindow;
    SelectedLessonsInfoPopupWindow selectLessonsPopup;
    // list of selected lessons
    private List<LessonModel> selectedLessons;
    /**
     * Cells whose copy of the dragged lesson is flagged as dragging. clearDragState clears the
     * flags, rebinds these cells and empties the list.
     */
    private List<CellModel> draggedCells;
    /**
     * Cells lit up by the lesson detail popup. The popup's dismiss listener clears their highlight
     * and empties this list.
     */
    private List<CellModel> highlightCells;
    // 第一次查看加课提示

    private boolean showStartDialog;
    private boolean showDragDialog;
    /**
     * Pixel width of one day column, set in initView before any adapter exists.
     */
    private int columnWidth;
    /**
     * Number of time slots per day (timeList size). rowCount is the number of days (dateList
     * size), and both bound every cell walk below.
     */
    private int columnCount;
    private int rowCount;
    private AddLessonsStudentModel studentModel;
    private TableDragView dragView;
    /**
     * Position of the last ACTION_DOWN, recorded in dispatchTouchEvent before the table handles
     * the event. isTouchInView, the senior top/bottom-half choice and the drag view's start point
     * all read it.
     */
    private float downX;
    private float downY;
    int statusBarHeight;
    private View timeTipView;
    private TextView tvStartTime;
    private TextView tvEndTime;
    /**
     * Minutes covered by one cell: 60 in senior mode and 45 in junior mode. A time of day divided
     * by this gives its column, for example 14:30 = 870 minutes, and 870 / 45 = column 19.
     */
    private int timeStepMinutes;
    /**
     * Start time and duration of the lesson being rescheduled, read from the intent. Committing an
     * unchanged slot is refused by comparing against these two values.
     */
    private long originalStartTime;
    private int originalDuration;
    /**
     * Lesson picked up by startDragLesson, with its cell position. The availability checks skip
     * entries with the same start time, so a dragged lesson does not collide with itself.
     */
    private LessonModel dragLesson;
    private int dragColumn;
    private int dragRow;
    //时间轴
    private List<TimeLineModel> timeLines;
    private List<DateModel> dateModels;
    //是否初高中
    private boolean isSeniorMode;
    private int stuId;
    /**
     * Time of the last auto-scroll during a drag, used by onDragEdge to throttle scrolling.
     * scrollStep is the pixel distance of each scroll.
     */
    private long lastScrollTime;
    private int scrollStep;
    /**
     * Created lazily by showTimeTip to hide the time tip after a delay. onPause removes the
     * pending hide and drops the handler.
     */
    private Handler handler;
    private Runnable hideTipRunnable;

    @Override
    public void initData() {
        // Sets up either the add page or the change-time page. In change-time mode the
        // multi-select counter is hidden and the original slot is shown as a tip.
        lessonId = getIntent().getLongExtra("lessonId", 0);
        if (lessonId == 0) {
            tvTitle.setText("临时开课");
            setPageName("开课页");
        } else {
            tvTitle.setText("更换时间");
            tvSelectedNum.setVisibility(View.GONE);
            rtvCommit.setText("提交");
            setPageName("换课页");
            // Original start, end and duration come from the intent extras. A missing extra
            // becomes 0, which would show an epoch-based time.
            originalStartTime = getIntent().getLongExtra("startTime", 0);
            long endTimeLong = getIntent().getLongExtra("endTime", 0);
            originalDuration = getIntent().getIntExtra("duration", 0);
            String startTimeString = "";
            String endTimeString = "";
            final Calendar startCalendar = DateUtils.newCalendar();
            startCalendar.setTimeInMillis(originalStartTime);
            final Calendar endCalendar = DateUtils.newCalendar();
            endCalendar.setTimeInMillis(endTimeLong);
            StringBuilder timeBuilder = new StringBuilder();
            timeBuilder.append("原课程时间：");
            SimpleDateFormat hhmmFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
            startTimeString = hhmmFormat.format(new java.util.Date(originalStartTime));
            endTimeString = hhmmFormat.format(new java.util.Date(endTimeLong));

            // Builds "year/month/day weekday HH:mm-HH:mm". MONTH gets +1 because Calendar months
            // count from zero.
            timeBuilder.append(startCalendar.get(Calendar.YEAR))
                    .append("/")
                    .append(startCalendar.get(Calendar.MONTH) + 1)
                    .append("/")
                    .append(startCalendar.get(Calendar.DAY_OF_MONTH))
                    .append(" ")
                    .append(DateUtils.getWeekdayName(startCalendar))
                    .append(startTimeString)
                    .append("-")
                    .append(endTimeString);
            tvAddLessonsTip.setText(timeBuilder.toString());
            timeBuilder.setLength(0);
        }
        courseId = getIntent().getLongExtra("courseId", 0);
        stuId = getIntent().getIntExtra("stuId", 0);
        // Parameters must reach the presenter before resetSelection, because that calls
        // presenter.reset, which starts loading for this lesson, student and course.
        presenter.setupParams(lessonId, stuId, courseId);
        selectedLessons = new ArrayList<>();
        highlightCells = new ArrayList<>();
        // Reads the one-time hint flags. A missing preference reads as false, so the hint shows on
        // first use.
        showStartDialog = SpHelper.getBoolean(this, "is_show_start_add_lesson_dialog");
        showDragDialog = SpHelper.getBoolean(this, "is_show_drag_lesson_change_time");
        resetSelection();
    }

    @Override
    public void initListener() {
        // A null listener still makes the loading overlay clickable, so while it is visible it
        // swallows taps meant for the grid beneath.
        loadingActionView.setOnClickListener(null);
        //标题栏返回按钮
        ivBack.setOnClickListener(this);
        llStudent.setOnClickListener(this);
        llDuration.setOnClickListener(this);
        rtvCommit.setOnClickListener(this);
        tvSelectedNum.setOnClickListener(this);
        rlError.setOnClickListener(this);
        //TableView
        tableView.setTableViewListener(new com.evrencoskun.tableview.listener.ITableViewListener() {
            @Override
            public void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellView, int rowPosition, int columnPosition) {
                // A long press starts dragging the lesson under the finger. startDragLesson
                // ignores it unless the touched lesson was added in this session.
                startDragLesson((TableViewAdapter.CellViewHolder) cellView, rowPosition, columnPosition);
            }

            @Override
            public void onCellClicked(@NonNull RecyclerView.ViewHolder cellView, int rowPosition, int columnPosition) {
                TableViewAdapter.CellViewHolder cellViewHolder = (TableViewAdapter.CellViewHolder) cellView;
                CellModel cellModel = tableViewAdapter.getCellItem(rowPosition, columnPosition);
                // Empty cells that are prohibited or already in the past do nothing. Cells holding
                // lessons stay tappable so their details can still be shown.
                if (cellModel == null) return;
                if (cellModel.isProhibitedTime() && cellModel.getLessonList().size() == 0) return;
                if (cellModel.isBeforeTime() && cellModel.getLessonList().size() == 0) return;
                int x = 0;
                int y = 0;
                int[] location = new int[2];
                cellView.itemView.getLocationOnScreen(location);
                x = location[0];
                y = location[1];
                LessonModel lessonModel = null;
                if (cellModel != null && cellModel.getLessonList().size() > 0) {
                    View view = null;
                    // A cell can show up to three lesson labels. Which one was hit is judged from
                    // downY, and indexes 0, 1 and 2 follow start-time order because addLesson and
                    // onDragFinished sort each cell's list.
                    boolean isTouchInTop = isTouchInView(cellViewHolder.tipTop);
                    boolean isTouchInMiddle = isTouchInView(cellViewHolder.tipMiddle);
                    boolean isTouchInBottom = isTouchInView(cellViewHolder.tipBottom);
                    if (isTouchInTop) {
                        view = cellViewHolder.tipTop;
                        lessonModel = cellModel.getLessonList().get(0);
                    } else if (isTouchInMiddle) {
                        view = cellViewHolder.tipMiddle;
                        lessonModel = cellModel.getLessonList().get(1);
                    } else if (isTouchInBottom) {
                        view = cellViewHolder.tipBottom;
                        lessonModel = cellModel.getLessonList().get(2);
                    }
                    if (lessonModel != null) {
                        onLessonClicked(view, rowPosition, columnPosition, lessonModel);
                        return;
                    }
                }
                // A tap outside any lesson label tries to place a new lesson starting in this
                // cell.
                addLesson(x, y, columnPosition, rowPosition);

            }

            @Override
            public void a(@NonNull RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public void b(@NonNull RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public void c(@NonNull RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public void onCellDoubleClicked(@NonNull RecyclerView.ViewHolder cellView, int rowPosition, int columnPosition) {

            }

            @Override
            public void d(@NonNull RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public void e(@NonNull RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public void f(@NonNull RecyclerView.ViewHolder holder, int position) {

            }
        });
    }

    @Override
    public void initView() {
        setGestureEnabled(false);
        final DefaultItemAnimator itemAnimator = (DefaultItemAnimator) tableView.getCellRecyclerView().getItemAnimator();
        if (itemAnimator != null) {
            // Without change animations, the many changeCellItem calls made while adding, removing
            // or dragging lessons rebind cells without a crossfade flicker.
            itemAnimator.setSupportsChangeAnimations(false);
        }
        tableView.getRowHeaderRecyclerView().setNestedScrollingEnabled(true);
        tableView.getCellRecyclerView().setNestedScrollingEnabled(true);
        View rowHeaderRecyclerView = tableView.getRowHeaderRecyclerView();
        FrameLayout.LayoutParams marginLayoutParams = (FrameLayout.LayoutParams) rowHeaderRecyclerView.getLayoutParams();
        marginLayoutParams.setMargins(0, 0, 0, 0);
        rowHeaderRecyclerView.setLayoutParams(marginLayoutParams);
        // The screen width minus the 51dp row header, split across seven day columns. For example,
        // 1080px wide at density 3 gives (1080 - 153) / 7 = 132px per column.
        columnWidth = (ScreenUtils2.getDisplayMetrics(AddAndChangeTimeLessonActivity.this).widthPixels - ScreenUtils2.dpToPx(AddAndChangeTimeLessonActivity.this, 51)) / 7;
        tableView.setRowHeaderWidth(ScreenUtils2.dpToPx(AddAndChangeTimeLessonActivity.this, 51));
        statusBarHeight = ScreenUtils2.getStatusBarHeight(getResources());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the page hides the time tip, cancels its pending auto-hide and drops any drag in
        // progress, so nothing stays half-moved on return.
        if (timeTipView != null) {
            timeTipView.setVisibility(View.GONE);
        }
        if (handler != null) {
            handler.removeCallbacks(hideTipRunnable);
            handler = null;
        }
        if (dragView != null) {
            clearDragState();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the phone-call request is handled. A grant retries the call, and a denial asks the
        // user to allow dialling.
        if (requestCode == REQUEST_CODE_CALL_PHONE) {
            if (permissions.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callChargeTeacher();
            } else {
                showToast("请允许拨号权限后再试");
            }
        }
    }

    @Override
    public void showTimeLines(List<TimeLineModel> timeList, List<DateModel> dateList, boolean isSeniorMode) {
        // Senior mode uses 60-minute cells drawn 60dp tall, and junior mode uses 45-minute cells
        // drawn 48dp tall. These same sizes appear again in showCellTable, addLesson and
        // showLessonPopup.
        this.timeStepMinutes = isSeniorMode ? 60 : 45;
        int minutePx = (int) ScreenUtils2.dpToPxFloat(this, isSeniorMode ? 60 : 48);
        tableViewAdapter = new TableViewAdapter(this, columnWidth);
        // The month label is taken from the first day of the loaded week, so dateList must not be
        // empty.
        tableViewAdapter.setMonthText(dateList.get(0).getCalendar().get(Calendar.MONTH) + 1);
        tableView.setAdapter(tableViewAdapter);
        tableView.setHasFixedWidth(true);
        this.isSeniorMode = isSeniorMode;
        tableViewAdapter.setMinuteHeight(minutePx);
        tableViewAdapter.setCompact(isSeniorMode);
        // The counts come from the header lists, so every later cell index is checked against the
        // loaded week.
        columnCount = timeList.size();
        rowCount = dateList.size();
        tableViewAdapter.setRowHeaderItems(timeList);
        tableViewAdapter.setColumnHeaderItems(dateList);
        timeLines = timeList;
        dateModels = dateList;
    }

    @Override
    public void showStudentInfo(AddLessonsStudentModel studentModel) {
        this.studentModel = studentModel;
        // Shows the content unless the error view is already up, which keeps a failed load from
        // being hidden by later data.
        if (rlError.getVisibility() != View.VISIBLE && contentView.getVisibility() != View.VISIBLE) {
            contentView.setVisibility(View.VISIBLE);
        }
        if (this.studentModel != null && this.studentModel.getStudentInfo() != null) {
            // In change-time mode the original lesson length becomes the student's default
            // duration.
            if (lessonId != 0) {
                studentModel.getStudentInfo().setLesLastTime(originalDuration);
            }
            tvStudent.setText(studentModel.getStudentInfo().getStuName());
            // A duration already chosen by the teacher is written back into the student info so it
            // survives a reload. Otherwise the duration is picked from the student's last length.
            if (lessonDuration != 0) {
                studentModel.getStudentInfo().setLesLastTime(lessonDuration);
            } else {
                //没有选中时长
                int lesLastTime = studentModel.getStudentInfo().getLesLastTime();
                int currentTime = 0;
                // Version 2 students keep 40, 60, 80, 100 or 120 minutes, and anything else falls
                // back to 80. Other students keep only 40 or 120, so a last length of 60 becomes
                // 80.
                if (studentModel.getStudentInfo().getOpenLessonVersion() == 2) {
                    if (lesLastTime == 40 || lesLastTime == 60 || lesLastTime == 80 || lesLastTime == 100 || lesLastTime == 120) {
                        currentTime = lesLastTime;
                    } else {
                        currentTime = 80;
                    }
                } else {
                    if (lesLastTime == 40) {
                        currentTime = 40;
                    } else if (lesLastTime == 120) {
                        currentTime = 120;
                    } else {
                        currentTime = 80;
                    }

                }
                this.lessonDuration = currentTime;
            }
            tvDuration.setText(MessageFormat.format("{0}分钟课", lessonDuration));
        } else {
            tvStudent.setText("");
            tvDuration.setText("");
        }
    }

    @Override
    public void showCellTable(List<List<CellModel>> list) {
        if (rlError.getVisibility() != View.VISIBLE && contentView.getVisibility() != View.VISIBLE) {
            contentView.setVisibility(View.VISIBLE);
        }
        showErrorTip();
        // Filling the adapter needs dateModels and timeLines from showTimeLines, so that callback
        // must arrive first.
        tableViewAdapter.setAllItems(dateModels, timeLines, list);
        // once the guide has been shown, scroll to the saved position or the current time
        boolean isShown = SpHelper.getBoolean(this, isSeniorMode ? "is_show_senior_add_lesson_guide" : "is_show_junior_add_lesson_guide");
        if (isShown) {
            int scrollRows = 0;
            // After a successful submit, showSuccessTip saved the first visible position. That
            // position is used once here and then reset to -1.
            if (pendingScrollIndex != -1) {
                scrollRows = pendingScrollIndex;
                pendingScrollIndex = -1;
            } else {
                final Calendar nowCalendar = DateUtils.newCalendar();
                // Without a saved position the grid opens at 9:00 (540 / 45 = row 12 in junior
                // mode). After 9 o'clock it opens at the current time instead, for example 14:30
                // gives 870 / 45 = 19.
                scrollRows = 9 * 60 / timeStepMinutes;
                int hours = nowCalendar.get(Calendar.HOUR_OF_DAY);
                if (hours > 9) {
                    int minutes = nowCalendar.get(Calendar.MINUTE);
                    scrollRows = (hours * 60 + minutes) / timeStepMinutes;
                }
            }
            int slotHeight = (int) ScreenUtils2.dpToPxFloat(this, isSeniorMode ? 60 : 48);
            // The cell list and the row header are scrolled separately so both land on the same
            // time slot.
            tableView.getCellRecyclerView().scrollBy(0, slotHeight * scrollRows);
            tableView.scrollToRowPosition(scrollRows);
        }
        // In change-time mode the selection is kept as it is and only the counter is refreshed.
        if (lessonId != 0) {
            refreshSelectedInfo();
            return;
        }
        selectedLessons.clear();
        for (List<CellModel> cellModelList : list) {
            for (CellModel cellModel : cellModelList) {
                for (LessonModel lessonModel : cellModel.getLessonList()) {
                    // A lesson spanning several cells appears in each of them, so it is counted
                    // only in the cell its start time falls in. This avoids duplicates in
                    // selectedLessons.
                    if (lessonModel.isAdd() && lessonModel.getStartTimeLong() >= cellModel.getCellStartTime() && lessonModel.getStartTimeLong() <= cellModel.getCellEndTime()) {
                        selectedLessons.add(lessonModel);
                    }
                }
            }
        }
        refreshSelectedInfo();
        // On first entry the guide is shown and its flag is stored, and the scroll above is
        // skipped because isShown was false.
        if (!isShown) {
            SpHelper.putBoolean(this, isSeniorMode ? "is_show_senior_add_lesson_guide" : "is_show_junior_add_lesson_guide", true);
            showGuide(isSeniorMode, true);
        }
    }

    @Override
    public void showCheckResult(CheckStudentClassHourModel model) {
        // If no requested lesson can be opened, a dialog explains the class-hour limit and the
        // week is reloaded with the selection cleared.
        if(model.getCanOpenLessonTimeList() == null || model.getCanOpenLessonTimeList().size() == 0){
            finishPage();
            return;
        }
        // When only some lessons fail, a dialog lists both groups and submits just the time ranges
        // the teacher confirms. Cancelling submits nothing.
        if (model.getFailOpenLessonTimeList() != null && model.getFailOpenLessonTimeList().size() != 0) {
            new CheckOpenLessonsResultDialog(model.getCanOpenLessonTimeList(), model.getFailOpenLessonTimeList(), new Callback() {
                @Override
                public void onConfirm(@NotNull List<? extends LessonTimeModel> list) {
                    // Each confirmed time is turned into a request bean carrying only its start
                    // and duration.
                    List<OpenRegularLessonBody.TimeRangeListBean> timeList = new ArrayList<>();
                    for (LessonTimeModel lessonTimeModel : list) {
                        OpenRegularLessonBody.TimeRangeListBean bean = new OpenRegularLessonBody.TimeRangeListBean();
                        bean.setDuration(lessonTimeModel.getDuration());
                        bean.setStartTime(lessonTimeModel.getLessonStart());
                        timeList.add(bean);
                    }
                    presenter.submitRegularLessons(studentModel, timeList);
                }

                @Override
                public void onCancel() {

                }
            }).show(getSupportFragmentManager(), CheckOpenLessonsResultDialog.class.getName());
        } else {
            //没有课程冲突，直接提交
            List<OpenRegularLessonBody.TimeRangeListBean> timeList = new ArrayList<>();
            for (LessonTimeModel lessonTimeModel : model.getCanOpenLessonTimeList()) {
                OpenRegularLessonBody.TimeRangeListBean bean = new OpenRegularLessonBody.TimeRangeListBean();
                bean.setDuration(lessonTimeModel.getDuration());
                bean.setStartTime(lessonTimeModel.getLessonStart());
                timeList.add(bean);
            }
            presenter.submitRegularLessons(studentModel, timeList);
        }
    }



    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.tvSelectedNum:
                // Opening the list of selected lessons needs at least one selection.
                if (selectedLessons.size() == 0) {
                    showToast("尚未选择课程");
                    return;
                }
                showSelectedLessons();
                break;
            case R.id.ivBack://标题栏返回
                back2Pre();
                break;
            case R.id.llStudent://选择学生
                showSelectLessonDialog(0);
                EventStatisticUtils.onEvent(this, "1_kky_xxs");
                break;
            case R.id.llDuration://选择时长
                showSelectLessonDialog(1);
                EventStatisticUtils.onEvent(this, "开课页-点时长");
                break;
            case R.id.rlError:
                rlError.setVisibility(View.GONE);
                presenter.reset();
                break;
            case R.id.rtvCommit://提交选中的课程
                // Add mode asks for confirmation first. The event label caps the count at 10,
                // matching the per-submit limit.
                if (lessonId == 0) {
                    int lessonCount = selectedLessons.size();
                    if (lessonCount == 0) {
                        return;
                    }
                    EventStatisticUtils.onEventWithLabel(this, "开课页-点击完成开课", Math.min(lessonCount, 10) + "节");
                    showCommitDialog();
                } else {
                    if (selectedLessons.size() == 0) return;
                    LessonModel lessonModel = selectedLessons.get(0);
                    // If the chosen slot matches the original time and duration, the placed copy
                    // is removed and the teacher is told to choose again.
                    if (lessonModel.getDuration() == originalDuration && lessonModel.getStartTimeLong() == originalStartTime) {
                        int[] lessonPos = calcLessonPosition(lessonModel);
                        removeLesson(lessonPos[0], lessonPos[1], lessonModel);
                        showToast("课程时间无变化，请重新选择。");
                        return;
                    }
                    // The request uses the selected slot's start, formatted by DateUtils, together
                    // with the current lessonDuration.
                    String startTime = DateUtils.formatMillis(lessonModel.getStartTimeLong(), DateUtils.getDateTimeFormat());
                    presenter.adjustLesson(lessonId, studentModel.getStudentInfo().getGradeCode(), lessonDuration, startTime);

                }
                break;
        }
    }

    @Override
    public void setButtonsEnabled(boolean isNetError, boolean isShowErrorView) {
        showErrorTip();
        showToast(isNetError ? "网络错误，请稍后再试" : "系统错误，请稍后再试");
        if (isShowErrorView) {
            contentView.setVisibility(View.GONE);
            rlError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSuccessTip() {
        // Saves the first visible position so the reload started here can come back to the same
        // place in showCellTable.
        pendingScrollIndex = tableView.getCellLayoutManager().findFirstVisibleItemPosition();
        presenter.setupParams(lessonId, stuId, courseId);
        presenter.reset();

    }

    /**
     * -1 means no saved scroll position.
     */
    private int pendingScrollIndex = -1;

    @Override
    public void finishPage() {
        TextView textView = new TextView(this);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(15);
        textView.setPadding(0, ScreenUtils2.dpToPx(this, 14), 0, 0);
        textView.setText("临时开课按“先上课先消耗学生课时”规则，您选择的课程已超过学生剩余可排课时，不可排课");
        CommonDialog commonDialog = new CommonDialog(null, "我知道了", textView, null);
        commonDialog.setCloseBtnVisible(false);
        commonDialog.show(getSupportFragmentManager(), "");
        selectedLessons.clear();
        presenter.loadLessonTimes(true);
    }


    @Override
    public void showOpenLessonResult(LessonIds openLessonResultModel) {
        // The count is read before leaving the page and capped at 10 for the statistics label.
        final int lessonCount = Math.min(selectedLessons.size(), 10);
        String lessonLabel = lessonCount + "节";
        EventStatisticUtils.onChildrenBUEventWithLabel(this, "少儿-功能-开课成功", (String) null);
        EventStatisticUtils.onEventWithLabel(this, "开课页-真实开课成功", lessonLabel);
        // Other screens subscribed on EventBus are told lessons were opened, and this page then
        // hands over to the success screen with the new lesson ids.
        EventBus.getDefault().post(new LessonMessageEvent(1));
        showErrorTip();
        showToast("开课成功");
        Bundle bundle = new Bundle();
        bundle.putSerializable("lessonIds", openLessonResultModel);
        launchActivity(ArrangeCoursesSuccessActivity.class, TransitionType.JUST_FINISH.setExtras(bundle));
    }

    @NonNull
    @Override
    public LessonTimeTablePresenter createPresenter() {
        return new LessonTimeTablePresenter();
    }


    @Override
    public void setSubmitEnabled(boolean isClearContent) {
        showErrorTip();
        if (isClearContent) {
            contentView.setVisibility(View.GONE);
            rlError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_lessons;
    }

    @Override
    public void dismissDialog() {
        if (isFinishing()) {
            return;
        }
        if (loadingActionView != null && loadingActionView.getVisibility() == View.GONE) {
            loadingActionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        showToast("课程有变化，请留意");
        back2Pre();

    }

    @Override
    public void showEmptyState() {
        EventBus.getDefault().post(new LessonMessageEvent(3, lessonId));
        setResult(RESULT_OK);
        back2Pre();
    }

    @Override
    public void showErrorTip() {
        if (isFinishing()) {
            return;
        }
        if (loadingActionView != null && loadingActionView.getVisibility() == View.VISIBLE) {
            loadingActionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress() {
        textViewEmpty.setText("你还没有学生，暂时无法开课哦～\n如有问题，请联系运维老师");
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            hideTimeTip();
            // Once the drag view has been laid out (width not zero), moves go only to it and are
            // consumed, so the table does not scroll under the finger.
            if (dragView != null && dragView.getWidth() != 0) {
                dragView.onTouchEvent(event);
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Lifting or cancelling the touch ends any drag, whether the lesson is placed or put
            // back.
            if (dragView != null) {
                onDragFinished();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void initTimeTipView() {
        // The tip is inflated without attaching, because showTimeTip adds it to parent with its
        // own layout params on first use.
        timeTipView = LayoutInflater.from(this).inflate(R.layout.view_add_and_change_time_lesson_time, parent, false);
        tvStartTime = (TextView) timeTipView.findViewById(R.id.tvStartTime);
        tvEndTime = (TextView) timeTipView.findViewById(R.id.tvEndTime);
    }

    /**
     * Takes an added lesson off the grid, starting from the cell the user touched. It first drops
     * it from selectedLessons, then walks backward and forward through the cells it spans,
     * crossing day boundaries if needed. In junior mode it then frees the buffer cells on either
     * side.
     */
    private void removeLesson(int column, int row, LessonModel lessonModel) {
        // Positions outside the loaded week are ignored.
        if (column < 0 || column > columnCount - 1 || row < 0 || row > rowCount - 1) {
            return;
        }
        hideTimeTip();
        final Iterator<LessonModel> iterator = selectedLessons.iterator();
        while (iterator.hasNext()) {
            LessonModel model = iterator.next();
            if (model.getStartTimeLong() == lessonModel.getStartTimeLong()) {
                selectedLessons.remove(model);
                break;
            }
        }

        // 课程跨天结束
        int days = DateUtils.daysBetween(lessonModel.getStartTimeLong(), lessonModel.getEndTimeLong() - 1);
        int columnStart = column;
        int rowStart = row;
        boolean isCrossDate = days != 0;
        final int columnEnd = columnStart;
        final int rowEnd = rowStart;
        //向左移除
        int i = columnStart;
        int k = rowStart;
        // 移除该课程
        while (i >= 0) {
            CellModel cellModel = tableViewAdapter.getCellItem(k, i);
            if (cellModel == null) return;
            Iterator<LessonModel> lessonIterator = cellModel.getLessonList().iterator();
            // 查找需要移除的课程
            while (lessonIterator.hasNext()) {
                LessonModel model = lessonIterator.next();
                if (model.isAdd() && model.getStartTimeLong() == lessonModel.getStartTimeLong()) {
                    cellModel.getLessonList().remove(model);
                    tableViewAdapter.changeCellItem(k, i, cellModel);
                    break;
                }
            }
            // A cell starting after the lesson means the lesson began in an earlier cell, so the
            // walk keeps going.
            if (cellModel.getCellStartTime() > lessonModel.getStartTimeLong()) {
                --i;
                if (isCrossDate && i < 0) {
                    int prevRow = k - 1;
                    if (prevRow >= 0) {
                        k = prevRow;
                        i = columnCount - 1;
                    } else {
                        break;
                    }
                    continue;
                }
            } else {
                break;
            }
        }
        // Senior mode has no buffer cells, so only junior mode re-enables the cell before the
        // lesson.
        if (isSeniorMode) {
        } else {
            //刷新左一格
            int left = i - 1;
            int leftRow = k;
            if (left >= 0) {
                leftRow = k;
            } else {
                left = columnCount - 1;
                leftRow = k - 1;
            }
            // The cell just before the removed lesson is made usable again, unless the cell before
            // it holds a lesson that needs a blank cell. In that case the cell still serves as
            // that lesson's buffer.
            if (leftRow >= 0) {
                CellModel leftCell = tableViewAdapter.getCellItem(leftRow, left);
                if (leftCell == null) return;
                int m = left - 1;
                int n = leftRow;
                if (m >= 0) {
                    n = leftRow;
                } else {
                    m = columnCount - 1;
                    n = leftRow - 1;
                }
                if (n >= 0) {
                    CellModel currentCell = tableViewAdapter.getCellItem(n, m);
                    if (currentCell == null) return;
                    boolean isCurrentCellBlank = false;
                    for (LessonModel lesson : currentCell.getLessonList()) {
                        if (lesson.isNeedBlankCell()) {
                            isCurrentCellBlank = true;
                            break;
                        }
                    }
                    if (!isCurrentCellBlank) {
                        leftCell.setUnusable(false);
                        tableViewAdapter.changeCellItem(leftCell.getColumn(), leftCell.getRow(), leftCell);
                    }
                } else {
                    leftCell.setUnusable(false);
                    tableViewAdapter.changeCellItem(leftCell.getColumn(), leftCell.getRow(), leftCell);
                }
            }
        }
        // 向右查找
        int l = columnEnd + 1;
        int m = rowEnd;
        if (l <= columnCount - 1) {

        } else {
            int nextRow = m + 1;
            if (nextRow < rowCount) {
                m = nextRow;
                l = 0;
            }
        }
        int colmn = columnEnd;
        while (l < columnCount) {
            CellModel cellModel = tableViewAdapter.getCellItem(m, l);
            if (cellModel == null) return;
            Iterator<LessonModel> lessonIterator = cellModel.getLessonList().iterator();
            // 查找需要移除的课程
            while (lessonIterator.hasNext()) {
                LessonModel model = lessonIterator.next();
                if (model.getStartTimeLong() == lessonModel.getStartTimeLong()) {
                    cellModel.getLessonList().remove(model);
                    tableViewAdapter.changeCellItem(m, l, cellModel);
                    colmn = l;
                    break;
                }
            }
            // The walk stops at the first cell that ends at or after the lesson's end.
            if (cellModel.getCellEndTime() >= lessonModel.getEndTimeLong()) {
                break;
            }
            l++;
            if (isCrossDate && l > columnCount - 1) {
                if (m + 1 > rowCount - 1) break;
                m++;
                l = 0;
            }

        }
        if (!isSeniorMode) {
            //刷新右一格
            int right = colmn + 1;
            int rightRow = m;
            if (right > columnCount - 1) {
                right = 0;
                rightRow = m + 1;
            }
            if (rightRow < rowCount) {
                CellModel rightCell = tableViewAdapter.getCellItem(rightRow, right);
                if (rightCell == null) return;
                int m1 = right + 1;
                int n = rightRow;
                if (m1 > columnCount - 1) {
                    m1 = 0;
                    n = rightRow + 1;
                }
                if (n <= rowCount - 1) {
                    CellModel currentCell = tableViewAdapter.getCellItem(n, m1);
                    if (currentCell == null) return;
                    boolean isCurrentCellBlank = false;
                    for (LessonModel lesson : currentCell.getLessonList()) {
                        if (lesson.isNeedBlankCell()) {
                            isCurrentCellBlank = true;
                            break;
                        }
                    }
                    if (!isCurrentCellBlank) {
                        rightCell.setUnusable(false);
                        tableViewAdapter.changeCellItem(rightCell.getColumn(), rightCell.getRow(), rightCell);
                    }
                } else {
                    rightCell.setUnusable(false);
                    tableViewAdapter.changeCellItem(rightCell.getColumn(), rightCell.getRow(), rightCell);
                }
            }

        }
        // The counter and commit button colour are refreshed after every removal.
        refreshSelectedInfo();
    }

    /**
     * Shows a small start/end label placed at the given point and hides it after 3 seconds. Each
     * new call moves the same view and restarts the timer.
     */
    private void showTimeTip(int x, int y, long startTimeMills, long endTimeMills) {
        String startTime = DateUtils.getTimeMinuteFormat().format(new java.util.Date(startTimeMills));
        String endTime = DateUtils.getTimeMinuteFormat().format(new java.util.Date(endTimeMills));
        boolean isCreated = false;
        if (timeTipView == null) {
            initTimeTipView();
            isCreated = true;
        }
        int size = (int) ScreenUtils2.dpToPxFloat(this, 40);
        RelativeLayout.LayoutParams marginLayoutParams = new RelativeLayout.LayoutParams(size, size);
        // The 40dp square is placed with its right edge at x, so it sits just left of the touched
        // cell.
        marginLayoutParams.setMargins(x - size, y, 0, 0);
        if (isCreated) {
            parent.addView(timeTipView, marginLayoutParams);
        } else {
            timeTipView.setLayoutParams(marginLayoutParams);
            timeTipView.requestLayout();
        }
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
        timeTipView.setVisibility(View.VISIBLE);
        // The runnable is created once, so removeCallbacks can cancel an earlier pending hide and
        // the latest tip gets the full delay.
        if (hideTipRunnable == null) {
            hideTipRunnable = new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) return;
                    if (timeTipView.getVisibility() == View.VISIBLE) {
                        timeTipView.setVisibility(View.GONE);
                    }
                }
            };
        }
        if (handler == null) {
            handler = new Handler();
        } else {
            handler.removeCallbacks(hideTipRunnable);
        }
        handler.postDelayed(hideTipRunnable, 3000);
    }

    private void hideTimeTip() {
        if (timeTipView != null && timeTipView.getVisibility() == View.VISIBLE) {
            timeTipView.setVisibility(View.GONE);
        }
    }


    /**
     * Junior-mode check that a lesson of lessonDuration fits from the given cell. The run of cells
     * must be free, and the cells just before and after must not hold a lesson needing a blank
     * cell. On failure it shows a warning, toast or dialog and returns false.
     */
    private boolean isTimeAvailable(int column, int row, boolean isDragging) {
        if (column < 0 || row < 0 || column >= columnCount || row >= rowCount) {
            return false;
        }
        final CellModel startCell = tableViewAdapter.getCellItem(row, column);
        if (startCell == null) return false;
        //是否可以拖动
        if (isDragging) {
            // A drag onto a cell that is already in the past is refused. A plain tap has already
            // been filtered in onCellClicked.
            if (startCell.isBeforeTime()) {
                showToast("开课时间不能早于当前时间");
                return false;
            }
        }
        CellModel lastCell = tableViewAdapter.getCellItem(row, column);
        if (lastCell == null) return false;
        boolean canDrag = !lastCell.isCrossWeekForbid();

        // The time includes the break, 5 minutes per 40. For 80 minutes that is 80 + 10 = 90, or 2
        // cells, so lastTimeColumn = column + 1. For 40 minutes it is 45, one cell. For 120
        // minutes it is 135, three cells.
        final int time = lessonDuration + lessonDuration * 5 / 40;
        int lastTimeCellOffset = time / 45;
        final int lastTimeColumn = column - 1 + lastTimeCellOffset;
        boolean isLastColumnOverLimit = lastTimeColumn > columnCount - 1;
        //检查上一节是否有格子，且是否可用
        int lastColumn = column;
        int lastRow = row;
        // Slot 0 has no earlier slot that day, so the neighbour to check is the last slot of the
        // previous day.
        if (lastColumn - 1 >= 0) {
            lastColumn--;
        } else {
            lastColumn = columnCount - 1;
            lastRow--;
        }
        if (canDrag) {
            if (lastRow >= 0) {
                CellModel lastRowCell = tableViewAdapter.getCellItem(lastRow, lastColumn);
                if (lastRowCell == null) {
                    return false;
                }
                for (LessonModel lessonModel : lastRowCell.getLessonList()) {
                    // Added lessons are ignored in change-time mode, and while dragging the
                    // lesson's own cells are ignored too. Any other lesson needing a blank cell
                    // blocks the placement.
                    if (lessonModel.isAdd()) {
                        // ignore added lessons when changing a lesson's time
                        if (lessonId != 0) continue;
                        // don't overlap with itself
                        if (isDragging && dragLesson != null && dragLesson.getStartTimeLong() == lessonModel.getStartTimeLong()) continue;
                    }
                    if (lessonModel.isNeedBlankCell()) {
                        canDrag = false;
                        break;
                    }
                }
            }
            //检查下一格是否有空闲，且是否可用
            int nextColumn = lastTimeColumn + 1;
            int nextRow = row;
            if (nextColumn > columnCount - 1) {
                nextColumn = lastTimeColumn - columnCount + 1;
                nextRow++;
            }
            if (nextRow < rowCount) {
                CellModel nextRowCell = tableViewAdapter.getCellItem(nextRow, nextColumn);
                if (nextRowCell == null) return false;
                for (LessonModel lessonModel : nextRowCell.getLessonList()) {
                    if (lessonModel.isAdd()) {
                        if (lessonId != 0) continue;
                        if (isDragging && dragLesson != null && dragLesson.getStartTimeLong() == lessonModel.getStartTimeLong()) continue;
                    }
                    if (lessonModel.isNeedBlankCell()) {
                        canDrag = false;
                        break;
                    }
                }
            }
        }
        // Buffer clashes and cross-week cells show the rule dialog instead of the conflict message
        // below.
        if (!canDrag) {
            showLessonWarning(1);
            return false;
        }
        //检查是否有足够的格子
        if (canDrag) {
            // 时间不足，跨天排课 最后一个格子从第一个格子开始
            if (isLastColumnOverLimit && row > rowCount - 1) {
                canDrag = false;
            } else {
                int i = column;
                int m = row;
                int n = lastTimeColumn;
                // Checks every cell the lesson will occupy. When the index runs past the last slot
                // of a day it continues from slot 0 of the next day, and fails if that day is
                // beyond the loaded week.
                while (i <= n) {
                    // 跨天开课
                    if (i > columnCount - 1) {
                        if (isLastColumnOverLimit) {
                            i = i - columnCount;
                            m = m + 1;
                            n = n - columnCount;
                            if (m > rowCount - 1) {
                                canDrag = false;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    CellModel cellModel = tableViewAdapter.getCellItem(m, i);
                    if (cellModel == null) return false;
                    if (cellModel.isCrossWeekForbid()) {
                        showLessonWarning(1);
                        return false;
                    }
                    if (cellModel.isProhibitedTime()) {
                        canDrag = false;
                        break;
                    }
                    // Any lesson in an occupied cell is a conflict, except the ignored added
                    // lessons described above.
                    for (LessonModel lessonModel : cellModel.getLessonList()) {
                        if (lessonModel.isAdd()) {
                            if (lessonId != 0) continue;
                            if (isDragging && dragLesson.getStartTimeLong() == lessonModel.getStartTimeLong())
                                continue;
                        }
                        canDrag = false;
                        break;
                    }
                    ++i;
                }
            }
        }
        // A failed drag only shows a toast. A failed tap shows a dialog saying the slot is shorter
        // than the chosen duration.
        if (!canDrag) {
            if (isDragging) {
                showToast("课程时间冲突，请重新选择");
            } else {
                CustomDialog dialog = new CustomDialog(this);
                dialog.setContentText(MessageFormat.format("当前所选的时段不足{0}分钟", lessonDuration));
                dialog.hideCancel();
                dialog.setPositiveText("我知道了");
                dialog.show();
            }
            return false;
        }
        return true;
    }

    /**
     * Senior-mode check at minute precision, starting from startTimeMillis, which can be inside a
     * cell. It walks cells forward from the start cell until one starts at or after the lesson's
     * end, and fails on prohibited cells or overlapping lessons.
     */
    private boolean isTimeRangeAvailable(int column, int row, boolean isDragging, long startTimeMillis) {
        if (column < 0 || row < 0 || column >= columnCount || row >= rowCount) {
            return false;
        }
        final CellModel startCell = tableViewAdapter.getCellItem(row, column);
        if (startCell == null) return false;
        //是否可以拖动
        if (isDragging) {
            if (startCell.isBeforeTime()) {
                showToast("开课时间不能早于当前时间");
                return false;
            }
        }
        boolean isFree = true;
        // The end is start plus exactly lessonDuration minutes, because senior lessons have no
        // break padding.
        final long endTimeMillis = startTimeMillis + lessonDuration * 60 * 1000;
        final Calendar startCalendar = DateUtils.newCalendar();
        startCalendar.setTimeInMillis(startTimeMillis);
        final Calendar endCalendar = DateUtils.newCalendar();
        endCalendar.setTimeInMillis(endTimeMillis);
        int days = DateUtils.daysBetween(startTimeMillis, endTimeMillis - 1);
        boolean isCrossDate = days != 0;
        // A lesson crossing midnight on the last loaded day has no next row to continue into.
        if (isCrossDate && row + 1 > rowCount - 1) {
            isFree = false;
        } else {
            int i = column;
            int k = row;
            while (i < columnCount) {
                CellModel cellModel = tableViewAdapter.getCellItem(k, i);
                if (cellModel == null) return false;
                if (cellModel.getCellStartTime() >= endTimeMillis) break;
                if (cellModel.isProhibitedTime()) {
                    isFree = false;
                    break;
                }
                for (LessonModel lessonModel : cellModel.getLessonList()) {
                    if (lessonModel.isAdd()) {
                        if (lessonId != 0) continue;
                        if (isDragging && dragLesson.getStartTimeLong() == lessonModel.getStartTimeLong())
                            continue;
                    }
                    // Intervals are half-open, so back-to-back lessons do not clash. A 10:00 to
                    // 11:00 lesson leaves an 11:00 start free, because 11:00 < 11:00 is false.
                    if (endTimeMillis > lessonModel.getStartTimeLong() && startTimeMillis < lessonModel.getEndTimeLong()) {
                        isFree = false;
                        break;
                    }
                }
                ++i;
                // After the last slot of a day the walk moves to the next day only for a cross-day
                // lesson. Otherwise the day's slots are exhausted.
                if (i > columnCount - 1) {
                    if (isCrossDate) {
                        if (k + 1 > rowCount - 1) {
                            isFree = false;
                            break;
                        } else {
                            k++;
                            i = 0;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        if (!isFree) {
            if (isDragging) {
                showToast("课程时间冲突，请重新选择");
            } else {
                CustomDialog dialog = new CustomDialog(this);
                dialog.setContentText(MessageFormat.format("当前所选的时段不足{0}分钟", lessonDuration));
                dialog.hideCancel();
                dialog.setPositiveText("我知道了");
                dialog.show();
            }
            return false;
        }
        return true;
    }

    /**
     * Places a new added lesson from a tapped cell. It works out the exact start, checks
     * availability, and creates a LessonModel in selectedLessons. The lesson is inserted into
     * every cell it spans and the neighbouring cells are rebound, with adjacent empty cells
     * blocked as buffers in junior mode.
     */
    private void addLesson(int x, int y, int column, int row) {
        // show limit tip
        if (selectedLessons.size() == 10) {
            showToast("一次最多开10节课");
            return;
        }
        // cell height
        final int minutePx = (int) ScreenUtils2.dpToPxFloat(this, isSeniorMode ? 60 : 48);
        final CellModel startCell = tableViewAdapter.getCellItem(row, column);
        if (startCell == null) return;
        final long startTimeMillis = startCell.getCellStartTime();
        long lessonStartMillis = startTimeMillis;
        if (isSeniorMode) {
            //初高中，判断上下区域
            if (downY >= y && downY < y + minutePx / 2f) {
                if (startCell.getLessonList().size() > 0) {
                    // start after the first lesson of this cell ends
                    final LessonModel lessonModel = startCell.getLessonList().get(0);
                    final Calendar newCalendar = DateUtils.newCalendar();
                    newCalendar.setTimeInMillis(lessonModel.getEndTimeLong());
                    int minute = newCalendar.get(Calendar.MINUTE);
                    // The first lesson's end is rounded up to the next 10 minutes, so 14:25
                    // becomes 14:30 and 14:55 becomes 15:00 (the lenient Calendar carries minute
                    // 60 into the hour). It is used only if it lies within 30 minutes of the cell
                    // start, and y moves down by the matching share of the cell height.
                    int offset = minute % 10;
                    if (offset != 0) newCalendar.set(Calendar.MINUTE, minute + 10 - offset);
                    long shiftMillis = newCalendar.getTimeInMillis() - startCell.getCellStartTime();
                    if (shiftMillis <= 30 * 60 * 1000) {
                        lessonStartMillis = newCalendar.getTimeInMillis();
                        y += (int) ((newCalendar.getTimeInMillis() - startCell.getCellStartTime()) / 1000 / 60) * minutePx / 60;
                    }
                }
            } else {//下半部分开课
                // Tapping the bottom half starts at the middle of the cell, for example 14:30 in a
                // 14:00 to 15:00 cell.
                lessonStartMillis = startCell.getCellStartTime() + (startCell.getCellEndTime() - startCell.getCellStartTime()) / 2;
                y += minutePx / 2;
            }
        }
        boolean isTimeAvailable = isSeniorMode ? isTimeRangeAvailable(column, row, false, lessonStartMillis) : isTimeAvailable(column, row, false);
        if (!isTimeAvailable) return;
        //如果是课程更换，先删除原课程
        if (lessonId != 0) {
            if (selectedLessons.size() > 0) {
                LessonModel lessonModel = selectedLessons.get(0);
                int[] lessonPos = calcLessonPosition(lessonModel);
                removeLesson(lessonPos[0], lessonPos[1], lessonModel);
            }
        }
        //添加课程
        final int minutes = isSeniorMode ? lessonDuration : lessonDuration / 40 * 45;
        long endTimeLong = lessonStartMillis + minutes * 60 * 1000;
        if (!isSeniorMode) {
            if (lessonDuration == 40) {
                endTimeLong -= 5 * 60 * 1000;
            }
        }
        final LessonModel lessonModel = new LessonModel();
        lessonModel.setStartTime(DateUtils.formatDateTime(lessonStartMillis));
        lessonModel.setEndTime(DateUtils.formatDateTime(endTimeLong));
        lessonModel.setDuration(lessonDuration);
        lessonModel.setAdd(true);
        lessonModel.setIsTeacherWithCurrentStudent(1);//只处理自己的学生
        if (!isSeniorMode) {
            lessonModel.setNeedBlankCell(true);
        }
        lessonModel.setStuId(studentModel.getStudentInfo().getStuId());
        lessonModel.setMyLesson(true);
        lessonModel.setSource(7);
        selectedLessons.add(lessonModel);
        //刷新格子列表
        long cellEndTimeMillis = startCell.getCellEndTime();
        int columnSpan = column;
        while (lessonModel.getEndTimeLong() > cellEndTimeMillis) {
            columnSpan++;
            cellEndTimeMillis += timeStepMinutes * 60 * 1000;
        }
        int i = column;
        int k = row;
        int columnEnd = columnSpan;
        //组装格子，每个格子多一个课程
        while (i <= columnEnd) {
            if (i > columnCount - 1) {
                k++;
                if (k > rowCount - 1) {
                    break;
                } else {
                    i = 0;
                    columnEnd = columnSpan - columnCount;
                }
            }
            CellModel cell = tableViewAdapter.getCellItem(k, i);
            if (cell == null) return;
            cell.getLessonList().add(lessonModel);
            // Each cell's list is kept in start-time order, so the top, middle and bottom labels
            // match indexes 0, 1 and 2 in the click and drag handlers.
            Collections.sort(cell.getLessonList(), (Comparator<LessonModel>) (p1, p2) -> {
                        if (p1 == null || p2 == null) return 0;
                        return Long.compare(p1.getStartTimeLong(), p2.getStartTimeLong());
                    }
            );
            tableViewAdapter.changeCellItem(k, i, cell);
            ++i;
        }
        //刷新相邻格子
        //刷新左一格
        int left = column;
        int leftRow = row;
        if (left - 1 >= 0) {
            left--;
        } else {
            left = columnCount - 1;
            leftRow--;
        }
        if (leftRow >= 0) {
            CellModel leftCell = tableViewAdapter.getCellItem(leftRow, left);
            if (leftCell == null) return;
            if (!isSeniorMode && leftCell.getLessonList().size() == 0) {
                leftCell.setUnusable(true);
            }
            tableViewAdapter.changeCellItem(leftRow, left, leftCell);
        }
        //刷新右一格
        int right = columnSpan + 1;
        int rightRow = row;
        if (right > columnCount - 1) {
            right = columnSpan - columnCount + 1;
            rightRow++;
        }
        if (rightRow < rowCount) {
            CellModel rightCell = tableViewAdapter.getCellItem(rightRow, right);
            if (rightCell == null) return;
            if (!isSeniorMode && rightCell.getLessonList().size() == 0) {
                rightCell.setUnusable(true);
            }
            tableViewAdapter.changeCellItem(rightRow, right, rightCell);
        }
        //第一次弹出提示
        if (isSeniorMode) {
            if (!showDragDialog) {
                showDragDialog = true;
                showLessonWarning(2);
                SpHelper.putBoolean(this, "is_show_drag_lesson_change_time", true);
            }
        } else {
            if (!showStartDialog) {
                showStartDialog = true;
                showLessonWarning(1);
                SpHelper.putBoolean(this, "is_show_start_add_lesson_dialog", true);
            }

        }
        //显示课程时间
        showTimeTip(x, y + (int) ScreenUtils2.dpToPxFloat(this, 3) - statusBarHeight, lessonModel.getStartTimeLong(), lessonModel.getEndTimeLong());
        refreshSelectedInfo();

    }

    /**
     * Starts dragging an added, same-day lesson. It flags every cell copy as dragging, adds up
     * their drawn heights and finds the lesson's top edge on screen. Then it overlays a
     * TableDragView sized to the lesson, and dispatchTouchEvent and onDragEdge drive that view
     * until onDragFinished.
     */
    private void startDragLesson(TableViewAdapter.CellViewHolder holder, int row, int column) {
        // Only one drag at a time. A second long press while a drag view exists is ignored.
        if (dragView != null) {
            return;
        }
        CellModel cellModel = tableViewAdapter.getCellItem(row, column);
        if (cellModel == null || cellModel.getLessonList().size() == 0) {
            return;
        }
        hideTimeTip();
        boolean isTouchInTop = isTouchInView(holder.tipTop);
        boolean isTouchInMiddle = isTouchInView(holder.tipMiddle);
        boolean isTouchInBottom = isTouchInView(holder.tipBottom);
        LessonModel lessonModel = null;
        View view = null;
        if (isTouchInTop) {
            view = holder.tipTop;
            lessonModel = cellModel.getLessonList().get(0);
        } else if (isTouchInMiddle) {
            view = holder.tipMiddle;
            lessonModel = cellModel.getLessonList().get(1);
        } else if (isTouchInBottom) {
            view = holder.tipBottom;
            lessonModel = cellModel.getLessonList().get(2);
        }
        if (view == null || lessonModel == null)
            return;
        // Lessons loaded from the server cannot be dragged, and neither can lessons crossing
        // midnight.
        if (!lessonModel.isAdd())
            return;
        int days = DateUtils.daysBetween(new java.util.Date(lessonModel.getStartTimeLong()), new java.util.Date(lessonModel.getEndTimeLong() - 1));
        boolean isCrossDate = days != 0;
        if (isCrossDate)
            return;
        int height = holder.itemView.getHeight();
        int tipX = 0;
        int tipY = 0;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        tipX = location[0];
        tipY = location[1];
        String tipText = MessageFormat.format("{0}分钟", lessonModel.getDuration());
        int[] cellLocation = new int[2];
        tableView.getCellRecyclerView().getLocationOnScreen(cellLocation);
        // Each auto-scroll moves one sixth of a cell in senior mode, which is 10 minutes of a
        // 60-minute cell, or one whole 45-minute cell in junior mode. This matches minuteStep.
        scrollStep = isSeniorMode ? height / 6 : height;
        int minuteStep = isSeniorMode ? 10 : 45;
        dragLesson = lessonModel;
        dragColumn = column;
        dragRow = row;
        lessonModel.setDragging(true);
        if (draggedCells == null) {
            draggedCells = new ArrayList<>();
        }
        int widthStep = view.getWidth();
        int totalHeight = 0;
        boolean isBeforeDragElements = true;
        // 左移查找
        CellModel startCell = cellModel;
        int i = column;

        while (startCell != null) {
            boolean isFoundStartTime = false;
            for (int k = 0; k < startCell.getLessonList().size(); k++) {
                LessonModel temp = startCell.getLessonList().get(k);
                if (temp.isAdd() && temp.getStartTimeLong() == lessonModel.getStartTimeLong()) {
                    if (i < column) {
                        isBeforeDragElements = false;
                    }
                    temp.setDragging(true);
                    totalHeight += startCell.getLessonHeight().get(k);
                    tableViewAdapter.changeCellItem(startCell.getColumn(), startCell.getRow(), startCell);
                    draggedCells.add(startCell);
                    // A start inside an earlier cell shifts tipY up by only the part of that cell
                    // after the start. A cell the lesson fills from its start shifts it up by a
                    // full cell height.
                    if (temp.getStartTimeLong() > startCell.getCellStartTime()) {
                        if (i < column) {
                            tipY -= (int) ((startCell.getCellEndTime() - temp.getStartTimeLong()) / 1000f / 60) * height / 60;
                        }
                        isFoundStartTime = true;
                    } else {
                        if (i < column) {
                            tipY -= height;
                        }
                    }
                    break;
                }
            }

            if (isFoundStartTime || --i < 0) {
                break;
            } else {
                startCell = tableViewAdapter.getCellItem(row, i);
            }
        }
        if (startCell == null) return;
        // The 3dp shift is added only if part of the lesson lay in cells before the touched one.
        tipY = isBeforeDragElements ? tipY : (int) (tipY + ScreenUtils2.dpToPxFloat(this, 3));
        // 右移查找
        CellModel endCell = null;
        int j = column + 1;
        while (j <= columnCount - 1) {
            endCell = tableViewAdapter.getCellItem(row, j);
            if (endCell == null) return;
            boolean isFound = false;
            for (int k = 0; k < endCell.getLessonList().size(); k++) {
                LessonModel temp = endCell.getLessonList().get(k);
                if (temp.isAdd() && temp.getStartTimeLong() == lessonModel.getStartTimeLong()) {
                    temp.setDragging(true);
                    totalHeight += endCell.getLessonHeight().get(k);
                    tableViewAdapter.changeCellItem(endCell.getColumn(), endCell.getRow(), endCell);
                    draggedCells.add(endCell);
                    if (temp.getEndTimeLong() <= endCell.getCellEndTime()) {
                        isFound = true;
                    }
                    break;
                }
            }
            if (isFound)
                break;
            else
                ++j;
        }
        // The drag view is given the lesson's size, scroll and minute steps, its original times,
        // the grid's on-screen bounds, the touch-down point and this activity as listener.
        dragView = new TableDragView(this, tipText, widthStep,
                totalHeight, scrollStep, minuteStep, !isSeniorMode,
                lessonModel.getStartTimeLong(), lessonModel.getEndTimeLong(),
                cellLocation[0],
                ScreenUtils2.getDisplayMetrics(this).widthPixels, cellLocation[1] - statusBarHeight
                , contentView.getBottom(),
                downX, downY,
                this
        );
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins((int) (tipX - ScreenUtils2.dpToPxFloat(this, 42)), tipY - statusBarHeight, 0, 0);
        parent.addView(dragView, lp);
    }

    /**
     * Called while the drag view touches an edge. Edge 2 scrolls up and edge 4 scrolls down by
     * scrollStep, moving the drag view along. At the top or bottom of the list the view snaps to
     * the day start or the next day start instead.
     */
    @Override
    public void onDragEdge(int edge) {
        if (isFinishing()) return;
        if (dragView == null) return;
        // Scrolls are spaced at least 300ms apart, except vertical edges in senior mode, which use
        // 30ms for the finer 10-minute steps.
        int interval = (edge == 1 || edge == 3) ? 300 : (isSeniorMode ? 30 : 300);
        long currentTime = System.currentTimeMillis();

        if (lastScrollTime != 0 && (currentTime - lastScrollTime) < interval)
            return;

        lastScrollTime = currentTime;
        switch (edge) {
            case 2:
                if (tableView.getCellRecyclerView().canScrollVertically(-1)) {
                    tableView.getCellRecyclerView().scrollBy(0, -scrollStep);
                    dragView.dragAndSettle(-scrollStep, 2, interval);
                } else {
                    dragView.snapToDayStart();
                }
                break;
            case 4:
                if (tableView.getCellRecyclerView().canScrollVertically(1)) {
                    tableView.getCellRecyclerView().scrollBy(0, scrollStep);
                    dragView.dragAndSettle(scrollStep, 4, interval);
                } else {
                    dragView.moveToNextDayStart();
                }
                break;
        }
    }

    /**
     * Ends a drag by rebuilding the lesson at the drop time. If the time is unchanged or
     * unavailable the lesson is restored in place; otherwise the old copy is removed and a new
     * added lesson is inserted into the cells.
     */
    private void onDragFinished() {
        if (isFinishing()) return;
        if (dragView == null) {
            return;
        }

        final long dragStartTime;
        final long oneDayMillis = 60 * 60 * 24 * 1000;
        final int duration = dragLesson.getDuration();
        // The drop time is the time of day the drag view moved to, plus whole days for any
        // horizontal move.
        dragStartTime = dragView.getMoveStartTime() + dragView.getDragDay() * oneDayMillis;
        long dragEndTime = duration;
        if (isSeniorMode) {
        } else {
            // Same length conversion as addLesson: junior 80 becomes 90 minutes, 120 becomes 135,
            // and 40 becomes 45 minus 5.
            dragEndTime = duration / 40 * 45;
        }
        dragEndTime = dragStartTime + dragEndTime * 60 * 1000;
        if (!isSeniorMode) {
            if (duration == 40) {
                dragEndTime -= 5 * 60 * 1000;
            }
        }
        // Days since the start of the loaded week give the row, and the time of day divided by
        // timeStepMinutes gives the column.
        final int dragDay = DateUtils.daysBetween(
                presenter.getWeekStartCalendar().getTimeInMillis(), dragStartTime);
        final Calendar startCalendar = DateUtils.getCalendar(dragStartTime);
        final int minutes = startCalendar.get(Calendar.HOUR_OF_DAY) * 60 + startCalendar.get(Calendar.MINUTE);
        final int minuteStep = timeStepMinutes;
        final int startColumn = minutes / minuteStep;
        // The availability checks read lessonDuration, so the dragged lesson's own duration is
        // swapped in and the teacher's selection restored afterwards.
        final int selectedDuration = lessonDuration;
        lessonDuration = duration;
        final boolean isTimeAvailable = isSeniorMode ? isTimeRangeAvailable(startColumn, dragDay, true, dragStartTime) : isTimeAvailable(startColumn, dragDay, true);
        lessonDuration = selectedDuration;
        // Dropping on the same start or on a blocked slot just clears the dragging flags and
        // removes the overlay.
        if (dragStartTime == dragLesson.getStartTimeLong() || !isTimeAvailable) {
            clearDragState();
            return;
        }
        if (dragLesson != null) {
            removeLesson(dragColumn, dragRow, dragLesson);
        }

        final LessonModel lessonModel = new LessonModel();
        lessonModel.setStartTime(DateUtils.formatDateTime(dragStartTime));
        lessonModel.setEndTime(DateUtils.formatDateTime(dragEndTime));
        lessonModel.setDuration(duration);
        lessonModel.setAdd(true);
        lessonModel.setIsTeacherWithCurrentStudent(1);//只处理自己的学生
        if (!isSeniorMode) {
            lessonModel.setNeedBlankCell(true);
        }
        lessonModel.setStuId(studentModel.getStudentInfo().getStuId());
        lessonModel.setMyLesson(true);
        lessonModel.setSource(7);
        selectedLessons.add(lessonModel);
        // The insertion and buffer marking below repeat addLesson for the new row and column.
        CellModel startCell = tableViewAdapter.getCellItem(dragDay, startColumn);
        if (startCell == null) return;
        final long cellEndTime = startCell.getCellEndTime();
        int columnSpan = startColumn;
        long cellEndTimeMillis = cellEndTime;
        while (lessonModel.getEndTimeLong() > cellEndTimeMillis) {
            columnSpan += 1;
            cellEndTimeMillis += timeStepMinutes * 60 * 1000;
        }
        int i = startColumn;
        int k = dragDay;
        int columnEnd = columnSpan;
        //组装格子，每个格子多一个课程
        while (i <= columnEnd) {
            if (i > columnCount - 1) {
                k++;
                if (k > rowCount - 1) {
                    break;
                } else {
                    i = 0;
                    columnEnd = columnSpan - columnCount;
                }
            }
            CellModel cell = tableViewAdapter.getCellItem(k, i);
            if (cell == null) return;
            cell.getLessonList().add(lessonModel);
            Collections.sort(cell.getLessonList(), (p1, p2) -> {
                        if (p1 == null || p2 == null) return 0;
                        return Long.compare(p1.getStartTimeLong(), p2.getStartTimeLong());
                    }
            );
            tableViewAdapter.changeCellItem(k, i, cell);
            i++;
        }

        //刷新左一格
        int column = startColumn;
        int row = dragDay;
        int left = column - 1;
        int leftRow = row;
        if (left >= 0) {
            leftRow = row;
        } else {
            left = columnCount - 1;
            leftRow = row - 1;
        }
        if (!isSeniorMode && leftRow >= 0) {
            CellModel leftCell = tableViewAdapter.getCellItem(leftRow, left);
            if (leftCell == null) return;
            if (leftCell.getLessonList().size() == 0) {
                leftCell.setUnusable(true);
            }
            tableViewAdapter.changeCellItem(leftRow, left, leftCell);
        }
        //刷新右一格
        int right = columnSpan + 1;
        int rightRow = row;
        if (right > columnCount - 1) {
            right = columnSpan - columnCount + 1;
            rightRow++;
        }
        if (!isSeniorMode) {
            if (rightRow < rowCount) {
                CellModel rightCell = tableViewAdapter.getCellItem(rightRow, right);
                if (rightCell == null) return;
                if (rightCell.getLessonList().size() == 0) {
                    rightCell.setUnusable(true);
                }
                tableViewAdapter.changeCellItem(rightRow, right, rightCell);
            }
        }
        // The overlay is removed here directly, without clearDragState, because the dragged copies
        // were already taken off by removeLesson.
        parent.removeView(dragView);
        dragView = null;
        refreshSelectedInfo();
        int dp2 = (int) ScreenUtils2.dpToPxFloat(this, 2);
        // The new cell may not be bound yet after the rebinds, so a one-shot listener shows the
        // time tip once the adapter binds the cell starting at the new time.
        tableViewAdapter.setOnCellBoundListener(new ScrollToLessonListener(this, dragStartTime, dp2, dragEndTime));
    }


    /**
     * Formats a lesson's time as zero-padded "MM/dd weekday HH:mm～HH:mm", for example 03/05 then
     * the weekday name then 09:05～10:35. Only the start carries a date.
     */
    private String formatTimeRange(long start, long end) {
        final Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(start);
        final Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(end);
        StringBuilder builder = new StringBuilder();
        final int startMonth = startCalendar.get(Calendar.MONTH) + 1;
        final int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        final int startHour = startCalendar.get(Calendar.HOUR_OF_DAY);
        final int startMinute = startCalendar.get(Calendar.MINUTE);
        final int endHour = endCalendar.get(Calendar.HOUR_OF_DAY);
        final int endMinute = endCalendar.get(Calendar.MINUTE);
        builder.append(startMonth < 10 ? ("0" + startMonth) : startMonth).append("/")
                .append(startDay < 10 ? ("0" + startDay) : startDay)
                .append(" ").append(DateUtils.getWeekdayName(startCalendar)).append(" ")
                .append(startHour < 10 ? ("0" + startHour) : startHour).append(":")
                .append(startMinute < 10 ? ("0" + startMinute) : startMinute)
                .append("～")
                .append(endHour < 10 ? ("0" + endHour) : endHour).append(":")
                .append(endMinute < 10 ? ("0" + endMinute) : endMinute);
        String res = builder.toString();
        builder.setLength(0);
        return res;
    }

    /**
     * Only the vertical extent is compared against downY, because the three lesson labels in a
     * cell sit one above another.
     */
    private boolean isTouchInView(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            int top = 0;
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            top = location[1];
            int bottom = top + view.getHeight();
            return downY >= top && downY < bottom;
        }
        return false;
    }

    /**
     * Clears the header labels and asks the presenter to start over. Its callbacks then fill the
     * grid and student info.
     */
    private void resetSelection() {
        tvStudent.setText("");
        tvDuration.setText("");
        presenter.reset();
    }

    /**
     * Opens the student/duration picker on tab 0 or 1. A choice updates stuId, courseId and
     * lessonDuration, and switching students hands the current selection to the presenter before
     * it loads the new student.
     */
    private void showSelectLessonDialog(int type) {
        if (studentModel == null || studentModel.getStudentInfo() == null) {
            showToast("您还没有学生");
            return;
        }
        // The dialog gets a copy of the presenter's student list.
        ArrayList<AddLessonsStudentModel.StudentInfo> studentInfoList = new ArrayList<>(presenter.getStudentInfoList());
        if (studentInfoList.size() == 0) {
            return;
        } else {
            int selectedIndex = 0;
            for (int i = 0, size = studentInfoList.size(); i < size; i++) {
                AddLessonsStudentModel.StudentInfo studentInfo = studentInfoList.get(i);
                // The current student and course are preselected, with their entry set to the
                // current duration so the dialog shows it.
                if (studentInfo.getStuId() == stuId && studentInfo.getCouId() == courseId) {
                    studentInfo.setLesLastTime(lessonDuration);
                    selectedIndex = i;
                    break;
                }
            }
            final SelectLessonInfoDialogFragment dialogFragment = SelectLessonInfoDialogFragment.newInstance(type, selectedIndex, studentInfoList);
            dialogFragment.setOnDurationSelectListener((studentIndex, duration) -> {
                if (isFinishing()) return;
                if (studentIndex >= 0 && studentIndex < studentInfoList.size()) {
                    final AddLessonsStudentModel.StudentInfo selectStudentInfo = studentInfoList.get(studentIndex);
                    stuId = selectStudentInfo.getStuId();
                    courseId = selectStudentInfo.getCouId();
                    lessonDuration = duration;
                    tvStudent.setText(selectStudentInfo.getStuName());
                    tvDuration.setText(MessageFormat.format("{0}分钟课", duration));
                    // Selections are saved under the outgoing student's ids, taken from
                    // studentModel before the presenter switches to the new index.
                    if (presenter.hasStudentChanged(studentIndex)) {
                        presenter.setSelectedLessons(studentModel.getStudentInfo().getStuId(), studentModel.getStudentInfo().getCouId(), selectedLessons);
                        presenter.selectStudent(studentIndex);
                    }
                }
            });
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(dialogFragment, "");
            // Committing with state loss avoids the exception thrown when the activity state has
            // already been saved.
            transaction.commitAllowingStateLoss();
        }


    }

    /**
     * Asks the teacher to confirm submitting the selected lessons. Confirming sends them to the
     * presenter's class-hour check, whose result comes back in showCheckResult.
     */
    private void showCommitDialog() {
        if (studentModel == null || selectedLessons.size() == 0) return;
        EventStatisticUtils.onEvent(this, "1_kky_txnry_wc_qd");
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setTitleText("");
        dialog.setContentText(MessageFormat.format("是否提交「{0}」的{1}节课程", studentModel.getStudentInfo().getStuName(), selectedLessons.size()));
        dialog.setContentSize(18);
        dialog.setCancelText("取消");
        dialog.setPositiveText("提交");
        dialog.setCancelListener(view -> {
            EventStatisticUtils.onEvent(this, "开课完成弹窗-点取消");
            EventStatisticUtils.onEvent(this, "1_kky_txnry_wc_qx");
            dialog.dismiss();
        });
        dialog.setPositiveListener(view -> {
            EventStatisticUtils.onEvent(this, "开课完成弹窗-点确定开课");
            presenter.checkClassHour(studentModel,selectedLessons);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * The popup is built once, sized to the screen below the status bar minus the counter's
     * height, and refilled with the current selection on each call.
     */
    private void showSelectedLessons() {
        if (selectedLessons == null || selectedLessons.size() == 0) return;
        if (selectLessonsPopup == null) {
            final int tvSelectNumHeight = tvSelectedNum.getHeight();
            int width = ScreenUtils2.getDisplayMetrics(this).widthPixels;
            int height = ScreenUtils2.getRealScreenHeight(this) - statusBarHeight - tvSelectNumHeight;
            selectLessonsPopup = new SelectedLessonsInfoPopupWindow(this, width, height);
        }
        selectLessonsPopup.setLessonInfoList(studentModel.getStudentInfo().getStuName(), selectedLessons);
        selectLessonsPopup.showAtLocation(parent, Gravity.TOP, 0, 0);
    }

    /**
     * Updates the "selected N" counter, its arrow and text colour, and the commit button colour.
     * These depend only on whether anything is selected.
     */
    private void refreshSelectedInfo() {
        int count = selectedLessons.size();
        tvSelectedNum.setText(getString(R.string.selected_num, count));
        Drawable drawable;
        if (count > 0) {
            drawable = getResources().getDrawable(R.mipmap.icon_arrow_right_black);
            tvSelectedNum.setTextColor(ContextCompat.getColor(this, R.color.common_text_color));
            rtvCommit.getDelegate().setBackgroundColor(Color.parseColor("#F6503E"));
        } else {
            drawable = getResources().getDrawable(R.mipmap.icon_arrow_right_gray);
            tvSelectedNum.setTextColor(ContextCompat.getColor(this, R.color.editText_hint_text_color));
            rtvCommit.getDelegate().setBackgroundColor(Color.parseColor("#D6D7DA"));
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvSelectedNum.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Turns off the dragging flag for every lesson in the dragged cells, rebinds them and removes
     * the overlay, so the lesson shows in its original place.
     */
    private void clearDragState() {
        if (draggedCells != null) {
            for (CellModel m : draggedCells) {
                for (LessonModel l : m.getLessonList()) {
                    l.setDragging(false);
                }
                tableViewAdapter.changeCellItem(m.getColumn(), m.getRow(), m);
            }
            draggedCells.clear();
        }
        parent.removeView(dragView);
        dragView = null;

    }

    /**
     * Returns true only if the permission is already granted. Otherwise it starts the request, and
     * onRequestPermissionsResult retries the call.
     */
    private boolean checkCallPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_CALL_PHONE);
        }
        return false;
    }

    /**
     * Dials the student's charge teacher directly once the number passes RegexUtils validation and
     * the phone permission is held.
     */
    private void callChargeTeacher() {
        final String chargeTeacherPhone = studentModel.getStudentInfo().getChargeTeacherMobile();
        if (chargeTeacherPhone == null || !RegexUtils.isValidPhone(chargeTeacherPhone)) {
            showToast("该生班主任电话号码缺失，请联系客服人员");
            return;
        }
        if (checkCallPermission()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + chargeTeacherPhone));
            startActivity(intent);
        }
    }

    /**
     * A new popup is built for each lesson shown. Dismissing it clears every highlight that
     * showLessonPopup set.
     */
    private void initCoursePopup() {
        View view = View.inflate(this, R.layout.layout_ppw_course_info, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A transparent background with outside-touchable lets a tap outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        tvLessonTip = (TextView) view.findViewById(R.id.tvLessonTip);
        tvLessonTime = (TextView) view.findViewById(R.id.tvLessonTime);
        tvLessonStudentName = (TextView) view.findViewById(R.id.tvLessonStudentName);
        rtvTestLesson = (RadiusTextView) view.findViewById(R.id.rtvTestLesson);
        rtvFromClass = (RadiusTextView) view.findViewById(R.id.rtvFromClass);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                for (CellModel m : highlightCells) {
                    for (LessonModel l : m.getLessonList()) {
                        l.setHighLight(false);
                    }
                    tableViewAdapter.changeCellItem(m.getColumn(), m.getRow(), m);
                }
                highlightCells.clear();
            }
        });
    }

    /**
     * Tapping one of this session's added lessons removes it. Tapping any other lesson shows its
     * details.
     */
    private void onLessonClicked(View view, int row, int column, LessonModel lessonModel) {
        if (view == null || lessonModel == null) return;
        if (lessonModel.isAdd()) {
            removeLesson(column, row, lessonModel);
        } else {
            showLessonPopup(view, column, row, lessonModel);
        }
    }

    /**
     * Fills the popup text. The teacher's own lessons say whether they are with this student and
     * show the student name, a test-lesson tag and a from-class tag for source 2. Another party's
     * lesson shows only a generic notice and the time.
     */
    private void fillLessonTip(LessonModel model) {
        boolean isTestLesson = false;
        boolean isFromClass = false;

        if (model.isMyLesson()) {
            if (model.getIsTeacherWithCurrentStudent() == 1) {
                isFromClass = model.getSource() == 2;
                tvLessonTip.setText("您与该学生有课程");
            } else {
                tvLessonTip.setText("您有别的课程");
            }
            tvLessonStudentName.setText(model.getStuName());
            String lessonType = model.getLessonType();
            isTestLesson = "test-lesson".equals(lessonType) || "测评课".equals(lessonType);
            rtvTestLesson.setVisibility(isTestLesson ? View.VISIBLE : View.GONE);
            rtvFromClass.setVisibility(isFromClass ? View.VISIBLE : View.GONE);
        } else {
            tvLessonTip.setText("学生有别的课程");
            tvLessonStudentName.setText("");
            rtvTestLesson.setVisibility(View.GONE);
            rtvFromClass.setVisibility(View.GONE);
        }
        String timeStr = formatTimeRange(model.getStartTimeLong(), model.getEndTimeLong());
        tvLessonTime.setText(timeStr);
    }

    /**
     * Returns {column, row} for a lesson's start: time of day divided by timeStepMinutes, and days
     * since the week start. A Wednesday 14:30 junior lesson in a Monday-start week gives {19, 2}.
     */
    private int[] calcLessonPosition(LessonModel temp) {
        Calendar startCal = presenter.getWeekStartCalendar();
        Calendar endCal = DateUtils.newCalendar();
        endCal.setTimeInMillis(temp.getStartTimeLong());
        int difference = DateUtils.daysBetween(startCal.getTimeInMillis(), temp.getStartTimeLong());
        final int minutes = endCal.get(Calendar.HOUR_OF_DAY) * 60 + endCal.get(Calendar.MINUTE);
        final int index = minutes / timeStepMinutes;
        return new int[]{index, difference};
    }

    /**
     * Shows the lesson detail popup next to the tapped label and highlights every cell the lesson
     * spans. It opens below the lesson, or above it when it would cover the selected-count bar.
     */
    private void showLessonPopup(View view, int column, int row, LessonModel typeLesson) {
        initCoursePopup();
        int[] vLocation = new int[2];
        fillLessonTip(typeLesson);
        CellModel cellModel = tableViewAdapter.getCellItem(row, column);
        if (cellModel == null) return;
        final View contentView = popupWindow.getContentView();
        contentView.measure(0, 0);
        int width = popupWindow.getContentView().getMeasuredWidth();
        int height = popupWindow.getContentView().getMeasuredHeight();
        view.getLocationInWindow(vLocation);
        int X = vLocation[0];
        int Y = vLocation[1];
        final RecyclerView columnHeaderRecyclerView = tableView.getColumnHeaderRecyclerView();
        final int displayWidth = ScreenUtils2.getDisplayMetrics(this).widthPixels;
        final int tipWidth = X + view.getWidth();
        // A label running off the right edge scrolls the day headers one column on and pins the
        // popup to the right edge. One too far left is pinned after the first column.
        if (tipWidth > displayWidth) {
            columnHeaderRecyclerView.smoothScrollToPosition(row + 1);
            X = displayWidth - width;
        } else if (X < columnWidth) {
            columnHeaderRecyclerView.smoothScrollToPosition(row);
            X = columnWidth;
        }
        if (X + width > displayWidth) {
            X = X + columnWidth - width;
        }
        // 格子高度
        final int minuteHeight = (int) ScreenUtils2.dpToPxFloat(this, isSeniorMode ? 60 : 48);
        //从当前格子开始累加高度
        int originHeight = view.getHeight();
        // The popup's top starts just below the tapped label and grows with each later cell the
        // lesson occupies.
        int offset = originHeight + Y;
        //查找并高亮格子
        for (LessonModel l : cellModel.getLessonList()) {
            if (l.getStartTimeLong() == typeLesson.getStartTimeLong()) {
                l.setHighLight(true);
                break;
            }
        }
        highlightCells.add(cellModel);
        int maxH = (int) flSelectNum.getY();
        // For a lesson continuing past this cell, later cells add a full cell height each, and the
        // last cell adds the height of the lesson's part in it. At the last slot of the day the
        // offset jumps to the bar's top, forcing the popup above.
        if (typeLesson.getEndTimeLong() > cellModel.getCellEndTime()) {
            //课程超过当前格子，往后累加一格，直到结束
            int start = column + 1;
            if (start <= columnCount - 1) {
                while (start < columnCount) {
                    CellModel next = tableViewAdapter.getCellItem(row, start);
                    if (next == null) return;
                    int nextHeight = 0;
                    int size = next.getLessonList().size();
                    for (int k = 0; k < size; k++) {
                        LessonModel lesson = next.getLessonList().get(k);
                        if (lesson.getStartTimeLong() == typeLesson.getStartTimeLong()) {
                            lesson.setHighLight(true);
                            highlightCells.add(next);
                            nextHeight = next.getLessonHeight().get(k);
                            break;
                        }
                    }
                    if (next.getCellEndTime() > typeLesson.getEndTimeLong()) {
                        offset += nextHeight;
                        break;
                    }
                    offset += minuteHeight;
                    ++start;
                }
            } else {
                offset = maxH;
            }
        }
        // If the popup would reach past the top of the selected-count bar, it is placed above the
        // tapped label instead.
        boolean down = (offset + height > maxH);
        if (down) {
            offset = Y - height;
        }
        //课程早于当前格子，往前累加一格
        if (typeLesson.getStartTimeLong() < cellModel.getCellStartTime()) {
            int start = column - 1;
            boolean b = true;
            while (b && start >= 0) {
                CellModel prev = tableViewAdapter.getCellItem(row, start);
                if (prev == null) return;
                int prevHeight = 0;
                for (int k = 0; k < prev.getLessonList().size(); k++) {
                    LessonModel lesson = prev.getLessonList().get(k);
                    if (lesson.getStartTimeLong() == typeLesson.getStartTimeLong()) {
                        lesson.setHighLight(true);
                        highlightCells.add(prev);
                        if (prev.getLessonHeight().size() > k) {
                            prevHeight = prev.getLessonHeight().get(k);
                        }
                        break;
                    }
                }
                if (prev.getCellStartTime() > typeLesson.getStartTimeLong()) {
                    if (down) {
                        offset -= minuteHeight;
                    }
                    --start;
                } else {
                    if (down) {
                        offset -= prevHeight;
                    }
                    b = false;
                }
            }
        }
        for (CellModel m : highlightCells) {
            tableViewAdapter.changeCellItem(m.getColumn(), m.getRow(), m);
        }
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, X, offset);
    }


    /**
     * Shows the first-entry guide as full-screen overlays. Page one explains durations by student
     * version. Its button closes it and, in junior mode, opens page two, whose button simply
     * closes it.
     */
    private void showGuide(boolean isSeniorMode, boolean isFirst) {
        RelativeLayout.LayoutParams lp;
        if (isFirst) {
            View inflate = getLayoutInflater().inflate(R.layout.layout_add_lesson_guide_1, parent, false);
            inflate.setOnClickListener(null);
            TextView tvGuideTitle = (TextView) inflate.findViewById(R.id.tvGuideTitle);
            RadiusTextView rtvNext = (RadiusTextView) inflate.findViewById(R.id.rtvNext);
            tvGuideTitle.setText(studentModel.getStudentInfo().getOpenLessonVersion() == 2 ? "1、中学课程的学生支持的课程时长为80分钟、\n120分钟、100分钟、60分钟、40分钟；\n2、支持课程的拖动" : "1.课程时长只能选择40分钟、80分钟、120分钟；\n" +
                    "2.80分钟课：共90分钟总时长含10分钟休息时间\n" +
                    "3.120分钟课：共135分钟总时长含15分钟休息时间\n" +
                    "4.老师可以切换课程时长帮学生灵活定制上课\n" +
                    "5.支持课程的拖动");
            rtvNext.setOnClickListener(v -> {
                parent.removeView(inflate);
                if (isSeniorMode) return;
                showGuide(false, false);
            });
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            parent.addView(inflate, lp);
        } else {
            View inflate = getLayoutInflater().inflate(R.layout.layout_add_lesson_guide_2, parent, false);
            inflate.setOnClickListener(null);
            ImageView ivBg = (ImageView) inflate.findViewById(R.id.ivBg);
            lp = (RelativeLayout.LayoutParams) ivBg.getLayoutParams();
            lp.setMargins(ScreenUtils2.getDisplayMetrics(this).widthPixels / 2, 0, 0, ScreenUtils2.dpToPx(this, 60));
            ivBg.setLayoutParams(lp);
            RadiusTextView rtvIKnow = (RadiusTextView) inflate.findViewById(R.id.rtvIKnow);
            rtvIKnow.setOnClickListener(v -> {
                parent.removeView(inflate);
            });
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            parent.addView(inflate, lp);
        }
    }

    /**
     * A one-shot adapter listener that waits until the cell starting at the dropped lesson's time
     * is bound. It then shows the time tip at that cell's on-screen position.
     */
    static class ScrollToLessonListener implements TableViewAdapter.OnCellBoundListener {
        private final AddAndChangeTimeLessonActivity activity;
        private final long startMillis;
        private final int offsetPx;
        private final long endMillis;

        ScrollToLessonListener(AddAndChangeTimeLessonActivity activity, long dragStartTime, int dp2, long dragEndTime) {
            this.activity = activity;
            this.startMillis = dragStartTime;
            this.offsetPx = dp2;
            this.endMillis = dragEndTime;
        }

        @Override
        public void onCellBound(long columnTime, final View itemView) {
            // Binds for other cells are ignored. The listener detaches itself after the first
            // match, so the tip is shown once per drop.
            if (itemView == null || columnTime != startMillis) return;
            itemView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutScrollListener(this, itemView));
            activity.tableViewAdapter.setOnCellBoundListener(null);
        }

        /**
         * Waits for the bound cell's next layout pass so its screen location is final before
         * placing the tip.
         */
        static class GlobalLayoutScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
            private final ScrollToLessonListener listener;
            private final View view;

            GlobalLayoutScrollListener(ScrollToLessonListener listener, View itemView) {
                this.listener = listener;
                this.view = itemView;
            }



            @Override
            public void onGlobalLayout() {
                // Unregisters first, so the tip is not shown again on later layout passes.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] loc = new int[2];
                view.getLocationOnScreen(loc);
                final int x = loc[0];
                final int y = loc[1];
                final AddAndChangeTimeLessonActivity activity = listener.activity;
                int tipX = x - listener.offsetPx;
                int tipY = y - activity.statusBarHeight;
                activity.showTimeTip(tipX, tipY, listener.startMillis, listener.endMillis);
            }
        }
    }

    /**
     * Shows the lesson rule dialog. Type 1 is used for buffer and placement clashes and for the
     * first junior add, and type 2 for the first senior add.
     */
    private void showLessonWarning(int type) {
        LessonRuleDialog lessonRuleDialog = new LessonRuleDialog(this, type);
        lessonRuleDialog.show();
    }


}
