/*
 * Groups the resource home's sections into five nullable fields; four use the nested classes
 * below, each holding a list of entries, a count, or both.
 */
package com.cyvozo.teacher.am.teaching_data.model

import java.io.Serializable

/** The teaching-resource home: reward banner, daily practice, papers, question bank and coursewares. */
class TeachResourceBean : Serializable {
    var resourceReward: TeachingResourceReward? = null
    var dailyPracticeInfo: DailyPracticeInfo? = null
    var examPaperInfo: ExamPaperInfo? = null
    var questionBankInfo: QuestionBankInfo? = null
    var coursewareInfo: CoursewareInfo? = null

    /**
     * The daily-practice section holds only a sign-in count, while the other three pair a list
     * with an update or publish count.
     */
    class DailyPracticeInfo(var signInAmount: Int? = null) : Serializable
    class ExamPaperInfo(var examPaperList: List<ExamPaper>? = null, var recentUpdateAmount: Int? = null) : Serializable
    class QuestionBankInfo(var knowledgeList: List<BankKnowledge>? = null, var recentUpdateAmount: Int? = null) : Serializable
    class CoursewareInfo(var coursewareList: List<Courseware>? = null, var publishCount: Int? = null) : Serializable
}
