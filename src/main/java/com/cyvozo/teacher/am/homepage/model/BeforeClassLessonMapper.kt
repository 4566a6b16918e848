/*
 * Maps the lesson-preparation response into a header, delivered through onSuccess, and a flat list
 * of lesson rows grouped by the response map.
 */
package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.model.BeforeClassPrepareBean
import io.reactivex.functions.Function

/**
 * 课前备课
 *
 * @param onSuccess BeforeClassHeader
 */
class BeforeClassLessonMapper(
    private val onSuccess: ((BeforeClassHeader) -> Unit)?
) : Function<BaseResponse<BeforeClassPrepareBean>, List<HolderData>> {

    override fun apply(res: BaseResponse<BeforeClassPrepareBean>): List<HolderData> {
        val list = ArrayList<HolderData>()
        res.data?.let {
            // A missing ratio becomes -1, which shows as 暂无 with the header flag set to false.
            val finishedRatio = it.finishedRatio ?: -1
            val percentage = if (finishedRatio == -1) "暂无" else finishedRatio.toString()
            // -1 is also below 100, so a missing ratio gets the encouragement tip.
            val tips = if (finishedRatio < 100)
                "再接再厉，已有${it.finishedTeacherNum.intOrDefault()}位老师达到100%哦~" else "太棒啦，继续加油哦～"
            onSuccess?.invoke(BeforeClassHeader(percentage, finishedRatio != -1, tips))
        }
        res.data?.lessonPreparedRevieMap?.forEach { (_, u) ->
            list.addAll(arrayListOf<HolderData>().apply {
                // Within each group only the first lesson shows its date: a group of three yields
                // true, false, false.
                u.forEachIndexed { index, prepareBean -> add(prepareBean.toLessonModel(showDate = index == 0)) }
            })
        }
        return list
    }
}
