/*
 * Keeps a teacher's selected courseware in a list, split into a vertical-screen group and a
 * horizontal-screen group, each under a title showing its count out of maxNum. When supportVScreen
 * is false there is one horizontal group under a single title. Every change goes through
 * setCourseWareList, addCourseWare, removeCourseWare or clearAllCourseWare. Each edits vList and
 * hList, then rebuilds all rows through setNewDataInternal. The readers getCourseWareList and
 * getCourseWareOrNull work from the adapter's data, not from the two lists. The divider decoration
 * uses view types to draw lines only under courseware rows.
 */
package com.cyvozo.teacher.am.course_ware.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.extension.asActivity
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.course_ware.holder.PrepareCourseWareViewCWHolder
import com.cyvozo.teacher.am.course_ware.holder.PrepareCourseWareViewTitleData
import com.cyvozo.teacher.am.course_ware.holder.PrepareCourseWareViewTitleHolder
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel
import com.cyvozo.teacher.am.teaching_data.resource.CourseWareUtil
import com.cyvozo.teacher.am.teaching_data.resource.CourseWareUtil.addCourseWare
import com.cyvozo.teacher.am.teaching_data.resource.CourseWareUtil.removeCourseWare

/**
 * The context must resolve to an activity that is a BaseV. Otherwise the !! throws, or the cast
 * fails with ClassCastException.
 */
class PrepareCourseWareViewAdapter(context: Context) : BaseAdapter(context.asActivity()!! as BaseV) {

    companion object{
        @JvmStatic
        fun createItemDecoration(context: Context): RecyclerView.ItemDecoration {
            // Builds a light gray divider with a 20dp margin, including after the last row. Its
            // thickness comes from DividerPredicate.
            return HorizontalDividerItemDecoration.Builder(context)
                .margin(dpToPx(20)).color(0xffeeeeee.toInt())
                .sizeProvider(DividerPredicate).showLastDivider().build()
        }


        private fun isCourseWareModel(position: Int, parent: RecyclerView): Boolean {
            val m = parent.adapter!!
            // This only matches if the adapter reports a row's view type as the hash of its data
            // class name, the same key init registers holders under.
            return m.getItemViewType(position) == CourseWareModel::class.java.name.hashCode()
        }
        private object DividerPredicate :
            FlexibleDividerDecoration.SizeProvider {
            /**
             * Courseware rows get a divider of size 1. Title rows get 0, so no line is drawn under
             * them.
             */
            override fun dividerSize(position: Int, parent: RecyclerView) =
                if (isCourseWareModel(
                        position,parent)) 1 else 0

        }
    }
    /**
     * Chooses between the two-group layout and the packaged and vertical rules in add and remove.
     * Changing it does not rebuild the rows until the next mutation.
     */
    var supportVScreen = false
    /**
     * Per-group cap on selected courseware. The setter only stores the value, so the titles show a
     * new cap only after the next rebuild.
     */
    var maxNum = 5
        set(value) {
            field = value
        }
    init {
        // register the holders under the hash of the data type they bind
        val vh =
            SuperTypeResolver
                .resolveTypeArgument(PrepareCourseWareViewCWHolder::class.java, HolderData::class.java)
        // A null means the holder's data type could not be resolved, and the holder is then simply
        // not registered.
        if (vh != null) {
            holderManager.holderClasses.put(vh.name.hashCode(), PrepareCourseWareViewCWHolder::class.java)
        }

        val titleVH =
            SuperTypeResolver
                .resolveTypeArgument(PrepareCourseWareViewTitleHolder::class.java, HolderData::class.java)
        if (titleVH != null) {
            holderManager.holderClasses.put(titleVH.name.hashCode(), PrepareCourseWareViewTitleHolder::class.java)
        }
    }

    /**
     * Title texts are created anew on each rebuild, so the count is current. For example, 3
     * vertical items with maxNum 5 show 3/5.
     */
    private fun newHTitle() = PrepareCourseWareViewTitleData("横版课堂将带入 ${hList.size}/$maxNum")
    private fun newVTitle() = PrepareCourseWareViewTitleData("竖版课堂将带入 ${vList.size}/$maxNum")
    /**
     * Used only in single-group mode. Its text carries no count.
     */
    private val title = PrepareCourseWareViewTitleData("已选课件")

    private fun setNewDataInternal() {
        val list = arrayListOf<HolderData>()
        // The vertical group is placed first, so the readers return vertical items before
        // horizontal ones.
        if (supportVScreen) {
            list.add(newVTitle())
            list.addAll(vList)
            list.add(newHTitle())
            list.addAll(hList)
        } else {
            list.add(title)
            list.addAll(hList)
        }
        setNewData(list)
    }

    private val vList = ArrayList<CourseWareModel>()
    private val hList = ArrayList<CourseWareModel>()

    /**
     * A null list clears both groups. Each item is marked selected and filed by isVScreen alone,
     * without adding any linked counterpart.
     */
    fun setCourseWareList(list: List<CourseWareModel>?) {
        hList.clear()
        vList.clear()
        list?.forEach { cw ->
            cw.isSelected = true
            if (cw.isVScreen) {
                vList.addCourseWare(cw)
            } else {
                hList.addCourseWare(cw)
            }
        }
        setNewDataInternal()
    }

    /**
     * Skips title rows and returns courseware in on-screen order.
     */
    fun getCourseWareList(): ArrayList<CourseWareModel> {
        val cm = arrayListOf<CourseWareModel>()
        data.forEach {
            if (it is CourseWareModel) {
                cm.add(it)
            }
        }
        return cm
    }

    /**
     * Same as getCourseWareList, but leaves out items flagged isIla.
     */
    fun getCourseWareListExcludeILA(): ArrayList<CourseWareModel> {
        val cm = arrayListOf<CourseWareModel>()
        data.forEach {
            if (it is CourseWareModel) {
                if (!it.isIla) {
                    cm.add(it)
                }
            }
        }
        return cm
    }

    fun hasNoCourseWare() = getCourseWareList().isEmpty()

    /**
     * A group counts as full when its size is at least maxNum. With maxNum 5, five items make it
     * full.
     */
    private fun isFull(list: List<CourseWareModel>) = list.size >= maxNum
    fun isFull(isVScreen: Boolean): Boolean {
        if (isVScreen) {
            return isFull(vList)
        } else {
            return isFull(hList)
        }
    }

    /**
     * Returns null for positions out of range and for title rows.
     */
    fun getCourseWareOrNull(position: Int): CourseWareModel? {
        val data = this.data
        if (position >= 0 && position < data.size) {
            return data[position] as? CourseWareModel
        } else {
            return null
        }
    }

    /**
     * A null model returns false. An isIla model is refused with a toast unless removeILA is set.
     */
    fun removeCourseWare(model: CourseWareModel?, removeLinked: Boolean, removeILA: Boolean): Boolean {
        if (model == null) {
            return false
        }
        if (model.isIla && !removeILA) {
            "AI课件无法删除".toast()
            return false
        }

        val removed: Boolean
        if (supportVScreen) {
            if (model.isPackaged) {
                if (removeLinked) {
                    // The horizontal counterpart is built from linkedCourseware. The result of
                    // removing it does not affect the returned value, which reflects only the
                    // vList removal.
                    val linkedCW = CourseWareModel.convert(model.linkedCourseware)
                    hList.removeCourseWare(linkedCW)
                }
                removed = vList.removeCourseWare(model)
            } else if (model.isVScreen) {
                removed = vList.removeCourseWare(model)
            } else {
                removed = hList.removeCourseWare(model)
            }
        } else {
            removed = hList.removeCourseWare(model)
        }
        // Rows are rebuilt even when nothing was removed.
        setNewDataInternal()
        return removed
    }

    fun addCourseWare(model: CourseWareModel): Boolean {

        if (supportVScreen) {
            if (model.isPackaged) {
                // For packaged courseware, each full or free combination of the two groups decides
                // the outcome, each checked before anything is added.
                if (isFull(vList) && isFull(hList)) {
                    "已选课件数已满".toast()
                    return false
                }
                if (isFull(vList) && !isFull(hList)) {
                    "最多添加${maxNum}个竖版课件".toast()
                    return false
                }
                // If vertical has room but horizontal is full, a failure toast is shown, yet the
                // vertical item is still added and the call returns true. For example, with maxNum
                // 5, vList 2 and hList 5, vList grows to 3 and hList stays at 5.
                if(!isFull(vList) && isFull(hList)){
                    "配套横版课件添加失败".toast()

                    model.isSelected = true
                    vList.addCourseWare(model)
                }else if(!isFull(vList) && !isFull(hList)){
                    val linkedCW = CourseWareModel.convert(model.linkedCourseware)

                    model.isSelected = true
                    linkedCW.isSelected = true
                    vList.addCourseWare(model)
                    hList.addCourseWare(linkedCW)
                }



            } else if (model.isVScreen) {
                if (vList.size >= maxNum) {
                    "最多添加${maxNum}个竖版课件".toast()
                    return false
                } else {
                    model.isSelected = true
                    vList.addCourseWare(model)
                }


            } else {
                if (hList.size >= maxNum) {
                    "最多添加${maxNum}个横版课件".toast()
                    return false
                } else {
                    model.isSelected = true
                    hList.addCourseWare(model)
                }


            }

        }else{
            // In single-group mode every item goes to hList, whatever its isVScreen value.
            if (hList.size >= maxNum) {
                "已选课件数已满".toast()
                return false
            } else {
                model.isSelected = true
                hList.addCourseWare(model)
            }
        }
        setNewDataInternal()
        return true
    }

    fun clearAllCourseWare(removeILA: Boolean) {
        // When removeILA is true, isIla items are cleared along with everything else.
        if (removeILA) {
            vList.clear()
            hList.clear()
        }else{
            // AI courseware cannot be removed, so it is kept
            val ilars = CourseWareUtil.findAllILA(hList)
            // The ILA items must be collected before the lists are cleared, since findAllILA reads
            // them. The toast appears only when at least one was kept.
            val vIlars = CourseWareUtil.findAllILA(vList)
            vList.clear()
            hList.clear()
            vList.addAll(vIlars)
            if(ilars.isNotEmpty() || vIlars.isNotEmpty()){
                hList.addAll(ilars)
                "AI课件无法删除".toast()
            }

        }
        setNewDataInternal()
    }



}
