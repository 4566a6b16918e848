/*
 * Chains two dropdowns into one filter: a courseware filter for grade, edition and term, and a
 * question filter for knowledge point or proposition direction. The courseware filter's confirmed
 * result is merged into the question filter's csData. Confirming the question filter stores the
 * courseware choice in csBackup and forwards the result to the outer callback. Dismissing the
 * question filter unconfirmed rolls the courseware stub and text label back to csBackup. Stubs and
 * results are merged from both children.
 */
package com.cyvozo.teacher.am.widget.label_filter.prepare_regular

import android.view.View
import android.widget.TextView
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.extension.joinNotEmpty
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.EventStatisticUtils
import com.cyvozo.teacher.am.widget.label_filter.core.BaseFilter
import com.cyvozo.teacher.am.widget.label_filter.core.FilterCallback
import com.cyvozo.teacher.am.widget.label_filter.core.FilterLabel
import com.cyvozo.teacher.am.widget.label_filter.core.filterMapOf
import com.cyvozo.teacher.am.widget.label_filter.core.filterMapOfPairs
import com.cyvozo.teacher.am.widget.label_filter.core.getEdition
import com.cyvozo.teacher.am.widget.label_filter.core.getGrade
import com.cyvozo.teacher.am.widget.label_filter.core.getQuestion
import com.cyvozo.teacher.am.widget.label_filter.core.getSchoolTerm
import com.cyvozo.teacher.am.widget.label_filter.core.setEdition
import com.cyvozo.teacher.am.widget.label_filter.core.setGrade
import com.cyvozo.teacher.am.widget.label_filter.core.setSchoolTerm
import com.cyvozo.teacher.am.widget.label_filter.core.updateBy
import io.reactivex.Observable
import java.util.LinkedHashMap

/**
 * 筛选条件—— 课件筛选 + 知识点/命题方向 筛选组合
 */
class PrepareLessonRegularCwFilter(
    stub: LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?>,
    subject: String,
    baseV: BaseV,
    csTextView: TextView,
    questionTextView: TextView,
    anchor: View,
    callback: FilterCallback?
) : BaseFilter(baseV, anchor, stub) {

    val subject = subject
    /**
     * This is a restore point for the courseware choice, taken from stub on first access. It is
     * overwritten on each question confirmation and read back when the question filter is
     * dismissed unconfirmed.
     */
    private val csBackup by lazy {
        filterMapOf(
            stub[FilterLabel.FilterLabelType.TYPE_GRADE],
            stub[FilterLabel.FilterLabelType.TYPE_EDITION],
            stub[FilterLabel.FilterLabelType.TYPE_SCHOOL_TERM]
        )
    }

    /**
     * It is built on first use with its own three-entry map copied from stub, and with a null
     * gradeId.
     */
    private val filterCs by lazy {
        PrepareLessonRegularCsFilter(
            filterMapOfPairs(
                FilterLabel.FilterLabelType.TYPE_GRADE to stub.getGrade(),
                FilterLabel.FilterLabelType.TYPE_EDITION to stub.getEdition(),
                FilterLabel.FilterLabelType.TYPE_SCHOOL_TERM to stub.getSchoolTerm()
            ),
            null,
            subject,
            baseV,
            csTextView,
            anchor,
            createCallbackCs()
        )
    }

    /**
     * Its stub holds only the TYPE_QUESTION entry from stub.
     */
    private val filterQuestion by lazy {
        PrepareLessonRegularQuestionFilter(
            filterMapOfPairs(FilterLabel.FilterLabelType.TYPE_QUESTION to stub.getQuestion()),
            subject,
            baseV,
            questionTextView,
            anchor,
            createCallbackCw()
        )
    }

    // 是否正在初始化标签
    private var inSetting = false


    /**
     * It receives onConfirmed only from the question filter, and onDismiss from both children.
     */
    val callback = callback

    /**
     * 课件变更 了
     */
    private fun createCallbackCs(): FilterCallback = object : FilterCallback {

        override fun onShow() {
            super.onShow()
            EventReporter.track("课前备课页-选择课件-筛选-打开", "版本／学期")
        }

        // csData is updated first, so the question filter already sees the new courseware result
        // when it initializes below.
        override fun onConfirmed(result: LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?>) {
            /**传课件结果 给题型*/
            filterQuestion.csData.updateBy(result)
            // This is true only during initLabel. Clearing it means later user confirmations take
            // the event-reporting branch.
            if (inSetting) {
                inSetting = false
                filterQuestion.initLabel()
            } else {
                EventStatisticUtils.onEvent(App.getInstance(), "prepareclass_selectcourseware_select_done")
                EventStatisticUtils.onEventWithLabel(
                    App.getInstance(),
                    "课前备课页-选择课件-筛选-打开",
                    "知识点"
                )
            }
        }

        // The outer callback gets onDismiss(false) whatever confirmed is.
        override fun onDismiss(confirmed: Boolean) {
            super.onDismiss(confirmed)
            callback?.onDismiss(false)
        }
    }

    /**
     * 知识点／命题方向变更了
     */
    private fun createCallbackCw(): FilterCallback = object : FilterCallback {

        override fun onConfirmed(result: LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?>) {

            EventReporter.track("prepareclass_selectcourseware_select_done")

            // filterResult is read once per field. Together these calls commit the current
            // courseware selection as the new restore point.
            csBackup.setGrade(filterCs.filterResult().getGrade())
            csBackup.setEdition(filterCs.filterResult().getEdition())
            csBackup.setSchoolTerm(filterCs.filterResult().getSchoolTerm())

            // The result is delivered before the dismiss notice.
            callback?.onConfirmed(result)
            callback?.onDismiss(true)
        }

        override fun onShow() {
            super.onShow()
        }

        override fun onDismiss(confirmed: Boolean) {
            super.onDismiss(confirmed)
            // 重置或取消 都应该 重置课件筛选条件
            if (!confirmed) {
                // 回溯筛选条件
                filterCs.updateStub(
                    filterMapOf(
                        csBackup.getGrade(),
                        csBackup.getEdition(),
                        csBackup.getSchoolTerm()
                    )
                )
                //回溯 label
                val label = listOf(
                    csBackup.getGrade(),
                    csBackup.getEdition(),
                    csBackup.getSchoolTerm()
                ).map { it?.label }.joinNotEmpty(" / ")
                // With backup labels A, B and C, the text becomes "A / B / C".
                filterCs.updateTvLabel(label)
            }
            // This runs whether or not the dismiss was confirmed.
            callback?.onDismiss(false)
        }
    }

    /**
     * Question entries are put after the courseware entries, so on a shared key the question
     * filter's value wins.
     */
    override fun filterStub(): LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?> {
        return filterMapOf().also {
            it.putAll(filterCs.filterStub())
            it.putAll(filterQuestion.filterStub())
        }
    }

    override fun filterCondition(): LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?> {
        TODO("Not yet implemented")
    }

    /**
     * The flag is set before the call, so a courseware onConfirmed during initialization
     * initializes the question filter instead of reporting events.
     */
    override fun initLabel() {

        // 正在初始化 课件
        inSetting = true
        filterCs.initLabel()
    }

    /**
     * The filter counts as showing while either child's window is showing.
     */
    override fun isShowing() = filterCs.isShowing() || filterQuestion.isShowing()

    override fun showAsDropDown() {
        TODO("Not yet implemented")
    }

    override fun onCanceled() {
        TODO("Not yet implemented")
    }

    override fun onConfirmed() {
        TODO("Not yet implemented")
    }


    override fun onChanged(type: FilterLabel.FilterLabelType?) {
        TODO("Not yet implemented")
    }

    override fun updateTvLabel(label: String) {
        TODO("Not yet implemented")
    }

    override fun loadDataByCondition(condition: LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?>): Observable<MutableList<HolderData>> {
        TODO("Not yet implemented")
    }

    /**
     * The merge order matches filterStub: on a shared key, the question filter's value wins.
     */
    override fun filterResult(): LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?> {
        return filterMapOf().also {
            it.putAll(filterCs.filterResult())
            it.putAll(filterQuestion.filterResult())
        }
    }

    /**
     * Both children receive the same full map.
     */
    override fun updateStub(map: LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?>) {
        filterCs.updateStub(map)
        filterQuestion.updateStub(map)
    }

    override fun updateCondition(map: LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?>) {
        TODO("Not yet implemented")
    }
}
