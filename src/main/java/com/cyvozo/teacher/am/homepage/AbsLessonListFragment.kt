/*
 * Base fragment for lesson lists: it turns lesson bus events into list reloads and can replace a
 * single lesson card with fresh server data. Events arrive through processMessageEvent and go to
 * processCourseMessageEvent, which calls updateLessonList and so refreshData. updateLesson fetches
 * one lesson, then updateAdapterLesson swaps it into the adapter by lessonId. onAdapterCreate
 * registers LessonHolder so the adapter can render LessonCardModel items, and ILessonHolderEvent
 * calls are forwarded to the object passed to the constructor.
 */
package com.cyvozo.teacher.am.homepage

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.lce.SimpleLceFragment
import com.cyvozo.lib.common.event.BusEvent
import com.cyvozo.lib.common.extension.orDefault
import com.cyvozo.lib.common.extension.logD
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.homepage.holder.ILessonHolder
import com.cyvozo.teacher.am.homepage.holder.ILessonHolderEvent
import com.cyvozo.teacher.am.homepage.holder.LessonHolder
import com.cyvozo.teacher.am.homepage.model.LessonCardModel
import com.cyvozo.teacher.am.homepage.model.toLessonModel
import com.cyvozo.teacher.am.model.LessonIds
import com.cyvozo.teacher.am.model.LessonMessageEvent
import com.cyvozo.teacher.common.util.removeOnDestroy
import com.cyvozo.teacher.am.widget.ZmLessonActionBar

/**
 * 课程列表父类
 */
abstract class AbsLessonListFragment(
    val iLessonHolderEvent: ILessonHolderEvent
) : SimpleLceFragment(), ILessonHolder, ILessonHolderEvent by iLessonHolderEvent {

    override fun useEventBus() = true

    override fun processMessageEvent(event: BusEvent) {
        super.processMessageEvent(event)
        when (event) {
            is LessonMessageEvent -> processCourseMessageEvent(event)
            else -> {

            }
        }
    }

    open fun updateLessonList() {
        refreshData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results are also passed to ZmLessonActionBar with this fragment as the host.
        ZmLessonActionBar.onActivityResult(requestCode, resultCode, data, this)
    }

    open fun processCourseMessageEvent(courseMessageEvent: LessonMessageEvent) {
        logD("processCourseMessageEvent, courseMessageEvent = $courseMessageEvent")
        // Handling goes on only when isFastClick() returns true, so any other result drops the
        // event.
        if (!isFastClick()) return
        // Type 3 and every other type take the same path and reload the whole list.
        when (courseMessageEvent.type) {
            3 -> {
                updateLessonList()
            }
            else -> {
                updateLessonList()
            }
        }
    }

    /**
     * 单独刷新某一节课
     */
    open fun updateLesson(lessonId: Long?) {
        // The call stops when the id defaults to 0 or no activity is attached, because the
        // subscription below is tied to that activity's lifecycle.
        if (0L == lessonId.orDefault()) return
        if (mActivity == null) return
        apiClient.arrangeLessonList(LessonIds(listOf(lessonId!!)))
            .subscribe({
                // Only the first returned entry is used, and it is converted with the requested
                // id. An empty or null response leaves the list unchanged.
                val lessonDatas = it.data
                if (!lessonDatas.isNullOrEmpty()) {
                    updateAdapterLesson(lessonDatas[0].toLessonModel(lessonId))
                }
            }, {
                // On failure the stack trace is printed and the adapter is left as it was.
                it.printStackTrace()
            }).removeOnDestroy(mActivity as LifecycleOwner)
    }

    open fun updateAdapterLesson(lessonCardModel: LessonCardModel) {
        // The scan is linear and only replaces the first item whose lessonId matches. If nothing
        // matches, nothing changes.
        getLceDelegate().getAdapter().data.forEachIndexed { index, holderData ->
            val lessonId = (holderData as? LessonCardModel)?.lessonId
            if (lessonId == lessonCardModel.lessonId) {
                getLceDelegate().getAdapter().setData(index, lessonCardModel)
                return
            }
        }
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        val holderRegistry = adapter.holderManager
        // This resolves the HolderData type argument of LessonHolder, and LessonHolder is
        // registered under the hash of that class's name. If the argument can't be resolved, no
        // holder is registered.
        val holderClass = SuperTypeResolver.resolveTypeArgument(LessonHolder::class.java, HolderData::class.java)
        holderClass?.let {
            holderRegistry.holderClasses.put(it.name.hashCode(), LessonHolder::class.java)
        }
    }
}
