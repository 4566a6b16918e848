/*
 * Helpers for course-ware lists: comparing and marking selections across several course-ware model
 * types, choosing a file icon, shortening a file label to fit a line limit, filling in missing
 * encrypted ids from a fetched list, and scrolling a grouped RecyclerView to a knowledge group.
 * Matching between models goes through the models' own isSame* methods or a type-plus-id
 * comparison, not equals. The object keeps one mutable TextPaint, which ellipsizeCourseWareLabel
 * sizes right before the private transform measures text with it.
 */
package com.cyvozo.teacher.am.teaching_data.resource

import android.content.Context
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.joinNotEmpty
import com.cyvozo.lib.common.extension.orDefault
import com.cyvozo.lib.common.extension.orEmpty
import com.cyvozo.lib.common.loading.IActionLoading
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.course_ware.IZmCourseWareList
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel
import com.cyvozo.teacher.am.course_ware.model.PublicCourseWareModel
import com.cyvozo.teacher.am.course_ware.model.ZmCourseWareFirstData
import com.cyvozo.teacher.am.course_ware.model.ZmCourseWareSecondData
import com.cyvozo.teacher.am.teaching_data.model.PrivateCourseWareModel
import com.cyvozo.teacher.common.util.observe
import com.cyvozo.teacher.am.widget.rv.RecyclerViewLinearSmoothScroller

@Suppress("HasPlatformType")
object CourseWareUtil {

    /**
     * Created on first use and shared by every label measurement; its density and textSize are
     * overwritten on each ellipsizeCourseWareLabel call.
     */
    private val paint by lazy { TextPaint(Paint.ANTI_ALIAS_FLAG) }

    /**
     * Order-insensitive comparison by id: [3, 1] and [1, 3] both become "1-3". A null list and an
     * empty list both give "" and so count as equal.
     */
    fun isEquals(first: List<CourseWareModel>?, second: List<CourseWareModel>?): Boolean {
        return createCourseWareModelListKey(first) == createCourseWareModelListKey(second)
    }

    private fun createCourseWareModelListKey(list: List<CourseWareModel>?): String {
        if (list.isNullOrEmpty()) return ""
        // Ids are sorted as strings, so "10" comes before "9"; only a consistent order matters for
        // equality.
        return list.map { it.coursewareId.toString() }.sorted().joinNotEmpty("-")
    }

    @JvmStatic
    fun setCourseWareSelectStatus(courseWareList: List<*>?, selected: List<CourseWareModel>?) {
        // With an empty selection the method returns before touching anything, so existing
        // isSelected flags are left as they were rather than cleared.
        if (courseWareList.isNullOrEmpty() || selected.isNullOrEmpty()) return
        for (item in courseWareList) {
            // Each item is reset to false and then set to true on a match, followed by a break. An
            // item therefore ends up selected only if some selected entry matches it, and the
            // break keeps later entries from clearing it. Items of any other type are not touched.
            for (selectItem in selected) {
                if (item is ZmCourseWareSecondData) {
                    item.isSelected = false
                    if (selectItem.coursewareId == item.coursewareId) {
                        item.isSelected = true
                        break
                    }
                } else if (item is PublicCourseWareModel) {
                    item.isSelected = false
                    if (selectItem.isSamePublicCourseWare(item)) {
                        item.isSelected = true
                        break
                    }
                } else if (item is PrivateCourseWareModel) {
                    item.isSelected = false
                    if (selectItem.isSamePrivateCourseWare(item)) {
                        item.isSelected = true
                        break
                    }
                } else if (item is CourseWareModel) {
                    item.isSelected = false
                    if (selectItem.isSameCourseWare(item)) {
                        item.isSelected = true
                        break
                    }
                }
            }
        }
    }

    fun getCourseWareFileIcon(courseWareType: Int?, courseWareName: String?): Int {
        // Null type and null name are replaced by defaults before classification. Any file type
        // other than 1 to 4 falls back to the word icon.
        val fileType = CourseWareModel.getFileType(courseWareType.orDefault(), courseWareName.orEmpty())
        return when (fileType) {
            1 -> R.mipmap.icon_course_ware_zml
            2 -> R.mipmap.icon_course_ware_zmg_new
            3 -> R.mipmap.icon_course_ware_pdf
            4 -> R.mipmap.icon_course_ware_ppt
            else -> R.mipmap.icon_course_ware_word
        }
    }

    /**
     * Membership uses isSameCourseWare, so a different instance describing the same course ware
     * still counts as contained.
     */
    fun List<CourseWareModel>.containsCourseWare(model: CourseWareModel): Boolean {
        for (item in this) {
            if (item.isSameCourseWare(model)) {
                return true
            }
        }
        return false
    }

    /**
     * 找出给出的课件列表中的所有互动课件
     * @param targetList 需要判定的课件数组
     * @return 如包含，返回包含的互动课件的列表，否则返回空表
     */
    fun findAllILA(targetList: List<CourseWareModel>?): List<CourseWareModel> {
        if (null == targetList) {
            return emptyList()
        }
        // Returns a new list that keeps the input order; a null input yields an empty list.
        val ilas = ArrayList<CourseWareModel>()
        for (item in targetList) {
            if (item.isIla) {
                ilas.add(item)
            }
        }
        return ilas
    }

    /**
     * 判定给出的课件列表中包含任意一个互动课件
     * @param targetList 需要判定的课件数组
     * @return true，包含; false, 不包括
     */
    fun containsILA(targetList: List<CourseWareModel>?): Boolean {
        return findAllILA(targetList).isNotEmpty()
    }

    // 逐字缩短 label，直到 label + 省略号 + suffix 不超过 maxLines 行
    private fun transform(label: CharSequence, suffix: CharSequence, textViewWidth: Int, maxLines: Int): CharSequence {
        // If label plus suffix already fits, it is returned unchanged with no ellipsis. The suffix
        // is never shortened. With label "abcdef" and suffix ".pdf", the candidates are
        // "abcdef.pdf", "abcde….pdf", "abcd….pdf" and so on down to "a….pdf". A label of one
        // character or fewer skips the loop entirely.
        var text = label.toString()
        val cs1Len = label.length
        val tail = suffix.toString()

        var finalText = StringBuilder().append(text).append(tail).toString()

        // cs1Off is the number of label characters kept in the next candidate, so at least one
        // character always remains.
        for (cs1Off in cs1Len - 1 downTo 1) {
            val staticLayout = StaticLayout(finalText, paint, textViewWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true)
            if (staticLayout.lineCount <= maxLines) {
                break
            }
            text = label.subSequence(0, cs1Off).toString()
            finalText = StringBuilder().append(text).append(ELLIPSIZE).append(tail).toString()
        }
        return finalText
    }

    private const val ELLIPSIZE = "…"

    /**
     * Splits at the last dot, so "notes.v2.pptx" gives tag "notes.v2" and extension ".pptx", and
     * the extension stays visible. Without a dot, the whole text is the tag and the suffix is
     * empty.
     */
    fun ellipsizeCourseWareLabel(charSequence: CharSequence, maxLines: Int, textSize: Float, textViewWidth: Int): CharSequence {
        var charIndex = -1
        for (index in charSequence.length - 1 downTo 0) {
            val ch = charSequence[index]
            if (ch == '.') {
                charIndex = index
                break
            }
        }
        val tag = if (charIndex != -1) charSequence.subSequence(0, charIndex) else charSequence
        val ext = if (charIndex != -1) charSequence.subSequence(charIndex, charSequence.length) else ""

        // These must be set before transform runs because the paint is shared; textSize is in
        // pixels.
        paint.density = App.instance.resources.displayMetrics.density
        paint.textSize = textSize
        return transform(tag, ext, textViewWidth, maxLines)
    }

    /**
     * Adds nothing and returns false when an isSameCourseWare match is already present, which
     * keeps the list free of duplicates by that rule.
     */
    fun MutableList<CourseWareModel>.addCourseWare(model: CourseWareModel): Boolean {
        if (containsCourseWare(model)) {
            return false
        }
        add(model)
        return true
    }

    /**
     * Removes only the first matching entry. Returning right after remove also stops the for-each
     * loop from iterating a list that was just changed.
     */
    fun MutableList<CourseWareModel>.removeCourseWare(model: CourseWareModel): Boolean {
        for (courseWareModel in this) {
            if (courseWareModel.isSameCourseWare(model)) {
                remove(courseWareModel)
                return true
            }
        }
        return false
    }

    /**
     * A match needs both type and id equal. The encrypted id is copied only when missing, while
     * the recommend flag is always overwritten. The three overloads differ only in the source type
     * they read from.
     */
    private fun matchAndFix(m: CourseWareModel, item: CourseWareModel): Boolean {
        if (m.coursewareType == item.coursewareType && m.coursewareId == item.coursewareId) {
            if (null == m.encryptCoursewareId) {
                m.encryptCoursewareId = item.encryptCoursewareId
            }
            m.isRecommendFlag = item.isRecommendFlag
            return true
        }
        return false
    }

    private fun matchAndFix(m: CourseWareModel, item: PublicCourseWareModel): Boolean {
        if (m.coursewareType == item.coursewareType && m.coursewareId == item.coursewareId) {
            if (null == m.encryptCoursewareId) {
                m.encryptCoursewareId = item.encryptCoursewareId
            }
            m.isRecommendFlag = item.isRecommendFlag
            return true
        }
        return false
    }

    private fun matchAndFix(m: CourseWareModel, item: ZmCourseWareSecondData): Boolean {
        if (m.coursewareType == item.coursewareType && m.coursewareId == item.coursewareId) {
            if (null == m.encryptCoursewareId) {
                m.encryptCoursewareId = item.encryptCoursewareId
            }
            m.isRecommendFlag = item.recommend
            return true
        }
        return false
    }

    // 用 courseWareList 中匹配的课件补全 targetList 中课件的加密 id 和推荐标记
    fun fixEncryptCourseWareId(targetList: List<CourseWareModel>?, courseWareList: List<*>?) {
        // A null target or source list makes this a no-op. Private-type targets are skipped. For
        // each remaining target, the first matching source entry wins because of the break.
        if (null == targetList || null == courseWareList) {
            return
        }
        for (i in targetList) {
            if (i.coursewareType == CourseWareModel.PRIVATE_COURSE_WARE) {
                continue
            }
            for (j in courseWareList) {
                if (j is ZmCourseWareSecondData) {
                    if (matchAndFix(i, j)) {
                        break
                    }
                    // When the entry itself does not match and it is a v-screen entry, its linked
                    // course ware is tried as a second candidate.
                    if (j.isVScreen) {
                        if (null != j.linked) {
                            if (matchAndFix(i, j.linked!!)) {
                                break
                            }
                        }
                    }
                } else if (j is PublicCourseWareModel) {
                    if (matchAndFix(i, j)) {
                        break
                    }
                    if (j.isVScreen) {
                        if (null != j.linkedCourseware) {
                            if (matchAndFix(i, j.linkedCourseware)) {
                                break
                            }
                        }
                    }
                } else if (j is CourseWareModel) {
                    if (matchAndFix(i, j)) {
                        break
                    }
                    if (j.isVScreen) {
                        if (null != j.linkedCourseware) {
                            if (matchAndFix(i, j.linkedCourseware)) {
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    private fun expandAndLocate(baseAdapter: BaseAdapter, targetPosition: Int, recyclerView: RecyclerView, context: Context) {
        // The group is expanded first. The scroll is posted 200 ms later instead of running at
        // once, so it starts after the expansion has been handed to the RecyclerView. Without a
        // layout manager, no scroll happens.
        baseAdapter.expand(targetPosition)
        recyclerView.postDelayed({
            val linearSmoothScroller = RecyclerViewLinearSmoothScroller(context)
            linearSmoothScroller.targetPosition = targetPosition
            recyclerView.layoutManager?.startSmoothScroll(linearSmoothScroller)
        }, 200)
    }

    @JvmStatic
    fun tryScroll(lifecycleOwner: LifecycleOwner, iActionLoading: IActionLoading?, iZmCourseWareList: IZmCourseWareList, context: Context, baseAdapter: BaseAdapter, recyclerView: RecyclerView, knowledgeId: Int?) {
        val data = baseAdapter.data
        if (data.isEmpty()) {
            return
        }
        // Falls back to index 0 when knowledgeId is null or no first-level group has that id.
        var position = 0
        for ((index, item) in data.withIndex()) {
            val firstData = item as? ZmCourseWareFirstData ?: continue
            val id = firstData.id
            if (null != knowledgeId && id == knowledgeId) {
                position = index
                break
            }
        }
        val firstData = data[position] as ZmCourseWareFirstData
        // A group's children are loaded only once. They are stored and childInit is set before
        // expanding, so the expansion has items to show and later calls skip the load. The result
        // is delivered through an observer bound to lifecycleOwner, with loading shown through
        // iActionLoading.
        if (!firstData.childInit) {
            iZmCourseWareList.loadSecondCourseWares(firstData.id)
                .withActionLoading(iActionLoading)
                .observe(lifecycleOwner) {
                    firstData.subItems = it
                    firstData.childInit = true
                    expandAndLocate(baseAdapter, position, recyclerView, context)
                }
        } else {
            expandAndLocate(baseAdapter, position, recyclerView, context)
        }
    }

    @JvmStatic
    fun getAllZmCourseWareSecondData(holderData: List<HolderData>?): List<ZmCourseWareSecondData> {
        if (null == holderData) {
            return emptyList()
        }
        val list = ArrayList<ZmCourseWareSecondData>()
        for (datum in holderData) {
            if (datum is ZmCourseWareFirstData) {
                list.addAll(datum.subItems)
            }
        }
        return list
    }

}
