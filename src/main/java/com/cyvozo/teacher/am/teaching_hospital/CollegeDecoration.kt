/*
 * Sets the bottom spacing under each row of a RecyclerView whose adapter uses a model class's
 * fully qualified name hashCode as the view type. getItemOffsets reads the current row's type and,
 * for some types, the next row's type, then maps the pair to a dp gap. Many types always get the
 * same gap, while others change it by what follows, such as a divider or a particular section. The
 * last row has no next type, so next-dependent cases fall to their else value. Only the bottom
 * edge is ever set.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.teacher.am.model.TeachingQuestionLibModel
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeHomeData
import com.cyvozo.teacher.am.teaching_hospital.model.CollegeDailyAndTopic
import com.cyvozo.teacher.am.teaching_hospital.model.CollegeDivideData
import com.cyvozo.teacher.am.teaching_hospital.model.CollegeNewsEntrance
import com.cyvozo.teacher.am.teaching_hospital.model.CollegeRank
import com.cyvozo.teacher.am.teaching_hospital.model.CollegeTCEntrance
import com.cyvozo.teacher.am.teaching_hospital.model.CollegeTCSwitch
import com.cyvozo.teacher.am.teaching_hospital.model.EmptyData
import com.cyvozo.teacher.am.teaching_hospital.model.ExamSprintModel
import com.cyvozo.teacher.am.teaching_hospital.model.ExcellentDemoData
import com.cyvozo.teacher.am.teaching_hospital.model.InterviewExamSprintModel
import com.cyvozo.teacher.am.teaching_hospital.model.InterviewModel
import com.cyvozo.teacher.am.teaching_hospital.model.InterviewSpecialPromotionModel
import com.cyvozo.teacher.am.teaching_hospital.model.LocalTeachingBankModel
import com.cyvozo.teacher.am.teaching_hospital.model.MustLearnData
import com.cyvozo.teacher.am.teaching_hospital.model.SpecialPromotionModel
import com.cyvozo.teacher.am.teaching_hospital.model.TCDetailWrittenExamSprintData
import com.cyvozo.teacher.am.teaching_hospital.model.TCDetailWrittenExaminationData
import com.cyvozo.teacher.am.teaching_hospital.model.TCDetailWrittenSpecialData
import com.cyvozo.teacher.am.teaching_hospital.model.TCInterviewDetailBasicsData
import com.cyvozo.teacher.am.teaching_hospital.model.TCInterviewDetailExamSprintData
import com.cyvozo.teacher.am.teaching_hospital.model.TCInterviewDetailSpecialData
import com.cyvozo.teacher.am.teaching_hospital.model.TeacherShareData
import com.cyvozo.teacher.am.teaching_hospital.model.VideoTopicListData
import com.cyvozo.teacher.am.teaching_hospital.model.WrittenExaminationModel

class CollegeDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter
        // With no adapter, the method returns without touching outRect.
        adapter ?: return
        val size = adapter.itemCount
        val currentPosition = parent.getChildAdapterPosition(view)
        // On the last row, nextPosition just repeats the current one. nextType below is then -1,
        // which matches no class hash, so every next-dependent branch uses its else value.
        val nextPosition = if (currentPosition < (size - 1)) currentPosition + 1 else currentPosition
        // Matching below works only if the adapter returns Class.name.hashCode() for each model as
        // its view type. Any other scheme falls through to the final else and gets a 0 gap.
        val currentType = adapter.getItemViewType(currentPosition)
        val nextType = if (currentPosition < (size - 1)) adapter.getItemViewType(nextPosition) else -1
        val offset = when (currentType) {
        //每日一练
            DailyPracticeHomeData::class.java.name.hashCode() -> {
                dpToPx(12)
            }
        //本校题库
            TeachingQuestionLibModel::class.java.name.hashCode() -> {
                dpToPx(20)
            }
        //本校题库
            LocalTeachingBankModel::class.java.name.hashCode() -> {
                dpToPx(20)
            }
        //排行榜
            CollegeRank::class.java.name.hashCode() -> {
                // The gap under the ranking row depends on what follows it: 22 dp before teacher
                // share, 30 before news, 40 before must-learn. Any other or no next row gets 30
                // dp.
                when (nextType) {
                //教师分享
                    TeacherShareData::class.java.name.hashCode() -> dpToPx(22)
                //官方资讯
                    CollegeNewsEntrance::class.java.name.hashCode() -> dpToPx(30)
                //考试重点
                    MustLearnData::class.java.name.hashCode() -> dpToPx(40)
                    else -> dpToPx(30)
                }
            }
        //教师分享
            TeacherShareData::class.java.name.hashCode() -> {
                // After teacher share, the gap is 20 dp before news and 40 before must-learn.
                // Anything else, including being the last row, gets 30.
                when (nextType) {
                //官方资讯
                    CollegeNewsEntrance::class.java.name.hashCode() -> dpToPx(20)
                //考试重点
                    MustLearnData::class.java.name.hashCode() -> dpToPx(40)
                    else -> dpToPx(30)
                }
            }
        //官方资讯
            CollegeNewsEntrance::class.java.name.hashCode() -> {
                when (nextType) {
                    // The gap shrinks to 20 dp when a divider row follows, since the divider
                    // brings its own spacing rule.
                    CollegeDivideData::class.java.name.hashCode() -> dpToPx(20)
                    else -> dpToPx(30)
                }
            }
        //考试重点
            MustLearnData::class.java.name.hashCode() -> {
                dpToPx(30)
            }
            CollegeTCSwitch::class.java.name.hashCode() -> {
                // There is a tight 6 dp gap when the basics-learn row comes right after the
                // switch. Any other follower gets 12 dp.
                when (nextType) {
                //入门
                    WrittenExaminationModel.BasicsLearnBean::class.java.name.hashCode() -> dpToPx(6)
                    else -> dpToPx(12)
                }
            }
        //入门
            WrittenExaminationModel.BasicsLearnBean::class.java.name.hashCode(),
        //练习题
            WrittenExaminationModel.ExaminationBean::class.java.name.hashCode(),
        //特训班
            SpecialPromotionModel::class.java.name.hashCode(),
        //冲刺
            ExamSprintModel::class.java.name.hashCode(),
        //面试-入门
            InterviewModel.BasicsLearnBean::class.java.name.hashCode(),
        //面试-冲刺
            InterviewExamSprintModel::class.java.name.hashCode(),
        //面试-特训班
            InterviewSpecialPromotionModel::class.java.name.hashCode(),
        //学院列表中带学段的笔试/面试各栏
            TCDetailWrittenExaminationData::class.java.name.hashCode(),
            TCDetailWrittenSpecialData::class.java.name.hashCode(),
            TCDetailWrittenExamSprintData::class.java.name.hashCode(),
            TCInterviewDetailBasicsData::class.java.name.hashCode(),
            TCInterviewDetailSpecialData::class.java.name.hashCode(),
            TCInterviewDetailExamSprintData::class.java.name.hashCode(),
        //空占位
            EmptyData::class.java.name.hashCode(),
        //主题视频
            VideoTopicListData::class.java.name.hashCode(),
            //优秀教案
            ExcellentDemoData::class.java.name.hashCode() -> {
                // All the section types grouped above share one rule: 20 dp before a divider,
                // otherwise 30 dp. The last row has nextType -1 and also gets 30 dp.
                when (nextType) {
                    CollegeDivideData::class.java.name.hashCode() -> dpToPx(20)
                    else -> dpToPx(30)
                }
            }
            CollegeTCEntrance::class.java.name.hashCode() -> {
                dpToPx(30)
            }
        //分割线
            CollegeDivideData::class.java.name.hashCode() -> {
                when (nextType) {
                    // A divider followed by the TC entrance gets no gap, so the two rows touch.
                    // Any other follower gets 20 dp.
                    CollegeTCEntrance::class.java.name.hashCode() -> 0
                    else -> dpToPx(20)
                }
            }
            CollegeDailyAndTopic::class.java.name.hashCode() -> {
                when (nextType) {
                    // This row only gets spacing, 10 dp, when a divider follows. Otherwise it has
                    // none.
                    CollegeDivideData::class.java.name.hashCode() -> dpToPx(10)
                    else -> 0
                }
            }
            else -> 0
        }
        // Left, top and right stay 0, so rows are only pushed apart vertically. The values are
        // pixels already converted by dpToPx.
        outRect.set(0, 0, 0, offset)
    }
}
