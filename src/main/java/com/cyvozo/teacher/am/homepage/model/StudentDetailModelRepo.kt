/*
 * Turns one student-detail network response into the ordered rows of a student detail screen.
 * getStudentDetailInfo sends the request, passes the raw response to an optional callback, and
 * then calls five private builders in a fixed order. Each builder appends to the same mutable
 * list, so rows appear in call order: student info, lessons, homework, evaluation, study
 * statistics. Missing response fields are replaced with defaults instead of causing failures.
 * Homework is the only section that can be left out entirely.
 */
package com.cyvozo.teacher.am.homepage.model

import android.text.style.ForegroundColorSpan
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.adapter.buildList
import com.cyvozo.lib.common.extension.booleanOrDefault
import com.cyvozo.lib.common.extension.floatOrDefault
import com.cyvozo.lib.common.extension.getInteger
import com.cyvozo.lib.common.extension.getTime
import com.cyvozo.lib.common.extension.joinNotEmpty
import com.cyvozo.lib.common.extension.orDefault
import com.cyvozo.lib.common.extension.orEmpty
import com.cyvozo.lib.common.extension.setSpan
import com.cyvozo.lib.common.extension.toSpannable
import com.cyvozo.lib.common.extension.valueOrDefault
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.common.util.NumberFormatUtils
import io.reactivex.Observable

object StudentDetailModelRepo {

    fun getStudentDetailInfo(
        stuId: Int?,
        stuUserId: Int?,
        subject: String?,
        courseId: Long?,
        lessonId: Long?,
        textbook: String?,
        onSuccess: ((NewStudentDetailModel?) -> Unit)? = null
    ): Observable<List<HolderData>> {
        // If lessonId is null or 0, null is sent, because takeUnless turns a zero into null and
        // keeps a null as null. The other ids fall back to defaults, and a null subject becomes
        // empty.
        return apiClient.getStudentDetailInfo(
            GetStudentDetailInfoParam(
                lessonId.takeUnless { it.orDefault() == 0L },
                stuId.orDefault(),
                stuUserId.orDefault(),
                subject.orEmpty()
            )
        ).map {
            // The callback runs inside map, on whatever thread the Observable emits on. It runs
            // before any rows are built and may receive null data, so it must tolerate a missing
            // response body.
            onSuccess?.invoke(it.data)

            // Every builder below tolerates null data. Changing the call order reorders the
            // screen, because the builders share this list.
            return@map buildList {
                addStuInfo(this, it.data, stuId, subject, courseId, textbook)
                addLesson(this, it.data, stuId, stuUserId)
                addHomework(this, it.data, stuId, stuUserId)
                addEvaluation(this, it.data, stuId.orDefault())
                addStudy(this, it.data, stuId, subject)
            }
        }
    }

    private fun addStuInfo(
        list: MutableList<HolderData>,
        data: NewStudentDetailModel?,
        stuId: Int?,
        subject: String?,
        courseId: Long?,
        textbook: String?
    ) {
        // The profile line joins grade, textbook and subject with " · " and skips empty parts. The
        // response textbook wins, and the caller's textbook is used only when it is non-empty. The
        // address line joins address and school the same way.
        list.add(StudentDetailStuInfo(
            stuId.orDefault(),
            subject.orEmpty(),
            data?.studentSubjectCode.orEmpty(),
            data?.grade.orEmpty(),
            courseId.orDefault(),
            data?.avatar.orEmpty(),
            data?.name.orEmpty(),
            listOf(
                data?.grade,
                data?.textbook.valueOrDefault(textbook.takeIf { it.isNullOrEmpty().not() }),
                data?.studentSubject
            ).joinNotEmpty(" · "),
            listOf(
                data?.address,
                data?.stuSchool
            ).joinNotEmpty(" · "),
            getInteger(R.integer.homepage_student_detail_remain_class_hour_threshold)
                    .let { threshold -> data?.remainClassHour.floatOrDefault().let { if (it > threshold) { "课时充足" } else  { "剩余${it}课时" } } },
            data?.studyDays.orDefault().let { studyDays ->
                val days = if (studyDays > 999) "999+" else studyDays.toString()
                "与我相处${days}天".toSpannable().apply { setSpan(4, length, ForegroundColorSpan(0xFFEF4C4F.toInt())) }
            },
            data?.userId.orDefault(),
            data?.teacherId.orDefault(),
            data?.stuUserId.orDefault(),
            StudentDetailIntimacyDialogData(
                data?.intimacyScore.orDefault().toString(),
                if (data?.suggestContent.isNullOrEmpty()) "" else "建议：" + data?.suggestContent.orEmpty(),
                listOf(
                    StudentDetailIntimacyItem("近30天亲密度", data?.intimacyScore.orDefault().toString(), ""),
                    StudentDetailIntimacyItem("课时贡献", data?.lessonHour.valueOrDefault("0.00"), "h"),
                    StudentDetailIntimacyItem("上课量", data?.lessonNum.orDefault().toString(), "节"),
                    StudentDetailIntimacyItem("课程好评率", data?.teacherGoodRate30.valueOrDefault("0"), "%"),
                    StudentDetailIntimacyItem("作业完成率", data?.homeworkCompletionRate.valueOrDefault("0"), "%")
                )
            ),
            data?.isRemoveTeaStuRelationEnable.booleanOrDefault(),
            data?.removeTeaStuRelationApplyId.orDefault(),
            data?.lastClassTime.orEmpty(),
            data?.lastClassEndTime.orEmpty(),
            data?.removeTeaStuRelationExplain.orEmpty(),
            data?.isRemoveTeaStuRelationMsg.booleanOrDefault()
        ))
    }

    private fun addLesson(
        list: MutableList<HolderData>,
        data: NewStudentDetailModel?,
        stuId: Int?,
        stuUserId: Int?
    ) {
        list.add(
            StudentDetailLesson(
                mutableListOf<StudentDetailLessonItem>().apply {
                    // the attended lesson is only added when present; the other slot is always added
                    if (data?.lessonInfoNeedAttend != null) {
                        // Here the upcoming lesson sits at index 0 and is always added with
                        // attended=false. The attended lesson at index 1 is added only if it is
                        // non-null, so the list holds one or two items with the upcoming lesson
                        // first.
                        listOf(data.lessonInfoNeedAttend, data.lessonInfoAttend).forEachIndexed { index, course ->
                            val attended = index == 1
                            if (!attended || course != null) {
                                add(course.toStudentDetailLessonItem(attended))
                            }
                        }
                    } else {
                        // With no upcoming lesson, the order flips. An existing attended lesson
                        // comes first (index 0, attended=true), followed by an upcoming slot built
                        // from null. The toStudentDetailLessonItem receiver must therefore handle
                        // a null course.
                        listOf(data?.lessonInfoAttend, null).forEachIndexed { index, course ->
                            val attended = index == 0
                            if (!attended || course != null) {
                                add(course.toStudentDetailLessonItem(attended))
                            }
                        }
                    }
                },
                StudentDetailCommonInfo(
                    stuId.orDefault(),
                    stuUserId.orDefault(),
                    data?.name.orEmpty(),
                    true
                )
            )
        )
    }

    private fun addHomework(
        list: MutableList<HolderData>,
        data: NewStudentDetailModel?,
        stuId: Int?,
        stuUserId: Int?
    ) {
        // A null list and an empty list are treated alike. Either way, the early return leaves the
        // homework row out of the screen.
        val homework = data?.teacherHwListBrief?.map { it.toStudentDetailHomeworkItem() }?.takeIf { it.isNotEmpty() }
        list.add(
            (homework ?: return).let { StudentDetailHomework(
                it,
                StudentDetailCommonInfo(stuId.orDefault(), stuUserId.orDefault(), data?.name.orEmpty(), true)
            ) }
        )
    }

    private fun addEvaluation(
        list: MutableList<HolderData>,
        data: NewStudentDetailModel?,
        stuId: Int
    ) {
        val studentEvaluate = data?.studentEvaluate
        val detail = studentEvaluate?.studentEvaluationDetailDto
        val knowledgepoint = studentEvaluate?.knowledgepoint

        // The good-rate span also starts at index 4, after the four-character label, so the
        // percentage and its sign are colored.
        list.add(
            StudentDetailEvaluation(
            stuId,
            data?.name.orEmpty(),
            "好评率：${data?.teacherGoodRate.floatOrDefault()}%".toSpannable()
                .apply { setSpan(4, length, ForegroundColorSpan(0xFFEF4C4F.toInt())) },
            NumberFormatUtils.formatTimeRange(
                studentEvaluate?.lessonStartTime?.getTime(),
                studentEvaluate?.lessonEndTime?.getTime()
            ),
            detail?.remark.orEmpty(),
            detail?.tags?.split(",").orDefault(emptyList()),
            detail?.starLevel.orDefault(),
            if (knowledgepoint.isNullOrEmpty() || knowledgepoint[0].isNullOrEmpty()) {
                "暂无课程内容"
            } else {
                knowledgepoint[0].orEmpty()
            },
            studentEvaluate != null,
            studentEvaluate?.lessonId.orDefault(),
            studentEvaluate?.lessonUid.orEmpty(),
            studentEvaluate?.lessonMode.orDefault(),
            data?.studentEvaluate?.lessonType.orEmpty()
        ))
    }

    private fun addStudy(
        list: MutableList<HolderData>,
        data: NewStudentDetailModel?,
        stuId: Int?,
        subject: String?
    ) {
        // The headline count and its "N 节" text both come from subjectStudiedLessonNum and default
        // to 0. A null subject leaves the title without a subject name.
        list.add(
            StudentDetailStudy(
                stuId.orDefault(),
                subject.orEmpty(),
                data?.subjectStudiedLessonNum.orDefault(),
                "与其他老师上过的${subject.orEmpty()}课程",
                "${data?.subjectStudiedLessonNum.orDefault()} 节",
                listOf(
                    StudentDetailStudyItem(
                        "共学习科目",
                        data?.totalStudySubjectNum.orDefault().toString(),
                        "科",
                        "学生详情页-掌门-学习科目"
                    ),
                    StudentDetailStudyItem(
                        "已完成课程", data?.totalStudiedLessonNum.orDefault().toString(),
                        "节",
                        "学生详情页-掌门-完成课程数"
                    ),
                    StudentDetailStudyItem(
                        "本学科学习", data?.subjectStudyDays.orDefault().toString(),
                        "天",
                        "学生详情页-掌门-本学科学习"
                    )
                )
            )
        )
    }

}
