/*
 * Renders a week-style scheduling grid for a table view library: day columns headed by weekday and
 * date, time rows labelled down the left, a corner view showing the month, and cells that draw up
 * to three lesson blocks each. Block heights and offsets are scaled from lesson times in
 * milliseconds to pixels, with minuteHeight pixels per cell and 45 minutes per cell (60 in compact
 * mode). renderLessons computes the geometry of each lesson, buildLessonInfo picks text, colors
 * and whether the lesson starts or ends in the cell, and applyLessonStyle turns that into margins
 * and a background. setMinuteHeight must be called before holders are created, because pixel sizes
 * are captured at creation, while compact is read at every bind. A listener is given the view of
 * each lesson block in the cell where that lesson starts.
 */
package com.cyvozo.teacher.am.add_and_change_time_lesson.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.aries.ui.view.radius.RadiusTextView;
import com.evrencoskun.tableview.adapter.recyclerview.CellRecyclerView;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.CellModel;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.DateModel;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.TimeLineModel;
import com.cyvozo.teacher.am.homepage.model.LessonModel;

import java.text.MessageFormat;
import java.util.Calendar;

/**
 * Column headers hold DateModel, row headers TimeLineModel and cells CellModel, following the
 * generic order of the base adapter.
 */
public class TableViewAdapter extends com.evrencoskun.tableview.adapter.AbstractTableAdapter<DateModel, TimeLineModel, CellModel> {

    /**
     * Created in onCreateCornerView and null until then, which is why setMonthText may have to
     * defer.
     */
    private RadiusTextView monthView;
    private int columnWidth;
    private int cornerRadius;
    private int horizontalMargin;
    private int verticalMargin;
    //每个格子的高度
    private int minuteHeight;
    /**
     * Month waiting to be shown once the corner view exists; 0 means nothing is waiting, so a
     * month of 0 is never deferred.
     */
    private int pendingMonth;
    /**
     * Optional; when null, renderLessons skips the callback.
     */
    private OnCellBoundListener listener;
    private Activity activity;
    //是否是精简模式
    private boolean compact;

    /**
     * Read on each bind: it switches the cell scale from 45 to 60 minutes, changes the header
     * spacer heights, and suppresses the meal-time icon and tint, so views need a rebind after
     * changing it.
     */
    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    /**
     * The cellHeight argument is stored as columnWidth and used as the width of date headers and
     * cells; margins and corner radius are converted from dp to pixels once here.
     */
    public TableViewAdapter(Activity activity, int cellHeight) {
        this.activity = activity;
        this.columnWidth = cellHeight;
        cornerRadius = (int) ScreenUtils2.dpToPxFloat(activity, 2.0F);
        horizontalMargin = (int) ScreenUtils2.dpToPxFloat(activity, 2.0F);
        verticalMargin = (int) ScreenUtils2.dpToPxFloat(activity, 3.0F);
    }

    /**
     * Each of these three overrides returns 0 whatever position it is given.
     */
    @Override
    public int a(int i) {
        return 0;
    }

    @Override
    public int b(int i) {
        return 0;
    }

    @Override
    public int c(int i) {
        return 0;
    }

    @Override
    @NonNull
    public com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder onCreateRowHeaderViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The holder receives 51dp then minuteHeight, which become the time label's width and
        // height, so each time label is exactly as tall as one cell row.
        return new TimeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_lesson_table_time, parent, false), ScreenUtils2.dpToPx(activity, 51.0F), minuteHeight);
    }

    /**
     * Pixel height of one cell row, standing for perLessonMinute minutes; holders capture it when
     * created, so set it before the table builds its views.
     */
    public void setMinuteHeight(int minuteHeight) {
        this.minuteHeight = minuteHeight;
    }

    /**
     * Example: setMonthText(5) before the corner exists stores 5; onCreateCornerView later calls
     * this again, which sets the text and resets pendingMonth to 0.
     */
    public void setMonthText(int month) {
        if (monthView==null){
            pendingMonth=month;
        }else {
            monthView.setText(MessageFormat.format("{0}月", month));
            pendingMonth =0;
        }
    }

    @Override
    @NonNull
    public com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder onCreateColumnHeaderViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Column headers are 64dp tall, the same as the corner view, and columnWidth wide.
        int height = (int) ScreenUtils2.dpToPxFloat(activity, 64.0F);
        return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_lesson_table_date, parent, false), columnWidth, height);
    }

    /**
     * renderLessons only appends heights while the recorded list is shorter than the lesson list,
     * so the old cell's heights are cleared first; otherwise the new lessons would never be
     * recorded.
     */
    @Override
    public void changeCellItem(int column, int row, CellModel cell) {
        cell.setLessonHeight(null);
        super.changeCellItem(column, row, cell);
    }

    @Override
    @NonNull
    public com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder onCreateCellViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast assumes the table passes its CellRecyclerView as parent; any other parent
        // throws ClassCastException.
        CellRecyclerView view = (CellRecyclerView) parent;
        return new CellViewHolder(view, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_lesson_table_cell, parent, false), columnWidth, minuteHeight);
    }

    @Override
    public void onBindCellViewHolder(@NonNull com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder holder, @Nullable CellModel cellItemModel, int rowPosition, int columnPosition) {
        // A null cell leaves the recycled holder showing whatever it last displayed.
        if (cellItemModel != null) {
            CellViewHolder cellViewHolder = (CellViewHolder) holder;
            // Only the first column draws the top separator line.
            cellViewHolder.topLine.setVisibility(columnPosition == 0 ? View.VISIBLE : View.GONE);
            renderLessons(cellViewHolder, cellItemModel);
        }
    }


    @Override
    public void onBindColumnHeaderViewHolder(@NonNull com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder holder, @Nullable DateModel dateModel, int columnPosition) {
        if (dateModel == null) {
            return;
        }
        DateViewHolder dateViewHolder = (DateViewHolder) holder;
        String week;
        // Calendar numbers Sunday as 1 through Saturday as 7; each maps to its one-character
        // weekday label, and any other value gives an empty label.
        switch (dateModel.getCalendar().get(Calendar.DAY_OF_WEEK)) {
            case 1:
                week = "日";
                break;
            case 2:
                week = "一";
                break;
            case 3:
                week = "二";
                break;
            case 4:
                week = "三";
                break;
            case 5:
                week = "四";
                break;
            case 6:
                week = "五";
                break;
            case 7:
                week = "六";
                break;
            default:
                week = "";
        }
        dateViewHolder.weekText.setText(week);

        // Both branches set text, text color and background, because a recycled holder may
        // otherwise carry today's highlight into another date.
        if (dateModel.isToday()) {
            dateViewHolder.dateText.getDelegate().setBackgroundColor(ContextCompat.getColor(activity, R.color.common_color));
            dateViewHolder.dateText.setTextColor(ContextCompat.getColor(activity, R.color.white));
            dateViewHolder.dateText.setText("今");
        } else {
            dateViewHolder.dateText.setText(String.valueOf(dateModel.getCalendar().get(Calendar.DAY_OF_MONTH)));
            dateViewHolder.dateText.setTextColor(ContextCompat.getColor(activity, R.color.common_text_color));
            dateViewHolder.dateText.getDelegate().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        }
    }

    @Override
    public void onBindRowHeaderViewHolder(@NonNull com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder holder, @Nullable TimeLineModel timeLineModel, int rowPosition) {
        if (timeLineModel == null) {
            return;
        }
        TimeViewHolder timeViewHolder = (TimeViewHolder) holder;
        timeViewHolder.timeText.setText(timeLineModel.getTimeText());
        // Row 0 is checked first, so with a single row that row gets the top spacer and no bottom
        // spacer.
        if (rowPosition == 0) {
            timeViewHolder.topView.setVisibility(View.VISIBLE);
            // A height of 0 means the spacer has not been laid out yet, so params are only set
            // then; -1 is MATCH_PARENT. A spacer that already has a height keeps it even if
            // compact changes.
            if (timeViewHolder.topView.getHeight() == 0) {
                int height = (int) ScreenUtils2.dpToPxFloat(activity, compact ? 34.0F : 40.0F);
                LinearLayout.LayoutParams viewLayout = new LinearLayout.LayoutParams(-1, height);
                timeViewHolder.topView.setLayoutParams(viewLayout);
            }
            timeViewHolder.bottomView.setVisibility(View.GONE);
        } else if (rowPosition == getRowHeaderRecyclerViewAdapter().getItemCount() - 1) {
            timeViewHolder.topView.setVisibility(View.GONE);
            timeViewHolder.bottomView.setVisibility(View.VISIBLE);
            if (timeViewHolder.bottomView.getHeight() == 0) {
                int height = (int) ScreenUtils2.dpToPxFloat(activity, compact ? 30.0F : 24.0F);
                LinearLayout.LayoutParams viewLayout = new LinearLayout.LayoutParams(-1, height);
                timeViewHolder.bottomView.setLayoutParams(viewLayout);
            }
        } else {
            timeViewHolder.topView.setVisibility(View.GONE);
            timeViewHolder.bottomView.setVisibility(View.GONE);
        }
    }

    @Override
    @NonNull
    public View onCreateCornerView(@NonNull ViewGroup parent) {
        // Inflated without a parent, so explicit 51dp by 64dp params are set to line up with the
        // time column width and the header height.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_add_lesson_corner, null, false);
        monthView = view.findViewById(R.id.rtvMonth);
        // Applies a month that arrived before this view existed.
        if (pendingMonth!=0){
            setMonthText(pendingMonth);
        }
        view.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils2.dpToPx(activity, 51.0F), ScreenUtils2.dpToPx(activity, 64.0F)));
        return view;
    }

    private void renderLessons(CellViewHolder holder, CellModel cell) {
        //没有课程
        if (cell.getLessonList().size() == 0) {
            renderEmptyCell(holder, cell);
            return;
        }

        // All three slots are cleared first, since on rebind each slot may be reused for a
        // different lesson.
        int size = cell.getLessonList().size();
        holder.tipTop.setText("");
        holder.tipMiddle.setText("");
        holder.tipBottom.setText("");

        // One slot is shown per lesson; four or more lessons still show three, and the loop stops
        // at the fourth because no slot exists for it.
        switch (size) {
            case 1:
                holder.tipTop.setVisibility(View.VISIBLE);
                holder.tipMiddle.setVisibility(View.GONE);
                holder.tipBottom.setVisibility(View.GONE);

                break;
            case 2:
                holder.tipTop.setVisibility(View.VISIBLE);
                holder.tipMiddle.setVisibility(View.VISIBLE);
                holder.tipBottom.setVisibility(View.GONE);
                break;
            case 3:
            default:
                holder.tipTop.setVisibility(View.VISIBLE);
                holder.tipMiddle.setVisibility(View.VISIBLE);
                holder.tipBottom.setVisibility(View.VISIBLE);
                break;
        }
        // The icon is for empty cells only, and bottomLine is reset to visible because
        // applyLessonStyle may have hidden it on an earlier bind of this holder.
        holder.mealTimeIcon.setVisibility(View.GONE);
        holder.bottomLine.setVisibility(View.VISIBLE);
        //一个格子的分钟
        int perLessonMinute = compact ? 60 : 45;
        // Each block's height (gap) is its minutes within this cell times minuteHeight /
        // perLessonMinute, rounded up; with minuteHeight 90 and 45-minute cells a 30-minute lesson
        // gets 60px.
        for (int i = 0; i < cell.getLessonList().size(); i++) {
            int paddingTop = verticalMargin;
            int paddingBottom;
            LessonModel lesson = cell.getLessonList().get(i);

            //课程在cell内
            boolean ifLessonInCell = lesson.getStartTimeLong() >= cell.getCellStartTime() && lesson.getEndTimeLong() <= cell.getCellEndTime();
            int gap;
            // Fully inside: both paddings equal verticalMargin, so the visible block is gap minus
            // twice verticalMargin, leaving a gap above and below.
            if (ifLessonInCell) {
                int minuteDuration = (int) ((lesson.getEndTimeLong() - lesson.getStartTimeLong()) / 1000 / 60);
                double height = (minuteDuration * minuteHeight * 1.0) / perLessonMinute;
                gap = (int) (Math.ceil(height));
                paddingBottom = paddingTop;
            } else {
                // Starts here and runs past the cell end: only minutes up to the cell end count,
                // and bottom padding is 0 so the block meets its continuation below. Example: cell
                // 9:00–9:45, lesson 9:30–10:15, minuteHeight 90 gives 15 minutes, so 30px.
                if (lesson.getStartTimeLong() >= cell.getCellStartTime() && lesson.getEndTimeLong() > cell.getCellEndTime()) {
                    double height = ((cell.getCellEndTime() - lesson.getStartTimeLong()) * minuteHeight * 1.0) / 1000 / 60 / perLessonMinute;
                    gap = (int) (Math.ceil(height));
                    paddingBottom = 0;
                } else if (lesson.getStartTimeLong() < cell.getCellStartTime() && lesson.getEndTimeLong() <= cell.getCellEndTime()) {
                    double height = ((lesson.getEndTimeLong() - cell.getCellStartTime()) * minuteHeight * 1.0) / 1000 / 60 / perLessonMinute;
                    gap = (int) (Math.ceil(height));
                    paddingBottom = paddingTop;
                    paddingTop = 0;
                } else {
                    gap = minuteHeight;
                    paddingBottom = 0;
                    paddingTop = 0;
                }
            }
            TextView targetView = null;
            // Slot by index: 0 top, 1 middle, 2 bottom; index 3 or more leaves targetView null.
            switch (i) {
                case 0:
                    targetView = holder.tipTop;
                    break;
                case 1:
                    targetView = holder.tipMiddle;
                    break;
                case 2:
                    targetView = holder.tipBottom;
                    break;
            }
            // Pixel offset from the cell top to the lesson start, using integer division; a 9:30
            // lesson in a 9:00 cell with minuteHeight 90 and 45-minute cells gives 90*30/45 =
            // 60px. Lessons that began in an earlier cell give a negative value, clamped to 0.
            int leftTopMarginHeight = (int) ((minuteHeight * (lesson.getStartTimeLong() - cell.getCellStartTime()) / 1000 / 60) / perLessonMinute);
            if (leftTopMarginHeight < 0) {
                leftTopMarginHeight = 0;
            }
            // From the fourth lesson on, nothing is sized, recorded or reported.
            if (targetView == null) {
                break;
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) targetView.getLayoutParams();
            // Visible height after removing the paddings that applyLessonStyle turns into margins.
            layoutParams.height = gap - paddingTop - paddingBottom;

            //课程信息控制器
            LessonTextViewInfo lessonTextViewInfo = buildLessonInfo(cell, lesson);
            //不显示文字
            if (gap < minuteHeight / 3) {
                lessonTextViewInfo.text = null;
            } else {
                // Blocks shorter than a third of a row already lost their label above. Otherwise
                // the label stays only if the lesson starts less than one cell before this cell
                // and the portion above is under a third of a row: with minuteHeight 90 and
                // 45-minute cells, starting 10 minutes early gives 20px and keeps it, 20 minutes
                // early gives 40px and hides it. Lessons starting inside the cell give a
                // non-positive value and keep it.
                if (cell.getCellStartTime() - perLessonMinute * 60 * 1000 < lesson.getStartTimeLong()) {
                    int topBlankMargin = (int) ((minuteHeight * (cell.getCellStartTime() - lesson.getStartTimeLong()) / 1000 / 60) / perLessonMinute);
                    if (topBlankMargin >= minuteHeight / 3) {
                        lessonTextViewInfo.text = null;
                    }
                } else {
                    lessonTextViewInfo.text = null;
                }
            }
            //字体矫正
            int maxTextSize = layoutParams.height - ScreenUtils2.dpToPx(activity, 2.0F);
            // Caps the text at the block height minus 2dp, so a 20px block never holds text taller
            // than that.
            if (lessonTextViewInfo.textSize > maxTextSize) {
                lessonTextViewInfo.textSize = maxTextSize;
            }
            //记录当前课程列表的cell高度
            if (cell.getLessonHeight().size() < cell.getLessonList().size()) {
                // Heights are appended only until there is one per lesson, so repeated binds of
                // the same cell add no duplicates; changeCellItem clears the list.
                cell.getLessonHeight().add(layoutParams.height);
            }
            // A lesson that both starts and ends in this cell, or a zero start time on an unusable
            // cell, is styled as a complete block with top and bottom margins; any other lesson is
            // drawn as the first, last or middle segment of a lesson spanning cells.
            boolean isLessonOneHour = size == 0 || (lesson.getStartTimeLong() == 0 && cell.isUnusable()) || (lessonTextViewInfo.first && lessonTextViewInfo.last);
            applyLessonStyle(layoutParams, targetView, holder.bottomLine, isLessonOneHour, lessonTextViewInfo, paddingTop, paddingBottom, leftTopMarginHeight);
            // Fired only for the cell holding the lesson start, so each lesson is reported once
            // per bind with its start time and its block view.
            if (listener != null && lessonTextViewInfo.first) {
                listener.onCellBound(lesson.getStartTimeLong(), targetView);
            }
        }
    }

    /**
     * Styles an empty cell as one block in the top slot, taking colors and icon permission from
     * buildLessonInfo called with a blank LessonModel.
     */
    private void renderEmptyCell(CellViewHolder holder, CellModel cellModel) {
        LessonModel lessonModel = new LessonModel();
        holder.tipTop.setText("");
        holder.tipTop.setVisibility(View.VISIBLE);
        holder.tipMiddle.setVisibility(View.GONE);
        holder.tipBottom.setVisibility(View.GONE);
        holder.bottomLine.setVisibility(View.VISIBLE);
        LessonTextViewInfo lessonTextViewInfo = buildLessonInfo(cellModel, lessonModel);
        // Unusable cells never show an icon even when prohibited; prohibited cells show their icon
        // in either mode; the meal icon appears only outside compact mode.
        if (cellModel.isUnusable()|| !lessonTextViewInfo.canSetImage) {
            holder.mealTimeIcon.setVisibility(View.GONE);
        } else {
            if (cellModel.isProhibitedTime()) {
                holder.mealTimeIcon.setVisibility(View.VISIBLE);
                holder.mealTimeIcon.setBackgroundResource(R.mipmap.icon_prohibited_time);
            } else {
                if (cellModel.isMealTime() && !compact) {
                    holder.mealTimeIcon.setVisibility(View.VISIBLE);
                    holder.mealTimeIcon.setBackgroundResource(R.mipmap.icon_meal_time);
                } else {
                    holder.mealTimeIcon.setVisibility(View.GONE);
                }
            }
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tipTop.getLayoutParams();
        //特殊格子不要留空隙
        int height = minuteHeight;
        // Prohibited and before-time cells fill the full row with no margins so that neighbouring
        // such cells join; other empty cells shrink by verticalMargin on each side.
        if (!cellModel.isProhibitedTime() && !cellModel.isBeforeTime()) {
            height -= verticalMargin * 2;
        }
        layoutParams.height = height;
        //空位置
        int paddingTop = 0;
        int paddingBottom = 0;
        if (!cellModel.isProhibitedTime() && !cellModel.isBeforeTime()) {
            paddingTop = paddingBottom = verticalMargin;
        }
        // Always styled as a complete block with no offset from the cell top.
        applyLessonStyle(layoutParams, holder.tipTop, holder.bottomLine, true, lessonTextViewInfo, paddingTop, paddingBottom, 0);
    }

    /**
     * Decides label, colors, text size and the first/last flags for one lesson in one cell. Both
     * flags use inclusive bounds: first when the start lies within the cell, last when the end
     * does. Branches are tried in priority order: dragging, newly added, the current student's
     * lesson, another lesson with a non-zero start, then the empty-cell states.
     */
    private LessonTextViewInfo buildLessonInfo(CellModel cell, LessonModel lesson) {
        LessonTextViewInfo lessonTextViewInfo = new LessonTextViewInfo();
        lessonTextViewInfo.first = lesson.getStartTimeLong() >= cell.getCellStartTime() && lesson.getStartTimeLong() <= cell.getCellEndTime();
        lessonTextViewInfo.last = lesson.getEndTimeLong() >= cell.getCellStartTime() && lesson.getEndTimeLong() <= cell.getCellEndTime();
        // Text sizes are pixel values; durations of 100 minutes or more drop to 11dp so the
        // three-digit minute label fits.
        lessonTextViewInfo.textSize = ScreenUtils2.dpToPx(activity, 12.0F);
        if (lesson.isDragging()) {
            //拖拽
            lessonTextViewInfo.bgColor = "#B38AB9FF";
            lessonTextViewInfo.textColor = "#4C96EF";
            lessonTextViewInfo.dragging = true;

            if (lesson.getDuration() >= 100) {
                lessonTextViewInfo.textSize = ScreenUtils2.dpToPx(activity, 11.0F);
            }
            lessonTextViewInfo.text = MessageFormat.format("{0}分钟", lesson.getDuration());
        } else {
            if (lesson.isAdd()) {
                if (lesson.getDuration() >= 100) {
                    lessonTextViewInfo.textSize = ScreenUtils2.dpToPx(activity, 11.0F);
                }
                lessonTextViewInfo.text = MessageFormat.format("{0}分钟", lesson.getDuration());
                lessonTextViewInfo.bgColor = "#2B71DB";
            } else {
                // A value of 1 marks the current student's lesson: highlighted ones get a solid
                // background with the default text color, others a lighter background with colored
                // text.
                if (lesson.getIsTeacherWithCurrentStudent() == 1) {
                    //当前课程
                    lessonTextViewInfo.text = "已排";
                    if (lesson.isHighLight()) {
                        lessonTextViewInfo.bgColor = "#579AFF";
                    } else {
                        lessonTextViewInfo.textColor = "#4C96EF";
                        lessonTextViewInfo.bgColor = "#4D8AB9FF";
                    }
                } else {
                    //与当前学生无关的课程
                    if (lesson.getStartTimeLong() != 0) {
                        // Reached only with a non-zero start time; a zero start is treated as an
                        // empty cell below, where the cell's own flags decide the look.
                        lessonTextViewInfo.text = "已排";
                        if (lesson.isHighLight()) {
                            lessonTextViewInfo.bgColor = "#A9AAB2";
                        } else {
                            lessonTextViewInfo.textColor = "#666666";
                            lessonTextViewInfo.bgColor = "#E7E5E5";
                        }
                    } else {
                        //空的cell
                        if (cell.isProhibitedTime()) {
                            //禁排时间
                            lessonTextViewInfo.canSetImage = true;
                            lessonTextViewInfo.bgColor = "#F8F8F8";
                        } else if (cell.isBeforeTime()) {
                            lessonTextViewInfo.bgColor = "#B3F0F0F0";
                        } else {
                            if (cell.isCrossWeekForbid() || cell.isUnusable()) {
                                //跨周禁排或不可用时间
                                lessonTextViewInfo.bgColor = "#B3F0F0F0";
                                lessonTextViewInfo.canSetImage = true;
                            } else {
                                //可排课时间
                                lessonTextViewInfo.canSetImage = true;
                            }
                        }
                    }
                }
            }
        }
        // Only empty-cell states set canSetImage, so the meal-time tint replaces their background
        // and never a lesson's; compact mode skips it.
        if (lessonTextViewInfo.canSetImage) {
            if (cell.isMealTime() && !compact) {
                lessonTextViewInfo.bgColor = "#1AFFC758";
            }
        }
        return lessonTextViewInfo;
    }

    /**
     * Applies text, pixel text size, background and margins; the paddings become top and bottom
     * margins and topMargin moves the block down to the lesson start. The branch follows the
     * block's place in its lesson: complete block, first segment, last segment or middle segment.
     */
    private void applyLessonStyle(RelativeLayout.LayoutParams layoutParams, TextView targetView, View bottomLine, boolean isLessonOneHour,
                                  LessonTextViewInfo lessonTextViewInfo,
                                  int paddingTop, int paddingBottom, int topMargin) {
        int color = Color.parseColor(lessonTextViewInfo.textColor);
        targetView.setTextColor(color);
        targetView.setText(lessonTextViewInfo.text);
        targetView.setTextSize(TypedValue.COMPLEX_UNIT_PX, lessonTextViewInfo.textSize);
        if (isLessonOneHour) {
            layoutParams.setMargins(horizontalMargin, topMargin + paddingTop, horizontalMargin, paddingBottom);
            // Dragging blocks use an outline drawable; the others get a background built from
            // bgColor and cornerRadius.
            if (lessonTextViewInfo.dragging) {
                targetView.setBackgroundResource(R.drawable.add_lesson_stoke);
            } else {
                com.study.xuan.shapebuilder.c.c_2.b().b(Color.parseColor(lessonTextViewInfo.bgColor))
                        .b((float) cornerRadius)
                        .c(0)
                        .a(targetView);
            }
        } else if (lessonTextViewInfo.first) {
            // The first segment runs on into the next cell, so this cell's bottom line is hidden
            // and its bottom margin is 0.
            bottomLine.setVisibility(View.INVISIBLE);
            //cell开始
            if (lessonTextViewInfo.dragging) {
                targetView.setBackgroundResource(R.drawable.add_lesson_stoke_miss_bottom);
            } else {
                com.study.xuan.shapebuilder.c.c_2.b().b(Color.parseColor(lessonTextViewInfo.bgColor))
                        .b(cornerRadius, cornerRadius, 0.0F, 0.0F)
                        .c(0)
                        .a(targetView);
            }
            layoutParams.setMargins(horizontalMargin, topMargin + paddingTop, horizontalMargin, 0);
        } else if (lessonTextViewInfo.last) {
            if (lessonTextViewInfo.dragging) {
                targetView.setBackgroundResource(R.drawable.add_lesson_stoke_miss_top);
            } else {
                com.study.xuan.shapebuilder.c.c_2.b().b(Color.parseColor(lessonTextViewInfo.bgColor))
                        .b(0.0F, 0.0F, cornerRadius, cornerRadius)
                        .c(0)
                        .a(targetView);
            }
            // The last segment starts at the cell top with no top margin and keeps its bottom
            // padding.
            layoutParams.setMargins(horizontalMargin, 0, horizontalMargin, paddingBottom);
        } else {
            // A middle segment spans the whole cell: no vertical margins and no bottom line.
            bottomLine.setVisibility(View.INVISIBLE);
            if (lessonTextViewInfo.dragging) {
                targetView.setBackgroundResource(R.drawable.add_lesson_stoke_miss_top_and_bottom);
            } else {
                com.study.xuan.shapebuilder.c.c_2.b().b(Color.parseColor(lessonTextViewInfo.bgColor))
                        .b(0.0F).c(0)
                        .a(targetView);
            }
            layoutParams.setMargins(horizontalMargin, 0, horizontalMargin, 0);
        }
        // The params were edited in place, so they are set again to make the view apply them.
        targetView.setLayoutParams(layoutParams);
    }

    /**
     * Holds a time label and the spacers shown above the first row and below the last. The height
     * argument becomes the label's width and width becomes its height, because
     * LinearLayout.LayoutParams takes width first.
     */
    private static class TimeViewHolder extends com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder {
        TextView timeText;
        View topView;
        View bottomView;

        TimeViewHolder(View convertView, int height, int width) {
            super(convertView);
            timeText = convertView.findViewById(R.id.tvTime);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(height, width);
            timeText.setLayoutParams(layoutParams);
            topView = convertView.findViewById(R.id.vTop);
            bottomView = convertView.findViewById(R.id.vBottom);
        }

        /**
         * Ignores the requested color and stays transparent.
         */
        @Override
        public void setBackgroundColor(int i) {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Weekday and date labels for one column header; the first size argument becomes the item's
     * width and the second its height.
     */
    private static class DateViewHolder extends com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder {
        TextView weekText;
        RadiusTextView dateText;

        DateViewHolder(View convertView, int height, int width) {
            super(convertView);
            weekText = convertView.findViewById(R.id.tvWeek);
            dateText = convertView.findViewById(R.id.rtvDate);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(height, width);
            convertView.setLayoutParams(layoutParams);
        }

        /**
         * Always white, whatever color is passed.
         */
        @Override
        public void setBackgroundColor(int i) {
            itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Three lesson slots, an icon for meal or prohibited time, and top and bottom separators for
     * one cell, plus the CellRecyclerView it was created in. The first size argument becomes its
     * width (columnWidth) and the second its height (minuteHeight).
     */
    public static class CellViewHolder extends com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder {
        public CellRecyclerView cellRecyclerView;
        public TextView tipTop;
        public TextView tipMiddle;
        public TextView tipBottom;
        ImageView mealTimeIcon;
        View topLine;
        View bottomLine;

        CellViewHolder(CellRecyclerView cellRecyclerView, View convertView, int height, int width) {
            super(convertView);
            this.cellRecyclerView = cellRecyclerView;
            tipTop = convertView.findViewById(R.id.tvTipTop);
            tipMiddle = convertView.findViewById(R.id.tvTipMiddle);
            tipBottom = convertView.findViewById(R.id.tvTipBottom);
            mealTimeIcon = convertView.findViewById(R.id.ivMealTime);
            topLine = convertView.findViewById(R.id.vTopLine);
            bottomLine = convertView.findViewById(R.id.vBottomLine);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(height, width);
            convertView.setLayoutParams(layoutParams);
        }

        @Override
        public void setBackgroundColor(int i) {
            itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Passing null stops callbacks; the change takes effect from the next bind.
     */
    public void setOnCellBoundListener(OnCellBoundListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the lesson start time in milliseconds and the view of its block in the cell where
     * it starts.
     */
    public interface OnCellBoundListener {
        void onCellBound(long time, View view);
    }

    /**
     * Styling result of buildLessonInfo for one bind, consumed by applyLessonStyle.
     */
    private static class LessonTextViewInfo {
        /**
         * A null text shows no label; the colors are strings handed to Color.parseColor, and
         * textSize is always replaced by a pixel value in buildLessonInfo.
         */
        String text = null;
        String bgColor = "#00000000";
        String textColor = "#FFFFFF";
        //是否可显示禁排/用餐图标
        boolean canSetImage = false;
        boolean dragging;
        //课程开始时间在Cell内
        boolean first;
        //课程结束时间在Cell内
        boolean last;
        //字体大小
        int textSize = 12;

        @Override
        public String toString() {
            return "LessonTextViewInfo{" +
                    "text='" + text + '\'' +
                    ", bgColor='" + bgColor + '\'' +
                    ", textColor='" + textColor + '\'' +
                    ", isCanSetImg=" + canSetImage +
                    ", textSize=" + textSize +
                    ", isDragging=" + dragging +
                    ", isFirst=" + first +
                    ", isLast=" + last +
                    '}';
        }
    }
}
