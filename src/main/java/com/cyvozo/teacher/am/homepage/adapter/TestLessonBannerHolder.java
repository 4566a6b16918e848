/*
 * Builds and fills one banner page for a test lesson. createView inflates the item layout and
 * keeps its four text views in fields, and onBind then writes the knowledge point, grade, book
 * version and a time span into them. Because the views live in fields, createView must run on the
 * same instance before onBind, and one holder instance serves a single page view.
 */
package com.cyvozo.teacher.am.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.ms.banner.holder.BannerViewHolder;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_arranging.model.LibertyTestLessonModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TestLessonBannerHolder implements BannerViewHolder<LibertyTestLessonModel> {
    private TextView         pointView;
    private TextView         timeView;
    private RadiusTextView   gradeView;
    private RadiusTextView   versionView;

    public TestLessonBannerHolder(){}


    @Override
    public View createView(Context context) {
        // Inflated without a parent, so the item root's layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_homepage_test_lesson,null);
        pointView = view.findViewById(R.id.tvTextLessonPoint);
        timeView = view.findViewById(R.id.tvTestLessonTime);
        gradeView = view.findViewById(R.id.rtvTestLessonGrade);
        versionView = view.findViewById(R.id.rtvTestLessonVersion);
        return view;
    }

    @Override
    public void onBind(Context context, int i, LibertyTestLessonModel libertyTestLessonModel) {
        pointView.setText(libertyTestLessonModel.getKnowledgePointName());
        gradeView.setText(libertyTestLessonModel.getStudentGrade());
        versionView.setText(libertyTestLessonModel.getBookVersionName());
        // If either time is missing the time text is cleared and the method returns, after the
        // other three texts are already set.
        if (libertyTestLessonModel.getLessonStart() == null || libertyTestLessonModel.getLessonEnd() == null) {
            timeView.setText("");
            return;
        }

        // This calendar is used only to get the weekday name of the start.
        Calendar calendar = DateUtils.newCalendar();
        calendar.setTimeInMillis(libertyTestLessonModel.getLessonStart());
        // Both formatters use the default time zone, and Locale.CHINA only fixes the format
        // symbols.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd HH:mm", Locale.CHINA);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);

        String startTime = dateFormat.format(new Date(libertyTestLessonModel.getLessonStart()));
        String endTime = sdf.format(new Date(libertyTestLessonModel.getLessonEnd()));
        // Splitting "MM.dd HH:mm" at the space separates date and time, so the weekday can go
        // between them, giving "MM.dd weekday HH:mm-HH:mm".
        String[] date = startTime.split(" ");
        timeView.setText(date[0]+" "+ DateUtils.getWeekdayName(calendar)+" "+date[1]+"-"+endTime);


    }
}
