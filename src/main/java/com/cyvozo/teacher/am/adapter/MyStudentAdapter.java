/*
 * Binds each student model into a home-page list row: avatar, name, a grade/textbook subtitle, a
 * pending-lesson count, and a remaining-hours badge that appears only below a configured
 * threshold. Each row has two tap targets, the arrange-course icon and the whole row. Both open
 * screens through AppNavigator with the host and anchor view given at construction, then notify
 * the optional StudentClickListener. createDividerDecoration supplies the matching separator for
 * the list.
 */
package com.cyvozo.teacher.am.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.cyvozo.lib.common.app.App;
import com.cyvozo.lib.common.base.BaseView;
import com.cyvozo.lib.common.extension.CommonExtensionsKt;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.StudentInfoModel;
import com.cyvozo.teacher.common.util.AppNavigator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.List;

import lib.annotations.nullness.NeverNull;

/**
 * 首页-我的学生适配器
 */

public class MyStudentAdapter extends BaseQuickAdapter<StudentInfoModel, BaseViewHolder> {

    private static final boolean DEBUG = false;
    /**
     * Host passed to every AppNavigator call made from the row click handlers; the constructor
     * allows it to be null.
     */
    private BaseView host;
    private StudentClickListener listener;
    /**
     * Handed to openLessonWithSwitch together with the host when the arrange icon is tapped.
     */
    private View anchorView;

    public MyStudentAdapter(@Nullable List<StudentInfoModel> data, @Nullable BaseView host,
                            @Nullable StudentClickListener listener, @NeverNull View anchorView) {
        super(R.layout.item_workbench_my_student, data);
        this.host = host;
        this.listener = listener;
        this.anchorView = anchorView;
    }

    /**
     * Builds a 1 px divider in view_divider_line_color, inset 16 dp on each side and also drawn
     * below the last row; it uses the application instance, so no activity is needed to create it.
     */
    public static RecyclerView.ItemDecoration createDividerDecoration() {
        return new HorizontalDividerItemDecoration.Builder(App.getInstance())
                .colorResId(R.color.view_divider_line_color)
                .size(1)
                .margin(CommonExtensionsKt.dpToPx(16))
                .showLastDivider()
                .build();
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentInfoModel item) {
        CircleImageView ivStudentAvatar = helper.getView(R.id.iv_student_avatar);
        // The same default head image is used as both the placeholder and the error image, so a
        // missing or failing avatar URL still shows a face.
        GlideImageLoader.loadWithOptions(item.getAvatar(), ivStudentAvatar,
                R.mipmap.default_head_image, R.mipmap.default_head_image, 0,
                true);
        helper.setText(R.id.tv_student_name, item.getName());
        helper.setText(R.id.tv_course_detail, buildSubtitle(item));

        // 待上课数
        int needAttendLessonNum = item.getNeedAttendLessonNum();
        // setGone shows the view when the flag is true, so the count appears only for a positive
        // number; MessageFormat groups digits, so 3 gives 待上3节 and 1234 gives 待上1,234节.
        helper.setGone(R.id.tv_course_count, needAttendLessonNum > 0);
        helper.setText(R.id.tv_course_count, MessageFormat.format("待上{0}节", needAttendLessonNum));

        // 亲密度标识
        Integer intimacyGrade = item.getIntimacyGrade();
        if (intimacyGrade != null) {
            intimacyGrade.intValue();
        }
        helper.setGone(R.id.tv_warning, false);

        // 剩余课时小于阈值时显示
        float remainClassHour = item.getRemainClassHour();
        // The badge is shown only when the remaining hours are below the integer resource; the
        // text keeps one decimal, so 3.46 becomes 3.5 and 2 becomes 2.0.
        helper.setGone(R.id.tv_remain_course_hour, remainClassHour < CommonExtensionsKt.getInteger(R.integer.homepage_student_detail_remain_class_hour_threshold));
        helper.setText(R.id.tv_remain_course_hour,
                MessageFormat.format("剩余课时{0}h", new DecimalFormat("#0.0").format(remainClassHour)));

        // 排课课表
        helper.getView(R.id.iv_arrange_course).setOnClickListener(view -> {
            // Listeners are reset on every bind, so a recycled row always acts on the item it
            // currently shows; navigation starts before the listener callback runs.
            Bundle bundle = new Bundle();
            bundle.putLong("courseId", item.getCourseId());
            bundle.putInt("stuId", item.getId());
            AppNavigator.openLessonWithSwitch(host, bundle, false, 0, anchorView);
            if (listener != null) {
                listener.onArrangeClick();
            }
        });

        // 进入学生详情页面
        helper.itemView.setOnClickListener(view -> {
            AppNavigator.openStudentDetail(host, item.getId(), item.getStuUserId(),
                    item.getStudentSubject(), item.getCourseId(), 0L,
                    item.getTextbook()
            );
            if (listener != null) {
                listener.onItemClick();
            }
        });
    }

    /**
     * A null grade or textbook counts as empty. With both present the result is the grade, a dot,
     * then the textbook, so "G3" and "T" give "G3 ·  T". With only one present it is that value
     * alone, and with neither it is an empty string, never null.
     */
    @NonNull
    private String buildSubtitle(StudentInfoModel item) {
        String grade = item.getGrade() == null ? "" : item.getGrade();
        String textbook = item.getTextbook() == null ? "" : item.getTextbook();
        boolean gradeNotEmpty = !TextUtils.isEmpty(grade);
        boolean textbookNotEmpty = !TextUtils.isEmpty(textbook);
        if (gradeNotEmpty && textbookNotEmpty) {
            grade = grade + " ·  " + textbook;
        } else if (!gradeNotEmpty) {
            grade = textbook;
        }
        return grade;
    }

    public interface StudentClickListener {

        /**
         * 排课点击
         */
        void onArrangeClick();

        /**
         * 列表项点击
         */
        void onItemClick();
    }
}
