/*
 * Hosts a label filter whose kind depends on the type argument. Type 1 builds a
 * PrepareLessonRegularCsFilter over grade, edition and school term and shows a search icon. Any
 * other type builds a PrepareLessonRegularCwFilter that also carries a question label. initView
 * creates the filter, and initLabel later pushes the host's chosen labels into it through
 * initFilter, either at once or deferred to initData through needInit. The selection is read back
 * from the filter's stub by filterResult, and a knowledge search started from the icon reports
 * back to the callback through onActivityResult.
 */
package com.cyvozo.teacher.am.widget.label_filter.prepare_regular

import android.app.Activity
import android.content.Intent
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.FragmentArgs
import com.cyvozo.lib.common.base.SimpleFragment
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo
import com.cyvozo.teacher.am.knowledge.model.SearchKnowledgeModel
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.am.widget.label_filter.core.BaseFilter
import com.cyvozo.teacher.am.widget.label_filter.core.FilterLabel
import com.cyvozo.teacher.am.widget.label_filter.core.filterMapOf
import com.cyvozo.teacher.am.widget.label_filter.core.filterMapOfPairs
import com.cyvozo.teacher.am.widget.label_filter.core.getEdition
import com.cyvozo.teacher.am.widget.label_filter.core.getGrade
import com.cyvozo.teacher.am.widget.label_filter.core.getSchoolTerm
import kotlinx.android.synthetic.main.fragment_book_filter.*
import java.util.LinkedHashMap

class PrepareLessonRegularFilterFragment : SimpleFragment() {
    /**
     * Annotated with the same keys that newInstance writes into the fragment arguments.
     */
    @FieldOption(KEY_STU_ID)
    var stuId: Int? = null

    @FieldOption(KEY_GRADE)
    var stuGrade: String? = null

    @FieldOption(KEY_SUBJECT)
    var stuSubject: String? = null

    @FieldOption(KEY_TYPE)
    private var type: Int? = null

    /**
     * These four labels are set by initLabel and read both by createStub when the filter is built
     * and by createCondition when it is refreshed.
     */
    var grade: FilterLabel? = null
    var edition: FilterLabel? = null
    var schoolTerm: FilterLabel? = null
    var question: FilterLabel? = null
    var selectKnowledgePoint: CourseSystemLevelTwo? = null
    var lastKnowledgePoint: CourseSystemLevelTwo? = null
    var subjectId: Int? = null

    /**
     * Set by initLabel when isFastClick() returns false, so that the next initData runs initFilter
     * once and clears the flag.
     */
    private var needInit = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_book_filter
    }

    override fun initData() {
        if (needInit) {
            needInit = false
            initFilter()
        }
    }

    override fun initView() {
        // The filter receives whatever callback is set when initView runs, so setCallback must
        // come before this for the filter to hold it.
        filter = when (type) {
            1 -> {
                // The Cs variant also gets stuId but only the first text view, while the Cw
                // variant gets both text views.
                PrepareLessonRegularCsFilter(
                    createStub(1),
                    stuId,
                    stringOrEmpty(stuSubject),
                    this,
                    tv_first, requireView(), callback
                )
            }
            else -> {
                PrepareLessonRegularCwFilter(
                    createStub(2),
                    stringOrEmpty(stuSubject),
                    this,
                    tv_first, tv_second, requireView(), callback
                )

            }
        }

        initSearch()
    }

    private fun initSearch() {
        // The icon is shown only for type 1, and for other types it stays hidden.
        iv_search.setVisible(type == 1)
        iv_search.delayClick {
            // Grade label, edition id and school-term id are read from the filter's current stub,
            // so the search opens with the labels the filter shows at the moment of the click.
            AppNavigator.openSearchKnowledge(
                this@PrepareLessonRegularFilterFragment,
                stuSubject,
                filter.filterStub().getGrade()?.label,
                filter.filterStub().getEdition()?.id,
                filter.filterStub().getSchoolTerm()?.id,
                selectKnowledgePoint,
                requestCodeSearchKnowledge
            )
        }
    }

    /**
     * Type 1 leaves out the question label, giving three entries, and other types give four. This
     * keeps the map's shape the same as the stub built in createStub.
     */
    private fun createCondition(): LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?> {

        return when (type) {
            1 -> {
                filterMapOf(grade, edition, schoolTerm)
            }
            else -> {
                filterMapOf(grade, edition, schoolTerm, question)
            }
        }
    }

    /**
     * The parameter shadows the type field. initView passes the literal 1 or 2 to match its own
     * branch.
     */
    private fun createStub(type: Int?): LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?> {
        return when (type) {
            1 -> {
                filterMapOfPairs(
                    FilterLabel.FilterLabelType.TYPE_GRADE to grade,
                    FilterLabel.FilterLabelType.TYPE_EDITION to edition,
                    FilterLabel.FilterLabelType.TYPE_SCHOOL_TERM to schoolTerm
                )
            }
            else -> {
                filterMapOfPairs(
                    FilterLabel.FilterLabelType.TYPE_GRADE to grade,
                    FilterLabel.FilterLabelType.TYPE_EDITION to edition,
                    FilterLabel.FilterLabelType.TYPE_SCHOOL_TERM to schoolTerm,
                    FilterLabel.FilterLabelType.TYPE_QUESTION to question
                )
            }
        }

    }

    fun filterResult(): LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?> {
        return filter.filterStub()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so the callback is not called.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            requestCodeSearchKnowledge -> {
                // A missing extra or one of another type becomes null through the safe cast. When
                // no callback is set, nothing happens.
                callback?.onSearchKnowledgeReturned(
                    data?.getSerializableExtra("searchResultKnowledge") as? SearchKnowledgeModel.KnowledgeInfo
                )
            }
        }
    }

    private lateinit var filter: BaseFilter

    /**
     * Returns true only when isFastClick() and the filter's own isShowing() both return true.
     */
    fun isShowing(): Boolean {
        if (isFastClick()) {
            if (filter.isShowing()) {
                return true
            }
        }
        return false
    }

    private var callback: PrepareLessonRegularFilterCallback? = null
    fun setCallback(callback: PrepareLessonRegularFilterCallback) {
        this.callback = callback
    }

    fun initLabel(
        grade: FilterLabel?,
        edition: FilterLabel?,
        schoolTerm: FilterLabel?,
        question: FilterLabel?,
        selectKnowledgePoint: CourseSystemLevelTwo?,
        lastKnowledgePoint: CourseSystemLevelTwo?,
        subjectId: Int?
    ) {
        this.grade = grade
        this.edition = edition
        this.schoolTerm = schoolTerm
        this.question = question
        this.selectKnowledgePoint = selectKnowledgePoint
        this.lastKnowledgePoint = lastKnowledgePoint
        this.subjectId = subjectId
        // When isFastClick() returns false, the labels stay stored and initFilter waits for the
        // next initData.
        if (isFastClick()) {
            initFilter()
        } else {
            needInit = true
        }
    }

    /**
     * Needs filter, which initView assigns.
     */
    private fun initFilter() {

        val conditionMap = createCondition()

        filter.updateStub(conditionMap)

        // The stub is replaced first, so the filter builds its labels from the new map.
        filter.initLabel()
    }

    companion object {

        const val KEY_STU_ID = "key_stu_id"
        const val KEY_GRADE = "key_grade"
        const val KEY_SUBJECT = "key_subject"
        const val KEY_TYPE = "key_type"

        /**
         * The type parameter is non-null here, though the field read back is nullable. Any value
         * other than 1 selects the Cw filter.
         */
        @JvmStatic
        fun newInstance(
            stuId: Int?,

            stuGrade: String?,

            stuSubject: String?,

            type: Int
        ): PrepareLessonRegularFilterFragment {
            val courseFilterFragment = PrepareLessonRegularFilterFragment()

            return FragmentArgs.putParams(
                courseFilterFragment,
                KEY_STU_ID to stuId,
                KEY_GRADE to stuGrade,
                KEY_SUBJECT to stuSubject,
                KEY_TYPE to type
            )
        }
    }

    /**
     * Identifies the knowledge search started in initSearch when its result comes back to
     * onActivityResult.
     */
    private val requestCodeSearchKnowledge: Int = 201
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
