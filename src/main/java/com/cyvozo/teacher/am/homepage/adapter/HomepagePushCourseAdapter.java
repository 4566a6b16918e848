/*
 * Shows pushed lesson cards, each with a live deadline countdown, in one of two modes chosen by
 * setAcceptMode. In accept mode, items are read as SmartTestLessonFullTimeModel with millisecond
 * fields; otherwise they are read as SmartTestLessonPartTimeModel with date strings. convert fills
 * the grade, book, content, lesson time and button text, starts the countdown, and attaches an end
 * handler that removes the expired card or, when it is the only card, notifies the
 * CountdownEndListener. Timers are stopped in onViewDetachedFromWindow and restarted from the
 * item's deadline in onViewAttachedToWindow, and card width depends on how many items mData holds.
 */
package com.cyvozo.teacher.am.homepage.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.iwgang.countdownview.CountdownView;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonFullTimeModel;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonModel;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonPartTimeModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomepagePushCourseAdapter extends BaseQuickAdapter<SmartTestLessonModel, BaseViewHolder> {

    /*是否接课模式 true接课  false抢课*/
    private boolean acceptMode;

    /**
     * @param layoutResId The layout resource id of each item.
     * @param data        数据
     */
    public HomepagePushCourseAdapter(int layoutResId, @Nullable List<SmartTestLessonModel> data) {
        // acceptMode starts false, so cards are treated as part-time until setAcceptMode(true) is
        // called.
        super(layoutResId, data);
    }

    /**
     * 获取抢课的截止时间倒计时
     *
     * @param endTime 截止时间
     * @return 倒计时时间戳
     */
    public static long parseCountdownMillis(String endTime) {
        // Parses the deadline string at seconds precision and subtracts the current time. A
        // deadline 90 seconds ahead yields 90000 and a past one yields a negative value; an
        // unparsable string prints its stack trace and yields 0.
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA);
        Date endDate = null;
        try {
            endDate = format.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long countdownMillis = 0L;
        if (endDate != null) {
            countdownMillis = endDate.getTime() - System.currentTimeMillis();
        }
        return countdownMillis;
    }

    /**
     * 获取倒计时毫秒数
     *
     * @param time 截止时间
     * @return 截至时间 - 当前时间
     */
    public static long remainingMillis(long time) {
        // The deadline is already epoch milliseconds, so no parsing is involved; a past deadline
        // gives a negative result.
        return time - System.currentTimeMillis();
    }

    public void setCountdownEndListener(CountdownEndListener countdownEndListener) {
        this.countdownEndListener = countdownEndListener;
    }

    /**
     * Called from a countdown end handler only when the adapter holds exactly one item. When it is
     * null, that last card is removed like any other.
     */
    private CountdownEndListener countdownEndListener;


    /**
     * Read by convert and onViewAttachedToWindow, so it applies only to rows bound or attached
     * after the call. Items must be the subclass that matches the mode, since both methods cast on
     * it.
     */
    public void setAcceptMode(boolean acceptMode) {
        this.acceptMode = acceptMode;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A row reattached from the view cache is not rebound: its timer, stopped at detach, starts
        // again from its item's deadline.
        SmartTestLessonModel item = getItem(holder.getLayoutPosition() - getHeaderLayoutCount());
        CountdownView countdownView = holder.getView(R.id.countdownViewTime);
        // A null item (a header or footer position, or an index beyond mData) or a row without the
        // countdown view starts nothing.
        if (item != null && countdownView != null) {
            countdownView.start(acceptMode ? remainingMillis(((SmartTestLessonFullTimeModel) item).getAgreeDeadLine()) : parseCountdownMillis(((SmartTestLessonPartTimeModel) item).getEndTime()));
        }
    }

    /**
     * 1 年级 grade， 2 教材版本名称 bookVersionName ，3 知识点 pointList
     *
     * @param helper 帮助类
     * @param item   数据
     */
    @Override
    protected void convert(BaseViewHolder helper, SmartTestLessonModel item) {
        // A null item leaves the recycled row exactly as it was.
        if (item == null) return;

        // Taps on the accept or grab button reach the item-child click listener.
        helper.addOnClickListener(R.id.rtvAccept);

        String grade;//年级
        String bookVersion;//教材版本
        String points;//知识点

        // These getters are chosen by the item's runtime class, whereas the lesson time and
        // countdown below are chosen by acceptMode.
        if (item instanceof SmartTestLessonFullTimeModel) {
            SmartTestLessonFullTimeModel tmp = (SmartTestLessonFullTimeModel) item;
            grade = tmp.getStudentGrade();
            bookVersion = tmp.getBookVersionName();
            points = tmp.getKnowledgePointName();
        } else {
            SmartTestLessonPartTimeModel tmp = (SmartTestLessonPartTimeModel) item;
            grade = tmp.getGrade();
            bookVersion = tmp.getBookType();
            points = tmp.getPoint();
        }

        // Cleared when either grade or book version is missing, so the divider between them shows
        // only when both are present.
        boolean showGradeBookType = true;

        //------------------ 设置年级教材版本 ------------------
        if (TextUtils.isEmpty(grade)) {
            showGradeBookType = false;
            helper.getView(R.id.tvGrade).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tvGrade).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvGrade, grade);
        }

        if (TextUtils.isEmpty(bookVersion)) {
            showGradeBookType = false;
            helper.getView(R.id.tvBookType).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tvBookType).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvBookType, bookVersion);
        }

        //------------------ 课程内容 ------------------
        if (TextUtils.isEmpty(points)) {
            helper.getView(R.id.tvCourseContent).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tvCourseContent).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvCourseContent, points);

        }
        //------------------- 年级 教材版本分隔线 -------------------
        helper.setGone(R.id.dividerLine, showGradeBookType);

        //接课模式显示接课，否则显示抢课
        helper.setText(R.id.rtvAccept, acceptMode ? "接课" : "抢课");


        Calendar from = null;
        Calendar to = null;

        long countdownMillis;
        // Full-time items store lesson start and end as epoch milliseconds, with 0 meaning unset;
        // if either is 0, the lesson time is not shown.
        if (acceptMode) {//全职课模式
            SmartTestLessonFullTimeModel model = (SmartTestLessonFullTimeModel) item;
            if (model.getLessonStart() != 0) {
                from = Calendar.getInstance();
                from.setTimeInMillis(model.getLessonStart());
            }
            if (model.getLessonEnd() != 0) {
                to = Calendar.getInstance();
                to.setTimeInMillis(model.getLessonEnd());
            }
            countdownMillis = remainingMillis(model.getAgreeDeadLine());
            // The contact-teacher view shows only for full-time lessons whose lesson mode is 2.
            helper.setGone(R.id.tvContactTeacher, model.getLessonMode() == 2);
        } else {//兼职课模式
            SmartTestLessonPartTimeModel model = (SmartTestLessonPartTimeModel) item;
            // Part-time lesson times are parsed at minute precision, unlike the seconds-precision
            // deadline, and only when both strings are present.
            if (!TextUtils.isEmpty(model.getLessonStartTime()) && !TextUtils.isEmpty(model.getLessonEndTime())) {
                from = Calendar.getInstance();
                to = Calendar.getInstance();
                from.setTimeInMillis(DateUtils.parseMillis(model.getLessonStartTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)));
                to.setTimeInMillis(DateUtils.parseMillis(model.getLessonEndTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)));
            }
            countdownMillis = parseCountdownMillis(model.getEndTime());
            helper.setGone(R.id.tvContactTeacher, false);
        }

        CountdownView countdownView = helper.getView(R.id.countdownViewTime);

        // The countdown restarts on every bind and attach; onViewDetachedFromWindow stops it.
        countdownView.start(countdownMillis);

        // With exactly one item and a listener set, the end is reported to the listener. Otherwise
        // the item is removed from mData at its current index (remove adds the header count); an
        // item no longer in mData is left alone.
        countdownView.setOnCountdownEndListener(cv -> {
            // The handler looks up the item itself rather than the bound position, because earlier
            // removals shift positions.
            int index = mData.indexOf(item);
            if ((mData.size() - 1) == 0 && countdownEndListener != null) {
                countdownEndListener.onCountdownEnd();
            } else if (index != -1) {
                remove(index);
            }
        });

        //------------------- 课程开始结束时间 -------------------
        if (from != null && to != null) {
            helper.getView(R.id.tvLessonTime).setVisibility(View.VISIBLE);

            StringBuilder lessonTxt = new StringBuilder();

            int month = from.get(Calendar.MONTH) + 1;
            int day = from.get(Calendar.DATE);
            int fromHour = from.get(Calendar.HOUR_OF_DAY);
            int toHour = to.get(Calendar.HOUR_OF_DAY);
            int fromMinute = from.get(Calendar.MINUTE);
            int toMinute = to.get(Calendar.MINUTE);

            // Produces "yyyy.MM.dd HH:mm-HH:mm" with no weekday. A start at 8:05 and an end at
            // 9:40 on month 11, day 7 gives "<year>.11.07 08:05-09:40".
            lessonTxt.append(from.get(Calendar.YEAR)).append(".")
                    .append((month < 10 ? "0" + month : month)).append(".")
                    .append(day < 10 ? "0" + day : day).append(" ")
                    .append(fromHour < 10 ? "0" + fromHour : fromHour).append(":")
                    .append(fromMinute < 10 ? "0" + fromMinute : fromMinute).append("-")
                    .append(toHour < 10 ? "0" + toHour : toHour).append(":")
                    .append(toMinute < 10 ? "0" + toMinute : toMinute);

            helper.setText(R.id.tvLessonTime, lessonTxt.toString());

            lessonTxt.setLength(0);
        } else {
            // INVISIBLE rather than GONE keeps the lesson-time space, so the card layout stays the
            // same when times are missing.
            helper.getView(R.id.tvLessonTime).setVisibility(View.INVISIBLE);
        }

        //------------------- 多个卡片时按屏幕宽度比例设置宽度
        View courseCardRoot = helper.getView(R.id.courseCardRoot);
        // The cast requires the view returned by getRootView to be a RadiusRelativeLayout.
        RelativeLayout rootView = (RadiusRelativeLayout) courseCardRoot.getRootView();
        // With more than one item, each card is 292/375 of the screen width; for example, 1080 px
        // × 292 / 375 gives 840 px after integer division. A single card fills the parent. New
        // params replace any previous ones, margins included, and a row is resized only when it is
        // rebound after the item count changes.
        if (mData.size() > 1) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = ScreenUtils2.getDisplayMetrics(mContext).widthPixels * 292 / 375;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rootView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rootView.setLayoutParams(layoutParams);
        }


    }


    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        CountdownView countdownView = holder.getView(R.id.countdownViewTime);
        if (countdownView != null) {
            // Stopping here keeps off-screen cards from ticking; onViewAttachedToWindow restarts
            // them from their deadlines.
            countdownView.stop();
        }
    }


    /**
     * Lets the host react when the only remaining card's countdown ends, instead of that card
     * being removed.
     */
    public interface CountdownEndListener {
        void onCountdownEnd();
    }
}
