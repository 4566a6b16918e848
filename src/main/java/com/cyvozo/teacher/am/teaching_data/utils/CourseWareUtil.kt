/*
 * Holds helpers for course ware lists: mapping file types to icons, comparing lists by id keys,
 * flattening grouped adapter data, marking selection, copying encrypted ids, and expanding and
 * scrolling to one knowledge group. It also shortens long names so they fit a line limit while
 * keeping the file extension. ellipsizeCourseWareLabel sets density and text size on a single
 * shared TextPaint, and transform then measures with that paint, so the setup must come first.
 */
package com.cyvozo.teacher.am.teaching_data.utils

import android.content.Context
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.joinWith
import com.cyvozo.lib.common.extension.orEmptyString
import com.cyvozo.lib.common.extension.orZero
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel
import com.cyvozo.teacher.am.course_ware.model.PublicCourseWareModel
import com.cyvozo.teacher.am.course_ware.model.ZmCourseWareFirstData
import com.cyvozo.teacher.am.course_ware.model.ZmCourseWareSecondData
import com.cyvozo.teacher.am.teaching_data.model.PrivateCourseWareModel

/**
 * ClassName:CourseWareUtil
 * Description:课件工具类
 */
object CourseWareUtil {

    /**
     * Invoking TextPaintFactory returns a TextPaint, so this is one paint created on first use;
     * each ellipsizeCourseWareLabel call overwrites its density and textSize.
     */
    private val paintDelegate by lazy { TextPaintFactory() }

    //显示的text
    private const val ELLIPSIZE = "…"

    /**
     * 根据课件类型 获取对应的icon
     */
    fun getCourseWareFileIcon(courseWareType: Int?, courseWareName: String?): Int {
        // A null type becomes 0 and a null name becomes an empty string before lookup; any code
        // other than 1 to 4 falls back to the word icon.
        return when (CourseWareModel.getFileType(courseWareType.orZero(), courseWareName.orEmptyString())) {
            1 -> R.mipmap.icon_course_ware_zml
            2 -> R.mipmap.icon_course_ware_zmg
            3 -> R.mipmap.icon_course_ware_pdf
            4 -> R.mipmap.icon_course_ware_ppt
            else -> R.mipmap.icon_course_ware_word
        }
    }


    /**
     * 列表比较是否相等
     */
    fun isEquals(first: List<CourseWareModel>?, second: List<CourseWareModel>?): Boolean =
        createCourseWareModelListKey(first) == createCourseWareModelListKey(second)


    /**
     * 将课件都合并转成list
     */
    @JvmStatic
    fun getAllZmCourseWareSecondData(holderData: List<HolderData>?): List<ZmCourseWareSecondData> =
        holderData?.let {
            // SubItems of each ZmCourseWareFirstData are appended in adapter order, other
            // HolderData add nothing, and a null input yields an empty list.
            val reList = arrayListOf<ZmCourseWareSecondData>()
            it.forEach { holder ->
                reList.addAll(if (holder is ZmCourseWareFirstData) holder.subItems else listOf())
            }
            reList
        }.orEmpty()


    /**
     * 设置课件的选中与未选中状态
     */
    @JvmStatic
    fun setCourseWareSelectStatus(courseWareList: List<*>?, selected: List<CourseWareModel>?) {
        // Returns before touching any item, so with an empty selection the existing isSelected
        // flags are left as they were.
        if (courseWareList.isNullOrEmpty() || selected.isNullOrEmpty()) {
            return
        }
        courseWareList.forEach { data ->
            loop@ for (bean in selected) {
                // For each selected entry checked, the item is first reset to false, then set to
                // true on a match, and the loop stops there. For example, with selected ids 3 and
                // 7 and an item with id 7, the item ends true; with no match it ends false.
                // Branches are tried in order, and items of unlisted types are untouched.
                when (data) {
                    is ZmCourseWareSecondData -> {
                        data.isSelected = false
                        //判断是否在课件选中列表 并设置选中状态
                        if (bean.coursewareId == data.coursewareId) {
                            data.isSelected = true
                            break@loop
                        }
                    }
                    is PublicCourseWareModel -> {
                        data.isSelected = false
                        if (bean.isSamePublicCourseWare(data)) {
                            data.isSelected = true
                            break@loop
                        }
                    }
                    is PrivateCourseWareModel -> {
                        data.isSelected = false
                        if (bean.isSamePrivateCourseWare(data)) {
                            data.isSelected = true
                            break@loop
                        }
                    }
                    is CourseWareModel -> {
                        data.isSelected = false
                        if (bean.isSameCourseWare(data)) {
                            data.isSelected = true
                            break@loop
                        }
                    }
                }
            }
        }

    }


    /**
     * 创建课件列表比较的key
     */
    fun createCourseWareModelListKey(courseWareList: List<CourseWareModel>?): String {
        // Null and empty lists both give "", so isEquals treats them as equal; otherwise the key
        // joins each coursewareId string in list order with "-" via joinWith.
        if (courseWareList.isNullOrEmpty()) {
            return ""
        }
        val idList = arrayListOf<String>()
        courseWareList.forEach {
            idList.add(it.coursewareId.toString())
        }
        return idList.joinWith("-")
    }


    /**
     * 尝试展开数据并自动滚动到对应位置
     */
    @JvmStatic
    fun tryScroll(
        context: Context,
        baseAdapter: BaseAdapter,
        recyclerView: RecyclerView,
        knowledgeId: Int?
    ) {
        //滑动到指定位置
        var positionIndex = 0
        // Finds the first ZmCourseWareFirstData whose id equals knowledgeId; return@loop leaves
        // the run block and ends the scan early.
        run loop@{
            baseAdapter.data.forEachIndexed { index, holderData ->
                if (holderData is ZmCourseWareFirstData) {
                    val id = holderData.id
                    if (knowledgeId != null && id == knowledgeId) {
                        positionIndex = index
                        return@loop
                    }
                }
            }
        }
        // If knowledgeId is null or nothing matches, positionIndex stays 0, so the first row is
        // expanded and scrolled to.
        baseAdapter.expand(positionIndex)
        // Scrolling is posted on the RecyclerView 200 ms after expand has run; with no
        // layoutManager nothing scrolls.
        recyclerView.postDelayed({
            val smoothScroller = object : LinearSmoothScroller(context) {
                // SNAP_TO_START aligns the target row's top with the list's top instead of
                // scrolling only as far as needed.
                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }
            smoothScroller.targetPosition = positionIndex
            recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
        }, 200)
    }


    /**
     * 截断长课件名称
     * charSequence 课件名称
     * maxLines 显示行数
     * textSize 字体大小
     * textViewWidth 文本框宽度
     */
    @Suppress("SpellCheckingInspection")
    fun ellipsizeCourseWareLabel(
        charSequence: CharSequence,
        maxLines: Int,
        textSize: Float,
        textViewWidth: Int
    ): CharSequence {
        //计算 前缀label  后缀suffix
        var lastDotPosition = -1
        // Scans backward for the last dot, so "a.b.pdf" gives label "a.b" and suffix ".pdf"; with
        // no dot the whole text is the label and the suffix is empty.
        for (index in charSequence.length - 1 downTo 0) {
            if (charSequence[index] == '.') {
                lastDotPosition = index
                break
            }
        }
        val label = if (lastDotPosition != -1) {
            charSequence.subSequence(0, lastDotPosition)
        } else {
            charSequence
        }

        val suffix = if (lastDotPosition != -1) {
            charSequence.subSequence(lastDotPosition, charSequence.length)
        } else {
            ""
        }
        // The shared paint must carry the display density and the requested size before transform
        // measures with it.
        getPaint().let {
            it.density = App.instance.resources.displayMetrics.density
            it.textSize = textSize
        }

        return transform(label, suffix, textViewWidth, maxLines)
    }


    /**
     * 修复加密的课件ID 尝试从已查看的数据找相同的课件获取加密id
     */
    fun fixEncryptCourseWareId(targetList: List<CourseWareModel>?, courseWareList: List<*>?) {
        // If either list is null, nothing changes.
        if (targetList == null || courseWareList == null) {
            return
        }
        // Only non-private entries missing encryptCoursewareId are filled, from the first item
        // with the same type and id; entries with no match keep null.
        targetList.forEach { courseWare ->
            if (courseWare.coursewareType != CourseWareModel.PRIVATE_COURSE_WARE && courseWare.encryptCoursewareId == null) {
                // All three branches compare and copy the same two fields, and items of other
                // types are skipped.
                for (item in courseWareList) {
                    if (item is ZmCourseWareSecondData) {
                        if (courseWare.coursewareType == item.coursewareType &&
                            courseWare.coursewareId == item.coursewareId
                        ) {
                            courseWare.encryptCoursewareId = item.encryptCoursewareId
                            break
                        }
                    } else if (item is PublicCourseWareModel) {
                        if (courseWare.coursewareType == item.coursewareType &&
                            courseWare.coursewareId == item.coursewareId
                        ) {
                            courseWare.encryptCoursewareId = item.encryptCoursewareId
                            break
                        }
                    } else if (item is CourseWareModel) {
                        if (courseWare.coursewareType == item.coursewareType &&
                            courseWare.coursewareId == item.coursewareId
                        ) {
                            courseWare.encryptCoursewareId = item.encryptCoursewareId
                            break
                        }
                    }
                }
            }
        }
    }


    //处理文本 控制行数
    private fun transform(
        label: CharSequence,
        suffix: CharSequence,
        textViewWidth: Int,
        maxLines: Int
    ): CharSequence {
        // The text is returned unchanged if it already fits in maxLines. Otherwise each pass drops
        // one more label character and puts "…" before the suffix: with label "abcdef" and suffix
        // ".pdf", it tries "abcdef.pdf", then "abcde….pdf", then "abcd….pdf", and so on.
        var lastLabelTextLength = label.length
        var newLabel = "$label$suffix"
        while (true) {
            val staticLayout = StaticLayout(
                newLabel,
                getPaint(),
                textViewWidth,
                Layout.Alignment.ALIGN_NORMAL,
                1.0f,
                0.0f,
                true
            )
            // The decrement only runs when the text is still too tall. The loop stops with at
            // least one label character kept, even if that still exceeds maxLines. An empty label
            // that does not fit returns just the suffix.
            if (staticLayout.lineCount <= maxLines || --lastLabelTextLength <= 0) {
                break
            } else {
                newLabel = "${label.subSequence(0, lastLabelTextLength)}$ELLIPSIZE$suffix"
            }
        }
        return newLabel
    }


    /**
     * Builds a new anti-aliased TextPaint on each invoke, but paintDelegate's lazy calls it only
     * once.
     */
    private object TextPaintFactory : () -> TextPaint {
        override fun invoke(): TextPaint {
            return TextPaint(Paint.ANTI_ALIAS_FLAG)
        }
    }


    /**
     * Returns the same lazily built paint instance each time.
     */
    private fun getPaint(): TextPaint {
        return paintDelegate
    }

}
