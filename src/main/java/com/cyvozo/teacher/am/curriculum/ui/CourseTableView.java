/*
 * Draws a week timetable with a 60dp time axis on the left and a seven-column grid on the right,
 * where each course becomes a CourseCellView placed by its day offset and its minutes since
 * midnight. init builds the axis, the dividers and today's column once. bindCourses then removes
 * the old cells and adds new ones into gridLayout, splitting courses that end on a later day into
 * two cells. refreshCells colours the cells and records the top and bottom extents and the empty
 * flag. cellModels ties each cell view to its CourseModel, and the click handlers, popup and
 * highlight methods all look models up through it; the vertical scale is minutes × 4/5 dp, so each
 * 45-minute slot is 36dp tall.
 */
package com.cyvozo.teacher.am.curriculum.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.cyvozo.lib.common.base.BaseView;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.CourseModel;
import com.cyvozo.teacher.am.homepage.model.CoursesCalendarBean;
import com.cyvozo.teacher.am.homepage.model.CoursesCalendarModel;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Implements the cell click callbacks itself; every cell made by addCourseCell registers this view
 * as its listener.
 */
public class CourseTableView extends LinearLayout implements CourseCellView.CourseCellClickListener {

    /**
     * Set by refreshCells to whether cellModels holds no cells; bindCourses alone does not update
     * it.
     */
    public boolean empty;
    /**
     * Smallest cell top margin in px, with cellBottom holding the largest top-plus-height; both
     * are computed in refreshCells and are 0 when there are no cells.
     */
    public int cellTop;
    public int cellBottom;
    /**
     * The lowest-reaching and highest cells, found alongside cellBottom and cellTop; null when
     * there are no cells.
     */
    public CourseCellView maxCellView;
    public CourseCellView minCellView;
    private Context context;
    private RelativeLayout dayColumn;
    private RelativeLayout gridLayout;
    /**
     * Computed once in init as (screen width − 60dp) / 7; integer division drops the remainder,
     * e.g. a 1020 px grid gives 145 px columns and 5 px unused.
     */
    private int columnWidth;   //每格宽度
    /**
     * Insertion-ordered, so refreshCells seeds its extents and hands out palette colours in the
     * order cells were added; a lookup by cell view succeeds only for cells built since the last
     * bindCourses.
     */
    private HashMap<CourseCellView, CourseModel> cellModels = new LinkedHashMap<>();
    /**
     * Courses whose start and end fall on different days, gathered in bindCourses so their
     * last-day segment can be added.
     */
    private List<CourseModel> acrossDayModels = new ArrayList<>();
    // 时间轴插值（0:00 ~ 24:00 每45分钟）
    private String[] timeSlots = {"00:00", "00:45", "01:30", "02:15", "03:00", "03:45", "04:30", "05:15", "06:00", "06:45", "07:30", "08:15", "09:00", "09:45", "10:30", "11:15", "12:00", "12:45", "13:30", "14:15", "15:00", "15:45", "16:30", "17:15", "18:00", "18:45", "19:30", "20:15", "21:00", "21:45", "22:30", "23:15", "24:00"};
    /**
     * Holds the popup from the latest showCellPopup call; each call replaces it with a new
     * instance.
     */
    CourseCellPopupWindow popupWindow;

    /**
     * Both constructors store the context and run init, so the grid and the time axis exist before
     * any bindCourses call.
     */
    public CourseTableView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    // 添加分割线
    private void addDividers(ViewGroup parent) {
        gridLayout = new RelativeLayout(context);
        gridLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        layoutParams.setMargins(ScreenUtils2.dpToPx(context, 1), (int) ScreenUtils2.dpToPxFloat(context, 8), ScreenUtils2.dpToPx(context, 1), 0);
        gridLayout.setLayoutParams(layoutParams);
        // The day column is added first, so the dividers and course cells added later draw on top
        // of it.
        gridLayout.addView(createDayColumn());
        for (int r = 0; r < timeSlots.length; r++) {
            // One divider per time slot at r × 36dp, matching the label spacing in addTimeAxis; 33
            // slots give dividers from 0 to 1152dp.
            DividerView dividerView = new DividerView(context, 0, (int) ScreenUtils2.dpToPxFloat(context, (float) (r * 36)), 0, 0);
            gridLayout.addView(dividerView);
        }
        parent.addView(gridLayout);
    }

    // 时间轴
    private void addTimeAxis(ViewGroup parent) {
        RelativeLayout timeColumn = new RelativeLayout(context);
        RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 60dp wide, the same width init subtracts from the screen before splitting the rest into
        // seven day columns.
        timeParams.width = (int) ScreenUtils2.dpToPxFloat(context, 60);
        timeParams.height = -1;
        timeColumn.setBackgroundColor(getResources().getColor(R.color.color_FAFAFA));
        timeColumn.setLayoutParams(timeParams);

        for (int i = 0; i < timeSlots.length; i++) {
            // Label i sits i × 36dp down, e.g. "09:00" at index 12 is at 432dp, the same offset
            // addCourseCell gives a lesson starting at 09:00 (540 min × 4/5).
            TimeAxisView axisView = new TimeAxisView(context, (int) ScreenUtils2.dpToPxFloat(context, 10), (int) ScreenUtils2.dpToPxFloat(context, (float) (i * 36)), (int) ScreenUtils2.dpToPxFloat(context, 10), 0);
            axisView.setTextValue(timeSlots[i]);
            timeColumn.addView(axisView);
        }
        parent.addView(timeColumn);
    }

    /**
     * Builds the shaded column for today's weekday: it is columnWidth wide and shifted right by
     * (weekday number − 1) columns, so weekday number 1 sits at the left edge; it reads
     * columnWidth, which init sets first.
     */
    private View createDayColumn() {
        dayColumn = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = columnWidth;
        params.height = -1;
        int dayOfWeek = DateUtils.getWeekdayNumber(DateUtils.getCurrentDateTime());
        int margin = (dayOfWeek - 1) * columnWidth;
        params.setMargins(margin, 0, 0, 0);
        dayColumn.setLayoutParams(params);
        return dayColumn;
    }

    /**
     * columnWidth is set before the grid is built because createDayColumn reads it; the time axis
     * is added before the grid so it becomes the left child of the horizontal container.
     */
    private void init() {
        DisplayMetrics displayMetrics = ScreenUtils2.getDisplayMetrics(context);
        int days = (int) (displayMetrics.widthPixels - ScreenUtils2.dpToPxFloat(context, 60));
        columnWidth = days / 7;
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setBackgroundColor(context.getResources().getColor(R.color.white));
        addView(container);
        addTimeAxis(container);
        addDividers(container);
        invalidate();
    }

    /**
     * Removes the cell views from the grid but leaves cellModels filled, since it walks that map
     * to find them; bindCourses clears the map only after calling this.
     */
    public void clearCells() {
        if (gridLayout != null) {
            gridLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            HashMap<CourseCellView, CourseModel> map = this.cellModels;
            for (CourseCellView cellView : map.keySet()) {
                gridLayout.removeView(cellView);
            }
        }
    }

    /**
     * Meant to run after bindCourses: colours every cell, hides student names, and updates
     * cellTop, cellBottom, the extreme cells and the empty flag, none of which bindCourses sets.
     */
    public void refreshCells() {
        String[] Modelcolor = {"#FFBAB9", "#EABBE9", "#C6C9E9", "#A2E7FE", "#A0E3DA", "#D7EEC7", "#FFF9BE", "#FFDFAE", "#DACCC8", "#CFD7DF", "#FF9384", "#DA8FDB", "#9EA8DC", "#5ED6FF", "#61CCC6", "#BAE2A1", "#FFF490", "#FFC973", "#BFA9A4", "#A9C0C3"};//课程配色
        List<String> cellColor = new ArrayList<>(Arrays.asList(Modelcolor));
        if (this.cellModels != null) {
            boolean noCells = this.cellModels.entrySet().isEmpty();
            CourseCellView maxCell = null;
            CourseCellView minCell = null;
            int minTopMargin = 0;
            int maxTopMargin = 0;
            if (!noCells) {
                // The first cell in insertion order seeds both extremes, so the comparisons below
                // start from a real cell rather than from 0.
                CourseCellView cell = this.cellModels.keySet().iterator().next();
                maxTopMargin = cell.getMarginTop() + cell.getCellHeight();
                minTopMargin = cell.getMarginTop();
                minCell = cell;
                maxCell = cell;
            }

            HashMap<Long, String> colorMap = new HashMap<>();
            for (CourseCellView cell : this.cellModels.keySet()) {
                if (maxTopMargin < cell.getMarginTop() + cell.getCellHeight()) {
                    maxTopMargin = cell.getMarginTop() + cell.getCellHeight();
                    maxCell = cell;
                }
                if (minTopMargin > cell.getMarginTop()) {
                    minTopMargin = cell.getMarginTop();
                    minCell = cell;
                }

                CourseModel model = this.cellModels.get(cell);
                // A cell without a model ends the whole method here, so the extents, grid
                // background and empty flag keep their previous values.
                if (model == null) {
                    return;
                }

                String color;
                if (!model.isRegular()) {
                    color = "#CDFEDB";  // 非常规课cell背景颜色
                } else {
                    // Regular lessons share one colour per key: the lesson id when lessonMode is
                    // 3, otherwise the student id.
                    long key = model.getLessonMode() == 3 ? model.getLessonId() : model.getStuId();
                    if (!colorMap.containsKey(key)) {
                        // New keys take palette colours in first-seen order and wrap after 20,
                        // e.g. the 21st distinct key sees colorMap.size() = 20, 20 % 20 = 0, and
                        // reuses the first colour.
                        colorMap.put(key, cellColor.get(colorMap.size() % cellColor.size()));
                    }
                    color = colorMap.get(key);
                }
                cell.setStudentNameVisible(false);
                cell.setCellBackgroundColor(Color.parseColor(color));
            }

            this.setCellBottom(maxTopMargin);
            this.setCellTop(minTopMargin);
            this.setMaxCellView(maxCell);
            this.setMinCellView(minCell);
        }

        if (gridLayout != null) {
            // The grid turns light grey once cells are coloured; clearCells sets it back to white.
            gridLayout.setBackgroundColor(context.getResources().getColor(R.color.color_FCFCFC));
        }

        setEmpty(this.cellModels == null || this.cellModels.size() <= 0);
    }


    public int getCellBottom() {
        return cellBottom;
    }

    public int getCellTop() {
        return cellTop;
    }

    public CourseCellView getMaxCellView() {
        return maxCellView;
    }

    public CourseCellView getMinCellView() {
        return minCellView;
    }

    public void setCellBottom(int cellBottom) {
        this.cellBottom = cellBottom;
    }

    public void setCellTop(int cellTop) {
        this.cellTop = cellTop;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public void setMaxCellView(CourseCellView maxCellView) {
        this.maxCellView = maxCellView;
    }

    public void setMinCellView(CourseCellView minCellView) {
        this.minCellView = minCellView;
    }

    /**
     * Minutes from midnight of the same date to dateTime, e.g. a 09:00 start gives 540;
     * addCourseCell scales this into the cell's top offset.
     */
    private int getDayIndex(String dateTime) {
        String _date = DateUtils.reformat(DateUtils.getDateTimeFormat(), dateTime, DateUtils.getDateFormat());
        String startTime = _date + " 00:00:00";
        return (int) DateUtils.minutesBetween(startTime, dateTime);
    }

    public CourseTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Called for non-regular lessons outside lessonMode 3. Toggles the green highlight on every
     * cell with the clicked lesson id and resets all other cells to their unhighlighted style.
     */
    private void highlightLesson(CourseModel courseModel) {
        long lessonId = courseModel.getLessonId();
        for (CourseCellView cell : cellModels.keySet()) {
            CourseModel model = cellModels.get(cell);
            // A cell without a model stops the loop, so later cells keep their current style.
            if (model == null) return;
            long modelLessonId = model.getLessonId();
            if (lessonId == modelLessonId) {
                if (cell.isShowHighLight()) {
                    cell.applyGreenStyle(false);
                    cell.setShowHighLight(false);
                } else {
                    cell.applyGreenStyle(true);
                    cell.setShowHighLight(true);
                }
            } else {
                if (model.isRegular()) {
                    cell.applyBlueStyle(false);
                } else {
                    cell.applyGreenStyle(false);
                }
                cell.setShowHighLight(false);
            }
        }
    }

    /**
     * Places one cell for courseModel on the grid; for a split overnight course it uses the
     * across-day range, so each segment spans only its own day.
     */
    private void addCourseCell(ViewGroup parent, CourseModel courseModel, Calendar selectedCalendar) {
        String startDate = DateUtils.formatCalendarDateTime(selectedCalendar);
        String startTime;
        if (courseModel.isAcrossDay()) {
            startTime = courseModel.getAcrossDayStartTime();
        } else {
            startTime = courseModel.getLessonStartTime();
        }
        String endTime;
        if (courseModel.isAcrossDay()) {
            endTime = courseModel.getAcrossDayEndTime();
        } else {
            endTime = courseModel.getLessonEndTime();
        }
        int cellWidth = this.columnWidth - (int) ScreenUtils2.dpToPxFloat(context, 2); //宽度
        // The int cast comes before × 4/5, so the size is rounded down in px; e.g. a 60-minute
        // lesson gives 60dp × 4/5 = 48dp, then 1dp less, about 47dp.
        int cellHeight = (int) ScreenUtils2.dpToPxFloat(context, getDayDifference(startTime, endTime)) * 4 / 5 - (int) ScreenUtils2.dpToPxFloat(context, 1);//高度 = 课程分钟数(dp)*4/5 - 1dp
        // The column is the day offset between the selected calendar date and the start time,
        // times columnWidth.
        int marginLeft = getDaysBetween(startDate, startTime) * this.columnWidth;  //left = 间隔天数*一格宽度
        int marginTop = (int) ScreenUtils2.dpToPxFloat(context, getDayIndex(startTime)) * 4/5; //top = 当天00:00到开始时间的分钟数(dp)*4/5

        DisplayMetrics displayMetrics = ScreenUtils2.getDisplayMetrics(this.context);
        int displayWidth = (int) (displayMetrics.widthPixels - ScreenUtils2.dpToPxFloat(context, 60));
        // Space left to the right of this cell's column, which showCellPopup compares with the
        // popup width to choose a side.
        int marginRight = displayWidth - marginLeft - this.columnWidth;
        CourseCellView cell = new CourseCellView(context, cellWidth, cellHeight, marginLeft, marginTop);
        cell.setCellWidth(cellWidth);
        cell.setCellHeight(cellHeight);
        cell.setMarginLeft(marginLeft);
        cell.setMarginTop(marginTop);
        cell.setMarginRight(marginRight);
        // Registering the model here lets clicks, highlighting and refreshCells find it from the
        // cell view.
        this.cellModels.put(cell, courseModel);
        cell.setCourseCellClickListener(this);
        TextView textViewCourseTitle = cell.findViewById(R.id.textViewCourseTitle);
        TextView textViewStudentGrade = cell.findViewById(R.id.textViewStudentGrade);
        // Default colours; refreshCells later replaces the background with a palette colour.
        textViewCourseTitle.setTextColor(getResources().getColor(R.color.color_588FF1));  //cell课程标题颜色
        textViewStudentGrade.setTextColor(getResources().getColor(R.color.color_B5CCF6));  //cell文本颜色
        cell.setCellBackgroundColor(getResources().getColor(R.color.color_EBF2FF)); //cell背景颜色
        cell.setCourseCellData(courseModel);
        parent.addView(cell);
    }

    /**
     * Parses both date-time strings and returns DateUtils.daysBetween of them in the given
     * argument order; addCourseCell passes the selected date first.
     */
    private int getDaysBetween(String end, String begin) {
        Date _end = DateUtils.parseDateTime(end);
        Date _begin = DateUtils.parseDateTime(begin);
        return DateUtils.daysBetween(_end, _begin);
    }

    /**
     * Keeps only the date part of dateTime and appends midnight, giving the start of the last-day
     * segment of an overnight course.
     */
    private String toStartTime(String dateTime) {
        String _date = DateUtils.reformat(DateUtils.getDateTimeFormat(), dateTime, DateUtils.getDateFormat());
        return _date + " 00:00:00";
    }

    /**
     * A long press opens the lesson detail directly, except for lessonMode 3; the context must be
     * a BaseView, or the cast throws ClassCastException.
     */
    @Override
    public void onCourseCellLongClick(CourseCellView cellView) {
        CourseModel courseModel = cellModels.get(cellView);
        if (courseModel == null) return;

        if (courseModel.getLessonMode() != 3) {
            BaseView baseView = (BaseView) context;
            AppNavigator.openLessonDetail(baseView, courseModel.getLessonId(), courseModel.getLessonUid(), courseModel.getLessonMode(), courseModel.getLessonType(), null);
            EventStatisticUtils.onEvent(context, "课程日历-周视图-打开课程详情");
        }
    }

    /**
     * A new popup is built on each call; if the cell has no model, the method returns before
     * anything is shown.
     */
    private void showCellPopup(CourseCellView cell) {
        popupWindow = new CourseCellPopupWindow(this.context);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        CourseModel courseModel = cellModels.get(cell);
        if (courseModel == null) return;
        List<String> knowledgepoint = courseModel.getKnowledgepoint();
        // Falls back to the placeholder text when there is no first knowledge point or it is
        // empty.
        if (knowledgepoint == null || knowledgepoint.isEmpty() || TextUtils.isEmpty(knowledgepoint.get(0))) {
            popupWindow.setCourseName("暂无课程内容");
        } else {
            popupWindow.setCourseName(courseModel.getKnowledgepoint().get(0));
        }
        popupWindow.setCourseTime(DateUtils.formatRange(courseModel.getLesStartTimeStamp(), courseModel.getLesEndTimeStamp()));
        popupWindow.setArrowVisible(courseModel.getLessonMode() == 3 ? false : true);

        popupWindow.updateTestBadge(courseModel);
        popupWindow.updateSmallClassBadge(courseModel);
        int yOffset = 0;
        int xOffset = 0;

        int contentWidth = (int) ScreenUtils2.dpToPxFloat(context, 186);
        int contentHeight = ScreenUtils2.dpToPx(context, 72);
        // The cell view spans the grid from its left edge; the lesson sits marginLeft further in.
        xOffset = cell.getMarginLeft();
        // showAsDropDown places the popup below its anchor, so shifting it up by the popup height
        // plus the cell height puts it just above the cell.
        yOffset = -(contentHeight + cell.getCellHeight());
        if (cell.getMarginRight() < contentWidth) {  //超过右边界时，位于左侧显示popup
            xOffset = 0;
        }
        if (cell.getMarginTop() < contentHeight) {   //超过上边界时，位于下方显示popup
            yOffset = 0;
        }

        // The model is looked up again at tap time; lessonMode 3 opens the small-lesson detail,
        // any other mode opens the regular lesson detail.
        popupWindow.getContentView().setOnClickListener(v -> {
            CourseModel _courseModel = cellModels.get(cell);
            if (_courseModel == null) return;
            popupWindow.dismiss();
            EventStatisticUtils.onEvent(context, "课程日历-周视图-打开课程详情");
            EventStatisticUtils.onChildrenBUEventWithLabel(context, "classschedule_week_clickclasscard", "");
            if (_courseModel.getLessonMode() == 3) {
                BaseView baseView = (BaseView) context;
                AppNavigator.openChildSmallLessonDetail(baseView, _courseModel.getLessonId());
            } else {
                BaseView baseView = (BaseView) context;
                AppNavigator.openLessonDetail(baseView, _courseModel.getLessonId(), _courseModel.getLessonUid(), _courseModel.getLessonMode(), _courseModel.getLessonType(), null);
            }
        });

        // Dismissing the popup resets every cell to its unhighlighted blue or green style, undoing
        // the highlight applied in onCourseCellClick.
        popupWindow.setOnDismissListener(() -> {
            for (CourseCellView cel : cellModels.keySet()) {
                CourseModel model = cellModels.get(cel);
                if (model == null) return;
                if (model.isRegular()) {
                    cel.applyBlueStyle(false);
                } else {
                    cel.applyGreenStyle(false);
                }
                cel.setShowHighLight(false);
            }
        });

        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(cell, xOffset, yOffset, cell.getMarginRight() < contentWidth ? Gravity.END : Gravity.START);
        }
    }

    /**
     * For lessonMode 3: flips the highlight on every cell sharing the lesson id, blue for regular
     * and green for other lessons, and resets all other cells.
     */
    private void toggleLessonHighlight(CourseModel courseModel) {
        long lessonId = courseModel.getLessonId();
        for (CourseCellView _cell : cellModels.keySet()) {
            CourseModel model = cellModels.get(_cell);
            if (model == null) return;
            long modelLessonId = model.getLessonId();
            if (lessonId == modelLessonId) {
                if (model.isRegular()) {
                    // The style is applied from the old flag before the flag itself is flipped
                    // below, so style and flag stay in step.
                    _cell.applyBlueStyle(!_cell.isShowHighLight());
                } else {
                    _cell.applyGreenStyle(!_cell.isShowHighLight());
                }
                _cell.setShowHighLight(!_cell.isShowHighLight());
            } else {
                if (model.isRegular()) {
                    _cell.applyBlueStyle(false);
                } else {
                    _cell.applyGreenStyle(false);
                }
                _cell.setShowHighLight(false);
            }
        }
    }

    /**
     * Rebuilds all cells for the week of selectedCalendar in three passes: same-day courses plus
     * the first-day part of overnight ones, then collection of overnight courses, then their
     * last-day parts.
     */
    public void bindCourses(CoursesCalendarModel coursesCalendarModel, Calendar selectedCalendar) {
        clearCells();
        this.cellModels.clear();
        this.acrossDayModels.clear();
        for (int i = 0; i < coursesCalendarModel.getCourses().size(); i++) {
            for (int j = 0; j < coursesCalendarModel.getCourses().get(i).getCourses().size(); j++) {
                CourseModel courseModel = coursesCalendarModel.getCourses().get(i).getCourses().get(j);
                if (!DateUtils.isSameDay(courseModel.getLessonStartTime(), courseModel.getLessonEndTime())) {
                    courseModel.setAcrossDay(true);
                    courseModel.setAcrossDayStartTime(courseModel.getLessonStartTime());
                    // An overnight course's first cell runs from its start to 23:59:59 of that
                    // day.
                    courseModel.setAcrossDayEndTime(toEndTime(courseModel.getLessonStartTime()));
                }
                String fullDate = DateUtils.formatCalendarDateTime(selectedCalendar);
                long currentMillis = DateUtils.parseMillis(fullDate, DateUtils.getDateTimeFormat());
                // Courses starting before the selected date-time get no cell in this pass.
                if (courseModel.getLesStartTimeStamp() < currentMillis) {
                    continue;
                }
                // Zero-length or reversed courses get no cell.
                if (courseModel.getLesEndTimeStamp() <= courseModel.getLesStartTimeStamp()) {
                    continue;
                }
                addCourseCell(gridLayout, courseModel, selectedCalendar);
            }
        }

        for (int i = 0; i < coursesCalendarModel.getCourses().size(); i++) {
            for (int j = 0; j < coursesCalendarModel.getCourses().get(i).getCourses().size(); j++) {
                CourseModel courseModel = coursesCalendarModel.getCourses().get(i).getCourses().get(j);
                // Repeats the day check so this list holds every overnight course, including those
                // the first pass skipped.
                if (!DateUtils.isSameDay(courseModel.getLessonStartTime(), courseModel.getLessonEndTime())) {
                    courseModel.setAcrossDay(true);
                    acrossDayModels.add(courseModel);
                }
            }
        }

        for (CourseModel courseModel : acrossDayModels) {
            // Overwrites the across-day range on the shared model with midnight of the end date
            // through the real end; the first-pass cell already has its size and position, so only
            // the new cell uses these values.
            courseModel.setAcrossDayStartTime(toStartTime(courseModel.getLessonEndTime()));
            courseModel.setAcrossDayEndTime(courseModel.getLessonEndTime());
            String fullDate = DateUtils.formatCalendarDateTime(selectedCalendar);
            // Only segments ending in the selected week are drawn.
            if (!DateUtils.isSameWeek(fullDate, courseModel.getLessonEndTime())) {
                continue;
            }
            // Also skipped when the last-day part is empty, e.g. a course ending exactly at 00:00
            // gives 0 minutes.
            if (courseModel.getLesEndTimeStamp() <= courseModel.getLesStartTimeStamp()
                    || getDayDifference(courseModel.getAcrossDayStartTime(), courseModel.getAcrossDayEndTime()) <= 0) {
                continue;
            }
            addCourseCell(gridLayout, courseModel, selectedCalendar);
        }

        // Today's column is tinted only when the selected week contains the current date.
        if(DateUtils.isSameWeek(DateUtils.getCurrentDateTime(),DateUtils.formatCalendarDateTime(selectedCalendar))){
            dayColumn.setBackgroundColor(context.getResources().getColor(R.color.color_FAFAFA));
        }else {
            dayColumn.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    /**
     * Returns the whole minutes from begin to end, cast to int; used as the duration for cell
     * height and to detect empty segments.
     */
    private int getDayDifference(String begin, String end) {
        return (int) DateUtils.minutesBetween(begin, end);
    }

    /**
     * Last second of dateTime's date, the end of an overnight course's first segment.
     */
    private String toEndTime(String dateTime) {
        String _date = DateUtils.reformat(DateUtils.getDateTimeFormat(), dateTime, DateUtils.getDateFormat());
        return _date + " 23:59:59";
    }

    /**
     * The popup is shown only when the cell was not already highlighted, so tapping a highlighted
     * cell just clears the highlight; the helper chosen below decides which cells match.
     */
    @Override
    public void onCourseCellClick(CourseCellView cell) {
        CourseModel courseModel = cellModels.get(cell);
        if (courseModel == null) {
            return;
        }
        if (!cell.isShowHighLight()) {
            showCellPopup(cell);
        }
        if (courseModel.getLessonMode() == 3) {
            toggleLessonHighlight(courseModel);  //lessonMode为3时按lessonId匹配，常规课按stuId匹配
        } else if (courseModel.isRegular()) {
            highlightStudent(courseModel);
        } else {
            highlightLesson(courseModel);
        }
        EventStatisticUtils.onEvent(context, "课程日历-周视图-点击课程");
    }

    /**
     * Toggles the blue highlight on every cell with the clicked student id; other cells go back to
     * their unhighlighted blue or green style.
     */
    private void highlightStudent(CourseModel courseModel) {
        int studentId = courseModel.getStuId();
        for (CourseCellView cell : cellModels.keySet()) {
            CourseModel model = cellModels.get(cell);
            if (model == null) return;
            int modelStudentId = model.getStuId();
            if (studentId == modelStudentId) {
                if (cell.isShowHighLight()) {
                    cell.applyBlueStyle(false);
                    cell.setShowHighLight(false);
                } else {
                    cell.applyBlueStyle(true);
                    cell.setShowHighLight(true);
                }
            } else {
                if (model.isRegular()) {
                    cell.applyBlueStyle(false);
                } else {
                    cell.applyGreenStyle(false);
                }
                cell.setShowHighLight(false);
            }
        }
    }

    public boolean isEmpty() {
        return this.empty;
    }

}
