/*
 * Binds each CourseModel to a recycled list row, filling in times, student name, subject, lesson
 * type, a status flag icon and up to two action buttons. The showTime flag, fixed at construction,
 * picks between two row styles: separate start and end times with a dot, or one date-and-time
 * range with a bottom divider line. In the second style, lastPosition decides which row hides its
 * divider. Action types from the model become a label and icon, and the raw type code is stored as
 * the button frame's tag; clicks on both frames are registered as child clicks for the host to
 * handle.
 */
package com.cyvozo.teacher.am.homepage.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.CourseModel;

import java.util.Calendar;
import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<CourseModel, BaseViewHolder> {
    /**
     * 操作列表
     */
    // 补充课程内容
    public static final String supplementLabel = "补充课程内容" ;
    //布置作业
    public static final String arrangeHomeworkLabel = "布置作业";
    //批改作业
    public static final String correctHomeworkLabel = "批改作业";
    //填写总结
    public static final String summaryLabel = "填写总结";
    //去备课
    public static final String cancelPrepLabel = "去备课";
    //继续备课
    public static final String continuePrepLabel = "继续备课";


    /**
     * Used only to load the action-button icons from resources.
     */
    private Context context;
    /**
     * Zero by default; when greater than zero, the row at index lastPosition - 1 hides its divider
     * instead of the last row in the data.
     */
    private int lastPosition;
    //为 true 时分别显示开始时间和结束时间
    private boolean showTime;

    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }
    /**
     * data may be null; it is handed straight to BaseQuickAdapter.
     */
    public CourseAdapter(Context context, int layoutResId,
                         @Nullable List<CourseModel> data, boolean showTime) {
        super(layoutResId, data);
        this.context = context;
        this.showTime = showTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseModel item) {
        bindCourseItem(helper, item);
    }

    /**
     * 绑定item
     */
    protected void bindCourseItem(BaseViewHolder holder, CourseModel item) {
        // indexOf matches with equals and scans the list on every bind. If two items are equal,
        // both get the first match's index, which only matters for the divider rule below.
        int position = getData().indexOf(item);
        long lesStartTimeStamp = item.getLesStartTimeStamp();
        long lesEndTimeStamp = item.getLesEndTimeStamp();

        if (showTime) {
            // In this library, setGone with true shows the view and false removes it from layout,
            // so the dot appears only when a subject is present.
            holder.setGone(R.id.tvDot, !TextUtils.isEmpty(item.getStudentSubject()));
            holder.setText(R.id.tvStartTime, formatTime(lesStartTimeStamp));
            holder.setText(R.id.tvEndTime, formatTime(lesEndTimeStamp));


        } else {
            //横线
            if (getLastPosition() > 0) {
                // Example: lastPosition 3 hides the line on the row at index 2 and shows it on
                // every other row.
                holder.setVisible(R.id.lineBottom, position != getLastPosition() - 1);
            } else {
                // Example: with 5 items, only the row at index 4 hides its line.
                holder.setVisible(R.id.lineBottom, position != getData().size() - 1);
            }
            holder.setText(R.id.tvCourseTime, formatTimeRange(lesStartTimeStamp, lesEndTimeStamp));
        }
        // Shows just the first knowledge point, or empty text when the list is null or empty, so a
        // recycled row never keeps an old value.
        holder.setText(R.id.tvKnowledge,
                item.getKnowledgepoint() != null && item.getKnowledgepoint().size() > 0 ? item.getKnowledgepoint().get(0) : "");
        holder.setText(R.id.tvClassName, item.getStudentName());
        if (TextUtils.isEmpty(item.getStudentSubject())) {
            holder.setGone(R.id.rtvSubject, false);
        } else {
            holder.setGone(R.id.rtvSubject, true);
            holder.setText(R.id.rtvSubject, item.getStudentSubject());
        }
        // The tag stays hidden for an empty type and for the regular type in either of its two
        // spellings; any other value shows it.
        if (TextUtils.isEmpty(item.getLessonType())
                || item.getLessonType().equals("regular-lesson")
                || item.getLessonType().equals("正式课")) {
            holder.setGone(R.id.rtvLessonType, false);
        } else {
            holder.setVisible(R.id.rtvLessonType, true);
        }
        // Reset to visible first because a recycled holder may carry the invisible state set by
        // the default branch below.
        holder.setVisible(R.id.ivFlag, true);
        // States 3, 4 and 5 share one icon; any state not listed leaves the flag invisible but
        // still taking space.
        switch (item.getClassState()) {
            case -1:
                holder.setBackgroundRes(R.id.ivFlag, R.mipmap.tag_calendar_abolish);
                break;
            case 3:
            case 4:
            case 5:
                holder.setBackgroundRes(R.id.ivFlag, R.mipmap.tag_calendar_close);
                break;
            case 6:
                holder.setBackgroundRes(R.id.ivFlag, R.mipmap.tag_calendar_jia_s);
                break;
            case 7:
                holder.setBackgroundRes(R.id.ivFlag, R.mipmap.tag_calendar_change_s);
                break;
            case 8:
                holder.setBackgroundRes(R.id.ivFlag, R.mipmap.tag_calendar_jia_t);
                break;
            case 9:
                holder.setBackgroundRes(R.id.ivFlag, R.mipmap.tag_calendar_change_t);
                break;
            default:
                holder.setVisible(R.id.ivFlag, false);
                break;
        }
        if (item.getLessonActionBars() != null && item.getLessonActionBars().size() > 0) {
            // The first recognised action fills the left slot and the second the right one. Later
            // actions find both flags set, so tv stays null and they are dropped.
            boolean hasSetLeft = false;
            boolean hasSetRight = false;
            for (CourseModel.LessonActionBar btn : item.getLessonActionBars()) {
                if (!TextUtils.isEmpty(btn.getType())) {
                    TextView tv = null;
                    FrameLayout frameLayout = null;
                    int drawableRes = 0;
                    String lable = null;
                    // An unknown type leaves lable null, so it takes no slot. Each letter code and
                    // its numeric twin map to the same label and icon.
                    switch (btn.getType()) {
                        case "A1":
                            lable = supplementLabel;
                            drawableRes = R.mipmap.icon_calendar_add;
                            break;
                        case "B1":
                        case "5":
                            lable = arrangeHomeworkLabel;
                            drawableRes = R.mipmap.icon_calendar_arrange;
                            break;
                        case "B3":
                        case "6":
                            lable = correctHomeworkLabel;
                            drawableRes = R.mipmap.icon_calendar_correct;
                            break;
                        case "C1":
                        case "4":
                            lable = summaryLabel;
                            drawableRes = R.mipmap.icon_calendar_write;
                            break;
                        case "1":
                            lable = cancelPrepLabel;
                            drawableRes = R.mipmap.icon_beike;
                            break;
                        case "2":
                        case "3":
                            lable = continuePrepLabel;
                            drawableRes = R.mipmap.icon_beike;
                            break;
                    }
                    if (!TextUtils.isEmpty(lable)) {
                        if (!hasSetLeft) {
                            tv = holder.getView(R.id.tvLeftBtn);
                            frameLayout = holder.getView(R.id.flLeftBtn);
                            hasSetLeft = true;
                        } else if (!hasSetRight) {
                            tv = holder.getView(R.id.tvRightBtn);
                            frameLayout = holder.getView(R.id.flRightBtn);
                            hasSetRight = true;
                        }
                        if (tv != null) {
                            tv.setText(lable);
                            // setBounds is needed because setCompoundDrawables draws nothing for a
                            // drawable without bounds; here it gets its minimum size.
                            Drawable drawable = context.getResources().getDrawable(drawableRes);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv.setCompoundDrawables(drawable, null, null, null);
                            // The tag carries the raw type code, so a child-click handler on the
                            // frame can tell which action was tapped.
                            frameLayout.setTag(btn.getType());
                        }
                    }
                }
            }
            // The action row and divider show only if at least one action was recognised. The
            // right slot can be filled only after the left one.
            setOperateVisible(hasSetLeft, holder);
            // Both frames are set on every bind, so a row reused from an item with two actions
            // does not keep a stale right button.
            holder.setGone(R.id.flLeftBtn, hasSetLeft);
            holder.setGone(R.id.flRightBtn, hasSetRight);
        } else {
            setOperateVisible(false, holder);
        }
        // The summary view is shown only for one-by-one lessons.
        holder.setGone(R.id.tvPre3Summary, item.getTeachType() == CourseModel.TEACH_TYPE_ONE_BY_ONE);
        // Registers the two frames so that taps reach the adapter's item-child click listener
        // rather than the item click.
        holder.addOnClickListener(R.id.flLeftBtn);
        holder.addOnClickListener(R.id.flRightBtn);
        // The small-class tag is shown only when the teach type is small class.
        holder.setGone(R.id.rtvSmallClassLesson, item.getTeachType() == CourseModel.TEACH_TYPE_SMALL_CLASS);
    }

    /**
     * Keeps the action row and its divider line shown or removed together.
     */
    private void setOperateVisible(boolean showOperateBtn, BaseViewHolder holder) {
        holder.setGone(R.id.llOperate, showOperateBtn);
        holder.setGone(R.id.dividerLine, showOperateBtn);
    }

    /**
     * Builds "year.MM.DD weekday HH:mm-HH:mm" in the device's default time zone. Calendar months
     * start at 0, hence the +1. Only the end's hour and minute are used, so the date always comes
     * from the start. Example: start 9:05, end 10:30 gives "...09:05-10:30".
     */
    private String formatTimeRange(long startTime, long endTime) {
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTimeInMillis(startTime);
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTimeInMillis(endTime);
        StringBuilder sb = new StringBuilder();
        int month = calendarStart.get(Calendar.MONTH) + 1;
        int day = calendarStart.get(Calendar.DAY_OF_MONTH);
        int startHour = calendarStart.get(Calendar.HOUR_OF_DAY);
        int startMinute = calendarStart.get(Calendar.MINUTE);
        int endHour = calendarEnd.get(Calendar.HOUR_OF_DAY);
        int endMinute = calendarEnd.get(Calendar.MINUTE);
        sb.append(calendarStart.get(Calendar.YEAR))
                .append(".")
                .append(month >= 10 ? month : ("0" + month))
                .append(".")
                .append(day >= 10 ? day : ("0" + day))
                .append(" ")
                .append(DateUtils.getWeekDay(calendarStart))
                .append(" ")
                .append(startHour >= 10 ? startHour : ("0" + startHour))
                .append(":")
                .append(startMinute >= 10 ? startMinute : ("0" + startMinute))
                .append("-")
                .append(endHour >= 10 ? endHour : ("0" + endHour))
                .append(":")
                .append(endMinute >= 10 ? endMinute : ("0" + endMinute));
        String result = sb.toString();
        sb.setLength(0);
        return result;
    }

    /**
     * Zero-pads hour and minute in the default time zone. Example: hour 7, minute 5 gives "07:05".
     */
    private String formatTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        return new StringBuilder()
                .append(hour >= 10 ? hour : ("0" + hour))
                .append(":")
                .append(minute >= 10 ? minute : ("0" + minute))
                .toString();
    }
}
