/*
 * Turns one teaching-resource API response into the ordered list of rows for a home screen.
 * getTeachingResource picks a request type by user role. It then maps the response into HolderData
 * items in a fixed order: an optional reward, an optional daily practice entry, the personal
 * library entry, and then the paper, bank and courseware sections. A section is added only when
 * its source list is non-empty. The private helpers turn response beans into display data and
 * build each section's update label through formatCount.
 */
package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.joinNotEmpty
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.teaching_data.resource.CourseWareUtil
import com.cyvozo.teacher.common.util.UserRoleUtils
import com.cyvozo.teacher.common.util.UserSession
import io.reactivex.Observable
import java.text.DecimalFormat

object TeachingResourceRepo {
    /**
     * This one instance is built once and added to every result whose response has data, so the
     * same object is shared across all emitted lists.
     */
    private val personalDatabaseData = PersonalDatabaseEntranceData("个人资料库")
    /**
     * Counts up to and including 10000 print as plain integers, with null passed through
     * intOrDefault. Larger counts are divided by 10000 and printed with two decimals plus "w", so
     * 12345 becomes "1.23w".
     */
    private fun formatCount(number: Int?): String {
        return if (number == null || number <= 10000) {
            intOrDefault(number).toString()
        } else {
            val format = DecimalFormat("0.00")
            format.format(number / 10000.toDouble()) + "w"
        }
    }

    private fun getBankData(bean: TeachResourceBean): TeachingResourceTestBankPageData? {
        val knowledgeList = bean.questionBankInfo?.knowledgeList
        if (knowledgeList.isNullOrEmpty()) {
            return null
        }

        // A missing or zero count gives an empty update label rather than a label showing 0.
        val count = intOrDefault(bean.questionBankInfo?.recentUpdateAmount)
        val update = if (count != 0) "近期更新" + formatCount(count) + "题" else ""
        // Neither value can be null here, because the isNullOrEmpty check above returns early
        // otherwise.
        val knowledgePoints = bean.questionBankInfo!!.knowledgeList!!
        val list = toTeachingResourceTestBankListData(knowledgePoints)
        return TeachingResourceTestBankPageData("题库", update, true, list)
    }

    private fun getCourseWareData(bean: TeachResourceBean): TeachingResourceCourseWareListData? {
        val list = bean.coursewareInfo?.coursewareList
        if (list.isNullOrEmpty()) {
            return null
        }

        val count = intOrDefault(bean.coursewareInfo?.publishCount)
        val update = if (count != 0) "近期更新" + formatCount(count) + "份" else ""
        val coursewares = bean.coursewareInfo!!.coursewareList!!
        val coursewareItems = coursewares.map { it.toTeachingResourceCourseWareData() }
        return TeachingResourceCourseWareListData("课件", update, true, coursewareItems)
    }

    private fun getPaperBgRes(index: Int): Int {
        // Backgrounds cycle through four images by position: 0, 4 and 8 get blue, 1 gets yellow, 2
        // gets orange and 3 gets green. A negative remainder would also fall to blue.
        return when (index % 4) {
            1 -> R.mipmap.bg_paper_yellow
            2 -> R.mipmap.bg_paper_orange
            3 -> R.mipmap.bg_paper_green
            else -> R.mipmap.bg_paper_blue
        }
    }

    private fun getPaperData(bean: TeachResourceBean): TeachingResourcePaperListData? {
        val paperList = bean.examPaperInfo?.examPaperList
        if (paperList.isNullOrEmpty()) {
            return null
        }

        val count = intOrDefault(bean.examPaperInfo?.recentUpdateAmount)
        val update = if (count != 0) "近期更新" + formatCount(count) + "套" else ""
        val papers = bean.examPaperInfo!!.examPaperList!!
        // The index is the paper's position in the response list, so adjacent papers get different
        // backgrounds.
        val paperItems = papers.mapIndexed { index, paper ->
            paper.toTeachingResourcePaperData(index)
        }
        return TeachingResourcePaperListData("试卷", update, true, paperItems)
    }

    private fun ExamPaper.toTeachingResourcePaperData(index: Int): TeachingResourcePaperData {
        return TeachingResourcePaperData(
            id = intOrDefault(this.id),
            title = stringOrEmpty(this.name),
            bgRes = getPaperBgRes(index)
        )
    }

    private fun BankKnowledge.toTeachingResourceTestBankData(): TeachingResourceTestBankData {
        return TeachingResourceTestBankData(intOrDefault(this.id), stringOrEmpty(this.name))
    }

    private fun Courseware.toTeachingResourceCourseWareData(): TeachingResourceCourseWareData {
        // Grade, edition and a use-count label are joined with spaces. For children-BU teachers
        // the count entry is null, so no usage figure is built for them.
        val info = joinNotEmpty(
            listOf(
                this.grade,
                this.edition,
                if (UserRoleUtils.isChildrenBuTeacher()) null else intOrDefault(this.useCount).toString() + "次使用"
            ), " "
        )
        return TeachingResourceCourseWareData(
            stringOrEmpty(this.coursewareId),
            CourseWareUtil.getCourseWareFileIcon(this.coursewareType, this.coursewareName),
            stringOrEmpty(this.coursewareName),
            info,
            this.toCourseWareModel()
        )
    }

    /**
     * Splits the knowledge points into at most three pages of five, and anything past the
     * fifteenth item is dropped. For example, 12 items give pages [0,5), [5,10) and [10,12), while
     * 3 items give one page.
     */
    private fun toTeachingResourceTestBankListData(list: List<BankKnowledge>): List<TeachingResourceTestBankListData> {
        val resultList = mutableListOf<TeachingResourceTestBankListData>()
        val bankItems = list.map { it.toTeachingResourceTestBankData() }
        //三个页面显示，每页显示5个
        val sum = 3
        val maxIndex = bankItems.size - 1
        for (i in 0 until sum) {
            val index = i * 5
            if (index <= maxIndex) {
                // End is clamped to the list size, so the last page may hold fewer than five
                // items.
                val endIndex = (index + 5).let {
                    if (it > bankItems.size) {
                        bankItems.size
                    } else it
                }
                resultList.add(TeachingResourceTestBankListData(bankItems.subList(index, endIndex)))
            }
        }
        return resultList
    }

    fun firstGradeAndSubject(): String {
        val user = UserSession.getCurrentUser()
        // Grade and subject are joined with an empty separator, so they run together.
        return joinNotEmpty(listOf(user.teaTaughtStuGrade, user.firstSubject), "")
    }

    /**
     * rewardDataCallBack receives any reward present in the response, even one that is not then
     * added as a row.
     */
    fun getTeachingResource(rewardDataCallBack: (TeachingResourceReward) -> Unit): Observable<List<HolderData>> {
        val type = if (UserRoleUtils.isChildrenBuTeacher()) "homePageForChild" else "homePage"
        return apiClient.teachResource(type).map {
            val result = mutableListOf<HolderData>()
            // When the response has no data the emitted list is empty, and even the personal
            // library entry is left out.
            it.data?.let { teachResource ->
                teachResource.resourceReward?.let { reward ->
                    rewardDataCallBack(reward)
                    if (reward.isShow && reward.title != null) {
                        result.add(reward)
                    }
                }
                // let runs even when info is null, in which case the challenge count comes from
                // intOrDefault(null).
                teachResource.dailyPracticeInfo.let { info ->
                    val item = DailyPracticeEntranceData(
                        "每日一练 赢彩虹币",
                        "${intOrDefault(info?.signInAmount)}人已挑战"
                    )
                    // The daily practice item is built every time but only shown when this
                    // entry-state check passes.
                    if (UserRoleUtils.isEntryStateThree()) {
                        result.add(item)
                    }
                }

                //添加头部个人资料库
                result.add(personalDatabaseData)

                //试卷
                getPaperData(teachResource)?.let { paperData ->
                    result.add(paperData)
                }

                //题库
                getBankData(teachResource)?.let { bankData ->
                    result.add(bankData)
                }

                //课件
                getCourseWareData(teachResource)?.let { coursewareData ->
                    result.add(coursewareData)
                }
            }
            // Row order is reward, daily practice, personal library, papers, bank, then
            // courseware.
            result
        }

    }
}
