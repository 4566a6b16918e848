/*
 * Base screen for entering one student's exam result and sending it to the server. onCreate reads
 * the student id, grade and subject from the launching intent, and updateUI fills the form from a
 * loaded ExamResult. The toolbar confirm button runs submit, which checks the fields, compresses
 * and uploads the selected photos, then passes a SubmitTestPaperBody to the subclass's submitApi.
 * On success it posts a ChangeAnalysisDataEvent and goes back to the previous screen. Subclasses
 * supply the title, paper id, submit call and the hook that runs after the confirm click.
 */
package com.cyvozo.teacher.am.study_report

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvozo.lib.common.base.postMain
import com.cyvozo.lib.common.base.stateful.SimpleStatefulActivity
import com.cyvozo.lib.common.event.EventBusHelper
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.format
import com.cyvozo.lib.common.extension.getTime
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.lib.common.extension.valueOrDefault
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.body.homepage.SubmitTestPaperBody
import com.cyvozo.teacher.am.apiservices.preHandle
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.common.util.GlobalValue
import com.cyvozo.teacher.common.util.ImageUtils
import com.cyvozo.teacher.common.util.SelectorHelper
import com.cyvozo.teacher.common.util.removeOnDestroy
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_exam_result.*

/**
 * 考试成绩
 */
abstract class AbsExamResultActivity : SimpleStatefulActivity<ExamResult>() {
    // Intent extra keys, read in onCreate to fill stuId, stuGrade and subject.
    companion object {
        const val KEY_STU_ID = "key_stu_id"
        const val KEY_GRADE = "key_grade"
        const val KEY_SUBJECT = "key_subject"
    }

    // getIntExtra falls back to 0, so after onCreate this is never null even when the extra is
    // missing.
    protected var stuId: Int? = null
    protected var stuGrade: String? = null
    protected var subject: String? = null
    // Format the date field displays. submit reparses it to send "yyyy-MM-dd" in the request and
    // "yyyy-MM" as the event's month.
    private val dateFormat = "yyyy/MM/dd"
    abstract fun title(): String
    abstract fun paperId(): Int?
    abstract fun submitApi(param: SubmitTestPaperBody): Observable<BaseResponse<Any>>
    abstract fun onSubmitEvent()
    override fun pageLayoutId(): Int = R.layout.activity_exam_result

    override fun configToolbar(): ToolbarConfig = createToolbarConfig(5) {
        it.title.apply {
            text = title()
            paint.isFakeBoldText = true
        }
        it.tvRight.apply {
            text = "确定"
            setTextColor(Color.WHITE)
            textSize = 14f
            setBackgroundResource(R.drawable.bg_f42735_4dp)
            (layoutParams as ConstraintLayout.LayoutParams).rightMargin = dpToPx(10)
            setPadding(dpToPx(12), dpToPx(4), dpToPx(12), dpToPx(4))
            // onSubmitEvent runs as soon as submit returns. That happens whether or not validation
            // passed, and before the asynchronous upload finishes.
            delayClick {
                submit()
                onSubmitEvent()
            }
        }
    }


    override fun initView() {
        super.initView()
        // Score and both ranks are typed on a numeric keyboard, while total score, date and type
        // can only be set through selectors.
        ei_score.etResult.inputType = InputType.TYPE_CLASS_NUMBER
        ei_total_score.delayClick {
            SelectorHelper.selectExamScore(this) {
                ei_total_score.result = it
            }
        }
        ei_date.delayClick {
            SelectorHelper.selectExamDate(this) {
                ei_date.result = it.format(dateFormat)
            }
        }
        ei_class_rank.etResult.inputType = InputType.TYPE_CLASS_NUMBER
        ei_grade_rank.etResult.inputType = InputType.TYPE_CLASS_NUMBER
        ei_type.delayClick {
            SelectorHelper.selectExamType(this) {
                ei_type.result = it
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        pp.onActivityResult(requestCode, resultCode, data)
    }

    // The extras are stored before super.onCreate, so these fields already hold values when the
    // base class's creation logic runs.
    override fun onCreate(savedInstanceState: Bundle?) {
        stuId = intent.getIntExtra(KEY_STU_ID, 0)
        stuGrade = intent.getStringExtra(KEY_GRADE)
        subject = intent.getStringExtra(KEY_SUBJECT)
        super.onCreate(savedInstanceState)
    }

    override fun updateUI(data: ExamResult?) {
        // A null result leaves every field as it is.
        data ?: return
        ei_score.result = data.score
        // Puts the cursor after the filled score text.
        ei_score.etResult.setSelection(data.score?.length.intOrDefault())
        ei_total_score.result = data.totalScore?.toString()
        ei_date.result = data.date?.format(dateFormat)
        ei_class_rank.result = data.classRank?.toString()
        ei_grade_rank.result = data.gradeRank?.toString()
        ei_type.result = data.type.valueOrDefault("其他")
        pp.setPictures(data.pictureList)
    }

    // Checks run in a fixed order, and the first failure shows its toast and stops with no request
    // sent. Empty or non-numeric rank fields become null and are sent as null.
    private fun submit() {
        val classRank = ei_class_rank.result.toIntOrNull()
        val type = ei_type.result.takeIf { it.isNotBlank() }
        val date = ei_date.result.takeIf { it.isNotEmpty() }?.let {
            it.getTime(dateFormat).format("yyyy-MM-dd")
        }
        val totalScore = ei_total_score.result.toIntOrNull()
        val gradeRank = ei_grade_rank.result.toIntOrNull()
        val score = ei_score.result.toIntOrNull()
        val pictures = pp.getSelectPhotos()
        if (!checkInput(score, "请输入学生得分")) return
        if (!checkInput(totalScore, "请选择考试总分")) return
        // Both values passed checkInput above, so neither is null here. For example, score 105
        // against a total of 100 is rejected.
        if (score!!.toDouble() > totalScore!!) {
            "学生得分不能大于考试总分".toast()
            return
        }
        if (!checkInput(date, "请选择考试日期")) return
        if (!checkInput(type, "请选择考试类型")) return
        // Ranks are compared only when both are filled in. For example, class rank 12 with grade
        // rank 8 is rejected.
        if (classRank != null && gradeRank != null && classRank > gradeRank) {
            "排名填写有误".toast()
            return
        }
        // The photo upload comes first, and its result becomes a field of the body. submitApi is
        // called only after the upload emits.
        ImageUtils.compressAndUpload(pictures).flatMap {
            val body = SubmitTestPaperBody(
                classRank,
                subject,
                type,
                date,
                totalScore,
                it,
                gradeRank,
                stuId,
                stuGrade,
                score,
                null,
                null,
                GlobalValue.getUser().userId,
                2,
                paperId()
            )
            submitApi(body)
        }.preHandle()
            .postMain()
            .subscribe({
                "提交成功".toast()
                // The month is reparsed from the date field at success time, not taken from the
                // date value built for the request.
                val month = ei_date.result.getTime(dateFormat).format("yyyy-MM")
                val score = score.intOrDefault().toDouble()
                val totalScore = totalScore.intOrDefault().toDouble()
                // The event carries the score as a fraction of the total. For example, 90 out of
                // 120 gives 0.75.
                EventBusHelper.postEvent(ChangeAnalysisDataEvent(month, score / totalScore))
                back2Pre()
            }, {
                // Upload or submit errors are only printed, and the screen stays open.
                it.printStackTrace()
            })
            .removeOnDestroy(this)
    }

    // Fails only on null and shows the given message. Blank type and empty date were already
    // turned into null by submit.
    private fun checkInput(input: Any?, toastMsg: String) = when (input) {
        null -> {
            toastMsg.toast()
            false
        }

        else -> true
    }
}
