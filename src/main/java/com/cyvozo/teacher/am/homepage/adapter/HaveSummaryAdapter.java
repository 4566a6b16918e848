/*
 * Binds one lesson-summary record per row: a 10dp top margin on the first row only, the lesson's
 * date and time range built by formatTimeRange from two parsed timestamps, an optional voice
 * remark with its mm:ss length, an optional text remark, a one-to-five icon rating, the first
 * knowledge point and a name, subject and type line. Each optional block is either filled from the
 * current record or hidden with setGone when its data is empty or out of range. The context passed
 * to the constructor is used for dp conversion and string resources.
 */
package com.cyvozo.teacher.am.homepage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.ClassSummaryModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class HaveSummaryAdapter extends BaseQuickAdapter<ClassSummaryModel.LessonSummaryPageBean.DataBean, BaseViewHolder> {

    /**
     * Used for dp-to-px conversion and getString, and held for the adapter's lifetime.
     */
    private Context context;

    public HaveSummaryAdapter(Context context, int layoutResId, @Nullable List<ClassSummaryModel.LessonSummaryPageBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ClassSummaryModel.LessonSummaryPageBean.DataBean dataBean) {
        LinearLayout ll_root = baseViewHolder.getView(R.id.ll_root);
        // The cast requires ll_root to be the row's root, laid out directly by the RecyclerView;
        // params of any other type make the cast throw.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ll_root.getLayoutParams();
        int scale10DpValue = (int) ScreenUtils2.dpToPxFloat(context, 10.0F);
        // Only the row at layout position 0 gets the 10dp top margin. Every other row is reset to
        // 0 explicitly, because holders are reused and a row moved away from position 0 would
        // otherwise keep the margin.
        params.setMargins(0, baseViewHolder.getLayoutPosition() == 0 ? scale10DpValue : 0, 0, 0);
        ll_root.setLayoutParams(params);

        // Both timestamps are parsed with the same seconds-precision pattern in the China locale.
        // Only the start's date appears in the result.
        baseViewHolder.setText(R.id.tv_time, formatTimeRange(DateUtils.parseMillis(dataBean.getLessonStartTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)), DateUtils.parseMillis(dataBean.getLessonEndTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA))));
        int duration = dataBean.getVoiceRemarkDurationSecond();
        // Splits the length into whole minutes and leftover seconds, each zero-padded below 10.
        // For example, 125 seconds gives minute 2 and second 5, passed to the duration_second
        // string as "02" and "05".
        int minute = duration / 60;
        int second = duration - minute * 60;
        // The voice block and its duration appear only when a voice URL exists; the minutes and
        // seconds are computed either way.
        if (TextUtils.isEmpty(dataBean.getVoiceRemarkUrl())) {
            baseViewHolder.setGone(R.id.ll_voice, false);
        } else {
            baseViewHolder.setGone(R.id.ll_voice, true);
            baseViewHolder.setText(R.id.tv_play_duration, context.getString(R.string.duration_second, minute < 10 ? ("0" + minute) : minute, second < 10 ? ("0" + second) : second));
        }

        if (TextUtils.isEmpty(dataBean.getRemark())) {
            baseViewHolder.setGone(R.id.tv_content, false);
        } else {
            baseViewHolder.setGone(R.id.tv_content, true);
            baseViewHolder.setText(R.id.tv_content, dataBean.getRemark());
        }

        // A rating from 1 to 5 lights that many leading icons with a level-specific image and
        // resets the rest to biaoxian. For 3, the first three become biaoxian_c and the last two
        // biaoxian. Any other value, 0 included, hides the whole rating row.
        if (dataBean.getClassroomAssessment() >= 1 && dataBean.getClassroomAssessment() <= 5) {
            baseViewHolder.setGone(R.id.ll_mark, true);
            switch (dataBean.getClassroomAssessment()) {
                case 1:
                    baseViewHolder.setImageResource(R.id.img_performance_1, R.mipmap.biaoxian_a);
                    baseViewHolder.setImageResource(R.id.img_performance_2, R.mipmap.biaoxian);
                    baseViewHolder.setImageResource(R.id.img_performance_3, R.mipmap.biaoxian);
                    baseViewHolder.setImageResource(R.id.img_performance_4, R.mipmap.biaoxian);
                    baseViewHolder.setImageResource(R.id.img_performance_5, R.mipmap.biaoxian);
                    break;
                case 2:
                    baseViewHolder.setImageResource(R.id.img_performance_1, R.mipmap.biaoxian_b);
                    baseViewHolder.setImageResource(R.id.img_performance_2, R.mipmap.biaoxian_b);
                    baseViewHolder.setImageResource(R.id.img_performance_3, R.mipmap.biaoxian);
                    baseViewHolder.setImageResource(R.id.img_performance_4, R.mipmap.biaoxian);
                    baseViewHolder.setImageResource(R.id.img_performance_5, R.mipmap.biaoxian);
                    break;
                case 3:
                    baseViewHolder.setImageResource(R.id.img_performance_1, R.mipmap.biaoxian_c);
                    baseViewHolder.setImageResource(R.id.img_performance_2, R.mipmap.biaoxian_c);
                    baseViewHolder.setImageResource(R.id.img_performance_3, R.mipmap.biaoxian_c);
                    baseViewHolder.setImageResource(R.id.img_performance_4, R.mipmap.biaoxian);
                    baseViewHolder.setImageResource(R.id.img_performance_5, R.mipmap.biaoxian);
                    break;
                case 4:
                    baseViewHolder.setImageResource(R.id.img_performance_1, R.mipmap.biaoxian_d);
                    baseViewHolder.setImageResource(R.id.img_performance_2, R.mipmap.biaoxian_d);
                    baseViewHolder.setImageResource(R.id.img_performance_3, R.mipmap.biaoxian_d);
                    baseViewHolder.setImageResource(R.id.img_performance_4, R.mipmap.biaoxian_d);
                    baseViewHolder.setImageResource(R.id.img_performance_5, R.mipmap.biaoxian);
                    break;
                case 5:
                    baseViewHolder.setImageResource(R.id.img_performance_1, R.mipmap.biaoxian_e);
                    baseViewHolder.setImageResource(R.id.img_performance_2, R.mipmap.biaoxian_e);
                    baseViewHolder.setImageResource(R.id.img_performance_3, R.mipmap.biaoxian_e);
                    baseViewHolder.setImageResource(R.id.img_performance_4, R.mipmap.biaoxian_e);
                    baseViewHolder.setImageResource(R.id.img_performance_5, R.mipmap.biaoxian_e);
                    break;
                default:
                    break;
            }
        } else {
            baseViewHolder.setGone(R.id.ll_mark, false);
        }

        // Only the first knowledge point is shown. A null or empty list, or an empty first entry,
        // falls back to the fixed placeholder text.
        if (dataBean.getKnowledgepoint() != null && dataBean.getKnowledgepoint().size() > 0 && !TextUtils.isEmpty(dataBean.getKnowledgepoint().get(0))) {
            baseViewHolder.setText(R.id.tv_kc_content, dataBean.getKnowledgepoint().get(0));
        } else {
            baseViewHolder.setText(R.id.tv_kc_content, "暂无课程内容");
        }

        // Builds "name | subject | 测评课" from its parts, dropping each empty part, so an empty name
        // leaves the line starting with " | ". The type suffix is added only when the lesson type
        // is non-empty and is neither "regular-lesson" nor "正式课".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(TextUtils.isEmpty(dataBean.getStudentName()) ? "" : dataBean.getStudentName());
        stringBuilder.append(TextUtils.isEmpty(dataBean.getStudentSubject()) ? "" : (" | " + dataBean.getStudentSubject()));
        stringBuilder.append((TextUtils.isEmpty(dataBean.getLessonType()) || dataBean.getLessonType().equals("regular-lesson") || dataBean.getLessonType().equals("正式课")) ? "" : " | 测评课");

        baseViewHolder.setText(R.id.tv_name_subject, stringBuilder.toString());

        // Registers rl_voice so that taps on it reach the adapter's item-child click listener
        // instead of the row click.
        baseViewHolder.addOnClickListener(R.id.rl_voice);
    }


    /**
     * Formats "yyyy.MM.dd weekday HH:mm-HH:mm" from two epoch-millisecond values in the device's
     * default time zone. Year, month, day and weekday come from the start alone, so a range
     * crossing midnight shows only the end's time. For a start on month 3, day 2 at 9:05 and an
     * end at 10:30, the text is "<year>.03.02 <weekday> 09:05-10:30", with the weekday name
     * supplied by DateUtils.getWeekdayName.
     */
    private String formatTimeRange(long startTime, long endTime) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(startTime);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(endTime);
//格式：年.月.日 星期 开始时间-结束时间
        StringBuilder lessonTxt = new StringBuilder();

        // Calendar.MONTH is zero-based, hence the +1. Day, hour and minute are used as returned
        // and are zero-padded below 10 when appended.
        int month = startCalendar.get(Calendar.MONTH) + 1;
        int day = startCalendar.get(Calendar.DATE);
        int fromHour = startCalendar.get(Calendar.HOUR_OF_DAY);
        int fromMinute = startCalendar.get(Calendar.MINUTE);

        int toHour = endCalendar.get(Calendar.HOUR_OF_DAY);
        int toMinute = endCalendar.get(Calendar.MINUTE);

        String lessonTimePeriod;
        lessonTxt.append(startCalendar.get(Calendar.YEAR)).append(".")
                .append((month < 10 ? "0" + month : month)).append(".")
                .append(day < 10 ? "0" + day : day).append(" ")
                .append(DateUtils.getWeekdayName(startCalendar)).append(" ")
                .append(fromHour < 10 ? "0" + fromHour : fromHour).append(":")
                .append(fromMinute < 10 ? "0" + fromMinute : fromMinute)
                .append("-")
                .append(toHour < 10 ? "0" + toHour : toHour).append(":")
                .append(toMinute < 10 ? "0" + toMinute : toMinute);

        lessonTimePeriod = lessonTxt.toString();
        lessonTxt.setLength(0);

        return lessonTimePeriod;
    }

}
