/*
 * Converts courseware records from several sources into row data for a grouped courseware list,
 * plus one conversion to a preparation item. Each row's label is shortened ahead of time with
 * CourseWareUtil. The space it may fill is the screen width minus the row's resource margins and
 * icon widths, using a text size and line limit shared by every converter. A row is marked
 * recommended when its knowledge id equals the one the caller passes in.
 */
package com.cyvozo.teacher.am.course_ware.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.extension.getDimension
import com.cyvozo.lib.common.extension.getInteger
import com.cyvozo.lib.common.extension.getScreenWidth
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.extension.valueOrDefault
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_data.resource.CourseWareUtil

/**
 * Read on first use only, then reused by every conversion in this file.
 */
private val courseWareTextSize by lazy {
    getDimension(R.dimen.item_zm_course_ware_second_tv_label_text_size)
}

/**
 * Unlike the lazy values, this is read as soon as any top-level member of this file is first
 * touched.
 */
private val courseWareMaxLines = getInteger(R.integer.item_zm_course_ware_second_tv_label_max_lines)
private val courseWareLinkTvMaxWidth by lazy {
    Math.max(
        0,
        (getScreenWidth() - getDimension(R.dimen.item_zm_course_ware_second_link_course_ware_margin_h)
            - getDimension(R.dimen.item_zm_course_ware_second_link_course_ware_margin_h)
            - getDimension(R.dimen.item_zm_course_ware_second_link_iv_type_margin_start)
            - getDimension(R.dimen.item_zm_course_ware_second_iv_type_width)
            - getDimension(R.dimen.item_zm_course_ware_second_link_tv_label_margin_start)
            - getDimension(R.dimen.item_zm_course_ware_second_link_tv_label_margin_end)).toInt()
    )

}

/**
 * Width left for the label after the icon, margins and checkbox, reduced further
 * for the vertical-screen and recommend badges; never negative.
 */
private fun calculateCourseWareTvMaxWidth(isVScreen: Boolean, isRecommend: Boolean): Int {
    // Start from the full screen width minus the type icon, label margins and checked icon. Each
    // subtraction runs in Float, and toInt truncates the result.
    var maxWidth = (getScreenWidth()
        - getDimension(R.dimen.item_zm_course_ware_second_iv_type_margin_start)
        - getDimension(R.dimen.item_zm_course_ware_second_iv_type_width)
        - getDimension(R.dimen.item_zm_course_ware_second_tv_label_margin_start)
        - getDimension(R.dimen.item_zm_course_ware_second_tv_label_margin_end)
        - getDimension(R.dimen.item_zm_course_ware_second_iv_checked_width)
        - getDimension(R.dimen.item_zm_course_ware_second_iv_checked_margin_end)).toInt()

    // For example, with a base of 780 px and a badge margin plus width of 60 px, a vertical-screen
    // row keeps 720 px.
    if (isVScreen) {
        maxWidth = (maxWidth
            - getDimension(R.dimen.item_zm_course_ware_second_tv_recommend_margin_start)
            - getDimension(R.dimen.item_zm_course_ware_second_tv_recommend_width)).toInt()
    }


    // The recommend step subtracts the badge start margin and width again, plus its end margin. So
    // a row that is both vertical and recommended loses the start margin and width twice.
    val temp = if (isRecommend) {
        (maxWidth
            - getDimension(R.dimen.item_zm_course_ware_second_tv_recommend_margin_start)
            - getDimension(R.dimen.item_zm_course_ware_second_tv_recommend_width)
            - getDimension(R.dimen.item_zm_course_ware_second_tv_recommend_margin_end)).toInt()
    } else maxWidth

    return Math.max(0, temp)
}


/**
 * Builds a single row from a test-lesson bean. The linked courseware is always left null here, so
 * a caller must attach it afterwards.
 */
private fun covertLight(teatCourseWareBean: TestCourseWareBean, knowledgeId: Int?): ZmCourseWareSecondData {
    // A null templateStyle counts as not vertical, because the safe call yields null and null ==
    // true is false.
    val isVScreen = teatCourseWareBean.templateStyle?.equals(2) == true
    // A null knowledgeId means no row is recommended. A bean whose testLessonKnowledgeId is null
    // never matches.
    val isRecommend = knowledgeId != null && teatCourseWareBean.testLessonKnowledgeId == knowledgeId

    val showName = CourseWareUtil.ellipsizeCourseWareLabel(
        stringOrEmpty(teatCourseWareBean.name),
        courseWareMaxLines,
        courseWareTextSize,
        calculateCourseWareTvMaxWidth(isVScreen, isRecommend)
    ).toString()
    // The constructor's id argument comes from the bean's id, while coursewareId below is filled
    // from teachDocId.
    val model = ZmCourseWareSecondData(isRecommend, showName, intOrDefault(teatCourseWareBean.id), null)
    model.apply {
        coursewareId = intOrDefault(teatCourseWareBean.teachDocId)
        teachDocId = intOrDefault(teatCourseWareBean.teachDocId)
        coursewareType = intOrDefault(teatCourseWareBean.coursewareType)
        name = teatCourseWareBean.name
        isSelected = false
        courseSystemFourthId = intOrDefault(teatCourseWareBean.testLessonKnowledgeId)
        courseSystemFourthName = stringOrEmpty(teatCourseWareBean.testLessonKnowledge)
        grade = teatCourseWareBean.grade
        gradeId = intOrDefault(teatCourseWareBean.gradeId)
        subject = teatCourseWareBean.subject
        subjectId = intOrDefault(teatCourseWareBean.subjectId)
        encryptCoursewareId = teatCourseWareBean.encryptCoursewareId
        // A missing template style is stored as 1. The vertical check above only tests for 2.
        templateStyle = valueOrDefault(teatCourseWareBean.templateStyle, 1)
        linkedCourseware = null
        isRecommendFlag = isRecommend
        isHasLessonPlan = teatCourseWareBean.hasLessonPlan ?: false
    }

    return model

}

/**
 * Maps the model's fields straight across; only a null name is replaced, by stringOrEmpty.
 */
fun CourseWareModel.toTestPrepareCourseWareItem(): TestPrepareCourseWareItem {
    return TestPrepareCourseWareItem(
        coursewareId,
        stringOrEmpty(name),
        coursewareType, ownerType,
        isSuggest
    )
}

/**
 * Public coursewares are always measured as non-vertical rows. Only the recommend badge can narrow
 * their label width.
 */
fun PublicCourseWareModel.toZmCourseWareSecondData(knowledgeId: Int?): ZmCourseWareSecondData {
    val isRecommend = knowledgeId != null && this.courseSystemFourthId == knowledgeId

    val showName = CourseWareUtil.ellipsizeCourseWareLabel(
        stringOrEmpty(name),
        courseWareMaxLines,
        courseWareTextSize,
        calculateCourseWareTvMaxWidth(false, isRecommend)
    ).toString()

    // Inside apply, bare names resolve to the new row's properties. The
    // this@toZmCourseWareSecondData qualifier is what reads from the source model; without it,
    // each line would assign a field to itself.
    val model = ZmCourseWareSecondData(isRecommend, showName, intOrDefault(coursewareId), null).apply {
        coursewareId = this@toZmCourseWareSecondData.coursewareId
        teachDocId = this@toZmCourseWareSecondData.teachDocId
        id = this@toZmCourseWareSecondData.id
        coursewareType = this@toZmCourseWareSecondData.coursewareType
        type = this@toZmCourseWareSecondData.type
        name = this@toZmCourseWareSecondData.name
        isSelected = this@toZmCourseWareSecondData.isSelected
        courseSystemFirstId = this@toZmCourseWareSecondData.courseSystemFirstId
        courseSystemFirstName = this@toZmCourseWareSecondData.courseSystemFirstName
        courseSystemFourthId = this@toZmCourseWareSecondData.courseSystemFourthId
        courseSystemFourthName = this@toZmCourseWareSecondData.courseSystemFourthName
        courseSystemSecondId = this@toZmCourseWareSecondData.courseSystemSecondId
        courseSystemSecondName = this@toZmCourseWareSecondData.courseSystemSecondName
        courseSystemThirdId = this@toZmCourseWareSecondData.courseSystemThirdId
        courseSystemThirdName = this@toZmCourseWareSecondData.courseSystemThirdName
        edition = this@toZmCourseWareSecondData.edition
        editionId = this@toZmCourseWareSecondData.editionId
        grade = this@toZmCourseWareSecondData.grade
        gradeId = this@toZmCourseWareSecondData.gradeId
        subject = this@toZmCourseWareSecondData.subject
        subjectId = this@toZmCourseWareSecondData.subjectId
        encryptCoursewareId = this@toZmCourseWareSecondData.encryptCoursewareId
        isHasLessonPlan = this@toZmCourseWareSecondData.isHasLessonPlan
    }


    return model


}


/**
 * Converts the bean and its linked bean with the same knowledgeId, so either one can be
 * recommended on its own. Only one level of linking is kept, because covertLight clears the linked
 * bean's own link.
 */
fun TestCourseWareBean.toZmCourseWareSecondData(knowledgeId: Int?): ZmCourseWareSecondData {

    return covertLight(this, knowledgeId).apply {
        val linkedBean = this@toZmCourseWareSecondData.linkedCourseware
        val linkedData = if (linkedBean != null) {
            covertLight(
                linkedBean, knowledgeId
            )
        } else null
        // The same converted object is stored in both linkedCourseware and linked, so the two
        // properties share one instance.
        linkedCourseware = linkedData
        linked = linkedData
    }
}

/** A knowledge point of the test-lesson courseware list becomes a group whose coursewares load on its first expand. */
fun FilterLabelValueBean.toHolderData(): HolderData = ZmCourseWareFirstData(id, name)
