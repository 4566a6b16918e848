/*
 * Binds each student of a lesson to a detail card: the avatar, the name, a grade-and-area line and
 * five labeled profile rows. Each profile row shows its label in dark gray and is hidden when its
 * value is empty. A final block tells whether the student has had lessons with other teachers.
 * Clicks on the view-video text go to the adapter's item child click listener.
 */
package com.cyvozo.teacher.am.homepage.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.LessonDetailModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.util.List;

public class TestCourseDetailStuInfoAdapter extends BaseQuickAdapter<LessonDetailModel.LessonStudentInfoList, BaseViewHolder> {
    public TestCourseDetailStuInfoAdapter(@Nullable List<LessonDetailModel.LessonStudentInfoList> data) {
        super(R.layout.item_test_course_detail_student_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonDetailModel.LessonStudentInfoList item) {
        CircleImageView circleImageView = helper.getView(R.id.imageViewStuInfoAvatar);
        // Only values starting with "http" (which includes "https") are loaded as images; anything
        // else shows the default photo.
        if (!TextUtils.isEmpty(item.getStudentAvatar()) && item.getStudentAvatar().startsWith("http")) {
            GlideImageLoader.loadCropped(mContext, item.getStudentAvatar(), circleImageView);
        } else {
            circleImageView.setImageResource(R.mipmap.img_default_photo);
        }
        helper.setText(R.id.textViewStuInfoName, TextUtils.isEmpty(item.getStudentName()) ? "" : item.getStudentName());

        String stuGrade = (TextUtils.isEmpty(item.getStudentGrade()) ? "" : item.getStudentGrade());
        String stuAddress = (TextUtils.isEmpty(item.getArea()) ? "" : item.getArea());
        // The " · " separator appears only when both parts are present, e.g. grade "G" and area
        // "A" give "G · A"; with one part empty only the other shows, and with both empty the line
        // is blank.
        String stuGradeAddress = TextUtils.isEmpty(stuGrade) || TextUtils.isEmpty(stuAddress) ? MessageFormat.format("{0}{1}", stuGrade, stuAddress) : MessageFormat.format("{0} · {1}", stuGrade, stuAddress);
        helper.setText(R.id.textViewGradeAddress, stuGradeAddress);

        // One color span is reused for all five profile rows to color their label prefixes.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.common_text_dark_gray_color));

        String studentTarget = MessageFormat.format("学习目的: {0}", TextUtils.isEmpty(item.getStudentTarget()) ? "" : item.getStudentTarget());
        SpannableString ss = new SpannableString(studentTarget);
        // Covers the first 5 characters, the four-character label and its colon; the value after
        // the space keeps the default color, so changing the label text means changing this end
        // index.
        ss.setSpan(colorSpan, 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.textViewStudyTarget, ss);
        // setGone(id, true) makes the view visible, so the row shows only when its value is
        // non-empty.
        helper.setGone(R.id.textViewStudyTarget, !TextUtils.isEmpty(item.getStudentTarget()));

        String studentAttitude = MessageFormat.format("学习态度: {0}", TextUtils.isEmpty(item.getStudentAttitude()) ? "" : item.getStudentAttitude());
        SpannableString spannableString = new SpannableString(studentAttitude);
        spannableString.setSpan(colorSpan, 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.textViewAttitude, spannableString);
        helper.setGone(R.id.textViewAttitude, !TextUtils.isEmpty(item.getStudentAttitude()));

        String studentCharacter = MessageFormat.format("学生性格: {0}", TextUtils.isEmpty(item.getStudentCharacter()) ? "" : item.getStudentCharacter());
        SpannableString characterString = new SpannableString(studentCharacter);
        characterString.setSpan(colorSpan, 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.textViewStudentCharacter, characterString);
        helper.setGone(R.id.textViewStudentCharacter, !TextUtils.isEmpty(item.getStudentCharacter()));

        String studentFrequency = MessageFormat.format("正式课频率: {0}", TextUtils.isEmpty(item.getLessonFrequency()) ? "" : item.getLessonFrequency());
        SpannableString frequencyString = new SpannableString(studentFrequency);
        // The end index is 6 here because this label has five characters before the colon.
        frequencyString.setSpan(colorSpan, 0, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.textViewFrequency, frequencyString);
        helper.setGone(R.id.textViewFrequency, !TextUtils.isEmpty(item.getLessonFrequency()));

        String lessonLabel = MessageFormat.format("学生要求: {0}", TextUtils.isEmpty(item.getLessonLabel()) ? "" : item.getLessonLabel());
        SpannableString labelString = new SpannableString(lessonLabel);
        labelString.setSpan(colorSpan, 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.textViewLessonLabel, labelString);
        helper.setGone(R.id.textViewLessonLabel, !TextUtils.isEmpty(item.getLessonLabel()));


        // A null value becomes -1, which keeps the other-teacher block hidden.
        int otherVideoTypeRaw = item.getOtherTeacherLessonVideoType() == null ? -1 : item.getOtherTeacherLessonVideoType();
        // The block shows only for values 0 and 1.
        helper.setGone(R.id.group_lesson_video, otherVideoTypeRaw == 0 || otherVideoTypeRaw == 1);
        // Value 0 selects the message about a different subject; every other value selects the
        // same-subject message, though for values other than 0 and 1 the block is already hidden.
        helper.setText(R.id.tv_lesson_history_hint, otherVideoTypeRaw == 0 ? "与其他老师上过非本学科课程" : "与其他老师上过本学科课程");
        // Registers the view-video text for child clicks.
        helper.addOnClickListener(R.id.tv_look_lesson_video);
    }


}
