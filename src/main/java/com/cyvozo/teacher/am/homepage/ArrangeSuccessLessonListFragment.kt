/*
 * Shows the lessons returned by LessonModelRepo.getArrangeLessonList for the LessonIds passed in
 * its arguments. It also registers ShareCourseHolder with the adapter, so that items of that
 * holder's data type render through it.
 */
package com.cyvozo.teacher.am.homepage

import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.FragmentArgs
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.homepage.model.LessonEvent
import com.cyvozo.teacher.am.homepage.model.LessonModelRepo
import com.cyvozo.teacher.am.model.LessonIds
import io.reactivex.Observable

class ArrangeSuccessLessonListFragment: AbsLessonListFragment(LessonEvent.arrangeSuccessLessonEvent) {
    companion object {
        fun newInstance(lessonIds: LessonIds?): ArrangeSuccessLessonListFragment {
            val fragment = ArrangeSuccessLessonListFragment()
            return FragmentArgs.putArgs(fragment, "lessonIds" to lessonIds)
        }
    }

    private var lessonIds: LessonIds? = null

    override fun onAdapterCreate(adapter: BaseAdapter) {
        super.onAdapterCreate(adapter)
        arguments?.let {
            // lessonIds stays null when the fragment has no arguments or the stored value is not a
            // LessonIds.
            lessonIds = it.getSerializable("lessonIds") as? LessonIds
        }
        val holderManager = adapter.holderManager
        // Finds the HolderData subtype that ShareCourseHolder is declared with and maps the hash
        // of that class name to the holder. If no type is resolved, nothing is registered.
        val dataClass = SuperTypeResolver.instance.
            resolveTypeArgument(ShareCourseHolder::class.java,
                HolderData::class.java)
        if (dataClass != null) {
            holderManager.holderClasses.put(dataClass.name.hashCode(), ShareCourseHolder::class.java)
        }
    }

    /**
     * pageNo and pageSize are ignored, so every page request returns the list for the same
     * lessonIds.
     */
    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> =
        LessonModelRepo.getArrangeLessonList(lessonIds)

    override fun initView() {
        super.initView()
        // Opaque ARGB light gray; toInt is needed because the literal is a Long.
        view?.setBackgroundColor(0xfffafafa.toInt())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
